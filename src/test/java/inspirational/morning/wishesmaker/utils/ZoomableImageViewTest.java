/*
 * Checks ZoomableImageView's touch handling by feeding hand-built multi-pointer events straight to
 * onTouchEvent and reading back the image matrix. A one-finger drag must translate the image by
 * exactly the finger's offset and leave the scale as it was after layout. A two-finger spread must
 * then raise that scale well past it.
 */
package inspirational.morning.wishesmaker.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The viewers' image: a drag pans it and a pinch zooms it. */
@RunWith(RobolectricTestRunner.class)
public class ZoomableImageViewTest {

    private long time = 1000;

    private MotionEvent event(int action, float... xy) {
        // Each x, y pair in the arguments becomes one pointer whose id is its index.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Each event is 20 ms later than the last, and all share one down time.
        time += 20;
        return MotionEvent.obtain(1000, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static float[] values(ZoomableImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values;
    }

    @Test
    public void aDragPansAndAPinchZooms() {
        ZoomableImageView view = new ZoomableImageView(Robolectric.buildActivity(Activity.class).setup().get(), null);
        view.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        // The scale in the matrix after layout: the drag must keep it and the pinch must exceed
        // it.
        float fitted = values(view)[Matrix.MSCALE_X];

        view.onTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100));
        view.onTouchEvent(event(MotionEvent.ACTION_MOVE, 130, 150));
        view.onTouchEvent(event(MotionEvent.ACTION_UP, 130, 150));
        assertEquals(30f, values(view)[Matrix.MTRANS_X], 0.01f);
        assertEquals(50f, values(view)[Matrix.MTRANS_Y], 0.01f);
        assertEquals(fitted, values(view)[Matrix.MSCALE_X], 0.001f);

        view.onTouchEvent(event(MotionEvent.ACTION_DOWN, 150, 200));
        // The second finger goes down as pointer index 1, encoded in the action's index bits.
        view.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 200, 250, 200));
        for (int step = 1; step <= 5; step++) {
            // The fingers start 100 apart and each step moves both 20 outward. They end at 50 and
            // 350, 300 apart and three times the span, yet the check asks only for more than 1.5
            // times the scale.
            view.onTouchEvent(event(MotionEvent.ACTION_MOVE, 150 - 20 * step, 200, 250 + 20 * step, 200));
        }
        assertTrue(values(view)[Matrix.MSCALE_X] > 1.5f * fitted);
    }
}
