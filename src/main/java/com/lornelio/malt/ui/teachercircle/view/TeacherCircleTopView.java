/*
 * Header shown above the teacher-circle feed. It inflates a data-bound layout tied to
 * FeedBarData.INSTANCE, shows a horizontal row of hot tags and a topic list, and opens search when
 * the search bar is clicked. setData fills or hides the tag row and the topic list. Tag clicks
 * open a tag page, a topic detail page or a topic punch page, depending on the item's flags.
 */
package com.lornelio.malt.ui.teachercircle.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.OrganizationTypeTypeEnum;
import com.lornelio.malt.api.model.ContentLabelCategoryMO;
import com.lornelio.malt.api.model.LiveRoomMO;
import com.lornelio.malt.api.model.TagAndTopicMo;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.cache.FeedBarData;
import com.lornelio.malt.databinding.TeacherCircleTopViewBinding;
import com.lornelio.malt.ui.teachercircle.TeacherCircleSearchAct;
import com.lornelio.malt.ui.teachercircle.TeacherCircleTagActivity;
import com.lornelio.malt.ui.teachercircle.adapter.TeacherCircleTagAdapter;
import com.lornelio.malt.utils.RouteNavigator;
import com.lornelio.malt.widgets.FeedToLiveListView;
import com.lornelio.malt.widgets.FeedTopicListView;

import java.util.ArrayList;
import java.util.List;

public class TeacherCircleTopView extends LinearLayout implements View.OnClickListener {


	private RecyclerView tagRecyclerView;
	private FeedTopicListView topicListView;
	private Context context;
	private TeacherCircleTagAdapter tagAdapter;
	private FeedToLiveListView liveListView;
	/**
	 * The adapter is given this same list, so setData changes the list in place and then notifies
	 * the adapter instead of creating a new adapter.
	 */
	private List<ContentLabelCategoryMO.ContentLabelMO> tagList=new ArrayList<>();

	public TeacherCircleTopView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		// The binding is inflated without being attached and is then added as this view's only
		// child. Because of this, the findViewById calls in initView search inside the inflated
		// layout.
		TeacherCircleTopViewBinding binding= DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.teacher_circle_top_view,this,false);
		binding.setFeedBar(FeedBarData.INSTANCE);
		binding.setClickListener(this);
		addView(binding.getRoot());
		initView();
	}
	private void initView() {
		liveListView = findViewById(R.id.live_list_layout);
		topicListView = findViewById(R.id.view_topic_list);
		LinearLayout ll_search=findViewById(R.id.ll_search);
		tagRecyclerView=findViewById(R.id.rv_tag);
		LinearLayoutManager tagLayoutManager=new LinearLayoutManager(context);
		tagLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		tagRecyclerView.setLayoutManager(tagLayoutManager);
		ll_search.setOnClickListener(v -> onSearchClick(v));
		tagAdapter=new TeacherCircleTagAdapter(context,R.layout.item_teacher_circle_tag,tagList);
		tagRecyclerView.setAdapter(tagAdapter);
		tagAdapter.setOnItemClickListener((adapter, view, position) -> onTagClick(adapter, view, position));
	}
	private void onSearchClick(View v) {
		RouteUtils.startActivity(context,TeacherCircleSearchAct.class);
	}
	private void onTagClick(BaseQuickAdapter adapter, View view, int position) {
		// The flags are checked in the order tag, topic, punch, so an item with more than one flag
		// set uses the first match. An item with none of them does nothing.
		if(tagList.get(position).isTag()){
			Intent intent=new Intent(context,TeacherCircleTagActivity.class);
			Bundle bundle=new Bundle();
			// The whole label object is passed to TeacherCircleTagActivity as a Serializable extra
			// named "tag".
			bundle.putSerializable("tag",tagList.get(position));
			intent.putExtras(bundle);
			context.startActivity(intent);
		}else if(tagList.get(position).isTopic()){
			RouteNavigator.openTopicDetail(context,tagList.get(position).getId());
		}else if(tagList.get(position).isPunch()){
			RouteNavigator.openTopicPunch(context,tagList.get(position).getId());
		}
	}

	public void setData(TagAndTopicMo tagAndTopicMo){
		// When there are no hot tags, only the row is hidden. tagList keeps its previous contents.
		if(tagAndTopicMo.getHotTags()!=null&&tagAndTopicMo.getHotTags().size()>0){
			tagRecyclerView.setVisibility(VISIBLE);
			tagList.clear();
			tagList.addAll(tagAndTopicMo.getHotTags());
			tagAdapter.notifyDataSetChanged();
		}else{
			tagRecyclerView.setVisibility(GONE);
		}
		// The topic list is shown only when the topics object and its content are non-null and
		// content is non-empty. It is filled with the teacher-circle organization type.
		if(tagAndTopicMo.getTopics()!=null&&tagAndTopicMo.getTopics().content!=null&&tagAndTopicMo.getTopics().content.size()>0){
			topicListView.setVisibility(VISIBLE);
			topicListView.setTopics(tagAndTopicMo.getTopics(), OrganizationTypeTypeEnum.TEACHER_CIRLCE.code);
		}else{
			topicListView.setVisibility(GONE);
		}
	}

	public void  setToLiveData(List<LiveRoomMO> liveList){

	}


	public FeedTopicListView getViewTopicList() {
		return topicListView;
	}

	@Override
	public void onClick(View view) {

	}
}
