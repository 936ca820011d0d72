/*
 * Screen behind the /listen/buy/list route: it inflates a layout with a play bar and a fragment
 * container, then places a CommonAlbumFragment there. The fragment's arguments carry this route
 * path under FROMPAGE. The play bar is released when the activity is destroyed.
 */
package com.lornelio.malt.listen.ui.buy;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.album.fragment.CommonAlbumFragment;
import com.lornelio.malt.listen.views.ListenPlayView;
import com.solnorio.android.ui.BaseEnjoyActivity;

/**
 * 已购列表
 */
@Route(path = "/listen/buy/list")
public class BuyAlbumListAct extends BaseEnjoyActivity {

    private ListenPlayView mPlayListen;

    @Override
    public String getToolbarTitle() {
        return getString(R.string.listen_buy_list);
    }

    @Override
    public String getPageName() {
        return getString(R.string.listen_buy_list);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        setContentView(R.layout.act_listen_similar);
        mPlayListen = findViewById(R.id.view_play_listen);
        TextView title = findViewById(R.id.title);
        Bundle bundle = new Bundle();
        bundle.putString("FROMPAGE", "/listen/buy/list");
        CommonAlbumFragment commonAlbumFragment = CommonAlbumFragment.newInstance(CommonAlbumFragment.class, bundle);
        FragmentManager fm = getSupportFragmentManager();
        // The fragment is added only when the container is empty, so after recreation the restored
        // fragment is kept and no second copy is stacked.
        if (fm.findFragmentById(R.id.fl_contains) == null) {
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.add(R.id.fl_contains, commonAlbumFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released after the base teardown; this needs the layout to contain view_play_listen, or
        // the call hits a null view.
        mPlayListen.release();
    }
}
