package inspirational.morning.wishesmaker.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The helpers the lists and the share rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void stripExtensionKeepsTheTextBeforeTheLastDotOnly() {
        assertEquals("a.b", Utils.stripExtension("a.b.jpg"));
        assertEquals("", Utils.stripExtension("README"));
        assertEquals("", Utils.stripExtension(null));
    }

    @Test
    public void scaleBitmapFitsTheLongerSideAndKeepsTheShape() {
        Bitmap wide = Utils.scaleBitmap(Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888), 200);
        assertEquals(200, wide.getWidth());
        assertEquals(100, wide.getHeight());
        Bitmap tall = Utils.scaleBitmap(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888), 200);
        assertEquals(100, tall.getWidth());
        assertEquals(200, tall.getHeight());
    }
}
