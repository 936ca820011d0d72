// Stand-in for the NetEase Qiyu customer-service SDK (com.qiyukf.unicorn, not served by the registry):
// the consultation's conversation, embedded in the app's page. There is no Qiyu service here: no agent joins
// and no message comes, so the conversation is empty; showing it reads the waiting messages (the unread
// count goes to 0).
package com.qiyukf.unicorn.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

public class ServiceMessageFragment extends Fragment {
    /** the consultation's title and source (ConsultSource), in the arguments */
    public static final String TITLE = "title";
    public static final String SOURCE = "source";

    public static ServiceMessageFragment newInstance(String title, ConsultSource source) {
        ServiceMessageFragment fragment = new ServiceMessageFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putSerializable(SOURCE, source);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        Unicorn.setUnreadCount(0);
    }
}
