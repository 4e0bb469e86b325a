/*
 * Checks the two settings fetches against the feed server's replies, and checks the typed
 * preference helpers. The settings test expects the values that the server reads from its
 * thankyou.properties file. Each test builds its fetch, calls execute, and blocks on get() until
 * the background work has returned.
 */
package solutions.esperto.horoscope2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedTasksTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startFeed() throws Exception {
        Feed.start();
    }

    @Test
    public void thankYouSettingsAreStoredUnderTheirNames() throws Exception {
        // The feed joins the setting values with "--" in file order, and each value must end up
        // under its own name.
        new ReqTaskThankYOu(context, "").execute(Feed.URL + "ThankYou").get();
        assertEquals("Thank you for reading your stars!", SharedPrefUtil.getStringPreference(context, "TopLine"));
        assertEquals("https://zodiac-feed.example/app", SharedPrefUtil.getStringPreference(context, "AppLink"));
        assertEquals("5000", SharedPrefUtil.getStringPreference(context, "TotalDownloads"));
        assertEquals("4.5", SharedPrefUtil.getStringPreference(context, "Rating"));
        assertEquals("Y", SharedPrefUtil.getStringPreference(context, "ThankYOuPageShow"));
        assertEquals("Y", SharedPrefUtil.getStringPreference(context, "ShowLanguageButton"));
    }

    @Test
    public void aMissingPageGivesErrorOrAnEmptyLanguageList() throws Exception {
        // The server answers an unknown path with 404 and no body, which the thank-you task
        // reports as "ERROR" and stores nothing.
        assertEquals("ERROR", new ReqTaskThankYOu(context, "").execute(Feed.URL + "Nothing").get());
        assertNull(SharedPrefUtil.getStringPreference(context, "TopLine"));
        new ReqTaskLanguage(context, "").execute(Feed.URL + "Nothing").get();
        // For the same failed page, the language task stores an empty list rather than leaving the
        // key unset.
        assertEquals("", SharedPrefUtil.getStringPreference(context, "responseStringLanguage"));
    }

    @Test
    public void typedPreferencesRoundTripAndAnEmptyKeyIsRefused() {
        SharedPrefUtil.setFloatPreference(context, "f", 1.5f);
        SharedPrefUtil.setLongPreference(context, "l", 7L);
        SharedPrefUtil.setIntegerPreference(context, "i", 3);
        SharedPrefUtil.setBooleanPreference(context, "b", true);
        assertEquals(1.5f, SharedPrefUtil.getFloatPreference(context, "f", 0f), 0f);
        assertEquals(7L, SharedPrefUtil.getLongPreference(context, "l", 0L));
        assertEquals(3, SharedPrefUtil.getIntegerPreference(context, "i", 0));
        assertEquals(true, SharedPrefUtil.getBooleanPreference(context, "b", false));
        // A key of "" is refused, and the setter returns false.
        assertFalse(SharedPrefUtil.setStringPreference(context, "", "v"));
    }
}
