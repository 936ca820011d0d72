/*
 * An activity that shows one image resource and lets four seek bars apply a brightness, posterize,
 * exposure or contrast effect to it. Each progress change starts a new Glide load of that
 * resource. The load carries a one-off BitmapTransformation that runs a GPUImage filter on the
 * decoded bitmap, posts the computed filter value to the text view, and returns the filtered
 * bitmap, which then cross-fades into the image view. The views, the activity reference and the
 * cross-fade factory are set in onCreate, so the listener callbacks rely on onCreate having run.
 * The reset button reloads the same resource without any transformation.
 */
package com.lornelio.record.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.lornelio.record.R;
import com.solnorio.android.utils.ScreenUtils2;

import java.security.MessageDigest;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;

public class ImageDemoActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {

    /**
     * Holds this activity so the anonymous listener and transformation classes can pass a Context
     * to Glide and GPUImage, since plain this inside them refers to the inner object.
     */
    private Activity activity;
    private ImageView image;
    private TextView text;
    /**
     * Built once and shared by every load, so the reset load and all four filter loads use the
     * same fade.
     */
    private DrawableCrossFadeFactory drawableCrossFadeFactory;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_demo);
        activity = this;
        image = findViewById(R.id.image);
        text = findViewById(R.id.text);

        // The fade lasts 300 ms, and cross-fade is enabled so the previous picture fades out while
        // the new one fades in.
        drawableCrossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();

        SeekBar seekBar0 = findViewById(R.id.seekbar0);
        // A maximum of 200 puts the neutral brightness level 0 at progress 100, halfway along the
        // bar.
        seekBar0.setMax(200);
        seekBar0.setOnSeekBarChangeListener(this);

        SeekBar seekBar = findViewById(R.id.seekbar);
        // The progress value 0..12 is passed to g, with 0 raised to 1.
        seekBar.setMax(12);
        seekBar.setOnSeekBarChangeListener(this);

        SeekBar seekBar1 = findViewById(R.id.seekbar1);
        // A range of 200 with the same centre as the brightness bar, because the exposure branch
        // uses the same (progress - 100) / 100 mapping.
        seekBar1.setMax(200);
        seekBar1.setOnSeekBarChangeListener(this);

        SeekBar seekBar2 = findViewById(R.id.seekbar2);
        // Gives the contrast branch only the whole levels 0.0 to 4.0.
        seekBar2.setMax(4);
        seekBar2.setOnSeekBarChangeListener(this);


        // Loads the resource with no RequestOptions, so the unfiltered image is shown; the seek
        // bar positions and the text view keep their last values.
        findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(activity)
                        .load(Integer.valueOf(R.mipmap.none))
                        .transition(DrawableTransitionOptions.withCrossFade(drawableCrossFadeFactory))
                        .into(image);
            }
        });
    }

    /**
     * Decodes the resource itself on the calling thread and filters it with its own GPUImage
     * instance, outside Glide. The result is a new bitmap posterized to amt levels.
     */
    public Bitmap getGPUImageWithBar(int amt){
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.none);
        GPUImage gpuImage = new GPUImage(this);
        gpuImage.setImage(bitmap);
        gpuImage.setFilter(new GPUImagePosterizeFilter(amt));
        return gpuImage.getBitmapWithFilterApplied();
    }

    /**
     * Picks the filter by the id of the bar that moved. Any progress change starts a fresh load
     * into the same ImageView, including changes not made by the user, because fromUser is not
     * checked. Glide replaces the earlier request on that target, so quick dragging causes many
     * loads. The final progress parameter is what the anonymous transformation captures.
     */
    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.seekbar0) {

            RequestOptions options = new RequestOptions()
                    .transform(new BitmapTransformation(){
                        @Override
                        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                            // Creates a GPUImage for each transform call, so calls share no filter
                            // state.
                            GPUImage gpuImage = new GPUImage(ImageDemoActivity.this.activity);
                            gpuImage.setImage(toTransform);
                            // Maps 0..200 to -1.0..1.0. For example, progress 0 gives -1.0,
                            // progress 100 gives 0.0 and progress 150 gives 0.5.
                            float level = 1f * (progress - 100) / 100f;
                            gpuImage.setFilter(new GPUImageBrightnessFilter(level));
                            // Glide runs transformations off the main thread, so the text update
                            // is posted to the view's UI thread instead of being set directly.
                            text.post(new Runnable() {
                                @Override
                                public void run() {
                                    text.setText(level + "");
                                }
                            });
                            // This bitmap becomes the resource Glide cross-fades into the image
                            // view.
                            return gpuImage.getBitmapWithFilterApplied();
                        }

                        @Override
                        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

                        }
                    }).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(ScreenUtils2.convertSize(activity, ScreenUtils2.getScreenSize(activity)),
                            ScreenUtils2.convertSize(activity, ScreenUtils2.getScreenSize(activity)));

            //DiskCacheStrategy.NONE：表示不缓存任何内容
            //DiskCacheStrategy.DATA：表示只缓存原始图片
            //DiskCacheStrategy.RESOURCE：表示只缓存转换过后的图片
            //DiskCacheStrategy.ALL：表示即缓存原始图片，又缓存转换过后的图片
            //DiskCacheStrategy.AUTOMATIC：表示让Glide根据图片资源智能地选择使用哪一种缓存策略（默认选项）

            Glide.with(activity).load(Integer.valueOf(R.mipmap.none)).apply(options).transition(DrawableTransitionOptions.withCrossFade(drawableCrossFadeFactory)).into(image);


        } else if (seekBar.getId() == R.id.seekbar) {

            // Same load pipeline as the brightness branch; only the filter and the way progress
            // becomes its value differ.
            RequestOptions options = new RequestOptions()
                    .transform(new BitmapTransformation(){
                        @Override
                        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                            GPUImage gpuImage = new GPUImage(ImageDemoActivity.this.activity);
                            gpuImage.setImage(toTransform);
                            // Keeps the posterize filter at one colour level or more. Progress 0
                            // becomes 1, while 7 stays 7.
                            final int levels = Math.max(1, progress);
                            gpuImage.setFilter(new GPUImagePosterizeFilter(levels));
                            text.post(new Runnable() {
                                @Override
                                public void run() {
                                    text.setText(levels + "");
                                }
                            });
                            long start = System.currentTimeMillis();

                            // The text post above is queued before this call, so the text can
                            // change before the new image appears.
                            return gpuImage.getBitmapWithFilterApplied();
                        }

                        @Override
                        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

                        }
                    }).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(ScreenUtils2.convertSize(activity, ScreenUtils2.getScreenSize(activity)),
                                ScreenUtils2.convertSize(activity, ScreenUtils2.getScreenSize(activity)));

                    //DiskCacheStrategy.NONE：表示不缓存任何内容
                    //DiskCacheStrategy.DATA：表示只缓存原始图片
                    //DiskCacheStrategy.RESOURCE：表示只缓存转换过后的图片
                    //DiskCacheStrategy.ALL：表示即缓存原始图片，又缓存转换过后的图片
                    //DiskCacheStrategy.AUTOMATIC：表示让Glide根据图片资源智能地选择使用哪一种缓存策略（默认选项）

            Glide.with(activity).load(Integer.valueOf(R.mipmap.none)).apply(options).transition(DrawableTransitionOptions.withCrossFade(drawableCrossFadeFactory)).into(image);

        } else if (seekBar.getId() == R.id.seekbar1) {

            // Exposure branch. It differs from the brightness branch only in the filter class.
            RequestOptions options = new RequestOptions()
                    .transform(new BitmapTransformation(){
                        @Override
                        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                            GPUImage gpuImage = new GPUImage(ImageDemoActivity.this.activity);
                            gpuImage.setImage(toTransform);
                            // Same mapping as brightness: progress 50 gives -0.5 and progress 200
                            // gives 1.0.
                            float level = 1f * (progress - 100) / 100f;
                            gpuImage.setFilter(new GPUImageExposureFilter(level));
                            text.post(new Runnable() {
                                @Override
                                public void run() {
                                    text.setText(level + "");
                                }
                            });
                            return gpuImage.getBitmapWithFilterApplied();
                        }

                        @Override
                        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

                        }
                    }).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(ScreenUtils2.convertSize(this, ScreenUtils2.getScreenSize(activity)),
                            ScreenUtils2.convertSize(this, ScreenUtils2.getScreenSize(activity)));

            //DiskCacheStrategy.NONE：表示不缓存任何内容
            //DiskCacheStrategy.DATA：表示只缓存原始图片
            //DiskCacheStrategy.RESOURCE：表示只缓存转换过后的图片
            //DiskCacheStrategy.ALL：表示即缓存原始图片，又缓存转换过后的图片
            //DiskCacheStrategy.AUTOMATIC：表示让Glide根据图片资源智能地选择使用哪一种缓存策略（默认选项）

            Glide.with(activity).load(Integer.valueOf(R.mipmap.none)).apply(options).transition(DrawableTransitionOptions.withCrossFade(drawableCrossFadeFactory)).into(image);


        } else if (seekBar.getId() == R.id.seekbar2) {

            // Contrast branch. Here progress is used directly, with no offset around a midpoint.
            RequestOptions options = new RequestOptions()
                    .transform(new BitmapTransformation(){
                        @Override
                        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                            GPUImage gpuImage = new GPUImage(ImageDemoActivity.this.activity);
                            gpuImage.setImage(toTransform);
                            // Converts progress straight to a float, so bar positions 0, 1, 2, 3
                            // and 4 give contrast 0.0 to 4.0.
                            float level = 0f + 1f * progress;
                            gpuImage.setFilter(new GPUImageContrastFilter(level));
                            text.post(new Runnable() {
                                @Override
                                public void run() {
                                    text.setText(level + "");
                                }
                            });
                            return gpuImage.getBitmapWithFilterApplied();
                        }

                        @Override
                        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

                        }
                    }).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(ScreenUtils2.convertSize(activity, ScreenUtils2.getScreenSize(activity)),
                            ScreenUtils2.convertSize(activity, ScreenUtils2.getScreenSize(activity)));

            //DiskCacheStrategy.NONE：表示不缓存任何内容
            //DiskCacheStrategy.DATA：表示只缓存原始图片
            //DiskCacheStrategy.RESOURCE：表示只缓存转换过后的图片
            //DiskCacheStrategy.ALL：表示即缓存原始图片，又缓存转换过后的图片
            //DiskCacheStrategy.AUTOMATIC：表示让Glide根据图片资源智能地选择使用哪一种缓存策略（默认选项）

            Glide.with(activity).load(Integer.valueOf(R.mipmap.none)).apply(options).transition(DrawableTransitionOptions.withCrossFade(drawableCrossFadeFactory)).into(image);


        }
    }

    /**
     * Left empty because all work happens in onProgressChanged, so the image updates while the bar
     * is dragged rather than only on release.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Also required by the listener interface; nothing is committed when the drag ends.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
