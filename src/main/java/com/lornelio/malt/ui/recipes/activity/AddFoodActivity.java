/*
 * Shows a form for adding one food item, with a name, a quantity text and an optional single
 * photo, and sends it to FeedApi.addFood. onInit binds the views, registers with EventBus, and
 * gives both text fields a length cap, placeholder toggling and a space/newline filter. A picked
 * photo goes from onActivityResult to MediaUploadTask. Sticky HomeworkEvent codes received by
 * onEvent then drive the loading view, the hasPirture flag and the shown image. save either
 * finishes or restarts the form, and leaving with unsaved input asks for confirmation first.
 */
package com.lornelio.malt.ui.recipes.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.dialogs.ImagePreviewDialog;
import com.lornelio.malt.events.HomeworkEvent;
import com.lornelio.malt.events.RefreshFoodEvent;
import com.lornelio.malt.tasks.MediaUploadTask;
import com.lornelio.malt.ui.photos.SelectPhotosOrVideoAct;
import com.lornelio.malt.utils.PictureSelectHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.PhotoPickerDialog;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.RepeatGuard;
import com.luck.picture.lib.PictureHelper;
import com.luck.picture.lib.PictureSelector;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddFoodActivity extends BaseEnjoyActivity implements PhotoPickerDialog.PhotoPickerListener {

    @BindView(R.id.et_food_name)
    EditText etFoodName;
    @BindView(R.id.iv_food_picture)
    ImageView ivFoodPicture;
    @BindView(R.id.et_food_quantity)
    EditText etFoodQuantity;
    @BindView(R.id.et_food_name_placeholder)
    TextView etFoodNamePlaceHolder;
    @BindView(R.id.et_food_quantity_placeholder)
    TextView etFoodQuantityPlaceholder;
    @BindView(R.id.iv_food_picture_placeholder)
    ImageView ivFoodPicturePlaceholder;

    /**
     * Each album result replaces this list as a whole; only index 0 is ever shown, previewed or
     * sent.
     */
    private List<MaltMediaMO> mSelectedImages = new ArrayList<>();
    /**
     * Only onEvent changes it: it is set when a picture is shown and cleared on code 4444. Its
     * value is handed to PhotoPickerDialog.
     */
    private boolean hasPirture;
    private long mSchoolId;

    /**
     * The "schoolId" key must match the one onInit reads back through getExtraValue.
     */
    public static void start(Context context, long mSchoolId) {
        Bundle bundle = new Bundle();
        bundle.putLong("schoolId", mSchoolId);
        RouteUtils.startActivity(context, AddFoodActivity.class, bundle);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        // Order matters: the layout must be set before ButterKnife.bind finds the views, and bind
        // must run before the listeners below use the fields.
        setContentView(R.layout.activity_add_food);
        initLoadingView((LinearLayout) findViewById(com.lornelio.record.R.id.ll_loading));
        ButterKnife.bind(this);
        // Registering here, paired with unregistering in onDestroy, is what lets sticky
        // HomeworkEvents reach onEvent.
        EventBus.getDefault().register(this);

        etFoodName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Text longer than 34 characters after trimming is cut back to its first 34, with
                // the cursor at the end; e.g. pasting 40 characters leaves 34. The setText call
                // fires this watcher again, but the text is then short enough to stop.
                if (s.toString().trim().length() > 34) {
                    etFoodName.setText(s.toString().substring(0, 34));
                    etFoodName.setSelection(34);
                    ToastUtils.showDeduped(context, "您最多能输入34个字");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // The placeholder hides on focus and reappears on blur only if the field is still empty,
        // so it never covers typed text.
        etFoodName.setOnFocusChangeListener((view, b) -> {
            if (b) { // 获得焦点
                etFoodNamePlaceHolder.setVisibility(View.GONE);
            } else { // 失去焦点
                if (etFoodName.getText().length() == 0) {
                    etFoodNamePlaceHolder.setVisibility(View.VISIBLE);
                }
            }
        });

        setEditTextInputSpace(etFoodName);


        etFoodQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Same rule as the name field, with a 30-character cap.
                if (s.toString().trim().length() > 30) {
                    etFoodQuantity.setText(s.toString().substring(0, 30));
                    etFoodQuantity.setSelection(30);
                    ToastUtils.showDeduped(context, "您最多能输入30个字");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        etFoodQuantity.setOnFocusChangeListener((view, b) -> {
            if (b) { // 获得焦点
                etFoodQuantityPlaceholder.setVisibility(View.GONE);
            } else { // 失去焦点
                if (etFoodQuantity.getText().length() == 0) {
                    etFoodQuantityPlaceholder.setVisibility(View.VISIBLE);
                }
            }
        });
        setEditTextInputSpace(etFoodQuantity);
        mSchoolId = getExtraValue(Long.class, "schoolId");
    }

    /**
     * 禁止EditText输入空格和换行
     */
    public static void setEditTextInputSpace(EditText editText) {
        // Returning "" drops the inserted text, and null keeps it. The whole inserted chunk is
        // compared, so only an insertion that is exactly one space or one newline matches.
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ") || source.toString().contentEquals("\n")) return "";
                return null;
            }
        };

        // setFilters replaces the field's whole filter array, so any filter set on it earlier is
        // dropped.
        editText.setFilters(new InputFilter[]{filter});
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The refresh event is posted before the content check, so it goes out even when the exit
        // dialog is then cancelled. Returning true keeps the item handled while the dialog is
        // open.
        EventBus.getDefault().post(new RefreshFoodEvent());
        if (hasContent()) {
            showExitHint();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Any non-empty name, any non-empty quantity or any selected image counts as unsaved input.
     */
    private boolean hasContent() {
        if (!TextUtils.isEmpty(etFoodName.getText().toString())) {
            return true;
        }
        if (!TextUtils.isEmpty(etFoodQuantity.getText().toString())) {
            return true;
        }
        if (mSelectedImages != null && mSelectedImages.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new RefreshFoodEvent());
        if (hasContent()) {
            showExitHint();
        } else {
            super.onBackPressed();
        }
    }

    private void showExitHint() {
        CenterCommDialog dialog = new CenterCommDialog(this);
        dialog.showConfirmDialog("有内容未编辑\n" +
                "确定放弃当前编辑么？", "", "取消", "放弃");
        dialog.setListener(new CenterCommDialog.CenterCommListener() {
            @Override
            public void onClick(int which) {
                // Only which == 1 closes the screen; every choice dismisses the dialog.
                if (which == 1) {
                    AddFoodActivity.this.finish();
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code onAlbum passes, so only album results are handled here.
        if (requestCode == 188) {
            if (data != null && resultCode == RESULT_OK) {
                // The previous selection is overwritten. An empty result shows a toast and starts
                // no upload. The image on screen changes only when onEvent later receives code
                // 8888.
                mSelectedImages = PictureHelper.obtainMultipleResult(data);
                if (mSelectedImages == null || mSelectedImages.size() == 0) {
                    ToastUtils.showDeduped(context, "请重新选择");
                    return;
                }
                MediaUploadTask.submitUploads("feeds-recipes", mSelectedImages);
            }
        }

    }

    @OnClick({R.id.iv_food_picture_placeholder, R.id.fl_select_photo, com.lornelio.malt.biz.R.id.tv_save, R.id.tv_save_and_next, R.id.space})
    public void onViewClicked(View view) {
        // RepeatGuard drops a click that repeats on the same view id, before any branch runs.
        if (RepeatGuard.isRepeatedClickOf(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_food_picture_placeholder:
            case R.id.fl_select_photo:
                new PhotoPickerDialog(this).showPickerDialog(this, hasPirture);
                break;

            case com.lornelio.malt.biz.R.id.tv_save:
                //保存
                save(false);
                break;

            case R.id.tv_save_and_next:
                //保存并新建
                save(true);
                break;
            // Tapping the space view hides the soft keyboard, using that view's window token.
            case R.id.space:
                hideKeyboard(view);
                break;
        }
    }

    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Delivered on the main thread. Because it is sticky, an event posted before registration is
     * still handed over once onInit registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(HomeworkEvent event) {

        switch (event.eventType) {
            // Code 0 shows loading. 4444 clears the picture flag and shows a retry toast. 8888
            // shows the first selected image. Any other code changes nothing, but its event is
            // still removed below.
            case 0:
                showLoading();
                break;
            case 4444:
                hasPirture = false;
                disLoading();
                ToastUtils.showDeduped(this, "上传失败,请重新选择");
                break;

            case 8888:
                if (mSelectedImages == null || mSelectedImages.size() == 0) {
                    break;
                }
                hasPirture = true;
                ivFoodPicturePlaceholder.setVisibility(View.GONE);
                // An event that arrives while this form has no selected image is ignored above.
                Glide.with(AddFoodActivity.this).load(mSelectedImages.get(0).getUrl()).into(ivFoodPicture);
                disLoading();
                break;
        }
        // Removing the sticky event stops it from being delivered again to a later subscriber,
        // such as the fresh form that save(true) starts.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * isSave true means save and then open a new empty form; false means save and close. The name
     * is the only required field. The unit may be empty, and a photo is sent only when an image is
     * selected.
     */
    private void save(boolean isSave) {
        if (TextUtils.isEmpty(etFoodName.getText().toString())) {
            ToastUtils.showDeduped(this, "请填写食物名称");
            return;
        }
        showLoading(false);
        Map<String, Object> map = new ArrayMap<>();
        map.put("schoolId", mSchoolId);
        map.put("name", etFoodName.getText().toString());
        map.put("unit", etFoodQuantity.getText().toString());
        if (mSelectedImages != null && mSelectedImages.size() > 0)
            map.put("photo", mSelectedImages.get(0).getUrl());
        // The request runs off the main thread and its callback on the main thread, and the
        // subscription is handed to onLifecycle.
        onLifecycle(RetrofitClient.getInstance()
                .create(FeedApi.class)
                .addFood(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Object>>() {
                    @Override
                    public void onSuccess(CommonResult<Object> stringCommonResult) {
                        dismissLoading();
                        // A null result or a non-success code keeps the form open. It shows the
                        // server's msgInfo, or a generic retry toast when there is none.
                        if (stringCommonResult == null || !stringCommonResult.isSuccessCode()) {
                            if (stringCommonResult != null && !TextUtils.isEmpty(stringCommonResult.msgInfo)) {
                                ToastUtils.showDeduped(context, stringCommonResult.msgInfo);
                            } else {
                                ToastUtils.showDeduped(context, "失败，请重试~");
                            }
                        } else {
                            // On success with isSave, a new AddFoodActivity for the same school
                            // starts before this one finishes; otherwise RefreshFoodEvent is
                            // posted. Either way this screen closes.
                            if (isSave) {
                                AddFoodActivity.start(AddFoodActivity.this, mSchoolId);
                            } else {
                                EventBus.getDefault().post(new RefreshFoodEvent());
                            }
                            AddFoodActivity.this.finish();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // A failed request shows the throwable's localized message and leaves the
                        // form open for another try.
                        ToastUtils.showDeduped(context, throwable.getLocalizedMessage());
                        dismissLoading();
                    }
                }));
    }

    @Override
    public void onCamera() {
        PictureSelectHelper.captureMultiImages(this, null, 1);
    }

    @Override
    public void onAlbum() {
        Bundle bundle = new Bundle();
        // These extras ask for a selection of at most one photo. Request code 188 routes the
        // result back to onActivityResult.
        bundle.putBoolean("model_bool_key", true);
        bundle.putInt("photo_select_type", 1);
        bundle.putInt("photo_select_max_size", 1);
        bundle.putBoolean("DISABLE_SELECT_ALL", true);
        RouteUtils.startActivityForResult(this, SelectPhotosOrVideoAct.class, bundle, 188);
    }

    @Override
    public void onView() {
        // With no selection there is nothing to preview, so the call does nothing.
        if (mSelectedImages == null || mSelectedImages.size() == 0) {
            return;
        }
        ImagePreviewDialog.getInstance().showPicturePreview(mSelectedImages.get(0).getUrl(), this, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register in onInit, so the bus stops delivering to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getPageName() {
        return "添加食物";
    }

    @Override
    public String getToolbarTitle() {
        return "添加食物";
    }
}
