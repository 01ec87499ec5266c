/*
 * Walks a signed-in user from Mine's welfare entry into WelfareClubActivity, through the apply
 * page to the register form, and checks that the submitted name reaches the user's store row.
 * Fields are filled and photo picks are fed to whichever fragment is on top of the club's fragment
 * manager. close() logs out and destroys MainActivity through the controller.
 */
package com.valtelin.huifenxiang.user.welfare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.main.ui.activity.MainActivity;
import com.valtelin.huifenxiang.testing.StubServerRule;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import unnamed.MediaItem;

/** The welfare club from Mine: not a member yet, so the apply page, then the form with both ID card photos. */
@RunWith(RobolectricTestRunner.class)
public class WelfareClubTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private ActivityController<MainActivity> controller;
    /**
     * Built from the intent MainActivity started; top() reads its fragments, so it must be set
     * before any helper runs.
     */
    private WelfareClubActivity club;

    @After
    public void close() {
        App.logout();
        controller.pause().stop().destroy();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment top() {
        List<Fragment> shown = club.getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1);
    }

    private void type(int id, String text) {
        ((EditText) top().getView().findViewById(id)).setText(text);
    }

    private void pick(int requestCode) throws Exception {
        // A real file with three bytes, so the path handed to the fragment exists on disk.
        File photo = File.createTempFile("idcard", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        MediaItem item = new MediaItem();
        item.path = photo.getPath();
        ArrayList<MediaItem> items = new ArrayList<>();
        items.add(item);
        // Delivered straight to the top fragment's onActivityResult with result code 1004 and a
        // one-item list under extra_result_items.
        top().onActivityResult(requestCode, 1004, new Intent().putExtra("extra_result_items", items));
    }

    @Test
    public void appliesWithTheIdCardAndItsPhotos() throws Exception {
        String token = server.signIn("13800000001", "\"userid\":\"1\",\"tel\":\"13800000001\"");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.selectTab(1);
        idle();
        main.findViewById(R.id.tv_welfare).performClick();
        club = Robolectric.buildActivity(WelfareClubActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();

        top().getView().findViewById(R.id.tv_apply).performClick();
        idle();
        type(R.id.lte_register_name, "王小惠");
        type(R.id.lte_register_phone, "13800000001");
        // An 18-character number ending in 1, which the form refuses with identity_card_error.
        type(R.id.lte_register_id_no, "110105194912310021");
        // The two request codes take the form's two ID card photos, one each.
        pick(241);
        pick(177);
        View apply = top().getView().findViewById(R.id.btn_register_apply);
        apply.performClick();
        // The toast is read with no idle after the click, so the ID check is expected to run
        // inside the click.
        assertEquals(club.getString(R.string.identity_card_error), ShadowToast.getTextOfLatestToast());

        // Only the last character changes, to X, and the form accepts this number and sends the
        // apply.
        type(R.id.lte_register_id_no, "11010519491231002X");
        apply.performClick();
        idle();

        // After the accepted apply the user's store row carries the typed name as realname.
        JsonObject user = server.store().find("users", "tel", "13800000001");
        assertEquals("王小惠", Store.text(user, "realname"));
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());
    }
}
