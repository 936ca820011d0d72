/*
 * Hosts an album page for a baby, grade or school. openAct packs the chosen owner and zone options
 * into extras, and onInit reads them back and places UserAlbumFragmentV2 with the same extras. A
 * sticky EventBus string reveals the title icon and may show a hint popup, which is suppressed
 * once dismissPopu has stored a flag in SpHelper. Tapping the icon opens
 * YACloudPhotoAlbumSelectorActivity for the current owner.
 */
package com.lornelio.malt.ui.albums;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.SchoolMO;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.teacher.UserAlbumFragmentV2;
import com.lornelio.malt.ui.photos.YACloudPhotoAlbumSelectorActivity;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.support.library.BaseWeFragment;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.luck.picture.lib.tools.DoubleUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedAlbumsAct extends BaseEnjoyActivity implements View.OnClickListener {
    private static final String TAG = "FeedAlbumsAct";
    private BabyMO mBaby;

    public static void openAct(Context context, BabyMO baby, GradeMO grade, boolean isPublish, int zoneType, long zoneId) {
        openAct(context, baby, grade, null, isPublish, zoneType, zoneId);
    }

    /**
     * Null owners are left out of the extras, while the publish flag and the zone values are
     * always written.
     */
    public static void openAct(Context context, BabyMO baby, GradeMO grade, SchoolMO schoolMO, boolean isPublish, int zoneType, long zoneId) {
        Bundle args = new Bundle();
        args.putBoolean("is_publish_key", isPublish);
        args.putInt("zone_type_key", zoneType);
        args.putLong("zone_id_key", zoneId);
        if (baby != null) args.putSerializable("baby_key", baby);
        if (grade != null) args.putSerializable("grade_key", grade);
        if (schoolMO != null) args.putSerializable("school_key", schoolMO);
        RouteUtils.startActivity(context, FeedAlbumsAct.class, args);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    private GradeMO mGrade;
    private SchoolMO schoolMO;
    private View ivTitle;

    @Override
    public void onInit(Bundle savedInstanceState) {
        mBaby = getExtraValue(BabyMO.class, "baby_key");
        mGrade = getExtraValue(GradeMO.class, "grade_key");
        schoolMO = getExtraValue(SchoolMO.class, "school_key");

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setContentView(R.layout.act_feed_album_bar);
        ivTitle = findViewById(R.id.iv_title);
        ivTitle.setOnClickListener(this);

        // The fragment is added only on a fresh start, so after recreation the restored one is not
        // replaced by a new instance.
        if (savedInstanceState == null) {
            Bundle args = getIntent() != null ? getIntent().getExtras() : new Bundle();
            BaseWeFragment question = UserAlbumFragmentV2.newInstance(UserAlbumFragmentV2.class, args);
            getSupportFragmentManager().beginTransaction().replace(R.id.frg_container, question).commitAllowingStateLoss();
        }
    }

    @Override
    public String getToolbarTitle() {
        // The name comes from the first non-null owner in the order baby, grade, school.
        String name = "";
        if (mBaby != null) name = mBaby.nickName;
        else if (mGrade != null) name = mGrade.name;
        else if (schoolMO != null) name = schoolMO.name;
        if (!TextUtils.isEmpty(name)) {
            String title = name + getString(R.string.album_label);
            // Titles over 8 characters are cut to 7 plus an ellipsis, so a 12-character title
            // becomes 10 characters long.
            if (title.length() > 8) {
                title = title.substring(0, 7) + "...";
            }
            return title;
        }
        return getString(R.string.album_label);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the page also stores the hint flag, so the hint counts as seen even if it was
        // never tapped.
        dismissPopu();
        EventBus.getDefault().unregister(this);
    }

    private void dismissPopu() {
        SpHelper.put("SHOW_ALBUM_HINT", "SHOW_ALBUM_HINT");
        if (albumPopupWindow != null) albumPopupWindow.dismiss();
    }

    /**
     * Because the subscription is sticky, an event posted before this page registered is still
     * delivered when it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(String event) {
        switch (event) {
            case "EVENT_BUS_ALBUM_ADMIN":
                ivTitle.setVisibility(View.VISIBLE);
                showPopu();
                break;
        }
    }

    private AlbumPopupWindow albumPopupWindow;

    private void showPopu() {
        // An empty stored flag means the hint has not been dismissed yet; an existing popup blocks
        // a second one.
        if (TextUtils.isEmpty(SpHelper.getString("SHOW_ALBUM_HINT", ""))) {
            if (albumPopupWindow != null) return;
            // Creation is posted to the title view so it runs after layout, when the anchor has a
            // real screen position and size.
            ivTitle.post(new Runnable() {
                @Override
                public void run() {
                    albumPopupWindow = new AlbumPopupWindow();
                    albumPopupWindow.setHintClickListener(new AlbumPopupWindow.HintClickListener() {
                        @Override
                        public void onHintClick() {
                            dismissPopu();
                        }
                    });
                    albumPopupWindow.show(ivTitle, FeedAlbumsAct.this);
                }
            });
        } else {
            if (albumPopupWindow != null) {
                dismissPopu();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_title:
                if (!DoubleUtils.isFastDoubleClick()) {
                    dismissPopu();
                    Bundle args = new Bundle();
                    // If both a baby and a grade are set, the grade is written second and
                    // overwrites OWNER_ID and TYPE_ID.
                    if (mBaby != null) {
                        args.putLong("OWNER_ID", mBaby.id);
                        args.putInt("TYPE_ID", 0);
                    }
                    if (mGrade != null) {
                        args.putLong("OWNER_ID", mGrade.id);
                        args.putInt("TYPE_ID", 1);
                    }
                    // When isMalt4C is false, a grade with a nonzero id is required; otherwise a
                    // toast is shown and nothing opens.
                    if (!AppSdk.isMalt4C()) {
                        if (mGrade == null || mGrade.id == 0) {
                            ToastUtils.showDeduped(this, "数据异常~");
                            return;
                        }
                    }
                    if (mGrade != null && mGrade.id != 0) {
                        // The grade id is passed as a string, so id 42 becomes "42".
                        args.putString("gradeId", mGrade.id + "");
                    }
                    args.putString("PAGE_TYPE_KEY", "GROWING_BOOK");
                    RouteUtils.startActivity(this, YACloudPhotoAlbumSelectorActivity.class, args);
                }
                break;
        }
    }
}
