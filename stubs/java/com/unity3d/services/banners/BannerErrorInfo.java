/* Stand-in for the Unity Ads SDK, an ad service that is not served here: a banner error. */
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public String errorCode;
    public String errorMessage;
}
