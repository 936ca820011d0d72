/*
 * Full-screen image preview: the image address comes from the "big_pic_url" extra, and a tap
 * anywhere on the root layout closes the screen with a fade.
 */
package com.lornelio.malt.ui.common;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lornelio.malt.R;

/**
 * 大图预览界面
 */
public class BigPicActivity extends AppCompatActivity implements View.OnClickListener {
	private ImageView mImageView;
	private String mImgUrl;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_big_photo);
		mImageView = findViewById(R.id.iv_big_pic);
		findViewById(R.id.root_layout).setOnClickListener(this);
		// Without extras the image view is left as the layout defines it.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mImgUrl = bundle.getString("big_pic_url");
			com.lornelio.malt.databinding.ImageBindingAdapter.setImageUrlPlaceholder(mImageView, mImgUrl);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.root_layout) {
			onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super.onBackPressed(): no enter animation for the screen underneath, and a
		// fade-out for this one.
		overridePendingTransition(0, android.R.anim.fade_out);
	}
}
