/*
 * Builds two horizontal rows of entry cards from a home recommendation model, taking the first
 * entry of each group for the top row and the second entry for the bottom row. setRootData resets
 * the shared state and calls fillTabs once per row. fillTabs sizes each card to the screen width,
 * shows a count badge or a red dot, sets up a rolling subtitle and wires the click routing. The
 * activity card, the message card and the popup entry found while filling are kept in public
 * fields, and all rolling subtitles are collected so that startRolling and stopRolling can drive
 * them together.
 */
package com.lornelio.malt.widgets;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.HomeRecommendMo;
import com.lornelio.malt.api.model.RecommendEnterMo;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.biz.views.RollingTextView;
import com.lornelio.malt.events.SwitchAppTabEvent;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.views.MultipleTypeDisplayView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FeedSecondTabView extends FrameLayout {

    public LinearLayout firstTabLayout;
    public LinearLayout secondTabLayout;

    private HorizontalScrollView tabScrollView;
    /**
     * fillTabs fills this list across both rows, and only setRootData empties it.
     */
    private List<RollingTextView> rollingTexts = new ArrayList<>();
    public View activityTab;
    public View currentTab;

    public RecommendEnterMo popupEnter;

    public FeedSecondTabView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_feed_second_tab, this);
        initViews();
    }

    public FeedSecondTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_feed_second_tab, this);
        initViews();
    }

    private void initViews() {
        firstTabLayout = findViewById(R.id.ll_second_tab);
        secondTabLayout = findViewById(R.id.ll_second_tab_2);
        tabScrollView = findViewById(R.id.hs_tab);
        TrackDataManager.getInstance().addLayoutId(Integer.valueOf(R.id.hs_tab));
    }

    // Splits every enter group into a first and a second row.
    public void setRootData(HomeRecommendMo root) {
        // Clearing first keeps a second call from holding stale subtitles or card references from
        // the earlier data.
        rollingTexts.clear();
        activityTab = null;
        currentTab = null;
        popupEnter = null;

        List<List<RecommendEnterMo>> tabs = new ArrayList<List<RecommendEnterMo>>();
        tabs.add(new ArrayList<RecommendEnterMo>());
        tabs.add(new ArrayList<RecommendEnterMo>());

        if (root != null && root.enters != null) {
            // Only positions 0 and 1 of each group are used: a group with one entry adds to the
            // top row only, and any further entries are ignored.
            for (List<RecommendEnterMo> items : root.enters) {
                if (items == null)
                    continue;

                if (items.size() > 0)
                    tabs.get(0).add(items.get(0));
                if (items.size() > 1)
                    tabs.get(1).add(items.get(1));
            }
        }

        if (tabs.size() == 0) {
            setVisibility(GONE);
            return;
        }

        // Both row lists were created above, so each row goes to fillTabs, which hides the row
        // when its list is empty.
        if (tabs.get(0) != null)
            fillTabs(firstTabLayout, tabs.get(0), root);
        if (tabs.get(1) != null)
            fillTabs(secondTabLayout, tabs.get(1), root);
    }

    public void fillTabs(final LinearLayout layout, List<RecommendEnterMo> tables, HomeRecommendMo root) {
        int activityCount = 0;

        // With a null root the count stays 0, so no activity badge is shown.
        if (root != null)
            activityCount = root.activityCount;

        if (tables == null || tables.size() == 0) {
            layout.setVisibility(GONE);
            return;
        }

        layout.setVisibility(VISIBLE);
        layout.removeAllViews();

        int mDefWidth = (DensityUtils.screenWidth - DensityUtils.dip2px(getContext(), 44.0F)) / 3;
        int mDefLeftRightPadding = DensityUtils.dip2px(getContext(), 8.0F);
        int mDefInnerBorder = DensityUtils.dip2px(getContext(), 7.0F);
        int mMinWidth = DensityUtils.dip2px(getContext(), 360.0F);
        int dp = DensityUtils.px2dip(getContext(), DensityUtils.screenWidth);
        int mWidth;

        // On screens wider than 360dp the gap between cards grows with the width.
        if (DensityUtils.screenWidth <= mMinWidth) {
            // At or below 360dp, three cards share the width minus 48dp; a 1080px screen at
            // density 3 is exactly 360dp, which gives (1080 - 144) / 3 = 312px per card.
            mWidth = (DensityUtils.screenWidth - DensityUtils.dip2px(getContext(), 48.0F)) / 3;
        } else {
            // The gap grows by 0.1dp for each dp over 360 and is truncated to whole dp; a 1440px
            // screen at density 3 is 480dp, so the gap is 19dp = 57px and each card is (1440 - 96
            // - 114) / 3 = 410px.
            mDefInnerBorder = DensityUtils.dip2px(getContext(), (int) (7 + (dp - 360) * 0.1f));
            mWidth = (DensityUtils.screenWidth - DensityUtils.dip2px(getContext(), 32.0F) - mDefInnerBorder * 2) / 3;
        }

        for (int i = 0; i < tables.size(); i++) {
            final RecommendEnterMo tab = tables.get(i);

            // The card's index, title and type go into a tracking bean that is stored as the
            // item's tag and sent on non-message clicks; a null title becomes the text "null".
            final TrackBusinessBean bean = new TrackBusinessBean(i, "" + tab.title, tab.type, "");

            // Inflating with a null parent drops the item root's layout params, so width and
            // margins are set on the inner card instead.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_feed_tab_item, null);
            itemView.setTag(TrackDataManager.TAG_STAT_KEY, bean);
            final CardView cardView = itemView.findViewById(R.id.card_view);
            final FrameLayout titleRoot = itemView.findViewById(R.id.fl_title_root);
            final TextView title = itemView.findViewById(R.id.title);
            final TextView numTxt = itemView.findViewById(R.id.tv_red_num);
            final View redView = itemView.findViewById(R.id.red_view);
            final RollingTextView description = itemView.findViewById(R.id.desc);
            final MultipleTypeDisplayView image = itemView.findViewById(R.id.image);
            com.lornelio.malt.api.model.SupportImageMo imageMo = new com.lornelio.malt.api.model.SupportImageMo();
            imageMo.imageUrl = tab.image;
            image.setDataSource(imageMo);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cardView.getLayoutParams();
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) numTxt.getLayoutParams();
            layoutParams.width = mWidth;
            int leftRightPadding = mDefInnerBorder;
            int hasCountRightPadding = 0;
            // The first card gets a 16dp left margin and the last card gets a 16dp right margin,
            // so the row has 16dp outer edges; every other gap is the inner border on a card's
            // right side.
            if (i == 0) {
                layoutParams.leftMargin = DensityUtils.dip2px(getContext(), 16.0F);
                layoutParams.rightMargin = leftRightPadding;
                // The badge is moved inward by however much the inner border exceeds 8dp; a 57px
                // border at density 3 gives 57 - 24 = 33px.
                if (leftRightPadding > DensityUtils.dip2px(getContext(), 8.0F))
                    hasCountRightPadding = leftRightPadding - DensityUtils.dip2px(getContext(), 8.0F);
            } else if (tables.size() > 1 && i == tables.size() - 1){
                layoutParams.rightMargin = DensityUtils.dip2px(getContext(), 16.0F);
                hasCountRightPadding = DensityUtils.dip2px(getContext(), 8.0F);
            } else {
                layoutParams.rightMargin = leftRightPadding;
                if (leftRightPadding > DensityUtils.dip2px(getContext(), 8.0F))
                    hasCountRightPadding = leftRightPadding - DensityUtils.dip2px(getContext(), 8.0F);
            }
            titleRoot.setPadding(leftRightPadding, 0, leftRightPadding, 0);
            cardView.setLayoutParams(layoutParams);
            layoutParams2.rightMargin = hasCountRightPadding >= 0 ? hasCountRightPadding : 0;
            numTxt.setLayoutParams(layoutParams2);

            // Only an entry with an empty type shows the activity count, and counts over 99 read
            // "99+"; if several entries qualify, activityTab keeps the last one.
            if (TextUtils.equals(tab.type, "") && activityCount > 0) {
                numTxt.setVisibility(VISIBLE);
                activityTab = itemView;
                if (activityCount > 99)
                    numTxt.setText("99+");
                else
                    numTxt.setText("" + activityCount);
            } else {
                numTxt.setVisibility(GONE);
            }

            // The message entry's card becomes currentTab. It becomes popupEnter when it has a
            // popup image, and its red dot shows while unread messages remain.
            if (tab.isMessageEnter()) {
                currentTab = itemView;
                if (tab.popupImage != null)
                    popupEnter = tab;
                if (tab.latestMessageCount > 0)
                    redView.setVisibility(VISIBLE);
                else
                    redView.setVisibility(GONE);
            }

            title.setText(tab.title);
            // Subtitles roll every 5s, and start offsets of 5000 + i * 2000 ms stagger the cards:
            // the first starts after 5s, the second after 7s and the third after 9s.
            description.setInterval(5000);
            description.setTextMaxLength(4);
            description.setStartOffect(5000 + i * 2000);
            description.setTextSize(11);
            description.setGravity(Gravity.LEFT);
            // A bad color string is caught and logged, so one entry cannot stop the row from being
            // built.
            try {
                if (!TextUtils.isEmpty(tab.subtitleColor))
                    description.setTextColor(tab.subtitleColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
            description.setTexts(java.util.Collections.singletonList(tab.subtitle));
            rollingTexts.add(description);
            // The title and background colors share one try, so an unparsable title color also
            // leaves the background at its default.
            try {
                if (!TextUtils.isEmpty(tab.titleColor))
                    title.setTextColor(Color.parseColor(tab.titleColor));

                if (!TextUtils.isEmpty(tab.backgroundColor))
                    cardView.setCardBackgroundColor(Color.parseColor(tab.backgroundColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
            cardView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the message entry clears its unread count on the model and hides the
                    // red dot before routing; this path sends no tracking event.
                    if (tab.isMessageEnter()) {
                        tab.latestMessageCount = 0;
                        redView.setVisibility(GONE);
                        if (!TextUtils.isEmpty(tab.jumpUrl))
                            RouteUtils.openUrl(getContext(), tab.jumpUrl);
                    }
                    else {
                        if (!TextUtils.isEmpty(tab.jumpUrl)){
                            // The link's path chooses the action, and its objType and objId query
                            // values go with the tab switch event.
                            Uri uri = Uri.parse(tab.jumpUrl);
                            String category = uri.getQueryParameter("objType");
                            String itemId = uri.getQueryParameter("objId");
                            String action = uri.getPath();

                            TrackDataManager.getInstance().trackClick(bean);

                            // Home tab links switch the app tab instead of opening a page.
                            if ("/homeTab".equals(action) && !TextUtils.isEmpty(category)) {
                                // An objType of "4" asks for tab index 0; any other value sends -1
                                // together with the category and the id.
                                int tab = "4".equals(category) ? 0 : -1;
                                EventBus.getDefault().post(new SwitchAppTabEvent(category, itemId, tab));
                            } else {
                                RouteUtils.openUrl(getContext(), tab.jumpUrl);
                            }
                        }
                    }
                }
            });

            layout.addView(itemView);
        }
    }

    /**
     * Starts every subtitle collected by the latest fill; stopRolling stops the same set.
     */
    public void startRolling() {
        for (int i = 0; i < rollingTexts.size(); i++)
            rollingTexts.get(i).start();
    }

    public void stopRolling() {
        for (int i = 0; i < rollingTexts.size(); i++)
            rollingTexts.get(i).stop();
    }

}
