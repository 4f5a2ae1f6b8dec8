package inspirational.morning.wishesmaker.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The name the sample pager's pages use for ZoomableImageView.
 */
public class TouchImageView extends ZoomableImageView {

    /**
     * Only passes the constructor through; all zoom and pan handling is ZoomableImageView's.
     */
    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
