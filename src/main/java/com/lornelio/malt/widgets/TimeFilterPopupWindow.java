/*
 * Shows a drop-down for filtering a list by month or sorting it, and reports each choice to the
 * host as display text plus three query values: publish month, shooting month and sort type. The
 * constructor binds views and fills a month list that backs the grid adapter. The list holds an
 * "all" entry first, then every month from a fixed start month up to the current one, newest
 * first. Grid picks and the two sort tabs call TimeFilterCallback and close the popup, and showing
 * or dismissing through this class also reports visibility. filterType 0 shows a tab column with
 * publish and shooting modes; filterType 1 hides it and offers publish months in three columns.
 */
package com.lornelio.malt.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.ui.adapter.TimeFilterAdapter;
import com.lornelio.malt.ui.model2.TimeFilterModel;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.views.BasePopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 时间筛选弹框
 *
 */

public class TimeFilterPopupWindow extends BasePopupWindow {

    private FrameLayout rootLayout;
    private FrameLayout backgroundLayout;

    private LinearLayout leftLayout;


    private TextView publishFilterTab;
    private TextView takeFilterTab;
    private TextView publishOrderTab;
    private TextView takeOrderTab;

    private GridView timeGrid;

    /**
     * Position in timeModels of the last grid pick. Index 0 is the "all" entry, which is also the
     * one marked when the list is built.
     */
    private int selectedIndex;//选中的时间项

    private TimeFilterAdapter timeAdapter;

    /**
     * The adapter is built over this list, so loadMonthOptions refills it in place with clear and
     * addAll and then notifies the adapter.
     */
    private List<TimeFilterModel> timeModels = new ArrayList<>();

    private TimeFilterCallback callback;

    //是否为发布
    private boolean publishMode = true;
    /**
     * Values 0 and 1 drive the grid callbacks. Any other value keeps the tab column, but a grid
     * pick then only updates the selection and closes. For type 0, publishMode above decides
     * whether a pick fills the publish month or the shooting month.
     */
    private int filterType = 0;

    /**
     * onFilterParamsChanged takes publishTime, takeTime and sortType in that order. Each call sets
     * one of them and leaves the other two as empty strings.
     */
    public interface TimeFilterCallback {
        //文字变更
        void onFilterTextChanged(String name);

        //参数变更
        void onFilterParamsChanged(String publishTime, String takeTime, String sortType);

        //弹框显示消失
        void onPopupVisibilityChanged(boolean isShow);
    }


    public TimeFilterPopupWindow(Context context, View anchor, int filterType) {
        super(context, anchor);

        this.filterType = filterType;

        // bindViews must run first because it creates timeAdapter, which loadMonthOptions notifies
        // after filling the list.
        bindViews();
        loadMonthOptions();
    }


    private void bindViews() {
        backgroundLayout = contentView.findViewById(R.id.fl_background);
        leftLayout = contentView.findViewById(R.id.ll_left);
        publishFilterTab = contentView.findViewById(R.id.tv_publish_filter);
        takeFilterTab = contentView.findViewById(R.id.tv_take_filter);
        publishOrderTab = contentView.findViewById(R.id.tv_publish_order);
        takeOrderTab = contentView.findViewById(R.id.tv_take_order);
        timeGrid = contentView.findViewById(R.id.rv_time);

        rootLayout = contentView.findViewById(R.id.fl_root);

        publishFilterTab.setOnClickListener(this);
        takeFilterTab.setOnClickListener(this);
        publishOrderTab.setOnClickListener(this);
        takeOrderTab.setOnClickListener(this);
        backgroundLayout.setOnClickListener(this);

        timeAdapter = new TimeFilterAdapter(context, timeModels);
        timeAdapter.setOnTimeFilterSelectListener(new TimeFilterAdapter.TimeFilterSelectListener() {
            @Override
            public void onSelect(int position) {
                // All flags are cleared before the chosen one is set, so only one entry is marked
                // at a time.
                for (int i = 0; i < timeModels.size(); i++) {
                    timeModels.get(i).isClick = false;
                }

                timeModels.get(position).isClick = true;
                selectedIndex = position;
                if (callback != null) {
                    // Index 0 is "all": it clears both month values and sends a sort type instead.
                    // Any other index sends that month's yyyy-MM code in the slot for the current
                    // mode, so in shooting mode a pick sends ("", code, "").
                    if (filterType == 0) {
                        if (publishMode) {
                            if (selectedIndex == 0) {
                                callback.onFilterTextChanged("发布日期全部");
                                callback.onFilterParamsChanged("", "", "publish");
                            } else {
                                callback.onFilterTextChanged("发布日期" + timeModels.get(selectedIndex).showName);
                                callback.onFilterParamsChanged(timeModels.get(selectedIndex).code, "", "");
                            }
                        } else {
                            if (selectedIndex == 0) {
                                callback.onFilterTextChanged("拍摄日期全部");
                                callback.onFilterParamsChanged("", "", "record");
                            } else {
                                callback.onFilterTextChanged("拍摄日期" + timeModels.get(selectedIndex).showName);
                                callback.onFilterParamsChanged("", timeModels.get(selectedIndex).code, "");
                            }
                        }
                    } else if (filterType == 1) {
                        // Type 1 always fills the publish slot and shows the month name without a
                        // prefix.
                        if (selectedIndex == 0) {
                            callback.onFilterTextChanged("全部日期");
                            callback.onFilterParamsChanged("", "", "publish");
                        } else {
                            callback.onFilterTextChanged(timeModels.get(selectedIndex).showName);
                            callback.onFilterParamsChanged(timeModels.get(selectedIndex).code, "", "");
                        }
                    }
                }

                // The grid is redrawn for the new highlight, and the popup closes whether or not a
                // callback is set.
                timeAdapter.notifyDataSetChanged();
                dismiss();
            }
        });

        // Type 1 has no tab column, so the grid gets three columns.
        if (filterType == 1) {
            leftLayout.setVisibility(View.GONE);
            timeGrid.setNumColumns(3);
        }

        timeGrid.setAdapter(timeAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The two filter tabs show the grid and switch the mode used by the next pick; the month
        // already marked stays as it is.
        if (id == R.id.tv_publish_filter) {
            timeGrid.setVisibility(View.VISIBLE);
            publishMode = true;
            updateTabStyle(0);
        } else if (id == R.id.tv_take_filter) {
            timeGrid.setVisibility(View.VISIBLE);
            publishMode = false;
            updateTabStyle(1);
        } else if (id == R.id.tv_publish_order) {
            // Sort tabs hide the grid with INVISIBLE, which keeps its space, and report the sort
            // type at once. Params are sent before text here, the reverse of grid picks. Without a
            // callback, they only restyle the tabs and the popup stays open.
            timeGrid.setVisibility(View.INVISIBLE);

            if (callback != null) {
                callback.onFilterParamsChanged("", "", "publish");
                callback.onFilterTextChanged("发布日期排序");
                dismiss();
            }

            updateTabStyle(2);
        } else if (id == R.id.tv_take_order) {
            timeGrid.setVisibility(View.INVISIBLE);

            if (callback != null) {
                callback.onFilterParamsChanged("", "", "record");
                callback.onFilterTextChanged("拍摄日期排序");
                dismiss();
            }

            updateTabStyle(3);
        } else if (id == R.id.fl_background) {
            dismiss();
        }
    }

    private void updateTabStyle(int position) {
        // Positions 0 to 3 stand for publish filter, shooting filter, publish sort and shooting
        // sort. The chosen tab gets color_ff9600 text on white, and the rest get color_333333 on
        // color_f4f4f4; other positions change nothing.
        switch (position) {
            case 0:
                publishFilterTab.setTextColor(context.getResources().getColor(R.color.color_ff9600));
                takeFilterTab.setTextColor(context.getResources().getColor(R.color.color_333333));
                publishOrderTab.setTextColor(context.getResources().getColor(R.color.color_333333));
                takeOrderTab.setTextColor(context.getResources().getColor(R.color.color_333333));
                publishFilterTab.setBackgroundResource(R.color.white);
                takeFilterTab.setBackgroundResource(R.color.color_f4f4f4);
                publishOrderTab.setBackgroundResource(R.color.color_f4f4f4);
                takeOrderTab.setBackgroundResource(R.color.color_f4f4f4);
                break;
            case 1:
                publishFilterTab.setTextColor(context.getResources().getColor(R.color.color_333333));
                takeFilterTab.setTextColor(context.getResources().getColor(R.color.color_ff9600));
                publishOrderTab.setTextColor(context.getResources().getColor(R.color.color_333333));
                takeOrderTab.setTextColor(context.getResources().getColor(R.color.color_333333));
                publishFilterTab.setBackgroundResource(R.color.color_f4f4f4);
                takeFilterTab.setBackgroundResource(R.color.white);
                publishOrderTab.setBackgroundResource(R.color.color_f4f4f4);
                takeOrderTab.setBackgroundResource(R.color.color_f4f4f4);
                break;
            case 2:
                publishFilterTab.setTextColor(context.getResources().getColor(R.color.color_333333));
                takeFilterTab.setTextColor(context.getResources().getColor(R.color.color_333333));
                publishOrderTab.setTextColor(context.getResources().getColor(R.color.color_ff9600));
                takeOrderTab.setTextColor(context.getResources().getColor(R.color.color_333333));
                publishFilterTab.setBackgroundResource(R.color.color_f4f4f4);
                takeFilterTab.setBackgroundResource(R.color.color_f4f4f4);
                publishOrderTab.setBackgroundResource(R.color.white);
                takeOrderTab.setBackgroundResource(R.color.color_f4f4f4);
                break;
            case 3:
                publishFilterTab.setTextColor(context.getResources().getColor(R.color.color_333333));
                takeFilterTab.setTextColor(context.getResources().getColor(R.color.color_333333));
                publishOrderTab.setTextColor(context.getResources().getColor(R.color.color_333333));
                takeOrderTab.setTextColor(context.getResources().getColor(R.color.color_ff9600));
                publishFilterTab.setBackgroundResource(R.color.color_f4f4f4);
                takeFilterTab.setBackgroundResource(R.color.color_f4f4f4);
                publishOrderTab.setBackgroundResource(R.color.color_f4f4f4);
                takeOrderTab.setBackgroundResource(R.color.white);
                break;
            default:
                break;
        }
    }

    /**
     * 加载数据列表
     */
    private void loadMonthOptions() {
        List<TimeFilterModel> mDatas = new ArrayList<>();

        try {
            // Both ends are parsed back from yyyy-MM, so each is the first day of its month, and
            // the loop below compares whole months.
            String currentMonth = new SimpleDateFormat("yyyy-MM").format(new Date());
            SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
            Date start = monthFormat.parse("2013-01");
            Date now = monthFormat.parse(currentMonth);

            Calendar startCal = Calendar.getInstance();
            startCal.setTime(start);

            // Adds each month from the start month while it is strictly earlier than the current
            // month. The current month is added after the loop, so it appears exactly once even
            // when the start month is not earlier.
            while (startCal.getTime().before(now)) {
                String code = new SimpleDateFormat("yyyy-MM").format(startCal.getTime());
                String showName = new SimpleDateFormat("yyyy年MM月").format(startCal.getTime());

                TimeFilterModel model = new TimeFilterModel();
                model.code = code;
                model.showName = showName;

                mDatas.add(model);

                startCal.add(Calendar.MONTH, 1);
            }

            // The "all" entry gets no code or name here and is the only one marked, matching
            // selectedIndex's default of 0.
            timeModels.clear();
            TimeFilterModel allModel = new TimeFilterModel();
            allModel.isClick = true;
            timeModels.add(allModel);

            String code = new SimpleDateFormat("yyyy-MM").format(now);
            String showName = new SimpleDateFormat("yyyy年MM月").format(now);

            TimeFilterModel nowModel = new TimeFilterModel();
            nowModel.code = code;
            nowModel.showName = showName;

            mDatas.add(nowModel);

            // Reversing puts the current month first, so the grid reads: all, current month,
            // previous month, and so on down to the start month.
            Collections.reverse(mDatas);
            timeModels.addAll(mDatas);

            timeAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The content root is set 1dp below its top on every show.
        FrameLayout.LayoutParams rootParams = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
        rootParams.topMargin = ScreenUtils2.dp2px(context, 1);
        rootLayout.setLayoutParams(rootParams);

        // On API 24 and up with an Activity context, the height is fitted to the space below the
        // anchor; otherwise the popup keeps its existing height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (context instanceof Activity) {

                Rect rect = new Rect();
                anchor.getGlobalVisibleRect(rect);

                Activity activity = (Activity) context;
                //获取当前可见区域
                Rect dirty = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(dirty);
                int windowHeight = dirty.height();

                //计算剩余高度
                int remainingHeight = windowHeight - rect.bottom;

                //设置PopupWindow高度
                int availableHeight = remainingHeight + ScreenUtils2.getStatusBarHeight(context);
                // rect.bottom is in screen coordinates, while the visible frame's height leaves
                // out its top offset. Adding the status bar height gives the distance from the
                // anchor's bottom to the frame's bottom when that offset is the status bar. For
                // example, 1800 − 300 + 60 = 1560.
                setHeight(availableHeight);


                // This is PopupWindow's overload with two offsets, not a recursive call to this
                // override.
                showAsDropDown(anchor, 0, 0);
            } else {
                showAsDropDown(anchor, 0, 0);
            }
        } else {
            showAsDropDown(anchor, 0, 0);
        }

        // Visibility is reported after every show through this method, whichever branch ran.
        if (callback != null) {
            callback.onPopupVisibilityChanged(true);
        }
    }


    @Override
    public void dismiss() {
        // Every close path, including grid picks, sort tabs and the background tap, comes through
        // here and reports false to the host.
        super.dismiss();

        if (callback != null) {
            callback.onPopupVisibilityChanged(false);
        }
    }

    /**
     * Without a callback, grid picks still mark the selection and close the popup, but sort tabs
     * leave it open.
     */
    public void setCallback(TimeFilterCallback callback) {
        this.callback = callback;
    }


}
