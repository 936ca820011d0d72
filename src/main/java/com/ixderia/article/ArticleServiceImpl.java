/*
 * Exposes the article module's service on an ARouter service route; init logs the supplied context
 * and constructs an ArticleApplication only to store that context for
 * ArticleApplication.getContext.
 */
package com.ixderia.article;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixderia.article_api.service.ArticleApiService;

@Route(path = "/article_api/service")
public class ArticleServiceImpl  implements ArticleApiService {

    @SuppressLint("LongLogTag")
    @Override
    public void init(Context context) {
        Log.e("ArticleServiceImpl", "init=" + context);
        new ArticleApplication(context);
    }

}
