/*
 * Holds an ads-enabled flag plus click and ad-show counters as private state.
 */
package inspirational.morning.wishesmaker.model;

public class AllAdsHandleModel {
    private boolean isAdsEnable;
    private int clickCounter;
    private int adsShowCount;
}
