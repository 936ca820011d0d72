/*
 * Pages through a list of EditImageInfo entries in a ViewPager, each page a square GPUImageView
 * showing the entry's image with an optional color lookup filter read from assets. Pages are
 * inflated in instantiateItem and filled by bind, which reuses an already decoded bitmap, fetches
 * a remote URL through Glide, or decodes a local file on an IO thread. mViews runs parallel to
 * mData and holds each instantiated page's view or null, which lets setRefreshPosition rebind a
 * visible page in place. destroyItem releases the page's bitmaps, so the next bind decodes again.
 */
package com.lornelio.record.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lornelio.record.R;
import com.lornelio.record.model.EditImageInfo;
import com.lornelio.record.utils.MediaUtils;
import com.luck.picture.lib.loader.PhotoUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.utils.ScreenUtils2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import java.util.ArrayList;
import java.util.List;

public class ImageEditPagerAdapter extends PagerAdapter {

    private Context mContext;

    /**
     * One slot per mData entry at the same index: the page's view while it is instantiated, null
     * otherwise.
     */
    private List<View> mViews = new ArrayList<>();

    private List<EditImageInfo> mData = new ArrayList<>();

    private ItemClickListener itemClickListener;

    /**
     * Shared by all pages: each bind that applies a lookup filter replaces it, so it holds the
     * most recently created filter rather than one per page.
     */
    private GPUImageLookupFilter mGpuImageFilter;

    /**
     * Cleared the first time page 0 finishes a local-file load with no filter chosen, so the
     * default normal lookup filter is applied there only once per adapter.
     */
    private boolean mIsinit = true;

    /**
     * Pixel sizes computed once in the constructor and applied to every page in instantiateItem.
     */
    private int mScreenW;
    private int mImageViewMarginW;
    private int mImageViewMarginH;
    private int mImageViewW;

    private int mViewPageHeight;

    public ImageEditPagerAdapter(Context context, int pageHeight) {
        this.mContext = context;
        this.mViewPageHeight = pageHeight;
        this.mImageViewMarginW = ScreenUtils2.dp2px(mContext, 8);
        this.mScreenW = ScreenUtils2.getScreenWidth(context) - ScreenUtils2.dp2px(mContext, 44);

        // Picks the square side from the tighter dimension. Example: with a 1080px screen, dp2px
        // giving 132 for 44 and 24 for 8, mScreenW is 948; pageHeight 1200 gives side 948 − 48 =
        // 900 and vertical margin (1200 − 900) / 2 = 150; pageHeight 800 with dp2px(30) = 90 gives
        // margin 90 and side 800 − 180 = 620.
        if (pageHeight > mScreenW) {
            this.mImageViewW = mScreenW - this.mImageViewMarginW * 2;
            this.mImageViewMarginH = (mViewPageHeight - mImageViewW) / 2;
        } else {
            this.mImageViewMarginH = ScreenUtils2.dp2px(mContext, 30);
            this.mImageViewW = mViewPageHeight - this.mImageViewMarginH * 2;
        }
    }

    /**
     * Appends entries and pads mViews with one null per entry so both lists keep matching indices;
     * the pager is not notified here.
     */
    public void addImgUrlList(List<EditImageInfo> list) {
        mData.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            mViews.add(null);
        }
    }


    /**
     * Rebinds a page in place; out-of-range positions are ignored, and a page that is not
     * instantiated has a null view, on which bind returns at once.
     */
    public void setRefreshPosition(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        bind(mData.get(position), mViews.get(position), true, position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is added and bound before its size is set; bind may start an asynchronous load
        // that fills the image later.
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.adapter_image_item, container, false);
        container.addView(view);

        bind(mData.get(position), view, false, position);


        // The root and the GPUImageView both get the same square side, with the root placed by the
        // computed margins.
        FrameLayout root = view.findViewById(R.id.root);
        FrameLayout.LayoutParams params= (FrameLayout.LayoutParams) root.getLayoutParams();
        params.leftMargin = mImageViewMarginW;
        params.rightMargin = mImageViewMarginW;
        params.bottomMargin = mImageViewMarginH;
        params.topMargin = mImageViewMarginH;
        params.width = mImageViewW;
        params.height = mImageViewW;
        root.setLayoutParams(params);

        GPUImageView image = view.findViewById(R.id.image);
        FrameLayout.LayoutParams imageParams= (FrameLayout.LayoutParams) image.getLayoutParams();
        imageParams.width = mImageViewW;
        imageParams.height = mImageViewW;
        image.setLayoutParams(imageParams);

        ImageView imageView = view.findViewById(R.id.iv_edit);
        // The edit button shows only when there are at least two entries, and a click reports this
        // page's position to the listener set through setItemClickListener.
        if (mData.size() > 1) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

        // Recorded so setRefreshPosition can reach this page until destroyItem clears the slot.
        mViews.set(position, view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        GPUImageView image = container.findViewById(R.id.image);
        container.removeView((View) object);
        // Bitmaps are nulled when the page leaves, and recycled unless the image loader owns them,
        // so they must not be used afterwards. Because bind treats null or recycled as "not
        // loaded", the next bind decodes again.
        EditImageInfo mediaFile = mData.get(position);
        if (mediaFile.bitmap != null) {
            boolean ownedByLoader = mediaFile.media != null && !TextUtils.isEmpty(mediaFile.media.getUrl());
            if (!ownedByLoader && !mediaFile.bitmap.isRecycled()) {
                mediaFile.bitmap.recycle();
            }
            mediaFile.bitmap = null;
        }

        // The thumbnail is recycled whenever it is not already, with no ownership check like the
        // one for the main bitmap.
        if (mediaFile.thumbnail != null) {
            if (!mediaFile.thumbnail.isRecycled()) {
                mediaFile.thumbnail.recycle();
            }
            mediaFile.thumbnail = null;
        }
        // With the slot null, setRefreshPosition for this position does nothing until the page is
        // instantiated again.
        mViews.set(position, null);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /**
     * Fills a page from its entry; a null view, an entry without media, or media that is not an
     * image leave the page untouched. An existing unrecycled bitmap is shown again at once;
     * otherwise a URL beginning with http is fetched with Glide, or, when the URL is empty, the
     * local path is decoded off the main thread.
     */
    private void bind(final EditImageInfo imageInfo, View root, boolean isRefresh, final int position) {
        Logger2.log("TAG", "bund=" + position);
        if (root == null) {
            return;
        }

        if (mData.get(position).media == null) {
            return;
        }

        if (mData.get(position).media.isImage()) {
            final GPUImageView image = root.findViewById(R.id.image);
            if (imageInfo.bitmap == null || imageInfo.bitmap.isRecycled()) {
                // A non-empty URL that does not start with http loads nothing, because the
                // local-path branch runs only when the URL is empty.
                if (!TextUtils.isEmpty(mData.get(position).media.getUrl())) {
                    if (mData.get(position).media.getUrl().startsWith("http") || mData.get(position).media.getUrl().startsWith("https")) {
                        Glide.with(mContext).asBitmap().load(mData.get(position).media.getUrl()).into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // The Glide-delivered bitmap becomes the entry's main bitmap,
                                // which is why destroyItem leaves it unrecycled when the media has
                                // a URL; the thumbnail is an 80dp square scaled without keeping
                                // the aspect ratio.
                                imageInfo.bitmap = resource;
                                imageInfo.thumbnail = Bitmap.createScaledBitmap(resource, ScreenUtils2.dp2px(mContext, 80),
                                        ScreenUtils2.dp2px(mContext, 80), true);
                                // A non-empty imageInfo.path names an asset folder whose
                                // filters/<path>/filter.png becomes the lookup table of a new
                                // filter.
                                if (!TextUtils.isEmpty(imageInfo.path)) {
                                    mGpuImageFilter = new GPUImageLookupFilter();
                                    Bitmap bitmap = MediaUtils.loadAssetBitmap(mContext.getApplicationContext(), "filters/" + imageInfo.path + "/filter.png");
                                    mGpuImageFilter.setBitmap(bitmap);

                                    image.setImage(resource);
                                    image.setFilter(mGpuImageFilter);
                                } else {
                                    image.setImage(resource);
                                }
                            }
                        });
                    }
                } else if (!TextUtils.isEmpty(mData.get(position).media.path)) {
                    int screenwidth = ScreenUtils2.getScreenWidth(mContext);
                    int screenHeight = ScreenUtils2.getScreenHeight(mContext);

                    // Rotate the view to match the EXIF orientation of the file
                    try {
                        // Only the 90, 180 and 270 orientations set a rotation; any other value,
                        // or a failure reading EXIF, leaves the view's current rotation as it is.
                        ExifInterface exifInterface = new ExifInterface(mData.get(position).media.path);
                        int degree = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        if (degree == ExifInterface.ORIENTATION_ROTATE_90) {
                            image.setRotation(90);
                        } else if (degree == ExifInterface.ORIENTATION_ROTATE_180) {
                            image.setRotation(180);
                        } else if (degree == ExifInterface.ORIENTATION_ROTATE_270) {
                            image.setRotation(270);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // One emitted value drives the decode in map on an IO thread, and the result
                    // is delivered on the main thread.
                    Observable
                            .create(new ObservableOnSubscribe<Integer>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                                        if (emitter != null) {
                                            emitter.onNext(1);
                                        }
                                    }
                                })
                            .map(new Function<Integer, Bitmap>() {
                                @Override
                                public Bitmap apply(Integer id) throws Exception {
                                    int width = screenwidth;
                                    int height = screenHeight;
                                    // For a sideways image the decode bounds are swapped, so a
                                    // 1080×2340 screen asks for 2340×1080.
                                    if (image.getRotation() == 90 || image.getRotation() == 270) {
                                        width = screenHeight;
                                        height = screenwidth;
                                    }

                                    Bitmap bitmap = MediaUtils.decodeSampledBitmap(mData.get(position).media.path,
                                            width, height);
                                    // If the file cannot be decoded, the placeholder drawable is
                                    // decoded at the same bounds and a deduplicated toast is
                                    // shown, so the page still gets an image.
                                    if (bitmap == null) {
                                        bitmap = MediaUtils.decodeSampledResource(mContext,
                                                R.drawable.ic_placeholder, width, height);
                                        ToastUtils.showDeduped(mContext, "图片加载失败");
                                    }
                                    // The thumbnail is decoded separately from the file at 80dp
                                    // bounds, independent of whether the main decode succeeded.
                                    imageInfo.thumbnail = MediaUtils.decodeSampledBitmap(mData.get(position).media.path,
                                            ScreenUtils2.dp2px(mContext, 80), ScreenUtils2.dp2px(mContext, 80));
                                    return bitmap;
                                }
                            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Bitmap>() {
                                    @Override
                                    public void accept(Bitmap result) throws Exception {
                                        if (result != null) {
                                            imageInfo.bitmap = result;

                                            if (!TextUtils.isEmpty(imageInfo.path)) {
                                                mGpuImageFilter = new GPUImageLookupFilter();
                                                Bitmap bitmap = MediaUtils.loadAssetBitmap(mContext.getApplicationContext(), "filters/" + imageInfo.path + "/filter.png");
                                                mGpuImageFilter.setBitmap(bitmap);

                                                image.setImage(result);
                                                image.setFilter(mGpuImageFilter);
                                            } else {
                                                // The first page gets the default filter once
                                                if (position == 0 && mIsinit){
                                                    mIsinit = false;
                                                    mGpuImageFilter = new GPUImageLookupFilter();
                                                    Bitmap bitmap = MediaUtils.loadAssetBitmap(mContext.getApplicationContext(), "filters/normal/filter.png");
                                                    if (bitmap != null) {
                                                        mGpuImageFilter.setBitmap(bitmap);

                                                        image.setImage(result);
                                                        image.setFilter(mGpuImageFilter);
                                                    } else {
                                                        image.setImage(result);
                                                    }
                                                } else {
                                                    image.setImage(result);
                                                }
                                            }
                                        }
                                    }
                                });
                }
            } else {
                // Same filter choice as for a freshly loaded image, applied to the bitmap kept
                // from an earlier bind.
                if (!TextUtils.isEmpty(imageInfo.path)) {
                    mGpuImageFilter = new GPUImageLookupFilter();
                    Bitmap bitmap = MediaUtils.loadAssetBitmap(mContext.getApplicationContext(), "filters/" + imageInfo.path + "/filter.png");
                    mGpuImageFilter.setBitmap(bitmap);

                    image.setImage(imageInfo.bitmap);
                    image.setFilter(mGpuImageFilter);
                } else {
                    // A plain GPUImageFilter replaces any lookup filter left on the view from an
                    // earlier bind.
                    image.setFilter(new GPUImageFilter());
                    image.setImage(imageInfo.bitmap);
                }
            }
            return;
        }
    }

    /**
     * Renders the view with its current filter at the given size into a picture named image plus
     * position, then on the save callback resolves the Uri to a file path and points the label and
     * the media's cover, path and compressPath at it, marking the media compressed; a null Uri
     * changes nothing.
     */
    private void saveFilterImage(GPUImageView image, final EditImageInfo imageInfo, final int position, int width, int height) {

        image.saveToPictures("filterImage", "image"+position, width, height, new GPUImageView.OnPictureSavedListener() {
            @Override
            public void onPictureSaved(Uri uri) {
                if (uri != null) {
                    String path = PhotoUtils.getRealPathFromUri(mContext, uri);
                    imageInfo.label = path;
                    if (imageInfo.media != null) {
                        imageInfo.media.cover = path;
                        imageInfo.media.path = path;
                        imageInfo.media.setCompressed(true);
                        imageInfo.media.compressPath = path;
                    }
                }
            }
        });
    }


    /**
     * The listener receives the position of the page whose edit button was tapped; with null, taps
     * do nothing.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
