package com.valtelin.huifenxiang;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.util.ReflectionHelpers;

import unnamed.LogConfig;

/**
 * The manifest's HFXApplication as Robolectric starts it in every test that does not name another application
 * (Robolectric takes a class named Test + the manifest's name). Before HFXApplication starts App it gives the JVM
 * what a device process starts with: no native libraries to load (SoLoader in its test mode, so Fresco's start
 * loads none), and no logging configuration yet (Robolectric keeps statics from one test's start to the next,
 * while a new process has none, and LogConfig may be set once per process).
 */
public class TestHFXApplication extends HFXApplication {
    @Override
    protected void attachBaseContext(Context base) {
        SoLoader.setInTestMode();
        ReflectionHelpers.setStaticField(LogConfig.class, "instance", null);
        super.attachBaseContext(base);
    }
}
