package com.valtelin.huifenxiang.product.movie;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;


/** What the movie tests share: a logged-in user in the seeded city, starting screens by the code's own intents. */
final class MovieTesting {
    static final String CITY = "330100";

    private MovieTesting() {
    }

    static void inCity() {
        App.setCityId(CITY);
    }

    static String login(StubServerRule server) {
        String token = server.signIn("13800000001", "\"tel\":\"13800000001\"");
        return token;
    }

    /** Runs what waits on the main looper, and a frame's worth of time so new rows get laid out. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }

    /** A tap, then the main looper idled (ButterKnife's click guard is re-armed by a posted task). */
    static void click(View view) {
        view.performClick();
        idle();
    }

    /** The intent the code started from host, launched. */
    static <T extends Activity> T launchNext(Activity host, Class<T> type) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The texts of the visible TextViews under root, in order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
