/*
 * Checks that the manifest's launcher intent names Start_Activity and writes a PNG of the start
 * window to target/start.png. It then checks that each of the three entries starts its screen, and
 * that the screen can be built from that intent.
 */
package inspirational.morning.wishesmaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: the manifest's launcher intent opens Start_Activity, whose three entries open
 * the editor, the samples and the saved creations. Also the README's start command: it writes
 * what the launcher shows to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        ContentServer.serve();
    }

    @Test
    public void launcherIntentOpensTheStartScreenWhoseEntriesOpenTheirScreens() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("inspirational.morning.wishesmaker");
        assertEquals(Start_Activity.class.getName(), launch.getComponent().getClassName());
        Activity start = Robolectric.buildActivity(Start_Activity.class, launch).setup().get();

        View screen = start.getWindow().getDecorView();
        // The bitmap takes the size of the laid-out decor view, so it holds what the window shows
        // after setup.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // FileOutputStream does not create missing folders, so target is made first.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument does not change the output.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        assertOpens(start, R.id.btn_create, Editor_Activity.class);
        assertOpens(start, R.id.btn_samples, Sample_Activity.class);
        assertOpens(start, R.id.btn_my_creations, MyCreation_Activity.class);
    }

    /**
     * Clicks one entry and checks the target class of the started intent. It then builds that
     * screen from the intent through setup, so an exception while the screen is created or resumed
     * fails the test.
     */
    private static void assertOpens(Activity start, int button, Class<? extends Activity> screen) {
        start.findViewById(button).performClick();
        Intent opened = shadowOf(start).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        Robolectric.buildActivity(screen, opened).setup();
    }
}
