/*
 * Renders a list of important tasks as inflated rows, each showing a title and subtitle. Every row
 * carries a tracking bean holding its position and the task's business id and type. A tap opens
 * the task's schema through the router, then reports the click for that row.
 */
package com.lornelio.malt.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.lornelio.malt.api.model.workbench.TaskImportantMO;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.trackdata.TrackDataManager;

import java.util.List;

public class HomeWorkListView extends FrameLayout {

    private LinearLayout listContainer;

    public HomeWorkListView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_home_work_list,this);
        initViews();
    }

    public HomeWorkListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_home_work_list,this);
        initViews();
    }

    private void initViews(){
        listContainer = findViewById(com.lornelio.record.R.id.ll_root);
    }


    public void setDate(List<TaskImportantMO> mList){
        // A null or empty list returns before clearing, so the rows from the previous call stay on
        // screen.
        if(mList==null||mList.size()==0){
            return;
        }

        listContainer.removeAllViews();

        for(int i=0;i<mList.size();i++) {

            TaskImportantMO model = mList.get(i);

            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_work_item, null);

            // The bean is stored on the row view under the tracking key, and that same view is
            // what trackClickView receives on click, pairing the click with index i.
            itemView.setTag(TrackDataManager.TAG_STAT_KEY,new TrackBusinessBean(i,model.getBizId(),model.getBizType(),""));

            TextView titleText = itemView.findViewById(com.luck.picture.lib.R.id.tv_title);
            TextView descText = itemView.findViewById(R.id.tv_desc);

            titleText.setText(model.getTitle());
            descText.setText(model.getSubTitle());

            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this iteration's model and itemView, so each row opens
                    // its own schema and tracks itself.
                    RouteUtils.openUrl(MediaUtils.getActivity(getContext()), model.getSchema());

                    TrackDataManager.getInstance().trackClickView(itemView);

                }
            });

            listContainer.addView(itemView);
        }
    }

}
