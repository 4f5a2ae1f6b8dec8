package inspirational.morning.wishesmaker.reciever;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.loopj.android.http.a_2;
import com.loopj.android.http.c_2;

import inspirational.morning.wishesmaker.online.JSONParser;

import java.net.MalformedURLException;
import java.net.URL;

public class FirebaseIDService extends FirebaseMessagingService {

    private static final String TAG = "FirebaseIDService";
    private String MainUrl = "http://api.example/webservice/webservice.php";
    private String jsonstr = "json";

    private void sendTokenToServer(String token) {

        a_2 client = new a_2();
        client.g(60000);

        URL url = null;

        try {
            url = new URL(MainUrl);
            // The body names the add_token action and goes under the "json" key held in jsonstr.
            String jsonparams = "{\"name\":\"add_token\"," + "\"token\":\"" + token + "\"}";
            client.d(getApplicationContext(), url.toString(), JSONParser.createRequestParams(jsonstr, jsonparams), new ResponseHandler());

        } catch (MalformedURLException e) {
            // Reached only if MainUrl is not a valid URL; nothing is passed to the client then.
            e.printStackTrace();
        }


    }

    /**
     * Forwards every token it receives, with no check for a repeat.
     */
    @Override
    public void t(String token) {

        Log.e(TAG, "Refreshed token received");
        sendTokenToServer(token);
    }


    private class ResponseHandler extends c_2 {

        /**
         * error.getMessage() may be null, and the log then reads "error:null".
         */
        @Override
        public void f(Throwable error, String content) {
            super.f(error, content);
            Log.e("error", "error:" + error.getMessage());
        }

        @Override
        public void g() {
            super.g();
        }

        @Override
        public void i() {
            super.i();
        }

        @Override
        public void l(String string) {
            super.l(string);
        }

    }
}
