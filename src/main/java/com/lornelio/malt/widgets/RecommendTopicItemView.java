/*
 * Lays out a list of recommended topics as rows of two inside the inflated ll_root container, with
 * one inflated row layout per pair. setData splits the list into pairs and hands each pair, with
 * the list index of its first topic, to addRow. addRow binds both halves through bindItem and sets
 * the row's top spacing. bindItem fills in the tag, title, subtitle and image, and wires a click
 * handler that reports, tracks and opens the topic's jumpUrl, using the topic's list index as its
 * position.
 */
package com.lornelio.malt.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.api.model.RecommendTopicMo;
import com.lornelio.malt.api.model.StatisticsExtMo;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.views.MultipleTypeDisplayView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendTopicItemView extends LinearLayout {

    /**
     * Container inside the inflated page layout that holds the rows; setData clears it before
     * rebuilding, so repeated calls replace the rows instead of adding to them.
     */
    private LinearLayout rootLayout;

    public RecommendTopicItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_recommend_topic_page_root, this);
        rootLayout = findViewById(R.id.ll_root);
    }

    /**
     * A null list leaves the current rows untouched, while an empty list clears them and adds
     * none.
     */
    public void setData(List<RecommendTopicMo> topicMoList){
        if(topicMoList != null){
            rootLayout.removeAllViews();
            // two topics per row, the last row may hold only one
            int rowNumber = topicMoList.size() / 2 + topicMoList.size() % 2;
            // For 5 topics rowNumber is 5/2 + 5%2 = 3; row 2 gets index 4 as its first topic, and
            // index 5 is out of range, which leaves secondTopic null.
            for(int i = 0; i < rowNumber; i++){
                RecommendTopicMo firstTopic = null;
                RecommendTopicMo secondTopic = null;
                int firstTopicIndex = i * 2;
                int secondTopicIndex = i * 2 + 1;
                if(firstTopicIndex < topicMoList.size()){
                    firstTopic = topicMoList.get(firstTopicIndex);
                }

                if(secondTopicIndex < topicMoList.size()){
                    secondTopic = topicMoList.get(secondTopicIndex);
                }

                addRow(firstTopic, secondTopic, firstTopicIndex);
            }
        }
    }

    private void addRow(RecommendTopicMo firstTopic, RecommendTopicMo secondTopic, int firstIndex){
        if(firstTopic == null && secondTopic == null){
            return;
        }
        // Inflated without a parent, so the row is built detached and only attached by the addView
        // call at the end.
        View rowView = LayoutInflater.from(getContext()).inflate(R.layout.layout_recommend_topic_item, null);
        bindItem(rowView.findViewById(R.id.image),
                rowView.findViewById(R.id.tv_tips),
                rowView.findViewById(R.id.tv_title),
                rowView.findViewById(R.id.tv_desc),
                rowView.findViewById(R.id.ll_exposure),
                firstTopic,
                firstIndex);

        // A null secondTopic makes bindItem return at once, so the second slot keeps whatever the
        // row layout shows by default.
        bindItem(rowView.findViewById(R.id.image_2),
                rowView.findViewById(R.id.tv_tips_2),
                rowView.findViewById(R.id.tv_title_2),
                rowView.findViewById(R.id.tv_desc_2),
                rowView.findViewById(R.id.ll_exposure_2),
                secondTopic,
                firstIndex + 1);

        LinearLayout rootLayout = rowView.findViewById(R.id.ll_root);
        // The cast needs ll_root's parent in the row layout to be a FrameLayout; any other parent
        // type throws ClassCastException here.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
        // Every row after the first gets 13dp of spacing above it, while the first row, whose
        // firstIndex is 0, sits flush with the top.
        if(firstIndex > 0){
            lp.topMargin = ScreenUtils2.dip2px(getContext(), 13);
        }else{
            lp.topMargin = 0;
        }
        rootLayout.setLayoutParams(lp);

        this.rootLayout.addView(rowView);

    }

    private void bindItem(MultipleTypeDisplayView displayView, TextView tipTv, TextView titleView, TextView descriptionView, LinearLayout exposureLayout, RecommendTopicMo item, int position){
        if(item == null){
            return;
        }
        // An empty or null tag hides the tip view, but its text is still set either way.
        if(!TextUtils.isEmpty(item.tag)){
            tipTv.setVisibility(View.VISIBLE);
        }else {
            tipTv.setVisibility(View.GONE);
        }
        tipTv.setText(item.tag);
        titleView.setText(item.title);
        descriptionView.setText(item.subtitle);

        displayView.setDataSource(item.image);

        Map<String, String> trackDataExtension = new HashMap<>();
        trackDataExtension.put("jumpUrl", item.jumpUrl);
        exposureLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Topics with no jumpUrl ignore taps entirely: no report, no navigation and no
                // tracking.
                if(!TextUtils.isEmpty(item.jumpUrl)){
                    // Reports the click with the topic's list position and its statistics payload
                    // serialized to JSON before navigating.
                    AppSdk.reportOrganizationClickRaw(
                            "RESOURCE",
                            "0",
                            GsonUtils.toJson(new StatisticsExtMo("",0, position, item.uploadStatisticsEx))
                    );

                    RouteUtils.openUrl(MediaUtils.getActivity(getContext()), item.jumpUrl);

                    TrackDataManager.getInstance().trackClick(new TrackBusinessBean(position, item.jumpUrl, item.title, "c1marketrec"));
                }
            }
        });

    }

}
