/*
 * Shows and edits whether a punch is visible to everyone or only to teachers, backed by the
 * boolean visible on a PunchInfo. setPunchInfo binds the data, attaches the click handler and
 * result callback, and draws the label. When editable, a click opens SelectVisibleAct with the
 * current choice, and the matching result writes the new value back into PunchInfo and redraws the
 * label; when not editable, a click only shows a toast. Call setEdit before setPunchInfo, because
 * the edit flag only affects the arrow icon when the label is redrawn.
 */
package com.lornelio.malt.punch.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.VisibleEnum;
import com.lornelio.malt.api.model.punch.PunchInfo;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.IncludePublishPunchVisibleBinding;
import com.lornelio.malt.ui.feed.SelectVisibleAct;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.BaseEnjoyActivity;

public class PunchVisibleView extends LinearLayout {

    private PunchInfo punchInfo;
    private BaseEnjoyActivity activity;
    private Context context;
    private IncludePublishPunchVisibleBinding binding;

    private int visibleType = 6;
    private boolean editable;

    public PunchVisibleView(Context context) {
        super(context);
        this.context = context;
        if (!isInEditMode()) {
            // The context must be a BaseEnjoyActivity outside the layout editor, since clicks and
            // result callbacks go through it.
            activity = (BaseEnjoyActivity) context;
        }
        binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.include_publish_punch_visible, this, true);
    }

    public PunchVisibleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (!isInEditMode()) {
            activity = (BaseEnjoyActivity) context;
        }
        binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.include_publish_punch_visible, this, true);
    }

    public void setPunchInfo(PunchInfo punchInfo) {
        this.punchInfo = punchInfo;
        // Each new PunchInfo resets visibleType to its starting value before it is passed to the
        // selection screen.
        this.visibleType = 6;
        bindClicks();
        updateVisibleText(punchInfo.visible);
    }

    public void bindClicks() {
        binding.llRoot.setOnClickListener(this::onVisibleClick);
        // Results come back through this activity callback, so onSelectResult only runs after
        // bindClicks.
        activity.setOnActivityResultCallback(this::onSelectResult);
    }

    private void onVisibleClick(View view) {
        if (editable) {
            Bundle b = new Bundle();
            b.putInt("feed_visible_type_key", visibleType);
            b.putBoolean("punch_visible_key", punchInfo.visible);
            // Request code 800 is the same value onSelectResult checks before accepting a result.
            RouteUtils.startActivityForResult(activity, SelectVisibleAct.class, b, 800);
        } else {
            ToastUtils.showDeduped(activity, "已经创建的主题，无法修改该选项");
        }
    }

    private void onSelectResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 800 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // A result without the extra falls back to the public code, so it reads as visible
                // to everyone.
                int visibleReturnInt = data.getIntExtra("punch_visible_key", VisibleEnum.PUNCH_PUBLIC.code);
                punchInfo.visible = visibleReturnInt == VisibleEnum.PUNCH_PUBLIC.code;
                updateVisibleText(punchInfo.visible);
            }
        }
    }

    private void updateVisibleText(boolean visibility) {
        String msg = visibility ? getResources().getString(R.string.punch_publish_visible_all) : getResources().getString(R.string.punch_publish_visible_teacher);
        binding.tvVisible.setText(msg);
        // The private icon is used only when the chosen text equals the private-visibility string;
        // any other text gets the public icon. The down arrow at the end appears only while
        // editable.
        if (!TextUtils.isEmpty(msg) && TextUtils.equals(msg, activity.getString(R.string.feed_publish_visible_private))) {
            binding.tvVisible.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_feed_visible_private), null, editable ? getResources().getDrawable(R.drawable.icon_down_arrow_8) : null, null);
        } else {
            binding.tvVisible.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_feed_visible_public), null, editable ? getResources().getDrawable(R.drawable.icon_down_arrow_8) : null, null);
        }
    }

    public void setEdit(boolean editable) {
        // Only stores the flag; the arrow icon changes on the next label redraw.
        this.editable = editable;
    }

    public void setVisible(boolean visible) {
        // Before setPunchInfo there is nothing to write to, so the call is ignored.
        if (this.punchInfo != null) {
            punchInfo.visible = visible;
            updateVisibleText(visible);
        }
    }
}
