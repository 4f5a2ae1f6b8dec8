package inspirational.morning.wishesmaker.stickers;

/**
 * The flip action in the vertical direction.
 */
public class FlipVerticallyEvent extends AbstractFlipEvent {

    /**
     * Passed unchanged to StickerView.flipCurrentSticker on release.
     */
    @Override
    protected int getFlipDirection() {
        return 2;
    }
}
