// Stand-in for the ACRCloud recognition SDK (not served here): its engine, here only the log switch.
package com.acrcloud.rec.engine;

import com.acrcloud.rec.ACRCloudLogger;

public class ACRCloudUniversalEngine {
    public static void native_set_log(boolean on) {
        ACRCloudLogger.enabled = on;
    }
}
