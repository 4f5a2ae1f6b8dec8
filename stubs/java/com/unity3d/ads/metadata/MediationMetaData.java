/* Stand-in for the Unity Ads SDK, an ad service that is not served here: mediation metadata, kept and sent nowhere. */
package com.unity3d.ads.metadata;

import android.content.Context;

public class MediationMetaData {

    private int ordinal;

    public MediationMetaData(Context context) {
    }

    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }

    public void commit() {
    }
}
