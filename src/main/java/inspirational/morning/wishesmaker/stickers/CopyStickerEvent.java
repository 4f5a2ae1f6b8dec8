/*
 * Sticker icon action that ignores touch down and move, and asks the StickerView to copy its
 * current sticker when the touch is released.
 */
package inspirational.morning.wishesmaker.stickers;

import android.view.MotionEvent;

public class CopyStickerEvent implements StickerIconEvent {

    @Override
    public void onActionDown(final StickerView stickerView, final MotionEvent event) {
    }

    @Override
    public void onActionMove(final StickerView stickerView, final MotionEvent event) {
    }

    @Override
    public void onActionUp(final StickerView stickerView, final MotionEvent event) {
        stickerView.copyCurrentSticker();
    }
}
