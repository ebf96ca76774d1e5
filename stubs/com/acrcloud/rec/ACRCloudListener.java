// Stand-in for the ACRCloud recognition SDK (not served here): the result listener. Both are
// called on the main looper.
package com.acrcloud.rec;

public interface ACRCloudListener {
    void onResult(ACRCloudResult result);

    void onVolumeChanged(double volume);
}
