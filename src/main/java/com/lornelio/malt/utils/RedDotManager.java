package com.lornelio.malt.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lornelio.malt.api.feed.MaltApi;
import com.lornelio.malt.api.model.AllMessageData;
import com.lornelio.malt.api.model.RedDotMO;
import com.lornelio.malt.events.RedDotEvent;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RxSchedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.HashSet;
import java.util.Set;

/**
 * The red dots of schools, grades and babies: which type of dot is pending for which id
 * ("TEACHER_ATTENTION_SCHOOL" / "CREATE_GRADE_SCHOOL" for a school, "TEACHER_ATTENTION_GRADE" /
 * "BABY_ATTENTION_GRADE" / "ATTENTION_GRADE_FEED" for a grade, "ATTENTION_BABY" for a baby).
 * The server's list (AllMessageData.redDotList) replaces the local one on each refresh; a dot that
 * the user has dealt with is dropped here at once and closed on the server (closeReddot). The set
 * is kept in preferences so the screens show the dots before the first refresh; every change posts
 * a RedDotEvent so the tabs redraw.
 */
public class RedDotManager {

    public static final String TEACHER_ATTENTION_SCHOOL = "TEACHER_ATTENTION_SCHOOL";
    public static final String CREATE_GRADE_SCHOOL = "CREATE_GRADE_SCHOOL";
    public static final String TEACHER_ATTENTION_GRADE = "TEACHER_ATTENTION_GRADE";
    public static final String BABY_ATTENTION_GRADE = "BABY_ATTENTION_GRADE";
    public static final String ATTENTION_GRADE_FEED = "ATTENTION_GRADE_FEED";
    public static final String ATTENTION_BABY = "ATTENTION_BABY";

    private static final String SP_NAME = "red_dot_manager";
    private static final String SP_DOTS = "dots";
    private static final String SP_SCHOOL_ID = "school_id";

    private static final Set<String> dots = new HashSet<>();
    private static SharedPreferences sp;
    private static String schoolId;

    private static String key(String type, String bizId) {
        return type + ":" + bizId;
    }

    /** Loads the dots kept from the last run. */
    public static synchronized void initRedDots(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        dots.clear();
        dots.addAll(sp.getStringSet(SP_DOTS, new HashSet<String>()));
        schoolId = sp.getString(SP_SCHOOL_ID, null);
    }

    private static void save() {
        if (sp != null) {
            sp.edit().putStringSet(SP_DOTS, new HashSet<>(dots)).putString(SP_SCHOOL_ID, schoolId).apply();
        }
    }

    /**
     * Takes the server's red-dot list. A null answer (request failed) keeps the dots as they are;
     * either way the manager tab is told whether any dot is pending.
     */
    public static void updateRedDots(AllMessageData data) {
        synchronized (RedDotManager.class) {
            if (data != null) {
                dots.clear();
                if (data.redDotList != null) {
                    for (RedDotMO mo : data.redDotList) {
                        if (mo != null && !TextUtils.isEmpty(mo.type) && !TextUtils.isEmpty(mo.bizId)) {
                            dots.add(key(mo.type, mo.bizId));
                        }
                    }
                }
                save();
            }
        }
        refreshAll();
    }

    /** Tells the tabs the current state. */
    public static void refreshAll() {
        int count;
        synchronized (RedDotManager.class) {
            count = dots.size();
        }
        postRedDotEvent(RedDotEvent.MANAGER, count > 0, count);
    }

    public static void postRedDotEvent(String tabType, boolean hasRed, int number) {
        EventBus.getDefault().post(new RedDotEvent(tabType, hasRed, number));
    }

    public static synchronized boolean hasRedDot(String type, String bizId) {
        return dots.contains(key(type, bizId));
    }

    public static boolean isRedDotPending(String type, String bizId) {
        return hasRedDot(type, bizId);
    }

    public static boolean hasRedDotByType(String type, String bizId) {
        return hasRedDot(type, bizId);
    }

    public static boolean hasRedDotForBaby(long babyId) {
        return hasRedDot(ATTENTION_BABY, String.valueOf(babyId));
    }

    /** The grade row's dot; only a grade the user can see (a titled row) shows one. */
    public static boolean hasRedDotForGrade(String type, String title, String gradeId) {
        return !TextUtils.isEmpty(title) && hasRedDot(type, gradeId);
    }

    /** Any of a grade's dots: teachers or babies to invite, or the grade's feed to follow. */
    public static boolean hasGradeRedDot(String gradeId) {
        return hasRedDot(TEACHER_ATTENTION_GRADE, gradeId) || hasRedDot(BABY_ATTENTION_GRADE, gradeId)
                || hasRedDot(ATTENTION_GRADE_FEED, gradeId);
    }

    /** True when the school has no dot to show. */
    public static boolean isRedDotHidden(String schoolId) {
        return !hasRedDot(TEACHER_ATTENTION_SCHOOL, schoolId) && !hasRedDot(CREATE_GRADE_SCHOOL, schoolId);
    }

    /** The hint beside a baby's row: its dot is pending and there is a subtitle to show it on. */
    public static boolean shouldShowHint(String type, String bizId, String subtitle) {
        return !TextUtils.isEmpty(subtitle) && hasRedDot(type, bizId);
    }

    private static void add(String type, String bizId) {
        synchronized (RedDotManager.class) {
            dots.add(key(type, bizId));
            save();
        }
        refreshAll();
    }

    private static boolean drop(String type, String bizId) {
        boolean removed;
        synchronized (RedDotManager.class) {
            removed = dots.remove(key(type, bizId));
            save();
        }
        refreshAll();
        return removed;
    }

    /** A baby just added: its friends are still to be invited. */
    public static void addAttentionBabyDot(String babyId) {
        add(ATTENTION_BABY, babyId);
    }

    /** A school just created: teachers to invite and grades to create. */
    public static void onRedDotShown(String schoolId) {
        if (TextUtils.isEmpty(schoolId)) {
            return;
        }
        synchronized (RedDotManager.class) {
            dots.add(key(TEACHER_ATTENTION_SCHOOL, schoolId));
            dots.add(key(CREATE_GRADE_SCHOOL, schoolId));
            save();
        }
        refreshAll();
    }

    public static void refreshGradeRedDot(String schoolId) {
        onRedDotShown(schoolId);
    }

    /** Keeps the school just created as the current one, with its dots. */
    public static void setSchoolId(String id) {
        synchronized (RedDotManager.class) {
            schoolId = id;
        }
        onRedDotShown(id);
    }

    public static synchronized String getSchoolId() {
        return schoolId;
    }

    /** Every dot of this id is dealt with. */
    public static void onRedDotHidden(String bizId) {
        synchronized (RedDotManager.class) {
            String suffix = ":" + bizId;
            for (String dot : new HashSet<>(dots)) {
                if (dot.endsWith(suffix)) {
                    dots.remove(dot);
                }
            }
            save();
        }
        refreshAll();
    }

    /** The user acted on the dot: drop it here; reportRedDot closes it on the server. */
    public static void onRedDotChanged(String type, String bizId) {
        drop(type, bizId);
    }

    public static void onRedDotRemoved(String type, String bizId) {
        drop(type, bizId);
    }

    public static void clearBabyRedDot(String type, String bizId) {
        drop(type, bizId);
        reportRedDot(type, "", bizId);
    }

    public static void clearAttentionRedDots(String babyId) {
        clearBabyRedDot(ATTENTION_BABY, babyId);
    }

    /** The grade's invitations were opened: its invite dots go, here and on the server. */
    public static void clearRedDot(long gradeId) {
        String id = String.valueOf(gradeId);
        for (String type : new String[]{TEACHER_ATTENTION_GRADE, BABY_ATTENTION_GRADE}) {
            if (drop(type, id)) {
                reportRedDot(type, "", id);
            }
        }
    }

    /** Every dot of the grade goes, here and on the server. */
    public static void clearGradeRedDot(long gradeId) {
        String id = String.valueOf(gradeId);
        for (String type : new String[]{TEACHER_ATTENTION_GRADE, BABY_ATTENTION_GRADE, ATTENTION_GRADE_FEED}) {
            if (drop(type, id)) {
                reportRedDot(type, "", id);
            }
        }
    }

    /** Closes the dot on the server, off the main thread. */
    public static void reportRedDot(String type, String subType, String bizId) {
        sendRedDotAsync(type, subType, "", bizId);
    }

    public static void sendRedDotAsync(final String type, final String subType, final String userId, final String bizId) {
        final RedDotMO mo = new RedDotMO();
        mo.type = type;
        mo.subType = subType;
        mo.userId = userId;
        mo.bizId = bizId;
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() {
                MaltApi.reportRedDot(mo);
            }
        });
    }
}
