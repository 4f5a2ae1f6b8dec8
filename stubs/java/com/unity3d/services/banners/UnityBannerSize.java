/* Stand-in for the Unity Ads SDK, an ad service that is not served here: a banner size in dp. */
package com.unity3d.services.banners;

public class UnityBannerSize {
    /**
     * Both values are dropped, whereas Unity's class keeps them and returns them.
     */
    public UnityBannerSize(int width, int height) {
    }
}
