/*
 * Ties the dialog to its bottom-sheet behaviour: hiding the sheet dismisses the dialog, and
 * sliding moves ivSecond and ivFourth along with the sheet.
 */
package com.tordania.pdfview.reader.shell.annotation.list;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

/**
 * BottomSheet 状态变化回调
 */
class BottomSheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    final AnnotationItemVM owner;

    BottomSheetStateCallback(AnnotationItemVM owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            owner.dialog.dismiss();
            // After dismissal the state is set back to collapsed, so the behaviour is not left
            // hidden.
            owner.behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        float topYOffset;

        // With peek 640 and half 960, the offset is -160 at slideOffset 0 (matching initView), 0
        // at 1, and -480 at -1.
        if (slideOffset < 0.0F) {
            // 收起阶段
            topYOffset = owner.peekHeight * slideOffset / 2.0F - (owner.halfHeight - owner.peekHeight) / 2;
        } else {
            // 展开阶段
            topYOffset = (owner.halfHeight - owner.peekHeight) * slideOffset / 2.0F - (owner.halfHeight - owner.peekHeight) / 2;
        }

        owner.binding.ivSecond.setTranslationY(topYOffset);
        owner.binding.ivFourth.setTranslationY(topYOffset);
    }
}
