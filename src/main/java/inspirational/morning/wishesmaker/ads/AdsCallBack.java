package inspirational.morning.wishesmaker.ads;

/**
 * Called once an ad step ends, whether it was shown, skipped or failed, so the caller can
 * continue.
 */
public interface AdsCallBack {

    //CallBack Method to notify ad finished
    void onFinished();
}
