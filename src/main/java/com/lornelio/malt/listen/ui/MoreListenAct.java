/*
 * Hosts the "多听" listening page, reachable through ARouter at /listen/base. onInit sets up the
 * layout and registers the activity with ActivityStack. It then fills the fl_contains container
 * with one of two list fragments, chosen by LibAppUtil.isMalt4C(), and passes along the babyId it
 * was started with. onDestroy undoes the stack registration and releases the play view.
 */
package com.lornelio.malt.listen.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.fragment.MoreListenBFragment;
import com.lornelio.malt.listen.ui.fragment.MoreListenCFragment;
import com.lornelio.malt.listen.utils.ActivityStack;
import com.lornelio.malt.listen.views.ListenPlayView;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.LibAppUtil;

@Route(path = "/listen/base")
public class MoreListenAct extends BaseEnjoyActivity {

    private ListenPlayView mPlayListen ;

    @Override
    public void onInit(Bundle savedInstanceState) {
        // Fills any ARouter-injected fields before the layout and extras are used.
        ARouter.getInstance().inject(this);

        setContentView(R.layout.act_listen_similar);
        ActivityStack.getInstance().push(this);
        mPlayListen = findViewById(R.id.view_play_listen);
        TextView title = findViewById(R.id.title);
        title.setText("多听");

        Bundle bundle = new Bundle();
        // A missing babyId extra reaches the fragment as 0.
        bundle.putLong("babyId", getIntent().getLongExtra("babyId",0));
        if(LibAppUtil.isMalt4C()){
            MoreListenCFragment navigateFragment = MoreListenCFragment.newInstance(MoreListenCFragment.class, bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_contains, navigateFragment);
            transaction.commit();
        }else{
            MoreListenBFragment navigateFragment = MoreListenBFragment.newInstance(MoreListenBFragment.class, bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_contains, navigateFragment);
            transaction.commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the push in onInit so ActivityStack no longer holds this destroyed instance.
        ActivityStack.getInstance().remove(this);
        mPlayListen.release();
    }

    @Override
    public String getPageName() {
        return "多听";
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }
}
