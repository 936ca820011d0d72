/*
 * Sets up the empty view and its action button, and supplies the publish and remind actions for
 * the album screen. With mType 0, the tip and button depend on mIsPublish: uploading is offered
 * when it is set, and asking for a post otherwise. Any other type shows the grade tip, with
 * mEmptyTxt embedded when present, plus the ask button. onPublishFeed acts only for type 0.
 * onReminderUpdate sends mOwnerId as a baby id or a grade id, each to a different service.
 */
package com.lornelio.malt.teacher;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.publish.PublishStep2Act;
import com.lornelio.malt.api.model.OrganizationDTO;
import com.lornelio.malt.ui.baby.PublisherCache;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.sdk.AppSdk;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;

import java.util.Map;

/**
 * Shows the album of an owner with the empty view and reminder actions of the second version.
 */
public class UserAlbumFragmentV2
  extends BaseUserAlbumFragmentV2
{
    @Override
    public void onInitEmptyView(View rootView){
        mEmptyView = rootView.findViewById(R.id.feed_empty_container);
        mTvEmpty = rootView.findViewById(R.id.tv_empty_tips);
        mTvEmptyAction = rootView.findViewById(R.id.tv_empty_action_btn);
        // Clicks on the action button go to this fragment's onClick.
        mTvEmptyAction.setOnClickListener(this);

        if(mType == 0) {
            if(mIsPublish) {
                mTvEmpty.setText(R.string.empty_tip_for_publish_photo_content);
                showUploadButton();
            }else {
                mTvEmpty.setText(R.string.empty_tip_for_photo_v2);
                showAskPublishButton();
            }
        } else {
            // An empty mEmptyTxt gives the plain grade tip. Otherwise the message is formatted
            // into the error variant of that tip.
            if(TextUtils.isEmpty(mEmptyTxt)) {
                mTvEmpty.setText(R.string.empty_tip_for_grade_photo_v2);
            }else {
                mTvEmpty.setText(getString(R.string.empty_tip_for_grade_photo_v2_error, mEmptyTxt));
            }
            showAskPublishButton();
        }
    }

    private void showUploadButton() {
        // Each button style sets text, background and text colour together, so switching styles
        // leaves nothing of the other one behind.
        mTvEmptyAction.setText(R.string.empty_tip_for_publish_photo);
        mTvEmptyAction.setBackgroundResource(R.drawable.bg_buttton_ffffff_dddddd);
        mTvEmptyAction.setTextColor(getResources().getColor(R.color.c_text_primary));
    }

    private void showAskPublishButton() {
        mTvEmptyAction.setText(R.string.empty_tip_for_publish_feed);
        mTvEmptyAction.setBackgroundResource(R.drawable.bg_btn_corner_gradient_ff9600);
        mTvEmptyAction.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onPublishFeed() {
        if(mType == 0) {
            // The baby is stored as the selected publisher in PublisherCache before the publish
            // screen starts. Other types do nothing here.
            PublisherCache.setSelectedPublisher(new OrganizationDTO(mBaby));
            RouteUtils.startActivity(getActivity(), PublishStep2Act.class);
        }
    }

    @Override
    public void onReminderUpdate() {
        // The request body holds a single entry: the owner id, under a key that depends on mType.
        Map<String, Object> params = new ArrayMap<>();
        if(mType == 0) {
            params.put("babyId", mOwnerId);
            onLifecycle(RetrofitClient.getInstance().create(UserService.class).reminderUpdateBabyDynamic(RequestParams.toRequestBody(params))
                    .compose(RxSchedulers.ioToMain())
                    .subscribeWith(new ResponseCallback<CommonResponse>() {
                        @Override
                        public void onSuccess(CommonResponse result) {
                            // Only the success code shows the confirmation toast. Any other
                            // response, null included, goes to showErrorMessage.
                            if(result != null && result.isCode00000000()) {
                                AppSdk.INSTANCE.showToast(getActivity(), mType == 0 ? R.string.remind_tip_for_baby_type : R.string.remind_tip_for_grade_type);
                            } else {
                                showErrorMessage(result);
                            }
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            // A network or parsing failure is shown as a deduplicated toast with
                            // its message.
                            ToastUtils.showDeduped(getContext(), error.getLocalizedMessage());
                        }
                    }));
        }else {
            // Any non-zero type is treated as a grade and sent to the second API service.
            params.put("gradeId", mOwnerId);
            onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class).remindUpdateGradeDynamic(RequestParams.toRequestBody(params))
                    .compose(RxSchedulers.ioToMain())
                    .subscribeWith(new ResponseCallback<CommonResponse>() {
                @Override
                public void onSuccess(CommonResponse result) {
                    if(result != null && result.isCode00000000()) {
                        AppSdk.INSTANCE.showToast(getActivity(), mType == 0 ? R.string.remind_tip_for_baby_type : R.string.remind_tip_for_grade_type);
                    } else {
                        showErrorMessage(result);
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    ToastUtils.showDeduped(getContext(), error.getLocalizedMessage());
                }
            }));
        }
	}
}
