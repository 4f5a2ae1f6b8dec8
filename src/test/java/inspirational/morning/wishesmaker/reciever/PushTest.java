/*
 * Drives the two Firebase services directly. A new token must show up as its own line in the web
 * service's tokens.txt. A data message must become one notification on my_channel_01 whose tap
 * opens Start_Activity. Messages with no data, or with data lacking a message field, post nothing.
 */
package inspirational.morning.wishesmaker.reciever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import contentserver.ContentServer;
import inspirational.morning.wishesmaker.Start_Activity;
import inspirational.morning.wishesmaker.TestHost;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages, driven as Firebase would drive the two services. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @BeforeClass
    public static void serve() throws Exception {
        ContentServer.serve();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * setupService creates the service as the system would, then the data map is delivered wrapped
     * in a RemoteMessage.
     */
    private static void receive(Map<String, String> data) {
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
    }

    @Test
    public void aNewTokenIsRecordedByTheWebService() throws Exception {
        File tokens = new File("stubs/content/webservice/tokens.txt");
        // nanoTime makes the token unique, so a line left in the file by an earlier run cannot
        // satisfy the wait.
        String token = "token-" + System.nanoTime();
        Robolectric.setupService(FirebaseIDService.class).onNewToken(token);
        // The token is recorded in the background. The wait polls the file until it contains the
        // token followed by a newline.
        TestHost.waitUntil(() -> tokens.exists() && readQuietly(tokens).contains(token + "\n"));
    }

    /**
     * Returns an empty string when the file cannot be read, so a poll that runs before the file
     * exists does not throw and the wait goes on.
     */
    private static String readQuietly(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()));
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void aMessageBecomesANotificationThatOpensTheStart() {
        Map<String, String> data = new HashMap<>();
        // The payload is a JSON string under the data key carrying a title, a message and an empty
        // image.
        data.put("data", "{\"title\":\"Hi\",\"message\":\"Good morning\",\"image\":\"\"}");
        receive(data);
        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("my_channel_01", notification.getChannelId());
        assertEquals("Hi", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Good morning", notification.extras.getString(Notification.EXTRA_TEXT));
        // The notification's content intent wraps an intent for Start_Activity.
        assertEquals(Start_Activity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void anEmptyOrIncompleteMessagePostsNothing() {
        receive(Collections.emptyMap());
        // This payload has a title but no message field.
        receive(Collections.singletonMap("data", "{\"title\":\"Hi\",\"image\":\"\"}"));
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }
}
