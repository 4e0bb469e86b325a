/*
 * Shows one horoscope category for one zodiac sign. onCreate reads the "page" and "zodiacaName"
 * extras and fills the toolbar title, sign name, date range and image from two local lookup
 * tables. It then picks a background and starts a request task whose feed URL depends on the
 * category. A language button builds a popup from a comma-separated list kept in shared
 * preferences, and tapping an entry starts a second task type with that entry's language code
 * against the same category URL. A banner ad loads at start, and an interstitial is loaded early
 * so it can be shown when back is pressed.
 */
package solutions.esperto.horoscope2018;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;

public class resultActivity extends Activity {

    /**
     * Indexed by the "page" extra, so valid pages are 0 to 3. The first three letters of each
     * entry pick the feed endpoint.
     */
    private static final String[] names={"LOVE","CAREER","HOME","GENERAL"};
    /**
     * Created and loaded by loadInterstitial during onCreate, and shown from onBackPressed only if
     * loading has finished by then.
     */
    private InterstitialAd mInterstitialAd;
    private InterstitialAd mInterstitialAdBefore;

    /**
     * Null until the language button is first clicked. The tap handler of each popup entry
     * dismisses whatever popup this field holds at tap time.
     */
    PopupWindow popupWindow;
    LinearLayout linearLayout1;
    Button showPopupBtn, closePopupBtn;
    RelativeLayout mainlayout;
    TextView Language;
    LinearLayout adContainer;
    public Typeface myfont;

    @Override

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // The layout must be set before any findViewById call below, or those lookups would find
        // no views.
        setContentView(R.layout.resultt);
        // Started before the rest of the screen is built, which gives the interstitial the whole
        // visit to load before back is pressed.
        loadInterstitial();
        AdView mAdView = findViewById(R.id.adView_result);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest1);

        // Needs the launching intent to carry extras, since getExtras() is dereferenced directly.
        // A missing "page" key reads as 0, which selects LOVE.
        int page=getIntent().getExtras().getInt("page");
        Language = findViewById(R.id.Language);




        // Both maps use lower-case sign names as keys, so the "zodiacaName" extra must arrive in
        // lower case for the image and date lookups to match.
        HashMap<String, Integer> zodiacMaps = new HashMap<String, Integer>(); //Image
        HashMap<String, String> zodiacDate = new HashMap<String, String>(); //Date

        zodiacMaps.put("aquarius", R.mipmap.aquarius);
        zodiacMaps.put("pisces",R.mipmap.pisces);
        zodiacMaps.put("aries",R.mipmap.aries);
        zodiacMaps.put("taurus",R.mipmap.tauras);
        zodiacMaps.put("gemini",R.mipmap.gemini);
        zodiacMaps.put("cancer",R.mipmap.cancer);
        zodiacMaps.put("leo",R.mipmap.leo);
        zodiacMaps.put("libra",R.mipmap.libra);
        zodiacMaps.put("sagittarius",R.mipmap.sagittarus);
        zodiacMaps.put("scorpio",R.mipmap.scorpio);
        zodiacMaps.put("capricorn",R.mipmap.capricorn);
        zodiacMaps.put("virgo",R.mipmap.virgo);

        zodiacDate.put("aries", "March 21 - April 19");
        zodiacDate.put("taurus", "April 20 - May 20");
        zodiacDate.put("gemini", "May 21 - June 20");
        zodiacDate.put("cancer", "June 21 - July 22");
        zodiacDate.put("leo", "July 23 - August 22");
        zodiacDate.put("virgo", "August 23 - September 22");
        zodiacDate.put("libra", "September 23 - October 22");
        zodiacDate.put("scorpio", "October 23 - November 21");
        zodiacDate.put("sagittarius", "November 22 - December 21");
        zodiacDate.put("capricorn", "December 22 - January 19");
        zodiacDate.put("aquarius", "January 20 - February 18");
        zodiacDate.put("pisces", "February 19 - March 20");

        myfont =Typeface.createFromAsset(getAssets(), "fonts/Antic.ttf");


        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tv = findViewById(R.id.toolbar_title);
        // Example: page 1 gives "CAREER" followed by a space and the upper-cased prediction
        // string.
        tv.setText(names[page]+" "+this.getResources().getString(R.string.prediction).toUpperCase()); //For Title
        tv.setTypeface(myfont);
        toolbar.setBackground(getResources().getDrawable(R.drawable.title_bgg));



        String zodiacName = getIntent().getExtras().getString("zodiacaName");
        TextView signName = findViewById(R.id.signname);
        TextView signDate = findViewById(R.id.signdate);
        signName.setText(zodiacName.toUpperCase());
        signDate.setText(zodiacDate.get(zodiacName));

        ImageView sign = findViewById(R.id.zodiac);
        // The map value is unboxed, so a name missing from zodiacMaps throws a
        // NullPointerException here.
        sign.setBackground(getResources().getDrawable(zodiacMaps.get(zodiacName)));
        mainlayout = findViewById(R.id.cat_bg);
        TextView textView1 = findViewById(R.id.textID);
        // Example: page 2 gives "HOME", whose first three letters "HOM" select the Home feed in
        // the chain below. Upper-casing leaves these already upper-case names unchanged.
        String pageCode=names[page].substring(0,3).toUpperCase();
        // Pages 0, 1 and 3 replace the layout background, and page 3 also recolours the result
        // text. Page 2 keeps the background from the layout file.
        if(page == 0){
            mainlayout.setBackground(getResources().getDrawable(R.drawable.love_bgg));
        }
        if(page == 1){
            mainlayout.setBackground(getResources().getDrawable(R.drawable.carr_bgg));
        }
        if(page == 3) {
            mainlayout.setBackground(getResources().getDrawable(R.drawable.carr_bgg));
            textView1.setTextColor(getResources().getColor(R.color.colorAccent));
        }
        // Placeholder text, set before the task is created with this same view.
        textView1.setText("Please Wait while we are fetching the Result");
        // Catches exceptions thrown while the task is built and started or the listener is
        // attached, and shows the error string instead. Code inside the click handlers runs later,
        // outside this try.
        try {

            if ("GEN".equals(pageCode)) {
                // The task gets the application context, the result view, language "en" and the
                // upper-cased sign name. The feed URL itself is passed to execute.
                ReqTaskAsynTask a =new ReqTaskAsynTask(this.getApplicationContext(),textView1, "en",zodiacName.toUpperCase(),"", "OTHER");
                a.execute("https://zodiac-feed.example/ios/horoscope/General");

            } else if ("LOV".equals(pageCode)) {
                ReqTaskAsynTask t =new ReqTaskAsynTask(this.getApplicationContext(),textView1, "en",zodiacName.toUpperCase(), "","OTHER");
                t.execute("https://zodiac-feed.example/ios/horoscope/Love");

            } else if ("CAR".equals(pageCode)) {
                ReqTaskAsynTask a =new ReqTaskAsynTask(this.getApplicationContext(),textView1, "en",zodiacName.toUpperCase(), "","OTHER");
                a.execute("https://zodiac-feed.example/ios/horoscope/Carrer");

            } else if ("HOM".equals(pageCode)) {
                ReqTaskAsynTask h =new ReqTaskAsynTask(this.getApplicationContext(),textView1, "en",zodiacName.toUpperCase(), "","OTHER");
                h.execute("https://zodiac-feed.example/ios/horoscope/Home");
            }


            // Clicking the language button inflates a fresh popup view each time and adds one
            // clickable label per stored language entry.
            Language.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    LayoutInflater layoutInflater
                            = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    final View popupView = layoutInflater.inflate(R.layout.popup, null);
                    LinearLayout popup = popupView.findViewById(R.id.popupLayout);

                    // Each entry is "label/languageCode"
                    final String languages = SharedPrefUtil.getStringPreference(getApplicationContext(), "responseStringLanguage");
                    // Unset before the first fetch and empty after a failed one: then there is no
                    // list to show. Entries without a "/" fail later when entry[1] is read on tap.
                    if (languages == null || languages.isEmpty()) return;
                    final String[] entries= languages.split(",");

                    TextView  tv[]= new TextView[entries.length];
                    for(int i=0;i<entries.length;i++)
                    {
                        // Example: an entry "English/en" shows the label "English" and passes "en"
                        // to the update task when tapped.
                        final String[] entry=entries[i].split("/");

                        tv[i] = new TextView(getApplicationContext());
                        tv[i].setText(entry[0]);
                        tv[i].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads the page again from the intent instead of using the outer
                                // local. The value is the same, so each tap maps to the same feed
                                // URL as the first fetch.
                                int page=getIntent().getExtras().getInt("page");
                                String pageCode=names[page].substring(0,3).toUpperCase();

                                TextView textView = findViewById(R.id.textID);
                                if("GEN".equals(pageCode))
                                {
                                    ReqTaskAsynlanguageUpdate t =new ReqTaskAsynlanguageUpdate(getApplicationContext(),textView, entry[1],getIntent().getExtras().getString("zodiacaName").toUpperCase(),"", "OTHER");
                                    t.execute("https://zodiac-feed.example/ios/horoscope/General");
                                }
                                else if("LOV".equals(pageCode)){
                                    ReqTaskAsynlanguageUpdate t =new ReqTaskAsynlanguageUpdate(getApplicationContext(),textView, entry[1],getIntent().getExtras().getString("zodiacaName").toUpperCase(), "","OTHER");
                                    t.execute("https://zodiac-feed.example/ios/horoscope/Love");
                                }
                                else if("CAR".equals(pageCode))
                                {
                                    ReqTaskAsynlanguageUpdate t =new ReqTaskAsynlanguageUpdate(getApplicationContext(),textView, entry[1],getIntent().getExtras().getString("zodiacaName").toUpperCase(), "","OTHER");
                                    t.execute("https://zodiac-feed.example/ios/horoscope/Carrer");
                                }
                                else if("HOM".equals(pageCode))
                                {
                                    ReqTaskAsynlanguageUpdate t =new ReqTaskAsynlanguageUpdate(getApplicationContext(),textView, entry[1],getIntent().getExtras().getString("zodiacaName").toUpperCase(), "","OTHER");
                                    t.execute("https://zodiac-feed.example/ios/horoscope/Home");
                                }
                                // The task is started before the popup closes. Because each new
                                // popup replaces the field after dismissing the old one, this
                                // closes the popup that was tapped.
                                popupWindow.dismiss();
                            }
                        });
                        popup.addView(tv[i]);
                    }


                    // Built anew on every click of the language button, replacing the field; an
                    // earlier popup that is still showing is closed first.
                    if (popupWindow != null) popupWindow.dismiss();
                    // Sized to its contents and shown centred over the main layout, so the list's
                    // length decides the popup's height.
                    popupWindow = new PopupWindow(
                            popupView,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);


                    popupWindow.showAtLocation(mainlayout, Gravity.CENTER, 0, 0);


                }});
        } catch (Exception e) {

            // Replaces the placeholder so the screen does not stay on the waiting message.
            textView1.setText(R.string.error);
        }
        String ViewLanguage=SharedPrefUtil.getStringPreference(getApplicationContext(),"ShowLanguageButton");


    }



    /**
     * Uses the ad unit id from the inter_reult_back string resource and starts loading right away.
     * The result is checked later only through isLoaded.
     */
    private void loadInterstitial() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.inter_reult_back));

        AdRequest adRequest1 = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest1);
    }
    private void goToNextLevel(){
        finish();


    }

    @Override
    public void onBackPressed() {
        showInterstitial();
        super.onBackPressed();
    }

    private void showInterstitial() {
        // If the ad has not finished loading, back closes the screen without an ad.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }


}
