/*
 * onCreate reads the list and start position from the intent and draws the first item. A tap on
 * the photo advances position with wraparound, and the delete button removes the shown item; both
 * then call show, which clamps position and redraws. finish is overridden, so any exit through it
 * puts the remaining list into the result. Deleting the last item finishes at once.
 */
package com.valtelin.imagepicker.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtelin.imagepicker.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.MediaItem;

/**
 * Shows the chosen photos one at a time (tap the photo for the next one) and deletes the one
 * shown. Leaving returns the photos that remain with result code {@link #RESULT_IMAGE_ITEMS}
 * under {@link #EXTRA_IMAGE_ITEMS}.
 */
public class ImagePreviewDelActivity extends AppCompatActivity {
    /**
     * Sent as the result code itself, so callers compare resultCode with 1005 rather than
     * RESULT_OK.
     */
    public static final int RESULT_IMAGE_ITEMS = 1005;
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    static final String EXTRA_POSITION = "position";

    /**
     * Never null after onCreate; a missing extra gives an empty list.
     */
    private ArrayList<MediaItem> items;
    private int position;
    private ImageView imageView;
    private TextView titleView;

    static Intent intent(Context context, ArrayList<MediaItem> items, int position) {
        return new Intent(context, ImagePreviewDelActivity.class)
                .putExtra(EXTRA_IMAGE_ITEMS, items)
                .putExtra(EXTRA_POSITION, position);
    }

    public static void start(Fragment fragment, ArrayList<MediaItem> items, int position, int requestCode) {
        fragment.startActivityForResult(intent(fragment.getContext(), items, position), requestCode);
    }

    public static void start(Activity activity, ArrayList<MediaItem> items, int position, int requestCode) {
        activity.startActivityForResult(intent(activity, items, position), requestCode);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview_del);
        items = (ArrayList<MediaItem>) getIntent().getSerializableExtra(EXTRA_IMAGE_ITEMS);
        if (items == null) {
            items = new ArrayList<>();
        }
        // Not checked against the list here, because show clamps it: 7 with 3 items becomes 2.
        position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        imageView = (ImageView) findViewById(R.id.iv_preview);
        titleView = (TextView) findViewById(R.id.tv_preview_title);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!items.isEmpty()) {
                    // Wraps around: with 3 items, position 2 goes to 0.
                    position = (position + 1) % items.size();
                    show();
                }
            }
        });
        findViewById(R.id.tv_preview_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!items.isEmpty()) {
                    // position is an int, so this removes by index, not by object.
                    items.remove(position);
                    if (items.isEmpty()) {
                        finish();
                        return;
                    }
                    // Deleting the last item in the list steps back one: removing index 2 of 3
                    // leaves index 1. Otherwise the next item slides into the same index.
                    position = Math.min(position, items.size() - 1);
                    show();
                }
            }
        });
        show();
    }

    private void show() {
        // Reached when the intent brought no items; the screen stays blank.
        if (items.isEmpty()) {
            titleView.setText("");
            imageView.setImageDrawable(null);
            return;
        }
        position = Math.max(0, Math.min(position, items.size() - 1));
        // Shown 1-based: position 0 of 4 items reads as 1 of 4.
        titleView.setText(getString(R.string.preview_index, position + 1, items.size()));
        MediaItem item = items.get(position);
        if (item.path != null) {
            imageView.setImageURI(Uri.fromFile(new File(item.path)));
        }
    }

    @Override
    public void finish() {
        // Every call sets the result first, so the caller gets the remaining list however this
        // screen closes through finish.
        setResult(RESULT_IMAGE_ITEMS, new Intent().putExtra(EXTRA_IMAGE_ITEMS, items));
        super.finish();
    }
}
