/* Stand-in for the Unity Ads SDK, an ad service that is not served here: player metadata, kept and sent nowhere. */
package com.unity3d.ads.metadata;

import android.content.Context;

public class PlayerMetaData {

    private String serverId;

    public PlayerMetaData(Context context) {
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void commit() {
    }
}
