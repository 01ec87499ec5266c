package com.valtelin.huifenxiang;

import android.content.Context;

import com.facebook.soloader.SoLoader;
import com.valtelin.huifenxiang.user.account.LoginActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.util.ReflectionHelpers;

import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import unnamed.EventBus2;
import unnamed.LogConfig;

/**
 * The manifest's HFXApplication as Robolectric starts it in every test that does not name another application
 * (Robolectric takes a class named Test + the manifest's name). Before HFXApplication starts App it gives the JVM
 * what a device process starts with: no native libraries to load (SoLoader in its test mode, so Fresco's start
 * loads none), no logging configuration yet and an event bus without subscribers (Robolectric keeps statics
 * from one test's start to the next, while a new process has none: LogConfig may be set once per process, and
 * the last test's screens would still be subscribed to the bus, and a click whose re-enabling post the last
 * test dropped would leave ButterKnife's click guard shut, and a login screen the last test started but never
 * showed would keep the next re-login from opening one).
 */
public class TestHFXApplication extends HFXApplication {
    @Override
    protected void attachBaseContext(Context base) {
        SoLoader.setInTestMode();
        ReflectionHelpers.setStaticField(LogConfig.class, "instance", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(LoginActivity.class, "loginInProgress", false);
        ReflectionHelpers.setField(EventBus2.getDefault(), "bus", new SerializedSubject<>(PublishSubject.create()));
        super.attachBaseContext(base);
    }
}
