/*
 * Lists albums for several entry pages, chosen by the FROMPAGE argument. Pages are loaded through
 * an activity-scoped AlbumLifecycleVM, and subscriptions are toggled through a fragment-scoped
 * CommonLifeVM. onCreate reads the arguments and registers with EventBus. onCreateView sets up
 * both view models and their observers before the first load, because reLoadData uses
 * mAlbumLifecycleVM. A subscribe click stores the tapped model and its position. The result
 * observer then flips the model's subscribe flag and posts events. The EventBus handler applies
 * matching AlbumPosition events to that stored model.
 */
package com.lornelio.malt.listen.ui.album.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lornelio.malt.api.model.listen.ListenAlbumModel;
import com.lornelio.malt.api.model.listen.ListenTracksModel;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.common.CommonLifeVM;
import com.lornelio.malt.listen.event.AlbumPosition;
import com.lornelio.malt.listen.event.AlbumViewModelHolder;
import com.lornelio.malt.listen.ui.album.viewmodel.AlbumLifecycleVM;
import com.lornelio.malt.listen.ui.base.BaseListenListFragment;
import com.lornelio.malt.listen.ui.player.YAPlayerActivity;
import com.lornelio.malt.listen.ui.vm.AlbumViewModel;
import com.lornelio.malt.listen.ui.vm.BaseListenViewModel;
import com.lornelio.malt.listen.utils.ListenRouter;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.utils.ClickThrottle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonAlbumFragment extends BaseListenListFragment {

    public static final String FROMPAGE = "FROMPAGE";
    private AlbumLifecycleVM mAlbumLifecycleVM;
    private CommonLifeVM mCommonLifeVM;

    /**
     * The album last tapped through the subscribe or root views; null until then, and read by the
     * subscribe observer and the event handler.
     */
    AlbumViewModel model;
    private long aid;
    private long albumId;
    private long friendId;

    /**
     * Bundle.getString returns null for a missing key, which the literal-first equals checks in
     * onCreate tolerate.
     */
    private String form = "";

    /**
     * Adapter position of model when it was tapped, used by the event handler to refresh that one
     * row.
     */
    private int index;
    public List<BaseListenViewModel> subscribeList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v =  super.onCreateView(inflater, container, savedInstanceState);
        initLoadingView((LinearLayout) v.findViewById(R.id.ll_loading));
        // Must run before reLoadData, which calls into mAlbumLifecycleVM that initLifeVM assigns.
        initLifeVM();
        showLoading();
        reLoadData();
        return v;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so events reach this fragment
        // for its whole lifetime, even without a view.
        EventBus.getDefault().register(this);
        subscribeList = new ArrayList<>();
        Bundle arguments = getArguments();
        if (arguments != null) {
            form = arguments.getString(FROMPAGE);
            aid = arguments.getLong("aid");
            albumId = arguments.getLong("albumId");
            friendId = arguments.getLong("FRIENDID");
        }

        // Picks the source label later passed to the album detail page; forms not listed leave
        // albumSource as the base class set it.
        if ("/listen/find/similar".equals(form))
            albumSource = "相似推荐";
        else if ("/listen/friend".equals(form))
            albumSource = "宝宝的好朋友列表";
        else if ("/listen/buy/list".equals(form))
            albumSource = "已购";
    }

    private void initLifeVM() {
        if (getActivity() == null) return;
        // Scoped to the activity, so the model is shared with other fragments of it; observers use
        // the view lifecycle and stop when the view is destroyed.
        mAlbumLifecycleVM = new ViewModelProvider(getActivity()).get(AlbumLifecycleVM.class);
        CommonAlbumFragment fragment = this;
        mAlbumLifecycleVM.modelList().observe(getViewLifecycleOwner(), new Observer<List<BaseListenViewModel>>() {
            @Override
            public void onChanged(List<BaseListenViewModel> models) {
                fragment.disLoading();
                // Page 1 replaces the list: with 20 rows shown, a refresh removes rows 0 to 19 and
                // then appends the new page; later pages only append.
                if (fragment.mPageIndex == 1) {
                    int size = fragment.mAdapter.getList().size();
                    fragment.mAdapter.getList().clear();
                    fragment.mAdapter.notifyItemRangeRemoved(0, size);
                }
                fragment.mAdapter.addAll(models, true);
                fragment.onDataUpdateComplete(models.size());

                fragment.onRefreshComplete();
            }
        });
        mAlbumLifecycleVM.mSuccess().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                CommonAlbumFragment.this.disLoading();
                // A failed page rolls the index back so the next load-more asks for it again: page
                // 3 failing leaves mPageIndex at 2, and the next load requests 3. The Boolean
                // value itself is not inspected.
                if (mPageIndex > 1)
                    mPageIndex -= 1;
                CommonAlbumFragment.this.onDataUpdateComplete(0);
                CommonAlbumFragment.this.onRefreshComplete();
            }
        });

        // Scoped to this fragment, unlike the album list model above.
        mCommonLifeVM = new ViewModelProvider(this).get(CommonLifeVM.class);
        mCommonLifeVM.mSuccess().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // The current subscribe value still holds the state before the attempt, so 0 means
                // a subscribe failed and anything else means an unsubscribe failed.
                if (!success) {
                    if (CommonAlbumFragment.this.model.getAlbum().getSubscribe() == 0) {
                        ToastUtils.showDeduped(getContext(),
                                CommonAlbumFragment.this.getString(R.string.sub_fail));
                    } else {
                        ToastUtils.showDeduped(getContext(),
                                CommonAlbumFragment.this.getString(R.string.cancel_sub_fail));
                    }
                    return;
                }

                // Toggles locally: 0 becomes 1, and any other value becomes 0.
                if (CommonAlbumFragment.this.model.getAlbum().getSubscribe() == 0) {
                    CommonAlbumFragment.this.model.getAlbum().setSubscribe(1);
                    ToastUtils.showDeduped(getContext(),
                            CommonAlbumFragment.this.getString(R.string.sub_success));
                } else {
                    CommonAlbumFragment.this.model.getAlbum().setSubscribe(0);
                    ToastUtils.showDeduped(getContext(),
                            CommonAlbumFragment.this.getString(R.string.cancel_sub));
                }
                // The position is looked up again here rather than taken from the stored index.
                int indexOf = mAdapter.getList().indexOf(model);

                fragment.mAdapter.notifyItemChanged(indexOf, "subscribe");
                EventBus.getDefault().post(new AlbumViewModelHolder(model));
                // This fragment is registered too, so its own handler also receives this event and
                // writes the same value again.
                EventBus.getDefault().post(new AlbumPosition(CommonAlbumFragment.this.model.getAlbum().getAlbumId(), CommonAlbumFragment.this.model.getAlbum().getSubscribe()));
            }
        });
    }

    @Override
    public void onInitEmptyView(View view) {
        // 设置空布局
        mEmptyView = view.findViewById(R.id.listen_empty);
        TextView tvEmpty = view.findViewById(R.id.tv_empty);
        tvEmpty.setText(R.string.empty_find_content);
    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void reLoadData() {
        mPageIndex = 1;
        // The request is handed to onLifecycle; its result arrives through the modelList or
        // mSuccess observers set up in initLifeVM.
        onLifecycle(mAlbumLifecycleVM.getData(form, aid, mPageIndex, mPageCount, albumId, friendId));
    }

    @Override
    public void loadMoreData(int currentPage) {
        // Incremented before the request, so it asks for the next page; the failure observer
        // undoes this.
        mPageIndex += 1;
        onLifecycle(mAlbumLifecycleVM.getData(form, aid, mPageIndex, mPageCount, albumId, friendId));
    }

    @Override
    public void onClick(View view, BaseListenViewModel data) {
        // Throttled taps are ignored for every clickable view in the row.
        if (ClickThrottle.isRapidClick()) return;

        // The current subscribe value and album id go to CommonLifeVM; the outcome arrives in its
        // mSuccess observer, which reads the model stored here.
        if (view.getId() == R.id.ll_sub) {
            model = (AlbumViewModel) data;
            mCommonLifeVM.filterSubscribe(model.getAlbum().getSubscribe(), model.getAlbum().getAlbumId());
            index = mAdapter.getList().indexOf(model);
        }
        else if (view.getId() == R.id.csl_root) {
            if (data instanceof AlbumViewModel) {
                model = (AlbumViewModel) data;
                index = mAdapter.getList().indexOf(model);
                ListenRouter.openAlbumDetail(model.getAlbum().getAlbumId(), model.getAlbum().isPaid(), albumSource);
            }

        } else if (view.getId() == R.id.cl_recent) {
            // Builds a track holding only the album's recent track id and opens the player with
            // it.
            if (data instanceof AlbumViewModel) {
                ListenAlbumModel album = ((AlbumViewModel) data).getAlbum();
                ListenTracksModel track = new ListenTracksModel();
                track.setTrackId(album.getRecentTrackId());
                YAPlayerActivity.startActivity(getActivity(), album, track, 0, "专辑");
            }

        }
    }

    /**
     * Only updates the model last tapped in this list, and only when the album ids match. The
     * event's position field carries the new subscribe state, and the stored index picks the row
     * to refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TargetHotFragmentent(AlbumPosition albumPosition) {
        if (model != null && model.getAlbum().getAlbumId() == albumPosition.albumId) {
            model.getAlbum().setSubscribe(albumPosition.position);
            mAdapter.notifyItemChanged(index, "subscribe");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
