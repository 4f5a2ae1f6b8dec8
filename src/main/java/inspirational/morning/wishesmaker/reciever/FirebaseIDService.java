/*
 * Sends each new Firebase messaging registration token to a web service. onNewToken passes the
 * token to sendTokenToServer, which builds a small JSON string and posts it as a single form
 * parameter, named by jsonstr, through an asynchronous HTTP client. ResponseHandler receives the
 * outcome and logs only failures.
 */
package inspirational.morning.wishesmaker.reciever;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import inspirational.morning.wishesmaker.online.JSONParser;

import java.net.MalformedURLException;
import java.net.URL;

public class FirebaseIDService extends FirebaseMessagingService {

    private static final String TAG = "FirebaseIDService";
    private String MainUrl = "http://api.example/webservice/webservice.php";
    private String jsonstr = "json";

    private void sendTokenToServer(String token) {

        AsyncHttpClient client = new AsyncHttpClient();
        // The timeout is in milliseconds, so 60000 allows one minute.
        client.setTimeout(60000);

        URL url = null;

        try {
            url = new URL(MainUrl);
            // For the token abc, this builds {"name":"add_token","token":"abc"}.
            String jsonparams = "{\"name\":\"add_token\"," + "\"token\":\"" + token + "\"}";
            client.post(getApplicationContext(), url.toString(), JSONParser.createRequestParams(jsonstr, jsonparams), new ResponseHandler());

        } catch (MalformedURLException e) {
            // This is reached only if MainUrl is not a well-formed URL, and then nothing is sent.
            e.printStackTrace();
        }


    }

    @Override
    public void onNewToken(String token) {

        Log.e(TAG, "Refreshed token received");
        sendTokenToServer(token);
    }


    private class ResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            // Success, start and finish just defer to the base handler, so only failures leave a
            // trace in the log.
            Log.e("error", "error:" + error.getMessage());
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(String string) {
            super.onSuccess(string);
        }

    }
}
