/*
 * Shows one owner's feed in a list, with a header prompt that asks someone to publish, and an
 * empty-state view whose text and button depend on the owner type and the viewer's relation to the
 * baby. initList builds the list, its adapter and the header view, and the fields it fills in
 * (mAdapter, mAskPublishHeaderView, mRecyclerView) are then used by onUpdateHeader, setOrder and
 * onReminderUpdate. Each time the fragment becomes visible, it reloads the feed and shows the
 * host's loading view. The header view appears only when the loaded list says so. The empty-state
 * button either leads to publishing (onPublishFeed) or asks others to publish, depending on
 * mIsPublish, which updateEmptyText refreshes from the current baby.
 */
package com.lornelio.malt.teacher;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dahuo.sunflower.view.common.DividerItemDecoration2;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.FeedListInfo;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.publish.PublishStep2Act;
import com.lornelio.malt.api.model.OrganizationDTO;
import com.lornelio.malt.ui.baby.PublisherCache;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.adapter.FeedsAdapter;
import com.lornelio.malt.tabs.views.AskPublishHeaderView;
import com.lornelio.malt.ui.baby.BabyIndexAct;
import com.lornelio.malt.ui.video.model.FeedQueryInfo;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.record.R;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.ixderia.module_data_statistics_api.ActivityAndFragmentStatistics;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserFeedFragment extends BaseUserFeedFragment {


    private AskPublishHeaderView mAskPublishHeaderView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mAct is set only when the host is a BabyIndexAct, so any other host leaves it unchanged,
        // and onVisibleFragment then skips showing the loading view.
        if (context instanceof BabyIndexAct) {
            mAct = (BaseEnjoyActivity) context;
        }
    }

    @Override
    public void initList(View rootView) {
        // The default order is "record". It is set before the query info is built, so the adapter
        // starts with the same sort that mOrder holds.
        mOrder = "record";
        mRecyclerView = rootView.findViewById(R.id.recycler_view);

        mLayoutManager = (LinearLayoutManager) LayoutManagerFactory.getInstance().createLayoutManager(getActivity());

        mItemDecoration = new DividerItemDecoration2(getActivity(),
                com.lornelio.malt.R.drawable.rv_item_feed_divider, true, false);

        mRecyclerView.addItemDecoration(mItemDecoration);

        mRecyclerView.setLayoutManager(mLayoutManager);

        TrackDataManager.getInstance().addLayoutId(R.id.recycler_view);
        // The refresh layout is registered for exposure tracking under this fragment's page key,
        // so mRefreshLayout must already exist when initList runs.
        TrackDataManager.registerExposureView(ActivityAndFragmentStatistics.getFragmentPageKey(this), (SmartRefreshLayout) mRefreshLayout);

        FeedQueryInfo queryInfo = new FeedQueryInfo();
        queryInfo.mOpenFeedFrom = "open_feed_from_grade_zone";
        queryInfo.mFeedTab = getFeedTabStr();
        queryInfo.mFeedOwnerId = "" + getFeedOwnerId();
        queryInfo.mFeedOwnerType = mType;//比较重要表达owner类型
        queryInfo.setFeedSort(mOrder);

        // The adapter gets the query info built above, so its owner id, type, tab and sort are
        // fixed from the fragment's state at this moment.
        mAdapter = new FeedsAdapter(queryInfo,this);
        mAdapter.setLoadMoreFooterView(AppSdk.createLoadMoreFooterWithNoMore(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickPresenter(this);

        addRecyclerViewScrollListener();
        mAskPublishHeaderView = new AskPublishHeaderView(this);
        mAskPublishHeaderView.setTipsText(getString(com.lornelio.malt.R.string.empty_tip_for_no_publish_baby_today));
        mAskPublishHeaderView.setButtonText(getString(com.lornelio.malt.R.string.empty_tip_for_publish_feed));
        // The header is aimed at mOwnerId with "0", the same pair that onReminderUpdate passes
        // when it asks the header to refresh.
        mAskPublishHeaderView.setTarget(mOwnerId, "0");
        // When the header asks to be removed, the adapter drops it and then redraws every row with
        // notifyDataSetChanged.
        mAskPublishHeaderView.setOnRemoveHeaderListener(() -> {
            mAdapter.removeHeaderView(mAskPublishHeaderView,false);
            mAdapter.notifyDataSetChanged();
        });

    }

    @Override
    protected void onUpdateHeader(FeedListInfo feedListInfo) {
        // The header is shown only when all four of these hold: the result is non-null, it has a
        // header object, the feed list is not empty, and that header's last bit is set. Any other
        // result removes it.
        if (feedListInfo!=null&&feedListInfo.getHeader()!=null&&!MediaUtils.isListEmpty(feedListInfo.getFeedList())&& feedListInfo.getHeader().isLastBitSet()){
            // Removing before adding keeps the view from being added twice when several loads in a
            // row all qualify.
            mAdapter.removeHeaderView(mAskPublishHeaderView,false);
            mAdapter.addHeaderView(mAskPublishHeaderView);
        }else {
            mAdapter.removeHeaderView(mAskPublishHeaderView);
        }
    }

    @Override
    public void onVisibleFragment() {
        if (mAct != null) mAct.showLoading();
        reLoadData();
    }

    @Override
    public void setTabName() {
        // The current time in milliseconds makes each tab name different, for example "user"
        // followed by the timestamp.
        mTabName = "user" + System.currentTimeMillis();
    }

    @Override
    public String getFeedOwnerId() {
        return mOwnerId + "";
    }

    @Override
    public void setOrder(String order) {
        mOrder = order;
        // mOrder is always stored, but the adapter is told about the new order only when it is a
        // FeedsAdapter and isFeedOfZone() holds.
        if (mAdapter instanceof FeedsAdapter && isFeedOfZone()) {
            ((FeedsAdapter) mAdapter).setFeedOrder(order);
        }
    }

    @Override
    public int getFeedOwnerType() {
        return 0;//默认
    }




    @Override
    public void onInitEmptyView(View rootView) {
        mEmptyView = rootView.findViewById(com.lornelio.malt.R.id.feed_empty_container);
        mTvEmpty = rootView.findViewById(com.lornelio.malt.R.id.tv_empty_tips);

        mTvEmptyAction = rootView.findViewById(com.lornelio.malt.R.id.tv_empty_action_btn);
        mTvEmptyAction.setOnClickListener(this);
        // An owner type of 0 gets the photo-content empty text, and any other type gets the
        // grade-photo text.
        if (mType == 0) {
            mTvEmpty.setText(com.lornelio.malt.R.string.empty_tip_for_publish_photo_content);
        } else {
            mTvEmpty.setText(com.lornelio.malt.R.string.empty_tip_for_publish_grade_photo_content);
        }
        // The empty-state button is styled for uploading when this viewer publishes, and for
        // asking others to publish otherwise. Both helpers change only its text, background and
        // text color.
        if(mIsPublish){
            showUploadButton();
        }else {
            showAskPublishButton();
        }
        mTvEmptyAction.setVisibility(View.VISIBLE);
    }

    private void showUploadButton() {
        mTvEmptyAction.setText(com.lornelio.malt.R.string.empty_tip_for_publish_photo);
        mTvEmptyAction.setBackgroundResource(com.lornelio.malt.R.drawable.bg_buttton_ffffff_dddddd);
        mTvEmptyAction.setTextColor(getResources().getColor(com.lornelio.malt.R.color.c_text_primary));
    }

    private void showAskPublishButton() {
        mTvEmptyAction.setText(com.lornelio.malt.R.string.empty_tip_for_publish_feed);
        mTvEmptyAction.setBackgroundResource(com.lornelio.malt.R.drawable.bg_btn_corner_gradient_ff9600);
        mTvEmptyAction.setTextColor(getResources().getColor(com.lornelio.malt.R.color.white));
    }
    @Override
    public void updateEmptyText(BabyMO baby) {
        // The method returns at once when the fragment is not attached, because getString and
        // getResources below need a host. A null baby also changes nothing.
        if(!isAdded()){
            return;
        }
        // A baby with no relation to the viewer gets a follow prompt and no action button.
        if (baby != null && !baby.hasRelation()) {
            mTvEmpty.setText("快来关注宝宝的成长吧！");
            mTvEmptyAction.setVisibility(View.GONE);
        } else if (baby != null) {
            mIsPublish = baby.isReleaser();
            mTvEmptyAction.setVisibility(View.VISIBLE);
            // Only when AppSdk.isMalt4C() holds do the texts and button change with the owner type
            // and publisher state. Otherwise a fixed feed text is shown and the button is hidden.
            if (AppSdk.isMalt4C()) {
                if (mType == 0) {
                    if (mIsPublish) {
                        mTvEmpty.setText(com.lornelio.malt.R.string.empty_tip_for_publish_photo_content);
                    } else {
                        mTvEmpty.setText(com.lornelio.malt.R.string.empty_tip_for_not_feed_content);
                    }
                } else {
                    // A non-empty mEmptyTxt is formatted into the v2 error string, and an empty
                    // one falls back to the plain grade text.
                    if (TextUtils.isEmpty(mEmptyTxt)) {
                        mTvEmpty.setText(com.lornelio.malt.R.string.empty_tip_for_publish_grade_photo_content);
                    } else {
                        mTvEmpty.setText(getString(com.lornelio.malt.R.string.empty_tip_for_publish_grade_photo_content_v2_error,mEmptyTxt));
                    }
                }
                if(mIsPublish){
                    showUploadButton();
                }else {
                    showAskPublishButton();
                }
                mTvEmptyAction.setOnClickListener(this);
                mTvEmptyAction.setVisibility(View.VISIBLE);
            } else {
                mTvEmpty.setText(com.lornelio.malt.R.string.empty_tip_for_feed);
                mTvEmptyAction.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPublishFeed() {
        // Publishing is started only for owner type 0 inside a BabyIndexAct. Other cases do
        // nothing.
        if (mType == 0) {
            if (getActivity() instanceof BabyIndexAct) {
                BabyMO baby = ((BabyIndexAct) getActivity()).getBaby();
                if (baby == null){
                    // When the host has no baby loaded, a BabyMO is built from mOwnerId so that a
                    // publisher can still be set.
                    baby = new BabyMO(mOwnerId);
                }
                // The selected publisher is cached before PublishStep2Act is started.
                PublisherCache.setSelectedPublisher(new OrganizationDTO(baby));
                RouteUtils.startActivity(getActivity(), PublishStep2Act.class);
            }
        }

    }

    @Override
    public void onReminderUpdate() {
        mAskPublishHeaderView.requestNoticeRefresh(mOwnerId,"0");
    }
}
