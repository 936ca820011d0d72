/*
 * Shows a bottom-sheet dialog that lists babies for a punch topic and lets the user add each one
 * to the topic's goal or remove it. The constructor builds the sheet and adapter and at once
 * starts loading the list, so the request runs even before show() is called. A tap in the adapter
 * calls addBaby or removeBaby depending on the item's visible flag. On success the local flag is
 * flipped, the list redrawn, and a RefreshCalendarEvent posted on EventBus. Every request shows
 * the activity's loading indicator and hides it on both success and error.
 */
package com.lornelio.malt.ui.parenting.view;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.events.RefreshCalendarEvent;
import com.lornelio.malt.ui.parenting.adapter.PunchRelationTargetAdapter;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.support.library.BaseWeActivity;
import com.lornelio.malt.ui.video.view.FixedBottomSheetDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PunchRelationDialog {

  private FixedBottomSheetDialog dialog;
  private View contentView;
  private PunchRelationTargetAdapter adapter;
  private RecyclerView targetRecycler;
  private BaseWeActivity activity;
  /**
   * Sent with every request to identify the topic.
   */
  private String punchTopicId;

  /**
   * The loaded list; updateBabyVisible edits flags here and then asks the adapter to redraw.
   */
  private List<BabyMO> babies = new ArrayList<>();


  public PunchRelationDialog(BaseWeActivity activity,String punchTopicId){
    this.activity = activity;
    this.punchTopicId = punchTopicId;
    // setupDialog must run before init, because a successful load writes into the adapter that
    // setupDialog creates.
    setupDialog();
    init();
  }


  private void setupDialog() {
    // 430 dp converted to pixels and passed as both size arguments of the sheet.
    int h = DensityUtils.dp2px(activity, 430);
    dialog = new FixedBottomSheetDialog(activity,h , h, R.style.dialog_common_theme);
    contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_punch_relation_target, null);
    targetRecycler = contentView.findViewById(R.id.swipe_target);

    // Starts with no data; rows arrive through setNewData once loading succeeds.
    adapter = new PunchRelationTargetAdapter(activity,R.layout.rv_punch_relation_target_baby,null);
    adapter.setOperateTargetCallBack(new PunchRelationTargetAdapter.OperateTargetCallBack() {
      @Override
      public void onOperate(BabyMO item) {
        if (item == null) {
          return;
        }
        // An item already marked visible is removed from the goal; any other item is added.
        if (item.visible) {
          removeBaby(item.id);
        } else {
          addBaby(item.id);
        }
      }
    });

    dialog.setContentView(contentView);
    dialog.setCanceledOnTouchOutside(true);
    if (dialog.getWindow() != null) {
      // Clearing these flags lets the sheet window take focus and reach the soft keyboard. Resize
      // mode shrinks the sheet when the keyboard shows, and the keyboard starts hidden.
      dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
          | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
      dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
          | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
    targetRecycler.setLayoutManager(new LinearLayoutManager(activity));
    targetRecycler.setAdapter(adapter);
  }


  private void init(){
    loadBabies();
  }

  public void show() {
    if (dialog != null) {
      dialog.show();
    }
  }

  public void dismiss() {
    if (dialog != null) {
      dialog.dismiss();
    }
  }

  /**
   * A failed request, an error response or an empty list each show a message and close the dialog,
   * leaving nothing to pick.
   */
  private void loadBabies() {
    if (activity == null) {
      return;
    }
    Map<String, Object> params = new ArrayMap<>();
    params.put("punchTopicId", punchTopicId);
    activity.showLoading();
    activity.onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
        .queryGoalView(RequestParams.toRequestBody(params))
        .compose(RxSchedulers.ioToMain())
        .subscribeWith(new ResponseCallback<CommonResult<List<BabyMO>>>() {
          @Override public void onSuccess(CommonResult<List<BabyMO>> result) {
            activity.dismissLoading();
            if (null == result || !result.isSuccessCode() || result.model == null) {
              if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                ToastUtils.showDeduped(activity, result.msgInfo);
              }
              dismiss();
              return;
            }
            // Only a non-empty list replaces babies, so babies stays the initial empty list on
            // every failure path.
            if(result.model.size() > 0){
              babies = result.model;
              adapter.setNewData(result.model);
            }else {
              ToastUtils.showDeduped(activity,"暂无可关联的宝宝");
              dismiss();
            }
          }

          @Override public void onError(Throwable e) {
            ToastUtils.showDeduped(activity, e.getLocalizedMessage());
            activity.dismissLoading();
            dismiss();
          }
        }));
  }

  /**
   * On failure the dialog stays open and the item keeps its old flag, so the user can tap it
   * again.
   */
  private void addBaby(final long babyId) {
    if (activity == null) {
      return;
    }
    Map<String, Object> params = new ArrayMap<>();
    params.put("punchTopicId", punchTopicId);
    params.put("babyId", babyId);
    activity.showLoading();
    activity.onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
        .showInGoal(RequestParams.toRequestBody(params))
        .compose(RxSchedulers.ioToMain())
        .subscribeWith(new ResponseCallback<CommonResult<String>>() {
          @Override public void onSuccess(CommonResult<String> result) {
            activity.dismissLoading();
            if (null == result || !result.isSuccessCode()) {
              if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                ToastUtils.showDeduped(activity, result.msgInfo);
              }
              return;
            }
            updateBabyVisible(babyId, true);
            ToastUtils.showDeduped(activity, "已添加到小目标，可前往小目标页面查看");
            EventBus.getDefault().post(new RefreshCalendarEvent());
          }

          @Override public void onError(Throwable e) {
            ToastUtils.showDeduped(activity, e.getLocalizedMessage());
            activity.dismissLoading();
          }
        }));
  }

  /**
   * Same flow as addBaby through hideInGoal; on success the flag is cleared after the event is
   * posted.
   */
  private void removeBaby(final long babyId) {
    if (activity == null) {
      return;
    }
    Map<String, Object> params = new ArrayMap<>();
    params.put("punchTopicId", punchTopicId);
    params.put("babyId", babyId);
    activity.showLoading();
    activity.onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
        .hideInGoal(RequestParams.toRequestBody(params))
        .compose(RxSchedulers.ioToMain())
        .subscribeWith(new ResponseCallback<CommonResult<String>>() {
          @Override public void onSuccess(CommonResult<String> result) {
            activity.dismissLoading();
            if (null == result || !result.isSuccessCode()) {
              if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                ToastUtils.showDeduped(activity, result.msgInfo);
              }
              return;
            }
            ToastUtils.showDeduped(activity, "已从小目标移除");
            EventBus.getDefault().post(new RefreshCalendarEvent());
            updateBabyVisible(babyId, false);
          }

          @Override public void onError(Throwable e) {
            ToastUtils.showDeduped(activity, e.getLocalizedMessage());
            activity.dismissLoading();
          }
        }));
  }


  /**
   * With exactly one baby listed, the dialog closes instead of redrawing. Otherwise the matching
   * baby's flag is set and the whole list redrawn. An id not in the list changes nothing.
   */
  private void updateBabyVisible(long babyId, boolean visible) {
    if (babies != null && babies.size() == 1) {
      dismiss();
      return;
    }
    if (babies != null) {
      for (BabyMO baby : babies) {
        if (baby.id == babyId) {
          if (visible) {
            baby.visible = true;
          } else {
            baby.visible = false;
          }
          adapter.notifyDataSetChanged();
          return;
        }
      }
    } else {
      dismiss();
    }
  }
}
