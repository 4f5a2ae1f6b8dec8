/*
 * Checks that AdsUtils.showInterstitial calls the given callback exactly once per call. This holds
 * for three calls in a row while online and for one more call while offline.
 */
package inspirational.morning.wishesmaker.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens go on only from the interstitial's callback: it must come once on every path. */
@RunWith(RobolectricTestRunner.class)
public class AdsUtilsTest {

    /**
     * Counts callback runs. JUnit makes a new instance for each test, so the count starts at zero.
     */
    private int finished;

    @Test
    public void everyCallFinishesOnceWhetherTheAdIsSkippedShownOrOffline() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The counter starts at 1, and the test expects it back at 1 after the three calls below,
        // with finished equal to the call number after each one.
        AdsUtils.interstitialTempCounter = 1;
        for (int call = 1; call <= 3; call++) {
            AdsUtils.showInterstitial(activity, () -> finished++);
            assertEquals(call, finished);
        }
        assertEquals(1, AdsUtils.interstitialTempCounter);
        // With no active network the callback must still run once, taking the total to four.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AdsUtils.showInterstitial(activity, () -> finished++);
        assertEquals(4, finished);
    }
}
