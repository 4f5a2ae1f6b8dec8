/*
 * Checks StickerView under Robolectric's native graphics, so drawing writes real pixels that the
 * tests can read back. Each test starts from a 400 by 400 view holding two stickers, drives it
 * with synthetic taps and drags, and asserts on the selection, the sticker list, the matrices or
 * the drawn pixels. Icon positions come from the last draw, so a draw must come before any icon
 * tap.
 */
package inspirational.morning.wishesmaker.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import inspirational.morning.wishesmaker.R;
import inspirational.morning.wishesmaker.utils.ColorPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Stickers: StickerView selects, drags, and acts on the selected sticker through its icons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest {

    private StickerView view;

    @Before
    public void twoStickers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new StickerView(activity, null);
        activity.setContentView(view);
        // Every coordinate below assumes this 400 by 400 size; the 100 pixel stickers sit at 150
        // to 250 on each axis.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        view.addSticker(halves(Color.RED, Color.BLUE));
        view.addSticker(halves(Color.GREEN, Color.BLACK));
    }

    // A 100 by 100 sticker: the left half one colour, the right half another, the top row white.
    private static Bitmap halves(int left, int right) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                // Rows 0 to 9 are white, then columns 0 to 49 take the left colour and 50 to 99
                // the right, so a flip shows on either axis.
                bitmap.setPixel(x, y, y < 10 ? Color.WHITE : x < 50 ? left : right);
            }
        }
        return bitmap;
    }

    private void touch(int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    // Taps an icon where the view last drew it.
    private void tapIcon(Class<? extends StickerIconEvent> type) {
        // Drawing refreshes the icons' x and y; a type with no matching icon makes this a silent
        // no-op.
        view.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        for (StickerView.Icon icon : view.icons) {
            if (type.isInstance(icon.event)) {
                tap(icon.x, icon.y);
                return;
            }
        }
    }

    private int drawnAt(int x, int y) {
        Bitmap screen = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        // Clearing keeps the selection frame and icons out of the sampled pixels; the tap
        // afterwards reselects the centre sticker for the next icon tap.
        view.clearSelection();
        view.draw(new Canvas(screen));
        tap(200, 200);
        return screen.getPixel(x, y);
    }

    @Test
    public void tapSelectsDragMovesAndIconsDeleteCopyFlipAndTint() {
        StickerView.Sticker second = view.stickers.get(1);
        // (20, 20) misses both stickers; at (200, 200) both overlap and the last added one is
        // picked.
        tap(20, 20);
        assertNull(view.current);
        tap(200, 200);
        assertSame(second, view.current);

        touch(MotionEvent.ACTION_DOWN, 200, 200);
        touch(MotionEvent.ACTION_MOVE, 230, 240);
        touch(MotionEvent.ACTION_UP, 230, 240);
        float[] corner = {0, 0};
        // The bitmap's top-left corner moves from (150, 150) by the drag's (30, 40) to (180, 190).
        second.matrix.mapPoints(corner);
        assertEquals(180f, corner[0], 0.01f);
        assertEquals(190f, corner[1], 0.01f);
        // Dragging back restores the original place for the pixel checks.
        touch(MotionEvent.ACTION_DOWN, 230, 240);
        touch(MotionEvent.ACTION_MOVE, 200, 200);
        touch(MotionEvent.ACTION_UP, 200, 200);

        // Screen (160, 200) is bitmap pixel (10, 50), in the left half; a horizontal flip brings
        // the right half's black there, and a vertical flip moves the white band from screen 155
        // to 245.
        assertEquals(Color.GREEN, drawnAt(160, 200));
        tapIcon(FlipHorizontallyEvent.class);
        assertEquals(Color.BLACK, drawnAt(160, 200));
        assertEquals(Color.WHITE, drawnAt(200, 155));
        tapIcon(FlipVerticallyEvent.class);
        assertEquals(Color.WHITE, drawnAt(200, 245));
        assertEquals(Color.BLACK, drawnAt(160, 200));
        // Flipping both ways undoes the two single flips.
        tapIcon(FlipBothDirectionsEvent.class);
        assertEquals(Color.WHITE, drawnAt(200, 155));
        assertEquals(Color.GREEN, drawnAt(160, 200));

        tapIcon(ColorpickerEvent.class);
        // Idling lets the palette list lay out; it is found as the grandparent of the first
        // swatch, and its fifth child is clicked.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView palette = (RecyclerView) dialog.findViewById(R.id.img_color).getParent().getParent();
        palette.getChildAt(4).findViewById(R.id.img_color).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One pixel from each half shows that the tint replaces both colours.
        assertEquals((int) ColorPicker.getColors().get(4), second.bitmap.getPixel(20, 50));
        assertEquals((int) ColorPicker.getColors().get(4), second.bitmap.getPixel(80, 50));

        tapIcon(CopyStickerEvent.class);
        assertEquals(3, view.stickers.size());
        assertNotSame(second, view.current);
        assertSame(second.bitmap, view.current.bitmap);

        // The deleted copy leaves no selection, so the centre sticker is tapped again before the
        // next delete.
        tapIcon(DeleteIconEvent.class);
        assertEquals(2, view.stickers.size());
        assertNull(view.current);
        tap(200, 200);
        tapIcon(DeleteIconEvent.class);
        assertEquals(1, view.stickers.size());
        assertEquals(0f, view.stickers.get(0).matrix.mapRadius(0), 0);
    }

    @Test
    public void withNothingSelectedAnIconTapDoesNothing() {
        view.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        float[] deleteAt = {view.icons.get(0).x, view.icons.get(0).y};
        // (390, 390) is clear of both stickers, so nothing is selected when the first icon's place
        // is tapped.
        tap(390, 390);
        assertNull(view.current);
        tap(deleteAt[0], deleteAt[1]);
        assertEquals(2, view.stickers.size());
    }

    @Test
    public void boundsOfMappedCornersAreSortedAndRoundedToATenth() {
        RectF bounds = new RectF();
        // Four corners as x, y pairs; each axis's minimum and maximum are rounded to a tenth, so
        // 10.26 gives 10.3 and 120.04 gives 120.
        StickerUtils.calculateBounds(bounds, new float[]{120.04f, 80f, 20f, 80f, 120.04f, 10.26f, 20f, 10.26f});
        assertEquals(new RectF(20f, 10.3f, 120f, 80f), bounds);
    }
}
