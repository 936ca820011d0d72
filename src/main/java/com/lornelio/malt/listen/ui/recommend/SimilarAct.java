/*
 * Hosts a CommonAlbumFragment that lists albums similar to one album. The album id arrives as the
 * "albumId" extra, is injected in onInit and is passed to the fragment along with a "FROMPAGE"
 * route path. The play view found in onInit is released in onDestroy.
 */
package com.lornelio.malt.listen.ui.recommend;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.album.fragment.CommonAlbumFragment;
import com.lornelio.malt.listen.views.ListenPlayView;
import com.solnorio.android.ui.BaseEnjoyActivity;

@Route(path = "/listen/find/similar")
public class SimilarAct extends BaseEnjoyActivity {
    /**
     * Filled from the "albumId" extra during inject, and 0 when the extra is absent.
     */
    @Autowired
    public long albumId;
    private CommonAlbumFragment mFragment;
    private ListenPlayView mPlayListen;

    @Override
    public String getToolbarTitle() {
        return getString(R.string.listen_similar_recommend);
    }

    @Override
    public String getPageName() {
        return getString(R.string.listen_similar_recommend);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        setContentView(R.layout.act_listen_similar);
        mPlayListen = findViewById(R.id.view_play_listen);
        Bundle bundle = new Bundle();
        bundle.putString("FROMPAGE", "/listen/find/similar");
        bundle.putLong("albumId", albumId);
        mFragment = CommonAlbumFragment.newInstance(CommonAlbumFragment.class, bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment is added only when the container is empty, so a recreated activity whose
        // fragment manager already restored a fragment does not get a second one.
        if (fragmentManager.findFragmentById(R.id.fl_contains) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fl_contains, mFragment);
            transaction.commit();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPlayListen is set in onInit, so it is available here for release.
        mPlayListen.release();
    }
}
