/*
 * Sends one HTTP POST with a fixed JSON body to the URL passed as the first execute argument, off
 * the UI thread. On a 200 reply it saves the UTF-8 response text in the default shared preferences
 * under "responseStringLanguage" through SharedPrefUtil. The task's result is that text, an empty
 * string for any other status, or "ERROR" when an exception is thrown, and nothing is done with it
 * afterwards.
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

public class ReqTaskLanguage extends AsyncTask<String, String, String> {
    private String typeRequest;
    HashMap hm = new HashMap();
    private TextView textView;
    private Context context;
    private String SunSign;
    private String language;
    private String zodiac;

    /**
     * The context is kept for the preference write in doInBackground.
     */
    public  ReqTaskLanguage(Context context, String typeReq){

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
        // params[0] is read and parsed before the try block, so a missing or malformed URL throws
        // out of the task instead of yielding "ERROR".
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

            // Any status other than 200 leaves result as the empty string it started with.
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

                byte[] data = EntityUtils.toByteArray(response.getEntity());
                result = new String(data,"UTF-8");

            }

            // stored even when the request failed, in which case it is empty
            SharedPrefUtil.setStringPreference(context, "responseStringLanguage", result);
        } catch (Exception e) {
            // An exception anywhere from building the body to the preference write skips that
            // write and returns the "ERROR" sentinel.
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
     * Both checks have empty bodies, so the result changes nothing on the UI thread.
     */
    @Override
    protected void onPostExecute(String result) {
        if (result != null && result.trim().length() != 0) {
        }
        if ("ERROR".equals(result)) {
        }
    }
}
