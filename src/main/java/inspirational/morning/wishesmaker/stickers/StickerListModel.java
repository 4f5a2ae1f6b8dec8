/*
 * Pairs a StickerView with a flag that marks it as a text sticker, and both fields are
 * package-visible.
 */
package inspirational.morning.wishesmaker.stickers;

public class StickerListModel {

    Boolean isTextSticker;
    StickerView Stickers;

    public void setTextSticker(Boolean textSticker) {
        isTextSticker = textSticker;
    }

    public void setStickers(StickerView stickers) {
        this.Stickers = stickers;
    }
}
