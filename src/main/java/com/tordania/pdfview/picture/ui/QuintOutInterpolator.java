/*
 * Quintic ease-out that returns (t - 1)^5 + 1, rising fast and then flattening to 1; for example,
 * t = 0.5 gives 0.96875.
 */
package com.tordania.pdfview.picture.ui;

import android.view.animation.Interpolator;

final class QuintOutInterpolator implements Interpolator
{

    QuintOutInterpolator()
    {
    }

    @Override
    public float getInterpolation(float input)
    {
        float f = input - 1.0F;
        return f * f * f * f * f + 1.0F;
    }
}
