/*
 * Keeps one shared, lazily created stack of AppCompatActivity instances that callers fill with
 * push and empty with remove or finishActivity. The most recently pushed entry counts as the
 * current screen. Lookups go by exact runtime class, so a subclass of the requested class does not
 * match.
 */
package com.lornelio.malt.listen.utils;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import java.util.Stack;

/**
 * Activity堆栈管理类
 */
public class ActivityStack {
    private static ActivityStack instance;
    /**
     * Created lazily by push, remove or finishActivityOfClass and null until then; getActivity and
     * getTopActivity treat null as empty, while getActivities returns it as is.
     */
    private Stack<AppCompatActivity> activities;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * 入栈
     */
    public void push(AppCompatActivity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(activity);
    }

    /**
     * 出栈
     */
    public void remove(AppCompatActivity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.remove(activity);
    }

    /**
     * 找到指定的Activity
     */
    public Activity getActivity(Class<?> cls) {
        if (activities == null) {
            return null;
        }
        for (Activity activity : activities) {
            // The loop walks from the oldest pushed entry, so when several instances of cls are
            // held, the earliest one is returned.
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 获取当前Activity
     */
    public FragmentActivity getTopActivity() {
        if (activities == null || activities.size() == 0) {
            return null;
        }
        // The top is the last pushed entry, and remove can take an entry out from any position,
        // not only the top.
        return activities.lastElement();
    }

    /**
     * 结束Activity
     */
    public void finishActivity(AppCompatActivity activity) {
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivityOfClass(Class<?> cls) {
        if (activities == null) {
            activities = new Stack<>();
        }
        for (AppCompatActivity activity : activities) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
                // Besides stopping at the first match, the break is needed because finishActivity
                // removes from the stack during this for-each loop, and continuing the fail-fast
                // iterator after that throws ConcurrentModificationException.
                break;
            }
        }
    }

    public Stack<AppCompatActivity> getActivities() {
        return this.activities;
    }

}
