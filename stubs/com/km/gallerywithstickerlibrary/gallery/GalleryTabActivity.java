/*
 * Shows the DCIM folder's files as a three-column thumbnail grid; tapping one returns its absolute
 * path as the "path" extra.
 */
package com.km.gallerywithstickerlibrary.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/** Stand-in for the gallery library's picker of the photos in the public DCIM folder. */
public class GalleryTabActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(GalleryConstants.EXTRA_TITLE));
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles();

        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(3);
        for (File file : files == null ? new File[0] : files) {
            ImageView thumbnail = new ImageView(this);
            ImageLoader.getInstance().displayImage("file://" + file.getAbsolutePath(), thumbnail);
            thumbnail.setOnClickListener(v -> {
                setResult(RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
                finish();
            });
            grid.addView(thumbnail, 300, 300);
        }
        setContentView(grid);
    }
}
