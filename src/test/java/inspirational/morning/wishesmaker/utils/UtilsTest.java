/*
 * Checks three Utils helpers, stripExtension, scaleBitmap and trimTransparent, on small inputs
 * with known results.
 */
package inspirational.morning.wishesmaker.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The helpers the lists and the share rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void stripExtensionKeepsTheTextBeforeTheLastDotOnly() {
        assertEquals("a.b", Utils.stripExtension("a.b.jpg"));
        // A name with no dot and a null name both give an empty string.
        assertEquals("", Utils.stripExtension("README"));
        assertEquals("", Utils.stripExtension(null));
    }

    @Test
    public void scaleBitmapFitsTheLongerSideAndKeepsTheShape() {
        // 800 by 400 fitted into 200 scales by a quarter, giving 200 by 100; the tall case is the
        // same turned.
        Bitmap wide = Utils.scaleBitmap(Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888), 200);
        assertEquals(200, wide.getWidth());
        assertEquals(100, wide.getHeight());
        Bitmap tall = Utils.scaleBitmap(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888), 200);
        assertEquals(100, tall.getWidth());
        assertEquals(200, tall.getHeight());
    }

    @Test
    public void trimTransparentKeepsContentThatTouchesTheTopLeftEdges() {
        Bitmap bitmap = Bitmap.createBitmap(10, 8, Bitmap.Config.ARGB_8888);
        // A new bitmap is fully transparent, so only the red block at columns 0 to 4 and rows 0 to
        // 5 is kept: 5 by 6.
        for (int x = 0; x <= 4; x++) {
            for (int y = 0; y <= 5; y++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        Bitmap trimmed = Utils.trimTransparent(bitmap);
        assertEquals(5, trimmed.getWidth());
        assertEquals(6, trimmed.getHeight());
    }
}
