/*
 * Deprecated parenting theme list that reuses BaseParentingThemeListAct with its own layout and
 * empty view. The class id and name come from the launching intent's data URI, and click and
 * add-theme handling do nothing here.
 */
package com.lornelio.malt.publish;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.ui.parenting.activity.BaseParentingThemeListAct;

@Deprecated
public class ParentingThemeListAct extends BaseParentingThemeListAct {

    @Override
    public boolean onInitAct(Bundle savedInstanceState) {
        setContentView(R.layout.act_parenting_theme_list_c);
        initLoadingView((LinearLayout) findViewById(com.lornelio.record.R.id.ll_loading));

        return true;
    }

    @Override
    public boolean onInitBiz() {
        onInitScheme();
        return true;
    }

    @Override
    public void initEmptyView() {
        blankView = getLayoutInflater().inflate(R.layout.layout_feed_empty, null);
        TextView tvEmptyTips = blankView.findViewById(R.id.tv_empty_tips);
        TextView tvBtn = blankView.findViewById(R.id.tv_empty_action_btn);
        tvEmptyTips.setText(R.string.empty_tip_for_parenting_theme_c);
        // The action button is hidden, so the empty state offers no action here.
        tvBtn.setVisibility(View.GONE);
    }

    private void onInitScheme() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                // Query values are read decoded, so a query of ?gradeId=12&gradeName=A%20B yields
                // "12" and "A B"; missing keys give null.
                mGradeId = uri.getQueryParameter("gradeId");
                mGradeName = uri.getQueryParameter("gradeName");
            }
        }
    }

    @Override
    public void showEmptyView() {
        // Shows the view built in initEmptyView.
        mAdapter.setEmptyView(blankView);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showAddTheme(boolean show) {

    }

}
