/*
 * Calls the app's services through RetrofitClient against a StubServer that answers from a
 * temporary data folder, and checks what ResponseCallback receives. The server starts once per
 * class, and its URL goes into the EnvConfigs property before any test builds a service. Tests
 * shape answers by writing JSON into the folder: either a plain model file, or an envelope file
 * for the report-detail endpoint that sets code, success and info. await subscribes the way the
 * app does and pumps the main looper until the callback has fired, so every test reads its outcome
 * from one Answer.
 */
package com.solnorio.android.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lornelio.malt.api.exception.SessionExpiredException;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.ReportMo;
import com.lornelio.malt.api.model.ReportTypeMO;
import com.lornelio.malt.api.service.ReportApi;
import com.lornelio.malt.biz.config.EnvConfigs;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import server.StubServer;

/** Calls of the app's services through RetrofitClient to the stand-in server, as ResponseCallback reports them. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {

    /**
     * Path of the report-detail endpoint inside the data folder; its envelope file is named after
     * it and deleted after each test.
     */
    private static final String REPORT_DETAIL = "report/reports/v1/queryReportDetail";

    private static StubServer server;
    private static File data;

    @BeforeClass
    public static void startServer() throws Exception {
        data = Files.createTempDirectory("server-data").toFile();
        server = StubServer.start(data, 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void dropEnvelope() {
        // Deleting the envelope keeps an error written by one test from changing what the next
        // test gets from the same endpoint; delete only returns false when no envelope was
        // written.
        new File(data, REPORT_DETAIL + ".envelope.json").delete();
    }

    @Test
    public void sentReportComesBackAsTheModel() {
        ReportApi api = RetrofitClient.getInstance().create(ReportApi.class);
        Map<String, Object> report = new HashMap<>();
        report.put("reportNo", "R-42");
        report.put("reportype", "FEED");
        report.put("reportCont", "广告");
        // The report sent here is what the detail query below must return field for field; only
        // the success flag of this first answer is checked.
        assertTrue(await(api.newReport(RequestParams.toRequestBody(report))).result.success);

        Answer<CommonResult<ReportMo>> answer = await(api.queryReportDetail(new HashMap<>()));

        assertTrue(answer.result.isSuccessCode());
        assertEquals("R-42", answer.result.model.getReportNo());
        assertEquals("FEED", answer.result.model.getReportype());
        assertEquals("广告", answer.result.model.getReportCont());
    }

    @Test
    public void catalogueComesFromTheDataFolder() throws Exception {
        // The expected size 2 and the second entry of the first type's contentList come straight
        // from this JSON, which is written before the call.
        write("report/reports/v1/queryReportTypeList.json",
                "[{\"type\":\"色情低俗\",\"contentList\":[\"图片\",\"视频\"]},{\"type\":\"广告\"}]");

        Answer<CommonResult<List<ReportTypeMO>>> answer =
                await(RetrofitClient.getInstance().create(ReportApi.class).queryReportTypeList("FEED"));

        assertEquals(2, answer.result.model.size());
        assertEquals("色情低俗", answer.result.model.get(0).type);
        assertEquals("视频", answer.result.model.get(0).contentList.get(1));
    }

    @Test
    public void expiredSessionIsAFailure() throws Exception {
        // With this envelope the detail endpoint is expected to go to onFailure with a
        // SessionExpiredException whose message is the envelope's info.
        envelope("{\"code\":\"88888888\",\"success\":false,\"info\":\"登录已过期\"}");

        Answer<CommonResult<ReportMo>> answer = await(reportDetail());

        assertTrue(answer.failure instanceof SessionExpiredException);
        assertEquals("登录已过期", answer.failure.getMessage());
    }

    @Test
    public void maintenanceIsAFailure() throws Exception {
        envelope("{\"code\":\"12345678\",\"success\":false,\"info\":\"系统维护中\"}");

        Answer<CommonResult<ReportMo>> answer = await(reportDetail());

        assertTrue(answer.failure instanceof SessionExpiredException);
        assertEquals("系统维护中", answer.failure.getMessage());
    }

    @Test
    public void failedEnvelopeReachesOnSuccessUnsuccessful() throws Exception {
        // A failed envelope with this code is expected to come through onSuccess instead: result
        // is set, success and isSuccessCode are both false, and info ends up in msgInfo.
        envelope("{\"code\":\"999999999\",\"success\":false,\"info\":\"当前条件下不可进行此操作\"}");

        Answer<CommonResult<ReportMo>> answer = await(reportDetail());

        assertNotNull(answer.result);
        assertFalse(answer.result.success);
        assertFalse(answer.result.isSuccessCode());
        assertEquals("当前条件下不可进行此操作", answer.result.msgInfo);
    }

    private static Flowable<CommonResult<ReportMo>> reportDetail() {
        Map<String, Object> query = new HashMap<>();
        query.put("reportNo", "R-7");
        return RetrofitClient.getInstance().create(ReportApi.class).queryReportDetail(query);
    }

    private static void envelope(String json) throws Exception {
        write(REPORT_DETAIL + ".envelope.json", json);
    }

    private static void write(String name, String json) throws Exception {
        File f = new File(data, name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Filled in by the callback, which runs on the main thread that the wait loop pumps; done
     * means that either result or failure has been set.
     */
    static class Answer<T> {
        T result;
        Throwable failure;
        boolean done;
    }

    /** Subscribes as the app does (io pool, answer on the main thread) and runs the main looper until it answers. */
    private static <T> Answer<T> await(Flowable<T> call) {
        Answer<T> answer = new Answer<>();
        call.compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<T>() {
            @Override
            public void onSuccess(T result) {
                answer.result = result;
                answer.done = true;
            }

            @Override
            public void onFailure(Throwable e) {
                answer.failure = e;
                answer.done = true;
            }
        });
        // Waits at most ten seconds. Each pass idles the main looper so queued deliveries run,
        // then sleeps 5 ms so the io thread can go on. If time runs out, the assertion below fails
        // with "no answer" instead of hanging.
        long end = System.currentTimeMillis() + 10_000;
        while (!answer.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer", answer.done);
        return answer;
    }
}
