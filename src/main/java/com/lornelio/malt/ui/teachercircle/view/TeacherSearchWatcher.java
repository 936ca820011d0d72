/*
 * Feeds a shared search screen with results from the moments search endpoint and handles taps on
 * those results. initAdapter installs a TeacherSearchingAdapter in the inherited adapter field,
 * and doSearch forwards the typed text to loadSearchResults. That method sends the text as query
 * "q", wraps each returned store in a TeacherSearcgingVM and appends it to the adapter. A tap on a
 * result saves the store name to search history and then asks the activity to search by that name.
 */
package com.lornelio.malt.ui.teachercircle.view;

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

public class TeacherSearchWatcher extends CommonSearchWatcher {

    @Override
    public void initAdapter() {
        adapter = new TeacherSearchingAdapter();
    }

    @Override
    public void doSearch(String text) {
        loadSearchResults(text);
    }

    public TeacherSearchWatcher(RecyclerView rv, EditText editText, ImageView back, IncludeSearchInBinding binding, TextView tvCommit, FrameLayout frameLayout, CommonSearchAct activity) {
        super(rv, editText, back, binding, tvCommit, frameLayout, activity);
    }

    private void loadSearchResults(String text){
        // The only request parameter is "q" holding the raw search text.
        ArrayMap<String, Object> arrayMap=new ArrayMap<>();
        arrayMap.put("q",text);
        // onLifecycle ties the request to the activity's lifecycle; RxSchedulers.ioToMain makes
        // the callbacks run on the main thread so they can touch the adapter.
        activity.onLifecycle(RetrofitClient.getInstance().create(MomentsApi.class).searchStores(arrayMap).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<LocalSearchStoreMo>>>() {
            @Override
            public void onSuccess(CommonResult<List<LocalSearchStoreMo>> result) {
                // The adapter is not cleared here, so new rows are appended after whatever it
                // already holds; an unsuccessful result or a null model adds nothing.
                if (result.success&&result.model!=null){
                    int size=result.model.size();
                    for (int i=0;i<size;i++){
                        adapter.add(new TeacherSearcgingVM(result.model.get(i)),false);
                    }
                    // A single notifyDataSetChanged after the loop refreshes the list once for the
                    // whole batch rather than once per row.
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
        // Taps arriving too quickly in a row are dropped by ClickThrottle, so one result cannot
        // start two searches.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        // Only store result rows react to taps; any other AdapterItem type is ignored.
        if (item instanceof TeacherSearcgingVM) {
            TeacherSearcgingVM obj = (TeacherSearcgingVM) item;
            SearchHistory.addTeacherCircleHistory(obj.searchStore.getName());//保存搜索内容
            activity.search(obj.searchStore.getName());
        }
    }
}
