package com.valtelin.huifenxiang.discovery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.CouponUrlHandler;

/** A page's author link opens the author with their advertorials from the server; one opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class AuthorDetailActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void authorLinkShowsTheAuthorAndOpensAnAdvertorial() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        String param = Base64.encodeToString("{\"authorid\":\"71\"}".getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
        new CouponUrlHandler(null, page, null).handleUrl("coupon://discover/author?param=" + param);
        AuthorDetailActivity author = Robolectric.buildActivity(AuthorDetailActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("小惠", ((TextView) author.findViewById(R.id.tv_author_name)).getText().toString());
        RecyclerView list = (RecyclerView) author.findViewById(R.id.rv_advertorial);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(author).getNextStartedActivity();
        assertEquals(DiscoveryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(server.host() + "files/adv901.html", detail.getStringExtra("url"));
    }
}
