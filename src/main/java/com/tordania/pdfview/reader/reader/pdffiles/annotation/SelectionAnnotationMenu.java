/*
 * Supplies the popup menu's items and position for a text selection and turns item releases into
 * actions. Items appear only while the selection has a range: copy and share always, plus
 * highlight, underline and strike-out outside one device mode. A released item goes through the
 * document's password prompt with a callback. Once permission is granted, that callback adds a
 * text markup over the selection rectangles, edits the attached annotation, or copies or shares
 * the captured text.
 */
package com.tordania.pdfview.reader.reader.pdffiles.annotation;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;
import cn.norvavio.moffice.pdf.core.annot.TextMarkupAnnotation;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.reader.controller.select.handle.SelectionHandle;
import com.tordania.pdfview.reader.reader.selection.highlight.BaseHighlighter;
import com.tordania.pdfview.share.DensityUtils;

public class SelectionAnnotationMenu extends AnnotationMenuBase {
    /**
     * Annotation the rectangle-editing callbacks work on; attachAnnotation sets it, and show and
     * hasActiveMenu clear it.
     */
    PDFAnnotation annotation;
    /**
     * Selection ends saved by captureSelection, so the text can be rebuilt after the permission
     * prompt returns.
     */
    private cn.norvavio.moffice.pdf.core.select.TextPosition selectionStart = null;
    private cn.norvavio.moffice.pdf.core.select.TextPosition selectionEnd = null;

    public SelectionAnnotationMenu(PDFRenderView_Logic renderView) {
        super(renderView);
    }

    private void captureSelection() {
        BaseHighlighter selection = renderView.getSelection();
        if (selection != null) {
            selectionStart = selection.getStartSelection();
            selectionEnd = selection.getEndSelection();
        }
    }

    /**
     * Restores the saved range on the live highlighter, reads its text, then resets the
     * highlighter; returns an empty string when nothing was captured.
     */
    final String getSelectedText() {
        if (selectionStart != null && selectionEnd != null) {
            BaseHighlighter selection = renderView.getSelection();
            selection.setSelectionRange(selectionStart, selectionEnd);
            String selectedText = selection.getSelectedText();
            selection.reset();
            return selectedText;
        }
        return "";
    }

    @Override
    public void show(int orientation) {
        annotation = null;
        super.show(orientation);
    }

    @Override
    public boolean hasActiveMenu() {
        annotation = null;
        return super.hasActiveMenu();
    }

    @Override
    public void onDestroy() {
        renderView = null;
        annotation = null;
    }

    @Override
    public void onItemReleased(int itemId) {
        // Edit items wait on checkEditPermission and copy or share items on checkCopyPermission;
        // copy and share capture the selection first. Ids not listed here do nothing.
        Context context = renderView.getContext();
        RectF rect = new RectF();

        switch (itemId) {
            case -999:
                DocumentManager.getInstance().getPasswordPrompt().checkEditPermission(context, new UnderlineAction(this));
                break;
            case -998:
                DocumentManager.getInstance().getPasswordPrompt().checkEditPermission(context, new SelectionHighlightCallback(this, rect));
                break;
            case -997:
                DocumentManager.getInstance().getPasswordPrompt().checkEditPermission(context, new HighlightAction(this));
                break;
            case -996:
                DocumentManager.getInstance().getPasswordPrompt().checkEditPermission(context, new NoteRectAction(this, rect));
                break;
            case -995:
                DocumentManager.getInstance().getPasswordPrompt().checkEditPermission(context, new StrikeOutAction(this));
                break;
            case -994:
                DocumentManager.getInstance().getPasswordPrompt().checkEditPermission(context, new ShapeRectAction(this, rect));
                break;
            case android.R.id.copy:
                captureSelection();
                DocumentManager.getInstance().getPasswordPrompt().checkCopyPermission(context, new CopyTextCallback(this, context));
                break;
            case -973:
                captureSelection();
                DocumentManager.getInstance().getPasswordPrompt().checkCopyPermission(context, new ShareTextAction(this, context));
                break;
        }
    }


    /** Draws the page again so a new or changed markup shows. */
    public void refreshAnnotations() {
        renderView.postInvalidate();
    }

    /**
     * Stores the annotation for the rectangle-based callbacks and reports through the base class
     * directly, bypassing this class's hasActiveMenu, which would clear the annotation again.
     */
    public boolean attachAnnotation(PDFAnnotation annotation) {
        this.annotation = annotation;
        return super.hasActiveMenu();
    }

    @Override
    public boolean adjustPosition(Point menuPoint, Rect contentRect) {
        BaseHighlighter selection = renderView.getSelection();
        if (selection.hasRange()) {
            RectF boundingRect = selection.getAllRectsBounds();

            float selectionHeight = SelectionHandle.getHandleHeight(DensityUtils.getScale());
            contentRect.set((int) boundingRect.left, (int) boundingRect.top,
                    (int) boundingRect.right, (int) boundingRect.bottom);

            float maxX = renderView.getWidth();
            float maxY = renderView.getHeight();

            float x = Math.max(0, contentRect.centerX());
            float y = Math.max(0, contentRect.top - selectionHeight);

            menuPoint.set((int) Math.min(maxX, x), (int) Math.min(maxY, y));
        }
        return true;
    }

    @Override
    public void onItemsBuilt(PopupMenu.MenuItems items) {
        Context context = renderView.getContext();
        // Without a range no items are added, and PopupMenu.show then opens nothing.
        if (renderView.getSelection().hasRange()) {
            items.addText(context.getString(R.string.public_copy), android.R.id.copy);

            if (DeviceCapabilities.getInstance().getMode() != 2) {
                items.addImage(R.drawable.pdf_menu_icon_highlight, -997);
                items.addImage(R.drawable.pdf_menu_icon_underline_nightmode, -999);
                items.addImage(R.drawable.pdf_menu_icon_strikethrough_nightmode,
                        -995);
            }
            items.addImageWithTint(R.drawable.pdf_share, -973, R.color.white);
        }
    }

    void invalidateSelectionPage(RectF rect) {
        int pageIndex = renderView.getSelection().getPageIndex();
        refreshRender(pageIndex);
    }

    /**
     * Creates a markup of the given type on the selection's page, covers the selection rectangles,
     * applies the color, builds the appearance and redraws that page.
     */
    void addTextMarkup(PDFAnnotation.AnnotationType type, int color) {
        int pageIndex = renderView.getSelection().getPageIndex();
        TextMarkupAnnotation markupAnnotation = (TextMarkupAnnotation) PDFAnnotation.createAnnotation(pageIndex, type);
        markupAnnotation.setQuadPoints(renderView.getSelection().getRects());
        markupAnnotation.setColor(color);
        markupAnnotation.generateAppearance();
        refreshRender(pageIndex);
    }
}
