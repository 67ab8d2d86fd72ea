/*
 * Base types for animation listeners; the nested class supplies empty start and repeat callbacks,
 * so a subclass implements only onAnimationEnd.
 */
package com.tordania.pdfview.reader.shell.annotation.widget;

import android.view.animation.Animation;

public abstract class AnimationListenerAdapter implements Animation.AnimationListener {

	public static abstract class EmptyAnimationListener extends AnimationListenerAdapter{

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}
	}
}
