/*
 * Opens the listening screens. Most routes go through ARouter by path string with extras under
 * fixed keys. The gratified-list and player screens are started with explicit Intents and a
 * bundle, then a bottom slide-in transition is applied. Each key string must match what the target
 * screen reads, and each path must match a route registered with ARouter.
 */
package com.lornelio.malt.listen.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.model.ListenRandomMo;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.gratified.GratifiedListenAct;
import com.lornelio.malt.listen.ui.player.YAPlayerActivity;

import java.io.Serializable;
import java.util.List;

public class ListenRouter {
    public static void openSearch(String keyword) {
        // ARouter resolves the path to a registered route, attaches the extras under the given
        // keys, and navigation() starts it without a caller context.
        ARouter.getInstance()
                .build("/listen/search")
                .withString("KEYWORD", keyword)
                .navigation();
    }

    public static void openSimilarAlbums(long albumId) {
        ARouter.getInstance()
                .build("/listen/find/similar")
                .withLong("albumId", albumId)
                .navigation();
    }

    public static void openSubscribeList() {
        ARouter.getInstance()
                .build("/listen/subscribelist")
                .navigation();
    }

    public static void openPlayHistory() {
        ARouter.getInstance()
                .build("/listen/play/history")
                .navigation();
    }

    public static void openFriend(String title, long id) {
        ARouter.getInstance()
                .build("/listen/friend")
                .withString("TITLE", title)
                .withLong("FRIENDID", id)
                .navigation();
    }

    /**
     * The key names here differ in form from the other routes (categorie_id, categorie_name) and
     * must be written exactly as shown.
     */
    public static void openClassification(long id, String title) {
        ARouter.getInstance()
                .build("/listen/classification")
                .withLong("categorie_id", id)
                .withString("categorie_name", title)
                .navigation();
    }

    /**
     * isPaid and source travel as separate extras next to albumId, so the detail screen gets all
     * three from one call.
     */
    public static void openAlbumDetail(long albumId, boolean isPaid, String source) {
        ARouter.getInstance().build("/listen/album/detail")
                .withLong("albumId", albumId)
                .withBoolean("isPaid", isPaid)
                .withString("source", source)
                .navigation();
    }

    public static void openPastRecommend(int age) {
        ARouter.getInstance()
                .build("/listen/past/recommend")
                .withInt("AGE", age)
                .navigation();
    }


    public static void openGratifiedList(Context context, int position, List<ListenRandomMo> gratifiedList, int age, String source) {
        // An explicit Intent instead of a route, because the list goes in as a Serializable bundle
        // extra together with the start INDEX.
        Intent intent = new Intent(context, GratifiedListenAct.class);
        Bundle bundle = new Bundle();
        bundle.putInt("INDEX", position);
        bundle.putInt("AGE", age);
        // gratifiedList must be a List that implements Serializable, such as ArrayList; any other
        // implementation makes this cast throw ClassCastException.
        bundle.putSerializable("GRATIFIEDLIST", (Serializable) gratifiedList);
        bundle.putString("source", source);
        intent.putExtras(bundle);
        context.startActivity(intent);
        // The player slides in from the bottom over the current screen.
        if (context instanceof android.app.Activity) {
            ((android.app.Activity) context).overridePendingTransition(R.anim.from_bottom_in, R.anim.anim_no);
        }
    }

    public static void openGratifiedActivity(Context context, String source) {
        Intent intent = new Intent(context, GratifiedListenAct.class);
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        intent.putExtras(bundle);
        context.startActivity(intent);
        // The player slides in from the bottom over the current screen.
        if (context instanceof android.app.Activity) {
            ((android.app.Activity) context).overridePendingTransition(R.anim.from_bottom_in, R.anim.anim_no);
        }
        // The cast expects context to be an Activity; any other Context throws ClassCastException
        // here, after the screen has already been started.
        Activity activity = (Activity) context;
        activity.overridePendingTransition(R.anim.from_bottom_in, R.anim.anim_no);
    }


    public static void openPlayer(Context context, String source) {
        Intent intent = new Intent(context, YAPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        // Only openPlayer sets PLAY_TYPE; openPlayerFrom passes page_from instead and leaves
        // PLAY_TYPE unset.
        bundle.putString("PLAY_TYPE", "PLAY_GENERAL");
        intent.putExtras(bundle);
        context.startActivity(intent);
        // The player slides in from the bottom over the current screen.
        if (context instanceof android.app.Activity) {
            ((android.app.Activity) context).overridePendingTransition(R.anim.from_bottom_in, R.anim.anim_no);
        }
        Activity activity = (Activity) context;
        activity.overridePendingTransition(R.anim.from_bottom_in, R.anim.anim_no);
    }

    public static void openPlayerFrom(Context context, String source, String page_from) {
        Intent intent = new Intent(context, YAPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        bundle.putString("page_from", page_from);
        intent.putExtras(bundle);
        context.startActivity(intent);
        // The player slides in from the bottom over the current screen.
        if (context instanceof android.app.Activity) {
            ((android.app.Activity) context).overridePendingTransition(R.anim.from_bottom_in, R.anim.anim_no);
        }
        Activity activity = (Activity) context;
        activity.overridePendingTransition(R.anim.from_bottom_in, R.anim.anim_no);
    }
}
