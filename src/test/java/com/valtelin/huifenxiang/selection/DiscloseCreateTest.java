package com.valtelin.huifenxiang.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.main.ui.activity.MainActivity;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import unnamed.DiscloseCreateFragment;
import unnamed.ProductDiscloseFragment;

@RunWith(RobolectricTestRunner.class)
public class DiscloseCreateTest {
    @Rule public StubServerRule server = new StubServerRule();
    private ActivityController<MainActivity> controller;

    @After
    public void close() {
        App.logout();
        controller.pause().stop().destroy();
    }

    private Fragment top() {
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = controller.get().getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1);
    }

    private void type(int id, String text) {
        ((TextView) top().getView().findViewById(id)).setText(text);
    }

    /** Opens the form from home's disclose entry with the link's product filled in. */
    private ProductDiscloseFragment openForm(String link) {
        String token = server.signIn("13800000001", "\"tel\":\"13800000001\"");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tv_message).performClick();
        assertTrue(top() instanceof DiscloseCreateFragment);
        type(R.id.et_link, link);
        top().getView().findViewById(R.id.tv_get_info).performClick();
        return (ProductDiscloseFragment) top();
    }

    /** Home's entry -> link -> the form, filled from the link -> submit: a new expose under review in my exposes. */
    @Test
    public void submittedDiscloseIsStoredAsMyExpose() {
        ProductDiscloseFragment form = openForm("https://item.jd.com/100012.html");
        assertEquals("美的电饭煲", ((TextView) form.getView().findViewById(R.id.et_name)).getText().toString());
        type(R.id.et_remark, "双十二直降40元");
        form.getView().findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("爆料已提交，等待审核", ShadowToast.getTextOfLatestToast());
        List<JsonObject> mine = server.store().where("my_exposes", "tel", "13800000001");
        JsonObject row = mine.get(mine.size() - 1);
        assertEquals("美的电饭煲", row.get("name").getAsString());
        assertEquals("双十二直降40元", row.get("remark").getAsString());
        assertEquals("0", row.get("sts").getAsString());
        assertEquals("http://127.0.0.1/pics/rice-cooker.jpg", row.get("picture").getAsString());
    }

    /** The form's checks: an unknown link still opens an empty form; a missing field shows its message, nothing is sent. */
    @Test
    public void missingFieldShowsItsMessage() {
        int before = server.store().rows("my_exposes").size();
        ProductDiscloseFragment form = openForm("https://shop.example.com/unknown");
        type(R.id.et_name, "电动牙刷");
        form.getView().findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入购买商城", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.store().rows("my_exposes").size());
    }
}
