/*
 * Screen reached through the /listen/friend route that shows a title from the launching intent and
 * hosts a CommonAlbumFragment for the given friend id. onInit injects the route extras first, so
 * title and friendId are set before the title view and the fragment arguments read them. The play
 * view found in onInit is released when the activity is destroyed.
 */
package com.lornelio.malt.listen.ui.friend;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.album.fragment.CommonAlbumFragment;
import com.lornelio.malt.listen.views.ListenPlayView;
import com.solnorio.android.ui.BaseEnjoyActivity;

@Route(path = "/listen/friend")
public class FriendAct extends BaseEnjoyActivity {

    @Autowired(name = "TITLE")
    public String title;

    @Autowired(name = "FRIENDID")
    public long friendId;

    private ListenPlayView mPlayListen;

    @Override
    public String getPageName() {
        return getString(R.string.listen_similar_recommend);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        // Must run before title and friendId are read below; without it title stays null and
        // friendId stays 0.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.act_listen_similar);
        mPlayListen = findViewById(R.id.view_play_listen);
        TextView tvTitle = findViewById(R.id.title);
        tvTitle.setText(title);

        Bundle bundle = new Bundle();
        // The fragment is told which route opened it through FROMPAGE, alongside the friend id.
        bundle.putString("FROMPAGE", "/listen/friend");
        bundle.putLong("FRIENDID", friendId);
        CommonAlbumFragment fragment = CommonAlbumFragment.newInstance(CommonAlbumFragment.class, bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(R.id.fl_contains, fragment);
        fragmentTransaction.commit();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPlayListen is found in onInit, so this relies on onInit having run.
        mPlayListen.release();
    }

    @Override
    public String getToolbarTitle() {
        // The toolbar title stays empty; the route title is shown in the layout's title view
        // instead.
        return "";
    }

}
