/*
 * onCreate reads the limit, loads every image row from MediaStore into images and folders, and
 * then wires the grid, the folder list and Done. images is what the grid shows: it starts as all
 * photos and is refilled in place with a folder's photos when one is picked. selected survives
 * folder switches, and it is what Done returns. toggle and updateDone keep the cell highlights and
 * the Done label in step with selected.
 */
package com.valtelin.imagepicker.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valtelin.imagepicker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.Folder;
import unnamed.FolderListAdapter;
import unnamed.ImagePicker;
import unnamed.MediaItem;

/**
 * Picks up to a limit of the device's photos (MediaStore), shown all together or by folder (the
 * folder bar opens the folder list). Done returns them with result code
 * {@link #RESULT_IMAGE_ITEMS} under {@link #EXTRA_RESULT_ITEMS}.
 */
public class GalleryActivity extends AppCompatActivity {
    /**
     * Sent as the result code itself, not RESULT_OK, so callers must compare resultCode with this
     * value.
     */
    public static final int RESULT_IMAGE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    /**
     * Package-private key; outside callers set it through the start and open helpers.
     */
    static final String EXTRA_LIMIT = "limit";

    /**
     * The grid adapter reads this list directly, so it is only changed in place and never
     * reassigned.
     */
    private final List<MediaItem> images = new ArrayList<>();
    /**
     * Declared as ArrayList so the whole list can go into the result Intent through putExtra.
     */
    private final ArrayList<MediaItem> selected = new ArrayList<>();
    /**
     * Built once in loadImages. The first cursor row creates the all-photos folder before any
     * directory folder, so that folder comes first when there are photos.
     */
    private final List<Folder> folders = new ArrayList<>();
    /**
     * At least 1 once onCreate has run.
     */
    private int limit;
    private TextView doneView;
    private BaseAdapter adapter;

    static Intent intent(Context context, int limit) {
        return new Intent(context, GalleryActivity.class).putExtra(EXTRA_LIMIT, limit);
    }

    /** From a fragment: up to limit photos, back in the fragment's onActivityResult. */
    public static void start(Activity activity, Fragment fragment, int limit, int requestCode) {
        // activity serves only as the Intent's context; the result goes to the fragment.
        fragment.startActivityForResult(intent(activity, limit), requestCode);
    }

    public static void start(Activity activity, int limit, int requestCode) {
        activity.startActivityForResult(intent(activity, limit), requestCode);
    }

    /** One photo. */
    public static void startForResult(Fragment fragment, int requestCode) {
        // Single pick: the limit is fixed at 1.
        fragment.startActivityForResult(intent(fragment.getContext(), 1), requestCode);
    }

    public static void open(Context context, Fragment fragment, int limit, int requestCode) {
        fragment.startActivityForResult(intent(context, limit), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);
        // A missing extra means 1, and 0 or negative values are raised to 1. For example, -3 gives
        // 1, so a pick is always possible.
        limit = Math.max(1, getIntent().getIntExtra(EXTRA_LIMIT, 1));
        // The query runs here on the main thread, before the views are set up, so the empty check
        // and both adapters see the full data.
        loadImages();
        doneView = (TextView) findViewById(R.id.tv_gallery_done);
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done is enabled only when something is picked, so this result never carries an
                // empty list; the back key leaves the default RESULT_CANCELED.
                setResult(RESULT_IMAGE_ITEMS, new Intent().putExtra(EXTRA_RESULT_ITEMS, selected));
                finish();
            }
        });
        // Checked once, against the full list; switching folders does not update it.
        findViewById(R.id.tv_gallery_empty).setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
        GridView grid = (GridView) findViewById(R.id.gv_gallery);
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes images, the list the adapter shows, so it stays correct after a
                // folder switch.
                toggle(images.get(position));
            }
        });
        final TextView folderView = (TextView) findViewById(R.id.tv_gallery_folder);
        final ListView folderList = (ListView) findViewById(R.id.lv_gallery_folders);
        final FolderListAdapter folderAdapter = new FolderListAdapter(this, folders);
        folderList.setAdapter(folderAdapter);
        folderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                folderList.setVisibility(folderList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        folderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Folder folder = folderAdapter.getFolder(position);
                folderAdapter.setSelectedPosition(position);
                folderView.setText(folder.name);
                folderList.setVisibility(View.GONE);
                // images is refilled rather than reassigned because the grid adapter reads this
                // same list; picks from other folders stay in selected.
                images.clear();
                images.addAll(folder.images);
                adapter.notifyDataSetChanged();
            }
        });
        // Sets the initial label to 0 of limit and disables Done until the first pick.
        updateDone();
    }

    /** The folder named name, new (item its cover) when there is none yet. */
    private Folder folder(String name, MediaItem item) {
        for (Folder folder : folders) {
            if (folder.name.equals(name)) {
                return folder;
            }
        }
        Folder folder = new Folder();
        folder.name = name;
        folder.cover = item;
        folder.images = new ArrayList<>();
        folders.add(folder);
        return folder;
    }

    private void loadImages() {
        // The column order fixes the indexes read below: 0 is _ID through 6, which is SIZE.
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.SIZE};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // With no cursor, images stays empty and the empty text shows.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                MediaItem item = new MediaItem();
                item.mediaId = cursor.getLong(0);
                item.path = cursor.getString(1);
                item.name = cursor.getString(2);
                item.mimeType = cursor.getString(3);
                item.width = cursor.getInt(4);
                item.height = cursor.getInt(5);
                item.size = cursor.getLong(6);
                images.add(item);
                // Every photo goes into the all-photos folder and also into its directory's
                // folder, so it is listed in two places.
                folder(getString(R.string.gallery_all_images), item).images.add(item);
                // A null path, or a path with no parent, skips the directory folder.
                File parent = item.path == null ? null : new File(item.path).getParentFile();
                if (parent != null) {
                    folder(parent.getName(), item).images.add(item);
                }
            }
        } finally {
            // Closed even if reading a row throws.
            cursor.close();
        }
    }

    private void toggle(MediaItem item) {
        // Removing a pick always works. Adding past the limit only shows the toast: with a limit
        // of 3 and 3 picked, a fourth tap changes nothing.
        if (selected.contains(item)) {
            selected.remove(item);
        } else if (selected.size() >= limit) {
            Toast.makeText(this, getString(R.string.gallery_limit, limit), Toast.LENGTH_SHORT).show();
        } else {
            selected.add(item);
        }
        // Redraws every cell so the highlights follow selected.
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        // For example, 2 picked with a limit of 9 gives the label for 2 of 9.
        doneView.setText(getString(R.string.gallery_done, selected.size(), limit));
        doneView.setEnabled(!selected.isEmpty());
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public MediaItem getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(GalleryActivity.this);
            // The cell height is a third of the grid width, so a 1080 px grid gives 360 px cells.
            // Before the grid is measured its width is 0, and the height wraps its content
            // instead.
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : AbsListView.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            MediaItem item = getItem(position);
            if (item.path != null) {
                ImagePicker.getInstance().getImageLoader().load(GalleryActivity.this, item.path, view, size, size);
            }
            // A picked cell is framed by its background colour showing through 6 px of padding; an
            // unpicked cell has no padding and a transparent background.
            boolean on = selected.contains(item);
            view.setSelected(on);
            view.setBackgroundColor(on ? Color.parseColor("#F48F19") : Color.TRANSPARENT);
            view.setPadding(on ? 6 : 0, on ? 6 : 0, on ? 6 : 0, on ? 6 : 0);
            return view;
        }
    }
}
