/*
 * Gives the tests a single way to start the feed server and to wait for the app's asynchronous
 * results.
 */
package solutions.esperto.horoscope2018;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Starts the feed stand-in and waits for what the app's background tasks hand back. */
final class Feed {
    static final String URL = "https://zodiac-feed.example/ios/horoscope/";

    static void start() throws Exception {
        feed.FeedServer.start();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Idling the main looper runs what the finished background tasks posted to the main
            // thread, such as onPostExecute.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // After 20 seconds without success, this fails the test instead of letting it hang.
        assertTrue(done.getAsBoolean());
    }
}
