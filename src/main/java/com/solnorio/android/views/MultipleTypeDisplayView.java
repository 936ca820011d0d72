/*
 * Shows one image or animation by type in one of four child views: an ImageView for static images
 * and APNG, Lottie for JSON animations, Fresco for WEBP and GIF, and an SVGA view. display picks
 * the branch from the type string, shows the view it uses and hides some of the others. APNG files
 * are first downloaded to a cache directory under the app cache. Every fallback that can fail goes
 * to loadImage, which loads a bitmap with Glide and reports success or failure through
 * OnLoadListener. The image URL stored as the ImageView's tag lets late download or Glide
 * callbacks see that a newer display call has replaced them and be dropped.
 */
package com.solnorio.android.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lornelio.malt.api.model.SupportImageMo;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.user.library.R;
import com.solnorio.android.utils.GlideUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

/**
 * 支持png jpg webp lottie gif apng svga的 显示控件
 */
public class MultipleTypeDisplayView extends FrameLayout {
    private Context context;

    private LottieAnimationView lottieView;
    private ImageView imageView;
    private SimpleDraweeView frescoView;
    private SvgaCommonImageView svgaView; //SVGA动画

    /**
     * Told by loadImage whether an image reached the ImageView; null means no one is told.
     */
    private OnLoadListener listener;
    /**
     * When true the Lottie repeat count is set to 0, so the animation plays once.
     */
    private boolean loadAnimSingle; //动画是否只播一次
    private boolean loadEnabled =true;

    public void setLoadAnimSingle(boolean loadAnimSingle) {
        this.loadAnimSingle = loadAnimSingle;
    }

    public MultipleTypeDisplayView(Context context) {
        super(context);
        initView(context);
    }

    public MultipleTypeDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MultipleTypeDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context =context;
        View viewContent = LayoutInflater.from(context).inflate(R.layout.layout_multipletype_display_view, this);
        imageView=viewContent.findViewById(R.id.img_view);
        lottieView=viewContent.findViewById(R.id.animation_json_view);
        frescoView=viewContent.findViewById(R.id.animation_view);
        svgaView = viewContent.findViewById(R.id.svga_common_img);
    }

    /**
     * Applies to the ImageView, Lottie and Fresco views only; the SVGA view keeps its own scale
     * type.
     */
    public void setScaleType(ImageView.ScaleType scaleType){
        if(imageView != null){
            imageView.setScaleType(scaleType);
        }

        if(lottieView != null){
            lottieView.setScaleType(scaleType);
        }

        if(frescoView != null){
            frescoView.setScaleType(scaleType);
        }
    }

    /**
     *  按图片类型选择对应控件显示
     * @param imageUrl  图片Url
     * @param json  Lottie JSON文件Url
     * @param type  图片类型，参考{@link DISPLAY}
     */
    public void display(final String imageUrl, final String json, String type){
        // A null or empty type is shown as PNG. Types are matched by exact, case-sensitive
        // equality with the DISPLAY strings, so "webp" in lower case falls through to the static
        // branch.
        if(TextUtils.isEmpty(type)) type = DISPLAY.PNG.type;
        // Clearing the tag makes any pending APNG download or Glide callback from an earlier call
        // fail its tag check and do nothing.
        imageView.setTag(null);
        if (type.equals(DISPLAY.WEBP.type) || type.equals(DISPLAY.GIF.type)) {
            imageView.setVisibility(GONE);
            lottieView.setVisibility(GONE);
            frescoView.setVisibility(VISIBLE);
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
                    .build();
            // Reusing the old controller lets Fresco recycle it, and auto play starts GIF and WEBP
            // animations as soon as they load.
            AbstractDraweeController draweeController= Fresco.newDraweeControllerBuilder().setOldController(frescoView.getController())
                    .setImageRequest(imageRequest)
                    .setAutoPlayAnimations(true)
                    .build();
            frescoView.setController(draweeController);
        }else if (type.equals(DISPLAY.APNG.type)){
            lottieView.setVisibility(GONE);
            imageView.setVisibility(VISIBLE);
            frescoView.setVisibility(GONE);
            imageView.setImageDrawable(null);
            final Uri apngUri = Uri.parse(imageUrl);
            imageView.setTag(imageUrl);
            // The cache file name is the last segment of the URL path, so a URL whose path is
            // /a/b/anim.png is stored as anim.png in the cache's apng folder; two URLs with the
            // same last segment share one file.
            final File cacheFile = new File(getCacheSubDir("cache") + "apng/", apngUri.getPath().substring(apngUri.getPath().lastIndexOf('/') + 1));
            // A cached file is checked with APNGParser first; if it is not an APNG it is treated
            // as a plain image and loaded through Glide.
            if (cacheFile.exists()){
                if (com.github.penfeizhou.animation.apng.decode.APNGParser.isAPNG(cacheFile.getPath())){
                    imageView.setImageDrawable(APNGDrawable.fromFile(cacheFile.getPath()));
                }else {
                    loadImage(imageView,imageUrl);
                }
            }else {
                // The file is downloaded straight to the cache path. On error the URL goes through
                // loadImage, which tells the listener when that fails too.
                FileDownloader.getImpl().create(imageUrl).setPath(cacheFile.getAbsolutePath()).setCallbackProgressTimes(300).setMinIntervalUpdateSpeed(400).setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }
                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // The tag check drops the result if display was called again with another
                        // URL while the download ran.
                        if (imageUrl.equals(imageView.getTag())) {
                            // The download can report completion without the file existing; then
                            // nothing is shown and the listener is not told.
                            if (cacheFile != null && !cacheFile.exists()) {
                                return;
                            }
                            if (com.github.penfeizhou.animation.apng.decode.APNGParser.isAPNG(cacheFile.getPath())){
                                imageView.setImageDrawable(APNGDrawable.fromFile(cacheFile.getPath()));
                            }else {
                                loadImage(imageView,imageUrl);
                            }
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        if (imageUrl.equals(imageView.getTag())) {
                            loadImage(imageView,imageUrl);
                        }
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                }).start();
            }
        }else if(type.equals(DISPLAY.JSON.type)) {
            // With no Lottie URL the static image is loaded through GlideUtils instead; this path
            // and the fallbacks below do not go through loadImage, so the listener is not told.
            if (TextUtils.isEmpty(json)) {
                imageView.setVisibility(VISIBLE);
                GlideUtils.loadImageSafely(imageView, imageUrl);
                lottieView.setVisibility(GONE);
                return;
            }
            try {
                lottieView.setVisibility(VISIBLE);
                imageView.setVisibility(GONE);
                frescoView.setVisibility(GONE);
                if (loadAnimSingle) {
                    lottieView.setRepeatCount(0);
                }
                // Lottie loads the JSON asynchronously, so a failed download arrives later through
                // the failure listener rather than as an exception here.
                lottieView.setAnimationFromUrl(json);
                lottieView.playAnimation();
                lottieView.setFailureListener(new LottieListener<Throwable>() {
                    @Override
                    public void onResult(Throwable throwable) {
                        imageView.setVisibility(VISIBLE);
                        lottieView.setVisibility(GONE);
                        GlideUtils.loadImageSafely(imageView, imageUrl);
                    }
                });
            } catch (Exception e) {
                imageView.setVisibility(VISIBLE);
                GlideUtils.loadImageSafely(imageView, imageUrl);
                lottieView.setVisibility(GONE);
            }
        } else if (TextUtils.equals(type, DISPLAY.SVGA.type) && !TextUtils.isEmpty(imageUrl)) {//SVGA动画
            imageView.setVisibility(GONE);
            lottieView.setVisibility(GONE);
            frescoView.setVisibility(GONE);
            svgaView.setVisibility(VISIBLE);
            svgaView.setData(imageUrl);
        }else{
            lottieView.setVisibility(GONE);
            frescoView.setVisibility(GONE);
            svgaView.setVisibility(GONE);
            imageView.setVisibility(VISIBLE);
            loadImage(imageView,imageUrl);
        }
    }

    /**
     * The model's downloadUrl is passed as the Lottie JSON URL. A null model does nothing, and any
     * exception from display is only printed.
     */
    public void setDataSource(SupportImageMo model){
        if (model != null) {
            try {
                display(model.imageUrl, model.downloadUrl, model.imageType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setImage(int res) {
        lottieView.setVisibility(GONE);
        frescoView.setVisibility(GONE);
        imageView.setVisibility(VISIBLE);
        Glide.with(this).load(res).into(imageView);
    }

    /**
     * 加载
     */
    private void loadImage(final ImageView imageView, final String url) {
        // An empty URL counts as a failed load, and the listener hears true at once.
        if(TextUtils.isEmpty(url)){
            notifyLoad(true);
            return;
        }
        // The tag records the latest requested URL; the Glide callbacks compare against it, so a
        // slower, older request cannot overwrite a newer image.
        imageView.setTag(url);
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // In this case and the destroyed-activity case below, the method returns without telling
        // the listener.
        if (imageView.getContext() == null) {
            Logger2.log(MultipleTypeDisplayView.class.getSimpleName(),"context 为空");
            return;
        }
        if (imageView.getContext() instanceof Activity && isActivityDestroyed((Activity) imageView.getContext())){
            Logger2.log(MultipleTypeDisplayView.class.getSimpleName(),"当前activity 销毁了");
            return;
        }
        Glide.with(imageView.getContext())
                .asBitmap() //非gif加载成bitmap
                .load(url)
                .apply(requestOptions)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (!url.equals(imageView.getTag())) {
                            return;
                        }
                        // The listener hears false, meaning an image loaded, before the bitmap is
                        // set.
                        notifyLoad(false);
                        imageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (!url.equals(imageView.getTag())) {
                            return;
                        }
                        notifyLoad(true);
                    }
                });
    }

    /**
     * A null activity counts as destroyed. isFinishing is checked on every version, isDestroyed
     * only from API 17 where it exists.
     */
    public static boolean isActivityDestroyed(Activity activity) {
        if (activity != null) {
            return (activity.isFinishing()||( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()));
        }
        return true;
    }

    /**
     * The argument is true when there is no image to show, which is what OnLoadListener calls
     * totallyFail.
     */
    private void notifyLoad(boolean resourceIsNull) {
        if (listener != null) {
            listener.onLoad(resourceIsNull);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d("MutilpleTypeDisplayView","MutilpleTypeDisplayView detache");
    }

    /**
     * 加载是否成功
     */
    public interface OnLoadListener {
        /**
         * Receives true when loading failed or the URL was empty, and false when a bitmap was
         * shown.
         */
        void onLoad(boolean totallyFail);
    }

    /**
     * 显示图片的类型
     */
    public enum DISPLAY {
        PNG("PNG"),
        JPG("JPG"),
        WEBP("WEBP"),
        JSON("JSON"),
        GIF("GIF"),
        APNG("APNG"),
        SVGA("SVGA");

        /**
         * The exact string display compares the type argument against.
         */
        public String type;
        DISPLAY(String type){
            this.type=type;
        }
    }

    public void setOnLoadListener(OnLoadListener l) {
        this.listener = l;
    }

    /**
     * 获取二级缓存目录
     */
    public String getCacheSubDir(String subDir){
        String dir = getCachePath()+subDir+File.separator;
        if (ensureDirectory(dir)){
            return dir;
        }else {
            return null;
        }
    }

    /**
     * 确保目录存在
     */
    public boolean ensureDirectory(String path){
        File dir = new File(path);
        // True when the path already is a directory or mkdirs creates it; false if it exists as a
        // file or creation fails.
        return ((dir.exists()&&dir.isDirectory()) || dir.mkdirs());
    }

    /**
     * 获取外部存储路径
     */
    public String getExternalStoragePath(){
        return Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android/data/"+File.separator;
    }

    /**
     * 获取一级存储路径
     */
    public String getCachePath(){
        // Uses the app's internal cache directory, not external storage, and adds a trailing slash
        // so callers can append names; null if no cache directory is available.
        File file = context.getCacheDir();
        if (file==null){return null;}
        return file.getAbsolutePath()+"/";
    }
}
