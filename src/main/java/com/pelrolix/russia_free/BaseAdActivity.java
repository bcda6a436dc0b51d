/*
 * Base for ad screens: each instance creates its own AdManager, and bannerAd starts null.
 */
package com.pelrolix.russia_free;

import android.app.Activity;
import android.view.View;

/**
 * Activity with ads: holds the ad manager and the banner that it loads.
 */
public class BaseAdActivity extends Activity {
    protected AdManager adManager = new AdManager();
    protected View bannerAd;
}
