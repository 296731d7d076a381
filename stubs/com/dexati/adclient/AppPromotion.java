/*
 * Adds count equal-width labels, each a title with its drawable above.
 */
package com.dexati.adclient;

import android.app.Application;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stand-in for the ad service's promotion bar: shows the first count features. */
public class AppPromotion {
    public static void show(Application application, LinearLayout layout, int count, String[] keys,
            String[] titles, String[] packages, Integer[] drawables) {
        for (int i = 0; i < count; i++) {
            TextView feature = new TextView(application);
            feature.setText(titles[i]);
            feature.setCompoundDrawablesWithIntrinsicBounds(0, drawables[i], 0, 0);
            layout.addView(feature, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
