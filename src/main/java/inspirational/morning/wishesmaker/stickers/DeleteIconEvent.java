/*
 * Icon action that ignores touch down and move, and asks the StickerView to remove the current
 * sticker when the touch lifts, so a drag off the icon still deletes.
 */
package inspirational.morning.wishesmaker.stickers;

import android.view.MotionEvent;

/**
 * The delete icon event.
 */
public class DeleteIconEvent implements StickerIconEvent {

    @Override
    public void onActionDown(final StickerView stickerView, final MotionEvent event) {
    }

    @Override
    public void onActionMove(final StickerView stickerView, final MotionEvent event) {
    }

    @Override
    public void onActionUp(final StickerView stickerView, final MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}
