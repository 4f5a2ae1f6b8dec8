package inspirational.morning.wishesmaker.online;

import com.loopj.android.http.RequestParams;

import java.io.InputStream;

import org.json.JSONObject;

public class JSONParser {
    static InputStream is = null;
    static JSONObject jObj = null;
    static String json = "";

    /**
     * Builds a new RequestParams per call, holding one key and value.
     */
    public static RequestParams createRequestParams(String key, String params) {
        RequestParams requestParams = new RequestParams();
        requestParams.put(key, params);
        return requestParams;
    }
}
