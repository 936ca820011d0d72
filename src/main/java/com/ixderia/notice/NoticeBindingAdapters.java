/*
 * Data-binding adapters for the notice layouts: each static method is tied to an XML attribute and
 * sets text, visibility or an image on the bound view. The image adapters find the hosting
 * activity through CommonUtils.getActivity and start no Glide request when there is none. Network
 * images go through loadImage or bindAvatarUrl, while a local video file goes through Fresco.
 */
package com.ixderia.notice;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.oss.AliyunOssUtils;
import com.solnorio.android.utils.CommonUtils;
import com.solnorio.android.utils.GlideUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ixderia.notice_api.model.NoticeVisibleGradeMo;

import java.io.File;

public class NoticeBindingAdapters {

    @BindingAdapter("labelDrawableStart")
    public static void bindLabelDrawableStart (TextView textView,int drawable){
        // A drawable id of 0 or less leaves the current compound drawables in place. Otherwise the
        // icon goes in the start slot at its intrinsic size.
        if(textView!=null&&drawable>0){
            Context activity= CommonUtils.getActivity(textView.getContext());
            if(activity != null){
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(activity, drawable),null,null,null
                );
            }
        }
    }
    @BindingAdapter(value = {"isVisible"})
    public static void bindIsVisible(View view,boolean isVisible){
        // Uses GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter(value = {"gradeNameAndCount"})
    public static void bindGradeNameAndCount(TextView textView, NoticeVisibleGradeMo model) {
        if (textView == null || model == null) return;

        Context activity = CommonUtils.getActivity(textView.getContext());
        if (activity == null) return;

        String gradeName = model.getGradeName();
        // An empty grade name returns without touching the view, so the view keeps its earlier
        // text.
        if (TextUtils.isEmpty(gradeName)) return;

        if (TextUtils.isEmpty(model.getBabyNum())) {
            textView.setText(gradeName);
        } else {
            // Example: grade "Class A" with babyNum "12" shows "Class A (12)". The span runs from
            // gradeName.length() to the end, so only " (12)" is greyed.
            SpannableString spannableString = new SpannableString(String.format("%s (%s)", gradeName, model.getBabyNum()));
            spannableString.setSpan(new ForegroundColorSpan(textView.getContext().getResources().getColor(R.color.color_FF999999)), gradeName.length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        }
    }



    @BindingAdapter(value = {"imageFrescoThumbnail4Notice"})
    public static void bindFrescoThumbnailForNotice(SimpleDraweeView simpleDraweeView, MaltMediaMO media) {
        // Sources are tried in this order: for an image, its URL and then its local path; for a
        // video, the surface URL, then an http cover, then the local file through Fresco. With no
        // usable source the view keeps its image.
        if (media == null) {
            return;
        }
        if (media.isImage()) {
            if (!TextUtils.isEmpty(media.getUrl())) {
                loadImage(simpleDraweeView, media.getUrl());
            } else if (!TextUtils.isEmpty(media.path)) {
                loadImage(simpleDraweeView, media.path);
            }
        } else if (media.isVideo()) {
            if (media.surface != null && !TextUtils.isEmpty(media.surface.getUrl())) {
                loadImage(simpleDraweeView, media.surface.getUrl());
            } else if (!TextUtils.isEmpty(media.cover) && media.cover.startsWith("http")) {
                loadImage(simpleDraweeView, media.cover);
            } else if (!TextUtils.isEmpty(media.path)) {
                Uri uri = Uri.fromFile(new File(media.path));
                // Both sides are a quarter of the target width, so a width of 1080 bounds the
                // decode to 270 by 270.
                int w = GlideUtils.getImageTargetWidth() / 4;
                int h = GlideUtils.getImageTargetWidth() / 4;
                ImageRequest request = ImageRequestBuilder
                        .newBuilderWithSource(uri)
                        .setResizeOptions(new ResizeOptions(w, h))
                        .build();
                simpleDraweeView.setController(Fresco.newDraweeControllerBuilder()
                        .setOldController(simpleDraweeView.getController())
                        .setImageRequest(request)
                        .build());
            }
        }
    }


    public static void loadImage(ImageView imageView, String url) {
        // Nothing loads for a null view, an empty URL or a missing activity. sizeMultiplier(0.8f)
        // requests 80% of the target size, and the placeholder shows until the 500 ms cross-fade.
        if(imageView!=null&&!TextUtils.isEmpty(url)){
            Context activity = CommonUtils.getActivity(imageView.getContext());
            if (activity != null) {
                RequestOptions requestOptions = new RequestOptions()
                        .sizeMultiplier(0.8f)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .placeholder(R.drawable.img_placeholder_default);
                Glide.with(activity)
                        .load(url)
                        .transition(DrawableTransitionOptions.withCrossFade(500))
                        .apply(requestOptions)
                        .into(imageView);
            }
        }
    }


    @BindingAdapter(value = {"imageUrlNull"})
    public static void bindImageUrlNull(ImageView imageView,String url){
        // Unlike avatarUrl, an empty URL leaves the current image instead of showing the default
        // avatar.
        if(!TextUtils.isEmpty(url)){
            bindAvatarUrl(imageView,url);
        }
    }

    @BindingAdapter(value = {"avatarUrl"})
    public static void bindAvatarUrl(ImageView view,String avatarUrl){
        if (!TextUtils.isEmpty(avatarUrl)) {
            Context activity = CommonUtils.getActivity(view.getContext());
            // Example: key "a/b.png" with a target width of 720 becomes userInfoEndpoint +
            // "a/b.png?x-oss-process=image/resize,s_720", and the next check then adds nothing. An
            // http URL without that query gets the same suffix.
            if (!avatarUrl.startsWith("http")) {
                avatarUrl = AliyunOssUtils.userInfoEndpoint + avatarUrl + "?x-oss-process=image/resize,s_" + GlideUtils.getImageTargetWidth();
            }
            if (!avatarUrl.contains("?x-oss-process")) {
                avatarUrl += "?x-oss-process=image/resize,s_" + GlideUtils.getImageTargetWidth();
            }
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .circleCrop()
                    .placeholder(R.drawable.dooluu_default_avatar);
            // With no activity no Glide request is made, and the default avatar is shown instead.
            if (activity != null) {
                Glide.with(activity)
                        .asBitmap()
                        .load(avatarUrl)
                        .apply(requestOptions)
                        .into(view);

            } else {
                view.setImageResource(R.drawable.dooluu_default_avatar);
            }
        } else {
            view.setImageResource(R.drawable.dooluu_default_avatar);
        }
    }
}
