/* Stand-in for the Unity Ads SDK, an ad service that is not served here: show options, none set. */
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
