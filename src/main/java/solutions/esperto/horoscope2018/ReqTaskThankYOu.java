/*
 * Fetches a set of display settings by sending one HTTP POST with a fixed JSON body, on a
 * background thread, to the URL given as the first execute argument. A 200 reply body is decoded
 * as UTF-8, split on "--" into at least eleven fields, and each field is saved in the default
 * shared preferences under its own key through SharedPrefUtil. The task returns the raw body, or
 * "ERROR" if any step throws, and onPostExecute ignores it.
 */
package solutions.esperto.horoscope2018;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class ReqTaskThankYOu extends AsyncTask<String, String, String> {
    private String typeRequest;
    HashMap hm = new HashMap();
    private TextView textView;
    private Context context;
    private String SunSign;
    private String language;
    private String zodiac;

    public  ReqTaskThankYOu(Context context, String typeReq){

        this.context = context;
        this.typeRequest = typeReq;

    }
    protected void onPreExecute() {
        super.onPreExecute();

    }
    @Override
    protected String doInBackground(String... params) {

        String result = "";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        HttpClient httpclient = new DefaultHttpClient();
        // The URL is parsed before the try block, so a missing or malformed one throws out of the
        // task rather than returning "ERROR".
        HttpPost httppost = new HttpPost(params[0]);
        try {

            List<NameValuePair> list = new ArrayList<NameValuePair>(2);

            httppost.setHeader("Content-type", "application/json");

            httppost.addHeader("Content-type", "application/json");

            JSONObject data_object = new JSONObject();
            data_object.put("sunSign", "asd");
            data_object.put("date", "4");
            data_object.put("Language", "ds");

            StringEntity entity = new StringEntity(data_object.toString());
            httppost.setEntity(entity);

            HttpResponse response = httpclient.execute(httppost);

            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

                byte[] data = EntityUtils.toByteArray(response.getEntity());
                result = new String(data,"UTF-8");

            }

            // the response is a "--"-separated list of settings; too few parts end in "ERROR"
            String[] segments = result.split("--");
            // Fields are taken by position, and AppLink sits at index 3 ahead of TotalDownloads at
            // 4: for "a--b--c--d--e--f--g--h--i--j--k", AppLink is "d" and TotalDownloads is "e";
            // anything past index 10 is dropped.
            String TopLine = segments[0];
            String BottomLine= segments[1];
            String LineTHree= segments[2];
            String TotalDownloads = segments[4];
            String Rating= segments[5];
            String AppLink = segments[3];
            String TopSupportLine= segments[6];
            String ThankYOuPageShow= segments[7];
            String ButtonText= segments[8];
            String logoVisibility= segments[9];
            // split drops trailing empty strings, so a body whose last field is empty yields only
            // ten parts and fails on this index.
            String ShowLanguageButton= segments[10];


            // Writes start only after all eleven fields are read, so a short or non-200 body
            // leaves every stored value unchanged.
            SharedPrefUtil.setStringPreference(context, "TopLine", TopLine);
            SharedPrefUtil.setStringPreference(context, "BottomLine", BottomLine);
            SharedPrefUtil.setStringPreference(context, "LineTHree", LineTHree);
            SharedPrefUtil.setStringPreference(context, "TotalDownloads", TotalDownloads);
            SharedPrefUtil.setStringPreference(context, "Rating", Rating);
            SharedPrefUtil.setStringPreference(context, "AppLink", AppLink);
            SharedPrefUtil.setStringPreference(context, "TopSupportLine", TopSupportLine);
            SharedPrefUtil.setStringPreference(context, "ThankYOuPageShow", ThankYOuPageShow);
            SharedPrefUtil.setStringPreference(context, "ButtonText", ButtonText);
            SharedPrefUtil.setStringPreference(context, "logoVisibility", logoVisibility);
            SharedPrefUtil.setStringPreference(context, "ShowLanguageButton", ShowLanguageButton);

        } catch (Exception e) {
            return "ERROR";
        } finally {
            try {
                bytes.close();
            } catch (IOException e) {
                // nothing
            }
        }
        return  result;
    }


    /**
     * Neither branch does anything, so the returned body has no effect once the task finishes.
     */
    @Override
    protected void onPostExecute(String result) {
        if (result != null && result.trim().length() != 0) {
        }
        if ("ERROR".equals(result)) {
        }
    }
}
