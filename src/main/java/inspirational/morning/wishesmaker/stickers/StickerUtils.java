package inspirational.morning.wishesmaker.stickers;

import android.graphics.RectF;

class StickerUtils {
    private static final String TAG = "StickerView";

    /**
     * Calculate the minimum rect thru a set of points and save the result to outRect.
     *
     * @param outRect        saving the result
     * @param mappedBoundPoints a set of points
     */
    public static void calculateBounds(final RectF outRect, final float[] mappedBoundPoints) {
        // Start inverted at the infinities so the first point sets all four edges. With an empty
        // array, sort leaves the rect infinite.
        outRect.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);

        // Points are x,y pairs; a trailing unpaired value is skipped.
        for (int i = 1; i < mappedBoundPoints.length; i = i + 2) {
            // Rounds to one decimal place, e.g. 12.34f becomes 12.3f.
            final float x = Math.round(mappedBoundPoints[i - 1] * 10f) / 10f;
            final float y = Math.round(mappedBoundPoints[i] * 10f) / 10f;
            outRect.left = (x < outRect.left) ? x : outRect.left;
            outRect.top = (y < outRect.top) ? y : outRect.top;
            outRect.right = (x > outRect.right) ? x : outRect.right;
            outRect.bottom = (y > outRect.bottom) ? y : outRect.bottom;
        }

        // sort them
        outRect.sort();
    }
}
