/*
 * Robolectric tests of the image picker and the delete preview. Each test starts from a plain host
 * activity, takes the intent it started from its shadow, and builds the activity under test from
 * that intent, since Robolectric does not launch it. Photos is registered under MediaStore's
 * authority, so the gallery's queries read its rows. The first test picks with a limit of one and
 * checks the returned items; the second deletes the shown photo and checks what finishing returns.
 */
package com.valtelin.imagepicker.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.valtelin.imagepicker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import unnamed.MediaItem;

/** The image picker: choose photos up to the limit, then preview and delete one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GalleryActivityTest {

    /** MediaStore's answer: the photos of the device. */
    public static class Photos extends ContentProvider {
        /**
         * Column names follow MediaStore's image columns; each add() appends one row to this
         * cursor.
         */
        static final MatrixCursor ROWS = new MatrixCursor(new String[]{"_id", "_data", "_display_name", "mime_type", "width", "height", "_size"});

        static void add(long id, String path) {
            // The display name is the part after the last '/', so "/sdcard/DCIM/a.jpg" gives
            // "a.jpg"; the type, the 100x100 size and the 1000 bytes are the same for every row.
            ROWS.addRow(new Object[]{id, path, path.substring(path.lastIndexOf('/') + 1), "image/jpeg", 100, 100, 1000L});
        }

        @Override public boolean onCreate() { return true; }
        /**
         * The same cursor comes back whatever projection, selection or sort order is asked for.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return ROWS; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void picksUpToTheLimitAndReturnsThem() {
        Photos.add(1, "/sdcard/DCIM/a.jpg");
        Photos.add(2, "/sdcard/DCIM/b.jpg");
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The toast after the second tap shows that the second argument is the pick limit, here
        // one.
        GalleryActivity.start(host, 1, 1093);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();

        GridView grid = gallery.findViewById(R.id.gv_gallery);
        assertEquals(2, grid.getAdapter().getCount());
        // Position 1, b.jpg, is picked first. The tap on position 0 then hits the limit and is
        // refused with a toast, so only b.jpg comes back.
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 0, 0);
        assertEquals("最多选择1张图片", ShadowToast.getTextOfLatestToast());
        TextView done = gallery.findViewById(R.id.tv_gallery_done);
        assertEquals("完成(1/1)", done.getText().toString());
        done.performClick();

        assertEquals(GalleryActivity.RESULT_IMAGE_ITEMS, shadowOf(gallery).getResultCode());
        ArrayList<MediaItem> items = (ArrayList<MediaItem>) shadowOf(gallery).getResultIntent().getSerializableExtra("extra_result_items");
        assertEquals(1, items.size());
        assertEquals("/sdcard/DCIM/b.jpg", items.get(0).path);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void previewDeletesTheShownPhoto() {
        ArrayList<MediaItem> items = new ArrayList<>();
        for (String path : new String[]{"/sdcard/a.jpg", "/sdcard/b.jpg"}) {
            MediaItem item = new MediaItem();
            item.path = path;
            items.add(item);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the preview on index 1 of the two items, so the title reads 2/2: the one-based
        // position over the count.
        ImagePreviewDelActivity.start(host, items, 1, 1094);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        ImagePreviewDelActivity preview = Robolectric.buildActivity(ImagePreviewDelActivity.class, intent).setup().get();
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.tv_preview_title)).getText().toString());

        // Deleting removes b.jpg, the shown item, leaving a.jpg as 1/1; finishing then returns the
        // remaining list.
        preview.findViewById(R.id.tv_preview_delete).performClick();
        assertEquals("1/1", ((TextView) preview.findViewById(R.id.tv_preview_title)).getText().toString());
        preview.finish();
        assertEquals(ImagePreviewDelActivity.RESULT_IMAGE_ITEMS, shadowOf(preview).getResultCode());
        ArrayList<MediaItem> left = (ArrayList<MediaItem>) shadowOf(preview).getResultIntent().getSerializableExtra("extra_image_items");
        assertEquals(1, left.size());
        assertEquals("/sdcard/a.jpg", left.get(0).path);
    }
}
