// Stand-in for the ACRCloud recognition SDK (not served here): its engine, here only the log switch.
package com.acrcloud.rec.engine;

public class ACRCloudUniversalEngine {
    public static void native_set_log(boolean on) {
        e.b.a.m.c_2.a = on;
    }
}
