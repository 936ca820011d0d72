/*
 * Opens the daily records screen with a child, grade, school and date in its extras and checks the
 * first records request it sends. A loopback HttpServer on a free port records each request's path
 * and body in a queue and answers with an empty success list. The server URL property points the
 * app at that server. The test reads the queue until the records request appears, then parses its
 * JSON body and compares the child, school, page and time.
 */
package com.lornelio.malt.ui.pickup.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** A child's pickup records of one day: the day and the child go out with the records request. */
@RunWith(RobolectricTestRunner.class)
public class TransferRecordsActTest {

    /**
     * Filled by the server's handler threads and drained by the test thread, so a blocking queue
     * carries each request's path and body between them.
     */
    private static final LinkedBlockingQueue<String[]> requests = new LinkedBlockingQueue<>();
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(new String[]{exchange.getRequestURI().getPath(), body});
            // Data is an empty array, so the records list loads with no rows.
            byte[] answer = "{\"code\":\"00000000\",\"success\":true,\"info\":\"\",\"total\":0,\"data\":[]}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, "http://localhost:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void theChosenDayAndChildAreAskedForFromTheFirstPage() throws Exception {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2024, Calendar.MAY, 6, 9, 15);
        Date day = c.getTime();
        BabyMO baby = new BabyMO();
        baby.id = 11;
        baby.nickName = "小禾";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransferRecordsAct.class)
                .putExtra("baby_key", baby)
                .putExtra("gradeId", 5L)
                .putExtra("schoolId", 7L)
                .putExtra("date_key", day);

        // No tap follows, so the records request must come from building and showing the screen
        // alone.
        TransferRecordsAct act = Robolectric.buildActivity(TransferRecordsAct.class, intent).setup().get();

        String[] request = null;
        // The first poll waits up to 10 s and each later one 2 s; other requests are skipped, and
        // the loop ends with request still null once a poll times out.
        for (String[] r = requests.poll(10, TimeUnit.SECONDS); r != null; r = requests.poll(2, TimeUnit.SECONDS)) {
            if (r[0].endsWith("/queryBabyDailyTransferLogListB")) {
                request = r;
                break;
            }
        }
        assertNotNull(request);
        assertEquals("/eapplication/transfer/v2/queryBabyDailyTransferLogListB", request[0]);
        JsonObject body = JsonParser.parseString(request[1]).getAsJsonObject();
        assertEquals(11, body.get("babyId").getAsLong());
        assertEquals(7, body.get("schoolId").getAsLong());
        assertEquals(1, body.get("page").getAsInt());
        // The time must parse back to the exact Date put in the extras; the Calendar was cleared,
        // so its seconds and milliseconds are zero.
        assertEquals(day, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(body.get("transferTime").getAsString()));
        // An empty answer leaves the screen open.
        assertTrue(!act.isFinishing());
    }
}
