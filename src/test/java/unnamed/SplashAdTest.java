package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The splash's start-up sync: the server's splash ad in force is kept for the next start, an ended one is dropped. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    @Rule public StubServerRule server = new StubServerRule();

    private static AdInfo ad(String url, String path) {
        return new Gson().fromJson("{\"adimgurl\":\"" + url + "\",\"adimgpath\":\"" + path + "\"}", AdInfo.class);
    }

    @Test
    public void anAdInForceKeepsItsDownloadedImageAndTakesTheNewLink() throws Exception {
        File image = File.createTempFile("splash", ".png");
        String url = server.host() + "files/splash.png";
        AppPreferences.getInstance(App.getContext()).saveSplashAd(ad(url, image.getPath()));
        JsonObject row = new JsonObject();
        row.addProperty("adimgurl", url);
        row.addProperty("link", "https://example.org/winter");
        row.addProperty("efftime", "2020-01-01 00:00:00");
        row.addProperty("exptime", "2099-01-01 00:00:00");
        server.store().table("splashads").add(row);

        ScreenSizeSync.getInstance().sync();
        shadowOf(Looper.getMainLooper()).idle();

        AdInfo kept = ScreenSizeSync.getInstance().getRepository();
        assertEquals("https://example.org/winter", kept.getLink());
        assertEquals(image.getPath(), kept.getImagePath());
        assertTrue(kept.isValid());
    }

    @Test
    public void noAdInForceDropsTheSavedOne() {
        AppPreferences.getInstance(App.getContext()).saveSplashAd(ad(server.host() + "files/old.png", "/nowhere.png"));

        ScreenSizeSync.getInstance().sync();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(ScreenSizeSync.getInstance().getRepository());
    }
}
