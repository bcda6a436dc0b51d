/*
 * Adds a centred white-on-grey "Ad" text view to the container and keeps it for onExit to remove.
 */
package com.pelrolix.russia_free;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad service, which is not rebuilt here: the banner is a plain placeholder
 * with the word "Ad", and nothing is fetched.
 */
public class AdManager {
    private FrameLayout container;
    private View banner;

    public View loadBanner(FrameLayout container, Activity activity) {
        TextView banner = new TextView(activity);
        banner.setText("Ad");
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.DKGRAY);
        banner.setGravity(Gravity.CENTER);
        container.addView(banner);
        this.container = container;
        this.banner = banner;
        return banner;
    }

    /** Takes the banner down. */
    public void onExit() {
        container.removeView(banner);
    }
}
