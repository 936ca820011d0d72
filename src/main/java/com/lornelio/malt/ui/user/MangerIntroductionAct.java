/*
 * Edits the user's introduction (the summary field) with a 100-unit input limit and a label
 * showing how many units are left, then saves it to the server and the local store. onInit fills
 * the field from the current user's summary and adds a watcher that updates the label. The
 * complete button calls onUpdateSummary. Its success callback updates the in-memory user, saves
 * it, returns RESULT_OK and posts UpdateIntrodEvent.
 */
package com.lornelio.malt.ui.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.events.UpdateIntrodEvent;
import com.lornelio.malt.utils.LengthInputFilter2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.user.UserStore;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.views.LoadingButton;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MangerIntroductionAct extends BaseEnjoyActivity implements View.OnClickListener {
    private static final String TAG = "MangerIntroductionAct";
    /**
     * Shared by the input filter and the remaining-count label, so changing it changes both.
     */
    private static final int MAX_SIZE = 100;

    private EditText mEtIntroduction;
    private LoadingButton mLdBtnComplete;
    private TextView mTvInputSize;

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_mgn_introduction);
        initLoadingView((LinearLayout) this.findViewById(com.lornelio.record.R.id.ll_loading));
        mEtIntroduction = findViewById(R.id.et_introduction);
        mLdBtnComplete = findViewById(R.id.loadbtn_mgn_introdu_complete);
        mTvInputSize = findViewById(R.id.tv_introduction_input_size);
        LengthInputFilter2 filter2 = new LengthInputFilter2(MAX_SIZE);
        // setFilters replaces the whole filter array, so any filters declared in the layout no
        // longer apply.
        mEtIntroduction.setFilters(new LengthInputFilter2[]{filter2});
        String summary = AndroidApp.getUserInfo().getSummary();
        int curLength = 0;
        if (!TextUtils.isEmpty(summary)) {
            mEtIntroduction.setText(summary);
            // Measured after setText, which runs the filters, so the count reflects the text the
            // field actually holds; the cursor is then moved to its end.
            curLength = mEtIntroduction.getText().toString().length();
            mEtIntroduction.setSelection(curLength);
        }
        // 然后聚焦输入
        mEtIntroduction.requestFocus();
        mLdBtnComplete.setOnClickListener(this);

        // Initial label is MAX_SIZE minus the current length: an existing 30-character summary
        // shows 70 and an empty one shows 100.
        mTvInputSize.setText(String.format("%d", MAX_SIZE - curLength));
        mEtIntroduction.addTextChangedListener(new TextWatcher() {
            CharSequence beforeText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps a reference to the sequence passed in, not a copy of its contents.
                beforeText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Label is MAX_SIZE minus the length of the sequence kept in beforeTextChanged. At
                // 0 or below the label is hidden rather than showing zero or a negative number,
                // and any positive value shows it again.
                int leftSize = MAX_SIZE - beforeText.length();
                mTvInputSize.setText(String.format("%d", leftSize));
                if (leftSize <= 0) {
                    mTvInputSize.setVisibility(View.GONE);
                } else {
                    mTvInputSize.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.user_info_introduction_title);
    }

    @Override
    public void onRetryLoad() {

    }

    public void onUpdateSummary() {
        String summary = mEtIntroduction.getText().toString();
        // An empty field shows a toast and sends nothing, so the summary cannot be cleared from
        // this screen.
        if (TextUtils.isEmpty(summary)) {
            ToastUtils.showDedupedResId(this, R.string.tips_introduction);
            return;
        }

        // Both the button's own loading state and the page loading view are started; each callback
        // path below ends both.
        mLdBtnComplete.startLoading();
        showLoading();

        Map<String, Object> params = new ArrayMap<>();
        params.put("id", AndroidApp.getUserInfo()._id);
        params.put("summary", summary);
        onLifecycle(RetrofitClient.getInstance()
                .create(UserService.class)
                .updateUser(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse model) {
                        if (model != null && model.isCode00000000()) {
                            mLdBtnComplete.finishLoading(true);
                            // The local copy changes only after the server accepts. The result is
                            // set and finish() is called, and UpdateIntrodEvent is posted
                            // afterwards from the same callback.
                            AndroidApp.getUserInfo().summary = summary;
                            UserStore.saveUser(AndroidApp.getUserInfo());
                            ToastUtils.showDeduped(MangerIntroductionAct.this, "简介修改成功");

                            setResult(RESULT_OK);
                            finish();

                            EventBus.getDefault().post(new UpdateIntrodEvent());
                        } else {
                            // On a rejected response the button finishes with false and the text
                            // stays in the field, so the user can retry.
                            showErrorMessage(model);
                            mLdBtnComplete.finishLoading(false);
                        }
                        disLoading();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(MangerIntroductionAct.this, e.getLocalizedMessage());
                        mLdBtnComplete.finishLoading(false);
                        disLoading();
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.loadbtn_mgn_introdu_complete) {
            onUpdateSummary();
        }
    }
}
