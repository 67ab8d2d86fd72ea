/*
 * Paints the loading view shown while a page is not yet drawn: a tiled background bitmap from the
 * theme or a plain background color, with optional centered loading text. The constructor builds
 * both paints from the theme, and setModel rebuilds them when the theme object changes. release
 * frees the bitmap and clears the context, after which the text can no longer be drawn.
 */
package com.tordania.pdfview.reader.reader.decor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.share.ServiceHolder;

import editors.ads.pdffiles.ads.reader.display.ReadingTheme;

public class LoadingPlaceholder {
    private Context context;
    private ReadingTheme model;

    /**
     * Computed once when the class loads, so the density it reads must already be available; at
     * density 2 this is 30.5 px.
     */
    private static final float textSize = dpToPx(15);
    private Paint shaderPaint;
    private Bitmap backgroundBitmap;

    private Paint textPaint;

    public LoadingPlaceholder(Context context, ReadingTheme model) {
        super();
        this.context = context;
        this.model = model;
        setupShader();
        setupText();
    }

    private Bitmap loadBackground() {
        // Decodes lazily, only when no live bitmap is held and the theme gives a resource id above
        // 0.
        if ((backgroundBitmap == null || backgroundBitmap.isRecycled())
                && model.getBmpId() > 0) {
            backgroundBitmap = BitmapFactory.decodeResource(context.getResources(), model.getBmpId());
        }
        return backgroundBitmap;
    }

    private void setupShader() {
        if (shaderPaint == null)
            shaderPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        Bitmap bitmap = loadBackground();
        if (model.getBmpId() > 0 && bitmap != null && !bitmap.isRecycled()) {
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            shaderPaint.setShader(shader);
        } else {
            // Without a bitmap, a night theme keeps its own back color, while any other theme uses
            // the default theme's color.
            ReadingTheme m = model.isNightMode() ? model : ReadingTheme.DEFAULT;
            shaderPaint.setColor(m.getBackColor());
        }
    }

    private void setupText() {
        if (textPaint == null)
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(model.getFontColor());
    }

    public void setModel(ReadingTheme newModel) {
        // This is an identity check, so passing the same theme object again keeps the current
        // paints and bitmap.
        if (model == newModel) return;
        model = newModel;

        // Recycling makes loadBackground decode again for the new theme when setupShader runs
        // below.
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
        }
        shaderPaint.setShader(null);
        shaderPaint.reset();
        textPaint.reset();
        setupShader();
        setupText();
    }

    public void draw(Canvas canvas) {
        drawLoading(canvas, true);
    }

    public void drawLoading(Canvas canvas, boolean showText) {
        // drawPaint fills the entire clip, so callers clip first to limit the area.
        canvas.drawPaint(shaderPaint);
        if (showText) {
            // CENTER align centers the text horizontally; the y value is the baseline, so the
            // glyphs sit just above the middle.
            canvas.drawText(context.getString(R.string.public_loading), canvas.getWidth() / 2, canvas.getHeight() / 2, textPaint);
        }
    }

    /**
     * dip 2 px
     */
    protected static float dpToPx(int dp) {
        // The 0.5 offset stays in the float result rather than being rounded away; 15 dp at
        // density 3 gives 45.5.
        return (dp * com.tordania.pdfview.share.DensityUtils.getDensity() + 0.5f);
    }

    public void release() {
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
        }
        backgroundBitmap = null;
        // After this, drawLoading with showText needs the cleared context and must not be called.
        context = null;
    }
}
