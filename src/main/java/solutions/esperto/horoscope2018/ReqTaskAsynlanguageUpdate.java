package solutions.esperto.horoscope2018;

import android.content.Context;
import android.widget.TextView;

/**
 * Fetches the forecast again in the language picked in the language popup.
 */
public class ReqTaskAsynlanguageUpdate extends ReqTaskAsynTask {

    public  ReqTaskAsynlanguageUpdate(Context context, TextView textView, String language, String SunSign, String date, String typeReq){
        // This adds no behaviour; every argument goes to ReqTaskAsynTask unchanged.
        super(context, textView, language, SunSign, date, typeReq);
    }
}
