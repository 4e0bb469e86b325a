/*
 * Thank-you screen filled from text stored in shared preferences. When the "TopLine" value is
 * present and non-empty, it shows the stored lines, download count, rating, an optional logo and a
 * button that opens the stored "AppLink", or a fixed store page when that link is unset or empty,
 * through an ACTION_VIEW intent. When "TopLine" is an empty string, the button, rating and
 * download count are hidden. When it is null or the text "null", the layout stays as inflated.
 */
package solutions.esperto.horoscope2018;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class thankyou extends Activity  {
    TextView topLine;
    TextView TopSupportLine;
    TextView LineTHree;
    TextView BottomLine;
    TextView TotalDownloads;
    TextView Rating;
    ImageView splashscreen;
    Button downloadNow;
    TextView AppLink;
    private final int SPLASH_DISPLAY_LENGTH = 1000;

    public thankyou() {

    }


    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thankyoupage);

        topLine =findViewById(R.id.topLine);
        TopSupportLine =findViewById(R.id.TopSupportLine);
        BottomLine =findViewById(R.id.BottomLine);
        LineTHree =findViewById(R.id.LineTHree);
        TotalDownloads =findViewById(R.id.TotalDownloads);
        Rating =findViewById(R.id.Rating);
        splashscreen=findViewById(R.id.splashscreen);

        downloadNow=findViewById(R.id.AppLink);
        String match=SharedPrefUtil.getStringPreference(getApplicationContext(),"TopLine");
        // Reaches the inner check only when a top line is stored and is not the literal text "null".
        if(!"null".equals(match) && null != match){
            // An empty stored top line takes the else branch, which hides the promotional widgets.
            if(!"".equals(match) ){
                downloadNow.setVisibility(Button.VISIBLE);
                Rating.setVisibility(Rating.VISIBLE);
                TotalDownloads.setVisibility(TotalDownloads.VISIBLE);
                topLine.setText(match);
                BottomLine.setText( SharedPrefUtil.getStringPreference(getApplicationContext(),"BottomLine"));
                LineTHree.setText(SharedPrefUtil.getStringPreference(getApplicationContext(),"LineTHree"));
                // Example: a stored "5000" shows as "  Downloads: 5000". An unset value is
                // appended as the text "null".
                TotalDownloads.setText("  Downloads: "+SharedPrefUtil.getStringPreference(getApplicationContext(),"TotalDownloads"));
                Rating.setText(SharedPrefUtil.getStringPreference(getApplicationContext(),"Rating"));
                TopSupportLine.setText(SharedPrefUtil.getStringPreference(getApplicationContext(),"TopSupportLine"));
                String logoVisibility =SharedPrefUtil.getStringPreference(getApplicationContext(),"logoVisibility");
                // Only an exact "Y" shows the logo. INVISIBLE, unlike GONE, still keeps the logo's
                // space in the layout.
                if("Y".equals(logoVisibility)){
                    splashscreen.setVisibility(splashscreen.VISIBLE);
                }
                else{
                    splashscreen.setVisibility(splashscreen.INVISIBLE);
                }
                downloadNow.setText(SharedPrefUtil.getStringPreference(getApplicationContext(),"ButtonText"));
                downloadNow.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Reads the link at click time, not in onCreate, so a value stored after
                        // the screen opened is still used.
                        if(SharedPrefUtil.getStringPreference(getApplicationContext(),"AppLink") != null && !"".equals(SharedPrefUtil.getStringPreference(getApplicationContext(),"AppLink")) ){
                            String mylink =SharedPrefUtil.getStringPreference(getApplicationContext(),"AppLink");
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mylink)));
                        }
                        else{
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.example.numbergame")));
                        }




                    }
                });
            }
            else{
                // GONE removes these widgets from the layout, so the remaining lines close up the
                // space they took.
                downloadNow.setVisibility(Button.GONE);
                Rating.setVisibility(Rating.GONE);
                TotalDownloads.setVisibility(TotalDownloads.GONE);
            }
        }

    }
    @Override
    public void onBackPressed(){
            super.onBackPressed();

    }
    @Override
    protected void onResume(){
        super.onResume();
    }








}
