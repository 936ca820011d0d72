package com.ixderia.article_api.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The article module's entry, found through ARouter at /article_api/service; init starts the
 * module when the app starts.
 */
public interface ArticleApiService extends IProvider {
}
