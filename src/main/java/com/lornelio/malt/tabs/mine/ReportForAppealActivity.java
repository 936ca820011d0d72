/*
 * Shows the result of a report handled against the logged-in user and lets them start an appeal.
 * The report number comes from an intent extra or, when opened by a link, from the link's reportNo
 * parameter. onInit fills the user header and fetches the report detail. A successful reply builds
 * the notice text and status label and may disable the appeal button. The appeal button opens
 * FeedReportActivity for a result, and a RESULT_OK reply triggers a fresh fetch.
 */
package com.lornelio.malt.tabs.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.ReportMo;
import com.lornelio.malt.api.service.ReportApi;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.databinding.ActReportAppealLayoutBinding;
import com.lornelio.malt.ui.feed.FeedReportActivity;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.HashMap;
import java.util.Map;

public class ReportForAppealActivity extends BaseEnjoyActivity implements View.OnClickListener {

    /**
     * Holds the same key as the literal used for the extra in onInit and startActivity.
     */
    public static final String REPORT_KEY = "report_no";

    private static final String TAG = ReportForAppealActivity.class.getSimpleName();

    ActReportAppealLayoutBinding mBinding;
    private ReportMo mReportMo;
    private String mReportNo;

    /**
     * Matched in onActivityResult to recognise the return from the appeal screen.
     */
    public static final int REQUEST_APPEAL = 10001;

    @Override
    public void onInit(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_report_appeal_layout);
        super.initLoadingView(mBinding.llReportAppealContent);

        mReportNo = getIntent().getStringExtra("report_no");

        // This runs after the extra is read, so a link's parameter replaces it. A link without
        // reportNo yields null, which the emptiness check below turns into finish().
        onInitScheme();

        DUserInfo duserInfo = AndroidApp.getUserInfo();

        Glide.with(this).load(duserInfo.getAvatar()).placeholder(R.color.color_F7F7F7)
                .error(R.color.color_F7F7F7).into(mBinding.civReportUserIcon);
        mBinding.tvReportUserName.setText(duserInfo.nickname);
        mBinding.llReportBack.setOnClickListener(this);
        mBinding.tvReportAppeal.setOnClickListener(this);

        // A null or empty number closes the screen without sending any request. The header above
        // is still filled first.
        if (TextUtils.isEmpty(mReportNo)) {
            finish();
            return;
        }

        showLoading();
        getReportDetail();
    }

    // 通过链接打开时，从链接参数中读取举报单号
    private void onInitScheme() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                mReportNo = data.getQueryParameter("reportNo");
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_report_back:
                finish();
                break;
            case R.id.tv_report_appeal:
                // Taps are ignored until a detail has loaded. The appeal uses the number the query
                // was made with, not the number in the reply.
                if (mReportMo == null) {
                    return;
                }
                String reportNo = mReportNo;
                if (!TextUtils.isEmpty(reportNo)) {
                    Intent intent = new Intent(ReportForAppealActivity.this, FeedReportActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "APPEAL");
                    bundle.putString("targetId", reportNo);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQUEST_APPEAL);
                }

                break;
        }
    }

    public static void startActivity(Context context, String reportNo) {
        Intent intent = new Intent();
        intent.setClass(context, ReportForAppealActivity.class);
        intent.putExtra("report_no", reportNo);
        context.startActivity(intent);
    }

    /**
     * Runs on entry and again after a successful appeal, sending reportNo as the only request
     * field. The reply is observed on the main thread via ioToMain.
     */
    public void getReportDetail() {

        Map<String, Object> map = new HashMap<>();
        map.put("reportNo", mReportNo);

        onLifecycle(RetrofitClient.getInstance().create(ReportApi.class)
                .queryReportDetail(map)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<ReportMo>>() {
                    @Override
                    public void onSuccess(CommonResult<ReportMo> rst) {
                        disLoading();
                        if (rst != null && rst.isSuccessCode() && rst.model != null) {
                            mReportMo = rst.model;
                            if (mReportMo != null) {
                                // Non-empty parts get '#' markers, and every '#' is stripped
                                // afterwards. Example: content "A", type "B" and an empty cont
                                // give "你的#A#涉嫌#B#经核实已被…", which becomes "你的A涉嫌B经核实已被…". Any '#'
                                // inside the server text is removed as well.
                                String content = TextUtils.isEmpty(mReportMo.getContent()) ? "" : ("#" + mReportMo.getContent());
                                String reportType = TextUtils.isEmpty(mReportMo.getReportype()) ? "" : ("#" + mReportMo.getReportype());
                                String reportCont = TextUtils.isEmpty(mReportMo.getReportCont()) ? "" : ("##" + mReportMo.getReportCont());
                                String disableTime = TextUtils.isEmpty(mReportMo.getDisableTime()) ? "" : ("" + mReportMo.getDisableTime());
                                String result = "";
                                String finTime = "";
                                // Only the "disabled" result fills the penalty word and adds a
                                // time line; any other result leaves both empty.
                                if ("disabled".equals(mReportMo.getResult())) {
                                    result = "禁言";
                                    finTime = "禁言时间：" + disableTime + "\n";
                                }

                                String content_head = "你的" + content + "#涉嫌" + reportType + reportCont + "#经核实已被" + result + "处理。期间不可以使用任何发布、发表、聊天、回复等相关功能。\n";
                                String content_all = content_head + finTime + "如有疑问请联系示例客服：0000-00000000";

                                String htmlText = content_all.replaceAll("#", "");

                                mBinding.tvReportContent.setText(htmlText);

                                mBinding.tvReportNo.setText("举报单号：" + (TextUtils.isEmpty(mReportMo.getReportNo()) ? "暂无" : mReportMo.getReportNo()));

                                // setClickable(false) after setOnClickListener stops taps. Nothing
                                // in this class makes the button clickable again.
                                if ("process".equals(mReportMo.getStatus()) || "forbidden".equals(mReportMo.getStatus())) {
                                    mBinding.tvReportAppeal.setTextColor(getResources().getColor(R.color.color_ccc));
                                    mBinding.tvReportAppeal.setClickable(false);
                                }

                                // getReportStatus turns unknown codes into an empty label.
                                if (!TextUtils.isEmpty(mReportMo.getStatus())) {
                                    mBinding.tvReportStatus.setText(getReportStatus(mReportMo.getStatus()));
                                }
                            } else {
                                Logger2.log(TAG, "success but data is null - call to socket");
                            }
                        } else {
                            // The server's own message is preferred; a generic retry prompt is
                            // used otherwise.
                            if (rst != null && !TextUtils.isEmpty(rst.msgInfo)) {
                                ToastUtils.showDeduped(ReportForAppealActivity.this, rst.msgInfo);
                            } else {
                                ToastUtils.showDeduped(ReportForAppealActivity.this, "获取数据异常，请重试~");
                            }
                        }
                    }

                    // Errors hide the loading view and show a retry message.
                    @Override
                    public void onError(Throwable e) {
                        disLoading();
                        ToastUtils.showDeduped(ReportForAppealActivity.this, "获取数据异常，请重试~");
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the appeal screen refreshes; a cancel leaves the shown
        // detail as it is.
        if (requestCode == REQUEST_APPEAL && resultCode == Activity.RESULT_OK) {
            getReportDetail();
        }
    }

    /**
     * Maps the three known status codes to labels and returns "" for any other code. A switch on a
     * null String throws, so callers pass a non-empty status.
     */
    private String getReportStatus(String status) {
        String str = "";
        switch (status) {
            case "process":
                str = "申诉处理中";
                break;
            case "forbidden":
                str = "禁止申诉";
                break;
            case "rejected":
                str = "申诉被拒绝";
                break;
            default:
                break;
        }
        return str;
    }


}
