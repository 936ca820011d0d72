/*
 * Drives the in-app web pages against a stub server started once for the class, whose URL reaches
 * the app through a system property. open() builds an activity, lets its first frame run and
 * records its controller so close() can tear it down. call() stands in for the page script,
 * sending a method and JSON args to the "_dsbridge" interface the web view registered. The tests
 * follow each bridge request into the screen it starts (cashier, recorder), feed back a result
 * with receiveResult, and read the script evaluated in the web view. The link tests check that
 * outside URLs load without the bridge or file access, and the share test reads the stored feed
 * back from the stub server.
 */
package com.lornelio.malt.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.wendux.dsbridge.DWebView;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.ChooseCaptureDeviceModel;
import com.lornelio.malt.api.model.trackdata.TrackBaseBean;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.publish.PublishStep1Act;
import com.lornelio.malt.ui.yapay.YAPayActivity;
import com.lornelio.malt.testing.Screens;
import com.solnorio.android.tabbar.TitleToolbar;
import com.solnorio.android.trackdata.TrackDataManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;

import server.StubServer;

/**
 * The app's web pages: what an H5 page asks of the in-app web page through the JS bridge (paying an
 * order in the cashier, recording audio), each answered back to the page, and a KOL article from
 * the feeds with its account, which a finger follows, shared into a child's feed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class WebPagesTest {

    /**
     * Shared by every test in the class. It serves the files under
     * src/test/resources/server-wallet.
     */
    private static StubServer server;
    /**
     * Each activity opened through open(), so close() can destroy it after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-wallet"), 0);
        // Set before any activity is opened, so the app's API calls reach the stub server.
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void close() {
        // Pause, stop and destroy follow the lifecycle order. Screens.closeAll then closes what
        // Screens itself opened.
        for (ActivityController<?> page : opened) page.pause().stop().destroy();
        Screens.closeAll();
    }

    /**
     * Builds and sets up the activity, lets the first frame run, and records the controller for
     * teardown.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> page = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the first frame, as on a device
        opened.add(page);
        return page.get();
    }

    private MaltWebToolbarAct openPage() {
        return open(MaltWebToolbarAct.class, new Intent(RuntimeEnvironment.getApplication(), MaltWebToolbarAct.class)
                .putExtra(MaltWebToolbarAct.URL_KEY, "https://shop.example/course/7"));
    }

    private static String call(MaltWebToolbarAct page, String method, String data, String callback) {
        return call(page.mWebView, method, data, callback);
    }

    /** What the web view does when its page starts loading. */
    private static void started(WebView web) {
        // The shadow does not call the client by itself. This passes the last loaded URL, which is
        // the URL the page under test reached.
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
    }

    /** What the page's script does: window._dsbridge.call(method, {data, _dscbstub}). */
    private static String call(WebView web, String method, String data, String callback) {
        // Fetches the object the web view registered under "_dsbridge", the same one the page
        // script calls.
        DWebView.InnerJavascriptInterface bridge = (DWebView.InnerJavascriptInterface) shadowOf(web).getJavascriptInterface("_dsbridge");
        // With data {"a":1} and callback "dscb3", args are
        // {"data":"{\"a\":1}","_dscbstub":"dscb3"}. data is quoted as a JSON string, and _dscbstub
        // is left out when callback is null.
        String args = "{\"data\":" + org.json.JSONObject.quote(data) + (callback == null ? "" : ",\"_dscbstub\":\"" + callback + "\"") + "}";
        return bridge.call(method, args);
    }

    @Test
    public void payButtonOpensTheCashierAndThePageHearsItsResult() throws Exception {
        MaltWebToolbarAct page = openPage();
        // The bridge answers code 0 at once. The payment result comes later through the dscb3
        // callback.
        assertEquals("{\"code\":0}", call(page, "choosePay", "{\"orderNo\":\"T100\",\"channel\":\"ALIPAY\"}", "dscb3"));

        // The cashier is started for a result, which later goes back to the page.
        Intent cashier = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(YAPayActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("T100", cashier.getStringExtra("ORDER_NO"));
        YAPayActivity pay = open(YAPayActivity.class, cashier);
        Screens.assertShows(pay, "绘本阅读课");
        TextView rest = pay.findViewById(R.id.tv_time);
        // waitFor polls until the countdown has written its first text.
        assertTrue(rest.getText().toString(), Screens.waitFor(() -> rest.getText().toString().startsWith("支付剩余时间：")));

        // with the Alipay app there, confirm hands the server's order info to the Alipay SDK, which answers
        // unpaid; the server's order stays unpaid, and the cashier stays open
        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "com.eg.android.AlipayGphone.SchemeLauncher");
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("alipays");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(alipay);
        // The app now finds an activity for alipays links, as if the Alipay app were installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(alipay, links);
        pay.findViewById(R.id.tv_bottom).performClick();
        List<TrackBaseBean> events = new ArrayList<>();
        // The && means a poll that brings nothing new counts as not done. The loop ends once some
        // bean so far is a PAY_END.
        Screens.waitFor(() -> events.addAll(TrackDataManager.pollPendingBeans())
                && events.stream().anyMatch(e -> "PAY_END".equals(e.getEventType())));
        TrackBaseBean end = events.stream().filter(e -> "PAY_END".equals(e.getEventType())).findFirst().get();
        assertEquals("T100", end.getBizId());
        // The ext JSON must carry payResult 1 for this order.
        assertTrue(end.getExt(), end.getExt().contains("\"payResult\":1"));
        assertFalse(pay.isFinishing());

        pay.onBackPressed();
        // Hands the cashier's result code and intent back to the page, as the platform would after
        // the cashier finishes.
        shadowOf(page).receiveResult(cashier, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        // The page's callback gets CANCEL inside a try block, and window.dscb3 is deleted so it
        // cannot fire twice.
        assertEquals("try{dscb3({\"code\":0,\"data\":\"CANCEL\"});delete window.dscb3;}catch(e){}",
                shadowOf(page.mWebView).getLastEvaluatedJavascript());
    }

    /** A cashier the user leaves stops its countdown: nothing of it goes on ticking into the closed page. */
    @Test
    public void aCashierLeftStopsItsCountdown() throws Exception {
        MaltWebToolbarAct page = openPage();
        call(page, "choosePay", "{\"orderNo\":\"T100\",\"channel\":\"ALIPAY\"}", "dscb3");
        Intent intent = shadowOf(page).getNextStartedActivityForResult().intent;
        // Driven through its controller here, so the test can destroy it by hand.
        ActivityController<YAPayActivity> cashier = Robolectric.buildActivity(YAPayActivity.class, intent).setup();
        TextView rest = cashier.get().findViewById(R.id.tv_time);
        assertTrue(rest.getText().toString(), Screens.waitFor(() -> rest.getText().toString().startsWith("支付剩余时间：")));

        cashier.get().onBackPressed();
        cashier.pause().stop().destroy();
        // The text at the moment of teardown. Five seconds of looper time later it must be
        // unchanged.
        String left = rest.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(left, rest.getText().toString());
    }

    @Test
    public void pulledPaymentAnswersTheHandlerThePageNamed() throws Exception {
        MaltWebToolbarAct page = openPage();
        // No _dscbstub is sent. The callbackName in data is the handler the result must name.
        call(page, "pullPayment", "{\"orderNo\":\"T100\",\"type\":\"WECHAT\",\"callbackName\":\"payDone\"}", null);

        Intent cashier = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("WECHAT", cashier.getStringExtra("PAY_TYPE"));
        YAPayActivity pay = open(YAPayActivity.class, cashier);
        Screens.assertShows(pay, "绘本阅读课");
        // Picks WeChat and lets the selection settle before confirming.
        pay.findViewById(R.id.ll_pay_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        pay.findViewById(R.id.tv_bottom).performClick();
        // No WeChat app is registered in this test, so confirming only shows this toast.
        assertEquals("你还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // The result is fed back directly, with no cashier flow behind it.
        shadowOf(page).receiveResult(cashier, Activity.RESULT_OK, new Intent().putExtra("PAY_DETAIL_TYPE", "SUCCESS"));
        String script = shadowOf(page.mWebView).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("\"method\":\"payDone\"") && script.contains("SUCCESS"));
    }

    @Test
    public void pageRecordsAudioInTheRecorderAndHearsTheAudio() throws Exception {
        MaltWebToolbarAct page = openPage();
        call(page, "chooseCaptureDevice", "{\"type\":\"MICROPHONE\",\"bucket\":\"malt-audio\",\"path\":\"feed/\","
                + "\"region\":\"oss-cn-hangzhou\",\"callbackName\":\"onAudio\"}", null);

        Intent recorder = shadowOf(page).getNextStartedActivityForResult().intent;
        // The capture request reaches the recorder as a serialized model that keeps the page's
        // bucket.
        assertEquals("malt-audio", ((ChooseCaptureDeviceModel) recorder.getSerializableExtra("BUCKET_NAME")).bucket);
        YAAddRecordingActivity recording = open(YAAddRecordingActivity.class, recorder);
        // the record button shows and its image draws at a size a finger finds, not as a dot
        ImageView record = recording.findViewById(R.id.iv_record);
        // Maps the drawable's bounds through the image matrix to get the size actually drawn on
        // screen. At density 2, for example, each side must reach 32 px.
        RectF drawn = new RectF(record.getDrawable().getBounds());
        record.getImageMatrix().mapRect(drawn);
        float dp = record.getResources().getDisplayMetrics().density;
        assertTrue(drawn.width() + "x" + drawn.height() + " px", record.isShown() && drawn.width() >= 16 * dp && drawn.height() >= 16 * dp);
        recording.findViewById(R.id.tv_add).performClick();
        // Tapping add before anything is recorded only shows this toast.
        assertEquals("请开始你的录制~", ShadowToast.getTextOfLatestToast());

        UpdataMusicModel audio = new UpdataMusicModel();
        audio.setUrl("https://oss.example/feed/a1.m4a");
        audio.setDuration(12);
        // Feeds back a recorded audio of 12 seconds. The script to the page must name onAudio and
        // carry the URL and duration.
        shadowOf(page).receiveResult(recorder, Activity.RESULT_OK, new Intent().putExtra("LOCAL_AUDIO_KEY", audio));
        String script = shadowOf(page.mWebView).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("\"method\":\"onAudio\"") && script.contains("a1.m4a") && script.contains("12"));
    }

    /** A link names any site: its page loads without the app's bridge and files, as does a site the app's page links to. */
    @Test
    public void aLinkedOutsidePageLoadsWithoutTheBridge() throws Exception {
        // The web URL is URL-encoded into the deep link's webUrl parameter.
        MaltWebToolbarAct outside = Screens.link("maltbabyc://ixderia_c/webview?webUrl=" + URLEncoder.encode("https://news.example/story/3", "UTF-8"));
        started(outside.mWebView);
        assertEquals("https://news.example/story/3", shadowOf(outside.mWebView).getLastLoadedUrl());
        // For the outside page the bridge answers code -1 instead of the client type.
        assertTrue(call(outside, "getClientType", "", null).contains("\"code\":-1"));
        assertFalse(outside.mWebView.getSettings().getAllowFileAccess());

        MaltWebToolbarAct own = Screens.link("maltbabyc://ixderia_c/webview?webUrl=" + URLEncoder.encode(ApiUrls.getMobileUrl() + "/read", "UTF-8"));
        started(own.mWebView);
        // Runs the page-load callbacks for the app's own page before its bridge is called.
        shadowOf(own.mWebView).performSuccessfulPageLoadClientCallbacks();
        assertEquals("{\"code\":0,\"data\":\"ANDROID\"}", call(own, "getClientType", "", null));
        assertTrue(own.mWebView.getSettings().getAllowFileAccess());
        // The app's page navigates to an outside site. After idling, the bridge must refuse again.
        shadowOf(own.mWebView).getWebViewClient().shouldOverrideUrlLoading(own.mWebView, "https://news.example/story/3");
        Screens.idle();
        assertTrue(call(own, "getClientType", "", null).contains("\"code\":-1"));
    }

    @Test
    public void kolArticleFromTheFeedsLoadsWithItsAccountWhichAFingerFollows() throws Exception {
        // as a KOL feed's web card opens it
        MaltWebToolKolAct kol = open(MaltWebToolKolAct.class, new Intent(RuntimeEnvironment.getApplication(), MaltWebToolKolAct.class)
                .putExtra("url_key", "https://kol.example/article/501")
                .putExtra("source", "{\"id\":501,\"account\":\"kol-read\"}"));

        assertEquals("https://kol.example/article/501", shadowOf((android.webkit.WebView) kol.findViewById(R.id.web_view)).getLastLoadedUrl());
        Screens.assertShows(kol, "亲子阅读号", "十个亲子游戏", "关注");

        // the account bar's 关注 follows the account; the bar goes
        Screens.tap(kol, "关注");
        // Following goes through the server, so the toast is awaited.
        assertTrue(Screens.waitFor(() -> "关注成功~".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(android.view.View.GONE, kol.findViewById(R.id.ll_bottom).getVisibility());
        // the article the app opened keeps the bridge
        assertEquals("{\"code\":0,\"data\":\"ANDROID\"}", call((WebView) kol.findViewById(R.id.web_view), "getClientType", "", null));
    }

    /** A link handed to the KOL page names any site: its page loads without the app's bridge and files. */
    @Test
    public void kolPageOfALinkedOutsideSiteLoadsWithoutTheBridge() throws Exception {
        // This time the URL comes as the intent's data URI, not as an extra.
        MaltWebToolKolAct kol = open(MaltWebToolKolAct.class, new Intent(RuntimeEnvironment.getApplication(), MaltWebToolKolAct.class)
                .setData(Uri.parse("maltbabyc://ixderia_c/kol?webUrl=" + URLEncoder.encode("https://news.example/story/3", "UTF-8"))));
        WebView web = kol.findViewById(R.id.web_view);
        started(web);
        assertEquals("https://news.example/story/3", shadowOf(web).getLastLoadedUrl());
        assertTrue(call(web, "getClientType", "", null).contains("\"code\":-1"));
        assertFalse(web.getSettings().getAllowFileAccess());
    }

    @Test
    public void sharedArticleGoesOutAsALinkFeed() throws Exception {
        // Logs in as user 3301 before opening the page.
        Screens.login(3301);
        MaltWebToolKolAct kol = open(MaltWebToolKolAct.class, new Intent(RuntimeEnvironment.getApplication(), MaltWebToolKolAct.class)
                .putExtra("url_key", "https://kol.example/article/501")
                .putExtra("source", "{\"id\":501}"));
        Screens.assertShows(kol, "十个亲子游戏");
        kol.findViewById(R.id.rl_share).performClick();

        // the child picked on the publish page, which hands the link on
        PublishStep1Act publishers = open(PublishStep1Act.class, shadowOf(kol).getNextStartedActivityForResult().intent);
        Screens.assertShows(publishers, "豆豆", "朵朵");
        Screens.tap(publishers, "朵朵");
        // The release page is started plainly, not for a result, so getNextStartedActivity is
        // used.
        YAReleaseUrlActivity release = open(YAReleaseUrlActivity.class, shadowOf(publishers).getNextStartedActivity());
        Screens.assertShows(release, "十个亲子游戏", "在家就能玩");
        // the recognised link shows alone, without the panel of a link that failed
        assertFalse(Screens.texts(release).toString(), Screens.texts(release).contains("访问链接"));
        android.view.Menu menu = ((TitleToolbar) release.findViewById(R.id.toolbar_main)).getToolbar().getMenu();
        assertTrue(menu.findItem(R.id.menu_release).isVisible());
        // Releasing must finish the page with MODEL_KEY true in its result.
        menu.performIdentifierAction(R.id.menu_release, 0);
        Screens.waitFor(release::isFinishing);
        assertTrue(shadowOf(release).getResultIntent().getBooleanExtra("MODEL_KEY", false));

        // Reads back what the stub server stored for the released feed.
        JsonObject feed = JsonParser.parseString(post("/feed/feeds/v2/queryFeedDetail", "{}")).getAsJsonObject().getAsJsonObject("data");
        assertEquals("LINKSHARE", feed.get("bizType").getAsString());
        assertEquals(72, feed.get("babyId").getAsLong());
        JsonObject link = feed.getAsJsonObject("link");
        assertEquals("https://kol.example/article/501", link.get("url").getAsString());
        assertEquals("十个亲子游戏", link.get("title").getAsString());
        assertEquals("https://kol.example/article/501.png", link.getAsJsonObject("media").get("url").getAsString());
    }

    /**
     * setDoOutput makes HttpURLConnection send a POST. The JSON body goes out, and the whole
     * response is read as UTF-8.
     */
    private static String post(String path, String json) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        http.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
