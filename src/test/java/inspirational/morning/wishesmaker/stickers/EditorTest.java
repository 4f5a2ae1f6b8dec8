/*
 * Builds a picture in the editor the way a user would, starting from the start screen. It picks
 * the second background, adds both stickers, adds one text and cancels another, and takes a quote
 * from the quotes screen. It then drags and double-taps the first text to retype it, and saves.
 * The saved file must land in Pictures/Wishes Maker, have black text pixels across its middle row,
 * and be the first entry My Creations lists. The editor and its sticker view are kept in fields so
 * the touch and answer helpers can reach them.
 */
package inspirational.morning.wishesmaker.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import contentserver.ContentServer;
import inspirational.morning.wishesmaker.EditText_Activity;
import inspirational.morning.wishesmaker.Editor_Activity;
import inspirational.morning.wishesmaker.MyCreation_Activity;
import inspirational.morning.wishesmaker.QuotesActivity;
import inspirational.morning.wishesmaker.R;
import inspirational.morning.wishesmaker.Start_Activity;
import inspirational.morning.wishesmaker.TestHost;
import inspirational.morning.wishesmaker.ViewImage_Activity;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Editor: a picture composed of a background, stickers, texts and a quote, saved and listed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    private Editor_Activity editor;
    private StickerView stickers;

    @BeforeClass
    public static void serve() throws Exception {
        ContentServer.serve();
    }

    /**
     * An exact 1080×300 measure and layout make the list bind its rows, so getChildAt finds them.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        return list;
    }

    private void touch(int action, float x, float y) {
        // Each event goes straight to the sticker view, in that view's own coordinates.
        stickers.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /**
     * A down and an up at one point, with no move between them.
     */
    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    // Types the text in the text screen the editor started, and hands its result back.
    private void answer(int resultCode, String text) {
        // EditText_Activity.edit is a static field, so the text is typed into it after the screen
        // is built.
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(EditText_Activity.class.getName(), intent.getComponent().getClassName());
        Activity started = Robolectric.buildActivity(EditText_Activity.class, intent).setup().get();
        EditText_Activity.edit.setText(text);
        started.findViewById(resultCode == Activity.RESULT_OK ? R.id.correctbtn : R.id.cancelbtn).performClick();
        // The result goes back with the intent the editor started, so the editor can match its
        // request. Data is null, so the text the editor shows next cannot come from result extras.
        shadowOf(editor).receiveResult(intent, shadowOf(started).getResultCode(), null);
    }

    @Test
    public void composeASavedPictureThatMyCreationsLists() throws Exception {
        Start_Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();
        start.findViewById(R.id.btn_create).performClick();
        editor = Robolectric.buildActivity(Editor_Activity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        stickers = editor.findViewById(R.id.sticker_view);
        RecyclerView backgrounds = editor.findViewById(R.id.background_list);
        RecyclerView stickerList = editor.findViewById(R.id.sticker_list);
        // Both lists are filled asynchronously.
        TestHost.waitUntil(() -> backgrounds.getAdapter() != null && stickerList.getAdapter() != null);
        assertEquals(2, backgrounds.getAdapter().getItemCount());
        assertEquals(2, stickerList.getAdapter().getItemCount());

        laidOut(backgrounds).getChildAt(1).findViewById(R.id.imgpersionaliz).performClick();
        ImageView background = editor.findViewById(R.id.editor_background);
        TestHost.waitUntil(() -> background.getDrawable() != null);
        laidOut(stickerList).getChildAt(0).findViewById(R.id.img_sticker).performClick();
        // Each sticker is added asynchronously, so the test waits for each one.
        TestHost.waitUntil(() -> stickers.stickers.size() == 1);
        stickerList.getChildAt(1).findViewById(R.id.img_sticker).performClick();
        TestHost.waitUntil(() -> stickers.stickers.size() == 2);

        editor.findViewById(R.id.btn_text).performClick();
        answer(Activity.RESULT_OK, "Happy Birthday");
        assertEquals("Happy Birthday", stickers.getCurrentText());
        editor.findViewById(R.id.btn_text).performClick();
        // A cancelled text adds nothing. The count stays at three: the two picture stickers and
        // Happy Birthday.
        answer(Activity.RESULT_CANCELED, "Happy Holidays");
        assertEquals(3, stickers.stickers.size());

        // QuotesImgList is static, and clearing it makes the quotes screen load the served file
        // again.
        QuotesActivity.QuotesImgList.clear();
        editor.findViewById(R.id.btn_quotes).performClick();
        Intent forQuote = shadowOf(editor).getNextStartedActivity();
        QuotesActivity quotes = Robolectric.buildActivity(QuotesActivity.class, forQuote).setup().get();
        RecyclerView quoteList = quotes.findViewById(R.id.recycler_quote);
        TestHost.waitUntil(() -> quoteList.getAdapter() != null);
        laidOut(quoteList).getChildAt(0).findViewById(R.id.card_view).performClick();
        // Delivering the quotes screen's result adds the first quote as a fourth sticker and makes
        // it the current text.
        shadowOf(editor).receiveResult(forQuote, shadowOf(quotes).getResultCode(), null);
        assertEquals(4, stickers.stickers.size());
        assertEquals("Every morning is a fresh beginning.", stickers.getCurrentText());

        // Index 2 is the Happy Birthday text, after the two picture stickers. Mapping its bitmap
        // centre through its matrix gives that point in view coordinates.
        StickerView.Sticker text = stickers.stickers.get(2);
        float[] middle = {text.bitmap.getWidth() / 2f, text.bitmap.getHeight() / 2f};
        text.matrix.mapPoints(middle);
        // Drags from that point 150 px down, then double-taps the first point. The editor then
        // starts the text screen with Msg holding the sticker's current text.
        touch(MotionEvent.ACTION_DOWN, middle[0], middle[1]);
        touch(MotionEvent.ACTION_MOVE, middle[0], middle[1] + 150);
        touch(MotionEvent.ACTION_UP, middle[0], middle[1] + 150);
        tap(middle[0], middle[1]);
        tap(middle[0], middle[1]);
        // peek leaves the intent in place for answer() to take.
        Intent again = shadowOf(editor).peekNextStartedActivity();
        assertEquals("Happy Birthday", again.getStringExtra("Msg"));
        answer(Activity.RESULT_OK, "Happy Anniversary");
        assertEquals("Happy Anniversary", text.text);

        // Saving starts the viewer with the saved file's path in imgPath.
        editor.findViewById(R.id.btn_save).performClick();
        Intent viewer = shadowOf(editor).getNextStartedActivity();
        assertEquals(ViewImage_Activity.class.getName(), viewer.getComponent().getClassName());
        File saved = new File(viewer.getStringExtra("imgPath"));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Wishes Maker"), saved.getParentFile());
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        boolean textDrawn = false;
        // Scans the middle row for a pure black pixel, the sign that text was drawn into the saved
        // bitmap.
        for (int x = 0; x < picture.getWidth(); x++) {
            textDrawn |= picture.getPixel(x, picture.getHeight() / 2) == Color.BLACK;
        }
        assertTrue(textDrawn);

        // A fresh My Creations screen must list the new file first.
        MyCreation_Activity creations = Robolectric.buildActivity(MyCreation_Activity.class).setup().get();
        GridView grid = creations.findViewById(R.id.lvImageList);
        TestHost.waitUntil(() -> grid.getAdapter() != null);
        assertEquals(saved.getPath(), grid.getAdapter().getItem(0));
        assertTrue(saved.getName().endsWith(".png"));
    }
}
