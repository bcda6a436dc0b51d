/*
 * Shared helpers for the screen tests, plus a test that prints each row, the link text and whether
 * a banner is present. start resolves the activity from the launch intent, and row reads one
 * spinner as a single line of text.
 */
package com.pelrolix.russia_free;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host does: takes the launch intent that the manifest declares, brings
 * that activity up to visible and prints what the screen shows. Run: mvn -q test -Dtest=ShowFlagInfo
 */
@RunWith(RobolectricTestRunner.class)
public class ShowFlagInfo {
    /**
     * This order fixes the order of the arguments to FlagInfoTest's assertShows.
     */
    static final int[] ROWS = {R.id.infoarea, R.id.infopopulation, R.id.infocalling, R.id.infotimezone, R.id.infointernet};

    static Activity start() throws ClassNotFoundException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.pelrolix.russia_free");
        // Throws ClassNotFoundException if the class named by the launcher entry is not on the
        // test classpath.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible, so layouts and
        // listeners exist before the tests look at them.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A drop-down's items in order, or that its row is hidden. */
    static String row(Activity screen, int id) {
        Spinner spinner = screen.findViewById(id);
        // A hidden row returns a marker instead of its items, and the tests compare against that
        // marker directly.
        if (spinner.getVisibility() == View.GONE) {
            return "(hidden row)";
        }
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < spinner.getCount(); i++) {
            items.append(i == 0 ? "" : " | ").append(spinner.getItemAtPosition(i));
        }
        return items.toString();
    }

    @Test
    public void show() throws ClassNotFoundException {
        Activity screen = start();
        for (int id : ROWS) {
            System.out.println(row(screen, id));
        }
        System.out.println("Link: " + ((TextView) screen.findViewById(R.id.infotxt)).getText());
        ViewGroup ads = screen.findViewById(R.id.ad_view_container);
        // The banner counts as shown when the container has any child at all.
        System.out.println("Banner shown: " + (ads.getChildCount() > 0));
    }
}
