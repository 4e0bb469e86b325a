/*
 * Opens the forecast screen with the page number and sign that the launcher would send, then
 * checks the header, the background and the forecast the feed returns. It also checks the language
 * popup: the popup needs a fetched list, and picking an entry fetches the forecast again in that
 * language.
 */
package solutions.esperto.horoscope2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    @Before
    public void startFeed() throws Exception {
        Feed.start();
    }

    /**
     * Builds the activity from an intent carrying the same two extras MainActivity puts in.
     */
    private static resultActivity open(int page, String sign) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), resultActivity.class)
                .putExtra("page", page).putExtra("zodiacaName", sign);
        return Robolectric.buildActivity(resultActivity.class, intent).setup().get();
    }

    private static String text(resultActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void careerPageShowsTheSignAndTheFeedsForecast() throws Exception {
        // Page 1 gives the career title and background, and the sign in lowercase is shown in
        // capitals with its date range.
        final resultActivity activity = open(1, "leo");
        assertEquals("CAREER PREDICTION", text(activity, R.id.toolbar_title));
        assertEquals("LEO", text(activity, R.id.signname));
        assertEquals("July 23 - August 22", text(activity, R.id.signdate));
        assertEquals(R.mipmap.leo, shadowOf(activity.findViewById(R.id.zodiac).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.carr_bgg, shadowOf(activity.mainlayout.getBackground()).getCreatedFromResId());

        Feed.await(() -> text(activity, R.id.textID).endsWith("a good day to ask what your work is worth."));
        assertTrue(text(activity, R.id.textID).startsWith("LEO, "));
        // The sign also reaches the feed in capitals, so the reply starts with "LEO, ".
        assertTrue(feed.FeedServer.lastRequest.contains("\"sunSign\":\"LEO\""));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theLanguageButtonOpensNoPopupWithoutAFetchedList() {
        resultActivity activity = open(1, "leo");
        activity.Language.performClick();
        // The button is clicked once with no list stored and once with an empty list; neither
        // click may create a popup.
        SharedPrefUtil.setStringPreference(RuntimeEnvironment.getApplication(), "responseStringLanguage", "");
        activity.Language.performClick();
        assertNull(activity.popupWindow);
    }

    @Test
    public void pickedLanguageReplacesTheHomeForecastAndClosesThePopup() throws Exception {
        // The language list must be stored before the activity opens, because the popup is built
        // from it.
        new ReqTaskLanguage(RuntimeEnvironment.getApplication(), "").execute(Feed.URL + "Language").get();
        final resultActivity activity = open(2, "virgo");
        assertEquals(0xFFFFF8E1, ((ColorDrawable) activity.mainlayout.getBackground()).getColor());
        Feed.await(() -> text(activity, R.id.textID).endsWith("make your home a place to rest."));

        activity.Language.performClick();
        LinearLayout popup = activity.popupWindow.getContentView().findViewById(R.id.popupLayout);
        // "English/en,Español/es" gives two entries, and each one shows the name before the slash.
        assertEquals(2, popup.getChildCount());
        assertEquals("Español", ((TextView) popup.getChildAt(1)).getText().toString());
        popup.getChildAt(1).performClick();
        assertFalse(activity.popupWindow.isShowing());
        // The Spanish home forecast is expected with today's date, which is what the feed puts in
        // when the request's date is empty.
        Feed.await(() -> text(activity, R.id.textID).equals("VIRGO, " + java.time.LocalDate.now() + ": haz de tu casa un lugar para descansar."));
    }
}
