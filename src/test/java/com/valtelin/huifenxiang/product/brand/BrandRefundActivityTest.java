/*
 * Drives the refund form for a brand order end to end against the stub server. A signed-in user
 * with one stored shop order opens the form, which shows the refund amount and the account phone.
 * Submit is tried three times, and each failed try is read back from the latest toast, so the
 * checks must fail in the order shown: no reason first, then a short phone. The reason and a
 * picture come back as activity results handed in by hand, and the last submit changes the stored
 * order object itself, which the test reads directly.
 */
package com.valtelin.huifenxiang.product.brand;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import unnamed.MediaItem;

/** A brand order line's refund: the form's checks in order, the reason and a picture picked, the application sent with it; the order waits for the refund. */
@RunWith(RobolectricTestRunner.class)
public class BrandRefundActivityTest {
    /**
     * Serves the form's requests; signIn below gives the session whose shoporders list holds the
     * order the test checks.
     */
    @Rule public StubServerRule server = new StubServerRule();
    /**
     * Gives the picked picture a real file path; the folder and its file are removed after the
     * test.
     */
    @Rule public TemporaryFolder photo = new TemporaryFolder();

    @Test
    public void checksFormAndApplies() throws Exception {
        String token = server.signIn("13800000001", "");
        // This parsed object is the one added to the store below, so later assertions on order see
        // what the server side wrote to it.
        JsonObject order = new Gson().fromJson("{\"orderno\":\"S902\",\"ordersts\":2,\"totalprice\":88.0,\"num\":1}", JsonObject.class);
        server.store().session(token).list("shoporders").add(order);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the started Intent is captured here; the form is then built from it, so it receives
        // exactly the extras start put in.
        BrandRefundActivity.start(caller, "S902", "11", "88.00", 7);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        BrandRefundActivity activity = Robolectric.buildActivity(BrandRefundActivity.class, intent).setup().visible().get();
        idle();
        // The amount passed to start is shown unchanged, and the phone matches the signed-in
        // account.
        assertEquals("88.00", ((TextView) activity.findViewById(R.id.lte_refund_money)).getText().toString());
        assertEquals("13800000001", ((TextView) activity.findViewById(R.id.lte_phone)).getText().toString());

        // Nothing is picked yet, so the first check to fail is the reason.
        submit(activity);
        assertEquals(activity.getString(R.string.please_select_refund_reason), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.lte_refund_reason).performClick();
        idle();
        // Robolectric does not pass results between separately built activities, so the reason
        // screen's answer is handed in as if it had finished with OK.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("reason", "商品破损"));
        ((EditText) activity.findViewById(R.id.et_refund_desc)).setText("收到时盒子压坏了");
        ((TextView) activity.findViewById(R.id.lte_phone)).setText("1380000");
        // The phone was set to seven digits just above; with a reason now set, the phone check is
        // the one that fails.
        submit(activity);
        assertEquals(activity.getString(R.string.phone_no_error), ShadowToast.getTextOfLatestToast());

        ((TextView) activity.findViewById(R.id.lte_phone)).setText("13800000001");
        // The picker result item needs only its path here; the file exists but is empty.
        MediaItem picked = new MediaItem();
        picked.path = photo.newFile("box.jpg").getPath();
        ArrayList<MediaItem> pick = new ArrayList<>();
        pick.add(picked);
        activity.findViewById(R.id.iv_add_img).performClick();
        idle();
        // The request code 1004 and the extra_result_items key must match what the form expects
        // from the picker, or the picture is not added.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 1004,
                new Intent().putExtra("extra_result_items", pick));
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.ll_images)).getChildCount()); // the picture + the add button
        submit(activity);
        // Read in place after the submit: status 10 and one stored refund picture.
        assertEquals(10, order.get("ordersts").getAsInt());
        assertEquals(1, order.get("refundpics").getAsInt());
        // The success dialog's button ends the form with RESULT_OK for its caller.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /**
     * Runs the main looper after the click, so the toast or server answer the click causes is in
     * place before the next assertion.
     */
    private static void submit(Activity activity) {
        activity.findViewById(R.id.tv_button).performClick();
        idle();
    }

    /**
     * Runs every task already queued on the main looper; until then, posted callbacks have not
     * run.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
