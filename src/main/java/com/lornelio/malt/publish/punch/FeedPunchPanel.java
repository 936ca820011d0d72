/*
 * Controls the punch strip in the hosting activity's layout and shows a subject's title in it. The
 * constructor finds the feed_punch layout and its title view and makes the strip visible.
 * bindSubject then relies on both views having been found.
 */
package com.lornelio.malt.publish.punch;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.SubjectMo;
import com.solnorio.android.ui.BaseEnjoyActivity;

public class FeedPunchPanel {
    private BaseEnjoyActivity activity;
    private FeedInfo feedInfo;
    private LinearLayout punchLayout;
    private TextView titleView;

    public FeedPunchPanel(BaseEnjoyActivity activity, FeedInfo info) {
        this.activity = activity;
        this.feedInfo = info;

        // When the activity has no feed_punch view, the constructor returns before looking up the
        // title view or replacing a null feedInfo.
        punchLayout = activity.findViewById(R.id.feed_punch);
        if (punchLayout == null) {
            return;
        }
        punchLayout.setVisibility(View.VISIBLE);
        titleView = punchLayout.findViewById(R.id.tv_punch_title);

        if (feedInfo == null) {
            feedInfo = new FeedInfo();
        }
    }

    /**
     * 绑定话题
     */
    public void bindSubject(SubjectMo subjectMo) {
        // A null subject hides the strip and a non-null one sets the title and shows it again, so
        // repeated calls can toggle the strip.
        if (subjectMo != null) {
            setTitle(subjectMo.getTitle());
            punchLayout.setVisibility(View.VISIBLE);
        } else {
            punchLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置话题的显示内容
     */
    private void setTitle(String title) {
        titleView.setText(title);
    }
}
