/*
 * Shows one image, taken from the arguments that newInstance builds, in a Fresco SimpleDraweeView
 * that displays a spinning CircularProgressDrawable while the picture loads. onCreateView reads
 * the image, the list and the position back from the arguments and then calls initView, which sets
 * the tap handler, builds the drawee hierarchy and starts the load. A tap reports the stored
 * position to the listener last passed to setOnImageDetail. The listener is read at tap time, so
 * it can be set at any point before the first tap.
 */
package com.lornelio.malt.ui.homework.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.ui.vm.BGMusicViewModel;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class ImagFragment extends BaseEnjoyListFragment<BGMusicViewModel> implements OnClickPresenter<BGMusicViewModel> {
    private String mImgUrl;
    private MaltMediaMO mImage;
    private ArrayList<MaltMediaMO> imageList;
    private SimpleDraweeView mIvImage;
    /**
     * Position of this image in the list. It stays 0 when the arguments carry no "pos" entry,
     * because getInt falls back to the current value.
     */
    private int mIndex = 0;
    private OnImageClickListener onImageDetail;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fra_homework_image_detail, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mImage = (MaltMediaMO) bundle.getSerializable("image");
            imageList = (ArrayList<MaltMediaMO>) bundle.getSerializable("imgList");
            mIndex = bundle.getInt("pos",mIndex);
            // When arguments exist, the "image" entry must be present, since its URL is read
            // directly.
            mImgUrl = mImage.getUrl();
        }
        initView(rootView);
        return rootView;
    }


    public void setOnImageDetail(OnImageClickListener listener){
        this.onImageDetail = listener;
    }

    /**
     * Stores the image, the whole list and the index under the keys that onCreateView reads back.
     * Both objects go in as Serializable values.
     */
    public static ImagFragment newInstance(MaltMediaMO image,ArrayList<MaltMediaMO> imageList,int index) {

        Bundle args = new Bundle();
        args.putSerializable("image",image);
        args.putSerializable("imgList",imageList);
        args.putInt("pos",index);
        ImagFragment fragment = new ImagFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView(View view) {
        mIvImage = view.findViewById(R.id.img_view);
        mIvImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImageDetail != null){
                    // Reports this fragment's own index rather than anything from the clicked
                    // view, so the host can tell which page was tapped.
                    onImageDetail.onImageClick(mIndex);
                }
            }
        });

        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(getActivity());
        circularProgressDrawable.setStrokeWidth(9f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.setStrokeCap(Paint.Cap.ROUND);
        circularProgressDrawable.setColorSchemeColors(getResources().getColor(R.color.color_ccffffff));

        // The drawable only animates after start(). Fresco shows it as the progress image until
        // the picture arrives.
        circularProgressDrawable.start();
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources()).setProgressBarImage(circularProgressDrawable).build();
        mIvImage.setHierarchy(hierarchy);

        // TextUtils.isEmpty covers both null and "". In either case no load starts and only the
        // progress image stays set.
        if (!TextUtils.isEmpty(mImage.getUrl())){
            Logger2.debug("数据Url=",mImage.getUrl());
            // 长图模式
            if (mImage.height >= 4096){
                mIvImage.setImageURI(mImage.getUrl());
            }else{
                // For images under 4096 high, a resize query carrying the screen width is
                // appended. For example, on a 1080-wide screen the request is url +
                // "?x-oss-process=image/resize,s_1080".
                mIvImage.setImageURI(mImage.getUrl() + "?x-oss-process=image/resize,s_" + DensityUtils.screenWidth);
            }
        }

    }

    /**
     * Callback through which the host learns the index of a tapped image.
     */
    public interface OnImageClickListener {
        void onImageClick(int position);

    }

    @Override
    public void reLoadData() {

    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void loadMoreData(int currentPage) {

    }

    @Override
    public void onVisibleFragment() {

    }

    @Override
    public void onClick(View view, BGMusicViewModel item) {

    }
}
