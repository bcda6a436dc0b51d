/*
 * Shows a full-screen country fact sheet built from static semicolon-separated strings. onCreate
 * sets the window flags, inflates the layout and splits each string into a value and an optional
 * second field. It fills one spinner per fact, with a fixed label item first, and snaps each
 * spinner back to that label after any pick, so the spinners only show data. It ends with a
 * linkified wiki URL and a banner ad from the inherited ad manager.
 */
package com.pelrolix.russia_free;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Each info field is "value;second", and the second part is optional; callingInfo alone uses it as
 * a time zone rather than a rank.
 */
public class FlagInfo extends BaseAdActivity {
    private static String areaInfo = "17,098,246 (6,601,670);1";
    private static String populationInfo = "146,171,015;9";
    private static String callingInfo = "+7[notes1];UTC+02:00to+12:00";
    private static String internetDomain = "ru";
    private static String wikiUrl = "https://wikipedia.org/wiki/Russia";

    @Override
    public void onBackPressed() {
        // Lets the inherited ad manager run its exit handling before finish() closes the activity.
        adManager.onExit();
        finish();
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title feature must be requested before setContentView, because Android rejects
        // window feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);


        setContentView(R.layout.flaginfo);

        // Placeholder values not substituted: fall back to default data
        if (areaInfo.startsWith("INFO_")) {
            areaInfo = "390,757 (150,872);60";
            populationInfo = "15,790,716;72";
            callingInfo = "+263;UTC+02:00";
            internetDomain = "zw";
            wikiUrl = "https://wikipedia.org/wiki/Zimbabwe";
        }
        // split gives index 0 the measurement and index 1 the optional rank. For example, "390,757
        // (150,872);60" becomes "390,757 km² / 150,872 mi²" after the two replacements below.
        final String[] areaInfoS = areaInfo.split(";");
        areaInfoS[0] = areaInfoS[0].replace("(", "km² / ");
        areaInfoS[0] = areaInfoS[0].replace(")", " mi²");

        {
            final Spinner spinnerArea = findViewById(R.id.infoarea);
            final String[] spinnerAreaContent;

            // With no second field, or with "-", the spinner holds only the label and the value.
            // Otherwise a third item is added, so "60" shows as "60(" plus the rank text plus ")".
            if ((areaInfoS.length == 1) || (areaInfoS[1].equals("-"))) {
                spinnerAreaContent = new String[]{getString(R.string.info_area), areaInfoS[0]};
            } else {
                spinnerAreaContent = new String[]{getString(R.string.info_area),
                        areaInfoS[0],
                            areaInfoS[1] + "(" + getString(R.string.info_rank) + ")"};
            }
            // Every spinner uses the same myspinner item layout, and position 0 is always the
            // label string.
            ArrayAdapter<String> adapterArea = new ArrayAdapter<String>(this, R.layout.myspinner, spinnerAreaContent);
            spinnerArea.setAdapter(adapterArea);
            spinnerArea.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                    // Any selection jumps straight back to position 0, so the closed spinner keeps
                    // showing its label, and the list works only as a read-only dropdown.
                    spinnerArea.setSelection(0);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        {
            final String[] populationInfoS = populationInfo.split(";");
            final Spinner spinnerPopulation = findViewById(R.id.infopopulation);

            final String[] spinnerPopulationContent;

            // Population follows the same rule as area. For example, "15,790,716;72" yields three
            // items, and "15,790,716" alone yields two.
            if ((populationInfoS.length == 1) || (populationInfoS[1].equals("-"))) {
                spinnerPopulationContent = new String[]{getString(R.string.info_population), populationInfoS[0]};
            } else {
                spinnerPopulationContent = new String[]{getString(R.string.info_population),
                        populationInfoS[0],
                        populationInfoS[1] + "(" + getString(R.string.info_rank) + ")"};

            }

            ArrayAdapter<String> adapterPopulation = new ArrayAdapter<String>(this, R.layout.myspinner, spinnerPopulationContent);
            spinnerPopulation.setAdapter(adapterPopulation);
            spinnerPopulation.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                    spinnerPopulation.setSelection(0);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
        {
            // Index 0 is the calling code and index 1 the time zone, so "+263;UTC+02:00" fills
            // both spinners.
            final String[] callingInfoS = callingInfo.split(";");
            final Spinner spinnerCalling = findViewById(R.id.infocalling);
            final String[] spinnerCallingContent = {getString(R.string.info_calling), callingInfoS[0]};
            ArrayAdapter<String> adapterCalling = new ArrayAdapter<String>(this, R.layout.myspinner, spinnerCallingContent);
            spinnerCalling.setAdapter(adapterCalling);
            spinnerCalling.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                    spinnerCalling.setSelection(0);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            final Spinner spinnerTimezone = findViewById(R.id.infotimezone);
            // Without a time zone part, the timezone spinner is set to GONE rather than left
            // empty, so it also takes no layout space.
            if (callingInfoS.length > 1) {
                String[] spinnerTimezoneContent = {getString(R.string.info_timezone), callingInfoS[1]};
                ArrayAdapter<String> adapterTimezone = new ArrayAdapter<String>(this, R.layout.myspinner, spinnerTimezoneContent);
                spinnerTimezone.setAdapter(adapterTimezone);
                spinnerTimezone.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                        spinnerTimezone.setSelection(0);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            } else {
                spinnerTimezone.setVisibility(View.GONE);
            }
        }
        {
            final Spinner spinnerInternet = findViewById(R.id.infointernet);

            // The domain is shown as stored, with no splitting, so it never has a rank item.
            String[] spinnerInternetContent = {getString(R.string.info_internet), internetDomain};
            ArrayAdapter<String> adapterInternet = new ArrayAdapter<String>(this, R.layout.myspinner, spinnerInternetContent);
            spinnerInternet.setAdapter(adapterInternet);
            spinnerInternet.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                    spinnerInternet.setSelection(0);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        // Linkify.ALL turns the URL text into a clickable span, and LinkMovementMethod makes taps
        // on the TextView open it.
        SpannableString wiki = new SpannableString(wikiUrl);
        Linkify.addLinks(wiki, Linkify.ALL);

        TextView tv = findViewById(R.id.infotxt);
        tv.setText(wiki);
        tv.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        // The banner is kept in the inherited bannerAd field, so the base activity can reach it
        // later.
        bannerAd = adManager.loadBanner(findViewById(R.id.ad_view_container), this);
    }
}
