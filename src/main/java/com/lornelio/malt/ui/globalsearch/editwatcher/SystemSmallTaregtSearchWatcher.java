/*
 * Fetches search-word suggestions for the typed key and turns a tapped one into a search, storing
 * its term in the small-target search history. doSearch posts the key as the "q" parameter to the
 * suggestion endpoint. A successful reply fills the TeacherSearchingAdapter created by initAdapter
 * with one TeacherSearcgingVM per returned entry.
 */
package com.lornelio.malt.ui.globalsearch.editwatcher;

import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.local.LocalSearchStoreMo;
import com.lornelio.malt.api.service.MomentsApi;
import com.lornelio.malt.ui.teachercircle.adapter.TeacherSearchingAdapter;
import com.lornelio.malt.ui.vm.TeacherSearcgingVM;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.utils.ClickThrottle;
import com.ixderia.search.CommonSearchAct;
import com.ixderia.search.databinding.IncludeSearchInBinding;
import com.ixderia.search.utils.CommonSearchWatcher;
import com.ixderia.search.utils.SearchHistory;

import java.util.List;

public class SystemSmallTaregtSearchWatcher extends CommonSearchWatcher {

    @Override
    public void initAdapter() {
        adapter = new TeacherSearchingAdapter();
    }

    @Override
    public void doSearch(String searchKey) {
        loadSearchResults(searchKey);
    }

    public SystemSmallTaregtSearchWatcher(RecyclerView searchingRv, EditText searchInput, ImageView backButton, IncludeSearchInBinding searchingBinding, TextView searchHistory, FrameLayout searchLayout, CommonSearchAct activity) {
        super(searchingRv, searchInput, backButton, searchingBinding, searchHistory, searchLayout, activity);
    }


    private void loadSearchResults(String key) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("q", key);

        // Request work runs on an IO thread and the callback on the main thread; the subscription
        // is passed to the activity's onLifecycle.
        activity.onLifecycle(RetrofitClient.getInstance().create(MomentsApi.class)
                .suggestSearchWords(params)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<LocalSearchStoreMo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<LocalSearchStoreMo>> result) {
                        // Nothing is added unless the reply is flagged successful and has a
                        // non-null list. For example, three entries become three rows in reply
                        // order, followed by a single notifyDataSetChanged.
                        if (result.success && result.model != null) {
                            int size = result.model.size();
                            for (int i = 0; i < size; i++) {
                                adapter.add(new TeacherSearcgingVM(result.model.get(i)), false);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }));
    }

    @Override
    public void onClick(View view, AdapterItem item) {
        // A tap that comes too soon after the previous one returns here without touching history.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        if (item instanceof TeacherSearcgingVM) {
            TeacherSearcgingVM mo = (TeacherSearcgingVM) item;
            // History is written before the search starts, and the suggestion's name serves as
            // both the stored term and the query.
            SearchHistory.addSmallTargetSearchHistory(mo.searchStore.getName());
            activity.search(mo.searchStore.getName());
        }
    }
}
