/*
 * Resources whose display metrics are rewritten so that the design size spans the screen width
 * when positive, or the height when negative. The new density, dpi and font density are worked out
 * on the first call and written into the metrics on every call.
 */
package com.valratec.android.common.view;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScaledResources extends Resources {

	/**
	 * designSize is never zero, as ScreenAdaptConfig refuses it.
	 */
	private final ScreenAdaptConfig config;

	private float density;
	private float scaledDensity;
	private int densityDpi;

	public ScaledResources(Resources resources, ScreenAdaptConfig config) {
		super(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration());
		this.config = config;
	}

	@Override
	public DisplayMetrics getDisplayMetrics() {
		DisplayMetrics displayMetrics = super.getDisplayMetrics();
		computeScale(displayMetrics);
		applyScale(displayMetrics);
		return displayMetrics;
	}


	private void computeScale(DisplayMetrics displayMetrics) {
		// The scaled values are computed only once and then reused.
		if (this.density == 0) {
			final float density = displayMetrics.density;
			final float scaledDensity = displayMetrics.scaledDensity;
			final float designSize = config.designSize;//设计尺寸

			// Example: 1080 pixels wide over 360 gives density 3.0 and densityDpi 480; 1920 pixels
			// high over -640 also gives 3.0.
			float newDensity;
			if (designSize > 0) {
				//计算出对应Density
				newDensity = displayMetrics.widthPixels / designSize;
			} else {
				newDensity = displayMetrics.heightPixels / -designSize;
			}
			this.density = newDensity;
			// Keeps the user's font scale: 3.3 / 2.75 * 3.0 gives 3.6.
			this.scaledDensity = scaledDensity / density * newDensity;
			this.densityDpi = (int) (newDensity * DisplayMetrics.DENSITY_DEFAULT);
		}
	}

	private void applyScale(DisplayMetrics metrics) {
		metrics.density = density;
		metrics.densityDpi = densityDpi;
		if (config.scaleFont) {
			metrics.scaledDensity = scaledDensity;
		}
	}
}
