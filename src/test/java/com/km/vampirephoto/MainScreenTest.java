/*
 * Drives MainScreen, and the screens it opens, through Robolectric, checking what each tap starts
 * and what the started screens show. The helpers chain the steps: click taps a view by its text
 * and returns the intent it started, and start checks that intent's target class and launches it.
 * show launches VampireScreen from an activity's next started intent and checks the photo path.
 * The nested provider answers the media scan call in the camera test.
 */
package com.km.vampirephoto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.view.*;
import android.widget.*;

import com.km.gallerywithstickerlibrary.gallery.GalleryConstants;
import com.km.vampirephoto.scaryframes.StyleChooserActivity;
import com.km.vampirephoto.vampirewallpaper.GhostWallpaperScreen;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * JUnit builds a new instance for each test, so every test gets a freshly created, started and
     * resumed MainScreen.
     */
    private final ActivityController<MainScreen> controller = Robolectric.buildActivity(MainScreen.class).setup();
    private final MainScreen main = controller.get();

    @Test
    public void startShowsPromotionBar() {
        assertTrue(ImageLoader.getInstance().isInited());
        ViewGroup bar = main.findViewById(R.id.adViewBottom);
        // The AppPromotion stub adds one text view per feature, so this expects six features, with
        // the last titled "Makeup Editor".
        assertEquals(6, bar.getChildCount());
        assertEquals("Makeup Editor", ((TextView) bar.getChildAt(5)).getText());
    }

    @Test
    public void cameraPhotoIsScannedAndShown() {
        // Registers a camera app so that the capture intent resolves to something.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                ShadowResolveInfo.newResolveInfo("Camera", "camera", "Camera"));
        // Registers the provider under the media store authority, so the scan call is answered by
        // MediaStoreProvider below.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
        Intent capture = click(main, "Camera");
        Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file name is expected to be Photo_ plus word characters, with a .png extension,
        // inside a DCIM folder.
        assertTrue(photo.getPath().matches(".*/DCIM/Photo_\\w+\\.png"));
        // The result goes to a recreated activity, so the pending photo URI must survive the
        // rebuild for the checks below to pass.
        shadowOf(controller.recreate().get()).receiveResult(capture, Activity.RESULT_OK, null);
        // Expects the first broadcast the app sends to carry the photo's URI as its data.
        assertEquals(photo, shadowOf(main.getApplication()).getBroadcastIntents().get(0).getData());
        // controller.get() now returns the recreated activity, which is the one that started
        // VampireScreen.
        show(controller.get(), photo.getPath());
    }

    @Test
    public void galleryPickIsShownOrToasted() {
        main.findViewById(R.id.layoutGallery).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals("Select an image", pick.getStringExtra(GalleryConstants.EXTRA_TITLE));
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("path", "/p.png"));
        show(main, "/p.png");
        // The same pick intent is answered again, this time cancelled with no data, and this is
        // expected to end in the cancel toast.
        shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals("Picture selection cancelled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backCloses() {
        // The ad stub reports no ad, so back is expected to finish the screen directly.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void destroyTrimsFilesOlderThanTenDays() throws Exception {
        // These are the five folders that the ActivityHelper trims cover.
        File[] dirs = {main.getCacheDir(), main.getExternalFilesDir("temp"), main.getExternalFilesDir("frames"),
            main.getExternalFilesDir("stickers"), main.getExternalFilesDir("wallpapers")};
        for (File dir : dirs) {
            new File(dir, "below").mkdir();
            // days takes only 9 and 11, giving one file on each side of a ten-day cutoff.
            for (int days = 9; days <= 11; days += 2) {
                File file = new File(dir, "below/" + days);
                file.createNewFile();
                file.setLastModified(System.currentTimeMillis() - days * DateUtils.DAY_IN_MILLIS);
            }
        }
        // Destroying the activity is expected to run the trims with a ten-day limit.
        controller.destroy();
        for (File dir : dirs) {
            // The old file inside the subfolder must be gone, which shows the trim recurses, while
            // the newer file remains.
            assertArrayEquals(new String[]{"9"}, new File(dir, "below").list());
        }
    }

    @Test
    public void eachButtonOpensItsStyleSet() {
        // Each button label is expected to equal the title the chooser sets from the flag that
        // button passes.
        for (String set : new String[]{"Scary Frames", "Vampire Collages", "Vampire Frames"}) {
            assertEquals(set, start(StyleChooserActivity.class, click(main, set)).getTitle());
        }
    }

    @Test
    public void chosenStyleIsShownOverPickedPhoto() {
        Activity chooser = start(StyleChooserActivity.class, click(main, "Vampire Frames"));
        // Child 1 is the second thumbnail, which for vampire frames is vampire_frame_2.
        content(chooser).getChildAt(1).performClick();
        shadowOf(chooser).receiveResult(shadowOf(chooser).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("path", "/p.png"));
        ImageView frame = (ImageView) show(chooser, "/p.png").getChildAt(1);
        assertEquals(R.drawable.vampire_frame_2, shadowOf(frame.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void wallpaperButtonHandsPictureToWallpaperSetter() {
        Activity screen = start(GhostWallpaperScreen.class, click(main, "Wallpaper"));
        // The tap starts the chooser, so the ATTACH_DATA intent is unwrapped from its EXTRA_INTENT
        // extra.
        Intent attach = click(screen, "Set Wallpaper").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("android.resource://com.km.vampirephoto/" + R.drawable.ghost_wallpaper, attach.getDataString());
        assertEquals("image/png", attach.getType());
        assertEquals("image/png", attach.getStringExtra("mimeType"));
    }

    private static Intent click(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text that contains the search string, ignoring case. The
        // first match is tapped, and no match throws at get(0).
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
        // Gives the intent the tap started, or null if it started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Activity start(Class<? extends Activity> type, Intent intent) {
        // Fails early if the tap opened some other screen than the one expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static ViewGroup content(Activity activity) {
        // The first child of the content frame is the view passed to setContentView.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static ViewGroup show(Activity activity, String path) {
        // Consumes the next started intent of the given activity, so it must be the one that opens
        // VampireScreen.
        ViewGroup views = content(start(VampireScreen.class, shadowOf(activity).getNextStartedActivity()));
        BitmapDrawable photo = (BitmapDrawable) ((ImageView) views.getChildAt(0)).getDrawable();
        // The Robolectric bitmap shadow records the path the bitmap was decoded from.
        assertEquals(path, shadowOf(photo.getBitmap()).getCreatedFromPath());
        return views;
    }

    /** Stand-in for Android's media store, which scans the camera's output file. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Treats the call's argument as a file path and returns that file's URI under
         * EXTRA_STREAM, whatever the method name.
         */
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }
}
