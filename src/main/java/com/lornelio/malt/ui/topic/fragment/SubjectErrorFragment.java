/*
 * Fragment that shows a message in place of content. It inflates the shared empty-view layout,
 * gives the root a white background, hides the action text and shows the "flag" argument string as
 * the message. Its click handler finishes the host activity when the click comes from the action
 * text.
 */
package com.lornelio.malt.ui.topic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lornelio.malt.R;
import com.solnorio.android.support.library.BaseWeFragment;

public class SubjectErrorFragment extends BaseWeFragment implements View.OnClickListener{
    private TextView mTvEmpty;
    private TextView mTvClick;
    private String mFlag;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.include_listen_empty_view, container, false);
        mTvEmpty = rootView.findViewById(R.id.tv_empty);
        mTvClick = rootView.findViewById(R.id.tv_click);
        // The background is set only while a context exists. The root id comes from the
        // com.lornelio.record resources, not this module's R.
        if (getContext() != null) {
            rootView.findViewById(com.lornelio.record.R.id.ll_root).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        }
        mTvClick.setVisibility(View.GONE);
        if (getArguments() != null) {
            mFlag = getArguments().getString("flag");
        }
        // With no arguments or no "flag" key, mFlag stays null, and a TextView shows null as empty
        // text.
        mTvEmpty.setText(mFlag);
        return rootView;
    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void onClick(View v) {
        // Only the action text's id leads to finishing; any other view id is ignored.
        if (v.getId() == R.id.tv_click) {
            // The fragment may be detached by the time a click arrives, so the activity is checked
            // before it is finished.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }
}
