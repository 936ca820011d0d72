/*
 * ARouter provider for NoticeApiService: init logs the context and constructs a NoticeApplication,
 * which keeps that context in a static field.
 */
package com.ixderia.notice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixderia.notice_api.service.NoticeApiService;

@Route(path = "/notice_api/service")
public class NoticeServiceImpl implements NoticeApiService {
    @SuppressLint("LongLogTag")
    @Override
    public void init(Context context) {
        Log.e("NoticeServiceImpl", "init="+context);
        // The new instance is discarded, so only the constructor's static assignment remains.
        new NoticeApplication(context);
    }
}
