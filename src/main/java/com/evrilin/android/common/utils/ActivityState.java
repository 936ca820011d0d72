package com.evrilin.android.common.utils;

/**
 * 应用主界面是否已启动：推送和外部链接据此决定直接进入页面还是先启动应用。
 */
public final class ActivityState {

    private static final ActivityState INSTANCE = new ActivityState();

    private volatile boolean flag;

    private ActivityState() {
    }

    public static ActivityState getInstance() {
        return INSTANCE;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
