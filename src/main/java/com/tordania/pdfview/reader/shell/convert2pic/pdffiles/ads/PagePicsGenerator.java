/*
 * Exports each selected PDF page as its own image file, rendering the pages in parallel. The
 * constructor turns the action's zero-based indexes into one-based numbers. generate() submits one
 * PageTask per page to the IO executor, then waits on the futures in page order, so the returned
 * files follow the selection order. Each task renders its page 876 pixels wide through
 * ThumbnailManager and writes it under a name hashed from the document path and page number.
 * cancel() sets a shared flag that both the tasks and the waiting loop check.
 */
package com.tordania.pdfview.reader.shell.convert2pic.pdffiles.ads;

import android.graphics.Bitmap;

import cn.norvavio.moffice.pdf.core.std.CanvasPageRender;

import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.shell.convert2pic.model.BottomBarAction;
import com.tordania.pdfview.reader.shell.convert2pic.thumbnail2.ThumbnailManager;
import com.tordania.pdfview.reader.util.BitmapUtils;
import com.tordania.pdfview.share.BaseApplication;

import editors.ads.crypto.HexMd5;
import editors.ads.crypto.Logger;
import editors.ads.threadpool.TaskExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class PagePicsGenerator implements PictureGenerator<List<File>> {
    private static boolean DEBUG = false;
    private List<Integer> pageIndexes = null;
    /**
     * Set by generate and read by cancel, which may run on another thread.
     */
    private List<Future<File>>  futures = null;
    private volatile boolean cancelled = false;

    public PagePicsGenerator(BottomBarAction action) {
        List<Integer> pageIndexList = action.getPageIndexes();
        if(pageIndexList == null || pageIndexList.isEmpty()){
            throw new IllegalArgumentException(" the pageIndex list is null or empty ");
        }
        pageIndexes = new ArrayList<>(pageIndexList.size());
        for (Integer num : pageIndexList){
            // Stored one-based; PageTask subtracts 1 again before rendering.
            int index = num + 1;
            pageIndexes.add(index);
        }
    }

    private int calcPageHeight(int pageNum){
       // Same sizing as LongPicGenerator.calcPageHeight: getPageHeight 600 and getPageZoom 800
       // give 1168 + 12 = 1180.
       return (int)(cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().getPageZoom(pageNum) /
               (cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache.getInstance().getPageHeight(pageNum) / 876f) + 0.5f) + 12;
    }


    @Override
    public void cancel() {
        // The flag is set first, so tasks not yet started return null and the waiting loop stops
        // at its next check.
        cancelled = true;
        if (futures != null){
            for (Future<File> task : futures){
                if (task.isDone()){
                    task.cancel(true);
                }
            }
        }
    }

    @Override
    public List<File> generate() {
        futures = new ArrayList<>(pageIndexes.size());
        for (int pageNum : pageIndexes) {
            // Tasks start as soon as they are submitted and run concurrently; results are
            // collected afterward.
            Future<File> future = TaskExecutor.submitIo(new PageTask(pageNum));
            futures.add(future);
        }

        List<File> result = new ArrayList<>(pageIndexes.size());
        try {
            for (Future<File> future : futures) {
                // Checked between futures, so a cancel surfaces as InterruptedException without
                // waiting for the remaining pages.
                if (cancelled) {
                    throw new InterruptedException("some one cancel the tasks");
                }
                // Blocks until this page's task finishes; a task that saw the cancel flag returns
                // null, which is added as is.
                File out  = future.get();
                result.add(out);
            }
        } catch (ExecutionException error){
            Logger.error("Convert2PicsTool","generatePicture: Exception", error);
            // A page that failed fails the export: the caller's error path takes it, as it takes a
            // cancel, instead of the missing pages being shared as if all were there.
            throw sneakyThrow(new InterruptedException("a page task failed"));
        } catch (InterruptedException error){
            throw sneakyThrow(error);
        }

        // Only logged; the list is still returned.
        if(result.size() != pageIndexes.size()){
            Logger.error("Convert2PicsTool","generatePicture: error state, the result count is not same as target size ");
        }

        return result;
    }

    private String buildCacheName(int pageNum){
        // Needs an open document; its file path ties the cache name to that document.
        String docId = DocumentManager.getInstance().getDocument().getFile().getPath();
        StringBuilder builder = new StringBuilder();
        builder.setLength(0);
        builder.append(PagePicsGenerator.class.getSimpleName())
                .append("#")
                .append(docId)
                .append("#")
                .append(pageNum);
        // The MD5 hex of class name, path and page gives a stable name, so the same page of the
        // same document maps to the same file and is overwritten.
        return HexMd5.md5Hex(builder.toString());
    }

    private String getFilePath(int pageNum){
        String cacheName = buildCacheName(pageNum);
        return BaseApplication.getInstance().getSDCardManager().getBmpDir() + cacheName;
    }

    private File saveBitmap(String filePath, Bitmap layoutBitmap){

        // A cancel between rendering and saving skips the write.
        if (cancelled){
            return null;
        }

        File outFile = new File(filePath);
        if(outFile.exists()){
            outFile.delete();
        }
        boolean saveSucceed = BitmapUtils.saveBitmap(layoutBitmap, filePath);
        if(DEBUG){
            Logger.debug("Convert2PicsTool", "export: saveSucceed = " + saveSucceed);
        }
        CanvasPageRender.BitmapPool.getInstance().clear();
        return outFile;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private class PageTask implements Callable<File>{
        private int pageNum = 0;

        public PageTask(int pageNum) {
            this.pageNum = pageNum;
        }

        @Override
        public File call() {

            // Tasks that start after cancel() return null without rendering.
            if (cancelled){
                return null;
            }

            if (DEBUG){
                Logger.debug("Convert2PicsTool","draw mPageNum = " + pageNum);
            }

            // Converts back to the zero-based index for rendering, at 876 wide and the height from
            // calcPageHeight.
            Bitmap bitmap = ThumbnailManager.getInstance().renderPageWidth(pageNum - 1, 876, calcPageHeight(pageNum));
            String outPath = getFilePath(pageNum);
            return saveBitmap(outPath, bitmap);
        }
    }
}
