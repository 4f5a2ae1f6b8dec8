package inspirational.morning.wishesmaker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityTaskManager;
import android.app.IActivityTaskManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.function.ThrowingRunnable;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityTaskManager;

/** What the device would do around the app under test. */
public class TestHost {

    /** Runs the main looper until background work has posted what the condition waits for. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 50 ms, about 10 s. Each round drains the main looper so posted
        // results land; the sleep lets background threads move on.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Checked again after the loop, so a condition met in the last round still passes.
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    /**
     * Runs the body while the stand-in server serves the given text in place of one of its files or
     * folders (nothing when the text is null), then puts the original back.
     */
    public static void serving(String path, String text, ThrowingRunnable body) throws Throwable {
        // Relative to the working directory. The original is parked in target/ under its own name,
        // so two paths sharing a name cannot be swapped at once.
        File served = new File("stubs/content/" + path);
        File away = new File("target/" + served.getName());
        // A failed move stops the test here, before the body can run against the original.
        assertTrue(served.renameTo(away));
        try {
            if (text != null) {
                Files.write(served.toPath(), text.getBytes(StandardCharsets.UTF_8));
            }
            body.run();
        } finally {
            // Removes the written text, if any, so the original can move back.
            served.delete();
            assertTrue(away.renameTo(served));
        }
    }

    /**
     * Puts a media store in place whose delete removes every row asked for; it keeps the paths
     * deleted. Robolectric's own refuses a delete that matches no row, which a device's does not.
     */
    public static MediaStore media() {
        // "media" is the MediaStore authority, so the app's deletes reach this provider and not
        // Robolectric's.
        return Robolectric.setupContentProvider(MediaStore.class, "media");
    }

    /**
     * Keeps the intents that Activity.startActivityIfNeeded hands to the system, which
     * Robolectric's own stand-in drops.
     */
    @Implements(value = ActivityTaskManager.class, isInAndroidSdk = false)
    public static class ActivityTasks extends ShadowActivityTaskManager {
        /**
         * Static and never cleared: it grows across tests, so read the last entry, not a count.
         */
        public static final List<Intent> started = new ArrayList<>();

        @Implementation
        protected static IActivityTaskManager getService() {
            // Every call is forwarded to Robolectric's service. Only the Intent arguments of
            // startActivity are copied aside.
            IActivityTaskManager robolectrics = ShadowActivityTaskManager.getService();
            return (IActivityTaskManager) Proxy.newProxyInstance(IActivityTaskManager.class.getClassLoader(),
                    new Class<?>[]{IActivityTaskManager.class}, (proxy, method, args) -> {
                        for (int i = 0; method.getName().equals("startActivity") && i < args.length; i++) {
                            if (args[i] instanceof Intent) {
                                started.add((Intent) args[i]);
                            }
                        }
                        return method.invoke(robolectrics, args);
                    });
        }
    }

    public static class MediaStore extends ContentProvider {
        public final List<String> deleted = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // The first selection argument is taken as the path; null selectionArgs would throw.
            // It reports one row whether or not anything matched.
            deleted.add(selectionArgs[0]);
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Nothing here is ever queried, inserted or updated.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
