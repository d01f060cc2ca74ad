// Stand-in for the Huawei push SDK's instance id (com.huawei.hms.aaid), which no registry serves.
package com.huawei.hms.aaid;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Issues push tokens. No push server runs here: the stand-in computes the token itself.
 */
public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context.getApplicationContext());
    }

    /**
     * Returns to the caller the token for this app id and scope, computed from them and the
     * package.
     */
    public String getToken(String appId, String scope) {
        return UUID.nameUUIDFromBytes((context.getPackageName() + ":" + appId + ":" + scope)
                .getBytes(StandardCharsets.UTF_8)).toString();
    }
}
