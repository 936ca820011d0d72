/*
 * Shows the full-screen article page inside a bare host activity. The first test fetches an
 * article from a stub server serving server-feed through the app's own Retrofit feed API, then
 * checks its title, text, and like and comment counts. The second test builds feeds from JSON with
 * Gson. A feedback that rates a product must fill the product row with its prices, and a plain
 * feed must hide that row.
 */
package com.lornelio.malt.ui.video;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import server.StubServer;

/** The full-screen page of an article feed, and the product row its base page fills. */
@RunWith(RobolectricTestRunner.class)
public class FullArticleFeedFragmentTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-feed"), 0);
        // Set before the first request so the Retrofit client addresses the stub server.
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    private static View show(FeedInfo feed) {
        // A plain FragmentActivity hosts the page, so only the fragment's own code fills the
        // views.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FullArticleFeedFragment page = FullArticleFeedFragment.newInstance(feed);
        // commitNow adds the fragment synchronously, so getView() below already returns the
        // inflated page.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page.getView();
    }

    private static String text(View page, int id) {
        // Casts to TextView, so an id naming another kind of view throws ClassCastException.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void anArticleFromTheServerShowsItsTitleTextAndCounts() {
        Map<String, Object> args = new HashMap<>();
        args.put("feedId", "feed-article-1");
        FeedInfo feed = RetrofitClient.getInstance().create(FeedApi.class)
                .queryFeedDetail(RequestParams.toRequestBody(args)).blockingFirst().model;

        View page = show(feed);

        assertEquals("春天的植物观察课", text(page, R.id.tv_article_title));
        assertEquals("孩子们在园子里认识了十种植物", text(page, R.id.tv_article_desc));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_article_desc).getVisibility());
        assertEquals("2", text(page, R.id.tv_like));
        assertEquals("3", text(page, R.id.tv_comments));
    }

    @Test
    public void aFeedbackShowsTheProductOfWhatItRatesAndAPlainFeedHidesTheRow() {
        FeedInfo feedback = new Gson().fromJson("{\"id\":\"fb1\",\"bizType\":\"FEEDBACK\",\"title\":\"评价\","
                + "\"master\":{\"type\":\"PRODUCT\",\"product\":{\"productId\":31,\"name\":\"绘本套装\","
                + "\"realPriceMax\":\"88\",\"realOriginalPriceMax\":\"120\"}}}", FeedInfo.class);
        View page = show(feedback);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_product).getVisibility());
        assertEquals("绘本套装", text(page, R.id.tv_product_name));
        // The prices come as strings and are shown with a ¥ prefix: 88 becomes ¥88 and 120 becomes
        // ¥120.
        assertEquals("¥88", text(page, R.id.tv_price));
        assertEquals("¥120", text(page, R.id.tv_original_price));

        FeedInfo plain = new Gson().fromJson("{\"id\":\"f2\",\"bizType\":\"FEED\",\"title\":\"日常\"}", FeedInfo.class);
        // GONE rather than INVISIBLE, so the row takes no space when the feed rates no product.
        assertEquals(View.GONE, show(plain).findViewById(R.id.ll_product).getVisibility());
    }
}
