/*
 * Data-binding adapters that turn layout attributes into view state: file icons picked by detected
 * type, thumbnails and covers loaded through Glide or Fresco, visibility and selection flags,
 * formatted durations, and attachment views paired with an editable flag. The image adapters try
 * their sources in a fixed order, usually a URL first, then a local path, then a placeholder. The
 * Glide-based adapters resolve the hosting activity from the view's context and do nothing when
 * none is found. bindFrescoThumbnail hands local paths to bindGlideThumbnail, and
 * bindEnclosureMediaCover sizes its view before loading.
 */
package com.lornelio.malt.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.util.FormatUtils;
import com.lornelio.malt.filemanager.bean.FileType;
import com.lornelio.malt.publish.view.EnclosureFileView;
import com.lornelio.malt.publish.view.EnclosureLinkView;
import com.lornelio.malt.publish.view.EnclosureVoiceView;
import com.solnorio.android.utils.CommonUtils;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.ScreenUtils2;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.luck.picture.lib.tools.DateUtils;
import com.ixderia.publish.R;
import com.ixderia.publish_api.model.EnclosureFileModel;
import com.ixderia.publish_api.model.EnclosureLinkModel;
import com.ixderia.publish_api.model.EnclosureVoiceModel;

import java.io.File;

public class    BindingAdapters {

    /**
     * The type comes from the display name wrapped in a File, not from the stored path, so a name
     * that FormatUtils does not classify falls through to the generic icon in the final branch.
     */
    @BindingAdapter(value = "fileIcon")
    public static void bindFileIcon(ImageView imageView, EnclosureFileModel file) {
        if (imageView == null || file == null)
            return;
        // Glide requests are tied to the activity resolved from the view's context; when none
        // resolves, the view keeps whatever image it already had.
        Context activity = CommonUtils.getActivity(imageView.getContext());
        if (activity == null) return;
        FileType fileType = FormatUtils.getFileType(new File(file.getDisplayName()));
        if (FileType.music == fileType) {
            imageView.setImageResource(R.mipmap.file_icon_music);
        } else if (FileType.video == fileType) {
            // The video and image branches behave the same way: a URL from resolveUrl wins over
            // the local path, which is loaded as a file Uri, and with neither the generic icon is
            // shown; that icon is also the placeholder while loading.
            if (!TextUtils.isEmpty(file.resolveUrl())) {
                Glide.with(activity).load(file.resolveUrl()).placeholder(R.mipmap.file_icon_other).centerCrop().into(imageView);
            } else {
                if (!TextUtils.isEmpty(file.getPath())) {
                    Glide.with(activity).load(Uri.fromFile(new File(file.getPath()))).placeholder(R.mipmap.file_icon_other).centerCrop().into(imageView);
                } else {
                    imageView.setImageResource(R.mipmap.file_icon_other);
                }
            }
        } else if (FileType.txt == fileType) {
            imageView.setImageResource(R.mipmap.file_icon_txt);
        } else if (FileType.zip == fileType) {
            imageView.setImageResource(R.mipmap.file_icon_zip);
        } else if (FileType.rar == fileType) {
            imageView.setImageResource(R.mipmap.file_icon_rar);
        } else if (FileType.image == fileType) {
            if (!TextUtils.isEmpty(file.resolveUrl())) {
                Glide.with(activity).load(file.resolveUrl()).placeholder(R.mipmap.file_icon_other).centerCrop().into(imageView);
            } else {
                if (!TextUtils.isEmpty(file.getPath())) {
                    Glide.with(activity).load(Uri.fromFile(new File(file.getPath()))).placeholder(R.mipmap.file_icon_other).centerCrop().into(imageView);
                } else {
                    imageView.setImageResource(R.mipmap.file_icon_other);
                }
            }
        } else if (FileType.apk == fileType) {
            imageView.setImageResource(R.mipmap.file_icon_apk);
        } else if (FileType.ppt == fileType) {
            imageView.setImageResource(R.mipmap.file_icon_ppt);
        } else if (FileType.word == fileType) {
            imageView.setImageResource(R.mipmap.file_icon_word);
        } else if (FileType.excel == fileType) {
            imageView.setImageResource(R.mipmap.file_icon_excel);
        } else if (FileType.pdf == fileType) {
            imageView.setImageResource(R.mipmap.file_icon_pdf);
        } else {
            imageView.setImageResource(R.mipmap.file_icon_other);
        }

    }

    
    @BindingAdapter(value = "imageFrescoThumbnail")
    public static void bindFrescoThumbnail(SimpleDraweeView imageView, MaltMediaMO mediaMo) {
        if (mediaMo == null) return;
        // The literal path "add_img_default" marks an add-button tile, which gets a fixed drawable
        // instead of a load.
        if ("add_img_default".equals(mediaMo.path)) {
            imageView.setImageResource(R.drawable.add_img_default);
        } else if (mediaMo.isImage()) {
            if (!TextUtils.isEmpty(mediaMo.getUrl())) {
                Uri picUri = Uri.parse(mediaMo.getUrl());
                // Both sides use a quarter of the target width, so the decode size is square; for
                // example, a target width of 1080 gives a 270 by 270 resize.
                int width = GlideUtils.getImageTargetWidth() / 4;
                int height = GlideUtils.getImageTargetWidth() / 4;
                ImageRequest imageRequest = ImageRequestBuilder
                        .newBuilderWithSource(picUri)
                        .setResizeOptions(new ResizeOptions(width, height))
                        .build();
                PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
                // Passing the previous controller lets Fresco reuse it when the same view is
                // rebound, as in a recycled list row, instead of building a fresh one.
                controller.setOldController(imageView.getController());
                controller.setImageRequest(imageRequest);
                DraweeController build = controller.build();
                imageView.setController(build);
            } else if (!TextUtils.isEmpty(mediaMo.path)) {
                // An image with no URL but a local path is loaded through Glide rather than
                // Fresco.
                bindGlideThumbnail(imageView, mediaMo.path);
            }
        } else if (mediaMo.isVideo()) {
            // Video covers are tried in order: the surface URL (an http URL goes to Fresco
            // directly, anything else is treated as a local path for Glide), then an http cover,
            // then the local video path through a resized Fresco request, but only when the media
            // has no URL; if none applies, the view is left unchanged.
            if (mediaMo.surface != null && !TextUtils.isEmpty(mediaMo.surface.getUrl())) {
                if (mediaMo.surface.getUrl().startsWith("http")) {
                    imageView.setImageURI(mediaMo.surface.getUrl());
                } else {
                    bindGlideThumbnail(imageView, mediaMo.surface.getUrl());
                }
            } else if (!TextUtils.isEmpty(mediaMo.cover) && mediaMo.cover.startsWith("http")) {
                imageView.setImageURI(mediaMo.cover);
            } else if (TextUtils.isEmpty(mediaMo.getUrl()) && !TextUtils.isEmpty(mediaMo.path)) {
                Uri picUri = Uri.fromFile(new File(mediaMo.path));
                int width = GlideUtils.getImageTargetWidth() / 4;
                int height = GlideUtils.getImageTargetWidth() / 4;
                ImageRequest imageRequest = ImageRequestBuilder
                        .newBuilderWithSource(picUri)
                        .setResizeOptions(new ResizeOptions(width, height))
                        .build();
                PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
                controller.setOldController(imageView.getController());
                controller.setImageRequest(imageRequest);
                DraweeController build = controller.build();
                imageView.setController(build);
            }
        }
    }

    @BindingAdapter(value = "imageGlideThumbnail")
    public static void bindGlideThumbnail(ImageView imageView, String path) {
        if (imageView == null || TextUtils.isEmpty(path)) return;
        Context activity = CommonUtils.getActivity(imageView.getContext());
        if (activity == null) return;
        if (!TextUtils.isEmpty(path)) {
            // sizeMultiplier(0.8f) decodes at 80% of the target size, and DiskCacheStrategy.ALL
            // keeps both the original and the transformed bitmap on disk.
            RequestOptions options = new RequestOptions()
                    .sizeMultiplier(0.8f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(R.drawable.img_placeholder_default);
            // asBitmap makes an animated source show a single still frame.
            Glide.with(activity).asBitmap().load(path).apply(options).into(imageView);
        }
    }

    @BindingAdapter(value = "loadLinkIcon")
    public static void bindLinkIcon(ImageView imageView, String url) {
        if (imageView == null) return;
        Context activity = CommonUtils.getActivity(imageView.getContext());
        if (activity == null) return;

        // thumbnail(0.1f) loads a copy at 10% of the target size alongside the full request, so
        // something appears early, and the final image crossfades in over 500 ms.
        Glide.with(activity)
                .load(url)
                .transition(new DrawableTransitionOptions().crossFade(500))
                .placeholder(R.drawable.ic_enclosure_link_cover)
                .thumbnail(0.1f)
                .into(imageView);
    }


    @BindingAdapter(value = "isVisible")
    public static void setViewVisible(View view, boolean isVisible) {
        // GONE rather than INVISIBLE, so a hidden view takes no layout space.
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter(value = "setSelected")
    public static void setViewSelected(View view, boolean isSelected) {
        view.setSelected(isSelected);
    }

    @BindingAdapter(value = "videoDuration")
    public static void setVideoDuration(TextView textView, long duration) {
        // The value is multiplied by 1000 before formatting, so callers pass seconds; for example,
        // 75 becomes 75000. Zero or a negative value clears the text.
        if (duration > 0) {
            textView.setText(DateUtils.formatDurationTime(duration * 1000));
        } else {
            textView.setText("");
        }
    }

    //绑定语音附件
    @BindingAdapter(value = {"bindEnclosureVoice", "bindEnclosureVoiceEditable"})
    public static void bindEnclosureVoice(EnclosureVoiceView enclosureVoiceView, EnclosureVoiceModel enclosureVoiceModel, boolean editable) {
        // Because requireAll defaults to true, each attachment adapter runs only when both of its
        // attributes are set in the layout; the data is applied before the editable flag.
        if (enclosureVoiceView == null || enclosureVoiceModel == null) return;
        enclosureVoiceView.setData(enclosureVoiceModel);
        enclosureVoiceView.setEditable(editable);
    }

    //绑定链接附件
    @BindingAdapter(value = {"bindEnclosureLink", "bindEnclosureLinkEditable"})
    public static void bindEnclosureLink(EnclosureLinkView enclosureLinkView, EnclosureLinkModel enclosureLinkModel, boolean editable) {
        // Same contract as the voice adapter: a null view or model leaves the view untouched.
        if (enclosureLinkView == null || enclosureLinkModel == null) return;
        enclosureLinkView.setData(enclosureLinkModel);
        enclosureLinkView.setEditable(editable);
    }

    //绑定文件附件
    @BindingAdapter(value = {"bindEnclosureFile", "bindEnclosureFileEditable"})
    public static void bindEnclosureFileView(EnclosureFileView enclosureFileView, EnclosureFileModel enclosureFileModel, boolean editable) {
        if (enclosureFileView == null || enclosureFileModel == null) return;
        enclosureFileView.setData(enclosureFileModel);
        enclosureFileView.setEditable(editable);
    }

    //绑定媒体预览
    @BindingAdapter(value = {"bindEnclosureMediaCover"})
    public static void bindEnclosureMediaCover(ImageView coverView, MaltMediaMO mediaMO) {
        if(coverView == null || mediaMO == null) return;

        // The view must already have layout params. The width used is the screen width minus 32
        // dp, and the height keeps the media's aspect ratio with integer division: a 1080 px
        // screen at 3x density gives 1080 - 96 = 984, and 1920 by 1080 media then gets 984 * 1080
        // / 1920 = 553.
        ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();
        int size = ScreenUtils2.getScreenWidth(coverView.getContext()) - ScreenUtils2.dpToPx(coverView.getContext(), 32);
        if (mediaMO.width > 0 && mediaMO.height > 0) {
            layoutParams.height = size * mediaMO.height / mediaMO.width;
        } else {
            // Without a known width and height the cover is shown as a square.
            layoutParams.height = size;
        }
        coverView.setLayoutParams(layoutParams);

        // A video with neither a surface URL nor an http cover keeps the empty string, which is
        // still passed to the resize and load calls below.
        String coverUrl = "";
        if (mediaMO.isVideo()) {
            if (mediaMO.surface != null && !TextUtils.isEmpty(mediaMO.surface.getUrl())) {
                coverUrl = mediaMO.surface.getUrl();
            } else if(!TextUtils.isEmpty(mediaMO.cover) && mediaMO.cover.startsWith("http")) {
                coverUrl = mediaMO.cover;
            }
        } else {
            coverUrl = mediaMO.getCoverUrl();
        }
        // The screen height is passed as the bound for the resize parameter appended to the cover
        // URL.
        coverUrl = GlideUtils.appendResizeParam(coverUrl, ScreenUtils2.getScreenHeight(coverView.getContext()));
        GlideUtils.loadImageWithoutTransform(coverView, coverUrl);
    }
}
