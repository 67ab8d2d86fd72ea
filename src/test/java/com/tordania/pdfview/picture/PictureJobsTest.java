/*
 * Drives the picture screens of SelectPictureActivity under Robolectric with native graphics:
 * gallery picking, reordering, rotating, deleting, cropping, black-and-white mode, camera capture
 * and PDF output. Gallery pictures come from Media, a SQLite images table registered under the
 * media authority, which putInGallery fills while writing the files under DCIM/Camera. Each test
 * starts the activity on a screen number and moves between fragments in its content container,
 * with waitFor until the shown fragment changes. ImageEditManager and PreviewModelCache are
 * cleared before each test because they are process-wide singletons. Results are checked on disk:
 * page and image sizes in the PDF through PDFBox, and pixel values in the cropped picture.
 */
package com.tordania.pdfview.picture;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tordania.pdfview.picture.convert.GalleryBuckets;
import com.tordania.pdfview.picture.convert.ImageEditManager;
import com.tordania.pdfview.picture.convert.PdfConverter;
import com.tordania.pdfview.picture.data.PictureData;
import com.tordania.pdfview.picture.convert.PreviewModelCache;
import com.tordania.pdfview.picture.storage.StoragePaths;
import com.tordania.pdfview.picture.data.CropShape;
import com.tordania.pdfview.picture.fragment.CameraFragment;
import com.tordania.pdfview.picture.fragment.EditPictureFragment;
import com.tordania.pdfview.picture.widgets.CameraWidget;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfiguration;
import android.hardware.camera2.params.StreamConfigurationDuration;
import android.hardware.camera2.params.StreamConfigurationMap;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowImageReader;
import com.tordania.pdfview.picture.fragment.PreviewPageFragment;
import com.tordania.pdfview.picture.fragment.SavePictureFragment;
import com.tordania.pdfview.picture.ui.ImageCropView;
import com.tordania.pdfview.picture.detect.DetectorHolder;
import com.tordania.pdfview.picture.detect.ScannerDetector;
import com.tordania.pdfview.picture.widgets.CropViewport;
import app.classifier.RectDetectionClassifier;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** P1-P5: the picture screens driven from SelectPictureActivity as a user runs them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureJobsTest {

    /** MediaStore's images table over SQLite, standing in for the device's media provider. */
    public static class Media extends ContentProvider {
        /**
         * Created in onCreate as an in-memory database, since create(null) opens no file;
         * closeMedia closes it after each test.
         */
        SQLiteDatabase db;
        @Override public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // Column names follow MediaStore.Images.Media, so the app's projections, filters and
            // sort orders resolve against this table.
            db.execSQL("CREATE TABLE images(_id INTEGER PRIMARY KEY, title, mime_type, datetaken INTEGER,"
                    + " orientation INTEGER, bucket_id INTEGER, bucket_display_name, width INTEGER, height INTEGER, _data, _size INTEGER)");
            return true;
        }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            SQLiteQueryBuilder b = new SQLiteQueryBuilder();
            b.setTables("images");
            // The URI's limit parameter becomes the SQL LIMIT, so limit=5 returns at most 5 rows;
            // without it getQueryParameter gives null and every matching row is returned.
            return b.query(db, p, s, a, null, null, o, u.getQueryParameter("limit"));
        }
        /**
         * SQLite's new row id becomes the image's _id and is appended to the content URI that is
         * returned.
         */
        @Override public Uri insert(Uri u, ContentValues v) { return ContentUris.withAppendedId(u, db.insert("images", null, v)); }
        @Override public String getType(Uri u) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private Application app;
    private Media media;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Permissions are granted up front, so the camera and gallery screens find them already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registers Media under the media authority used by MediaStore's URIs, so the content
        // resolver sends image queries and inserts here.
        media = Robolectric.setupContentProvider(Media.class, "media");
        ImageEditManager.getInstance().clear(); // a fresh process: the singletons outlive a test's activity
        PreviewModelCache.getInstance().clearAll();
    }

    @After
    public void closeMedia() {
        media.db.close();
    }

    /**
     * Writes a single-colour picture of w by h pixels; putInGallery("a.jpg", 300, 200, Color.RED,
     * 1) gives a 300x200 red JPEG taken at time 1.
     */
    private File putInGallery(String name, int w, int h, int color, long taken) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return putInGallery(name, b, taken);
    }

    /** Saves the picture in the camera bucket; the gallery lists the newest (largest taken) first. */
    private File putInGallery(String name, Bitmap b, long taken) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
        f.getParentFile().mkdirs();
        int w = b.getWidth(), h = b.getHeight();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG for names ending in .png, JPEG at quality 90 otherwise; the row's mime type is
            // image/jpeg either way.
            b.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues v = new ContentValues();
        v.put("title", name); v.put("mime_type", "image/jpeg"); v.put("datetaken", taken); v.put("orientation", 0);
        // Using the app's own camera bucket id puts the picture in the gallery's camera bucket.
        v.put("bucket_id", GalleryBuckets.cameraBucketId); v.put("bucket_display_name", "Camera");
        // _size is read after the write, so it is the length of the file as saved.
        v.put("width", w); v.put("height", h); v.put("_data", f.getPath()); v.put("_size", f.length());
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        return f;
    }

    /**
     * Polls up to 400 times, 20 ms apart, about 8 seconds, running the main looper each round so
     * posted work moves on. A final idle and check fail with timed out if the condition never
     * held.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * screen is the scan_fragment extra; these tests use 1 for the gallery and 2 for the camera.
     */
    static SelectPictureActivity start(int screen) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SelectPictureActivity.class).putExtra("scan_fragment", screen);
        return Robolectric.buildActivity(SelectPictureActivity.class, i).setup().get();
    }

    static Fragment screen(SelectPictureActivity a) {
        // Idling first lets any pending fragment transaction commit before the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        return a.getSupportFragmentManager().findFragmentById(R.id.pdf_choose_picture_content);
    }

    static View find(SelectPictureActivity a, int id) {
        return screen(a).getView().findViewById(id);
    }

    static View item(RecyclerView rv, int pos) throws InterruptedException {
        // Waits until the RecyclerView has laid out a holder for that position, since rows not yet
        // laid out have none.
        waitFor(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Gallery: picks the given adapter positions in order and confirms; lands on the save screen. */
    private SelectPictureActivity pickFromGallery(int count, int... picks) throws Exception {
        // count is the number of gallery items expected before picking; pickFromGallery(3, 2, 0,
        // 1) waits for 3 items and taps positions 2, 0 and 1, which with newest first are a, c and
        // b.
        SelectPictureActivity a = start(1);
        RecyclerView grid = (RecyclerView) find(a, R.id.all_picure_recycler);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == count);
        for (int p : picks) item(grid, p).performClick();
        find(a, R.id.top_bar_confirm).performClick();
        waitFor(() -> screen(a) instanceof SavePictureFragment);
        return a;
    }

    /**
     * Covers the whole path from images to PDF. Three pictures of different sizes are picked out
     * of order, one page is dragged and one is rotated, and the PDF is saved under a typed name.
     * Each page's image size then shows both the final order and the rotation.
     */
    @Test
    public void p1_imagesToPdf_pickReorderRotateNameSave_opensReader() throws Exception {
        // gallery order is newest first: c (100x300), b (200x100), a (300x200)
        putInGallery("a.jpg", 300, 200, Color.RED, 1);
        putInGallery("b.png", 200, 100, Color.GREEN, 2);
        putInGallery("c.jpg", 100, 300, Color.BLUE, 3);
        SelectPictureActivity a = pickFromGallery(3, 2, 0, 1); // a, c, b
        RecyclerView list = (RecyclerView) find(a, R.id.save_picure_recycler);
        // drag page 1 (a) onto page 3: c, b, a
        ItemTouchHelper.Callback drag = null;
        // ItemTouchHelper is attached as an item decoration and keeps its callback in the private
        // mCallback field, read by reflection so the move can be driven without touch events.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
                f.setAccessible(true);
                drag = (ItemTouchHelper.Callback) f.get(list.getItemDecorationAt(i));
            }
        }
        // Position 1 is the first page, because position 0 of this list is a header; item(list, 3)
        // makes sure the last page has a holder before the moves.
        RecyclerView.ViewHolder from = list.findViewHolderForAdapterPosition(1);
        item(list, 3);
        // Moving one step at a time, from 1 to 2 and then from 2 to 3, mirrors a drag passing over
        // each row while the dragged holder stays the same object; clearView then ends the drag.
        for (int to = 2; to <= 3; to++) {
            drag.onMove(list, from, list.findViewHolderForAdapterPosition(to));
            shadowOf(Looper.getMainLooper()).idle();
        }
        drag.clearView(list, from);
        // rotate page 2 (b) once in the preview and confirm
        item(list, 2).performClick();
        waitFor(() -> screen(a) instanceof PreviewPageFragment);
        find(a, R.id.bottom_bar_rotate).performClick();
        find(a, R.id.top_bar_done).performClick();
        waitFor(() -> screen(a) instanceof SavePictureFragment);
        // save under a typed name
        find(a, R.id.top_bar_save).performClick();
        // The save dialog's text field is found by walking its view tree; button1 is the dialog's
        // positive button.
        Dialog d = ShadowDialog.getLatestDialog();
        EditText name = findEdit(d.getWindow().getDecorView());
        name.setText("scans");
        d.findViewById(android.R.id.button1).performClick();
        waitFor(a::isFinishing);

        // The PDF is expected in StoragePaths.pdfDir, named after the typed text plus .pdf.
        File pdf = new File(StoragePaths.pdfDir, "scans.pdf");
        try { // the reader is asked to open the new PDF once its screen is part of the build
            Class.forName("com.tordania.pdfview.reader.PDFReader");
            Intent reader = shadowOf(a).getNextStartedActivity();
            assertEquals("com.tordania.pdfview.reader.PDFReader", reader.getComponent().getClassName());
            assertEquals(pdf.getPath(), new File(reader.getStringExtra("FILEPATH")).getPath());
        } catch (ClassNotFoundException readerNotBuilt) { }
        try (PDDocument doc = PDDocument.load(pdf)) {
            assertEquals(3, doc.getNumberOfPages());
            // Every page must be 612 by 792 points while its image keeps the picture's pixels, so
            // b, 200x100 and turned a quarter, becomes 100x200.
            int[][] sizes = {{100, 300}, {100, 200}, {300, 200}}; // c, b turned a quarter, a
            for (int p = 0; p < 3; p++) {
                PDPage page = doc.getPage(p);
                assertEquals(612, page.getMediaBox().getWidth(), 1);
                assertEquals(792, page.getMediaBox().getHeight(), 1);
                PDImageXObject img = null;
                // The loop keeps the last XObject on the page, which suits pages that each hold
                // one image.
                for (org.apache.pdfbox.cos.COSName n : page.getResources().getXObjectNames()) {
                    img = (PDImageXObject) page.getResources().getXObject(n);
                }
                assertEquals("page " + p, sizes[p][0], img.getWidth());
                assertEquals("page " + p, sizes[p][1], img.getHeight());
            }
        }
    }

    /** P1: when the PDF cannot be put where asked (a folder holds that name), the save reports no pages. */
    @Test
    public void p1_pdfThatCannotBeWritten_isNoSuccess() throws Exception {
        File picture = putInGallery("a.jpg", 300, 200, Color.RED, 1);
        // mkdirs makes taken.pdf a directory; delete in finally removes it again, because it sits
        // in the shared pdfDir.
        File target = new File(StoragePaths.pdfDir, "taken.pdf");
        target.mkdirs();
        try {
            assertEquals(0, PdfConverter.convertToPdf(app, target.getPath(),
                    java.util.Collections.singletonList(new PictureData().setOriginalPath(picture.getPath()))));
        } finally {
            target.delete();
        }
    }

    /**
     * Deleting in the preview is only staged: the manager still counts two pictures until done is
     * pressed, and then only b remains.
     */
    @Test
    public void p3_previewDeletesAPage_andDoneCommitsIt() throws Exception {
        File a1 = putInGallery("a.jpg", 300, 200, Color.RED, 1);
        File b1 = putInGallery("b.jpg", 200, 100, Color.GREEN, 2);
        SelectPictureActivity a = pickFromGallery(2, 1, 0); // a, b
        RecyclerView list = (RecyclerView) find(a, R.id.save_picure_recycler);
        item(list, 1).performClick();
        waitFor(() -> screen(a) instanceof PreviewPageFragment);
        // The counter shows the current page over the total, so opening the first page of two
        // reads 1/2.
        assertEquals("1/2", ((TextView) find(a, R.id.top_bar_num)).getText().toString());
        find(a, R.id.bottom_bar_delete).performClick();
        assertEquals(2, ImageEditManager.getInstance().getImageCount()); // not before done
        find(a, R.id.top_bar_done).performClick();
        waitFor(() -> screen(a) instanceof SavePictureFragment);
        assertEquals(1, ImageEditManager.getInstance().getImageCount());
        assertEquals(b1.getPath(), ImageEditManager.getInstance().getImages().get(0).getDisplayPath());
        assertEquals(2, ((RecyclerView) find(a, R.id.save_picure_recycler)).getAdapter().getItemCount()); // header + b
    }

    /** P4 and P5: corners fall back to the whole picture (the scan model's classifier has no model), then a
     * quadrilateral dragged with a finger is warped upright and turned black and white. */
    @Test
    public void p4_cropWarpsTheQuadrilateral_andBwModeLeavesOnlyBlackAndWhite() throws Exception {
        // A 400x300 picture, paper colour on the right half and dark ink on the left, saved as PNG
        // so the colours are exact when the final pixels are checked.
        File f = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/doc.png");
        Bitmap src = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.rgb(240, 230, 200)); // paper
        new android.graphics.Canvas(src).drawRect(0, 0, 200, 300, paint(Color.rgb(90, 20, 20))); // ink, left half
        putInGallery("doc.png", src, 1);
        SelectPictureActivity a = pickFromGallery(1, 0);
        ImageCropView crop = openCrop(a);
        CropShape shape = crop.getCropData();
        int pw = shape.getFullPointWidth(), ph = shape.getFullPointHeight();
        // The corner points come in pairs of x and y, in the order top-left, top-right,
        // bottom-left, bottom-right; with no edges detected they span the full point size.
        assertArrayEquals(new float[]{0, 0, pw, 0, 0, ph, pw, ph}, shape.getBorderCornerPoints(), 1f);
        // The check reaches into ScannerDetector's scanner field to confirm which classifier
        // produced those corners.
        assertTrue(((ScannerDetector) DetectorHolder.getInstance().getDetector()).scanner instanceof RectDetectionClassifier);
        // drag each corner handle with a finger to a quadrilateral with no two sides parallel (picture coordinates)
        drag(a, crop, 0, 0, 60, 30);
        drag(a, crop, 400, 0, 340, 50);
        drag(a, crop, 0, 300, 20, 270);
        drag(a, crop, 400, 300, 370, 250);
        // k turns picture pixels into crop points, getFullPointWidth over 400; if the crop works
        // on a 200-point-wide copy, k is 0.5 and corner (60, 30) becomes (30, 15).
        float k = pw / 400f;
        assertArrayEquals(new float[]{60 * k, 30 * k, 340 * k, 50 * k, 20 * k, 270 * k, 370 * k, 250 * k}, shape.getBorderCornerPoints(), 2f);
        // Black-and-white mode is turned on before done, and the button's selected state shows it
        // took; done returns to the preview and a second done to the save screen.
        find(a, R.id.iv_BW_mode).performClick();
        assertTrue(find(a, R.id.iv_BW_mode).isSelected());
        find(a, R.id.top_bar_done).performClick();
        waitFor(() -> screen(a) instanceof PreviewPageFragment);
        find(a, R.id.top_bar_done).performClick();
        waitFor(() -> screen(a) instanceof SavePictureFragment);

        // Edge lengths in picture pixels: top from (60, 30) to (340, 50) is about 280.7 and bottom
        // from (20, 270) to (370, 250) about 350.6, giving 351. Left from (60, 30) to (20, 270) is
        // about 243.3 and right from (340, 50) to (370, 250) about 202.2, giving 243.
        Bitmap out = android.graphics.BitmapFactory.decodeFile(ImageEditManager.getInstance().getImages().get(0).getDisplayPath());
        assertEquals(351, out.getWidth(), 2);  // the longer of the top and bottom edges
        assertEquals(243, out.getHeight(), 2); // the longer of the two sides
        // Every pixel must be grey, its channels within 24 of each other. mid counts those whose
        // red lies between 60 and 195, neither black nor white; for 351x243 the limit is 85293 /
        // 50 = 1705.
        int mid = 0;
        for (int y = 0; y < out.getHeight(); y++) {
            for (int x = 0; x < out.getWidth(); x++) {
                int c = out.getPixel(x, y), r = Color.red(c), g = Color.green(c), b = Color.blue(c);
                assertTrue(Math.abs(r - g) < 24 && Math.abs(g - b) < 24);
                if (r > 60 && r < 195) mid++;
            }
        }
        assertTrue("grey pixels: " + mid, mid < out.getWidth() * out.getHeight() / 50); // JPEG edges only
        // Point (20, 120) lies in the warped ink half and must be dark; (340, 120) lies in the
        // paper half and must be light.
        assertTrue(Color.red(out.getPixel(20, 120)) < 60 && Color.red(out.getPixel(340, 120)) > 195);
    }

    /** P4: with the left edge left upright, the top-right corner dragged in past the line of the right edge makes a
     * dented shape, which the crop screen refuses to save. */
    @Test
    public void p4_dentedCropWithAnUprightEdge_isNotSaved() throws Exception {
        // Top-right goes from (400, 0) to (300, 200) and bottom-right from (400, 300) to (400,
        // 240); isQuadrangle must then be false, and done must leave EditPictureFragment shown.
        putInGallery("doc.png", 400, 300, Color.WHITE, 1);
        SelectPictureActivity a = pickFromGallery(1, 0);
        ImageCropView crop = openCrop(a);
        drag(a, crop, 400, 0, 300, 200);
        drag(a, crop, 400, 300, 400, 240);
        assertTrue(!crop.getCropData().isQuadrangle());
        find(a, R.id.top_bar_done).performClick();
        assertTrue(screen(a) instanceof EditPictureFragment);
    }

    /** The camera's JPEG frame: Robolectric's image reader has no planes, so this one gives the shot's bytes. */
    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class JpegFrame extends ShadowImageReader.ShadowSurfaceImage {
        /**
         * Bytes given out as the one plane's buffer; they are static, so every capture in a test
         * returns the same frame.
         */
        static byte[] jpeg;
        /**
         * The real SurfaceImage this shadow is attached to; each plane is built bound to it.
         */
        @RealObject Object image;
        /**
         * Creates one plane wrapping jpeg, with row and pixel stride 0, in place of the native
         * planes.
         */
        @Implementation
        protected Object nativeCreatePlanes(int n, int format, long usage) throws Exception {
            Class<?> plane = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane");
            // (image, rowStride, pixelStride, buffer); the instrumented class has other constructors, in no fixed order
            java.lang.reflect.Constructor<?> k = plane.getDeclaredConstructor(plane.getDeclaringClass(), int.class, int.class, java.nio.ByteBuffer.class);
            k.setAccessible(true);
            Object[] planes = (Object[]) java.lang.reflect.Array.newInstance(plane, 1);
            planes[0] = k.newInstance(image, 0, 0, java.nio.ByteBuffer.wrap(jpeg));
            return planes;
        }
    }

    @Test
    @Config(shadows = JpegFrame.class)
    @GraphicsMode(GraphicsMode.Mode.LEGACY) // the image reader's shadow, not its native side
    public void p2_cameraShotsJoinTheList() throws Exception {
        // Builds a back-facing camera with sensor orientation 90 and a 640x480 size for two output
        // formats, registered as camera 0, so the camera screen has a device to open.
        CameraCharacteristics ch = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics sch = Shadow.extract(ch);
        sch.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        sch.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        StreamConfiguration[] sizes = {new StreamConfiguration(0x21, 640, 480, false), new StreamConfiguration(0x22, 640, 480, false)};
        StreamConfigurationDuration[] none = new StreamConfigurationDuration[0];
        sch.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, new StreamConfigurationMap(sizes, none, none,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, false));
        shadowOf(app.getSystemService(android.hardware.camera2.CameraManager.class)).addCamera("0", ch);
        // The frame is a 640x480 grey picture compressed to JPEG at quality 90; each capture
        // returns these same bytes.
        Bitmap shot = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.GRAY);
        java.io.ByteArrayOutputStream jpg = new java.io.ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.JPEG, 90, jpg);
        JpegFrame.jpeg = jpg.toByteArray();

        SelectPictureActivity a = start(2);
        android.view.TextureView tv = (android.view.TextureView) find(a, R.id.camera_texture_view);
        android.graphics.SurfaceTexture st = new android.graphics.SurfaceTexture(false);
        tv.setSurfaceTexture(st); // the display hands the preview its surface
        // The listener is called by hand with a 480x640 portrait size, since no real display calls
        // it.
        tv.getSurfaceTextureListener().onSurfaceTextureAvailable(st, 480, 640);
        // The overlay field of the fragment and the imageReader and captureSession fields of
        // CameraWidget are read by reflection: the wait needs the session, and each shot needs the
        // reader's surface to post a frame.
        Field o = CameraFragment.class.getDeclaredField("overlay"), r = CameraWidget.class.getDeclaredField("imageReader"),
                session = CameraWidget.class.getDeclaredField("captureSession");
        o.setAccessible(true);
        r.setAccessible(true);
        session.setAccessible(true);
        waitFor(() -> { try { return session.get(o.get(screen(a))) != null; } catch (Exception e) { throw new AssertionError(e); } });
        // Two shots are taken; after each, the thumbnail counter must read 1 and then 2, showing
        // the picture joined the list.
        for (int n = 1; n <= 2; n++) {
            Thread.sleep(700); // the shutter ignores double taps
            waitFor(() -> find(a, R.id.camera_bottom_bar_take_picture).isClickable());
            find(a, R.id.camera_bottom_bar_take_picture).performClick();
            // Locking and posting this surface pushes a frame into the ImageReader, and JpegFrame
            // supplies the JPEG bytes as its plane.
            android.view.Surface target = ((android.media.ImageReader) r.get(o.get(screen(a)))).getSurface();
            target.unlockCanvasAndPost(target.lockCanvas(null)); // the sensor delivers the frame
            // Copied into an effectively final local so the lambda can capture this round's
            // number.
            int shots = n;
            waitFor(() -> String.valueOf(shots).equals(((TextView) find(a, R.id.camera_bottom_bar_thumb_num)).getText().toString()));
        }
        find(a, R.id.camera_bottom_bar_done).performClick();
        waitFor(() -> screen(a) instanceof SavePictureFragment);
        // Both shots must be saved as files under StoragePaths.dcimDir that decode to real
        // pictures.
        assertEquals(2, ImageEditManager.getInstance().getImageCount());
        for (com.tordania.pdfview.picture.data.PictureData p : ImageEditManager.getInstance().getImages()) {
            assertTrue(p.getDisplayPath(), p.getDisplayPath().startsWith(StoragePaths.dcimDir));
            assertTrue(android.graphics.BitmapFactory.decodeFile(p.getDisplayPath()).getWidth() > 0);
        }
    }

    /** A finger on the crop view: down on the handle at picture point (x0, y0), moved in steps to (x1, y1), lifted. */
    static void drag(SelectPictureActivity a, ImageCropView crop, float x0, float y0, float x1, float y1) {
        // Assumes a picture 400 pixels wide: k turns picture points into crop points, the viewport
        // turns those into view coordinates, and the view's window position offsets them.
        float k = crop.getCropData().getFullPointWidth() / 400f;
        CropViewport v = crop.getViewport();
        int[] at = new int[2];
        crop.getLocationInWindow(at);
        long t = android.os.SystemClock.uptimeMillis();
        // Six events 16 ms apart: down at f 0, moves at 0.25, 0.5, 0.75 and 1, then the lift at i
        // 5 with f capped at 1, so the finger lifts where it last moved.
        for (int i = 0; i <= 5; i++) {
            float f = Math.min(i, 4) / 4f;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 16, action, at[0] + v.toScreenX((x0 + (x1 - x0) * f) * k),
                    at[1] + v.toScreenY((y0 + (y1 - y0) * f) * k), 0);
            // Dispatched through the activity, so the events reach the crop view by normal
            // dispatch; recycle returns each event to the pool.
            a.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static android.graphics.Paint paint(int color) {
        android.graphics.Paint p = new android.graphics.Paint();
        p.setColor(color);
        return p;
    }

    /** From the picked pictures, opens the first one's crop screen and waits for its corners. */
    static ImageCropView openCrop(SelectPictureActivity a) throws Exception {
        // Position 1 is the first picture, because position 0 of the save list is its header.
        item((RecyclerView) find(a, R.id.save_picure_recycler), 1).performClick();
        waitFor(() -> screen(a) instanceof PreviewPageFragment);
        find(a, R.id.bottom_bar_crop).performClick();
        waitFor(() -> screen(a) instanceof EditPictureFragment);
        ImageCropView crop = (ImageCropView) find(a, R.id.crop_view);
        // Waits for the crop data to have a size and for the loading overlay to go, so the drags
        // that follow land on a ready view.
        waitFor(() -> crop.getCropData() != null && crop.getCropData().getFullPointWidth() > 0
                && a.findViewById(R.id.pdf_loading_view_container).getVisibility() != View.VISIBLE);
        return crop;
    }

    static EditText findEdit(View v) {
        // Depth-first search that returns the first EditText found, or null when the tree holds
        // none.
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = findEdit(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /** P4: leaving the crop screen with the detected corners untouched asks nothing and goes back to the preview. */
    @Test
    public void p4_cropLeftAsDetected_backAsksNothing() throws Exception {
        putInGallery("doc.jpg", 2000, 1500, Color.WHITE, 1); // bigger than the screen: the crop screen shows a smaller preview
        SelectPictureActivity a = pickFromGallery(1, 0);
        openCrop(a);
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // getLatestDialog can be null when no dialog has been shown in this test, so both null and
        // a closed dialog pass.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no save prompt", d == null || !d.isShowing());
        waitFor(() -> screen(a) instanceof PreviewPageFragment);
    }
}
