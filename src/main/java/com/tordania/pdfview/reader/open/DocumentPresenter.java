/*
 * After a document loads, applies the saved background mode and jumps the render view to a
 * position from the saved ReadRecord, choosing the device mode and the kind of jump from the
 * record's mode. Every jump reports to the same ReadStateListener. The constructor needs
 * OverlayManager's overlay to exist, which DocumentOpenHandler checks before creating this.
 */
package com.tordania.pdfview.reader.open;

import android.app.Activity;

import cn.norvavio.moffice.pdf.core.std.PDFDocument;

import com.tordania.pdfview.reader.cache.model.ReadRecord;
import com.tordania.pdfview.reader.cache.model.ReflowPosition;
import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.reader.reader.model.DestinationJumpFactory;
import com.tordania.pdfview.reader.reader.model.JumpTarget;
import com.tordania.pdfview.reader.reader.model.PageJumpFactory;
import com.tordania.pdfview.reader.reader.model.ReflowJumpFactory;
import com.tordania.pdfview.reader.reader.view.PageView.PageListener;
import com.tordania.pdfview.reader.state.ReaderState;
import com.tordania.pdfview.share.DensityUtils;

import editors.ads.reader.log.Preconditions;

public class DocumentPresenter {

    Activity activity;
    private PDFRenderView renderView;

    /**
     * One listener per presenter, shared by every jump, so it can reach this presenter's activity.
     */
    private PageListener readListener = new ReadStateListener(this);

    public DocumentPresenter(Activity activity) {
        this.activity = activity;
        renderView = OverlayManager.getInstance().getOverlay().getRenderView();
    }

    /**
     * Branches: no record gives mode 1 and a destination jump to page index 1; mode 1 on a phone
     * gives mode 2 and a page jump; mode 2 gives mode 4 and openWithSettings; anything else, such
     * as mode 1 not on a phone, gives mode 1 and applyDefaultMode.
     */
    private void openWithMode(PDFDocument doc) {
        ReadRecord info = ReaderState.getInstance().getPageLayout();
        if (info != null) {
            if (info.mode == 1 && DensityUtils.isPhone()) {
                DeviceCapabilities.getInstance().setMode(2);
                applyPageSettings(doc, info);
            } else if (info.mode == 2) {
                DeviceCapabilities.getInstance().setModeAndState(4, 1);
                openWithSettings(doc, info);
            } else {
                DeviceCapabilities.getInstance().setModeAndState(1, 1);
                applyDefaultMode(doc, info);
            }
        } else {
            DeviceCapabilities.getInstance().setModeAndState(1, 1);
            DestinationJumpFactory.DestinationJumpBuilder builder = DestinationJumpFactory.builder();
            // Page index 1 with second index 0, the same target applyDefaultMode uses when the
            // record has no normalData.
            builder.withPageIndex(1).setPageIndex2(0);
            renderView.getReadMgr().jumpTo(builder.build(), readListener);
        }
    }

    private void openWithSettings(PDFDocument doc, ReadRecord info) {
        Preconditions.logValue(info);
        JumpTarget jump;
        // With saved normalData, the record converts itself into the jump; otherwise a
        // ReflowJumpFactory jump with font size 2 and page 1 is built.
        if (info.normalData != null) {
            jump = info.toReaderMode();
        } else {
            ReflowJumpFactory.Builder builder = ReflowJumpFactory.builder();
            builder.withFontSize(2).withPageNum(1);
            jump = builder.build();
        }
        renderView.getReadMgr().jumpTo(jump, readListener);
    }

    public void onDocumentLoaded(PDFDocument doc) {
        // A null document changes nothing; otherwise the background is applied before the jump.
        if (doc == null) return;
        applyBackgroundMode();
        openWithMode(doc);
    }

    private void applyBackgroundMode() {
        renderView.setReadBGMode(ReaderState.getInstance().getReaderState().getBgMode());
    }

    private void applyPageSettings(PDFDocument doc, ReadRecord info) {
        ReflowPosition reflow = info.reflowData;
        int page = 1;
        int pos = 0;
        // Without reflowData, the jump goes to page 1 at character 0; with pageNum 5 and
        // charPosition 120, it goes to page 5, character 120.
        if (reflow != null) {
            page = reflow.pageNum;
            pos = reflow.charPosition;
        }
        PageJumpFactory.Builder builder = PageJumpFactory.builder();
        builder.withPageIndex(page).withCharPosition(pos);
        renderView.getReadMgr().jumpTo(builder.build(), readListener);
    }

    private void applyDefaultMode(PDFDocument doc, ReadRecord info) {
        // A record with normalData is itself passed to jumpTo as the target.
        if (info.normalData != null) {
            renderView.getReadMgr().jumpTo(info, readListener);
        } else {
            DestinationJumpFactory.DestinationJumpBuilder builder = DestinationJumpFactory.builder();
            builder.withPageIndex2(0);
            builder.withPageIndex(1);
            renderView.getReadMgr().jumpTo(builder.build(), readListener);
        }
    }

}
