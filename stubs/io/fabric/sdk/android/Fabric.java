// Stand-in for Fabric's Fabric (the crash-report service's SDK is not served): starting it does nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static class Kit {
    }

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
