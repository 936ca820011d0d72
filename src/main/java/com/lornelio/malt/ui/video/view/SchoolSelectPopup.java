/*
 * Shows a modal ListPopupWindow of school names under an anchor view and maps the tapped row back
 * to that school's id, by position, for the listener. Each show() builds a new popup into the
 * popup field, so dismiss() closes only the most recent one.
 */
package com.lornelio.malt.ui.video.view;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import com.lornelio.malt.api.model.MyGradeWithSchoolListMO;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down under a row listing the user's schools; picking one hands its id to the listener
 * (set before or after show) and closes the list. The school marked selected is shown checked.
 */
public class SchoolSelectPopup {

    public interface PopupSelectListener {
        void onSelect(String schoolId);
    }

    private PopupSelectListener selectListener;
    private ListPopupWindow popup;

    public void setSelectListener(PopupSelectListener listener) {
        this.selectListener = listener;
    }

    public void show(View anchor, Activity activity, List<MyGradeWithSchoolListMO.MySchoolListBean> schools) {
        if (activity == null || activity.isFinishing() || schools == null || schools.isEmpty()) {
            return;
        }
        // The copy keeps positions fixed, so a later change to the caller's list cannot make a
        // click map to the wrong school.
        final List<MyGradeWithSchoolListMO.MySchoolListBean> items = new ArrayList<>(schools);
        List<String> names = new ArrayList<>();
        int selected = -1;
        for (int i = 0; i < items.size(); i++) {
            names.add(items.get(i).getName());
            if (items.get(i).isSelect()) {
                // If several schools are marked selected, the last one wins.
                selected = i;
            }
        }
        popup = new ListPopupWindow(activity);
        popup.setAnchorView(anchor);
        popup.setModal(true);
        popup.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, names));
        popup.setOnItemClickListener((parent, view, position, id) -> {
            popup.dismiss();
            if (selectListener != null) {
                selectListener.onSelect(String.valueOf(items.get(position).getSchoolId()));
            }
        });
        popup.show();
        // The list view exists only after show(), so the checked row can be set only here; with no
        // school marked, no row is checked.
        if (selected >= 0 && popup.getListView() != null) {
            popup.getListView().setChoiceMode(android.widget.AbsListView.CHOICE_MODE_SINGLE);
            popup.getListView().setItemChecked(selected, true);
        }
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }
}
