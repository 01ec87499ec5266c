package com.valtelin.imagepicker.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.MatrixCursor;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.valtelin.imagepicker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import unnamed.MediaItem;

/** The image picker: choose photos up to the limit, then preview and delete one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GalleryActivityTest {

    /** MediaStore's answer: the photos of the device. */
    static class Photos extends BaseCursor {
        final MatrixCursor rows = new MatrixCursor(new String[]{"_id", "_data", "_display_name", "mime_type", "width", "height", "_size"});

        Photos add(long id, String path) {
            rows.addRow(new Object[]{id, path, path.substring(path.lastIndexOf('/') + 1), "image/jpeg", 100, 100, 1000L});
            return this;
        }

        @Override public boolean moveToNext() { return rows.moveToNext(); }
        @Override public long getLong(int i) { return rows.getLong(i); }
        @Override public String getString(int i) { return rows.getString(i); }
        @Override public int getInt(int i) { return rows.getInt(i); }
        @Override public void close() { rows.close(); }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void picksUpToTheLimitAndReturnsThem() {
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new Photos().add(1, "/sdcard/DCIM/a.jpg").add(2, "/sdcard/DCIM/b.jpg"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GalleryActivity.start(host, 1, 1093);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();

        GridView grid = gallery.findViewById(R.id.gv_gallery);
        assertEquals(2, grid.getAdapter().getCount());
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
        ImagePreviewDelActivity.start(host, items, 1, 1094);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        ImagePreviewDelActivity preview = Robolectric.buildActivity(ImagePreviewDelActivity.class, intent).setup().get();
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.tv_preview_title)).getText().toString());

        preview.findViewById(R.id.tv_preview_delete).performClick();
        assertEquals("1/1", ((TextView) preview.findViewById(R.id.tv_preview_title)).getText().toString());
        preview.finish();
        assertEquals(ImagePreviewDelActivity.RESULT_IMAGE_ITEMS, shadowOf(preview).getResultCode());
        ArrayList<MediaItem> left = (ArrayList<MediaItem>) shadowOf(preview).getResultIntent().getSerializableExtra("extra_image_items");
        assertEquals(1, left.size());
        assertEquals("/sdcard/a.jpg", left.get(0).path);
    }
}
