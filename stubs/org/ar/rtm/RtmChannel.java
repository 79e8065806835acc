// Stand-in for the RTM SDK's channel, in-process (see RtmHub): join/leave are reported to the channel's
// other members, sendMessage reaches the other joined members, getMembers lists the joined ones.
// Callbacks run on the main looper.
package org.ar.rtm;

import java.util.ArrayList;
import java.util.List;

/**
 * Each joined channel object sits in the list that RtmHub.CHANNELS keeps under its channel id, and
 * each change to those lists happens with RtmHub.LOCK held. join adds the object and tells the
 * members already there; leaveSilently removes it, drops a list once it is empty and tells those
 * still left. release also makes the client forget the channel. Listener calls are posted rather
 * than run in place, and any that run after release are dropped.
 */
public class RtmChannel {
    private final RtmClient client;
    private final String channelId;
    private final RtmChannelListener listener;
    private volatile boolean joined;
    private volatile boolean released;

    RtmChannel(RtmClient client, String channelId, RtmChannelListener listener) {
        this.client = client;
        this.channelId = channelId;
        this.listener = listener;
    }

    String getUserId() {
        return client.getUserId();
    }

    private RtmChannelMember self() {
        return new RtmChannelMember(client.getUserId(), channelId);
    }

    /** The other joined channel objects of this channel id; call with RtmHub.LOCK held. */
    private List<RtmChannel> others() {
        List<RtmChannel> others = new ArrayList<>();
        List<RtmChannel> all = RtmHub.CHANNELS.get(channelId);
        if (all != null) {
            for (RtmChannel channel : all) {
                if (channel != this) others.add(channel);
            }
        }
        return others;
    }

    public void join(ResultCallback<Void> callback) {
        synchronized (RtmHub.LOCK) {
            if (released || !client.isConnected()) {
                RtmHub.fail(callback, RtmHub.ERR_NOT_CONNECTED, "not connected");
                return;
            }
            if (joined) {
                RtmHub.fail(callback, RtmHub.ERR_ALREADY, "already joined");
                return;
            }
            List<RtmChannel> all = RtmHub.CHANNELS.get(channelId);
            if (all == null) {
                all = new ArrayList<>();
                RtmHub.CHANNELS.put(channelId, all);
            }
            List<RtmChannel> others = others();
            all.add(this);
            joined = true;
            RtmHub.succeed(callback, null);
            for (RtmChannel other : others) other.memberJoined(self());
        }
    }

    public void leave(ResultCallback<Void> callback) {
        synchronized (RtmHub.LOCK) {
            if (!joined) {
                RtmHub.fail(callback, RtmHub.ERR_NOT_JOINED, "not joined");
                return;
            }
            leaveSilently();
            RtmHub.succeed(callback, null);
        }
    }

    /** Leaves (the others are told) without answering a callback; call with RtmHub.LOCK held. */
    void leaveSilently() {
        if (!joined) return;
        joined = false;
        List<RtmChannel> all = RtmHub.CHANNELS.get(channelId);
        if (all != null) {
            all.remove(this);
            if (all.isEmpty()) RtmHub.CHANNELS.remove(channelId);
            for (RtmChannel other : all) other.memberLeft(self());
        }
    }

    public void release() {
        synchronized (RtmHub.LOCK) {
            leaveSilently();
            released = true;
            client.forget(this);
        }
    }

    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        synchronized (RtmHub.LOCK) {
            if (!joined) {
                RtmHub.fail(callback, RtmHub.ERR_NOT_JOINED, "not joined");
                return;
            }
            for (RtmChannel other : others()) other.messageReceived(message, self());
            RtmHub.succeed(callback, null);
        }
    }

    public void getMembers(ResultCallback<List<RtmChannelMember>> callback) {
        synchronized (RtmHub.LOCK) {
            if (!joined) {
                RtmHub.fail(callback, RtmHub.ERR_NOT_JOINED, "not joined");
                return;
            }
            List<RtmChannelMember> members = new ArrayList<>();
            for (RtmChannel channel : RtmHub.CHANNELS.get(channelId)) {
                members.add(new RtmChannelMember(channel.getUserId(), channelId));
            }
            RtmHub.succeed(callback, members);
        }
    }

    private void memberJoined(final RtmChannelMember member) {
        if (listener == null) return;
        RtmHub.post(new Runnable() {
            @Override
            public void run() {
                if (!released) listener.onMemberJoined(member);
            }
        });
    }

    private void memberLeft(final RtmChannelMember member) {
        if (listener == null) return;
        RtmHub.post(new Runnable() {
            @Override
            public void run() {
                if (!released) listener.onMemberLeft(member);
            }
        });
    }

    private void messageReceived(final RtmMessage message, final RtmChannelMember from) {
        if (listener == null) return;
        RtmHub.post(new Runnable() {
            @Override
            public void run() {
                if (!released) listener.onMessageReceived(message, from);
            }
        });
    }
}
