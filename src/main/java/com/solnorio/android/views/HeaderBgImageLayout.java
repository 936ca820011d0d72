/*
 * Shows a header image loaded through Glide and, when it arrives, tints a background and a
 * bottom-to-top gradient with a colour taken from the bottom strip of that image. The inflated
 * layout supplies the header, background, gradient and mask views, plus the root whose height is
 * adjusted. setHeaderImage either starts a load with a fallback resource as placeholder or, when
 * there is no URL or no context, shows the fallback and resets the gradient, the colour and the
 * root height. The palette callback runs later and writes its colour whenever it completes.
 */
package com.solnorio.android.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.user.library.R;
import com.solnorio.android.utils.CommonUtils;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.ScreenUtils2;

public class HeaderBgImageLayout extends FrameLayout {

    private ImageView headerImage;
    private View maskView;

    private View gradientView;
    /**
     * Height in pixels of the bottom strip that is sampled for colour; bindViews replaces it with
     * 100dp.
     */
    private int headerHeight = 100;
    private ImageView bgImage;

    private FrameLayout bgRoot;

    /**
     * Set to true in onResourceReady and false in onLoadFailed; starting a new load or showing the
     * fallback does not reset it.
     */
    public boolean imageLoaded;

    public HeaderBgImageLayout(@NonNull Context context) {
        super(context);
        // The layout is inflated and attached to this view, and bindViews looks up its child
        // views.
        bindViews(LayoutInflater.from(context).inflate(R.layout.layout_header_bg_image, this));
    }

    public HeaderBgImageLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        bindViews(LayoutInflater.from(context).inflate(R.layout.layout_header_bg_image, this));
    }

    private void bindViews(View view) {
        bgRoot = view.findViewById(R.id.fl_bg_root);
        headerHeight =ScreenUtils2.dpToPx(getContext(), 100);
        headerImage = view.findViewById(R.id.iv_header_image);
        bgImage = view.findViewById(R.id.iv_bg_image);
        gradientView = view.findViewById(R.id.view_gradient);
        maskView = view.findViewById(R.id.view_mask);
    }

    public void setHeaderImage(String url, int modes) {
        // A modes value of 0 selects the default header resource, which serves as both placeholder
        // and fallback.
        if (modes == 0) modes = R.mipmap.bg_header_image_1;
        if (!TextUtils.isEmpty(url)) {
            Context context = CommonUtils.getActivity(headerImage.getContext());
            // A resize parameter is appended only to URLs that start with http; other strings are
            // loaded unchanged.
            if (url.startsWith("http")) url = GlideUtils.appendResizeParam(url, GlideUtils.getImageTargetWidth());
            RequestOptions options = new RequestOptions().placeholder(modes);
            // When the Activity is finishing, the method returns without changing any view.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            if (context != null) {
                // The decoded size is fixed to the screen width at a 343:256 ratio; for example, a
                // 1080px-wide screen gives 1080*256/343 = 806 px.
                int height = DensityUtils.screenWidth * 256 / 343;
                Glide.with(context).asBitmap().load(url).override(DensityUtils.screenWidth, height).apply(options).addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        imageLoaded = false;
                        maskView.setVisibility(VISIBLE);
                        // Returning false lets Glide continue its normal handling of the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        imageLoaded = true;
                        maskView.setVisibility(VISIBLE);
                        if (resource != null) {
                            // Only bitmaps taller than headerHeight + 20 are sampled; for example,
                            // with headerHeight at 300px a bitmap needs a height of at least
                            // 321px.
                            if (resource.getWidth() > 0 && resource.getHeight() > headerHeight + 20) {
                                // 取图片底部区域提取主色
                                Bitmap insideBitmap = Bitmap.createBitmap(resource, 0, resource.getHeight() - headerHeight, resource.getWidth(), headerHeight, null, false);
                                if (insideBitmap != null) {
                                    // The palette is built asynchronously, so the callback may run
                                    // after a later setHeaderImage call and still apply its
                                    // colour.
                                    Palette.from(insideBitmap).maximumColorCount(10).generate(new Palette.PaletteAsyncListener() {
                                        @Override
                                        public void onGenerated(@NonNull Palette palette) {
                                            Palette.Swatch dominant = palette.getDominantSwatch();
                                            Palette.Swatch vibrant = palette.getVibrantSwatch();
                                            Palette.Swatch darkVibrant = palette.getDarkVibrantSwatch();
                                            Palette.Swatch lightVibrant = palette.getLightVibrantSwatch();

                                            // The colour is chosen as dominant, then vibrant, then
                                            // dark vibrant, and light vibrant is used only when
                                            // all three are null.
                                            if (dominant == null) dominant = vibrant;
                                            if (dominant == null) dominant = darkVibrant;
                                            if (dominant != null) lightVibrant = dominant;
                                            if (lightVibrant != null) {
                                                // The gradient goes from the chosen colour at the
                                                // bottom to transparent at the top, blending the
                                                // image into the tinted background.
                                                GradientDrawable bgDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                                                        new int[]{lightVibrant.getRgb(), Color.TRANSPARENT});
                                                gradientView.setBackground(bgDrawable);
                                                bgImage.setBackgroundColor(lightVibrant.getRgb());
                                                ViewGroup.LayoutParams params = bgRoot.getLayoutParams();
                                                // The root is set to the same screen-width-based
                                                // height used for the decoded image.
                                                params.height = DensityUtils.screenWidth * 256 / 343;
                                                bgRoot.setLayoutParams(params);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                        // Returning false lets Glide put the bitmap into headerImage.
                        return false;
                    }
                }).into(headerImage);
            } else {
                // Without a usable context, the fallback is shown and any tint and root height
                // from an earlier load are undone.
                headerImage.setImageResource(modes);
                maskView.setVisibility(VISIBLE);
                gradientView.setBackgroundResource(0);
                bgImage.setBackgroundColor(Color.TRANSPARENT);
                ViewGroup.LayoutParams params = bgRoot.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                bgRoot.setLayoutParams(params);
            }
        } else {
            // An empty or null URL triggers the same reset, which returns the root to
            // MATCH_PARENT.
            headerImage.setImageResource(modes);
            maskView.setVisibility(VISIBLE);
            gradientView.setBackgroundResource(0);
            bgImage.setBackgroundColor(Color.TRANSPARENT);
            ViewGroup.LayoutParams params = bgRoot.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            bgRoot.setLayoutParams(params);
        }
    }
}
