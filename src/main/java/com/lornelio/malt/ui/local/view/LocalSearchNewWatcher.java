/*
 * Drives the suggestion list of the local store search screen on top of CommonSearchWatcher. init
 * wires the back button, input and result row to the activity, then puts a LocalSearchingAdapter
 * with this watcher as click presenter on the result list. doSearch asks the server for store
 * suggestions in the chosen city and appends them. Tapping a suggestion records it in search
 * history and opens that store's detail page. The casts in init need the activity to be a
 * LocalSearchAct.
 */
package com.lornelio.malt.ui.local.view;

import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.lornelio.malt.api.constants.StatisticsSourceEnum;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.LocalSearchHisMo;
import com.lornelio.malt.api.model.local.LocalSearchStoreMo;
import com.lornelio.malt.api.service.LocalSearchApi;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.local.LocalSearchAct;
import com.lornelio.malt.ui.local.adapter.LocalSearchingAdapter;
import com.lornelio.malt.ui.teachercircle.adapter.TeacherSearchingAdapter;
import com.lornelio.malt.ui.vm.LocalSearcgingVM;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.utils.ClickThrottle;
import com.ixderia.search.CommonSearchAct;
import com.ixderia.search.databinding.IncludeSearchInBinding;
import com.ixderia.search.utils.CommonSearchWatcher;
import com.ixderia.search.utils.SearchHistory;

import java.util.List;

public class LocalSearchNewWatcher extends CommonSearchWatcher {
    public LocalSearchNewWatcher(RecyclerView resultRecycler, EditText searchInput, ImageView backButton,
             IncludeSearchInBinding binding, TextView tvCancel, FrameLayout flResult, CommonSearchAct activity) {
        super(resultRecycler, searchInput, backButton, binding, tvCancel, flResult, activity);
    }

    @Override
    public void initAdapter() {
        // init assigns a LocalSearchingAdapter to this same field and binds that one to the result
        // list.
        adapter = new TeacherSearchingAdapter();
    }

    @Override
    protected void init() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back clears the query and asks the activity to close its popup.
                searchInput.setText("");
                ((LocalSearchAct) activity).dismissPop();
            }
        });
        searchInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LocalSearchAct) activity).dismissPop();
            }
        });
        searchingBinding.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the result row searches with the trimmed input text.
                activity.search(searchInput.getText().toString().trim());
            }
        });

        resultRecycler = searchingBinding.rvSearching;
        resultRecycler.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new LocalSearchingAdapter();
        adapter.setOnClickPresenter(this);
        resultRecycler.setAdapter(adapter);
    }

    @Override
    public void doSearch(String q) {
        // Parameters are q and the channel's city code; coordinates are added only when the
        // activity has both latitude and longitude.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("q", q);
        map.put("cityCode", AppSdk.INSTANCE.getLocalChannelCityCode());
        if (activity.latitude != null &&
                activity.longitude != null) {
            map.put("longitude", activity.longitude);
            map.put("latitude", activity.latitude);
        }

        // The request runs on an IO thread with results delivered on the main thread, and the
        // subscription is handed to the activity's onLifecycle.
        activity.onLifecycle(RetrofitClient.getInstance().create(LocalSearchApi.class)
                .suggestStoreWords(map).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<LocalSearchStoreMo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<LocalSearchStoreMo>> searchResult) {
                        if (searchResult.success && searchResult.model != null) {
                            int size = searchResult.model.size();
                            // Results are appended without a per-item refresh, then one
                            // notifyDataSetChanged redraws the list; an unsuccessful or empty
                            // response leaves it as it was.
                            for (int i = 0; i < size; i++) {
                                adapter.add(new LocalSearcgingVM(searchResult.model.get(i)), false);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                }));
    }


    @Override
    public void onClick(View view, AdapterItem adapterItem) {
        // Rapid repeat taps are dropped so a store is not recorded and opened twice.
        if (ClickThrottle.isRapidClick()) return;

        if (adapterItem instanceof LocalSearcgingVM) {
            LocalSearcgingVM searchvm = (LocalSearcgingVM) adapterItem;
            // History entries from this list use type 2 with the store name and id; the detail
            // page opens with the search-recommendation source code.
            SearchHistory.addDuolunoSearchHistory(new LocalSearchHisMo(2, searchvm.searchStore.getName(),
                    searchvm.searchStore.getStoreId()));
            RouteNavigator.openStoreDetail(activity, searchvm.searchStore.getStoreId(), StatisticsSourceEnum.SEARCH_REC.code);
        }
    }
}
