// Stand-in for the RTM service itself, in-process: it keeps the logged-in clients (by user id) and the
// joined channels, and carries peer and channel messages between them. Everything it delivers runs on
// the main looper. A server (the backend stand-in) sends peer messages through sendMessageToPeer; a test
// drives a user's connection state through setConnectionState.
package org.ar.rtm;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtmHub {
    static final int ERR_NOT_LOGGED_IN = 1;
    static final int ERR_INVALID_ARGUMENT = 2;
    static final int ERR_PEER_OFFLINE = 3;
    static final int ERR_NOT_JOINED = 4;
    static final int ERR_ALREADY = 5;
    static final int ERR_NOT_CONNECTED = 6;

    static final Object LOCK = new Object();
    /** Logged-in clients by user id. */
    static final Map<String, RtmClient> CLIENTS = new HashMap<>();
    /** Joined channel objects by channel id, in join order. */
    static final Map<String, List<RtmChannel>> CHANNELS = new HashMap<>();
    private static Handler mainHandler;

    /** Runs r on the main looper. */
    static void post(Runnable r) {
        Handler handler;
        synchronized (LOCK) {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
            handler = mainHandler;
        }
        handler.post(r);
    }

    static <T> void succeed(final ResultCallback<T> callback, final T result) {
        if (callback == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    static void fail(final ResultCallback<?> callback, int code, String description) {
        if (callback == null) return;
        final ErrorInfo error = new ErrorInfo(code, description);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error);
            }
        });
    }

    /**
     * Sends a peer message as fromUserId to the client logged in as peerId (its
     * RtmClientListener.onMessageReceived(message, fromUserId)). Returns whether such a client exists.
     */
    public static boolean sendMessageToPeer(String fromUserId, String peerId, String text) {
        RtmClient target;
        synchronized (LOCK) {
            target = CLIENTS.get(peerId);
        }
        if (target == null) return false;
        target.deliverPeerMessage(new RtmMessage(text), fromUserId);
        return true;
    }

    /**
     * Reports a connection state (3 connected, 4 reconnecting, 5 logged in elsewhere, ...) with a reason
     * to the client logged in as userId. Returns whether such a client exists.
     */
    public static boolean setConnectionState(String userId, int state, int reason) {
        RtmClient target;
        synchronized (LOCK) {
            target = CLIENTS.get(userId);
        }
        if (target == null) return false;
        target.changeConnectionState(state, reason);
        return true;
    }

    public static boolean isLoggedIn(String userId) {
        synchronized (LOCK) {
            return CLIENTS.containsKey(userId);
        }
    }

    /** The user ids joined to a channel, in join order. */
    public static List<String> getChannelMembers(String channelId) {
        List<String> ids = new ArrayList<>();
        synchronized (LOCK) {
            List<RtmChannel> joined = CHANNELS.get(channelId);
            if (joined != null) {
                for (RtmChannel channel : joined) ids.add(channel.getUserId());
            }
        }
        return ids;
    }
}
