/*
 * Settings read by ScaledResources, fixed at construction.
 */
package com.valratec.android.common.view;

public class ScreenAdaptConfig {

	/**
	 * 屏幕设计尺寸 >0 为宽  <0 为高
	 */
	public final float designSize;
	/**
	 * 是否调整字体
	 */
	public final boolean scaleFont;

	public ScreenAdaptConfig(float designSize, boolean scaleFont) {
		// Zero is refused because ScaledResources divides screen pixels by it.
		if (designSize == 0) {
			throw new IllegalArgumentException("designSizeInDp==0");
		}
		this.designSize = designSize;
		this.scaleFont = scaleFont;
	}
}
