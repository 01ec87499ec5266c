/*
 * Drives the start-up splash ad against StubServerRule. Two tests save an ad through
 * AppPreferences, run ScreenSizeSync.sync() and idle the main looper, then read the kept ad
 * through getRepository(). When the server has a row in force, the ad keeps its local image path
 * and takes the row's link; with no row, the saved ad is dropped. The third test starts
 * SplashActivity with a msgId extra and expects InitAdActivity to be started carrying the same
 * extra.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.main.ui.activity.InitAdActivity;
import com.valtelin.huifenxiang.main.ui.activity.SplashActivity;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The splash's start-up sync: the server's splash ad in force is kept for the next start, an ended one is dropped. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    @Rule public StubServerRule server = new StubServerRule();

    /**
     * A saved ad built from JSON holding only the image URL and the local path, with no times or
     * link.
     */
    private static AdInfo ad(String url, String path) {
        return new Gson().fromJson("{\"adimgurl\":\"" + url + "\",\"adimgpath\":\"" + path + "\"}", AdInfo.class);
    }

    @Test
    public void anAdInForceKeepsItsDownloadedImageAndTakesTheNewLink() throws Exception {
        // A real temporary file, so the saved local path names a file that exists.
        File image = File.createTempFile("splash", ".png");
        // The saved ad and the server row below use this same URL.
        String url = server.host() + "files/splash.png";
        AppPreferences.getInstance(App.getContext()).saveSplashAd(ad(url, image.getPath()));
        JsonObject row = new JsonObject();
        row.addProperty("adimgurl", url);
        row.addProperty("link", "https://example.org/winter");
        // The row's window starts in the past and ends far ahead, so it is in force whenever the
        // test runs.
        row.addProperty("efftime", "2020-01-01 00:00:00");
        row.addProperty("exptime", "2099-01-01 00:00:00");
        // The row goes into the stub store's splashads table before sync runs.
        server.store().table("splashads").add(row);

        ScreenSizeSync.getInstance().sync();
        shadowOf(Looper.getMainLooper()).idle();

        AdInfo kept = ScreenSizeSync.getInstance().getRepository();
        assertEquals("https://example.org/winter", kept.getLink());
        // The image path carries over from the saved ad, while the link comes from the server.
        assertEquals(image.getPath(), kept.getImagePath());
        assertTrue(kept.isValid());
    }

    @Test
    public void noAdInForceDropsTheSavedOne() {
        // The path need not exist, because with no row in force the saved ad is removed anyway.
        AppPreferences.getInstance(App.getContext()).saveSplashAd(ad(server.host() + "files/old.png", "/nowhere.png"));

        ScreenSizeSync.getInstance().sync();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(ScreenSizeSync.getInstance().getRepository());
    }

    /** A launch from a push message while an ad is in force: the ad screen is handed the message to open after it. */
    @Test
    public void aPushLaunchHandsItsMessageToTheAdScreen() throws Exception {
        AdInfo ad = new Gson().fromJson("{\"adimgurl\":\"" + server.host() + "files/splash.png\",\"adimgpath\":\""
                + File.createTempFile("splash", ".png").getPath() + "\",\"efftime\":\"2020-01-01 00:00:00\",\"exptime\":\"2099-01-01 00:00:00\"}", AdInfo.class);
        // Unlike the ads from ad(), this one carries a time window; parseTimes() runs on it before
        // it is saved.
        ad.parseTimes();
        AppPreferences.getInstance(App.getContext()).saveSplashAd(ad);
        App.setCity("杭州");
        App.setCityId("330100");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        Robolectric.buildActivity(SplashActivity.class,
                new Intent(App.getContext(), SplashActivity.class).putExtra("msgId", "42")).setup();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The first screen started is the ad screen, and it holds the msgId unchanged.
        assertEquals(InitAdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("42", next.getStringExtra("msgId"));
    }
}
