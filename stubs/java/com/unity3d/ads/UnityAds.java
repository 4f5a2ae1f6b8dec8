/*
 * Stand-in for the Unity Ads SDK, an ad service that is not served here. Initialization and loads
 * report success, a show reports completion at once, and no ad is drawn.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

public class UnityAds {

    private static boolean initialized;

    public enum UnityAdsInitializationError {INTERNAL_ERROR}

    public enum UnityAdsLoadError {NO_FILL}

    public enum UnityAdsShowError {NOT_READY}

    public enum UnityAdsShowCompletionState {COMPLETED}

    /**
     * The game id and test mode are ignored, whereas Unity Ads uses both.
     */
    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        initialized = true;
        listener.onInitializationComplete();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        listener.onUnityAdsAdLoaded(placementId);
    }

    public static void show(Activity activity, String placementId, UnityAdsShowOptions options, IUnityAdsShowListener listener) {
        listener.onUnityAdsShowStart(placementId);
        listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
    }
}
