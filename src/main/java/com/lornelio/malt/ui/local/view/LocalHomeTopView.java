/*
 * Builds the local channel's header from a data-bound layout with a banner, a category row, a
 * topic list and a city picker. setDataList fills these from a channel config. Category taps
 * either start the store search screen with the stored city code or route the category's URL.
 * Tapping the city label or arrow opens a city popup under the header root and shows a cover while
 * it is open, reporting this through DialogShowCallback. setActivityContext should come first,
 * since the city dialog is built from that activity.
 */
package com.lornelio.malt.ui.local.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.OrganizationTypeTypeEnum;
import com.lornelio.malt.api.model.local.ChanelConfigMo;
import com.lornelio.malt.api.model.local.LocalChanelCityMo;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.cache.FeedBarData;
import com.lornelio.malt.databinding.LocalTopViewBinding;
import com.lornelio.malt.dialogs.LocalCitySelectDialog;
import com.lornelio.malt.tabs.views.LocalSortListView;
import com.lornelio.malt.ui.local.LocalSearchStoreAct;
import com.lornelio.malt.widgets.FeedTopicListView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class LocalHomeTopView extends LinearLayout implements View.OnClickListener{
    private LocalCitySelectDialog.CitySelectListener selectCallback;
    private Banner banner;
    private TextView cityText;
    private LocalSortListView sortListView;
    /**
     * Owned list, refilled in place by setDataList and handed to each city dialog.
     */
    private List<LocalChanelCityMo> cityList = new ArrayList<>();
    private LocalCitySelectDialog cityDialog;
    private Activity activity;
    private Context context;
    private String cityCode;
    private View coverView,bannerView,arrowView;
    private DialogShowCallback dialogShowCallback;
    private SearchListener searchListener;
    private View topRootView;
    private FeedTopicListView topicListView;

    public LocalHomeTopView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public LocalHomeTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public void setActivityContext(Activity activity){
        this.activity = activity;
    }

    /**
     * The binding is inflated unattached and then added, so the lookups below search the newly
     * added hierarchy. The layout also receives the shared feed-bar data and this view as its
     * click handler.
     */
    private void initViews() {
        LocalTopViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.local_top_view, this, false);
        binding.setFeedBar(FeedBarData.INSTANCE);
        binding.setClickListener(this);
        addView(binding.getRoot());
        topRootView = findViewById(R.id.top_root);
        coverView = findViewById(R.id.cover);
        bannerView = findViewById(R.id.ll_banner);
        sortListView = findViewById(R.id.sort_list);
        topicListView = findViewById(R.id.view_topic_list);
        banner = findViewById(R.id.iv_banner);
        cityText = findViewById(R.id.tv_cur_city);
        arrowView = findViewById(R.id.iv_triangle);

        cityText.setOnClickListener(this);
        arrowView.setOnClickListener(this);
    }

    public void setDataList(ChanelConfigMo chanelConfigMo) {
        // Without a config only the arrow is hidden; categories, topics and cities keep what they
        // showed before.
        if (chanelConfigMo == null) {
            arrowView.setVisibility(GONE);
            return;
        }
        sortListView.setData(chanelConfigMo.categories);
        sortListView.setOnClickTitleListener(index -> openCategory(chanelConfigMo, index));
        // Topics show only when the config has a topic object with a positive row count.
        if (chanelConfigMo.localTopicDTO != null && chanelConfigMo.localTopicDTO.rows > 0) {
            topicListView.setVisibility(VISIBLE);
            topicListView.setTopics(chanelConfigMo.localTopicDTO, OrganizationTypeTypeEnum.LOCAL.code);
        } else {
            topicListView.setVisibility(GONE);
        }
        cityList.clear();
        cityList.addAll(chanelConfigMo.cityList);
        if (cityList.size() > 0) {
            arrowView.setVisibility(VISIBLE);
        } else {
            arrowView.setVisibility(GONE);
        }
        // An empty default city name keeps the current label.
        if (!TextUtils.isEmpty(chanelConfigMo.defaultCityName)) {
            cityText.setText(chanelConfigMo.defaultCityName);
        }
    }

    /**
     * A category with no jumpUrl opens the store search screen with its code, type and name plus
     * the city code from setCityCode, which is null until that is called; otherwise its URL is
     * routed.
     */
    private void openCategory(ChanelConfigMo chanelConfigMo, int index) {
        if (TextUtils.isEmpty(chanelConfigMo.categories.get(index).jumpUrl)) {
            Intent intent = new Intent(context, LocalSearchStoreAct.class);
            intent.putExtra("categoryCode", chanelConfigMo.categories.get(index).code);
            intent.putExtra("categoryType", chanelConfigMo.categories.get(index).type);
            intent.putExtra("categoryName", chanelConfigMo.categories.get(index).name);
            intent.putExtra("cityCode", cityCode);
            context.startActivity(intent);
        } else {
            RouteUtils.openUrl(context, chanelConfigMo.categories.get(index).jumpUrl);
        }
    }

    public Banner getIvBanner() {
        return banner;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_triangle || v.getId() == R.id.tv_cur_city) {
            // The arrow flips before the open check; when this tap closes an open popup, the
            // dismiss listener turns the arrow back to 0 and removes the cover.
            arrowView.setRotation(180);
            if (cityDialog != null && cityDialog.isShowing()) {
                cityDialog.dismissWithAnimation();
                return;
            }
            setCoverVisible(true);
            // A new dialog is built on every opening and shown with the city list and the current
            // label text; a pick updates the label, informs selectCallback and closes the popup.
            cityDialog = new LocalCitySelectDialog(activity, new LocalCitySelectDialog.CitySelectListener() {
                @Override
                public void itemClick(String cityCode, String cityName) {
                    cityText.setText(cityName);
                    if (selectCallback != null) selectCallback.itemClick(cityCode, cityName);
                    cityDialog.dismissWithAnimation();
                }
            });
            cityDialog.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    arrowView.setRotation(0);
                    setCoverVisible(false);
                }
            });
            cityDialog.showCityList(cityList, topRootView, cityText.getText().toString());
        }
    }

    /**
     * Keeps the cover and the external callback in step: both get the same flag on open and on
     * dismiss.
     */
    public void setCoverVisible(boolean visible){
        coverView.setVisibility(visible? VISIBLE:GONE);
        if (dialogShowCallback != null) dialogShowCallback.onShow(visible);
    }

    public void setSelectCallback(LocalCitySelectDialog.CitySelectListener selectCallback) {
        this.selectCallback = selectCallback;
    }

    /**
     * Only the code is kept; it is read when a category opens the search screen.
     */
    public void setCityCode(String cityName, String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * dialog 展示回调
     *
     * @param dialogShowCallback dialog 展示回调
     */
    public void setDialogShowCallback(DialogShowCallback dialogShowCallback) {
        this.dialogShowCallback = dialogShowCallback;
    }

    /**
     * 搜索监听
     *
     * @param searchListener 搜索监听
     */
    public void setOnSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public FeedTopicListView getViewTopicList() {
        return topicListView;
    }

    public interface DialogShowCallback {
        void onShow(boolean show);
    }

    public interface SearchListener {
    }
}
