package inspirational.morning.wishesmaker.stickers;

/**
 * The flip action in the horizontal direction.
 */
public class FlipHorizontallyEvent extends AbstractFlipEvent {

    /**
     * Passed unchanged to StickerView.flipCurrentSticker on release.
     */
    @Override
    protected int getFlipDirection() {
        return 1;
    }
}
