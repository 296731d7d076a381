/*
 * Lets the user pick one of two style drawables and then a photo, and opens VampireScreen with
 * both. The launching intent's flags choose which pair of drawables and which title are shown.
 * Tapping a thumbnail records its drawable, then opens the gallery picker for a result.
 * onActivityResult pairs the returned path with the recorded drawable.
 */
package com.km.vampirephoto.scaryframes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.km.gallerywithstickerlibrary.gallery.GalleryConstants;
import com.km.gallerywithstickerlibrary.gallery.GalleryTabActivity;
import com.km.vampirephoto.R;
import com.km.vampirephoto.VampireScreen;
import com.km.vampirephoto.util.ToastHelper;

public class StyleChooserActivity extends Activity {
    /**
     * Holds the drawable from the last tap until the gallery result arrives in onActivityResult;
     * it stays 0 before any tap.
     */
    private int style;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int title = R.string.scary_frames;
        int[] styles = {R.drawable.scary_frame_1, R.drawable.scary_frame_2};
        // Collages are checked before frames, so an intent carrying both flags gets collages; with
        // neither flag, the scary frames and title set above stay.
        if (getIntent().getBooleanExtra("flag_vampire_collages", false)) {
            title = R.string.vampire_collages;
            styles = new int[]{R.drawable.vampire_collage_1, R.drawable.vampire_collage_2};
        } else if (getIntent().getBooleanExtra("flag_vampire_frames", false)) {
            title = R.string.vampire_frames;
            styles = new int[]{R.drawable.vampire_frame_1, R.drawable.vampire_frame_2};
        }
        setTitle(title);

        LinearLayout layout = new LinearLayout(this);
        // Thumbnails are added in array order, so child 1 of the layout shows the second drawable.
        for (int drawable : styles) {
            ImageView view = new ImageView(this);
            view.setImageResource(drawable);
            view.setOnClickListener(v -> {
                // Each listener captures its own loop value, so a tap records the drawable of the
                // thumbnail that was tapped.
                style = drawable;
                startActivityForResult(new Intent(this, GalleryTabActivity.class)
                        .putExtra(GalleryConstants.EXTRA_TITLE, getString(R.string.select_an_image)), 1);
            });
            layout.addView(view);
        }
        setContentView(layout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, a null intent and a result without a "path" extra all end in the
        // same toast.
        if (resultCode == RESULT_OK && data != null && data.getStringExtra("path") != null) {
            startActivity(new Intent(this, VampireScreen.class)
                    .putExtra("imagefilepath", data.getStringExtra("path")).putExtra("style", style));
        } else {
            ToastHelper.showToast(this, getString(R.string.picture_selection_cancelled));
        }
    }
}
