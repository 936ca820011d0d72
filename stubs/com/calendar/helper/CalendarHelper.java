// Stand-in for the company calendar/target helpers (com.calendar.*, com.target.status; no public library, not in the
// first commit):
// opens what an instruction names: a url or app link is opened with ACTION_VIEW, with the instruction
// type (and for the media variant the text, media ids, page key and remote id) as extras.
package com.calendar.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

public class CalendarHelper {
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_TEXT = "text";
    public static final String EXTRA_MEDIAS = "medias";
    public static final String EXTRA_FROM_PAGE_KEY = "fromPageKey";
    public static final String EXTRA_REMOTE_ID = "remoteId";

    public static boolean open(Activity activity, String instruction, String type) {
        if (activity == null || TextUtils.isEmpty(instruction)) return false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(instruction));
        intent.putExtra(EXTRA_TYPE, type);
        return start(activity, intent);
    }

    public static boolean openWithMedias(Activity activity, String url, String text, List<Long> medias, String fromPageKey, String remoteId) {
        if (activity == null || TextUtils.isEmpty(url)) return false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra(EXTRA_TEXT, text);
        if (medias != null) {
            long[] ids = new long[medias.size()];
            for (int i = 0; i < ids.length; i++) ids[i] = medias.get(i) == null ? 0 : medias.get(i);
            intent.putExtra(EXTRA_MEDIAS, ids);
        }
        intent.putExtra(EXTRA_FROM_PAGE_KEY, fromPageKey);
        intent.putExtra(EXTRA_REMOTE_ID, remoteId);
        return start(activity, intent);
    }

    private static boolean start(Activity activity, Intent intent) {
        intent.setPackage(activity.getPackageName());
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
