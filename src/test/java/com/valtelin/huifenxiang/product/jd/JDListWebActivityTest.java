/*
 * Seeds the signed-in cart with a line whose count is 120 and serves a small HTML file from the
 * stub server. It then sends a JD jump with that file's URL through the router. The test checks
 * that the web list loaded exactly that URL and that the cart badge text is capped.
 */
package com.valtelin.huifenxiang.product.jd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.StubServerRule;
import com.valtelin.huifenxiang.common.ui.widget.ObservableWebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.JumpRouter;

/** A JD function jump with a page: the JD web list loads it, and its cart badge caps the cart's count at "99+". */
@RunWith(RobolectricTestRunner.class)
public class JDListWebActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void loadsPageAndShowsCappedCartCount() {
        String token = server.signIn("13800000001", "");
        server.store().session(token).list("cart").add(new Gson().fromJson(
                "{\"cartid\":\"c1\",\"skuid\":\"3001\",\"speid\":\"\",\"num\":120,\"ischoice\":true}", JsonObject.class));
        // The stored file's id is appended to the stub host's files path, giving a URL the WebView
        // can load.
        String url = server.host() + "files/" + server.store().putFile("<html><title>京东</title></html>".getBytes());

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The URL and title go through the router, and the activity it starts is built from the
        // recorded intent.
        JumpRouter.handleJump(caller, 3, 9, 0, url, "京东", null);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        JDListWebActivity activity = Robolectric.buildActivity(JDListWebActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        // getView unwraps the platform WebView, whose shadow records the last loaded URL.
        android.webkit.WebView page = (android.webkit.WebView) ((ObservableWebView) activity.findViewById(R.id.web_view)).getView();
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // The count of 120 exceeds 99, so the badge shows "99+". The badge is a TextView held as
        // the cart icon's tag.
        assertEquals("99+", ((TextView) activity.findViewById(R.id.iv_cart).getTag()).getText().toString());
    }
}
