// Stand-in for the ACRCloud recognition SDK (not served here): a message listener.
package com.acrcloud.rec;

public interface MessageListener {
    void onMessage(String message);
}
