/*
 * Shows the receivers of a message split into an unread list and a read list, one per page of a
 * two-page ViewPager, built only from data passed in the launching intent. onInit inflates the
 * layout, then initView wires the two tab headers, then initData splits the receivers and hands
 * each list to a MsgReadStatusListFragment through its arguments. Header highlighting lives in
 * setSelected, which runs once directly for the first page and afterwards through the pager's
 * page-change callback, whether the page changed by swipe or by a header click.
 */
package com.lornelio.malt.ui.im.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MsgReceiverMO;
import com.lornelio.malt.ui.adapter.BaseFragmentAdapter;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatMsgReadStatus2Activity extends BaseEnjoyActivity implements View.OnClickListener {
    private ViewPager mViewpager;
    private TextView tvUnreaded, tvReaded;
    private View vUnreaded, vReaded;
    private LinearLayout llUnreaded, llReaded;
    private MsgReadStatusListFragment mUnreadedFragment, mReadedFragment;

    /**
     * Filled from the "name" extra; when non-empty it sets the toolbar title on each resume.
     */
    private String mBabyName;

    /**
     * Page shown first; nothing here changes it, so the unread page opens selected.
     */
    private int mTabIndex = 0;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat_msg_read_status2);
        // initView must come first because initData writes the header labels and calls setSelected
        // on the views it looks up.
        initView();
        initData();
    }

    private void initView() {
        mViewpager = findViewById(R.id.viewpager);
        tvUnreaded = findViewById(R.id.tv_unread);
        vUnreaded = findViewById(R.id.v_unread);
        llUnreaded = findViewById(R.id.ll_unread);

        tvReaded = (TextView) findViewById(R.id.tv_readed);
        vReaded = findViewById(R.id.v_readed);
        llReaded = (LinearLayout) findViewById(R.id.ll_readed);

        // Both header rows go to onClick, which only switches the pager page; the highlight then
        // follows through onPageSelected.
        llUnreaded.setOnClickListener(this);
        llReaded.setOnClickListener(this);
    }

    private void initData() {
        // Either extra may be absent; a null data or null parents skips the split below.
        MsgReceiverMO data = getExtraValue(MsgReceiverMO.class, "data");
        mBabyName = getExtraValue(String.class, "name");

        mUnreadedFragment = MsgReadStatusListFragment.newInstance();
        mReadedFragment = MsgReadStatusListFragment.newInstance();

        Bundle argsUnreaded = new Bundle();
        Bundle argsReaded = new Bundle();
        // With no receivers both fragments get a null list, and the header labels keep their
        // layout text because setText runs only in the else branch.
        if (data == null || data.parents == null) {
            argsUnreaded.putSerializable("receiverList", null);
            argsReaded.putSerializable("receiverList", null);
        } else {
            List<MsgReceiverMO> mReadedList = new ArrayList<>();
            List<MsgReceiverMO> mUnreadedList = new ArrayList<>();
            // Each receiver goes to exactly one list by its readed flag; for example three parents
            // flagged true, false, false give one read and two unread, and the headers show those
            // counts.
            for (MsgReceiverMO mo : data.parents) {
                if (mo.readed) {
                    mReadedList.add(mo);
                } else {
                    mUnreadedList.add(mo);
                }
            }
            tvUnreaded.setText(String.format("未读(%s)", mUnreadedList.size()));
            tvReaded.setText(String.format("已读(%s)", mReadedList.size()));

            // ArrayList is Serializable, so the cast holds; each fragment reads its list under the
            // "receiverList" key.
            argsUnreaded.putSerializable("receiverList", (Serializable) mUnreadedList);
            argsReaded.putSerializable("receiverList", (Serializable) mReadedList);
        }

        // Both pages get clickAble false, while ChatMsgReadStatusActivity passes true under the
        // same key.
        argsUnreaded.putBoolean("clickAble", false);
        argsReaded.putBoolean("clickAble", false);

        mUnreadedFragment.setArguments(argsUnreaded);
        mReadedFragment.setArguments(argsReaded);


        List<Fragment> fragments = new ArrayList<>();
        fragments.add(mUnreadedFragment);
        fragments.add(mReadedFragment);
        // Adapter order fixes the page indexes: 0 is unread and 1 is read, matching the cases in
        // setSelected and onClick.
        BaseFragmentAdapter fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewpager.setAdapter(fragmentAdapter);
        // The listener is not attached yet, so setSelected is called directly to paint the first
        // page's header state.
        mViewpager.setCurrentItem(mTabIndex, false);
        setSelected(mTabIndex);

        // A limit of 3 is above the two pages, so neither fragment is torn down when its page is
        // off screen.
        mViewpager.setOffscreenPageLimit(3);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only a non-empty name changes the title; null or "" leaves it untouched here.
        if (!TextUtils.isEmpty(mBabyName)) {
            setToolbarTitle(mBabyName + "的家长");
        }
    }

    /**
     * The selected tab gets a visible indicator and color_33 text; the other hides its indicator
     * with INVISIBLE, which keeps its space, and gets color_66. Positions other than 0 and 1
     * change nothing.
     */
    private void setSelected(int position) {
        switch (position) {
            case 0:
                vUnreaded.setVisibility(View.VISIBLE);
                vReaded.setVisibility(View.INVISIBLE);

                tvUnreaded.setTextColor(getResources().getColor(R.color.color_33));
                tvReaded.setTextColor(getResources().getColor(R.color.color_66));
                break;
            case 1:

                vUnreaded.setVisibility(View.INVISIBLE);
                vReaded.setVisibility(View.VISIBLE);
                tvUnreaded.setTextColor(getResources().getColor(R.color.color_66));
                tvReaded.setTextColor(getResources().getColor(R.color.color_33));
                break;
        }
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public String getToolbarTitle() {
        return "接收人列表";
    }

    @Override
    public void onClick(View v) {
        // Jumps without animation because the second argument is false; ids other than these two
        // are ignored.
        switch (v.getId()) {
            case R.id.ll_unread:
                mViewpager.setCurrentItem(0, false);
                break;
            case R.id.ll_readed:
                mViewpager.setCurrentItem(1, false);
                break;
        }
    }
}
