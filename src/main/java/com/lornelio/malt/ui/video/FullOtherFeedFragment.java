/*
 * Shows a full-screen feed page whose only interaction is a button that starts an app update
 * check. onCreateView reads the FeedInfo, index and type from its arguments and binds the upgrade
 * views, and the playback hooks do nothing here.
 */
package com.lornelio.malt.ui.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.ui.force.UpdateChecker;
import com.lornelio.malt.ui.force.UpdateListenerAdapter;

public class FullOtherFeedFragment extends BaseFullFeedFragment {


    private LinearLayout llTypeUpgrade;
    private TextView tvAppUpgrade;

    @Nullable
    @Override
    public View onCreateView( @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.frg_full_other_feed, container, false);
        mContext = getContext();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFeedInfo = (FeedInfo) bundle.getSerializable("feedInfo");
            mPosition = bundle.getInt("mImageIndex");
            type = bundle.getInt("type");
        }

        llTypeUpgrade = v.findViewById(R.id.ll_type_upgrade);
        tvAppUpgrade = v.findViewById(R.id.tv_app_upgrade);

        tvAppUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the check through the UpdateChecker singleton, passing true and a new
                // UpdateListenerAdapter.
                UpdateChecker.getInstance().startCheck(true,new UpdateListenerAdapter());
            }
        });


        return v;
    }

    @Override
    public void startMediaPlay() {

    }

    /**
     * Unlike the live fragment's factory, this one also stores i under "mImageIndex"; "type" is
     * still absent, so it reads as 0.
     */
    public static FullOtherFeedFragment newInstance(FeedInfo feedInfo, int i) {

        Bundle args = new Bundle();
        args.putSerializable("feedInfo", feedInfo);
        args.putInt("mImageIndex", i);
        FullOtherFeedFragment fragment = new FullOtherFeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void pauseMediaPlay() {

    }

    @Override
    public void setRotating() {

    }

    @Override
    public void stopMediaPlay() {

    }
}
