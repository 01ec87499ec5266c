package com.valtelin.huifenxiang.testing;

import org.junit.rules.ExternalResource;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubserver.StubServer;
import stubserver.Store;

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
    }

    public StubServer server() {
        return server;
    }

    public Store store() {
        return server.store();
    }

    /** The base URL, "http://127.0.0.1:PORT/". */
    public String host() {
        return server.host();
    }
}
