package com.tordania.pdfview.picture.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.tordania.pdfview.picture.widgets.ImageZoomController;

/**
 * An ImageView that fits its picture and lets the user pinch, drag and double-tap to zoom.
 */
public class PhotoView extends AppCompatImageView {

    /**
     * Created after the superclass constructor has run, so it is null during that constructor.
     */
    private ImageZoomController controller;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The controller takes over the view's touch listener, so gestures and clicks go through
        // it.
        controller = new ImageZoomController(this);
        // MATRIX lets the controller's draw matrix place the picture; other scale types would
        // ignore it.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The superclass constructor sets a drawable before the controller exists.
        if (controller != null) {
            // Any new drawable is refitted to the view, and the previous zoom is dropped.
            controller.update();
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Clicks are routed to the controller, because it consumes the touches that would
        // otherwise reach View's own click handling.
        controller.setOnClickListener(l);
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        controller.setOnLongClickListener(l);
    }
}
