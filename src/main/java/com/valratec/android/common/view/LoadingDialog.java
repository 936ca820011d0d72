/*
 * Processing dialog whose content is an inflated layout holding an image with a frame animation as
 * its background, started on show and stopped on dismiss. animation is set only in
 * createProcessingView, so show and dismiss rely on that having run first.
 */
package com.valratec.android.common.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.evrilin.android.common.ui.view.dialog.ProcessingDialog;
import com.evrilin.android.common.utils.Logger2;
import com.valratec.android.common.R;

public class LoadingDialog extends ProcessingDialog {

	private ImageView loadingImage;
	private View loadingView;
	private AnimationDrawable animation;


	public LoadingDialog(Context context) {
		super(context);
		setupWindow();
	}

	private void setupWindow() {
		try {
			// Any failure here is logged and the dialog is still built.
			getWindow().clearFlags(2);
		} catch (Exception e) {
			Logger2.logError(e);
		}
	}

	@Override
	public void show() {
		super.show();
		animation.start();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		animation.stop();
	}

	@Override
	protected View createProcessingView() {
		loadingView = View.inflate(getContext(), R.layout.common_loading_layout, null);
        loadingImage = loadingView.findViewById(R.id.doobyLoading);
		// The image's background in the layout must be an AnimationDrawable, or this cast fails.
		animation = (AnimationDrawable) loadingImage.getBackground();
		return loadingView;
	}

}
