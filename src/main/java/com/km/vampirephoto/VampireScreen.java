/*
 * Displays a photo with a style image layered over it. The file path and the drawable id come from
 * the launching intent's "imagefilepath" and "style" extras, and both views share one FrameLayout.
 */
package com.km.vampirephoto;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class VampireScreen extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(this);
        ImageView photo = new ImageView(this);
        photo.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("imagefilepath")));
        layout.addView(photo);

        // Added after the photo, so the FrameLayout stacks it above the photo rather than beside
        // it.
        ImageView style = new ImageView(this);
        style.setImageResource(getIntent().getIntExtra("style", 0));
        layout.addView(style);
        setContentView(layout);
    }
}
