/*
 * Drives the avatar change end to end: two JPEG files are written into the app cache in two
 * folders, the user opens the gallery from Mine's settings, picks the Screenshots folder, chooses
 * its only picture and confirms. The gallery's result is then handed back to the settings screen
 * by hand. The test ends by checking that the bytes stored on the server for the new avatar equal
 * that file's bytes. The `start` helper supplies the activities in order, and `close` shuts it
 * down and logs out after each test.
 */
package com.valtelin.huifenxiang.user.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.LoadFragmentActivity;
import com.valtelin.huifenxiang.main.ui.activity.MainActivity;
import com.valtelin.huifenxiang.selection.DiscloseCreateTest;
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

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class AvatarGalleryTest {
    @Rule public StubServerRule server = new StubServerRule();
    /**
     * Supplies MainActivity and each activity started after it. It is closed in `close` so the
     * next test starts fresh.
     */
    private final FromStart start = new FromStart();

    @After
    public void close() {
        start.close();
        App.logout();
    }

    /**
     * Writes a 20×20 ARGB bitmap as a JPEG at quality 90 to `<cacheDir>/<folder>/<name>` and
     * returns its path. The missing folder is created first, because FileOutputStream fails when
     * the parent directory does not exist.
     */
    private static String picture(String folder, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), folder + "/" + name);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file.getPath();
    }

    /** Mine -> the avatar -> 头像: the gallery with pictures in two folders, one folder chosen, its picture uploaded. */
    @Test
    public void picksTheAvatarFromAFolder() throws Exception {
        // Index 0 is in Camera and index 1 in Screenshots. The final assertion reads `paths[1]`,
        // so it relies on this order.
        DiscloseCreateTest.Photos.paths = new String[]{picture("Camera", "a.jpg"), picture("Screenshots", "b.jpg")};
        // The paths are set before the provider is registered under MediaStore's authority. The
        // gallery's media queries are then answered by this provider class.
        Robolectric.setupContentProvider(DiscloseCreateTest.Photos.class, MediaStore.AUTHORITY);
        // The returned token finds this user's session at the end, where the uploaded avatar is
        // looked up.
        String token = server.signIn("13800000001", "\"tel\":\"13800000001\"");
        MainActivity main = start.main();
        main.selectTab(1);
        FromStart.idle();
        // The avatar opens the settings screen, whose avatar row then opens the gallery.
        main.findViewById(R.id.sdv_user_avatar).performClick();
        LoadFragmentActivity settings = start.next(LoadFragmentActivity.class);
        settings.findViewById(R.id.ll_avatar).performClick();
        GalleryActivity gallery = start.next(GalleryActivity.class);

        // Clicks the view showing that text, which opens the folder list.
        FromStart.click(gallery.getWindow().getDecorView(), "全部图片");
        ListView folders = gallery.findViewById(R.id.lv_gallery_folders);
        // The item's position is found from the row that shows "Screenshots", so the test does not
        // depend on the folder order.
        folders.performItemClick(null, folders.getPositionForView(FromStart.find(folders, "Screenshots")), 0);
        FromStart.idle();
        GridView grid = gallery.findViewById(R.id.gv_gallery);
        // Only one picture was written to Screenshots, so the filtered grid must hold exactly one
        // cell.
        assertEquals(1, grid.getAdapter().getCount());
        ImageView cell = (ImageView) grid.getChildAt(0);
        // Polls for at most 500 × 10 ms, about five seconds, until the cell has a drawable.
        for (int i = 0; i < 500 && cell.getDrawable() == null; i++) {
            Thread.sleep(10); // Glide decodes on its own threads
            FromStart.idle();
        }
        assertNotNull("the cell shows no picture", cell.getDrawable());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The button's text carries the count, so "1/1" also confirms that exactly one picture is
        // selected.
        FromStart.click(gallery.getWindow().getDecorView(), "完成(1/1)");
        // Robolectric does not deliver activity results by itself. The gallery's result code and
        // intent are passed to the settings screen's result handling, which starts the upload.
        shadowOf(settings).receiveResult(gallery.getIntent(), shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        FromStart.idle();

        // The stored file's key is the part after the last '/'. If there is no slash, lastIndexOf
        // gives -1, +1 makes 0, and the whole string is used.
        String avatar = Store.text(server.store().session(token).user, "avatar");
        assertArrayEquals(Files.readAllBytes(new File(DiscloseCreateTest.Photos.paths[1]).toPath()),
                server.store().file(avatar.substring(avatar.lastIndexOf('/') + 1)));
    }
}
