package com.tordania.pdfview.picture.ui;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.AbsSavedState;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The support ViewPager with the hooks the picture preview uses: its page listener type, and
 * access to the drag flag, scroll state and page population that ViewPager keeps private.
 */
public class ScanViewPager extends ViewPager {

    /**
     * Lets the preview take a plain page listener under this pager's own type.
     */
    public interface PagerListener extends ViewPager.OnPageChangeListener {
    }

    /** A page and its position, as ViewPager tracks them. */
    static class PageInfo {
        Object object;
        int position;
    }

    public static class SavedState extends AbsSavedState {
        /**
         * The current page, written after the superclass state.
         */
        int position;

        public static final Parcelable.Creator<SavedState> CREATOR =
                ParcelableCompat.newCreator(new SavedStateCreator());

        /**
         * Reads the superclass state first and then the int, in the same order writeToParcel
         * writes them.
         */
        SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
        }
    }

    public ScanViewPager(Context context) {
        super(context);
    }

    public ScanViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Marks the current touch as a drag, so the pager settles on a page when it ends. */
    protected void setIsBeingDragged(boolean dragging) {
        try {
            // mIsBeingDragged is private in ViewPager, so it is set by reflection. If the field is
            // absent, the IllegalStateException ends the touch handling.
            Field field = ViewPager.class.getDeclaredField("mIsBeingDragged");
            field.setAccessible(true);
            field.setBoolean(this, dragging);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    void setScrollState(int state) {
        invokeHidden("setScrollState", state);
    }

    /** Lays the pages out again for the current item. */
    void updatePages() {
        // A null argument selects the no-argument overload of the private populate method.
        invokeHidden("populate", null);
    }

    private void invokeHidden(String name, Integer arg) {
        try {
            // A non-null argument is looked up as an int parameter and passed unboxed when
            // invoked.
            Method method = arg == null ? ViewPager.class.getDeclaredMethod(name)
                    : ViewPager.class.getDeclaredMethod(name, int.class);
            method.setAccessible(true);
            if (arg == null) {
                method.invoke(this);
            } else {
                method.invoke(this, arg);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
