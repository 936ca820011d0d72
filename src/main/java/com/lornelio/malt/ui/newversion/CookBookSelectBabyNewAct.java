/*
 * Acts as a pass-through screen with no UI of its own. It reads schoolId and schoolName from the
 * launch URI, opens the recipes view for that school with the current time, and then always
 * finishes itself.
 */
package com.lornelio.malt.ui.newversion;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lornelio.malt.ui.recipes.activity.ViewRecipesActivity;
import com.solnorio.android.ui.BaseEnjoyActivity;

public class CookBookSelectBabyNewAct extends BaseEnjoyActivity {

    @Override
    public void onInit(Bundle savedInstanceState) {
        onInitScheme();
    }

    private void onInitScheme() {
        Intent data = getIntent();
        if (data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                try {
                    // Long.parseLong throws NumberFormatException both for a missing parameter
                    // (null) and for non-numeric text, so either case skips opening the recipes
                    // view.
                    long schoolId = Long.parseLong(uri.getQueryParameter("schoolId"));
                    String schoolName = uri.getQueryParameter("schoolName");
                    // Passes the current time in milliseconds and a fixed 0 along with the
                    // school's id and name.
                    ViewRecipesActivity.start(context,schoolId,System.currentTimeMillis(),0,schoolName);
                } catch (NumberFormatException e) {
                    // No usable schoolId: nothing to open.
                }
            }
        }
        // Runs whether or not the recipes screen was opened, so this screen never stays visible.
        finish();
    }

    @Override
    public String getPageName() {
        return "BaseEnjoyActivity";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }
}
