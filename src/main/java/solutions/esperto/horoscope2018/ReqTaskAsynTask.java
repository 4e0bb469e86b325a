/*
 * Runs one forecast request off the main thread and shows the answer. doInBackground builds a JSON
 * body from the sign, date and language given to the constructor and posts it to params[0]. It
 * returns the UTF-8 reply, an empty string for a non-200 status, or "ERROR" when any step throws.
 * onPostExecute then runs on the main thread and writes that outcome into the TextView.
 */
package solutions.esperto.horoscope2018;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.TextView;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Posts the sign, date and language as a JSON body to the URL in params[0] and puts the UTF-8
 * response text into the given TextView.
 */
public class ReqTaskAsynTask extends AsyncTask<String, String, String> {
    private String typeRequest;
    private TextView textView;
    private Context context;
    private String SunSign;
    private String language;
    private String date;

    public  ReqTaskAsynTask(Context context, TextView textView, String language, String SunSign, String date, String typeReq){

        this.context = context;
        this.textView = textView;
        this.language = language;
        this.SunSign = SunSign;
        this.date = date;
        this.typeRequest = typeReq;

    }
    @Override
    protected String doInBackground(String... params) {

        String result = "";
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(params[0]);
        try {

            httppost.setHeader("Content-type", "application/json");

            JSONObject data_object = new JSONObject();
            // The key names, including the capital L in Language, are what the feed reads: it
            // looks up the Language value plus the path name, for example en/Home.
            data_object.put("sunSign", SunSign);
            data_object.put("date", date);
            data_object.put("Language", language);

            StringEntity entity = new StringEntity(data_object.toString(), "UTF-8");
            httppost.setEntity(entity);

            HttpResponse response = httpclient.execute(httppost);

            // Any status other than 200 leaves result empty, so the text is left as it was.
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

                byte[] data = EntityUtils.toByteArray(response.getEntity());
                result = new String(data,"UTF-8");

            }
        } catch (Exception e) {
            // A failure at any step, from building the JSON to reading the reply, becomes this
            // marker, which onPostExecute turns into the error string.
            return "ERROR";
        }
        return  result;
    }


    @Override
    protected void onPostExecute(String result) {
        // A blank or whitespace-only result leaves the text that was already shown.
        if (result != null && result.trim().length() != 0) {
            textView.setText(result);
        }
        // This check must stay after the first one: "ERROR" is not blank, so it is first written
        // as it is and then replaced by the error resource.
        if ("ERROR".equals(result)) {
            textView.setText(R.string.error);
        }
    }
}
