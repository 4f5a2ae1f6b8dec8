package inspirational.morning.wishesmaker.stickers;

/**
 * The flip action in both horizontal and vertical directions.
 */
public class FlipBothDirectionsEvent extends AbstractFlipEvent {
    /**
     * Passed unchanged to StickerView.flipCurrentSticker on release.
     */
    @Override
    protected int getFlipDirection() {
        return 3;
    }
}
