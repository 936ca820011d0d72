/*
 * Parses two cities, shows the chooser at the activity's content view with one selected, dismisses
 * it and shows it again with the other, then counts the list's item decorations. A count of one
 * means the second showing added none.
 */
package com.lornelio.malt.dialogs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.local.LocalChanelCityMo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The local channel's city chooser: a city list shown again keeps the same item spacing. */
@RunWith(RobolectricTestRunner.class)
public class LocalCitySelectDialogTest {

    private static final String CITIES = "["
            + "{\"cityCode\":\"330100\",\"cityName\":\"杭州\"},"
            + "{\"cityCode\":\"330200\",\"cityName\":\"宁波\"}]";

    @Test
    public void showingTheCityListAgainKeepsOneSpacing() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        // The TypeToken keeps the list's element type, which a plain class argument would lose to
        // erasure, so Gson builds LocalChanelCityMo items.
        List<LocalChanelCityMo> cities = new Gson().fromJson(CITIES, new TypeToken<List<LocalChanelCityMo>>() {}.getType());
        View anchor = activity.findViewById(android.R.id.content);
        LocalCitySelectDialog dialog = new LocalCitySelectDialog(activity, null);

        // The selected names match cityName values in the JSON.
        dialog.showCityList(cities, anchor, "杭州");
        dialog.dismissImmediately();
        dialog.showCityList(cities, anchor, "宁波");

        RecyclerView list = dialog.getPopupWindow().getContentView().findViewById(R.id.rl_list_2);
        assertEquals(1, list.getItemDecorationCount());
    }
}
