/*
 * Shows a topic page for one label and hosts HotTagListFragment for it. The label comes first from
 * a "label" query parameter on the launching URI. A serialized "tag" extra with non-empty text
 * overrides it. The label becomes the title when it is not empty, and it is passed to the fragment
 * under "tag" even when it is null.
 */
package com.lornelio.malt.ui.teachercircle;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.ContentLabelCategoryMO;
import com.solnorio.android.ui.BaseEnjoyActivity;

/**
 * 专题界面
 */
public class TeacherCircleTagActivity extends BaseEnjoyActivity {
    private String label;
    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_teacher_circle_tag);
        TextView title = findViewById(R.id.title);
        Bundle bundle = getIntent().getExtras();
        // The URI is read first so that a non-empty extra label read next takes precedence over
        // it.
        initScheme();
        ContentLabelCategoryMO.ContentLabelMO contentLabelMO = null;
        if (bundle != null) {
            contentLabelMO = (ContentLabelCategoryMO.ContentLabelMO) bundle.getSerializable("tag");
        }

        if (contentLabelMO != null && !TextUtils.isEmpty(contentLabelMO.getText())) {
            label = contentLabelMO.getText();
        }
        if (!TextUtils.isEmpty(label)) {
            title.setText(label);
        }
        // The fragment is added on every onInit call, whether or not a label was found.
        Bundle bundle2 = new Bundle();
        bundle2.putString("tag", label);
        HotTagListFragment fragment = HotTagListFragment.newInstance(HotTagListFragment.class, bundle2);
        FragmentTransaction fTrans= getSupportFragmentManager().beginTransaction();
        fTrans.add(R.id.fl_contains,fragment);
        fTrans.commit();
    }

    private void initScheme() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                label = uri.getQueryParameter("label");
            }
        }
    }

    @Override
    public String getToolbarTitle() {
        // An empty toolbar title leaves the visible title to the layout's own TextView.
        return "";
    }

    @Override
    public String getPageName() {
        return "";
    }
}
