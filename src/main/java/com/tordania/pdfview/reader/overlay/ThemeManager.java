/*
 * Caches the reader's window colors for the current theme style and tells registered listeners
 * when they are reloaded. attach and refreshThemeColors fill a static SparseIntArray keyed by
 * styleable index, which the static getThemeColor reads. Integer.MIN_VALUE is the sentinel for a
 * missing color, and the text view tint helpers skip it. Other static helpers pick drawables from
 * the render view's background mode. onDetach empties the cache and the listeners and drops the
 * instance, so the next getInstance builds a new manager.
 */
package com.tordania.pdfview.reader.overlay;

import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.lifecycle.BaseController;
import com.tordania.pdfview.reader.state.ReaderState;
import com.tordania.pdfview.share.util.DensityUtils;

import editors.ads.crypto.Logger;
import editors.ads.pdffiles.ads.reader.display.ReadingTheme;

import java.util.ArrayList;
import java.util.List;

public final class ThemeManager extends BaseController {


    private final String tag = ThemeManager.class.getSimpleName();

    private static ThemeManager instance;

    private List<ThemeListener> listeners = new ArrayList<>();
    private static SparseIntArray themeColors = new SparseIntArray();

    private ThemeManager() {
    }

    /**
     * Double-checked creation: the second check inside the lock keeps two threads that both saw
     * null from creating two managers.
     */
    public static ThemeManager getInstance() {
        if (instance == null) {
            synchronized (ThemeManager.class) {
                if (instance == null) {
                    instance = new ThemeManager();
                }
            }
        }
        return instance;
    }

    /**
     * currentReadBgMode returns -1 when no render view exists, which lands in the default
     * drawable; the share dialog mapping below works the same way.
     */
    @DrawableRes
    public static int getTouchBackgroundRes() {
        switch (currentReadBgMode()) {
            case ReadingTheme.BG_MODE_GRAY:
                return R.drawable.reader_theme_gray_touch;
            case ReadingTheme.BG_MODE_YELLOW:
                return R.drawable.reader_theme_yellow_touch;
            case ReadingTheme.BG_MODE_GREEN:
                return R.drawable.reader_theme_green_touch;
            case ReadingTheme.BG_MODE_NIGHT:
                return R.drawable.reader_theme_night_touch;
            default:
                return R.drawable.touch_bg_rectangle;
        }
    }
    @DrawableRes
    public static int getShareDialogBackgroundRes() {
        switch (currentReadBgMode()) {
            case ReadingTheme.BG_MODE_GRAY:
                return R.drawable.reader_share_dialog_gray_bg;
            case ReadingTheme.BG_MODE_YELLOW:
                return R.drawable.reader_share_dialog_yellow_bg;
            case ReadingTheme.BG_MODE_GREEN:
                return R.drawable.reader_share_dialog_green_bg;
            case ReadingTheme.BG_MODE_NIGHT:
                return R.drawable.reader_share_dialog_night_bg;
            default:
                return R.drawable.reader_share_dialog_default_bg;
        }
    }

    /**
     * Clearing first drops the previous theme's colors, and each attribute missing from the theme
     * style is stored as Integer.MIN_VALUE. If reading fails, the exception is printed and the
     * cache may be left partly filled or empty; getThemeColor then returns MIN_VALUE for the
     * missing entries.
     */
    private void loadThemeColors() {
        if (reader == null) {
            Logger.warn(tag, "activity is null");
            return;
        }


        try {
            themeColors.clear();
            int theme = ReaderState.getInstance().getReaderState().getThemeStyle();
            TypedArray a = reader.obtainStyledAttributes(theme, R.styleable.reader);
            themeColors.put(R.styleable.reader_window_background_color, a.getColor(R.styleable.reader_window_background_color, Integer.MIN_VALUE));
            themeColors.put(R.styleable.reader_window_line_color, a.getColor(R.styleable.reader_window_line_color, Integer.MIN_VALUE));
            themeColors.put(R.styleable.reader_window_icon_color, a.getColor(R.styleable.reader_window_icon_color, Integer.MIN_VALUE));
            themeColors.put(R.styleable.reader_window_text_color, a.getColor(R.styleable.reader_window_text_color, Integer.MIN_VALUE));
            themeColors.put(R.styleable.reader_window_lager_line_color, a.getColor(R.styleable.reader_window_lager_line_color, Integer.MIN_VALUE));
            a.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes through getOverlay, so calling this may create the MainOverlay; it returns -1 when no
     * reader is set or the overlay has no render view yet.
     */
    private static int currentReadBgMode() {
        if (OverlayManager.getInstance() != null && OverlayManager.getInstance().getOverlay() != null) {
            if (OverlayManager.getInstance().getOverlay().getRenderView() != null) {
                return OverlayManager.getInstance().getOverlay().getRenderView().getReadBGMode();
            }
        }
        return -1;
    }

    @Override
    public void attach(PDFReader reader) {
        super.attach(reader);
        loadThemeColors();
    }

    /**
     * Colors are reloaded before listeners are called, so a listener that reads getThemeColor sees
     * the new theme; listeners run in the order they were added.
     */
    public void refreshThemeColors() {
        loadThemeColors();

        for (ThemeListener listener : listeners) {
            listener.onThemeChanged();
        }
    }

    /**
     * A listener already present by equals is not added again, so it is called once per refresh.
     */
    public void addListener(final ThemeListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    /**
     * Returns Integer.MIN_VALUE for an attribute not in the cache, for example before attach has
     * loaded colors or after onDetach cleared them.
     */
    @ColorInt
    public static int getThemeColor(int attrId) {
        int cnt = themeColors.size();
        return themeColors.get(attrId, Integer.MIN_VALUE);
    }

    /**
     * Because instance is nulled, a later getInstance returns a new manager with no listeners, and
     * the static cache stays empty until colors are loaded again.
     */
    @Override
    protected void onDetach() {
        Logger.debug(tag, "disposeInternal");
        listeners.clear();
        themeColors.clear();
        instance = null;
    }

    public interface ThemeListener {
        /**
         * 主题改变之后触发此回调函数
         */
        void onThemeChanged();

    }

    public void removeListener(ThemeListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Applies the color as given, without the MIN_VALUE check the text view helpers make, so
     * callers pass a loaded color; setViewBackground and tintImageViews do the same.
     */
    public static void tintViews(@ColorInt int color, View... views) {

        for (View view : views) {
            DensityUtils.tintBackground(view, color);
        }
    }

    public static void setViewBackground(@ColorInt int color, View... views) {
        for (View view : views) {
            view.setBackgroundColor(color);
        }
    }

    public static void tintImageViews(@ColorInt int color, ImageView... imageViews) {
        for (ImageView imageView : imageViews) {
            DensityUtils.tintImageDrawable(imageView, color);
        }
    }

    /**
     * When the color is the MIN_VALUE sentinel nothing is tinted; only compound drawables change,
     * never the text color.
     */
    public static void tintTextViews(@ColorInt int color, TextView... textViews) {
        for (TextView textView : textViews) {
            if (color != Integer.MIN_VALUE) {
                DensityUtils.tintCompoundDrawables(textView, color);
            }
        }
    }


    /**
     * The two colors are checked separately: with tintColor at MIN_VALUE and a real textColor,
     * only the text color is set.
     */
    public static void tintTextViewsWithColor(@ColorInt int tintColor, @ColorInt int textColor, TextView... textViews) {
        for (TextView textView : textViews) {
            if (tintColor != Integer.MIN_VALUE) {
                DensityUtils.tintCompoundDrawables(textView, tintColor);
            }
            if (textColor != Integer.MIN_VALUE) {
                textView.setTextColor(textColor);
            }
        }
    }


}
