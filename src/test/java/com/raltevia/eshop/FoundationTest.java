/*
 * Checks the HTTP layer and number helpers that the screens rely on, using the in-process server
 * held by AppRun. Each request passes a recorder callback, and the callback appends to the shared
 * calls list, so a test can compare the exact order in which StwHttp invoked onSuccess, onNodata,
 * onFailed and doAnytime. The tests wait for the expected entry count with run.until, and the
 * @After hook stops the AppRun after each test.
 */
package com.raltevia.eshop;

import com.google.gson.JsonObject;
import com.raltevia.eshop.base.StwHttp;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.m.http.HttpLastVersion;
import com.raltevia.eshop.server.ShopServer;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the screens stand on: StwHttp's dispatch, its GET cache and cancelling, and Pub's number rules. */
@RunWith(RobolectricTestRunner.class)
public class FoundationTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own AppRun and its
     * own empty calls list.
     */
    private final AppRun run = new AppRun();
    private final List<String> calls = new ArrayList<>();

    @After
    public void stop() {
        run.stop();
    }

    /** A callback that records which of its methods StwHttp called, parsing the answer into HttpLastVersion. */
    private StwHttpCallBack<StwRetT<HttpLastVersion>> recorder() {
        return new StwHttpCallBack<StwRetT<HttpLastVersion>>() {
            @Override
            public void onSuccess(StwRetT<HttpLastVersion> data) {
                // Records the parsed version_code, so an entry such as "success 421" shows both
                // that onSuccess ran and that the body was parsed into HttpLastVersion.
                calls.add("success " + data.getData().getVersion_code());
            }

            @Override
            public void onNodata(String response) {
                calls.add("nodata");
            }

            @Override
            public void onFailed(String response) {
                calls.add("failed");
            }

            @Override
            public void doAnytime() {
                // doAnytime follows every outcome, so each request adds two entries, and the waits
                // count in steps of two.
                calls.add("anytime");
            }
        };
    }

    private void request(String path, boolean fromCache) {
        // The test object is passed as the caller, which is the same key that
        // StwHttp.unsubscribe(this) receives in the cancel test.
        StwHttp.getInstance(this).getResponse(new StwHttpConfig(path).setGetFromChache(fromCache).setBack(recorder()));
    }

    @Test
    public void answersAreDispatchedByStatusAndParsedIntoTheirBean() {
        // A handler that returns null must reach onNodata. A handler that throws ShopServer.Fail
        // must reach onFailed.
        run.server.on("/v9/none", req -> null);
        run.server.on("/v9/fail", req -> {
            throw new ShopServer.Fail("库存不足");
        });
        // Each request waits for its own two entries before the next is sent, so calls follows the
        // request order: success, nodata, failed, each followed by anytime.
        request("/v1/detection/getVersion", false);
        run.until(() -> calls.size() == 2);
        request("/v9/none", false);
        run.until(() -> calls.size() == 4);
        request("/v9/fail", false);
        run.until(() -> calls.size() == 6);
        assertEquals("[success 421, anytime, nodata, anytime, failed, anytime]", calls.toString());
    }

    @Test
    public void aCachedGetIsAnsweredWithoutTheServer() {
        AtomicInteger hits = new AtomicInteger();
        run.server.on("/v9/version", req -> {
            hits.incrementAndGet();
            return run.server.data.table("version").get(0);
        });
        request("/v9/version", true);   // nothing cached yet: asked again from the server
        run.until(() -> calls.size() == 2);
        // The second call with fromCache set must be answered from what the first call stored, so
        // the handler count stays at 1 even though both calls get the same parsed answer.
        request("/v9/version", true);
        run.until(() -> calls.size() == 4);
        assertEquals(1, hits.get());
        assertEquals("[success 421, anytime, success 421, anytime]", calls.toString());
    }

    @Test
    public void aRequestCancelledWithItsCallerCallsNothingBack() throws InterruptedException {
        AtomicInteger hits = new AtomicInteger();
        run.server.on("/v9/slow", req -> {
            hits.incrementAndGet();
            return new JsonObject();
        });
        request("/v9/slow", false);
        // The request is unsubscribed right after sending, before any looper runs, so no callback
        // may fire.
        StwHttp.unsubscribe(this);
        // The sleep gives background work time to finish. Idling the main looper then runs
        // anything it posted, so a callback that slipped through would show up in calls.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        // The server may have been reached before the cancel, so the test allows zero or one hit.
        // What matters is that calls stays empty.
        assertTrue(hits.get() <= 1);
        assertEquals(new ArrayList<String>(), calls);
    }

    @Test
    public void pubNumberRules() {
        // GetInt drops the fraction, so 12.9 gives 12, not 13. An unparsable string returns the
        // default that is passed in.
        assertEquals(12, Pub.GetInt("12.9"));
        assertEquals(-1, Pub.GetInt("abc", -1));
        // These use exact equality with a delta of 0. Plain double arithmetic gives 0.1 + 0.2 =
        // 0.30000000000000004, so these pass only because Pub's results come out exact.
        assertEquals(0.3, Pub.add(0.1, 0.2), 0);
        assertEquals(0.7, Pub.sub("1.0", "0.3"), 0);
        assertEquals(3.3, Pub.multiply(1.1, 3), 0);
        // Prices are shown with two decimals, and cutZoom strips the trailing zero.
        // isNumberEffective accepts two decimals, so 12.505 with three is refused.
        assertEquals("19.90", Pub.getPriceFormat("19.9"));
        assertEquals("12.5", Pub.cutZoom("12.50"));
        assertTrue(Pub.isNumberEffective("12.50"));
        assertFalse(Pub.isNumberEffective("12.505"));
        // An 11-digit number passes isCellphone, while a 7-digit one does not.
        assertTrue(Pub.isCellphone("13800000001"));
        assertFalse(Pub.isCellphone("1380000"));
    }
}
