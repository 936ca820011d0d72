/*
 * Shows one baby's pick-up management screen as three ViewPager pages: a pick-up code page, a
 * record page filtered by a chosen date, and a permissions page that exists only while the baby's
 * role is ADMIN. The baby comes either from a launch URI (babyId, transferTime, selectIndex query
 * parameters) or from a BabyMO extra under "baby_key". When only an id is known, getGrade fetches
 * the baby from the server before the pages are built. initView must run before initData, because
 * initData and the later callbacks write to the views it looks up. Choosing another baby through
 * TransferBabyListAct updates the existing fragments in place, and the date picker pushes each new
 * date into the record fragment and reloads it.
 */
package com.lornelio.malt.ui.pickup.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.TransferBabyListDTO;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.teacher.TransferBabyListAct;
import com.lornelio.malt.ui.adapter.BaseFragmentAdapter;
import com.lornelio.malt.ui.common.DatePickerHelper;
import com.lornelio.malt.ui.invitation.YAInvitationTeacherActivity;
import com.lornelio.malt.ui.pickup.fragment.YAPickUpCodeFragmentC;
import com.lornelio.malt.ui.pickup.fragment.YAPickUpPermissionsFragment;
import com.lornelio.malt.ui.pickup.fragment.YAPickUpRecordFragment;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.NumberParser;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class YATransportationManagementActivity extends BaseEnjoyActivity implements View.OnClickListener {
    private static final String TAG = "YATransportationManagementActivityC";
    private int selectIndex;
    private TextView tvHint, tvCode, tvRecord, tvPermissions, tvAddBook, tvBabyTab;
    private ImageView ivBack, ivAvatar;
    private TextView tvName;
    private View vCode, vRecord, vPermissions;
    private LinearLayout llCode, llRecord, llPermissions, llAddBook, llRecordTitle;
    private ViewPager mViewpager;
    private TextView mTvTime;
    private ArrayList<Fragment> fragmentList;
    private BaseFragmentAdapter fragmentAdapter;
    /**
     * The three fragments are kept in fields so a baby switch or a new date can update them
     * without rebuilding the pager; pFragment is created only when an ADMIN baby is shown.
     */
    private YAPickUpRecordFragment rFragment;
    private YAPickUpCodeFragmentC codeFragment;
    private YAPickUpPermissionsFragment pFragment;
    private DatePickerHelper mDateTimerPickerView;
    /**
     * Set only from the launch URI; it stays 0 when the parameter is absent or unparsable, and 0
     * with no mBaby makes onInit close the screen.
     */
    private int mBabyId;
    private BabyMO mBaby;
    /**
     * Defaults to the current time; a transferTime that fails to parse becomes 0, which is the
     * epoch instant.
     */
    private Date mPickDate = new Date();
    /**
     * Page to open first: 0 is the code page, 1 the record page, 2 the permissions page.
     */
    private int mTabIndex;

    @Override
    public void onInit(Bundle savedState) {
        setContentView(R.layout.act_transportation_management_c);
        onInitScheme();
        // Needs either a passed baby or a positive id; with neither there is nothing to show, so
        // the activity finishes.
        if (mBaby == null && mBabyId <= 0) {
            ToastUtils.showImmediately(context, "");
            finish();
        } else {
            initView();
            if (mBaby != null) {
                initData();
            } else {
                // Only an id is known, so the baby is loaded asynchronously and initData runs from
                // the response callback.
                getGrade();
            }
        }
    }

    /**
     * The two sources exclude each other: when a URI is present the "baby_key" extra is never
     * read, and without a URI the query parameters are never read.
     */
    private void onInitScheme() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri scheme = intent.getData();
            if (scheme != null) {
                String babyId = scheme.getQueryParameter("babyId");
                if (!TextUtils.isEmpty(babyId)) {
                    // Falls back to 0 on bad input, for example "12a" gives 0.
                    mBabyId = NumberParser.parseIntOrDefault(babyId, 0);
                }
                String dateString = scheme.getQueryParameter("transferTime");
                String selectIndexString = scheme.getQueryParameter("selectIndex");
                if (!TextUtils.isEmpty(dateString)) {
                    // The value is taken as epoch milliseconds; "abc" falls back to 0L.
                    long dateLong = NumberParser.parseLongOrDefault(dateString, 0l);
                    this.mPickDate = new Date(dateLong);
                }
                if (!TextUtils.isEmpty(selectIndexString)) {
                    // Unlike the other parameters this has no fallback, so a non-numeric value
                    // raises NumberFormatException.
                    mTabIndex = Integer.valueOf(selectIndexString);
                }
            } else {
                mBaby = getExtraValue(BabyMO.class, "baby_key");
            }
        }
    }

    private void initData() {
        if (mBaby != null) {
            tvName.setText(mBaby.nickName);
            tvBabyTab.setOnClickListener(this);
            Glide.with(context).load(mBaby.avatar).into(ivAvatar);
            // The record fragment is added first and the code fragment is then inserted at index
            // 0, giving the order code (0), record (1), permissions (2) that onClick and
            // setSelected rely on.
            rFragment = YAPickUpRecordFragment.newInstance(mBaby.id);
            if (mPickDate != null) {
                rFragment.setTransferTime(mPickDate);
            }
            fragmentList = new ArrayList<>();
            fragmentList.add(rFragment);
            codeFragment = YAPickUpCodeFragmentC.newInstance(mBaby.appQrCode);
            codeFragment.setBabyMO(mBaby);
            fragmentList.add(0, codeFragment);
            // Only an ADMIN baby gets the third page; otherwise the pager holds two pages and the
            // permissions tab is hidden.
            if (mBaby.role.equals("ADMIN")) {
                pFragment = YAPickUpPermissionsFragment.newInstance(mBaby.id);
                fragmentList.add(pFragment);
                llPermissions.setVisibility(View.VISIBLE);
            } else {
                llPermissions.setVisibility(View.GONE);
            }
            fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList);
            mViewpager.setAdapter(fragmentAdapter);
            // The header is set by hand because the page listener is registered only afterwards,
            // so this initial jump fires no onPageSelected.
            mViewpager.setCurrentItem(mTabIndex, false);
            setSelected(mTabIndex);
            // Keeps the pages next to the current one alive, so moving one page over does not
            // recreate a fragment.
            mViewpager.setOffscreenPageLimit(1);
            mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Every page change, by swipe or by tab click, updates the header here.
                    setSelected(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Shows the starting date in the header before any date is picked.
            onUpdateDate();
        } else {
            ToastUtils.showImmediately(context, "");
            finish();
        }

    }

    private void initView() {
        mTvTime = findViewById(R.id.tv_time);
        mViewpager = findViewById(R.id.viewpager);
        ivBack = findViewById(R.id.iv_back);
        findViewById(R.id.rl_back).setOnClickListener(this);
        tvName = findViewById(R.id.tv_name);
        tvBabyTab = findViewById(R.id.tv_baby_tab);
        ivAvatar = findViewById(R.id.iv_baby_logo);
        llRecordTitle = findViewById(R.id.ll_record_title);
        tvHint = findViewById(R.id.tv_hint);
        tvCode = findViewById(R.id.tv_code);
        vCode = findViewById(R.id.v_code);
        llCode = findViewById(R.id.ll_code);
        tvRecord = findViewById(R.id.tv_record);
        vRecord = findViewById(R.id.v_record);
        llRecord = findViewById(R.id.ll_record);
        tvPermissions = findViewById(R.id.tv_permissions);
        vPermissions = findViewById(R.id.v_permissions);
        llPermissions = findViewById(R.id.ll_permissions);
        llAddBook = findViewById(R.id.ll_add_book);
        tvAddBook = findViewById(R.id.tv_add_book);
        ivBack.setOnClickListener(this);
        tvAddBook.setOnClickListener(this);
        llCode.setOnClickListener(this);
        llRecord.setOnClickListener(this);
        llPermissions.setOnClickListener(this);
        llRecordTitle.setOnClickListener(this);
        llRecordTitle.setOnClickListener(this);
    }

    /**
     * Highlights one tab by showing its underline and giving it color_33 text while the others get
     * color_66. The permissions page also shows the add-book row and hint, and the record page
     * shows the date title row. Any other index leaves the header unchanged.
     */
    private void setSelected(final int index) {
        switch (index) {
            case 2:
                llAddBook.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.VISIBLE);
                llRecordTitle.setVisibility(View.GONE);
                vRecord.setVisibility(View.INVISIBLE);
                vCode.setVisibility(View.INVISIBLE);
                vPermissions.setVisibility(View.VISIBLE);
                tvCode.setTextColor(getResources().getColor(R.color.color_66));
                tvRecord.setTextColor(getResources().getColor(R.color.color_66));
                tvPermissions.setTextColor(getResources().getColor(R.color.color_33));
                break;
            case 1:
                llAddBook.setVisibility(View.GONE);
                tvHint.setVisibility(View.GONE);
                llRecordTitle.setVisibility(View.VISIBLE);
                vPermissions.setVisibility(View.INVISIBLE);
                vRecord.setVisibility(View.VISIBLE);
                vCode.setVisibility(View.INVISIBLE);
                tvCode.setTextColor(getResources().getColor(R.color.color_66));
                tvRecord.setTextColor(getResources().getColor(R.color.color_33));
                tvPermissions.setTextColor(getResources().getColor(R.color.color_66));
                break;
            case 0:
                llAddBook.setVisibility(View.GONE);
                tvHint.setVisibility(View.GONE);
                llRecordTitle.setVisibility(View.GONE);
                vPermissions.setVisibility(View.INVISIBLE);
                vRecord.setVisibility(View.INVISIBLE);
                vCode.setVisibility(View.VISIBLE);
                tvCode.setTextColor(getResources().getColor(R.color.color_33));
                tvRecord.setTextColor(getResources().getColor(R.color.color_66));
                tvPermissions.setTextColor(getResources().getColor(R.color.color_66));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_code:
                // The header is not touched here; the page listener calls setSelected once the
                // page changes.
                mViewpager.setCurrentItem(0, false);
                break;
            case R.id.ll_record:
                mViewpager.setCurrentItem(1, false);
                break;
            case R.id.ll_permissions:
                mViewpager.setCurrentItem(2, false);
                break;
            case R.id.iv_back:
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_record_title:
                // Opens the picker at mPickDate, or today if it is null; Calendar.MONTH is
                // zero-based and is passed on unchanged.
                Calendar calendar = Calendar.getInstance();
                if (mPickDate != null) {
                    calendar.setTime(mPickDate);
                }
                showSelectDateTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                break;
            case R.id.tv_add_book:
                // Nothing to invite to until a baby is loaded.
                if (mBaby == null) {
                    return;
                }
                final CenterCommDialog dialog = new CenterCommDialog(this);
                // The listener below acts only on button index 0; any other button just closes the
                // dialog.
                dialog.showDoubleButton("", "", "", "", "", getResources().getColor(R.color.c_malt_brand), 0);
                dialog.setListener(new CenterCommDialog.CenterCommListener() {
                    @Override
                    public void onClick(int index) {
                        if (index == 0) {
                            Bundle inviteParents = new Bundle();
                            inviteParents.putInt("inviteType", 1);
                            inviteParents.putString("source", "OUTCHAINSOURCE");
                            inviteParents.putString("sourceId", "OUTCHAINSOURCE_ATTENTIONBABY_BABYFAMILY");
                            // The baby id goes into the bundle as a long, matching BabyMO.id.
                            inviteParents.putLong("babyId", mBaby.id);
                            RouteUtils.startActivity(YATransportationManagementActivity.this.context, YAInvitationTeacherActivity.class, inviteParents);
                        }
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_baby_tab:
                Bundle bundle = new Bundle();
                bundle.putInt("model_type_key", 1);
                // Request code 1003 is the one onActivityResult matches to take the chosen baby.
                RouteUtils.startActivityForResult(this, TransferBabyListAct.class, bundle, 1003);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing "baby_key" extra keeps the current baby.
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            BabyMO baby = null;
            if (data != null) {
                baby = (BabyMO) data.getSerializableExtra("baby_key");
            }
            if (baby != null) {
                mBaby = baby;
                tvName.setText(mBaby.nickName);
                tvBabyTab.setOnClickListener(this);
                Glide.with(context).load(mBaby.avatar).into(ivAvatar);
                // Reuses the fragments made in initData, so this path assumes initData has already
                // run.
                rFragment.setBaby(mBaby.id);
                codeFragment.setBabyMO(mBaby);
                if (mBaby.role.equals("ADMIN")) {
                    // A list size above 2 means the permissions page is already there. For
                    // example, switching from a non-admin baby (2 pages) to an admin baby adds a
                    // third page, and switching back removes the last one.
                    if (fragmentList.size() > 2) {
                        pFragment.setBaby(mBaby.id);
                    } else {
                        pFragment = YAPickUpPermissionsFragment.newInstance(mBaby.id);
                        fragmentList.add(pFragment);
                    }
                    llPermissions.setVisibility(View.VISIBLE);
                } else {
                    llPermissions.setVisibility(View.GONE);
                    if (fragmentList.size() > 2) {
                        fragmentList.remove(fragmentList.size() - 1);
                    }
                }
                // Tells the pager the page count or contents may have changed, so it can add or
                // drop the permissions page.
                fragmentAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Creates the picker helper once on first use and reuses it for later openings.
     */
    private void showSelectDateTime(int year, int month, int day) {
        hideSoftInput();
        if (mDateTimerPickerView == null) {
            mDateTimerPickerView = new DatePickerHelper(this, new DatePickerHelper.DateSelectListener() {
                @Override
                public void onDateSelected(Date date) {
                    // The date is taken only once the record fragment exists, that is after
                    // initData; the header and the fragment are updated together and the records
                    // reloaded.
                    if (rFragment != null) {
                        mPickDate = date;
                        onUpdateDate();
                        rFragment.setTransferTime(mPickDate);
                        rFragment.reLoadData();
                    }
                }
            });
        }
        mDateTimerPickerView.showDatePicker(year, month, day);
    }

    /**
     * Refreshes the header text from mPickDate; it runs at setup and after each picked date.
     */
    private void onUpdateDate() {
        mTvTime.setText(DateUtils2.formatWithPattern(mPickDate, ""));
    }

    public void getGrade() {
        // The baby id is sent in the request body; the response is handled on the main thread via
        // ioToMain.
        Map<String, Object> params = new ArrayMap<>();
        params.put("babyId", mBabyId);
        final MaltApiService2 service2 = RetrofitClient.getInstance().create(MaltApiService2.class);
        onLifecycle(service2.getTransferBabies(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.<CommonResult<List<TransferBabyListDTO>>>ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<TransferBabyListDTO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<TransferBabyListDTO>> result) {
                        dismissLoading();
                        if (result != null && result.isSuccessCode()) {
                            // Only the first baby in the list is used; with an empty list nothing
                            // is built and the screen stays without pages.
                            if (result.model.size() > 0) {
                                mBaby = new BabyMO();
                                // The server returns the id as a string, so it is parsed into
                                // BabyMO's long id.
                                mBaby.id = Long.parseLong(result.model.get(0).getId());
                                mBaby.nickName = result.model.get(0).getNickName();
                                mBaby.birthYearDay = result.model.get(0).getBirthYearDay();
                                mBaby.role = result.model.get(0).getRole();
                                mBaby.avatar = result.model.get(0).getAvatar();
                                mBaby.appQrCode = result.model.get(0).getAppQrCode();
                                initData();
                            }

                        } else {
                            // When the request fails, the server's msgInfo is shown if present,
                            // otherwise a fixed message.
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showImmediately(context, result.msgInfo);
                            } else {
                                ToastUtils.showImmediately(context, "");
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Network or parsing failures show the throwable's localized message.
                        ToastUtils.showImmediately(context, throwable.getLocalizedMessage());
                        dismissLoading();
                    }
                }));
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

}
