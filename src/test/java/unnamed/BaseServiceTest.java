/*
 * Robolectric tests that send real service calls to a JDK HttpServer on 127.0.0.1. They check both
 * what the server received and how the reply envelope becomes results. Before each test the server
 * starts on a free port and the IO scheduler is made immediate, so IO work runs at once on the
 * calling thread. hfx.server is also set to the server's URL, and after each test all three are
 * undone. answer holds the JSON every request gets back, and received keeps the last request's
 * method, URI and body.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.valtelin.huifenxiang.main.api.CityService;
import com.valtelin.huifenxiang.main.api.InterestService;
import com.valtelin.huifenxiang.user.UserService;
import com.valtelin.huifenxiang.user.follow.FollowService;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.converter.gson.ServerException;
import rx.observers.TestSubscriber;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** A Service's call through BaseService's client and envelope converter to a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseServiceTest {
    private HttpServer server;
    /**
     * Atomic references, because the server's handler runs on its own thread while the test reads
     * and writes them.
     */
    private final AtomicReference<String> answer = new AtomicReference<>();
    private final AtomicReference<String> received = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, read back later through getAddress(); backlog 0
        // leaves the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            received.set(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + body.toString("UTF-8"));
            byte[] bytes = answer.get().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // The exact byte length is sent, so the client reads a fixed-length body rather than a
            // chunked one.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        System.setProperty("hfx.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        RxJavaHooks.reset();
        System.clearProperty("hfx.server");
        server.stop(0);
    }

    /**
     * Subscribes through RequestHelper and then idles the main looper, so whatever the helper
     * posts there has reached the subscriber before it is read.
     */
    private <T> TestSubscriber<T> call(rx.Observable<T> observable) {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        RequestHelper.subscribe(observable, subscriber);
        shadowOf(Looper.getMainLooper()).idle();
        return subscriber;
    }

    @Test
    public void dataFieldIsUnwrapped() {
        answer.set("{\"retcode\":0,\"msg\":\"\",\"cities\":[{\"cityid\":\"21\",\"cityName\":\"上海\"}]}");

        TestSubscriber<List<CityBean>> subscriber =
                call(CityService.getCityApi().getCities(RequestHelper.buildRequest(31, "functype", "0")));

        subscriber.assertNoErrors();
        CityBean city = subscriber.getOnNextEvents().get(0).get(0);
        assertEquals("上海", city.cityName);
        assertEquals("21", city.cityid);
        // buildRequest(31, "functype", "0") is posted as JSON to /server.do?type=cities, with cmd
        // as the string "31", the given pair, and platform android.
        assertTrue(received.get().startsWith("POST /server.do?type=cities {"));
        assertTrue(received.get().contains("\"cmd\":\"31\""));
        assertTrue(received.get().contains("\"functype\":\"0\""));
        assertTrue(received.get().contains("\"platform\":\"android\""));
    }

    @Test
    public void nonZeroRetcodeIsServerException() {
        answer.set("{\"retcode\":5,\"msg\":\"城市不存在\",\"cities\":[]}");

        TestSubscriber<List<CityBean>> subscriber = call(CityService.getCityApi().getCities(RequestHelper.buildRequest(31)));

        // A retcode other than 0 arrives as a ServerException carrying the retcode and msg, with
        // no onNext.
        ServerException error = (ServerException) subscriber.getOnErrorEvents().get(0);
        assertEquals(5, error.getRetCode());
        assertEquals("城市不存在", error.getMessage());
        assertTrue(subscriber.getOnNextEvents().isEmpty());
    }

    @Test
    public void strAndBoolFields() {
        answer.set("{\"retcode\":0,\"isfocus\":1,\"favorite\":true}");
        // A numeric field (isfocus 1) is delivered as the string "1", and a boolean field as
        // Boolean.TRUE.
        assertEquals("1", call(FollowService.createConcernApi().getFollowStatus(RequestHelper.buildRequest(3125))).getOnNextEvents().get(0));
        assertEquals(Boolean.TRUE, call(UserService.getUserApi().checkKeep(RequestHelper.buildRequest(283))).getOnNextEvents().get(0));

        answer.set("{\"retcode\":0,\"resultlist\":[{\"functype\":2}]}");
        SearchBody search = new SearchBody();
        search.setKeyword("电影");
        search.setPage(2);

        TestSubscriber<String> subscriber = call(InterestService.getInterestApi().mergeSearch(search));

        // The resultlist array comes back as its raw JSON text. The search body holds keyword,
        // pageno from setPage, and functype 0, and the exact match shows nothing else is added to
        // it.
        assertEquals("[{\"functype\":2}]", subscriber.getOnNextEvents().get(0));
        assertEquals("POST /server.do?type=merge_search {\"keyword\":\"电影\",\"pageno\":2,\"functype\":0}",
                received.get());
    }
}
