/*
 * Opens the samples grid the way the start screen does. Bundled asset samples must come first and
 * remote ones after them: five in all when the remote list loads, three when it cannot. The test
 * then walks the swipe screen with its arrow buttons and shares the shown picture through a
 * content Uri on temp.png, which the back press deletes again. A share whose temp file cannot be
 * written must start nothing and show a toast.
 */
package inspirational.morning.wishesmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import contentserver.ContentServer;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Samples: the grid of bundled and remote samples, the swipe screen, and sharing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SamplesTest {

    @BeforeClass
    public static void serve() throws Exception {
        ContentServer.serve();
    }

    /**
     * Clicks the start screen's samples entry and builds Sample_Activity from the very intent it
     * started, so the grid gets the same extras as in the app.
     */
    private static Sample_Activity openFromStart() {
        Start_Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();
        start.findViewById(R.id.btn_samples).performClick();
        return Robolectric.buildActivity(Sample_Activity.class, shadowOf(start).getNextStartedActivity()).setup().get();
    }

    @Test
    public void gridListsBundledThenRemoteSamplesAndSwipeScreenSharesTheShownOne() throws Exception {
        Sample_Activity samples = openFromStart();
        // SampleImgList is static and filled in the background. Five is the three bundled samples
        // plus two from the remote list, since the offline case below leaves three.
        TestHost.waitUntil(() -> Sample_Activity.SampleImgList.size() == 5);
        // Index 0 is an asset path and index 3 a remote one, so remote entries are appended after
        // the bundled ones.
        assertEquals("file:///android_asset/stickers/sample/sample_1.png", Sample_Activity.SampleImgList.get(0).getPath());
        assertEquals("https://testapp.example/inspirational/sample/remote_sample_1.png", Sample_Activity.SampleImgList.get(3).getPath());
        RecyclerView grid = samples.findViewById(R.id.recyclerviewSample);
        assertEquals(5, grid.getAdapter().getItemCount());

        // An exact measure and layout make the grid bind cells, so getChildAt(1) exists.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // The second cell, at position 1, opens the swipe screen with that position in its extras.
        grid.getChildAt(1).findViewById(R.id.ImgPersionaliz).performClick();
        Intent swipe = shadowOf(samples).getNextStartedActivity();
        assertEquals(SampleSwipe_Activity.class.getName(), swipe.getComponent().getClassName());
        assertEquals(1, swipe.getIntExtra("position", -1));

        SampleSwipe_Activity pager = Robolectric.buildActivity(SampleSwipe_Activity.class, swipe).setup().get();
        ViewPager viewPager = pager.findViewById(R.id.pager);
        View left = pager.findViewById(R.id.Iv_Left);
        View right = pager.findViewById(R.id.Iv_Right);
        // The pager starts on the passed position. Going left to page 0 hides the left arrow.
        assertEquals(1, viewPager.getCurrentItem());
        left.performClick();
        assertEquals(0, viewPager.getCurrentItem());
        assertEquals(View.GONE, left.getVisibility());
        // Four steps right from page 0 reach page 4, the last of five, where the right arrow hides
        // and the left one shows.
        for (int i = 0; i < 4; i++) {
            right.performClick();
        }
        assertEquals(4, viewPager.getCurrentItem());
        assertEquals(View.GONE, right.getVisibility());
        assertEquals(View.VISIBLE, left.getVisibility());
        // Setting the page directly brings the right arrow back, so arrow visibility follows the
        // current page and not only arrow clicks.
        viewPager.setCurrentItem(2);
        assertEquals(View.VISIBLE, right.getVisibility());

        // Pictures load asynchronously. This waits until every page the pager has created shows
        // one before sharing.
        TestHost.waitUntil(() -> {
            for (int i = 0; i < viewPager.getChildCount(); i++) {
                if (((ImageView) viewPager.getChildAt(i).findViewById(R.id.Iv_p_img)).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });
        pager.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream is a content Uri under the app's provider authority, and the picture
        // behind it is written to temp.png in external storage.
        assertEquals("content", stream.getScheme());
        assertEquals("inspirational.morning.wishesmaker.provider", stream.getAuthority());
        File temp = new File(Environment.getExternalStorageDirectory(), "temp.png");
        assertTrue(temp.exists());
        // The media store is put in place before the back press, so the deletion the back press
        // causes is recorded.
        TestHost.MediaStore media = TestHost.media();
        pager.onBackPressed();
        assertFalse(temp.exists());
        assertEquals(temp.getCanonicalPath(), media.deleted.get(0));
    }

    @Test
    public void aShareWhoseImageCannotBeWrittenSharesNothingAndSaysSo() throws Exception {
        openFromStart();
        TestHost.waitUntil(() -> Sample_Activity.SampleImgList.size() == 5);
        File temp = new File(Environment.getExternalStorageDirectory(), "temp.png");
        // A directory named temp.png takes the file's place, so writing the shared image there
        // fails.
        assertTrue(temp.mkdirs());
        SampleSwipe_Activity pager = Robolectric.buildActivity(SampleSwipe_Activity.class).setup().get();
        ImageView image = ((ViewPager) pager.findViewById(R.id.pager)).getChildAt(0).findViewById(R.id.Iv_p_img);
        TestHost.waitUntil(() -> image.getDrawable() != null);
        pager.findViewById(R.id.btnShare).performClick();
        // No chooser is started, and the failure is reported by toast.
        assertEquals(null, shadowOf(pager).getNextStartedActivity());
        assertEquals("Could not save the image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRemoteListThatCannotBeReadEndsTheWaitWithTheBundledSamples() throws Throwable {
        // Moving the remote sample folder away makes the remote list unreadable.
        TestHost.serving("inspirational/sample", null, () -> {
            openFromStart();
            // The wait ends when the latest dialog closes, and only the three bundled samples
            // remain.
            TestHost.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals(3, Sample_Activity.SampleImgList.size());
        });
    }

    @Test
    public void withoutNetworkOnlyBundledSamplesShowAndTheNoInternetToastAppears() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active network only the bundled samples load, the adapter counts three, and
        // the no_internet string is toasted.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Sample_Activity samples = openFromStart();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, Sample_Activity.SampleImgList.size());
        assertEquals(3, ((RecyclerView) samples.findViewById(R.id.recyclerviewSample)).getAdapter().getItemCount());
        assertEquals(samples.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }
}
