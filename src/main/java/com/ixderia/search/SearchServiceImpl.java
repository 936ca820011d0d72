/*
 * Serves the search module's service route; init logs the given context and builds a
 * SearchApplication only for its side effect of storing that context statically.
 */
package com.ixderia.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixderia.search_api.service.SearchApiService;

@Route(path="/search_api/service")
public class SearchServiceImpl implements SearchApiService {

    @SuppressLint("LongLogTag")
	@Override
    public void init(Context context) {
    	Log.e("SearchServiceImpl", "init=" + context);
       	new SearchApplication(context);
    }
}
