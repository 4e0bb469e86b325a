package solutions.esperto.horoscope2018;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

/**
 * The launcher: fetches the language list and the thank-you settings, lets the user pick a sign
 * and a page for resultActivity, and opens the thank-you page on leaving when the feed asks for it.
 */
public class MainActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Neither fetch blocks onCreate. Their replies reach the other screens only through stored
        // preferences, so the thank-you flag stays unset until the second request finishes.
        new ReqTaskLanguage(getApplicationContext(), "LANGUAGE").execute("https://zodiac-feed.example/ios/horoscope/Language");
        new ReqTaskThankYOu(getApplicationContext(), "THANKYOU").execute("https://zodiac-feed.example/ios/horoscope/ThankYou");

        final Spinner sign = findViewById(R.id.sign);
        final Spinner page = findViewById(R.id.page);
        findViewById(R.id.show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, resultActivity.class);
                // The sign goes as its spinner text, e.g. "leo", but the page goes as a position,
                // so reordering R.array.pages changes which page opens.
                intent.putExtra("zodiacaName", (String) sign.getSelectedItem());
                intent.putExtra("page", page.getSelectedItemPosition());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Only an exact "Y" opens the page. A flag not yet fetched, or one that failed to arrive,
        // just goes back.
        if ("Y".equals(SharedPrefUtil.getStringPreference(getApplicationContext(), "ThankYOuPageShow"))) {
            startActivity(new Intent(this, thankyou.class));
        }
        super.onBackPressed();
    }
}
