/*
 * Turns incoming Firebase data messages into a system notification that opens Start_Activity.
 * onMessageReceived skips messages whose data map is empty. Otherwise it parses the map's toString
 * text as JSON and hands it to showNotification. That method reads the title and message from a
 * nested "data" object and, on Android O and later, creates a high-importance channel. It then
 * posts the notification under a fixed id. The noti_title field is overwritten on each message.
 */
package inspirational.morning.wishesmaker.reciever;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import inspirational.morning.wishesmaker.R;
import inspirational.morning.wishesmaker.Start_Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FCM Service";

    private int noti_logo;
    private String noti_title;
    private Intent intent;

    private void showNotification(Context context, JSONObject data) {

        try {
            // The payload must hold a nested object under "data" with title, message and image
            // keys. If any of these is missing, a JSONException is thrown and logged below, and no
            // notification appears.
            JSONObject jsonObject = data.getJSONObject("data");
            String title = jsonObject.getString("title");
            String message = jsonObject.getString("message");
            String strImage = jsonObject.getString("image");
            long when = System.currentTimeMillis();
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent notificationIntent = new Intent(context, Start_Activity.class);
            // CLEAR_TOP removes any activities above an existing Start_Activity in the task when
            // the notification is tapped.
            notificationIntent.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
            // PendingIntent, whose contents are replaced by the latest intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            String channelId = getResources().getString(R.string.default_notification_channel_id);
            noti_title = title;
            // Notification channels exist only from API 26. There, the builder's "my_channel_01"
            // id must name a created channel, so it is created here with the current title as its
            // visible name. Creating the same id again updates that name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationHelper.initialize();
                NotificationChannel channel = new NotificationChannel("my_channel_01", noti_title, NotificationManager.IMPORTANCE_HIGH);
                mNotificationManager.createNotificationChannel(channel);
            }
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "my_channel_01")
                    .setSmallIcon(R.drawable.logo)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.logo))
                    .setColor(Color.RED)
                    .setContentTitle(noti_title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setSound(soundUri)
                    .setContentIntent(pendingIntent);
            Notification notification = mBuilder.build();
            // With the fixed id 0, each new notification replaces the one shown before instead of
            // adding another.
            mNotificationManager.notify(0, notification);

        } catch (JSONException e) {
            Log.e(TAG, "Json Exception: " + e.getMessage());
        } catch (Exception e) {
            // Catching every other exception keeps a failure from escaping the messaging callback.
            Log.e(TAG, "Exception: " + e.getMessage());
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "onMessageReceived: ");
        // Messages without a data payload produce no notification.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Notification Message Body: " + remoteMessage.getData().toString());
            try {
                JSONObject jsonObject = new JSONObject(remoteMessage.getData().toString());
                showNotification(getApplicationContext(), jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

    }

}
