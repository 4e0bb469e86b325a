/*
 * Drives the app end to end and prints the visible text of each screen. The single method depends
 * on its order. Each step waits through Feed.await for the background fetch it needs before it
 * reads the screen. Each new activity is built from the intent the one before it queued, so later
 * steps rely on earlier state such as stored preferences and the main activity's queue of started
 * intents.
 */
package solutions.esperto.horoscope2018;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: Robolectric is the Android host here, and this class does the host's part.
 * With the feed stand-in running, it opens the launcher, picks the sign and page given as -Dsign and
 * -Dpage, goes through the screens as a user would and prints what each one shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        Feed.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The language popup and the last back press both read these two keys, so the run waits
        // until both fetches have stored them.
        Feed.await(() -> SharedPrefUtil.getStringPreference(context, "responseStringLanguage") != null
                && SharedPrefUtil.getStringPreference(context, "ThankYOuPageShow") != null);
        // The -Dsign and -Dpage values must match an entry of these arrays exactly; otherwise
        // indexOf gives -1.
        String[] signs = main.getResources().getStringArray(R.array.signs);
        String[] pages = main.getResources().getStringArray(R.array.pages);
        ((Spinner) main.findViewById(R.id.sign)).setSelection(Arrays.asList(signs).indexOf(System.getProperty("sign", "leo")));
        ((Spinner) main.findViewById(R.id.page)).setSelection(Arrays.asList(pages).indexOf(System.getProperty("page", "GENERAL")));
        show("Main screen", main);

        main.findViewById(R.id.show).performClick();
        // getNextStartedActivity removes this intent from main's queue, so the later back press
        // finds the thank-you intent next.
        final resultActivity result = Robolectric.buildActivity(resultActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        final TextView forecast = result.findViewById(R.id.textID);
        Feed.await(() -> !forecast.getText().toString().startsWith("Please Wait"));
        show("Forecast", result);

        result.Language.performClick();
        ViewGroup popup = (ViewGroup) result.popupWindow.getContentView();
        show("Language popup", popup);
        // The current text is saved so that the wait below ends only when the fetch in the new
        // language has replaced it.
        final String before = forecast.getText().toString();
        TextView picked = (TextView) popup.getChildAt(popup.getChildCount() - 1);
        picked.performClick();
        Feed.await(() -> !forecast.getText().toString().equals(before));
        show("Forecast after picking " + picked.getText(), result);

        result.onBackPressed();
        show("Back to the main screen", main);
        // Opens the thank-you page only while ThankYOuPageShow is "Y", which MainActivity's back
        // handler checks.
        main.onBackPressed();
        show("Thank-you page", Robolectric.buildActivity(thankyou.class, shadowOf(main).getNextStartedActivity()).setup().get());
    }

    private static void show(String screen, Activity activity) {
        show(screen, activity.getWindow().getDecorView());
    }

    private static void show(String screen, View view) {
        System.out.println("=== " + screen);
        print(view);
    }

    private static void print(View view) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Spinner is itself a ViewGroup, so it is tested first; this prints its chosen item
        // instead of walking its child views. Buttons are TextViews, so they print their labels.
        if (view instanceof Spinner) {
            System.out.println("  [" + ((Spinner) view).getSelectedItem() + " v]");
        } else if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
