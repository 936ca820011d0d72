/*
 * Builds selectable rows for a post-visibility picker. create maps a numeric visibility code to a
 * VisibleInfo with a localized name and, for some codes, a description. It stores the caller's
 * choice in an observable flag that the row layout can bind to. The model wraps the same
 * VisibleInfo that create fills in, so writes made after construction still show through info.
 */
package com.lornelio.malt.ui.vm;

import android.content.Context;

import androidx.databinding.ObservableBoolean;

import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.VisibleEnum;
import com.lornelio.malt.api.model.VisibleInfo;
import com.solnorio.android.vm.BaseViewModel;

public class VisibleViewModel extends BaseViewModel {
    /**
     * Shared with create's local visibleInfo, which receives code, name and description only after
     * it has been wrapped here.
     */
    public VisibleInfo info;
    /**
     * Observable so bound views follow each set call; it stays false for any code that create does
     * not handle, whatever select was.
     */
    public ObservableBoolean selected = new ObservableBoolean(false);

    public VisibleViewModel() {
    }

    /**
     * Only codes 0, 1 and 2 also get a description; 3, 4, 7, 10, 13 and 14 get only a localized
     * name. For example, code 3 yields the classes label and leaves description null.
     */
    public static  VisibleViewModel create(Context context, int code, boolean select) {
        VisibleInfo visibleInfo = new VisibleInfo();
        VisibleViewModel model = new VisibleViewModel(visibleInfo);
        visibleInfo.code = code;
        // Codes with no case here, such as 11 or 12, leave name null and selected false unless one
        // of the VisibleEnum checks below matches them.
        switch (code){
            // 家族可见
            case 0:
                model.selected.set(select);
                visibleInfo.name = context.getString(R.string.feed_publish_visible_family);
                visibleInfo.description = context.getString(R.string.feed_publish_visible_family_hint);
                break;
            // 仅自己可见
            case 1:
                model.selected.set(select);
                visibleInfo.name = context.getString(R.string.feed_publish_visible_private);
                visibleInfo.description = context.getString(R.string.feed_publish_visible_private_hint);
                break;

            case 2:
                model.selected.set(select);
                visibleInfo.name = context.getString(R.string.feed_publish_visible_friends);
                visibleInfo.description = context.getString(R.string.feed_publish_visible_friends_hint);
                break;

            case 3:
                model.selected.set(select);
                visibleInfo.name = context.getString(R.string.feed_publish_visible_classes);
                break;
            case 4:
                model.selected.set(select);
                visibleInfo.name = context.getString(R.string.feed_publish_visible_class_student);
                break;

            case 5:
                model.selected.set(select);
                visibleInfo.name = "";
                break;

            case 6:
            case 9:
                model.selected.set(select);
                visibleInfo.name = "";
                break;

            case 7:
                model.selected.set(select);
                visibleInfo.name = context.getString(R.string.feed_publish_visible_school_parent);
                break;

            case 8:
                model.selected.set(select);
                visibleInfo.name = "";
                break;

            case 10:
                model.selected.set(select);
                visibleInfo.name = context.getString(R.string.feed_publish_visible_institution_parent);
                break;

            case 13 : {
                model.selected.set(select);
                visibleInfo.name = context.getString(R.string.feed_publish_visible_punch_circle);
                break;
            }
            case 14 : {
                model.selected.set(select);
                // Code 14 reuses code 2's friends label but gets no hint text.
                visibleInfo.name = context.getString(R.string.feed_publish_visible_friends);
                break;
            }
        }
        // Runs after the switch, so when code equals one of these VisibleEnum codes, the name set
        // here replaces any name the switch chose.
        if (code == VisibleEnum.TEACHER_CIRCLE_PRIVATE.code) {
            model.selected.set(select);
            visibleInfo.name = "";
        } else if (code == VisibleEnum.TEACHER_CIRCLE_PUBLIC.code) {
            model.selected.set(select);
            visibleInfo.name = "";
        }  else if (code == VisibleEnum.PUNCH_PUBLIC.code) {
            model.selected.set(select);
            visibleInfo.name = context.getString(R.string.punch_publish_visible_all);
        } else if (code == VisibleEnum.PUNCH_TEACHER_ONLY.code) {
            model.selected.set(select);
            visibleInfo.name = context.getString(R.string.punch_publish_visible_teacher);
        } else if (code == VisibleEnum.TARGET_PUBLIC.code) {
            model.selected.set(select);
            visibleInfo.name = "";
        } else if (code == VisibleEnum.TARGET_FAMILY.code) {
            model.selected.set(select);
            visibleInfo.name = "";
        }
        return model;
    }

    public VisibleViewModel(VisibleInfo info) {
        this.info = info;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_visible_info;
    }
}
