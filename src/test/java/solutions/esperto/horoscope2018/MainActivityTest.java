/*
 * Tests the launcher's two jobs. It forwards the picked sign and page to the forecast screen, and
 * on back it opens the thank-you page only when the fetched flag is "Y".
 */
package solutions.esperto.horoscope2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startFeed() throws Exception {
        Feed.start();
    }

    @Test
    public void startFetchesTheSettingsAndOpensThePickedForecast() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Feed.await(() -> "Y".equals(SharedPrefUtil.getStringPreference(context, "ThankYOuPageShow"))
                && "English/en,Español/es".equals(SharedPrefUtil.getStringPreference(context, "responseStringLanguage")));

        ((Spinner) activity.findViewById(R.id.sign)).setSelection(4);
        ((Spinner) activity.findViewById(R.id.page)).setSelection(3);
        // Sign position 4 arrives as the string "leo", and page position 3 is passed as the
        // position number itself.
        activity.findViewById(R.id.show).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(resultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("leo", started.getStringExtra("zodiacaName"));
        assertEquals(3, started.getIntExtra("page", -1));

        activity.onBackPressed();
        assertEquals(thankyou.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOpensNoThankYouPageUnlessTheFeedSaysY() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test waits for the fetch to store its flag first, so the later write of "N" cannot
        // be overwritten by the fetch.
        Feed.await(() -> SharedPrefUtil.getStringPreference(context, "ThankYOuPageShow") != null);
        SharedPrefUtil.setStringPreference(context, "ThankYOuPageShow", "N");
        activity.onBackPressed();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
