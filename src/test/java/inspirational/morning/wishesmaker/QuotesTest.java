/*
 * Checks the quotes screen against the quote file served by ContentServer. A full load lists four
 * numbered rows, and tapping one finishes the screen with RESULT_OK after storing the quote in
 * Utils.quotetxt. The other cases take away the network, remove the file, or serve truncated JSON,
 * and each leaves the list with no adapter.
 */
package inspirational.morning.wishesmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import contentserver.ContentServer;
import inspirational.morning.wishesmaker.utils.Utils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Quotes: the list loads from the quotes file, and a tapped quote goes back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class QuotesTest {

    @BeforeClass
    public static void serve() throws Exception {
        // Started once for the class, before any screen asks for the quote file.
        ContentServer.serve();
    }

    @Before
    public void forgetEarlierQuotes() {
        // Both are static and outlive a test. Emptying them makes the count of four and the
        // returned quote come from this test's own load.
        QuotesActivity.QuotesImgList.clear();
        Utils.quotetxt = "";
    }

    @Test
    public void listShowsTheFilesQuotesAndATapReturnsTheQuote() throws Exception {
        QuotesActivity quotes = Robolectric.buildActivity(QuotesActivity.class).setup().get();
        RecyclerView list = quotes.findViewById(R.id.recycler_quote);
        TestHost.waitUntil(() -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getItemCount());
        // An exact 1080×1920 measure and layout make the list bind rows, so getChildAt(1) is the
        // second quote's row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View second = list.getChildAt(1);
        // Rows are numbered from one, so position 1 shows "2)".
        assertEquals("2)", ((TextView) second.findViewById(R.id.no)).getText().toString());

        second.findViewById(R.id.card_view).performClick();
        // The tapped quote is left in the static Utils.quotetxt for the caller to read.
        assertTrue(quotes.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(quotes).getResultCode());
        assertEquals("Rise up, start fresh, see the bright opportunity in each new day.", Utils.quotetxt);
    }

    @Test
    public void withoutNetworkTheToastShowsAndNothingIsFetched() {
        // A null active network makes the screen take its offline path instead of fetching.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        QuotesActivity quotes = Robolectric.buildActivity(QuotesActivity.class).setup().get();
        // Idling lets the posted toast show before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ((RecyclerView) quotes.findViewById(R.id.recycler_quote)).getAdapter());
    }

    @Test
    public void anUnreachableFileLeavesTheListEmpty() throws Throwable {
        // With null text the file is only moved away, so the request for it fails.
        TestHost.serving("inspirational/socialmediaquotes.txt", null, () -> {
            QuotesActivity quotes = Robolectric.buildActivity(QuotesActivity.class).setup().get();
            // The failed fetch leaves nothing to wait for. The test therefore gives the background
            // request a fixed second, then runs what it posted and checks that the list stays
            // empty and the screen stays open.
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(null, ((RecyclerView) quotes.findViewById(R.id.recycler_quote)).getAdapter());
            assertFalse(quotes.isFinishing());
        });
    }

    @Test
    public void aFileThatIsNotTheQuotesJsonIsReportedAndLeavesTheListEmpty() throws Throwable {
        // Serves JSON cut off inside the first quote, so it cannot be parsed.
        TestHost.serving("inspirational/socialmediaquotes.txt", "{\"data\": [{\"quotes\": \"Good", () -> {
            QuotesActivity quotes = Robolectric.buildActivity(QuotesActivity.class).setup().get();
            TestHost.waitUntil(() -> "Could not load the quotes".equals(ShadowToast.getTextOfLatestToast()));
            // The latest dialog is closed again, so the wait also ends on a parse failure.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(null, ((RecyclerView) quotes.findViewById(R.id.recycler_quote)).getAdapter());
        });
    }
}
