/* Stand-in for the Unity Ads SDK, an ad service that is not served here: mediation metadata, sent nowhere. */
package com.unity3d.ads.metadata;

import android.content.Context;

public class MediationMetaData {

    public MediationMetaData(Context context) {
    }

    public void setOrdinal(int ordinal) {
    }

    public void commit() {
    }
}
