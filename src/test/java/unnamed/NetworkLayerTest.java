/*
 * Sends real API requests through the app's request queue to a local HTTP server and checks
 * parsing, session cookies, re-login with a saved token, request statistics and image loading.
 * Every request goes through send, which sets the callback, enqueues under the "test" tag and
 * waits until a reply arrives. The tests share app-wide state: cookies, the cached token and
 * DRApplication.gesturePattern. logOut resets all three after each test so the next one starts
 * logged out. One test runs its own HttpServer and points the base URL property at it for its
 * duration.
 */
package unnamed;

import android.os.Looper;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestStatistics;
import com.sollalia.DRApplication;
import com.sollalia.TestServer;
import com.sollalia.context.UserProfileUtils;
import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v2.content.AccessTokenContent;
import com.sollalia.net.api_v2.content.UserProfile;
import com.sollalia.net.api_v3.content.ProductsContent;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Requests through the real queue (ApiRequestQueue, Volley, RetryingResponseHandler) to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {
    /**
     * This fixed diagonal is used by keepToken both to save the token and as the current gesture
     * pattern.
     */
    private static final List<PatternCell> PATTERN = Arrays.asList(PatternCell.of(0, 0), PatternCell.of(1, 1), PatternCell.of(2, 2));

    @BeforeClass
    public static void server() {
        // TestServer.get is called once before any test, so the shared server exists before the
        // first request.
        TestServer.get();
    }

    @After
    public void logOut() throws InterruptedException {
        // The token and pattern are cleared before the logout is sent, so even a failed test
        // leaves no stored token for the next one.
        DRApplication.getInstance().cacheManager.clearToken();
        DRApplication.gesturePattern = null;
        send(new LogoutRequest());
    }

    private static <T extends JSONDeserializable> APIResponse<T> send(ApiRequest<T> request) throws InterruptedException {
        List<APIResponse<T>> got = new ArrayList<>();
        // The callback only collects replies, and the first one is returned.
        request.callback = got::add;
        ApiRequestQueue.getInstance().enqueue("test", request);
        // The test thread waits until the callback has added a reply.
        TestServer.idleUntil(() -> !got.isEmpty());
        return got.get(0);
    }

    /** Stores an access token behind the gesture pattern, as the gesture screens do once the user has drawn it. */
    private static void keepToken(String token) throws Exception {
        DRApplication.getInstance().cacheManager.saveToken(token, PATTERN);
        DRApplication.gesturePattern = PATTERN;
    }

    @Test
    public void repliesReachTheCallbackParsedAndTheSessionCookieIsKept() throws Exception {
        APIResponse<ProductsContent> products = send(new BannerRequest());
        assertTrue(products.isSuccess());
        assertEquals(3, products.content.getProducts().size());

        assertTrue(send(new LoginRequest("guest", "guest1234")).isSuccess());
        // This call succeeds only because the login just before it left a session cookie.
        APIResponse<UserProfile> profile = send(new ProfileRequest());
        assertTrue(profile.getMessage(), profile.isSuccess());
        assertEquals("guest", profile.content.getUsername());

        // Clearing the cookies, as the welcome screen and logout do, ends the session.
        WebCookieStore.getInstance().clear();
        // With no cookie, the profile request comes back with the Login result code rather than
        // failing as a network error.
        assertEquals(APIResponse.ResultCode.Login, send(new ProfileRequest()).getResultCode());
    }

    @Test
    public void loginReplyRefreshesTheTokenAndRetries() throws Exception {
        assertTrue(send(new LoginRequest("guest", "guest1234")).isSuccess());
        APIResponse<AccessTokenContent> token = send(new UserApiRequest());
        UserProfileUtils.getInstance().setUserId("guest");
        // a longer token kept before this one leaves nothing of itself behind
        keepToken(token.content.getAccessToken() + token.content.getAccessToken());
        // The saved token is now the exact one the server issued.
        keepToken(token.content.getAccessToken());
        // The logout ends the session but leaves the saved token and pattern in place.
        assertTrue(send(new LogoutRequest()).isSuccess());

        // The server answers "login", the handler logs in again with the saved token and retries,
        // and the retried request succeeds.
        APIResponse<UserProfile> profile = send(new ProfileRequest());
        assertTrue(profile.getResultCode() + " " + profile.getMessage(), profile.isSuccess());
        assertEquals("guest", profile.content.getUsername());

        // With a token the server does not know, the refresh fails, and the request reports
        // TokenIsExpired.
        keepToken("not-the-token");
        assertTrue(send(new LogoutRequest()).isSuccess());
        assertEquals(APIResponse.ResultCode.TokenIsExpired, send(new ProfileRequest()).getResultCode());
    }

    @Test
    public void loginIsDeliveredAfterThreeRefreshes() throws Exception {
        AtomicInteger tokenLogins = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // tokenLogin always reports success with null content, and every other path always answers
        // "login". Each refresh therefore seems to work, yet the retry meets "login" again.
        server.createContext("/", ex -> {
            boolean token = ex.getRequestURI().getPath().endsWith("dr/coffee/user/tokenLogin");
            if (token) tokenLogins.incrementAndGet();
            byte[] body = (token ? "{\"result\":\"success\",\"content\":null}" : "{\"result\":\"login\"}").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        String base = System.getProperty("sollalia.baseUrl");
        // Port 0 lets the OS choose a free port. The old value is saved above and restored in
        // finally, so later tests use the shared server again.
        System.setProperty("sollalia.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            UserProfileUtils.getInstance().setUserId("guest");
            keepToken("any");
            assertEquals(APIResponse.ResultCode.Login, send(new ProfileRequest()).getResultCode());
            // The request is retried after three refreshes and then the Login code is passed to
            // the caller, so the server counts three tokenLogin calls.
            assertEquals(3, tokenLogins.get());
        } finally {
            System.setProperty("sollalia.baseUrl", base);
            server.stop(0);
        }
    }

    @Test
    public void statisticsCountEveryRequestAndAddEveryAmount() {
        RequestStatistics statistics = new RequestStatistics();
        // Two entries for the same key give a count of 2 and an amount of 300 + 200 = 500.
        statistics.append("dr/coffee/user/balance", 300);
        statistics.append("dr/coffee/user/balance", 200);
        assertEquals(Long.valueOf(2), statistics.getRequestCountMap().get("dr/coffee/user/balance"));
        assertEquals(Long.valueOf(500), statistics.getRequestAmountMap().get("dr/coffee/user/balance"));
    }

    @Test
    public void imageLoaderFetchesThroughTheQueue() throws Exception {
        List<ImageResponse> images = new ArrayList<>();
        RequestQueue.getInstance().getImageLoader().load(TestServer.get().baseUrl() + "images/captcha.jpg", new ImageListener() {
            public void onResponse(ImageResponse response, boolean immediate) {
                // Replies with no bitmap are skipped, so only a finished image counts.
                if (response.bitmap != null) images.add(response);
            }

            public void onError(VolleyError error) {
                // Any load error fails the test at once.
                throw new AssertionError(error);
            }
        }, false);
        // the loader hands replies on in batches, after a delay on the main looper's clock
        TestServer.idleUntil(() -> {
            // Each poll advances the main looper's clock by 100 ms, so the delayed batch is
            // posted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !images.isEmpty();
        });
        assertTrue(images.get(0).bitmap.getWidth() > 0);
    }
}
