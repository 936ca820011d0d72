/*
 * Opens the link feed's edit page in edit mode for feed f1, confirms the delete, and checks both
 * the page's result and the server. It then lists feeds through the app's own Retrofit client
 * against the stub server and expects only f2 to remain.
 */
package com.lornelio.malt.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.testing.StandIn;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The link feed's edit page, opened as a feed's edit action opens it. */
@RunWith(RobolectricTestRunner.class)
public class YAReleaseUrlActivityTest {

    /**
     * One stub server for the whole class, serving stubs/server/data.
     */
    @ClassRule
    public static final ExternalResource SERVER = StandIn.server("stubs/server/data");

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void deleteConfirmedDeletesTheFeedOnTheServer() throws Exception {
        ShareLinkFeedModel model = new ShareLinkFeedModel();
        // Edit mode with a feed id is the state in which the delete action is offered.
        model.isEdit = true;
        model.feedId = "f1";
        Activity page = Screens.open(new Intent(RuntimeEnvironment.getApplication(), YAReleaseUrlActivity.class)
                .putExtra("MODEL_KEY", model));
        Screens.tap(page, "删除");
        // The delete goes through a confirm dialog.
        Screens.tapInDialog("确定");
        assertTrue(Screens.waitFor(page::isFinishing));
        // The page finishes with is_del_key true, so the opener can drop the feed.
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("is_del_key", false));

        List<String> ids = new ArrayList<>();
        // blockingFirst waits for the first response of the observable.
        for (FeedInfo feed : RetrofitClient.getInstance().create(FeedApi.class)
                .queryFeeds(RequestParams.toRequestBody(new HashMap<String, Object>())).blockingFirst().model.getFeedList()) {
            ids.add(feed.feedId);
        }
        // The stub held f1 and f2 before, so only f2 left shows the delete reached the server.
        assertEquals("[f2]", ids.toString());
    }
}
