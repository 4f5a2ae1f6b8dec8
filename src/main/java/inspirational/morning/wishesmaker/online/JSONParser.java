package inspirational.morning.wishesmaker.online;

import com.loopj.android.http.d_2;

import java.io.InputStream;

import org.json.JSONObject;

public class JSONParser {
    static InputStream is = null;
    static JSONObject jObj = null;
    static String json = "";

    /**
     * Builds a new d_2 per call, holding one key and value.
     */
    public static d_2 createRequestParams(String key, String params) {
        d_2 requestParams = new d_2();
        requestParams.d(key, params);
        return requestParams;
    }
}
