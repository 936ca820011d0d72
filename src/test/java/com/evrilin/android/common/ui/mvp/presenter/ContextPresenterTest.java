/*
 * Drives ContextPresenter.requestObj with canned Retrofit calls and records which callback fires.
 * FixedCall answers execute with a fixed body or throws a fixed IOException, and response builds
 * the ApiResponseObj envelope. request passes success and failure lambdas that each write one
 * summary string into an AtomicReference. The result can arrive after main-looper work, so waitFor
 * idles the looper and sleeps until the string is set or about two seconds pass. The three tests
 * compare that string for a success, a server refusal and a network failure.
 */
package com.evrilin.android.common.ui.mvp.presenter;

import static org.junit.Assert.assertEquals;

import com.evrilin.android.common.api.model.ApiResponseObj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ContextPresenterTest {

    /** A call that answers with the given body, or throws the given error. */
    private static final class FixedCall<T> implements Call<T> {
        private final T body;
        private final IOException error;

        FixedCall(T body, IOException error) {
            this.body = body;
            this.error = error;
        }

        /**
         * Only execute does real work and enqueue throws, so these tests pass only if requestObj
         * reaches the call through execute, on this call or a clone of it.
         */
        @Override public Response<T> execute() throws IOException {
            if (error != null) {
                throw error;
            }
            return Response.success(body);
        }
        @Override public void enqueue(Callback<T> callback) { throw new UnsupportedOperationException(); }
        @Override public boolean isExecuted() { return false; }
        @Override public void cancel() { }
        @Override public boolean isCanceled() { return false; }
        /**
         * A clone keeps the same body and error, so it answers exactly as the original.
         */
        @Override public Call<T> clone() { return new FixedCall<>(body, error); }
        @Override public Request request() { return new Request.Builder().url("http://localhost/api").build(); }
        @Override public Timeout timeout() { return Timeout.NONE; }
    }

    private static ApiResponseObj<String> response(boolean success, String code, String info, String data) {
        ApiResponseObj<String> r = new ApiResponseObj<>();
        r.success = success;
        r.code = code;
        r.info = info;
        r.data = data;
        return r;
    }

    private static void waitFor(AtomicReference<String> result) throws InterruptedException {
        // 200 rounds of 10 ms cap the wait near two seconds. Idling the main looper on each round
        // first runs any callbacks already posted to it.
        for (int i = 0; i < 200 && result.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    private AtomicReference<String> request(Call<ApiResponseObj<String>> call) throws InterruptedException {
        AtomicReference<String> result = new AtomicReference<>();
        // The lambdas return Unit.INSTANCE because requestObj takes Kotlin function types, which
        // Java lambdas must satisfy with a Unit result.
        new ContextPresenter(RuntimeEnvironment.getApplication()).requestObj(false, call,
                (code, data) -> { result.set("success " + code + " " + data); return Unit.INSTANCE; },
                (code, msg) -> { result.set("failure " + code + " " + msg); return Unit.INSTANCE; },
                false);
        waitFor(result);
        return result;
    }

    @Test
    public void successfulAnswerDeliversItsData() throws Exception {
        assertEquals("success 0 hello", request(new FixedCall<>(response(true, "0", "", "hello"), null)).get());
    }

    @Test
    public void refusedAnswerDeliversServerCodeAndMessage() throws Exception {
        // The server's code and info reach the failure callback unchanged.
        assertEquals("failure 4010 登录已过期",
                request(new FixedCall<>(response(false, "4010", "登录已过期", null), null)).get());
    }

    @Test
    public void networkFailureReportsBusyMessage() throws Exception {
        String result = request(new FixedCall<ApiResponseObj<String>>(null, new IOException("down"))).get();
        // The double space shows an empty code: "failure " + "" + " " + msg. The busy message
        // stands in for a server one.
        assertEquals("failure  网络繁忙，请稍后重试", result);
    }
}
