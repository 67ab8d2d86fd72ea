/*
 * Turns seek bar movement into an ink width: in annotate mode each new width is stored on the view
 * model, saved for the ink slot in SlideParamStore and sent to the active handler as a setting
 * event.
 */
package com.tordania.pdfview.reader.shell.annotation;

import android.widget.SeekBar;

import com.tordania.pdfview.reader.shell.annotation.handler.AnnotationHandler;
import com.tordania.pdfview.reader.shell.annotation.widget.adapter.SlideParamStore;
import com.tordania.pdfview.reader.shell.annotation.widget.adapter.InkSettingEvent;

import editors.ads.reader.log.Preconditions;

class InkThicknessListener implements SeekBar.OnSeekBarChangeListener {
    final AnnotationFragment fragment;

    InkThicknessListener(AnnotationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (AnnotationController.getInstance().getMode() != AnnotationController.MODE_ANNOTATE)
            return;
        // Progress 0 gives 10 and 4 gives 50; a width equal to the current one returns early, so
        // no event is rebuilt.
        int value = (progress + 1) * 10;
        if (value == fragment.annotationVM.thickness.get())
            return;
        fragment.annotationVM.thickness.set(value);
        InkSettingEvent.Builder builder = new InkSettingEvent.Builder();
        builder.type(3);
        builder.width(value);
        InkSettingEvent e = builder.build();
        // Saved under TOOL_INK, then read back into the view model's adapter so the next tool
        // selection uses the new width.
        SlideParamStore.getInstance().updateParam(AnnotationController.TOOL_INK, e);
        AnnotationHandler ink = AnnotationController.getInstance().getCurrentTool();
        // The active tool must be set here; a null tool fails this check before the event is sent.
        Preconditions.checkNotNull(ink);
        fragment.annotationVM.setAdapter(SlideParamStore.getInstance().getParam(AnnotationController.TOOL_INK));
        ink.onAction(e);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
