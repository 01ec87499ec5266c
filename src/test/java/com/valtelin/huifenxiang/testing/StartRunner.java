package com.valtelin.huifenxiang.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * The start command (README): starts the server stand-in, launches SplashActivity, follows the
 * activities it starts (city preset to the seed's 杭州) and writes what each screen shows, then the
 * Mine tab, to target/start-screens.txt (on a tall screen, so that Home's list shows below its header; a pager
 * as its page count). Not a test (its name keeps it out of `mvn test`).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class StartRunner {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void run() throws Exception {
        Class<?> app = Class.forName("com.valtelin.huifenxiang.App");
        app.getMethod("setCity", String.class).invoke(null, "杭州");
        app.getMethod("setCityId", String.class).invoke(null, "330100");
        // The splash asks for the phone state; granted here, as a user would.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        File out = new File(System.getProperty("user.dir"), "target/start-screens.txt");
        out.getParentFile().mkdirs();
        try (PrintWriter w = new PrintWriter(out, StandardCharsets.UTF_8.name())) {
            Intent next = new Intent(RuntimeEnvironment.getApplication(),
                    Class.forName("com.valtelin.huifenxiang.main.ui.activity.SplashActivity"));
            Activity last = null;
            for (int i = 0; i < 5 && next != null && next.getComponent() != null; i++) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                last = Robolectric.buildActivity(type, next).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                dump(w, type.getSimpleName(), last);
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (last != null && last.getClass().getSimpleName().equals("MainActivity")) {
                last.getClass().getMethod("selectTab", int.class).invoke(last, 1);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                dump(w, "MainActivity, tab 我的", last);
            }
        }
        System.out.println("screens written to " + out);
    }

    private static void dump(PrintWriter w, String title, Activity activity) {
        w.println("== " + title);
        texts(w, activity.getWindow().getDecorView(), "  ");
    }

    private static void texts(PrintWriter w, View view, String indent) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) w.println(indent + text);
            else if (hint != null && hint.length() > 0) w.println(indent + "(" + hint + ")");
        }
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            w.println(indent + "[" + ((ViewPager) view).getAdapter().getCount() + " pages]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(w, group.getChildAt(i), indent);
        }
    }
}
