/*
 * Checks that the thank-you screen shows the settings stored in preferences. The test helper
 * writes the full set of settings before it builds the activity, so the screen reads them when it
 * is created. The tests then check three things: where the download button leads, which values the
 * logo flag accepts, and which views an empty top line hides.
 */
package solutions.esperto.horoscope2018;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThankYouTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The settings are written as key and value pairs, so the loop steps by two. Three of them
     * vary by test, and the rest stay fixed.
     */
    private thankyou open(String topLine, String appLink, String logoVisibility) {
        String[] settings = {"TopLine", topLine, "BottomLine", "b", "LineTHree", "c", "AppLink", appLink,
                "TotalDownloads", "5000", "Rating", "4.5", "TopSupportLine", "s", "ThankYOuPageShow", "Y",
                "ButtonText", "Get it", "logoVisibility", logoVisibility, "ShowLanguageButton", "Y"};
        for (int i = 0; i < settings.length; i += 2) {
            SharedPrefUtil.setStringPreference(context, settings[i], settings[i + 1]);
        }
        return Robolectric.buildActivity(thankyou.class).setup().get();
    }

    private static String text(thankyou activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheStoredSettingsAndOpensTheAppLink() {
        thankyou activity = open("Thanks", "https://example.org/app", "Y");
        assertEquals("Thanks", text(activity, R.id.topLine));
        assertEquals("s", text(activity, R.id.TopSupportLine));
        // The downloads count is shown with a fixed label and two leading spaces in front of the
        // stored number.
        assertEquals("  Downloads: 5000", text(activity, R.id.TotalDownloads));
        assertEquals("4.5", text(activity, R.id.Rating));
        assertEquals("Get it", text(activity, R.id.AppLink));
        assertEquals(View.VISIBLE, activity.splashscreen.getVisibility());

        activity.downloadNow.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/app", opened.getDataString());
    }

    @Test
    public void anEmptyLinkOpensTheStoreAndOnlyYShowsTheLogo() {
        // With an empty app link, the button opens the fixed store page of a set package. With a
        // logo flag other than "Y", the logo becomes INVISIBLE, not GONE.
        thankyou activity = open("Thanks", "", "N");
        assertEquals(View.INVISIBLE, activity.splashscreen.getVisibility());
        activity.downloadNow.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.numbergame",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void anEmptyTopLineHidesTheButtonRatingAndDownloads() {
        // An empty top line sets the download button, the rating and the downloads count to GONE,
        // even though a link is present.
        thankyou activity = open("", "x", "Y");
        assertEquals(View.GONE, activity.downloadNow.getVisibility());
        assertEquals(View.GONE, activity.Rating.getVisibility());
        assertEquals(View.GONE, activity.TotalDownloads.getVisibility());
    }
}
