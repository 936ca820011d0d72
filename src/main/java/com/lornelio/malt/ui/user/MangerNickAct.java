/*
 * Edits the user's nickname and saves it through the updateUser endpoint. onInit fills the field
 * from the current user with the cursor at the end, and the clear icon empties the field. The save
 * menu item calls onUpdateNick. Its callback updates and stores the local user and closes with
 * RESULT_OK only when the server accepts; otherwise the screen stays open with an error.
 */
package com.lornelio.malt.ui.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lornelio.malt.R;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.utils.ChineseAwareLengthFilter;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.user.UserStore;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.Map;

public class MangerNickAct extends BaseEnjoyActivity implements View.OnClickListener{
    private static final String TAG = "MangerNickAct";

    private EditText mEtNickname;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_mgn_nick);
        initLoadingView((LinearLayout)this.findViewById(com.lornelio.record.R.id.ll_loading));
        findViewById(R.id.iv_close).setOnClickListener(this);
        mEtNickname = findViewById(R.id.et_nickname);
        ChineseAwareLengthFilter filter = new ChineseAwareLengthFilter(40);
        // setFilters replaces the whole filter array, so this length filter with a limit of 40 is
        // the only one left on the field.
        mEtNickname.setFilters(new ChineseAwareLengthFilter[]{filter});
        String nickname = AndroidApp.getUserInfo().getNickname();
        if (!TextUtils.isEmpty(nickname)) {
            mEtNickname.setText(nickname);
            Editable edit = mEtNickname.getText();
            // Puts the cursor at the end of the filled-in nickname, so typing adds to it.
            mEtNickname.setSelection(edit.toString().length());
        }
        // 然后聚焦输入
        mEtNickname.requestFocus();
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.user_info_nick_title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save sends the request, but the method still passes every item to super, including save.
        if(item.getItemId() == R.id.menu_save) {
            onUpdateNick();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onRetryLoad() {

    }

    public void onUpdateNick() {
        final String nickname = mEtNickname.getText().toString();
        // Empty input shows tips_nick_name and sends nothing; a name of only spaces is not
        // rejected here.
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showDedupedResId(this, R.string.tips_nick_name);
            return;
        }

        showLoading();

        // The body carries the user's _id and the new name under "nickName"; on success the local
        // field that gets updated is nickname.
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", AndroidApp.getUserInfo()._id);
        params.put("nickName", nickname);

        onLifecycle(RetrofitClient.getInstance()
                .create(UserService.class)
                .updateUser(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse model) {
                        if (model != null && model.isCode00000000()) {
                            // The in-memory user changes only after the server reports success; it
                            // is then saved to UserStore and the screen closes with RESULT_OK. Any
                            // other response shows the error and keeps the screen open, and the
                            // loading view is hidden either way.
                            AndroidApp.getUserInfo().nickname = nickname;
                            UserStore.saveUser(AndroidApp.getUserInfo());
                            ToastUtils.showDeduped(MangerNickAct.this, "昵称更新成功");

                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showErrorMessage(model);
                        }
                        disLoading();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(MangerNickAct.this, e.getLocalizedMessage());
                        disLoading();
                    }
                })
        );
    }

    @Override
    public void onClick(View v) {
        // Empties the field and focuses it again; nothing is saved until the menu action.
        if (v.getId() == R.id.iv_close) {
            mEtNickname.getText().clear();
            mEtNickname.requestFocus();
        }
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
