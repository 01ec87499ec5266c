package com.valtelin.huifenxiang.testing;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.App;

import org.junit.rules.ExternalResource;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubserver.StubServer;
import stubserver.Store;
import unnamed.CustomerBean;

/**
 * Starts the server stand-in on a free 127.0.0.1 port for each test and points the app's clients
 * at it (system property hfx.server). Use as {@code @Rule public StubServerRule server = new
 * StubServerRule();} (an instance rule, so it runs inside Robolectric's sandbox). While it runs,
 * RxJava's io and newThread schedulers run inline, so a request made on the main thread is answered
 * before the call returns and its result waits on the main looper: idle the looper, no sleeps.
 */
public class StubServerRule extends ExternalResource {
    private StubServer server;

    @Override
    protected void before() throws Throwable {
        server = StubServer.start(0);
        System.setProperty("hfx.server", server.host());
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        RxJavaHooks.setOnNewThreadScheduler(s -> Schedulers.immediate());
    }

    @Override
    protected void after() {
        RxJavaHooks.reset();
        System.clearProperty("hfx.server");
        server.stop();
        // Drops the retries and delays this test's screens left on RxJava's timers: run later, they would ask the
        // next test's server with this test's token, and its "token expired" would sign the next test out.
        Schedulers.shutdown();
        Schedulers.start();
    }

    public StubServer server() {
        return server;
    }

    public Store store() {
        return server.store();
    }

    /**
     * Signs tel in on the stand-in and in the app, as the login screen does, and returns the token.
     * fields: more of the user's JSON fields for the app's CustomerBean ("\"userid\":\"1\"" ...), or "".
     */
    public String signIn(String tel, String fields) {
        String token = server.store().login(tel);
        String json = "{" + fields + (fields.isEmpty() ? "" : ",") + "\"token\":\"" + token + "\"}";
        App.login(tel, new Gson().fromJson(json, CustomerBean.class));
        return token;
    }

    /** Puts a chosen line of num of product skuid (no spec) in the signed-in session's cart, and returns it. */
    public JsonObject cartLine(String token, String skuid, int num) {
        JsonObject line = new JsonObject();
        line.addProperty("cartid", "c1");
        line.addProperty("skuid", skuid);
        line.addProperty("speid", "");
        line.addProperty("num", num);
        line.addProperty("ischoice", true);
        server.store().session(token).list("cart").add(line);
        return line;
    }

    /** The base URL, "http://127.0.0.1:PORT/". */
    public String host() {
        return server.host();
    }
}
