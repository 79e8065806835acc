// Stand-in for the RTM SDK's client listener: connection state (3 connected, 4 reconnecting,
// 5 logged in elsewhere), peer messages, token and peer-status events.
package org.ar.rtm;

import java.util.Map;

public interface RtmClientListener {
    void onConnectionStateChanged(int state, int reason);

    void onMessageReceived(RtmMessage message, String peerId);

    void onTokenExpired();

    void onTokenWillExpire();

    void onPeersOnlineStatusChanged(Map<String, Integer> peersStatus);
}
