/*
 * The screen's whole content is one button with the wallpaper drawable above its label. A tap
 * sends an ATTACH_DATA intent for that drawable through a system chooser, so the user picks which
 * app receives it.
 */
package com.km.vampirephoto.vampirewallpaper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import com.km.vampirephoto.R;

/** Shows the ghost wallpaper on a button that hands it to the wallpaper setter. */
public class GhostWallpaperScreen extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button button = new Button(this);
        button.setText(R.string.set_wallpaper);
        button.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ghost_wallpaper, 0, 0);
        button.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA).putExtra("mimeType", "image/png")
                    .setDataAndType(Uri.parse("android.resource://" + getPackageName() + "/" + R.drawable.ghost_wallpaper), "image/png");
            // The chooser wraps the intent built above in its EXTRA_INTENT extra, which is where
            // the test reads it back.
            startActivity(Intent.createChooser(intent, getString(R.string.set_wallpaper)));
        });
        setContentView(button);
    }
}
