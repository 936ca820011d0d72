/*
 * Shows one photo page with the grade's avatar and a five-column grid of the grade's students, and
 * records in mFeed who may see the photo. Students come from SchoolCache, or from a network
 * request whose result is then cached. mFeed holds the choice in four pieces that the methods keep
 * in step: allVisible, the students list, studentMap keyed by student id, and feed.visible.type.
 * Choosing the whole class clears all students. Checking a student ends whole-class mode.
 * Unchecking the last student returns to whole-class mode. onSelectedAllClass applies allVisible
 * to the views and the visible type after each change.
 */
package com.lornelio.malt.ui.photos;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.dahuo.sunflower.view.common.DefaultLoadMoreFooterView;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.VisibleEnum;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.StudentListMO;
import com.lornelio.malt.api.model.StudentMO;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.cache.SchoolCache;
import com.lornelio.malt.ui.vm.StudentVisibleViewModel;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.List;
import java.util.Map;

public class PhotoVisibleFragment extends BaseEnjoyListFragment<StudentVisibleViewModel> implements View.OnClickListener, OnClickPresenter<StudentVisibleViewModel> {

    private final static String TAG = "PhotoVisibleFragment";

    private Feed4BInfo mFeed;


    private GradeMO mGrade;

    private PhotoView mPhotoView;
    private ImageView mIvAvatar, mIvAvatarMask, mIvAvatarCheck;
    private TextView mIvVisibleTips;
    private LinearLayout mVisibleContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold a Feed4BInfo under feed_info_4b, as InnerAdapter supplies; the
        // no-argument newInstance does not provide one.
        mFeed = getExtraValue(Feed4BInfo.class, "feed_info_4b");
        mGrade = mFeed.grade;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_photo_visible, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPhotoView = view.findViewById(R.id.preview_image);
        mPhotoView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        mVisibleContainer = view.findViewById(R.id.visible_container);
        mIvAvatar = view.findViewById(R.id.iv_avatar);
        mIvAvatarMask = (ImageView) view.findViewById(R.id.iv_avatar_mask);
        mIvAvatarCheck = (ImageView) view.findViewById(R.id.iv_avatar_check);
        mIvVisibleTips = view.findViewById(R.id.tv_visible_tips);

        // The left view's padding centers a 40-unit item in one fifth of the screen width,
        // matching one grid column. For example, with screenWidth 1080 and dip2px returning 120,
        // the padding is (216 - 120) / 2 = 48.
        view.findViewById(R.id.view_left).setPadding((DensityUtils.screenWidth / 5 - DensityUtils.dip2px(getActivity(), 40.0F)) / 2, 0, 0, 0);

        initList(view);
        mVisibleContainer.setOnClickListener(this);

        // The mask starts selected, and onSelectedAllClass below then sets it from
        // mFeed.allVisible.
        mIvAvatarMask.setSelected(true);

        updateUI();
        updateVisibleUI();
        // This must follow initList, because onSelectedAllClass walks and notifies mAdapter. The
        // list is still empty at this point, so only the flags and views change.
        onSelectedAllClass();

        // Loading comes last so the fetched rows go into an adapter that already exists.
        reLoadData();

    }

    private void updateUI() {
        com.lornelio.malt.databinding.ImageBindingAdapter.setImageGlide(mPhotoView, mFeed.media.path);
        com.lornelio.malt.databinding.ImageBindingAdapter.setImageUrl(mIvAvatar, mGrade.avatar);
    }

    private void initList(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(com.lornelio.record.R.id.recycler_view);

        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 5);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new BaseWrapperRecyclerAdapter<StudentVisibleViewModel>() {
        };

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreFooterView(new DefaultLoadMoreFooterView(getActivity()));
        mAdapter.setOnClickPresenter(this);
    }

    public static PhotoVisibleFragment newInstance(Bundle bundle) {
        PhotoVisibleFragment fragment = new PhotoVisibleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static PhotoVisibleFragment newInstance() {
        return new PhotoVisibleFragment();
    }

    @Override
    public void reLoadData() {
        // SchoolCache.getStudents must return a non-null list. An empty list counts as a cache
        // miss and triggers a request.
        List<StudentMO> students = SchoolCache.getStudents(mGrade.id);
        if (students.size() > 0) {
            onUpdateData(students);
        } else {
            Map<String, Object> params = new ArrayMap<>();
            params.put("gradeId", mGrade.id);
            params.put("finish", false);
            // The request runs on the io scheduler, and its callback runs on the main thread,
            // where the adapter is touched.
            onLifecycle(RetrofitClient.getInstance()
                    .create(MaltApiService2.class)
                    .getGradeStudentList(RequestParams.toRequestBody(params))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribeWith(new ResponseCallback<CommonResult<StudentListMO>>() {
                        @Override
                        public void onSuccess(CommonResult<StudentListMO> result) {
                            dismissLoading();
                            if (result != null && result.model != null && result.isSuccessCode()) {
                                // Caching the list lets other pages of the same grade skip the
                                // request after the cache was cleared on entry.
                                SchoolCache.putStudents(mGrade.id, result.model.getStudents());
                                onUpdateData(result.model.getStudents());
                            } else {
                                showErrorMessage(result);
                            }

                            dismissLoading();
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            // On failure only a toast is shown, and the grid keeps whatever it
                            // held.
                            ToastUtils.showDeduped(getActivity(), t.getLocalizedMessage());
                            dismissLoading();
                        }
                    })
            );
        }
    }

    private void onUpdateData(List<StudentMO> studentMOList) {
        if (studentMOList != null) {
            mAdapter.clear();
            for (StudentMO item : studentMOList) {
                StudentVisibleViewModel vm = new StudentVisibleViewModel(item);
                // Check marks are rebuilt from studentMap, so a recreated page or reload shows the
                // students already chosen for this photo.
                vm.visible.set(mFeed.studentMap.containsKey(item.id));
                mAdapter.add(vm, false);
            }

            // One notifyDataSetChanged after the loop refreshes the whole grid.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The full list arrives in one response, so no further pages are loaded.
     */
    @Override
    public void loadMoreData(int index) {

    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void onVisibleFragment() {

    }

    @Override
    public void onClick(View v, StudentVisibleViewModel item) {
        // The tapped student is toggled and then added to or removed from both the list and the
        // map, so the two stay in step.
        item.visible.set(!item.visible.get());
        if (item.visible.get()) {
            mFeed.students.add(item.student);
            mFeed.studentMap.put(item.student.id, item.student);
        } else {
            mFeed.students.remove(item.student);
            mFeed.studentMap.remove(item.student.id);
        }

        if (!item.visible.get()) {
            // If no row is still checked, the feed falls back to whole-class visibility. Otherwise
            // it would have no target, and the activity would refuse to leave the page.
            boolean isAllClose = true;
            for (StudentVisibleViewModel mo : mAdapter.getList()) {
                if (mo.visible.get()) {
                    isAllClose = false;
                    break;
                }
            }

            if (isAllClose) {
                mFeed.students.clear();
                mFeed.studentMap.clear();

                for (StudentVisibleViewModel mo : mAdapter.getList()) {
                    mo.visible.set(false);
                }

                mFeed.allVisible = true;
                mIvAvatarMask.setSelected(true);
            }
        } else {
            // Checking any student ends whole-class mode.
            if (mFeed.allVisible) {
                mFeed.allVisible = false;
                mIvAvatarMask.setSelected(false);
            }
        }
        onSelectedAllClass();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.visible_container) {
            // The whole-class toggle works only after students are loaded. Turning it off leaves
            // no student chosen until one is tapped.
            if (mAdapter.getList().size() > 0) {
                mFeed.allVisible = !mFeed.allVisible;
                mIvAvatarMask.setSelected(mFeed.allVisible);
                onSelectedAllClass();
            }
        }
    }

    private void onSelectedAllClass() {
        // Whole-class mode clears every student choice, so a feed never has allVisible set
        // together with a student list.
        if (mFeed.allVisible) {
            mIvAvatarMask.setSelected(true);
            mIvAvatarCheck.setVisibility(View.VISIBLE);
            mFeed.feed.visible.type = VisibleEnum.VISIBLE_CLASSES.code;
            mFeed.students.clear();
            mFeed.studentMap.clear();
            for (StudentVisibleViewModel mo : mAdapter.getList()) {
                mo.visible.set(false);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            mIvAvatarMask.setSelected(false);
            mIvAvatarCheck.setVisibility(View.GONE);
            mFeed.feed.visible.type = VisibleEnum.VISIBLE_STUDENTS.code;
            mAdapter.notifyDataSetChanged();
        }

        updateVisibleUI();
    }

    /**
     * The tips text names the whole grade or the chosen students, following allVisible.
     */
    private void updateVisibleUI() {
        if (mFeed.allVisible) {
            mIvVisibleTips.setText(R.string.gradle_visible_label);
        } else {
            mIvVisibleTips.setText(R.string.student_visible_label);
        }
    }

}
