// Stand-in for the RTM SDK's client, in-process (see RtmHub): login with a non-empty token connects
// (state 3); peer messages reach the client logged in as that user; channels are created here.
// Callbacks run on the main looper.
package org.ar.rtm;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A logged-in client is registered in RtmHub.CLIENTS under its user id, which is how
 * sendMessageToPeer finds its target. logout and release undo this and make each channel created
 * here leave silently. The peer lookup runs under RtmHub.LOCK, but the delivery and the answer
 * come after the lock is let go. Connection state moves only between 1 and 3: logout posts state 1
 * with reason 2, while release posts nothing. setParameters and renewToken only store their value
 * and return 0.
 */
public class RtmClient {
    private static final int STATE_DISCONNECTED = 1;
    private static final int STATE_CONNECTED = 3;
    private static final int REASON_LOGIN_SUCCESS = 1;
    private static final int REASON_LOGOUT = 2;

    private final Context context;
    private final String appId;
    private final RtmClientListener listener;
    private String parameters;
    private String token;
    private String userId;
    private volatile boolean loggedIn;
    private volatile boolean released;
    private volatile int connectionState = STATE_DISCONNECTED;
    private final List<RtmChannel> channels = new ArrayList<>();

    private RtmClient(Context context, String appId, RtmClientListener listener) {
        this.context = context;
        this.appId = appId;
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) {
        return new RtmClient(context, appId, listener);
    }

    public int setParameters(String parameters) {
        this.parameters = parameters;
        return 0;
    }

    public void login(String token, String userId, ResultCallback<Void> callback) {
        if (token == null || token.isEmpty() || userId == null || userId.isEmpty()) {
            RtmHub.fail(callback, RtmHub.ERR_INVALID_ARGUMENT, "empty token or user id");
            return;
        }
        synchronized (RtmHub.LOCK) {
            if (released || loggedIn) {
                RtmHub.fail(callback, RtmHub.ERR_ALREADY, released ? "client released" : "already logged in");
                return;
            }
            this.token = token;
            this.userId = userId;
            loggedIn = true;
            RtmHub.CLIENTS.put(userId, this);
            // Connected is reported before the login answer, as a connection comes up before it.
            changeConnectionState(STATE_CONNECTED, REASON_LOGIN_SUCCESS);
            RtmHub.succeed(callback, null);
        }
    }

    public void logout(ResultCallback<Void> callback) {
        synchronized (RtmHub.LOCK) {
            if (!loggedIn) {
                RtmHub.fail(callback, RtmHub.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            leaveAll();
            changeConnectionState(STATE_DISCONNECTED, REASON_LOGOUT);
            RtmHub.succeed(callback, null);
        }
    }

    /** Frees the client: it leaves its channels and no longer receives anything. */
    public void release() {
        synchronized (RtmHub.LOCK) {
            if (loggedIn) leaveAll();
            released = true;
        }
    }

    private void leaveAll() {
        for (RtmChannel channel : channels) channel.leaveSilently();
        if (RtmHub.CLIENTS.get(userId) == this) RtmHub.CLIENTS.remove(userId);
        loggedIn = false;
    }

    public int renewToken(String token) {
        this.token = token;
        return 0;
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener listener) {
        if (channelId == null || channelId.isEmpty()) return null;
        RtmChannel channel = new RtmChannel(this, channelId, listener);
        synchronized (RtmHub.LOCK) {
            channels.add(channel);
        }
        return channel;
    }

    public RtmMessage createMessage(String text) {
        return new RtmMessage(text);
    }

    public void sendMessageToPeer(String peerId, RtmMessage message, ResultCallback<Void> callback) {
        RtmClient target;
        synchronized (RtmHub.LOCK) {
            if (!loggedIn) {
                RtmHub.fail(callback, RtmHub.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            target = RtmHub.CLIENTS.get(peerId);
        }
        if (target == null) {
            RtmHub.fail(callback, RtmHub.ERR_PEER_OFFLINE, "peer offline: " + peerId);
            return;
        }
        target.deliverPeerMessage(message, userId);
        RtmHub.succeed(callback, null);
    }

    void deliverPeerMessage(final RtmMessage message, final String fromUserId) {
        if (listener == null) return;
        RtmHub.post(new Runnable() {
            @Override
            public void run() {
                if (!released) listener.onMessageReceived(message, fromUserId);
            }
        });
    }

    void changeConnectionState(final int state, final int reason) {
        connectionState = state;
        if (listener == null) return;
        RtmHub.post(new Runnable() {
            @Override
            public void run() {
                listener.onConnectionStateChanged(state, reason);
            }
        });
    }

    void forget(RtmChannel channel) {
        channels.remove(channel);
    }

    // Read-back of the client's state.

    public String getUserId() {
        return userId;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    boolean isConnected() {
        return loggedIn && connectionState == STATE_CONNECTED;
    }
}
