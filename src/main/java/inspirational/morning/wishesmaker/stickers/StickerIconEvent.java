/*
 * Callback contract for a sticker icon, which receives the owning StickerView and the MotionEvent
 * at each touch phase.
 */
package inspirational.morning.wishesmaker.stickers;

import android.view.MotionEvent;

public interface StickerIconEvent {
    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
