package com.ixderia.parent_child_punch_c;

import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.lornelio.malt.api.model.punch.PunchInfo;

/**
 * The buttons of a punch in the teacher's punch list (item_punch).
 */
public class ButtonBindingAdapters {

    /**
     * The right button publishes the punch to a class or school ("/app/punch/publish/c/step1"):
     * it can be pressed while the punch runs, and shows 已结束 without reacting once it is finished.
     */
    @BindingAdapter("publishButtonState")
    public static void applyPublishButtonState(TextView button, PunchInfo punch) {
        boolean finished = punch != null && punch.isFinished();
        button.setEnabled(punch != null && !finished);
        button.setText(finished ? "已结束" : "去布置");
    }
}
