package inspirational.morning.wishesmaker.stickers;

import android.view.MotionEvent;

/**
 * The very abstract class that provides a flip action.
 */
public abstract class AbstractFlipEvent implements StickerIconEvent {

    @Override
    public void onActionDown(final StickerView stickerView, final MotionEvent event) {
    }

    @Override
    public void onActionMove(final StickerView stickerView, final MotionEvent event) {
    }

    /**
     * Flips only on release; down and move do nothing, so a drag over the icon flips once.
     */
    @Override
    public void onActionUp(final StickerView stickerView, final MotionEvent event) {
        stickerView.flipCurrentSticker(getFlipDirection());
    }

    /**
     * @return the flip direction
     */
    protected abstract int getFlipDirection();
}
