/*
 * Drives HttpRequest.post against the SdkServer started by SdkTestCase.startGame. A single
 * listener stores whatever arrives in one shared slot: the parsed LoginResponse on success, "code
 * message" on a refusal, or the Throwable on an exception. Further tests check that a GET to a
 * socket that never replies ends with a null result, and that NullHostNameVerifier rejects nulls.
 */
package com.cs.csgamesdk.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cs.csgamesdk.SdkTestCase;
import com.cs.csgamesdk.application.CSApplication;
import com.cs.csgamesdk.http.response.LoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = CSApplication.class)
public class HttpRequestTest {

    private final AtomicReference<Object> answer = new AtomicReference<>();

    private ResultCallbackListener<LoginResponse> listener() {
        return new ResultCallbackListener<LoginResponse>() {
            @Override
            public void onSuccess(String msg, LoginResponse data) {
                answer.set(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                answer.set(code + " " + msg);
            }

            @Override
            public void onException(Throwable e) {
                answer.set(e);
            }
        };
    }

    private Object post(Activity activity, String url, String user, String password) throws Exception {
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", user);
        params.put("password", password);
        // The slot is cleared before each request, so the wait below sees only this call's answer.
        answer.set(null);
        HttpRequest.post(activity, url, params, listener());
        // The request finishes on the main looper, so await keeps idling it until one of the
        // listener methods has stored something.
        SdkTestCase.await(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void postParsesSuccessAndReportsRefusalsAndFailures() throws Exception {
        Activity activity = SdkTestCase.startGame();
        LoginResponse registered = (LoginResponse) post(activity, "https://api.gamesdk.example/user/register", "http1", "pw");
        assertEquals("http1", registered.getUsername());
        assertTrue(registered.getToken().length() > 0);

        // A refusal reaches onFailure, and the listener joins the code 4 and the server's message
        // with one space.
        assertEquals("4 账号或密码错误", post(activity, "https://api.gamesdk.example/user/login", "http1", "wrong"));

        // The failure arrives through onException rather than onFailure, carrying the message
        // "request cancel...".
        Throwable failed = (Throwable) post(activity, "https://localhost:1/user/login", "http1", "pw");
        assertEquals("request cancel...", failed.getMessage());

        answer.set(null);
        // The same register reply is parsed into Integer instead of LoginResponse. The fastjson
        // parse error goes to onException, and onFailure stays empty. Map.of is copied into a
        // HashMap to match the type used for params.
        HttpRequest.post(activity, "https://api.gamesdk.example/user/register", new HashMap<>(Map.of("username", "http2", "password", "pw")),
                new ResultCallbackListener<Integer>() {
                    @Override
                    public void onSuccess(String msg, Integer data) {
                        answer.set(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }

                    @Override
                    public void onException(Throwable e) {
                        answer.set(e);
                    }
                });
        SdkTestCase.await(() -> answer.get() != null);
        assertTrue(answer.get() instanceof com.alibaba.fastjson.JSONException);
    }

    @Test
    public void aServerThatNeverAnswersTimesOut() throws Exception {
        // Port 0 lets the system choose a free port. The socket listens but nothing ever reads
        // from it or replies, so the request can only end through the task's own timeout.
        try (ServerSocket stalled = new ServerSocket(0)) {
            CS93GameSDKMasterAsyTask task = CS93GameSDKMasterAsyTask.newInstance();
            task.doGet(SdkTestCase.startGame(), "https://localhost:" + stalled.getLocalPort() + "/user/onlineTime", null, null);
            // get waits up to 100 seconds and throws TimeoutException if the task is still running
            // by then. A null result therefore means the task gave up on its own first.
            assertNull(task.get(100, TimeUnit.SECONDS));
        }
    }

    @Test
    public void hostNameVerifierRefusesNulls() {
        // The verifier must reject a null hostname as well as a null session.
        assertFalse(new NullHostNameVerifier().verify(null, null));
        assertFalse(new NullHostNameVerifier().verify("api.gamesdk.example", null));
    }
}
