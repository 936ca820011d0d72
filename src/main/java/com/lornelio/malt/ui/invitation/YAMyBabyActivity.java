/*
 * Shows the "my baby" screen as a vertical RecyclerView backed by MyBabyAdapter over mList, with a
 * hint layout appended below the items as a footer. onInit sets the layout and looks up the views
 * before calling initView, which needs mRecyclerView to be assigned.
 */
package com.lornelio.malt.ui.invitation;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.invitation.adapter.MyBabyAdapter;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.List;

//我的宝宝
public class YAMyBabyActivity extends BaseEnjoyActivity {
    /**
     * Returned as the page name.
     */
    private static final String TAG = "YAMyBabyActivity";
    private TextView tvAddbaby;
    private MyBabyAdapter myBabyAdapter;
    private List<String> mList;
    private RecyclerView mRecyclerView;
    private View mHintView;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_my_baby);

        mRecyclerView = findViewById(R.id.recycler_baby);
        tvAddbaby = findViewById(R.id.tv_add_baby);

        initView();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        // Inflated with a null parent, so the XML layout params of the hint's root are not applied
        // by the inflater.
        mHintView = getLayoutInflater().inflate(R.layout.item_my_baby_bottm, null);

        // Uses item_my_baby for each row and renders whatever list mList holds.
        myBabyAdapter = new MyBabyAdapter(this, R.layout.item_my_baby, mList);
        // The footer is added before setAdapter, so it shows from the first layout.
        myBabyAdapter.addFooterView(mHintView);
        myBabyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                view.getId();
            }
        });
        mRecyclerView.setAdapter(myBabyAdapter);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.baby_tab_my_baby);
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
