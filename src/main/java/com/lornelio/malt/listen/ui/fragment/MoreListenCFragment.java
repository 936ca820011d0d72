/*
 * Builds a staged "listen" home page in one adapter. initData calls getHomeFirst, which resets
 * paging, loads the header data and, if no baby is known yet, first fetches baby info before
 * rendering the header rows. The base class's page hooks then append story albums, block albums
 * and paged recommended albums, and an empty story or block result moves straight on to the next
 * stage. State shared through base-class fields (mListenHomeFirstMo, mBaby, mBizId, mPageIndex,
 * mBottomPageIndex) ties these steps together. The daily recommendation's subscribe flag is kept
 * in sync from a LiveData and from EventBus events, and picking another baby reloads the whole
 * page.
 */
package com.lornelio.malt.listen.ui.fragment;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.lib.app.db.ListenHistroryInfo;
import com.lornelio.malt.api.service.ListenContentApi;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.ListenHomeFirstMo;
import com.lornelio.malt.api.model.ListenRandomMo;
import com.lornelio.malt.api.model.listen.ListenAlbumModel;
import com.lornelio.malt.api.model.listen.ListenHomeBlockMo;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.bean.ChooseListenBabyMO;
import com.lornelio.malt.listen.bean.ListenHomeBlockBean;
import com.lornelio.malt.listen.cache.ListenDataManager;
import com.lornelio.malt.listen.event.AlbumPosition;
import com.lornelio.malt.listen.ui.vm.BaseListenViewModel;
import com.lornelio.malt.listen.ui.vm.BoutiqueListenViewModel;
import com.lornelio.malt.listen.ui.vm.DialogListenItemViewModel;
import com.lornelio.malt.listen.ui.vm.FriendListenViewModel;
import com.lornelio.malt.listen.ui.vm.GratifiedListenViewModel;
import com.lornelio.malt.listen.ui.vm.IntellectListenViewModel;
import com.lornelio.malt.listen.ui.vm.OftenListenViewModel;
import com.lornelio.malt.listen.ui.vm.RecommendListenViewModel;
import com.lornelio.malt.listen.ui.vm.StoryListenViewModel;
import com.lornelio.malt.listen.ui.vm.TabListenViewModel;
import com.lornelio.malt.listen.views.DialogLstenListChoose;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.utils.FileUtils2;
import com.google.gson.Gson;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoreListenCFragment extends MoreListenBaseFragment implements StatisticsInitializer {

    /**
     * Set to true when a baby is picked in the switch dialog.
     */
    boolean isFormEvent;

    @Override
    public int inflateLayout() {
        return R.layout.fragment_more_listen_c;
    }

    /**
     * Only the first screen is requested here; the later sections are loaded through the page
     * hooks below.
     */
    @Override
    public void initData() {
        getHomeFirst();
    }

    /**
     * The three page hooks map onto the stages in order: first page is story albums, second is the
     * blocks, last is the paged recommended albums.
     */
    @Override
    public void getFirstPageData() {
        getHomeStory();
    }

    @Override
    public void getSecondPageData() {
        getHomeBlock();
    }

    @Override
    public void getLastPageData() {
        getHomeIntellect();
    }

    @Override
    public void initObserver() {
        // The observed value is cast to Boolean and read as whether the last subscribe or
        // unsubscribe request succeeded. Which of the two was attempted is inferred from the
        // current flag: 0 means a subscribe was tried.
        mCommonLifeVM.mSuccess().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                toggleSubscribe((Boolean) o);
            }

            public void toggleSubscribe(Boolean status) {
                // Without first-screen data there is no daily recommendation row to update.
                if (mListenHomeFirstMo == null || mListenHomeFirstMo.dailyRecommend == null) {
                    return;
                }
                // On failure the flag is left unchanged; only the toast wording depends on it.
                if (!status) {
                    if (mListenHomeFirstMo.dailyRecommend.subscribe == 0) {
                        ToastUtils.showDeduped(getActivity(), getString(R.string.sub_fail));
                    } else {
                        ToastUtils.showDeduped(getActivity(), getString(R.string.cancel_sub_fail));
                    }
                    return;
                }
                // On success the flag flips between 0 and 1, and the adapter is redrawn so the
                // recommendation row shows the new state.
                if (mListenHomeFirstMo.dailyRecommend.subscribe == 0) {
                    mListenHomeFirstMo.dailyRecommend.subscribe = 1;
                    ToastUtils.showDeduped(getActivity(), getString(R.string.sub_success));
                } else {
                    mListenHomeFirstMo.dailyRecommend.subscribe = 0;
                    ToastUtils.showDeduped(getActivity(), getString(R.string.cancel_sub));
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Delivered on the main thread. It syncs the subscribe flag when the same album is subscribed
     * or unsubscribed elsewhere: position 1 means subscribed, and any other value means
     * unsubscribed. Events for other album ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AlbumPosition position) {
        if (mListenHomeFirstMo == null || mListenHomeFirstMo.dailyRecommend == null) {
            return;
        }
        if (mListenHomeFirstMo.dailyRecommend.albumId == position.albumId) {
            if (position.position == 1) {
                mListenHomeFirstMo.dailyRecommend.subscribe = 1;
            } else {
                mListenHomeFirstMo.dailyRecommend.subscribe = 0;
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取首屏数据
     */
    private void getHomeFirst() {
        // A reload restarts paging: the stage counter goes back to 0 and the recommended-album
        // page back to 1, so updateUiIntellect shows its section title again.
        mPageIndex = 0;
        mBottomPageIndex = 1;
        onLifecycle(RetrofitClient.getInstance()
                .create(ListenContentApi.class)
                .getHomeFirst(getBabyAge())
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<ListenHomeFirstMo>>() {
                    @Override
                    public void onSuccess(CommonResult<ListenHomeFirstMo> model) {
                        onRefreshComplete();
                        disLoading();
                        if (model == null || !model.isSuccessCode()) {
                            return;
                        }

                        if (model.model == null) {
                            return;
                        }

                        List<ListenRandomMo> randomLists = new ArrayList<>();
                        // On a refresh, a non-empty random-listen list from the previous model is
                        // kept over the server's new one. For example, if 3 old items exist and
                        // the response brings 5, the 3 old items stay.
                        if (mAdapter.isInit() && mListenHomeFirstMo != null  && mListenHomeFirstMo.randomListen != null && mListenHomeFirstMo.randomListen.size() > 0) {
                            randomLists.addAll(mListenHomeFirstMo.randomListen);
                        }

                        mListenHomeFirstMo = model.model;

                        if (randomLists.size() > 0) {
                            mListenHomeFirstMo.randomListen = randomLists;
                        }

                        // With no baby loaded yet, the server's recentBabyId becomes mBizId and
                        // getBabyInfo renders the header in both of its callbacks. Otherwise the
                        // header is rendered here directly.
                        if (mBaby == null) {
                            mBizId = model.model.recentBabyId;
                            getBabyInfo();
                        } else {
                            updateBabyUi();
                            updateUiFirst(mListenHomeFirstMo);
                        }

                        // The raw response, without the carried-over random list, is cached in the
                        // file "listenCHome" for onFailure to read back.
                        if (getContext() != null) {
                            FileUtils2.writeFile(getContext(), new Gson().toJson(model.model),"listenCHome");
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The cache is used only when nothing is loaded yet, so data already on
                        // screen stays put. A missing or unparsable cache is printed and ignored,
                        // and a good cache is rendered through getBabyInfo.
                        if (mListenHomeFirstMo == null) {
                            try {
                                String content = FileUtils2.readFile(getContext(), "listenCHome");
                                ListenHomeFirstMo cacheListenHomeModel = new Gson().fromJson(content, ListenHomeFirstMo.class);
                                if (cacheListenHomeModel != null) {
                                    mListenHomeFirstMo = cacheListenHomeModel;
                                    mBizId = mListenHomeFirstMo.recentBabyId;
                                    getBabyInfo();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        disLoading();
                        ToastUtils.showDeduped(getActivity(), e.getLocalizedMessage());
                        onRefreshComplete();
                    }
                }));
    }

    /**
     * Rebuilds the header section from scratch. Story, block and recommended rows appended later
     * always come after these rows, because the adapter is cleared only here.
     */
    private void updateUiFirst(ListenHomeFirstMo mo) {
        mAdapter.clear(true);
        mAdapter.add(new GratifiedListenViewModel(mo));

        if (mo.dailyRecommend != null) {
            // Ages 0 and 1 both show "0-1岁"; any other age shows as-is, e.g. 3 becomes "3岁".
            if (getBabyAge() == 0 || getBabyAge() == 1) {
                mo.dailyRecommend.birthYearDay = "0-1岁";
            } else {
                mo.dailyRecommend.birthYearDay = getBabyAge() + "岁";
            }

            mAdapter.add(new RecommendListenViewModel(mo.dailyRecommend));
        }

        mAdapter.add(new TabListenViewModel());

        // The "often listened" row comes from local history, not from the response, and is skipped
        // when the history is empty.
        List<ListenHistroryInfo> folp = ListenDataManager.getInstance().getRecentHistory();

        if (folp != null && folp.size() > 0) {
            mAdapter.add(new OftenListenViewModel(folp));
        }

        if (mo.babyFriends != null && mo.babyFriends.size() > 0) {
            mAdapter.add(new FriendListenViewModel(mo.babyFriends));
        }

        mAdapter.notifyDataSetChanged();

        onAlbumExposure();
    }

    /**
     * Looks up the baby for mBizId. The header is rendered whether the call succeeds or fails, so
     * the first screen always appears once the home data is present.
     */
    private void getBabyInfo() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("babyId", mBizId);
        onLifecycle(RetrofitClient
                .getInstance()
                .create(UserService.class)
                .queryIndexBabyAdminInfo(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<BabyMO>>() {
                    @Override
                    public void onSuccess(CommonResult<BabyMO> model) {
                        if (model != null && model.isSuccessCode()) {
                            mBaby = model.model;
                            if (mBaby != null) {
                                updateBabyUi();
                            }
                        }

                        updateUiFirst(mListenHomeFirstMo);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        updateUiFirst(mListenHomeFirstMo);
                    }
                })
        );
    }

    /**
     * Attaches the baby to the first-screen model so rows bound to that model show it, then
     * redraws.
     */
    private void updateBabyUi() {
        if (mBaby == null) {
            return;
        }

        if (mListenHomeFirstMo != null) {
            mListenHomeFirstMo.babyMO = mBaby;
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取故事会
     */
    private void getHomeStory() {
        // Story albums are requested for the baby's age. Only a successful, non-null result
        // reaches updateUiStory, which is also what advances the stage.
        onLifecycle(RetrofitClient.getInstance()
                .create(ListenContentApi.class)
                .listStoryAlbums(getBabyAge())
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<ListenAlbumModel>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<ListenAlbumModel>> model) {
                        onRefreshComplete();
                        if (model != null && model.isSuccessCode() && model.model != null) {
                            updateUiStory(model.model);
                        } else if (model != null) {
                            TextUtils.isEmpty(model.msgInfo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(getActivity(), e.getLocalizedMessage());
                        onRefreshComplete();
                    }
                }));
    }

    /**
     * Marks stage 1 as reached. An empty list chains straight into the block request, so an empty
     * section doesn't stall the page.
     */
    private void updateUiStory(List<ListenAlbumModel> list) {
        mPageIndex = 1;
        if (list == null || list.size() == 0) {
            getHomeBlock();
            return;
        }

        mAdapter.add(new StoryListenViewModel(list));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取精品专区
     */
    private void getHomeBlock() {
        // Same pattern as the story request, but it reaches updateUiBlock for the boutique blocks.
        onLifecycle(RetrofitClient.getInstance()
                .create(ListenContentApi.class)
                .getHomeBlock(getBabyAge())
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<ListenHomeBlockMo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<ListenHomeBlockMo>> model) {
                        onRefreshComplete();
                        if (model != null && model.isSuccessCode() && model.model != null) {
                            updateUiBlock(model.model);
                        } else if (model != null) {
                            TextUtils.isEmpty(model.msgInfo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(getActivity(), e.getLocalizedMessage());
                        onRefreshComplete();
                    }
                }));
    }

    private void updateUiBlock(List<ListenHomeBlockMo> list) {
        // Marks stage 2 as reached. An empty list chains straight into the recommended-album
        // request.
        mPageIndex = 2;
        if (list == null || list.size() == 0) {
            getHomeIntellect();
            return;
        }

        // Flattens blocks into one row per album entry, and only each block's first row carries
        // the title. For example, blocks with 3 and 2 entries give 5 rows, with titles on rows 1
        // and 4. Null blocks and null album lists are skipped.
        List<ListenHomeBlockBean> lts = new ArrayList<>();
        for (int index = 0; index < list.size(); index++) {
            ListenHomeBlockMo tmp = list.get(index);
            if (tmp == null) {
                continue;
            }

            if (tmp.albums == null) {
                continue;
            }

            for (int j = 0; j < tmp.albums.size(); j++) {
                ListenHomeBlockBean mo = new ListenHomeBlockBean();
                if (j == 0) {
                    mo.isShowTitle = true;
                } else {
                    mo.isShowTitle = false;
                }
                mo.title = tmp.title;
                mo.blockId = tmp.blockId;
                mo.icon = tmp.icon;
                mo.albums = tmp.albums.get(j);
                lts.add(mo);
            }
        }

        for (int n = 0; n < lts.size(); n++) {
            mAdapter.add(new BoutiqueListenViewModel(lts.get(n)));
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取养育干货
     */
    private void getHomeIntellect() {
        // The page number mBottomPageIndex is sent here, not the baby's age as in the other
        // section requests.
        onLifecycle(RetrofitClient.getInstance()
                .create(ListenContentApi.class)
                .listRecommendAlbums(mBottomPageIndex)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<ListenAlbumModel>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<ListenAlbumModel>> model) {
                        onRefreshComplete();
                        if (model != null && model.isSuccessCode() && model.model != null) {
                            updateUiIntellect(model.model);
                        } else if (model != null) {
                            TextUtils.isEmpty(model.msgInfo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(getActivity(), e.getLocalizedMessage());
                        onRefreshComplete();

                    }
                }));
    }

    /**
     * An empty page is treated as the end of the list and reported through onDataUpdateComplete.
     */
    private void updateUiIntellect(List<ListenAlbumModel> list) {
        if (list == null || list.size() == 0) {
            onDataUpdateComplete();
            return;
        }

        List<ListenHomeBlockBean> lists = new ArrayList<>();
        // Pairs consecutive albums into two-album rows: at each odd index, items index-1 and index
        // are combined. For example, 5 albums give rows (0,1) and (2,3), and album 4 is not shown.
        // The title appears only on the first row of page 1.
        for (int index = 0; index < list.size(); index++) {
            if (index % 2 == 1) {
                ListenHomeBlockBean homeBlock = new ListenHomeBlockBean();

                if (index == 1 && mBottomPageIndex == 1) {
                    homeBlock.isShowTitle = true;
                } else {
                    homeBlock.isShowTitle = false;
                }

                List<ListenAlbumModel> albumList = new ArrayList<>();
                albumList.add(list.get(index - 1));
                albumList.add(list.get(index));
                homeBlock.albums = albumList;
                lists.add(homeBlock);
            }
        }

        // The page advances only after a non-empty page, so the next last-page call fetches the
        // following page.
        mBottomPageIndex++;

        for (int i = 0; i < lists.size(); i++) {
            mAdapter.add(new IntellectListenViewModel(lists.get(i)));
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view, BaseListenViewModel vm) {
        super.onClick(view, vm);
        if (view.getId() == R.id.ll_baby) {
            onSwitchBaby();
        }
    }

    /**
     * Requests the user's baby list with an empty parameter body. The dialog opens only on a
     * success code, and loading is dismissed on every path.
     */
    private void onSwitchBaby() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        onLifecycle(RetrofitClient
                .getInstance()
                .create(UserService.class)
                .queryMyBabyList(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<BabyMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<BabyMO>> model) {
                        if (model != null && model.isSuccessCode()) {
                            onSwitchDialog(model.model);
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissLoading();
                    }
                }));
    }

    /**
     * Wraps each baby as a checkable dialog item. An empty or null list shows a "no baby" toast
     * and no dialog.
     */
    private void onSwitchDialog(@Nullable List<BabyMO> list) {
        List items = new ArrayList();

        if (list != null) {
            // only the first baby matching the current id is checked
            boolean isFirst = false;
            for (BabyMO mo : list) {
                ChooseListenBabyMO listen = new ChooseListenBabyMO(mo);

                if (!isFirst && mBizId == listen.model.id) {
                    listen.isChecked = true;
                    isFirst = true;
                }

                items.add(listen);
            }
        }

        if (items.size() == 0) {
            ToastUtils.showDeduped(getContext() ,"暂无宝宝~");
            return;
        }
        DialogLstenListChoose choose = new DialogLstenListChoose(getContext());
        choose.setOnClickPresenter(new OnClickPresenter<DialogListenItemViewModel>() {
            @Override
            public void onClick(View view, DialogListenItemViewModel vm) {

                onBabySelected(view, vm);
            }

            // Only baby items react. The choice is posted to the server, becomes mBaby and mBizId,
            // and mCurrentAge is refreshed from getBabyAge. The page then reloads, and because
            // mBaby is set, getHomeFirst renders directly without getBabyInfo.
            public void onBabySelected(View view, DialogListenItemViewModel vm) {
                if (vm.model instanceof ChooseListenBabyMO) {
                    ChooseListenBabyMO mo = (ChooseListenBabyMO) vm.model;
                    updateSelection(mo.model.id);
                    isFormEvent = true;
                    mBaby = mo.model;
                    mBizId = mBaby.id;
                    mCurrentAge = getBabyAge();
                    getHomeFirst();
                }
            }
        });

        choose.showListenList(items, "请选择宝宝");
    }

    /**
     * Sends the chosen babyId to listCategories. Both callbacks are empty, so the result never
     * affects the UI.
     */
    public void updateSelection(long babyId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("babyId", babyId);
        onLifecycle(RetrofitClient.getInstance()
                .create(ListenContentApi.class)
                .listCategories(params)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult commonResult) {
                    }

                    @Override
                    public void onFailure(Throwable ex) {
                    }
                }));
    }

    @Override
    public TrackingParams initStatistics() {
        // The baby id is reported only when positive; otherwise an empty string is sent.
        String babyId = "";
        if (mBizId > 0) {
            babyId = mBizId + "";
        }

        // Statistics are tagged with biz type "BABY", the current baby id and this page's spm
        // value.
        final TrackingParams statisticsBuilder = new BizStatisticsBuilder(this)
                .setBizType("BABY")
                .setBizId(babyId)
                .setSpm("b2duoting");

        return statisticsBuilder;
    }

    @Override
    public String getFragmentTag() {
        // A fixed tag that identifies this fragment.
        return "MoreListenCFragment";
    }
}
