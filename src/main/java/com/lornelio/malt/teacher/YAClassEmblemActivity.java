/*
 * Lets the user pick an image for a grade or school emblem and returns it to the caller through
 * setResult. An emblem from the server list comes back as the "IMAGE_URL" extra, and a cropped
 * camera or gallery photo comes back as the "IMAGE_PATH" extra. The "GRADE_OR_SCHOOL_EMBLEM_TYPE"
 * extra decides which list is requested and which title is shown. onInit reads that type before it
 * builds the views and data, because both the title and the loading choice depend on it. A loading
 * view is shown before the request and is dismissed when the request either succeeds or fails.
 */
package com.lornelio.malt.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.QueryLimits;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradeEmblemMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.service.UserCenterApi;
import com.lornelio.malt.ui.adapter.ClassEmblemAdapter;
import com.lornelio.malt.utils.PictureSelectHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/school/emblem")
public class YAClassEmblemActivity extends BaseEnjoyActivity implements View.OnClickListener {
    private static final String TAG = "YAClassEmblemActivity";

    private Context mContext;
    public RefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    private ClassEmblemAdapter adapter;
    /**
     * The adapter wraps this list, and results from the server are appended to it, not swapped in.
     */
    private List<GradeEmblemMO> mList = new ArrayList<>();
    private View mFootView;

    private String mType;

    public TextView tvCamera;
    public TextView tvSelectPhoto;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_grade_emblem);
        mContext = this;
        Intent intent = getIntent();
        // mType must be read before initView and initData run, because initData chooses the
        // request from it and getToolbarTitle depends on it too.
        mType = intent.getStringExtra("GRADE_OR_SCHOOL_EMBLEM_TYPE");

        initView();
        initData();
    }

    @Override
    public String getToolbarTitle() {
        // Any type other than "GRADE_EMBLEM" or "SCHOOL_EMBLEM", including a missing extra, gives
        // an empty title.
        if ("GRADE_EMBLEM".equals(mType)) {
            return getString(R.string.act_title_grade_emblem);
        } else if ("SCHOOL_EMBLEM".equals(mType)) {
            return getString(R.string.act_title_school_emblem);
        } else {
            return "";
        }
    }

    private void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.swipe_target);
        tvCamera = findViewById(R.id.tv_camera);
        tvSelectPhoto = findViewById(R.id.tv_select_photo);

        tvCamera.setOnClickListener(this);
        tvSelectPhoto.setOnClickListener(this);
    }

    private void initData() {
        adapter = new ClassEmblemAdapter(mContext, R.layout.item_grade_emble, mList);
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);
        adapter.setOnItemClick(new ClassEmblemAdapter.OnEmblemClickListener() {
            // Tapping an emblem ends the activity at once, with RESULT_OK and the badge URL as
            // "IMAGE_URL".
            @Override
            public void onEmblemClick(int position, GradeEmblemMO.BadgeListBean bean) {
                Intent intent = new Intent();
                intent.putExtra("IMAGE_URL", bean.getBadgeUrl());
                setResult(RESULT_OK, intent);
                finish();
            }
        }, mType);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        // Pull-to-refresh and load-more are both turned off, so each list is loaded only once,
        // here in initData.
        mRefreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        mRefreshLayout.setEnableLoadMore(false);//是否启用上啦加载功能
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The loading view is shown before the request goes out. Only the two request callbacks
        // dismiss it.
        showLoading(QueryLimits.MAX_COUNT);//显示加载布局
        // The type picks which endpoint is called. An unknown type sends no request.
        if ("GRADE_EMBLEM".equals(mType)) {
            loadGradeData();
        } else if ("SCHOOL_EMBLEM".equals(mType)) {
            loadSchoolData();
        }
    }

    /**
     * Posts an empty parameter map to the school-emblem endpoint. The response is delivered on the
     * main thread and tied to this activity through onLifecycle.
     */
    private void loadSchoolData() {
        ArrayMap<String, Object> map = new ArrayMap<>();
        onLifecycle(RetrofitClient.getInstance().create(UserCenterApi.class).getSchoolEmblems(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<GradeEmblemMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<GradeEmblemMO>> result) {
                        dismissLoading();//取消加载布局显示
                        // A successful result with a non-null model is appended to mList and
                        // handed to the adapter. A successful result with a null model shows
                        // nothing new and no toast.
                        if (result != null && result.isSuccessCode()) {
                            if (result.model != null) {
                                mList.addAll(result.model);
                                adapter.setNewData(mList);
                            }
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(mContext, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "获取数据失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissLoading();//取消加载布局显示
                        // A network or parsing failure shows the throwable's localized message in
                        // a toast.
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Works the same way as loadSchoolData but calls the grade-emblem endpoint, and the result
     * handling is identical.
     */
    private void loadGradeData() {
        ArrayMap<String, Object> map = new ArrayMap<>();
        onLifecycle(RetrofitClient.getInstance().create(UserCenterApi.class).getGradeEmblems(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<GradeEmblemMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<GradeEmblemMO>> result) {
                        dismissLoading();//取消加载布局显示
                        if (result != null && result.isSuccessCode()) {
                            if (result.model != null) {
                                mList.addAll(result.model);
                                adapter.setNewData(mList);
                            }
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(mContext, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "获取数据失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissLoading();//取消加载布局显示
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_camera:
                PictureSelectHelper.cropSingleImageFromCamera(this);
                break;
            case R.id.tv_select_photo:
                PictureSelectHelper.cropSingleImageFromGallery(this);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 188 that come back with data and RESULT_OK are handled.
        // Anything else is ignored, and the activity stays open.
        if (requestCode == 188) {
            if (data != null) {
                if (resultCode == RESULT_OK) {
                    List<MaltMediaMO> list = PictureHelper.obtainMultipleResult(data);
                    // An empty or missing selection returns without a result. Otherwise only the
                    // first item's crop path is used.
                    if (list == null || list.size() <= 0) {
                        return;
                    }
                    String cropIamge = list.get(0).getCutPath();
                    if (!cropIamge.startsWith("file:")) {
                        cropIamge = "file://" + cropIamge;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("IMAGE_PATH", cropIamge);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
