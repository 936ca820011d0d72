/*
 * Supplies data-binding adapters for article views: a formatted publish date, content text that
 * hides its view when empty, and avatar images loaded through Glide. bindImageIfUrl delegates to
 * loadAvatar only for non-empty URLs, whereas loadAvatar itself falls back to the default avatar
 * drawable.
 */
package com.ixderia.article;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lornelio.malt.api.oss.AliyunOssUtils;
import com.solnorio.android.utils.CommonUtils;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.RoundedCornerTransform;

import java.util.Date;

public class ArticleBindingAdapters {
    @BindingAdapter(value = "articlePublishDate")
    public static void bindPublishDate(TextView view, Date date) {
        // A null view or date leaves the existing text untouched.
        if (view != null && date != null) {
            view.setText(CommonUtils.formatDate(date, "yyyy.MM.dd HH:mm"));
        }
    }

    @BindingAdapter(value = {"articleContent"})
    public static void bindContent(TextView view, String content) {
        if (view != null) {
            CommonUtils.getActivity(view.getContext());
            if (!TextUtils.isEmpty(content)) {
                view.setVisibility(View.VISIBLE);
                view.setText(content);
            } else {
                // GONE rather than INVISIBLE, so empty or null content frees the view's layout
                // space.
                view.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Binds the given Url to the ImageView.
     */
    @BindingAdapter(value = {"imageUrlNull"})
    public static void bindImageIfUrl(ImageView imageView, String url) {
        // An empty URL leaves whatever image is already showing, unlike loadAvatar, which would
        // reset it to the placeholder.
        if (!TextUtils.isEmpty(url)) {
            loadAvatar(imageView, url);
        }

    }

    @BindingAdapter(value = {"avatarUrl"})
    public static void loadAvatar(ImageView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            Context activity = CommonUtils.getActivity(view.getContext());
            // Relative keys get the OSS user-info endpoint prefix and a resize parameter; for
            // example "u/1.png" becomes the endpoint plus "u/1.png?x-oss-process=image/resize,s_"
            // plus the target width, so the next check skips it.
            if (!url.startsWith("http")) {
                url = AliyunOssUtils.userInfoEndpoint + url + "?x-oss-process=image/resize,s_" + GlideUtils.getImageTargetWidth();
            }
            // Absolute URLs lacking the resize query get it appended; those already carrying
            // x-oss-process stay as they are.
            if (!url.contains("?x-oss-process")) {
                url = url + "?x-oss-process=image/resize,s_" + GlideUtils.getImageTargetWidth();
            }
            RequestOptions mRequestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .dontAnimate()
                    .transform(new RoundedCornerTransform(activity, 4))
                    .placeholder(R.drawable.dooluu_default_avatar);
            // When the context yields no activity, Glide is not used and the placeholder is set
            // directly.
            if (activity != null) {
                Glide.with(activity)
                        .asBitmap()
                        .load(url).apply(mRequestOptions).into(view);
            } else {
                view.setImageResource(R.drawable.dooluu_default_avatar);
            }
        } else {
            view.setImageResource(R.drawable.dooluu_default_avatar);
        }
    }
}
