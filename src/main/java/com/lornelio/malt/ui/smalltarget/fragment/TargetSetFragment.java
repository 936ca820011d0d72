/*
 * Builds the settings screen for a target: a medal card, an encouragement text limited to 30
 * characters, and a wrapping grid of reminder times. newInstance packs the inputs into arguments,
 * onAttach unpacks them, and initView fills the views and seeds the reminder list. The list starts
 * with a placeholder entry whose time is "add", and entries parsed from the millisecond strings in
 * the arguments follow it. Picking a time in the popup appends a reminder unless the same time
 * text already exists, and the adapter's remove callback drops entries other than the placeholder.
 * Both add paths cap the list at 24 real reminders.
 */
package com.lornelio.malt.ui.smalltarget.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.PunchRemindInfo;
import com.lornelio.malt.api.model.SmallTargetMO;
import com.lornelio.malt.ui.smalltarget.adapter.SetPunchRemindAdapter;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.utils.DateUtils2;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import per.wsj.library.AndRatingBar;

public class TargetSetFragment extends BaseEnjoyListFragment implements View.OnClickListener, SetPunchRemindAdapter.PunchRemindClickListener {

    private static final String TAG = TargetSetFragment.class.getSimpleName();

    /**
     * Argument keys shared by newInstance, which writes them, and onAttach, which reads them back.
     */
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_MEDAL = "key_medal";
    private static final String KEY_DURATION = "key_duration";
    private static final String KEY_IS_EDITOR = "key_is_editor";
    private static final String KEY_AWARD_DESC = "key_award_desc";
    private static final String KEY_REMIND_LIST = "key_remind_list";

    public LinearLayout mLlMedalDetailLayout;
    public View mMedalEmptyView;
    public LinearLayout mLlMedalDetail;
    public ImageView mImgMedal;
    public TextView mTvMedalName;
    public View viewMedalHline;
    public AndRatingBar mRatingBar;
    public EditText mEvEncourage;
    public FlexboxLayout mFlexBoxTimeList;
    public RecyclerView mRecyclerViewTime;
    private Button mBtnSave;
    public View viewEnEmpty;
    public LinearLayout mLlPunchTimeAdd; // 添加按钮

    private String mTitle, awardDesc;
    private SmallTargetMO.MedalInfo mMedalInfo;
    private String mDuration;

    private boolean isEditor;

    /**
     * Backing list for the reminder adapter. initView replaces it, and after that index 0 always
     * holds the "add" placeholder and real reminders follow it.
     */
    public List<PunchRemindInfo> mRemindInfoList = new ArrayList<>();
    private SetPunchRemindAdapter mSetPunchRemindAdapter;

    /**
     * Reminder times from the arguments as millisecond strings, converted into entries in
     * initView.
     */
    private ArrayList<String> remindList;

    /**
     * Created on the first showTimePopup call and reused after that.
     */
    private TimePickerPopup mTimePop;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // 获取参数
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTitle = bundle.getString(KEY_TITLE);
            mMedalInfo = (SmallTargetMO.MedalInfo) bundle.getSerializable(KEY_MEDAL);
            mDuration = bundle.getString(KEY_DURATION);
            // A missing or empty duration defaults to "0".
            mDuration = TextUtils.isEmpty(mDuration) ? "0" : mDuration;
            isEditor = bundle.getBoolean(KEY_IS_EDITOR);
            awardDesc = bundle.getString(KEY_AWARD_DESC);
            remindList = bundle.getStringArrayList(KEY_REMIND_LIST);
        }


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frg_small_target_set, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {

        mLlMedalDetailLayout = view.findViewById(R.id.ll_small_target_detail_medal_and_encourage);
        mMedalEmptyView = view.findViewById(R.id.view_target_detail_mae_empty);
        mLlMedalDetail = view.findViewById(R.id.ll_small_target_detail_medal);
        mImgMedal = view.findViewById(R.id.img_target_medal_ic);
        mTvMedalName = view.findViewById(R.id.tv_target_medal_title);
        mRatingBar = view.findViewById(R.id.ratingbar_target_medal);
        viewMedalHline = view.findViewById(R.id.view_small_target_detail_medal_hline);
        mEvEncourage = view.findViewById(R.id.editv_target_encourage);
        mFlexBoxTimeList = view.findViewById(R.id.fl_target_punch_time_list);
        mRecyclerViewTime = view.findViewById(R.id.rv_target_punch_time_list);
        mBtnSave = view.findViewById(R.id.btn_target_set_save);
        viewEnEmpty = view.findViewById(R.id.view_target_set_en_empty);


        View viewAddTime = LayoutInflater.from(getActivity()).inflate(R.layout.item_target_date_add, null);
        // The add-time cell is fixed at 48dp high with a wrap-content width.
        viewAddTime.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, com.bigkoo.convenientbanner.utils.ScreenUtil.dip2px(getActivity(), 48.0F)));
        mLlPunchTimeAdd = viewAddTime.findViewById(R.id.ll_target_punch_time);
        mLlPunchTimeAdd.setOnClickListener(this);

        mFlexBoxTimeList.addView(viewAddTime);

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mRecyclerViewTime.setLayoutManager(flexboxLayoutManager);
        mSetPunchRemindAdapter = new SetPunchRemindAdapter(getActivity(), R.layout.item_target_date);
        mSetPunchRemindAdapter.setOnItemClick(this);
        mRecyclerViewTime.setAdapter(mSetPunchRemindAdapter);

        // The placeholder entry is marked by the time "add". The 24-item limit subtracts it, and
        // btnRemoveTime refuses to remove it.
        mRemindInfoList = new ArrayList<>();
        PunchRemindInfo punchRemindInfo = new PunchRemindInfo();
        punchRemindInfo.setDate(new Date());
        punchRemindInfo.setTime("add");
        punchRemindInfo.setTimeMillis("add");
        mRemindInfoList.add(punchRemindInfo);
        mSetPunchRemindAdapter.setNewData(mRemindInfoList);

        mBtnSave.setOnClickListener(this);

        mEvEncourage.addTextChangedListener(new TextWatcher() {
            private CharSequence beforeText;
            private int selectionStart, selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The cursor span is read before the limit check so the character just typed can
                // be removed when the text is over the limit.
                selectionStart = mEvEncourage.getSelectionStart();
                selectionEnd = mEvEncourage.getSelectionEnd();
                if (beforeText.length() > 30) {
                    ToastUtils.showDeduped(getActivity(), "鼓励语仅限30字");
                    s.delete(selectionStart - 1, selectionEnd);
                    selectionStart = selectionStart;
                    mEvEncourage.setText(s);
                    mEvEncourage.setSelection(beforeText.length());
                }
            }
        });

        viewMedalHline.setVisibility(View.INVISIBLE);
        if (mMedalInfo != null) {

            mMedalEmptyView.setVisibility(View.INVISIBLE);
            mLlMedalDetail.setVisibility(View.VISIBLE);
            viewEnEmpty.setVisibility(View.INVISIBLE);

            Glide.with(getActivity()).load(mMedalInfo.getIcon()).into(mImgMedal);
            mTvMedalName.setText(mMedalInfo.getTitle());

            // In editor mode the stored rating is shown. Otherwise every star is filled; for
            // example, a maximum of 5 shows 5 of 5 stars.
            if (isEditor) {
                mRatingBar.setNumStars((int) mMedalInfo.getMaxStars());
                mRatingBar.setRating(mMedalInfo.getRating());
            } else {
                mRatingBar.setNumStars((int) mMedalInfo.getMaxStars());
                mRatingBar.setRating((int) mMedalInfo.getMaxStars());
            }
        } else {
            mMedalEmptyView.setVisibility(View.GONE);
            mLlMedalDetail.setVisibility(View.GONE);
            viewEnEmpty.setVisibility(View.GONE);
        }

        Logger2.log("isEditor12", "isEditor=" + isEditor);

        if (isEditor) {
            mEvEncourage.setText(TextUtils.isEmpty(awardDesc) ? "" : awardDesc);
        }

        // Each string is parsed as epoch milliseconds and formatted as HH:mm. An entry that fails
        // to parse is printed and skipped, so the list keeps only valid times.
        if (remindList != null && remindList.size() > 0) {
            for (int i = 0; i < remindList.size(); i++) {
                String content = remindList.get(i);
                try {
                    PunchRemindInfo remindInfo = new PunchRemindInfo();
                    String time = DateUtils2.formatMillis(Long.parseLong(content), "HH:mm");
                    remindInfo.setTime(time);
                    remindInfo.setTimeMillis(content);
                    mRemindInfoList.add(remindInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Hands the list to the adapter again so the entries appended above are displayed.
        mSetPunchRemindAdapter.setNewData(mRemindInfoList);
    }

    public static TargetSetFragment newInstance(String title, SmallTargetMO.MedalInfo medalInfo, String duration, long babyId,
                                                boolean isEditor, String awardDesc, ArrayList<String> list) {
        TargetSetFragment fragment = new TargetSetFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putSerializable(KEY_MEDAL, medalInfo);
        bundle.putString(KEY_DURATION, duration);
        bundle.putLong("babyId", babyId);
        bundle.putBoolean(KEY_IS_EDITOR, isEditor);
        bundle.putString(KEY_AWARD_DESC, awardDesc);
        bundle.putStringArrayList(KEY_REMIND_LIST, list);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_target_set_save:
                // An empty encouragement text stops the save with a prompt.
                if (TextUtils.isEmpty(mEvEncourage.getText().toString())) {
                    ToastUtils.showDeduped(getActivity(), "请输入达标奖励内容哦~");
                    return;
                }
                break;
            case R.id.ll_target_punch_time:
                if (mRemindInfoList != null && mRemindInfoList.size() > 0) {
                    // 添加
                    if (mRemindInfoList.size() - 1 == 24) {
                        ToastUtils.showDeduped(getActivity(), "最多只能添加24个打卡提醒");
                        return;
                    }
                }
                showTimePopup(view);
                break;
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void showTimePopup(View view) {
        // The popup and its listener are built only once. Later calls just show the existing popup
        // again at the bottom of the screen.
        if (mTimePop == null) {
            mTimePop = new TimePickerPopup(getContext(), LayoutInflater.from(getContext()).
                    inflate(R.layout.popup_choose_punch_remind_time, null), true
            );
            mTimePop.setStartMode(true);
            mTimePop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mTimePop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            mTimePop.setListener(new TimePickerPopup.TimeSelectedListener() {
                @Override
                public void onTimeSelected(Date date, String result) {
                    Logger2.log("onResult", "date=" + date + "/time=" + result);
                    // A missing date or an empty result adds nothing.
                    if (date == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    long timeMillis = date.getTime();
                    PunchRemindInfo remindInfo = new PunchRemindInfo();
                    remindInfo.setDate(date);
                    String time = DateUtils2.formatMillis(timeMillis, "HH:mm");
                    remindInfo.setTime(time);
                    remindInfo.setTimeMillis(String.valueOf(timeMillis));
                    // Compares the picked text with each stored time. The loop breaks on the first
                    // match, so flag stays true only when a duplicate was found.
                    boolean flag = false;
                    for (PunchRemindInfo info : mRemindInfoList) {
                        flag = result.equals(info.getTime());
                        if (flag) {
                            break;
                        }
                    }
                    Logger2.log("mRemindInfoList", "flag = " + flag);
                    if (flag) {
                        ToastUtils.showDeduped(getActivity(), "打卡提醒" + result + "已经添加，请重新选择");
                    } else {
                        // New reminders go to the end of the list, which keeps the placeholder at
                        // index 0.
                        mRemindInfoList.add(remindInfo);
                        mSetPunchRemindAdapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            mTimePop.setStartMode(true);
            mTimePop.show();
            mTimePop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void reLoadData() {

    }

    @Override
    public void loadMoreData(int currentPage) {

    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void btnAddTime(View view, int position, PunchRemindInfo remindInfo) {

        // Applies the same 24-reminder cap as the add cell's click handler before opening the
        // picker.
        if (mRemindInfoList != null && mRemindInfoList.size() > 0) {
            // 添加
            if (mRemindInfoList.size() - 1 == 24) {
                ToastUtils.showDeduped(getActivity(), "最多只能添加24个打卡提醒");
                return;
            }
        }
        Logger2.log("btnAddTime", "mRemindInfoList is null");

        showTimePopup(view);
    }

    @Override
    public void btnRemoveTime(int position, PunchRemindInfo remindInfo) {

        // Null entries and the "add" placeholder are ignored, so the add cell can never be
        // removed.
        if (remindInfo == null) {
            return;
        }

        if ("add".equals(remindInfo.getTime())) {

            return;
        }

        // remove(Object) drops the first entry equal to the one passed in, and the adapter is then
        // redrawn.
        mRemindInfoList.remove(remindInfo);
        mSetPunchRemindAdapter.notifyDataSetChanged();
    }
}
