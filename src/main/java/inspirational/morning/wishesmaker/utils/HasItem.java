package inspirational.morning.wishesmaker.utils;

/**
 * One entry of Sample_Activity's older grid: an image path and whether it can be opened.
 */
public class HasItem {

    /**
     * These are plain public fields with no checks, and path may be null.
     */
    public String path;
    public boolean isAvailable;
}
