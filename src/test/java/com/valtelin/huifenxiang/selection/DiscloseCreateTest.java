/*
 * Exercises the expose form reached from home's 爆料 entry, with a signed-in user on the stub
 * server. The form is filled from a product link through tv_get_info, and fields are typed into
 * whichever fragment is on top. Pictures come from GalleryActivity, which reads the device's
 * photos from a ContentProvider registered here under MediaStore's authority. The gallery's result
 * is handed back to MainActivity by hand before returning to it. Submitting stores a row in the
 * server's my_exposes table, which the tests read back by the user's phone number.
 */
package com.valtelin.huifenxiang.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.main.ui.activity.MainActivity;
import com.valtelin.huifenxiang.testing.FromStart;
import com.valtelin.huifenxiang.testing.StubServerRule;
import com.valtelin.imagepicker.ui.GalleryActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import unnamed.DiscloseCreateFragment;
import unnamed.MediaItem;
import unnamed.ProductDiscloseFragment;

@RunWith(RobolectricTestRunner.class)
public class DiscloseCreateTest {
    @Rule public StubServerRule server = new StubServerRule();
    private final FromStart app = new FromStart();
    /**
     * Set by openForm and read by top() and addPictures, so openForm must run first in each test.
     */
    private MainActivity main;

    /** MediaStore's answer: the photos of the device, at these paths. */
    public static class Photos extends ContentProvider {
        /**
         * Static because Robolectric creates the provider, not the test; it must be set before
         * setupContentProvider and before the gallery queries.
         */
        public static String[] paths = {};

        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor rows = new MatrixCursor(new String[]{"_id", "_data", "_display_name", "mime_type", "width", "height", "_size"});
            for (int i = 0; i < paths.length; i++) {
                // Ids start at 1 and the display name is the file's name; type, size and the
                // 100x100 dimensions are the same for every row.
                rows.addRow(new Object[]{i + 1, paths[i], new File(paths[i]).getName(), "image/jpeg", 100, 100, 1000L});
            }
            return rows;
        }
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @After
    public void close() {
        app.close();
        App.logout();
    }

    /**
     * Drains the looper first so pending fragment transactions are committed, then takes the last
     * fragment in the manager's list as the one on top; it throws on an empty list.
     */
    private Fragment top() {
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = main.getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1);
    }

    /**
     * Sets the text of a view in the top fragment; an id missing from that fragment's view would
     * throw.
     */
    private void type(int id, String text) {
        ((TextView) top().getView().findViewById(id)).setText(text);
    }

    /** From the start, opens the form from home's 爆料 with the link's product filled in. */
    private ProductDiscloseFragment openForm(String link) {
        // The user is signed in before MainActivity starts, so home's 爆料 entry opens the form
        // rather than the login.
        server.signIn("13800000001", "\"tel\":\"13800000001\"");
        main = app.main();
        FromStart.click(main.getWindow().getDecorView(), "爆料");
        assertTrue(top() instanceof DiscloseCreateFragment);
        type(R.id.et_link, link);
        // Fetching the link's info replaces the link fragment with the product form, which is then
        // on top.
        top().getView().findViewById(R.id.tv_get_info).performClick();
        return (ProductDiscloseFragment) top();
    }

    /** The form's add-picture -> the gallery showing paths -> all of them picked -> back on the form. */
    private void addPictures(ProductDiscloseFragment form, String... paths) {
        Photos.paths = paths;
        // Registers Photos under MediaStore's authority so the gallery's queries reach it.
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        form.getView().findViewById(R.id.iv_add_img).performClick();
        GalleryActivity gallery = app.next(GalleryActivity.class);
        // Each tap marks the grid item at index i, so every given path is picked in order.
        for (int i = 0; i < paths.length; i++) {
            ((GridView) gallery.findViewById(R.id.gv_gallery)).performItemClick(null, i, i);
        }
        // The done button's label shows the picked count over a limit of 3, so more than three
        // paths would not match it.
        FromStart.click(gallery.getWindow().getDecorView(), "完成(" + paths.length + "/3)");
        // The gallery's result is passed to MainActivity by hand, since Robolectric does not
        // deliver it; the form fragment receives it from there.
        shadowOf(main).receiveResult(gallery.getIntent(), shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        app.back(main);
    }

    /** Home's entry -> link -> the form, filled from the link (its picture counted, an added one not sent) -> submit: a new expose under review in my exposes. */
    @Test
    public void submittedDiscloseIsStoredAsMyExpose() {
        ProductDiscloseFragment form = openForm("https://item.jd.com/100012.html");
        // The stub server knows the jd link, so the name comes back filled in.
        assertEquals("美的电饭煲", ((TextView) form.getView().findViewById(R.id.et_name)).getText().toString());
        addPictures(form, "/sdcard/DCIM/Camera/a.jpg");
        assertEquals("商品图片 1", ((TextView) form.getView().findViewById(R.id.tv_pictures)).getText().toString());
        type(R.id.et_remark, "双十二直降40元");
        form.getView().findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("爆料已提交，等待审核", ShadowToast.getTextOfLatestToast());
        List<JsonObject> mine = server.store().where("my_exposes", "tel", "13800000001");
        JsonObject row = mine.get(mine.size() - 1);
        assertEquals("美的电饭煲", row.get("name").getAsString());
        assertEquals("双十二直降40元", row.get("remark").getAsString());
        // A new expose is stored with sts "0", which the user is told means under review.
        assertEquals("0", row.get("sts").getAsString());
        // The stored picture is the one read from the link, not the added photo.
        assertEquals("http://127.0.0.1/pics/rice-cooker.jpg", row.get("picture").getAsString());
    }

    /** The form's checks: an unknown link still opens an empty form; a missing field shows its message, nothing is sent. */
    @Test
    public void missingFieldShowsItsMessage() {
        // The row count taken before opening the form is compared after the failed submit; no
        // change means nothing was stored.
        int before = server.store().rows("my_exposes").size();
        ProductDiscloseFragment form = openForm("https://shop.example.com/unknown");
        type(R.id.et_name, "电动牙刷");
        form.getView().findViewById(R.id.tv_submit).performClick();
        // With only the name typed, the first missing field reported is the mall.
        assertEquals("请输入购买商城", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.store().rows("my_exposes").size());
    }

    /** The form's add-picture -> the gallery, all photos, then one folder's from the folder list. */
    @Test
    public void galleryShowsTheChosenFolder() {
        // The two paths sit in different folders, so the folder list offers two folders besides
        // all pictures.
        Photos.paths = new String[]{"/sdcard/DCIM/Camera/a.jpg", "/sdcard/Pictures/Screenshots/b.jpg"};
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        openForm("https://shop.example.com/unknown").getView().findViewById(R.id.iv_add_img).performClick();
        GalleryActivity gallery = app.next(GalleryActivity.class);
        GridView grid = gallery.findViewById(R.id.gv_gallery);
        assertEquals(2, grid.getAdapter().getCount());

        // Tapping the folder title opens the folder list; its all-pictures entry counts both
        // photos.
        FromStart.click(gallery.getWindow().getDecorView(), "全部图片");
        ListView folders = gallery.findViewById(R.id.lv_gallery_folders);
        assertTrue(FromStart.shows(gallery, "共2张"));
        // The Screenshots row is found by its text and its position is clicked, which limits the
        // grid to that folder's one photo.
        folders.performItemClick(null, folders.getPositionForView(FromStart.find(folders, "Screenshots")), 0);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("/sdcard/Pictures/Screenshots/b.jpg", ((MediaItem) grid.getAdapter().getItem(0)).path);
        assertTrue(FromStart.shows(gallery, "Screenshots"));
    }

    /** A link the server cannot read: the form filled in, two pictures added from the gallery (counted), one deleted, submitted: the count is what is uploaded. */
    @Test
    public void addedPictureIsSentWithTheDisclose() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        File second = new File(RuntimeEnvironment.getApplication().getCacheDir(), "second.jpg");
        // Real files with content in the cache directory give the upload bytes to send.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Files.write(second.toPath(), new byte[]{4, 5, 6});
        ProductDiscloseFragment form = openForm("https://shop.example.com/unknown");
        type(R.id.et_name, "电动牙刷");
        type(R.id.et_shops, "京东");
        type(R.id.tv_category, "个护化妆");
        type(R.id.et_brand, "飞利浦");
        type(R.id.et_pay_price, "199");
        type(R.id.et_discount_price, "159");
        type(R.id.et_number, "1");
        type(R.id.et_remark, "直降40元");
        addPictures(form, photo.getPath(), second.getPath());
        assertEquals("商品图片 2", ((TextView) form.getView().findViewById(R.id.tv_pictures)).getText().toString());
        // Deleting one of the two added pictures brings the count back to 1.
        FromStart.click(form.getView(), "删除");
        assertEquals("商品图片 1", ((TextView) form.getView().findViewById(R.id.tv_pictures)).getText().toString());
        form.getView().findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("爆料已提交，等待审核", ShadowToast.getTextOfLatestToast());
        List<JsonObject> mine = server.store().where("my_exposes", "tel", "13800000001");
        JsonObject row = mine.get(mine.size() - 1);
        assertEquals("电动牙刷", row.get("name").getAsString());
        // With an unreadable link, the uploaded photo's address under the stub server's files/
        // path is stored as the picture.
        assertTrue(row.get("picture").getAsString().startsWith(server.server().host() + "files/"));
        // Only the picture left after the delete is uploaded.
        assertEquals(1, row.getAsJsonArray("picturelist").size());
    }
}
