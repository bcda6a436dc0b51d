/*
 * Drives the launched info screen through Robolectric and checks its drop-down rows, link, banner
 * and back handling. Every test runs against FlagInfo's static strings. save copies each declared
 * field before the test, a test may overwrite some with set, and restore writes the copies back
 * afterwards so later tests see the original data. Rows are read through ShowFlagInfo.row, which
 * joins a spinner's items with " | " or reports that the row is hidden.
 */
package com.pelrolix.russia_free;

import static com.pelrolix.russia_free.ShowFlagInfo.row;
import static com.pelrolix.russia_free.ShowFlagInfo.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlagInfoTest {
    /**
     * JUnit makes a new instance for each test, so this map holds only the current test's
     * snapshot.
     */
    private final Map<String, Object> saved = new HashMap<>();

    /** FlagInfo's data is static: each test puts it back, the fallback's too, for the rest of the run. */
    @Before
    public void save() throws Exception {
        // Reads each field with a null target, which is why the fields must be static;
        // setAccessible lets private fields be read.
        for (Field f : FlagInfo.class.getDeclaredFields()) {
            f.setAccessible(true);
            saved.put(f.getName(), f.get(null));
        }
    }

    @After
    public void restore() throws Exception {
        // Writes back every saved field, including those the test never changed.
        for (Map.Entry<String, Object> e : saved.entrySet()) {
            set(e.getKey(), e.getValue());
        }
    }

    private static void set(String field, Object value) throws Exception {
        Field f = FlagInfo.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Checks each row in ShowFlagInfo.ROWS' order, then the link. */
    private static void assertShows(Activity screen, String... rowsThenLink) {
        for (int i = 0; i < ShowFlagInfo.ROWS.length; i++) {
            assertEquals(rowsThenLink[i], row(screen, ShowFlagInfo.ROWS[i]));
        }
        // rowsThenLink needs ROWS.length + 1 entries, and the last one is compared with the link's
        // text.
        assertEquals(rowsThenLink[ShowFlagInfo.ROWS.length],
                ((TextView) screen.findViewById(R.id.infotxt)).getText().toString());
    }

    @Test
    public void showsTheFactsFullScreenWithoutTitle() throws Exception {
        Activity screen = start();
        assertTrue(screen.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        // Tests only the FLAG_FULLSCREEN bit, since other window flags may be set as well.
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertShows(screen, "Area | 17,098,246 km² / 6,601,670 mi² | 1(rank)",
                "Population | 146,171,015 | 9(rank)",
                "Calling code | +7[notes1]",
                "Time zone | UTC+02:00to+12:00",
                "Internet domain | ru",
                "https://wikipedia.org/wiki/Russia");
    }

    @Test
    public void pickingAValueSnapsBackToTheLabel() throws Exception {
        Activity screen = start();
        for (int id : ShowFlagInfo.ROWS) {
            Spinner spinner = screen.findViewById(id);
            spinner.setSelection(1);
            // Runs pending main-thread work so the selection callback has reset the spinner before
            // the check.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, spinner.getSelectedItemPosition());
        }
    }

    @Test
    public void tappingTheLinkOpensThePage() throws Exception {
        Activity screen = start();
        TextView link = screen.findViewById(R.id.infotxt);
        // A down and then an up at the same point inside the view count as a tap, which fires the
        // link's click.
        link.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        link.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 20, 20, 0));
        // Robolectric records the started intent instead of launching anything, so the test can
        // inspect it.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://wikipedia.org/wiki/Russia", opened.getDataString());
    }

    @Test
    public void showsABanner() throws Exception {
        ViewGroup ads = start().findViewById(R.id.ad_view_container);
        assertEquals(1, ads.getChildCount());
    }

    @Test
    public void backTakesTheBannerDownAndCloses() throws Exception {
        Activity screen = start();
        // Back must both remove the banner view from its container and finish the activity.
        screen.onBackPressed();
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.ad_view_container)).getChildCount());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rankOfDashOrNoneIsLeftOut() throws Exception {
        set("areaInfo", "1 (2);-");
        set("populationInfo", "3;-");
        // Trace: "1 (2);-" becomes "1 km² / 2 mi²" with the "-" rank dropped, and "3;-" drops its
        // rank the same way.
        Activity screen = start();
        assertEquals("Area | 1 km² / 2 mi²", row(screen, R.id.infoarea));
        assertEquals("Population | 3", row(screen, R.id.infopopulation));
        set("populationInfo", "4");
        // A value with no ";" has no rank part, so only the label and the number appear; start()
        // builds a fresh activity that reads the changed field.
        assertEquals("Population | 4", row(start(), R.id.infopopulation));
    }

    @Test
    public void callingEntryWithoutTimeZoneHidesTheRow() throws Exception {
        set("callingInfo", "+1");
        Activity screen = start();
        assertEquals("Calling code | +1", row(screen, R.id.infocalling));
        // "+1" carries no time zone part, so the time zone spinner is set to GONE.
        assertEquals("(hidden row)", row(screen, R.id.infotimezone));
    }

    @Test
    public void placeholderValuesFallBackToTheDefaultData() throws Exception {
        set("areaInfo", "INFO_AREA");
        // Only areaInfo is a placeholder, yet every row and the link switch to the fallback data,
        // so the fallback replaces the whole set rather than one field.
        Activity screen = start();
        assertShows(screen, "Area | 390,757 km² / 150,872 mi² | 60(rank)",
                "Population | 15,790,716 | 72(rank)",
                "Calling code | +263",
                "Time zone | UTC+02:00",
                "Internet domain | zw",
                "https://wikipedia.org/wiki/Zimbabwe");
    }
}
