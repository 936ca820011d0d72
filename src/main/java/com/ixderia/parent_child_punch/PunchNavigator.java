/*
 * Static helpers that open punch screens, mostly by building an ARouter postcard with string, long
 * or serializable extras under fixed keys. The rank-list screen is the exception: it is started by
 * class through RouteUtils with a Bundle.
 */
package com.ixderia.parent_child_punch;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.model.punch.PunchInfo;
import com.lornelio.malt.biz.navigation.RouteUtils;

public class PunchNavigator {
    /**
     * Uses the same route as openGradeStatistics but carries only the topic id and type, with no
     * grade extras.
     */
    public static void openPunchStatistics(String punchId, String punchType) {
        ARouter.getInstance().build("/app/punchStatistics/b")
                .withString("punchTopicId", punchId)
                .withString("punchType", punchType)
                .navigation();
    }

    //班级
    public static void openGradeStatistics(String gradeName,String gradeId, String gradeAvatar, String punchId, String punchType) {
        // Adds the grade name, id and avatar on top of the topic extras, all on the shared
        // statistics route.
        ARouter.getInstance().build("/app/punchStatistics/b")
                .withString("gradeName", gradeName)
                .withString("gradeId", gradeId)
                .withString("gradeAvatar", gradeAvatar)
                .withString("punchTopicId", punchId)
                .withString("punchType", punchType)
                .navigation();
    }

    /**
     * Routes to a different statistics screen and passes babyId as a long, not a string.
     */
    public static void openBabyStatistics(long babyId, String punchId, String punchType) {
        ARouter.getInstance().build("/app/punchStatistics/c")
                .withLong("babyId", babyId)
                .withString("punchTopicId", punchId)
                .withString("punchType", punchType)
                .navigation();
    }

    /**
     * A null punch returns silently and opens nothing.
     */
    public static void openPunchRankList(Context context, PunchInfo punch) {
        if (punch == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("PUNCH_MODEL_KEY", punch);

        RouteUtils.startActivity(context, ParentChildPunchRankListActivity.class, bundle);
    }

    /**
     * A null punch returns without navigating. The baby, grade and school extras are added only
     * when non-null, so the target sees those keys as absent rather than null. Navigation then
     * runs with the caller's context.
     */
    public static void openPunchPublish(Context context, PunchInfo punch) {
        if (punch == null) {
            return;
        }
        Postcard postcard = ARouter.getInstance().build("/app/c/punch/publish")
                .withSerializable("punch_key", punch);
        if(punch.myBaby != null){
            postcard.withSerializable("baby_key", punch.myBaby);
        }
        if(punch.grade != null){
            postcard.withSerializable("grade_key", punch.grade);
        }
        if(punch.school != null){
            postcard.withSerializable("school_model_key", punch.school);
        }
        postcard.navigation(context);
    }
}
