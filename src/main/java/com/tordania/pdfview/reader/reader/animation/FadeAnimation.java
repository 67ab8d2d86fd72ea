/*
 * Fades alpha linearly between two values, sampled with the current animation time that the caller
 * passes in; reaching the end marks the animation finished, which notifies its listener.
 */
package com.tordania.pdfview.reader.reader.animation;

import android.view.animation.Transformation;

public class FadeAnimation extends TimedAnimation {
  private float startAlpha;
  private float endAlpha;

  public FadeAnimation(float alphaFrom, float alphaTo) {
    startAlpha = alphaFrom;
    endAlpha = alphaTo;
    transformation.setTransformationType(Transformation.TYPE_ALPHA);
  }

  @Override
  public void finish() {
    // Set before super.finish() so that a listener fired from there already sees the end alpha.
    transformation.setAlpha(endAlpha);
    super.finish();
  }

  public void updateAlpha(long currentTime) {
    // Going from 1 to 0 over 500 ms, a time 250 ms after the start gives progress 0.5 and alpha
    // 0.5; any later time is clamped to 1.
    float progress = (currentTime - startTime) * 1.0f / duration;
    if (progress >= 1.0f) {
      progress = 1.0f;
    }
    float alpha = startAlpha + (endAlpha - startAlpha) * progress;

    transformation.setAlpha(alpha);
    if (progress == 1.0f) {
      setFinished(true);
    }
  }
}
