/*
 * Serves as the home screen, getting a photo from the camera or a gallery picker and handing its
 * file path to VampireScreen under the "imagefilepath" extra. Both sources return through
 * onActivityResult: request code 2 is the camera and 1 is the gallery. The camera path is held in
 * imagePath and saved in the instance state, so it survives the activity being recreated while the
 * camera app is in front. Other buttons open the style chooser (with or without a flag extra) or
 * the wallpaper screen. The back key shows an ad when one is available, and onDestroy trims stored
 * files.
 */
package com.km.vampirephoto;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;

import com.dexati.adclient.AdManager;
import com.dexati.adclient.AppPromotion;
import com.km.gallerywithstickerlibrary.gallery.GalleryConstants;
import com.km.gallerywithstickerlibrary.gallery.GalleryTabActivity;
import com.km.vampirephoto.util.ActivityHelper;
import com.km.vampirephoto.util.ToastHelper;
import com.km.vampirephoto.scaryframes.StyleChooserActivity;
import com.km.vampirephoto.vampirewallpaper.GhostWallpaperScreen;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MainScreen extends Activity {
    /**
     * Filled from the default display in each onCreate and public static so other classes can read
     * the size; stays 0 before the first onCreate.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;

    /**
     * Parallel to featureTitles and featurePackages: index i of each array describes the same
     * promoted app, so entries must be added or removed in all three at once.
     */
    private static String featureKeys[] = new String[]{
        "ghostcall",
        "broken",
        "faceswap",
        "snapit",
        "cutpaste",
        "makeup",
        "quotes",
        "waterfalls",
        "mixer",
        "gridbuilder",
        "multiphoto",
        "ghostcamera",
    };

    private static String featureTitles[] = new String[]{
        "Ghost Call",
        "Broken Screen Prank",
        "Face Swap",
        "Snap Stickers",
        "Cut Paste Photos",
        "Makeup Editor",
        "Picture Quotes",
        "Waterfall Frames",
        "Photo Mixer",
        "Picture Grids",
        "Multi Photo Camera",
        "Ghost Camera",
    };

    private static String featurePackages[] = new String[]{
        "com.prankdesk.ghostphonecall",
        "com.prankdesk.brokenscreenprank",
        "com.km.faceswap",
        "com.km.snappyphotostickers",
        "com.km.cutpaste.util",
        "com.km.facemakeup",
        "com.km.picturequotes",
        "com.km.waterfallframes",
        "com.km.photo.mixer",
        "com.km.photogridbuilder",
        "com.km.multiphoto.camera",
        "com.km.ghostcamera",
    };

    /**
     * Absolute path of the file the camera is asked to write into, set by createImageFile before
     * the camera starts.
     */
    private String imagePath;
    long timestamp = 0;

    /**
     * Starts the camera only if some activity handles the capture intent and the output file could
     * be created. An IOException leaves photoFile null, and then nothing happens.
     */
    private void launchCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {

            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
            }
            if (photoFile != null) {
                // With EXTRA_OUTPUT the camera writes the full image to this file, which is why
                // the code-2 result reads imagePath and ignores the returned Intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(takePictureIntent, 2);
            }
        }
    }

    /**
     * Asks the media scanner to index the new photo so it appears in gallery apps; callers must
     * make sure imagePath is set.
     */
    private void scanFile() {
        Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(imagePath);
        Uri contentUri = Uri.fromFile(file);
        mediaScannerIntent.setData(contentUri);
        sendBroadcast(mediaScannerIntent);
    }

    private File createImageFile() throws IOException {
        // Locale.US keeps the digits ASCII whatever the device locale is.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String imageFileName = "Photo_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // createTempFile adds a unique number between prefix and suffix, so two photos taken in
        // the same second still get different files in DCIM.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".png",         /* suffix */
                storageDir      /* directory */
        );

        // Recorded here as a side effect so onActivityResult knows which file to open.
        imagePath = image.getAbsolutePath();

        return image;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // Proceeds only when a path was recorded; TextUtils.isEmpty treats null and ""
                    // alike.
                    if (!TextUtils.isEmpty(imagePath)) {
                        scanFile();

                        if (imagePath != null) {
                            Intent newIntent = new Intent(this, VampireScreen.class);
                            newIntent.putExtra("imagefilepath", imagePath);
                            startActivity(newIntent);
                        } else {
                            ToastHelper.showToast(MainScreen.this, getString(R.string.unable_to_open_picture));
                        }
                    }
                }
                break;

            case 1:
                // A gallery result carries its file in the "path" extra; a cancel or missing data
                // shows the cancelled toast, and a missing path shows the unable-to-open toast.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String path = data.getStringExtra("path");
                    if (path != null) {
                        Intent newIntent = new Intent(this, VampireScreen.class);
                        newIntent.putExtra("imagefilepath", path);
                        startActivity(newIntent);
                    } else {
                        ToastHelper.showToast(MainScreen.this, getString(R.string.unable_to_open_picture));
                    }
                } else {
                    ToastHelper.showToast(MainScreen.this, getString(R.string.picture_selection_cancelled));
                }

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When an ad is available, it is shown instead of leaving the screen, so that back press
        // does not finish the activity.
        if (AdManager.isAdAvailable(getApplication()))
            AdManager.showAd(this);
        else
            super.onBackPressed();
    }


    public void onCameraClick(View view) {
        launchCamera();
    }

    /**
     * Opens the style chooser with no flag extra, unlike the two handlers below.
     */
    public void onClickScaryFrame(View view) {
        startActivity(new Intent(this, StyleChooserActivity.class));
    }

    public void onClickVampireCollage(View view) {
        Intent styleIntent = new Intent(this, StyleChooserActivity.class);
        // The boolean extra tells StyleChooserActivity which set of styles to offer.
        styleIntent.putExtra("flag_vampire_collages", true);
        startActivity(styleIntent);
    }
    public void onClickVampireFrames(View view) {
        Intent styleIntent = new Intent(this, StyleChooserActivity.class);
        styleIntent.putExtra("flag_vampire_frames", true);
        startActivity(styleIntent);
    }
    public void onClickWallpaper(View view) {
        startActivity(new Intent(this, GhostWallpaperScreen.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the camera target path before any pending camera result is delivered to the
            // recreated activity.
            imagePath = savedInstanceState.getString("imagePath");
        }
        setContentView(R.layout.activity_main_screen);

        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();  // deprecated
        screenHeight = display.getHeight();

        LinearLayout layoutGallery = findViewById(R.id.layoutGallery);

        layoutGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainScreen.this, GalleryTabActivity.class);
                intent.putExtra(GalleryConstants.EXTRA_TITLE, getString(R.string.select_an_image));
                intent.putExtra(GalleryConstants.EXTRA_OPTION_ENABLED, false);
                // Request code 1 routes the picked image to the gallery case of onActivityResult.
                startActivityForResult(intent, 1);
            }
        });

        // Initialized here, before the promotion bar is shown and before onBackPressed queries ad
        // availability.
        AdManager.init(getApplication());
        LinearLayout linearLayout = findViewById(R.id.adViewBottom);

        Integer drawables[] = new Integer[] {
                R.drawable.ghostcall,
                R.drawable.broken,
                R.drawable.faceswap,
                R.drawable.snapit,
                R.drawable.cutpaste,
                R.drawable.makeup,
                R.drawable.quotes,
                R.drawable.multiphoto,
                R.drawable.ghostcamera
        };



        int featuresToShow = 6;
        // Passes the feature arrays, their icons and a count of 6 to the promotion bar placed in
        // the bottom layout.
        AppPromotion.show(getApplication(), linearLayout, featuresToShow, featureKeys, featureTitles, featurePackages, drawables);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the camera path outlives recreation, for example after rotation or the process
        // being killed while the camera is open.
        outState.putString("imagePath", imagePath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // onDestroy also runs when the activity is recreated after a configuration change, so
        // these trims can run more often than only at app exit; each helper is given the same
        // value, 10.
        ActivityHelper.trimCache(this, 10);
        ActivityHelper.trimTempFiles(this, 10);
        ActivityHelper.trimFrames(this, 10);
        ActivityHelper.trimStickers(this, 10);
        ActivityHelper.trimWallpapers(this, 10);
    }
}
