package com.lornelio.malt.ui.growth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.UserInfoMO;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.g5.Pages;
import com.lornelio.malt.web.MaltWebToolbarAct;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

import api.PlayerApplication;
import server.StubServer;

/** The development assessment: the parent picks a baby and its report page opens. */
@RunWith(RobolectricTestRunner.class)
public class GrowthAssessmentSelectBabyActTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-g4"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    @Before
    public void logIn() {
        UserInfoMO user = new UserInfoMO();
        user.userId = 1001;
        user.token = "token-1001";
        PlayerApplication.saveUserInfo(new DUserInfo(user));
    }

    @After
    public void close() {
        Pages.closeAll();
    }

    private static View tapTarget(View view) {
        if (view.hasOnClickListeners()) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View target = tapTarget(((ViewGroup) view).getChildAt(i));
            if (target != null) return target;
        }
        return null;
    }

    @Test
    public void aBabyOpensItsAssessmentReport() throws Exception {
        Activity babies = Pages.open(new Intent(RuntimeEnvironment.getApplication(), GrowthAssessmentSelectBabyAct.class));
        assertTrue(Pages.waitUntil(() -> Pages.shown(babies).containsAll(Arrays.asList("Tomtom", "Mimi"))));
        // the row's tap target is its binding's container, which its layout gives no height
        RecyclerView rows = babies.findViewById(R.id.service_recycler_view);
        tapTarget(rows.getChildAt(0)).performClick();
        Intent report = Pages.next(babies);
        assertEquals(MaltWebToolbarAct.class.getName(), report.getComponent().getClassName());
        assertTrue(report.getStringExtra("webUrl").endsWith("/article/report/BABY/11"));
    }
}
