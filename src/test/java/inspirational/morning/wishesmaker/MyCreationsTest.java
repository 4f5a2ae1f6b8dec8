/*
 * Drives the saved-pictures screen on a 1080×1920 px screen, which is 360×640 dp at xxhdpi, three
 * pixels per dp. The test writes files into the Pictures/Wishes Maker folder and checks which of
 * them the grid lists. It then deletes through a cell's dialog, shares, and deletes again from the
 * viewer. Finally it reloads and opens Create. The ActivityTasks shadow in the config records the
 * viewer intent, which getNextStartedActivity does not return, and TestHost.media() records each
 * path the app deletes from the media store.
 */
package inspirational.morning.wishesmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** My creations: the saved pictures grid of a 360dp phone, its delete and share, the viewer, and Create. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = TestHost.ActivityTasks.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class MyCreationsTest {

    /**
     * The test only needs the file to exist under the given name, so its content is a single byte
     * rather than image data.
     */
    private static File picture(File folder, String name) throws Exception {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1});
        }
        return file;
    }

    private static GridView grid(MyCreation_Activity creations) throws Exception {
        GridView grid = creations.findViewById(R.id.lvImageList);
        // The adapter is set only after asynchronous loading, so the test waits for it. An exact
        // 1080×1920 measure and layout then create the child cells that getChildAt returns.
        TestHost.waitUntil(() -> grid.getAdapter() != null);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    /**
     * Opens the cell's button5 dialog and presses the given DialogInterface button in it.
     */
    private static void answer(View cell, int button) {
        cell.findViewById(R.id.button5).performClick();
        press(button);
    }

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling runs what the click posted to the main thread, so the counts asserted next see
        // its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gridListsThePngsDeletesSharesAndReloadsAfterTheViewerDeletes() throws Exception {
        TestHost.MediaStore media = TestHost.media();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Wishes Maker");
        folder.mkdirs();
        File first = picture(folder, "a_first.png");
        File second = picture(folder, "b_second.png");
        // The .jpg sits beside the two .png files, so the expected count of 2 shows that only .png
        // files are listed.
        picture(folder, "c_photo.jpg");

        MyCreation_Activity creations = Robolectric.buildActivity(MyCreation_Activity.class).setup().get();
        GridView grid = grid(creations);
        assertEquals(2, grid.getAdapter().getCount());
        // b_second.png is expected at index 0, ahead of a_first.png.
        assertEquals(second.getPath(), grid.getAdapter().getItem(0));
        // The share label must fit on one line in a cell of a 360 dp wide screen.
        assertEquals(1, ((Button) grid.getChildAt(0).findViewById(R.id.btn_share)).getLineCount());

        // NEGATIVE keeps the file and the count of 2. POSITIVE then deletes the file, removes its
        // media-store row by canonical path and leaves one cell.
        answer(grid.getChildAt(0), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(second.exists());
        assertEquals(2, grid.getAdapter().getCount());
        answer(grid.getChildAt(0), DialogInterface.BUTTON_POSITIVE);
        assertFalse(second.exists());
        assertEquals(second.getCanonicalPath(), media.deleted.get(0));
        assertEquals(1, grid.getAdapter().getCount());

        grid.getChildAt(0).findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(creations).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(first), share.getParcelableExtra(Intent.EXTRA_STREAM));

        grid.getChildAt(0).findViewById(R.id.imageView1).performClick();
        // This click reaches the system task manager rather than the shadow's started list, so the
        // intent is read from ActivityTasks.started, where it is the last entry.
        Intent view = TestHost.ActivityTasks.started.get(TestHost.ActivityTasks.started.size() - 1);
        assertEquals(first.getPath(), view.getStringExtra("imgPath"));
        assertTrue(view.getBooleanExtra("isfromcreation", false));
        ViewImage_Activity viewer = Robolectric.buildActivity(ViewImage_Activity.class, view).setup().get();
        // Confirming delete in the viewer removes the file, and the viewer finishes with
        // RESULT_OK.
        viewer.findViewById(R.id.btnDelete).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(first.exists());
        assertTrue(viewer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());

        // Hands the viewer's result back under request code 200. With no .png left, the reload
        // shows TempLinear and hides the grid.
        shadowOf(creations).callOnActivityResult(200, Activity.RESULT_OK, null);
        TestHost.waitUntil(() -> creations.findViewById(R.id.TempLinear).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, grid.getVisibility());

        // The Create entry starts the editor.
        creations.findViewById(R.id.CreatePostRL).performClick();
        assertEquals(Editor_Activity.class.getName(), shadowOf(creations).getNextStartedActivity().getComponent().getClassName());
    }
}
