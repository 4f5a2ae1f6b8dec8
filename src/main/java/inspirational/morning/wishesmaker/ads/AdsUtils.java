/*
 * Wraps the Unity Ads SDK to initialize it, add a bottom banner, and load and show an interstitial
 * ad. Loading and showing share static state: a loaded flag, a call counter and a mediation
 * ordinal. Both first check the network and, when the SDK is not yet initialized, initialize it
 * and then call themselves again. showInterstitial shows an ad only on some calls and, whether or
 * not an ad appears, ends by calling the caller's onFinished. After an ad closes or fails to show,
 * it requests the next one at once.
 */
package inspirational.morning.wishesmaker.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.ads.metadata.MediationMetaData;
import com.unity3d.ads.metadata.PlayerMetaData;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import inspirational.morning.wishesmaker.utils.Utils;

public class AdsUtils {

    public static final String unityAdsID = "YOUR_UNITY_GAME_ID";
    public static final String serverID = "rikshot";
    public static final boolean isAllAdsEnable = true;
    public static int interstitialShowCount = 3;                //an interstitial is shown on every n-th call
    /**
     * Counts calls to showInterstitial; with the defaults, calls 1 and 2 raise it to 3, call 3
     * shows and resets it to 1, so ads fall on calls 3, 6, 9 and so on.
     */
    public static int interstitialTempCounter = 1;
    /**
     * Set true only when a load succeeds, and false after a failed load or after an ad has shown
     * or failed to show.
     */
    static boolean isInterstitialLoaded;
    /**
     * Increases by one on each load request and is sent to the SDK as mediation metadata.
     */
    public static int ordinal = 1;


    //<editor-fold desc="Unity Ads">
    public static void initialize(Context context, InitCallBack initCallBack) {
        // The third argument turns test mode off. The callback gets true on success or the SDK's
        // error message on failure.
        UnityAds.initialize(context, unityAdsID, false, new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
                Log.v("NIO", "Unity Ads initialization complete");
                initCallBack.onSuccess(true);
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                Log.e("NIO", "Unity Ads initialization failed: [" + error + "] " + message);
                initCallBack.onFailed(message);
            }
        });
    }

    public static void loadBanner(Activity context, RelativeLayout container) {
        // Without a network nothing is created or added to the container.
        if (Utils.isNetworkAvailable(context)) {
            BannerView bottomBanner = new BannerView(context, "Banner_Android", new UnityBannerSize(320, 50));
            bottomBanner.setListener(new BannerView.IListener() {

                @Override
                public void onBannerClick(BannerView bannerView) {
                    Log.v("NIO", "onBannerClick: " + bannerView.getPlacementId());
                }

                @Override
                public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
                    Log.e("NIO", "Unity Ads failed to load banner for " + bannerView.getPlacementId() + " with error: [" + errorInfo.errorCode + "] " + errorInfo.errorMessage);
                }

                @Override
                public void onBannerLeftApplication(BannerView bannerView) {
                    Log.v("NIO", "onBannerLeftApplication: " + bannerView.getPlacementId());
                }

                @Override
                public void onBannerLoaded(BannerView bannerView) {

                }

                @Override
                public void onBannerShown(BannerView bannerView) {

                }

            });
            // 14 is the value of RelativeLayout.CENTER_HORIZONTAL, a layout rule, given here as
            // a gravity.
            bottomBanner.setGravity(14);
            // The banner is added right after load is called, before the ad arrives; load errors
            // are only logged.
            bottomBanner.load();
            container.addView(bottomBanner);
        }
    }

    public static void loadInterstitial(Context context) {

        if (Utils.isNetworkAvailable(context)) {
            // Skips the request while an ad is already loaded. A load still in progress does not
            // set the flag, so repeated calls can request again.
            if (isInterstitialLoaded)
                return;

            if (UnityAds.isInitialized()) {
                PlayerMetaData playerMetaData = new PlayerMetaData(context);
                playerMetaData.setServerId(serverID);
                // Player metadata is committed before the load so the server id goes with the
                // request.
                playerMetaData.commit();

                MediationMetaData mediationMetaData = new MediationMetaData(context);
                // Post-increment: the first load sends 1, the next sends 2.
                mediationMetaData.setOrdinal(ordinal++);
                mediationMetaData.commit();

                String placementID = "Interstitial_Android";
                Log.v("NIO", "Loading ad for " + placementID + "...");
                UnityAds.load(placementID, new IUnityAdsLoadListener() {
                    @Override
                    public void onUnityAdsAdLoaded(String s) {
                        Log.v("NIO", "Ad for " + s + " loaded");
                        isInterstitialLoaded = true;
                    }

                    @Override
                    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                        isInterstitialLoaded = false;
                        Log.e("NIO", "Ad for " + placementId + " failed to load: [" + error + "] " + message);
                    }
                });

            } else
                initialize(context, new InitCallBack() {
                    @Override
                    public void onSuccess(boolean isInitializationComplete) {
                        // Runs only after initialization succeeds, so the repeat call reaches the
                        // load branch. A failed initialization does nothing.
                        loadInterstitial(context);
                    }

                    @Override
                    public void onFailed(String error) {

                    }
                });
        }

    }

    /**
     * Every path reports completion through onFinished: no network, failed initialization, a
     * skipped turn, or a missing ad report at once; a shown ad reports from its complete or
     * failure callback.
     */
    public static void showInterstitial(final Activity context, final AdsCallBack adsCallBack) {

        if (Utils.isNetworkAvailable(context)) {
            if (UnityAds.isInitialized()) {
                // Only the call that brings the counter to a multiple of interstitialShowCount may
                // show an ad.
                if (interstitialTempCounter % interstitialShowCount == 0) {
                    // Reset before the loaded check, so a turn without a ready ad still uses up
                    // the cycle.
                    interstitialTempCounter = 1;
                    if (isInterstitialLoaded) {
                        String placementID = "Interstitial_Android";
                        UnityAds.show(context, placementID, new UnityAdsShowOptions(), new IUnityAdsShowListener() {

                            @Override
                            public void onUnityAdsShowStart(String placementId) {
                                Log.v("NIO", "onUnityAdsShowStart: " + placementId);
                            }

                            @Override
                            public void onUnityAdsShowClick(String placementId) {
                                Log.v("NIO", "onUnityAdsShowClick: " + placementId);
                            }

                            @Override
                            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                                // The caller continues first, then the flag clears and a new ad is
                                // requested.
                                adsCallBack.onFinished();
                                Log.e("NIO", "onUnityAdsShowFailure: " + error + " - " + message);
                                isInterstitialLoaded = false;
                                loadInterstitial(context);
                            }

                            @Override
                            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                                Log.v("NIO", "onUnityAdsShowComplete: " + placementId);
                                // Clearing the flag before reloading lets loadInterstitial pass
                                // its early-return check.
                                isInterstitialLoaded = false;
                                adsCallBack.onFinished();
                                loadInterstitial(context);
                            }
                        });

                    } else {
                        // No ad is ready on this turn, so one is requested for a later turn and
                        // the caller continues without waiting.
                        loadInterstitial(context);
                        adsCallBack.onFinished();
                    }
                } else {
                    // A skipped turn only advances the counter.
                    interstitialTempCounter++;
                    adsCallBack.onFinished();
                }
            } else
                initialize(context, new InitCallBack() {
                    @Override
                    public void onSuccess(boolean isInitializationComplete) {
                        // Retries the whole check after initialization, so the counter is read
                        // only once the SDK is ready.
                        showInterstitial(context, adsCallBack);
                    }

                    @Override
                    public void onFailed(String error) {
                        // A failed initialization still lets the caller continue.
                        adsCallBack.onFinished();
                    }
                });
        } else
            adsCallBack.onFinished();
    }

    /**
     * Reports the result of initialize: success with a flag, or failure with the SDK's message.
     */
    public interface InitCallBack {
        void onSuccess(boolean isInitializationComplete);

        void onFailed(String error);
    }
    //</editor-fold>


}
