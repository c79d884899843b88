/* Stand-in for the Hyphenate (Easemob) IM SDK (the served one is native-only): connection state changes. */
package com.hyphenate;

/**
 * Told on login (onConnected) and logout (onDisconnected with an EMError code).
 */
public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
