/*
 * Opens one list page chosen by the TYPE_ID extra: the user's own follow list, a fan list for a
 * given id, or the follow or fan list of another user identified by a user id. onInit reads the
 * extras and closes the activity when the type is empty, or when a fans page lacks a positive id.
 * initView then builds the single matching fragment with its arguments and places it in a
 * ViewPager. The toolbar title follows the same type, and the static startActivity overloads write
 * the extras that onInit reads.
 */
package com.lornelio.malt.tabs.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.R;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ActMyFollowBinding;
import com.lornelio.malt.ui.adapter.BaseFragmentAdapter;
import com.lornelio.malt.ui.duoluu.DuoluuFansFragment;
import com.lornelio.malt.ui.duoluu.MyFollowPersonFragment;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.ArrayList;
import java.util.List;

public class MyTabFollowAndFansAct extends BaseEnjoyActivity {

    public static final String PAGE_FOLLOW = "follow";
    public static final String PAGE_FANS = "fans";


    /**
     * The two person types also carry a user id in the duoluu_person_user_id extra.
     */
    public static final String PAGE_FOLLOW_PERSON = "duoluu_person_follow";
    public static final String PAGE_FANS_PERSON = "duoluu_person_fans";

    ActMyFollowBinding mBinding;
    private String mType;
    private long mDuoluuId;
    private String mUserId;

    @Override
    public void onInit(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_my_follow);
        Bundle b = getIntent().getExtras();
        mType = b.getString("TYPE_ID");
        // getLong yields 0 when the extra is absent, as it is after the user-id-only overload.
        mDuoluuId = b.getLong("dooluuId");
        if (PAGE_FOLLOW_PERSON.equals(mType) || PAGE_FANS_PERSON.equals(mType)) {
            // The user id is read only for the two person types.
            mUserId = b.getString("duoluu_person_user_id");
        }
        if (TextUtils.isEmpty(mType)) finish();
        // A fans page needs a positive id.
        if (PAGE_FANS.equals(mType) && mDuoluuId <= 0) finish();
        initView();
    }

    private void initView() {
        // Exactly one fragment is added for a known type; an unmatched type leaves the list and
        // the pager empty.
        List<Fragment> list = new ArrayList<>();
        if (PAGE_FOLLOW.equals(mType)) {
            list.add(MyFollowFragment.newInstance(MyFollowFragment.class, null));
        } else if (PAGE_FANS.equals(mType) || PAGE_FANS_PERSON.equals(mType)) {
            Bundle bundle = new Bundle();
            // The fans fragment reads the id under a key different from this activity's own extra.
            bundle.putLong("dolunm_id_key", mDuoluuId);
            if (PAGE_FANS_PERSON.equals(mType)) {
                bundle.putString("duoluu_person_user_id", mUserId);
            }
            list.add(DuoluuFansFragment.newInstance(DuoluuFansFragment.class, bundle));
        } else if (PAGE_FOLLOW_PERSON.equals(mType)) {
            Bundle bundle = new Bundle();
            bundle.putString("duoluu_person_user_id", mUserId);
            list.add(MyFollowPersonFragment.newInstance(MyFollowPersonFragment.class, bundle));
        }
        BaseFragmentAdapter mBaseFragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), list);
        mBinding.viewpager.setAdapter(mBaseFragmentAdapter);
        mBinding.viewpager.setCurrentItem(0, false);
        // At most one page on each side is kept alive.
        mBinding.viewpager.setOffscreenPageLimit(1);
        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public String getToolbarTitle() {
        // An unmatched type yields an empty title.
        String title = "";
        if (PAGE_FOLLOW.equals(mType) || PAGE_FOLLOW_PERSON.equals(mType)) {
            title = "关注";
        } else if (PAGE_FANS.equals(mType) || PAGE_FANS_PERSON.equals(mType)) {
            title = "粉丝";
        }
        return title;
    }

    /**
     * For types that need only an id, such as follow or fans.
     */
    public static void startActivity(Context context, String typeId, long duoluuId) {
        Bundle b = new Bundle();
        b.putString("TYPE_ID", typeId);
        b.putLong("dooluuId", duoluuId);
        RouteUtils.startActivity(context, MyTabFollowAndFansAct.class, b);
    }

    /**
     * For person types; the id is left unset and read back as 0.
     */
    public static void startActivity(Context context, String typeId, String userId) {
        Bundle b = new Bundle();
        b.putString("TYPE_ID", typeId);
        b.putString("duoluu_person_user_id", userId);
        RouteUtils.startActivity(context, MyTabFollowAndFansAct.class, b);
    }

    /**
     * For callers that supply both the id and the user id, such as a person fans page.
     */
    public static void startActivity(Context context, String typeId, long duoluuId, String userId) {
        Bundle b = new Bundle();
        b.putString("TYPE_ID", typeId);
        b.putLong("dooluuId", duoluuId);
        b.putString("duoluu_person_user_id", userId);
        RouteUtils.startActivity(context, MyTabFollowAndFansAct.class, b);
    }
}
