package com.lornelio.malt.ui.redesign.activity;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.g4.StandIn;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.redesign.adapter.BaseGradeMemberAdapter;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** A grade's members from the family side (the class home's 成员), headed by the user's own nickname there. */
@RunWith(RobolectricTestRunner.class)
public class YAGradeMemberBabyActivityTest {
    @ClassRule
    public static final ExternalResource SERVER = StandIn.server("src/test/resources/server-g5");
    @Rule
    public final ExternalResource parent = StandIn.loggedIn();

    @Test
    public void aNicknameChosenInTheHeaderStaysAfterTheListReloads() throws Exception {
        Bundle extras = new Bundle();
        extras.putSerializable("grade_key", new GradeMO(5));
        YAGradeMemberBabyActivity page = Screens.open(Screens.route("/grade/member/baby", extras));
        Screens.assertShows(page, "小红的妈妈", "小红(小红)", "小刚(小刚)");

        Screens.tap(page, "小红的妈妈");
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .containsAll(Arrays.asList("选择称呼", "小红的妈妈", "小刚的妈妈"))));
        RecyclerView names = ShadowDialog.getLatestDialog().findViewById(R.id.swipe_target);
        BaseGradeMemberAdapter members = (BaseGradeMemberAdapter) ((RecyclerView) page.findViewById(R.id.swipe_target)).getAdapter();
        List<?> shown = members.getData();
        Screens.tap(names.getChildAt(1).findViewById(R.id.ll_item_nickname));

        // the page reloads its members, and the header shows the server's nickname
        assertTrue(Screens.waitFor(() -> members.getData() != shown));
        Screens.assertShows(page, "小刚的妈妈");
    }
}
