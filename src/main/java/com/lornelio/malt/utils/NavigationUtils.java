package com.lornelio.malt.utils;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens screens of other modules by their routes.
 */
public class NavigationUtils {

    /** The article drafts of a school's official account (route of ArticleDraftListActivity). */
    public static void openArticleDraftList(Context context, String schoolId) {
        ARouter.getInstance().build("/article_api/draft/list")
                .withString("orgId", schoolId)
                .withString("orgType", "SCHOOL")
                .navigation(context);
    }
}
