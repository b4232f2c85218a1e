// Stand-in for Crashlytics (the crash-report service's SDK is not served): a kit that reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Fabric;

public class Crashlytics extends Fabric.Kit {
}
