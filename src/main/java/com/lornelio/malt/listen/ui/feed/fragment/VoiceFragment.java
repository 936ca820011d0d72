/*
 * Shows one category's voices in a pull-to-refresh list loaded in pages of 20. Voices can be
 * marked through an outside OnVoiceSelectListener and played or paused through the shared
 * ListenPlayerManager. Each row's selected and playing flags live on the item objects in mList.
 * setSelect recomputes them from the listener, from curPlayVoice and from the player state, and it
 * runs on every fetched page and from setSelectVoice. onResume loads only while the list is empty,
 * and setSelectVoice and playComplete are public entry points that rebind from mList after the
 * selection or the player has changed outside this fragment.
 */
package com.lornelio.malt.listen.ui.feed.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.ListVoiceMO;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.player.manager.ListenPlayerManager;
import com.lornelio.malt.listen.ui.feed.adapter.VoiceFragmentAdapter;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VoiceFragment extends BaseEnjoyListFragment implements OnLoadMoreListener, OnRefreshListener {

    private Context mContext;
    private VoiceFragmentAdapter adapter;
    /**
     * This list is shared with the adapter. Pages are appended to it, and setSelect and the tap
     * handlers change its items in place.
     */
    private List<ListVoiceMO.VoiceListBean> mList = new ArrayList<>();
    private View blankView;
    private String mCid;
    /**
     * Zero-based number of the page to request next. onRefresh resets it, and only a success-code
     * reply advances it.
     */
    private int mIndex;
    private View mFootView;
    /**
     * Voice id that setSelect compares against when it decides which row is playing. Only
     * setSelectVoice updates it, by reading it from the player.
     */
    private long curPlayVoice;
    /**
     * Optional holder of the selection. Without it, row taps are ignored and getSelectNum reports
     * 0.
     */
    private OnVoiceSelectListener onSelectVoice;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_voice, container, false);
        mContext = getContext();
        initView(view);
        loadData();
        return view;
    }

    private void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCid = bundle.getString("cid");
        }
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.swipe_target);
    }

    private void loadData() {
        blankView = getLayoutInflater().inflate(R.layout.include_listen_empty_view, null);
        adapter = new VoiceFragmentAdapter(getContext(), R.layout.item_voice, mList);
        adapter.setOnItemClick(new VoiceFragmentAdapter.OnVoiceActionListener() {
            @Override
            public void onItemSelected(ListVoiceMO.VoiceListBean voice, int position) {
                // The position can be -1 or out of date after the list has changed, so it is
                // checked against mList before indexing.
                if (onSelectVoice == null || position >= mList.size() || position < 0) {
                    return;
                }
                // The listener is told the new state, the negation of the current flag, before the
                // item is flipped. For example, an unselected voice is reported as true and then
                // set selected.
                onSelectVoice.onVoiceSelected(voice, !voice.isSelected());
                mList.get(position).setSelected(!voice.isSelected());
                // All rows are bound again, so the selection numbers the listener gives out for
                // the other rows are refreshed as well.
                adapter.notifyDataSetChanged();
            }

            @Override
            public int getSelectNum(ListVoiceMO.VoiceListBean voice) {
                if (onSelectVoice != null) {
                    return onSelectVoice.getSelectNum(voice);
                }
                return 0;
            }

            @Override
            public void onPlayClick(ListVoiceMO.VoiceListBean voice, int position) {
                // Every playing flag is cleared first, so at most one row shows the pause icon
                // afterwards.
                if (voice != null) {
                    for (ListVoiceMO.VoiceListBean voiceModel : mList) {
                        voiceModel.setPlaying(false);
                    }
                    // Tapping the voice the player already holds toggles between pause and resume,
                    // while tapping any other voice starts it. curPlayVoice is not changed here,
                    // so setSelect only sees the new sound after setSelectVoice reads it from the
                    // player.
                    if (ListenPlayerManager.getInstance().getCurrentSound() != null &&
                            voice.getVoiceId() == ListenPlayerManager.getInstance().getCurrentSound().getDataId()) {
                        if (ListenPlayerManager.getInstance().isPlaying()) {
                            ListenPlayerManager.getInstance().pause();
                            if (position < mList.size() && position >= 0) {
                                mList.get(position).setPlaying(false);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // Resuming goes through playVoice with the same voice rather than
                            // through a separate resume call.
                            ListenPlayerManager.getInstance().playVoice(voice);
                            if (position < mList.size() && position >= 0) {
                                mList.get(position).setPlaying(true);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        ListenPlayerManager.getInstance().playVoice(voice);
                        if (position < mList.size() && position >= 0) {
                            mList.get(position).setPlaying(true);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    public static VoiceFragment newInstance(String cid) {
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        VoiceFragment replyDetailFragment = new VoiceFragment();
        replyDetailFragment.setArguments(bundle);
        return replyDetailFragment;
    }

    public interface OnVoiceSelectListener {
        void onVoiceSelected(ListVoiceMO.VoiceListBean voice, boolean isSelected);

        boolean isSelected(ListVoiceMO.VoiceListBean voice);

        int getSelectNum(ListVoiceMO.VoiceListBean voice);
    }

    public void setOnSelectVoice(OnVoiceSelectListener onSelectVoice) {
        this.onSelectVoice = onSelectVoice;
    }

    @Override
    public void onResume() {
        super.onResume();
        // mList is set when it is declared and only replaced by setSelect's return value, which is
        // the same list. A non-empty list therefore keeps its loaded pages when the user comes
        // back.
        if (mList == null || mList.size() == 0) {
            onRefresh(mRefreshLayout);
        }
    }

    /**
     * Brings the rows back in line with the player and the selection listener. curPlayVoice
     * changes only while something is playing. If nothing plays, setSelect still clears every
     * playing flag, because it also checks isPlaying.
     */
    public void setSelectVoice() {
        if (ListenPlayerManager.getInstance().isPlaying() &&
                ListenPlayerManager.getInstance().getCurrentSound() != null) {
            curPlayVoice = ListenPlayerManager.getInstance().getCurrentSound().getDataId();
        }
        // setSelect returns the list it was given, so the adapter keeps working with the same list
        // object.
        mList = setSelect(mList);
        adapter.setNewData(mList);
    }

    /**
     * Clears every playing flag without asking the player, then rebinds so every row shows the
     * play icon.
     */
    public void playComplete(){
        for (ListVoiceMO.VoiceListBean voice:
                mList) {
            voice.setPlaying(false);
        }
        adapter.setNewData(mList);
    }

    public void loadVoiceList(final boolean refresh) {
        Map<String, Object> params = new ArrayMap<String, Object>();
        params.put("cid", mCid);
        params.put("limit", "20");
        params.put("page", mIndex);

        ResponseCallback<CommonResult<ListVoiceMO>> callback = new ResponseCallback<CommonResult<ListVoiceMO>>() {
            @Override
            public void onSuccess(CommonResult<ListVoiceMO> responseData) {
                dismissLoading();
                onRefreshComplete();
                // A load-more reply calls loadMoreEnd first, whatever its result turns out to be.
                if (!refresh) {
                    adapter.loadMoreEnd();
                }
                if (responseData != null && responseData.isSuccessCode()) {
                    if (refresh) {
                        // Old rows are cleared only when a successful reply arrives, so the
                        // previous list stays visible while a refresh is running.
                        adapter.clearData(false);
                        adapter.removeAllFooterView();
                        mRefreshLayout.setEnableLoadMore(true);
                    }
                    mIndex++;
                    // An empty voice list on refresh shows the blank view too, not only a null
                    // model.
                    if (refresh && (responseData.model == null || responseData.model.getVoiceList().size() == 0)) {
                        adapter.setEmptyView(blankView);
                    }

                    if (responseData.model != null && responseData.model.getVoiceList().size() > 0) {
                        // Each new page goes through setSelect before it is appended, so selection
                        // marks and the playing row carry over to the newly fetched items.
                        mList.addAll(setSelect(responseData.model.getVoiceList()));
                        adapter.setNewData(mList);
                    } else {
                        adapter.notifyDataSetChanged();
                        // An empty or missing page ends paging until a later successful refresh
                        // turns load-more back on.
                        adapter.loadMoreEnd(true);
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    // A failure code leaves mList, mIndex and the rows on screen as they were,
                    // then shows the server's msgInfo or a fixed message.
                    if (responseData != null && !TextUtils.isEmpty(responseData.msgInfo)) {
                        ToastUtils.showDeduped(mContext, responseData.msgInfo);
                    } else {
                        ToastUtils.showDeduped(mContext, "获取数据失败，请重试~");
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A transport error ends the refresh animation and shows the error text. mIndex is
                // unchanged, so the same page is requested again.
                onRefreshComplete();
                ToastUtils.showDeduped(mContext, t.getLocalizedMessage());
            }
        };
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .listVoice(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(callback));
    }

    /**
     * Recomputes both flags on every item in place and returns the same list. The selection is
     * copied from the listener only when one is set, and is otherwise left as it was. An item is
     * marked playing only if its id equals curPlayVoice while the player is playing. For example,
     * with curPlayVoice 42 and the player paused, every item ends up not playing.
     */
    private List<ListVoiceMO.VoiceListBean> setSelect(List<ListVoiceMO.VoiceListBean> voiceList) {
        for (ListVoiceMO.VoiceListBean voice : voiceList) {
            if (onSelectVoice != null) {
                voice.setSelected(onSelectVoice.isSelected(voice));
            }
            if(curPlayVoice == voice.getVoiceId() && ListenPlayerManager.getInstance().isPlaying()){
                voice.setPlaying(true);
            }else {
                voice.setPlaying(false);
            }
        }
        return voiceList;
    }

    @Override
    public void loadMoreData(int page) {

    }

    @Override
    public void reLoadData() {

    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more sends the current mIndex without changing it first.
        loadVoiceList(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh always starts again from page 0.
        mIndex = 0;
        loadVoiceList(true);
    }

}
