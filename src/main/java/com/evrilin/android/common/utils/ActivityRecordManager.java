package com.evrilin.android.common.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 记录当前处于前台的 Activity（弱引用，不阻止回收）。
 */
public final class ActivityRecordManager {

    private static final ActivityRecordManager INSTANCE = new ActivityRecordManager();

    private WeakReference<Activity> current = new WeakReference<>(null);

    private ActivityRecordManager() {
    }

    public static ActivityRecordManager getInstance() {
        return INSTANCE;
    }

    public void setActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        return current.get();
    }

    /** 主界面是否已启动，见 {@link ActivityState} */
    public boolean getFlag() {
        return ActivityState.getInstance().isFlag();
    }
}
