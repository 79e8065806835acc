// Stand-in for the RTC SDK's engine, in-process: engines of this process that join the same channel
// see each other (onUserJoined/onUserOffline) and each other's local audio/video mute changes
// (onRemoteAudioStateChanged/onRemoteVideoStateChanged, reason 5 off, 6 on). No media flows; settings
// are kept and can be read back. Events reach the handler on the main looper.
// create() makes a new engine each time; the static destroy() destroys the most recently created engine
// that is still alive.
package org.ar.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.ar.rtc.mediaio.ARTextureView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RtcEngine {
    private static final int STATE_STOPPED = 0;
    private static final int STATE_DECODING = 2;
    private static final int REASON_REMOTE_MUTED = 5;
    private static final int REASON_REMOTE_UNMUTED = 6;
    private static final int OFFLINE_QUIT = 0;

    private static final Object LOCK = new Object();
    /** Engines created through create() and not yet destroyed, oldest first. */
    private static final List<RtcEngine> ENGINES = new ArrayList<>();
    /** Joined engines per channel id, in join order. */
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static Handler mainHandler;

    private final Context context;
    private final String appId;
    private final IRtcEngineEventHandler handler;
    private volatile boolean destroyed;

    private String channelId;
    private String uid;
    private String token;
    private long joinTime;

    private String parameters;
    private boolean videoEnabled;
    private boolean speakerphoneEnabled;
    private int channelProfile;
    private int clientRole = 1;
    private int audioProfile;
    private int audioScenario;
    private int volumeIndicationInterval;
    private int volumeIndicationSmooth;
    private boolean volumeIndicationVad;
    private VideoEncoderConfiguration videoEncoderConfiguration;
    private boolean dualStreamMode;
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private final Set<String> mutedRemoteAudio = new HashSet<>();
    private final Set<String> mutedRemoteVideo = new HashSet<>();
    private boolean frontCamera = true;
    private int localRenderMode;
    private int localMirrorMode;
    private boolean audioAiNoise;
    private int recordingSignalVolume = 100;
    private int playbackSignalVolume = 100;
    private ARTextureView localVideoRenderer;
    private final Map<String, ARTextureView> remoteVideoRenderers = new HashMap<>();

    private RtcEngine(Context context, String appId, IRtcEngineEventHandler handler) {
        this.context = context;
        this.appId = appId;
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        RtcEngine engine = new RtcEngine(context, appId, handler);
        synchronized (LOCK) {
            ENGINES.add(engine);
        }
        return engine;
    }

    /** Destroys the most recently created engine that is still alive; it leaves its channel first. */
    public static void destroy() {
        RtcEngine engine;
        synchronized (LOCK) {
            if (ENGINES.isEmpty()) return;
            engine = ENGINES.remove(ENGINES.size() - 1);
            engine.leave();
            engine.destroyed = true;
        }
    }

    private static Handler main() {
        synchronized (LOCK) {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
            return mainHandler;
        }
    }

    /** Runs an event for this engine's handler on the main looper, unless the engine is destroyed by then. */
    private void post(final Event event) {
        if (handler == null) return;
        main().post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) event.fire(handler);
            }
        });
    }

    private interface Event {
        void fire(IRtcEngineEventHandler handler);
    }

    private int elapsed() {
        return (int) (SystemClock.elapsedRealtime() - joinTime);
    }

    public int joinChannel(String token, final String channelId, String optionalInfo, final String uid) {
        if (channelId == null || channelId.isEmpty() || uid == null) return -2;
        synchronized (LOCK) {
            if (destroyed || this.channelId != null) return -1;
            this.token = token;
            this.channelId = channelId;
            this.uid = uid;
            this.joinTime = SystemClock.elapsedRealtime();
            List<RtcEngine> joined = CHANNELS.get(channelId);
            if (joined == null) {
                joined = new ArrayList<>();
                CHANNELS.put(channelId, joined);
            }
            List<RtcEngine> others = new ArrayList<>(joined);
            joined.add(this);
            post(new Event() {
                @Override
                public void fire(IRtcEngineEventHandler h) {
                    // The elapsed argument is always 0 in this stub; in the SDK's event handler it
                    // is the time in milliseconds from the joinChannel call until this callback
                    // fires.
                    h.onJoinChannelSuccess(channelId, uid, 0);
                }
            });
            for (final RtcEngine other : others) {
                final int otherElapsed = other.elapsed();
                final String otherUid = other.uid;
                other.post(new Event() {
                    @Override
                    public void fire(IRtcEngineEventHandler h) {
                        h.onUserJoined(uid, otherElapsed);
                    }
                });
                post(new Event() {
                    @Override
                    public void fire(IRtcEngineEventHandler h) {
                        h.onUserJoined(otherUid, 0);
                    }
                });
                // Streams already muted are reported to the newcomer, and the newcomer's to the others.
                if (other.localAudioMuted) reportAudio(this, otherUid, true);
                if (other.localVideoMuted) reportVideo(this, otherUid, true);
                if (localAudioMuted) reportAudio(other, uid, true);
                if (localVideoMuted) reportVideo(other, uid, true);
            }
        }
        return 0;
    }

    /** Leaves the channel (the others get onUserOffline); the engine can join again. */
    public int leaveChannel() {
        synchronized (LOCK) {
            return leave() ? 0 : -1;
        }
    }

    private boolean leave() {
        if (channelId == null) return false;
        List<RtcEngine> joined = CHANNELS.get(channelId);
        if (joined != null) {
            joined.remove(this);
            if (joined.isEmpty()) CHANNELS.remove(channelId);
            final String leftUid = uid;
            for (RtcEngine other : joined) {
                other.post(new Event() {
                    @Override
                    public void fire(IRtcEngineEventHandler h) {
                        h.onUserOffline(leftUid, OFFLINE_QUIT);
                    }
                });
            }
        }
        channelId = null;
        return true;
    }

    private List<RtcEngine> othersInChannel() {
        List<RtcEngine> others = new ArrayList<>();
        if (channelId == null) return others;
        List<RtcEngine> joined = CHANNELS.get(channelId);
        if (joined != null) {
            for (RtcEngine engine : joined) {
                if (engine != this) others.add(engine);
            }
        }
        return others;
    }

    private static void reportAudio(RtcEngine to, final String fromUid, final boolean muted) {
        final int elapsed = to.elapsed();
        to.post(new Event() {
            @Override
            public void fire(IRtcEngineEventHandler h) {
                h.onRemoteAudioStateChanged(fromUid, muted ? STATE_STOPPED : STATE_DECODING,
                        muted ? REASON_REMOTE_MUTED : REASON_REMOTE_UNMUTED, elapsed);
            }
        });
    }

    private static void reportVideo(RtcEngine to, final String fromUid, final boolean muted) {
        final int elapsed = to.elapsed();
        to.post(new Event() {
            @Override
            public void fire(IRtcEngineEventHandler h) {
                h.onRemoteVideoStateChanged(fromUid, muted ? STATE_STOPPED : STATE_DECODING,
                        muted ? REASON_REMOTE_MUTED : REASON_REMOTE_UNMUTED, elapsed);
            }
        });
    }

    public int muteLocalAudioStream(boolean muted) {
        synchronized (LOCK) {
            if (localAudioMuted == muted) return 0;
            localAudioMuted = muted;
            for (RtcEngine other : othersInChannel()) reportAudio(other, uid, muted);
        }
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        synchronized (LOCK) {
            if (localVideoMuted == muted) return 0;
            localVideoMuted = muted;
            for (RtcEngine other : othersInChannel()) reportVideo(other, uid, muted);
        }
        return 0;
    }

    public int muteRemoteAudioStream(String uid, boolean muted) {
        synchronized (LOCK) {
            if (muted) mutedRemoteAudio.add(uid);
            else mutedRemoteAudio.remove(uid);
        }
        return 0;
    }

    public int muteRemoteVideoStream(String uid, boolean muted) {
        synchronized (LOCK) {
            if (muted) mutedRemoteVideo.add(uid);
            else mutedRemoteVideo.remove(uid);
        }
        return 0;
    }

    public int renewToken(String token) {
        this.token = token;
        return 0;
    }

    public int setParameters(String parameters) {
        this.parameters = parameters;
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphoneEnabled = enabled;
        return 0;
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerphoneEnabled;
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int setClientRole(int role) {
        clientRole = role;
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        audioProfile = profile;
        audioScenario = scenario;
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        volumeIndicationInterval = interval;
        volumeIndicationSmooth = smooth;
        volumeIndicationVad = reportVad;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        videoEncoderConfiguration = config;
        return 0;
    }

    public int enableDualStreamMode(boolean enabled) {
        dualStreamMode = enabled;
        return 0;
    }

    public int switchCamera() {
        frontCamera = !frontCamera;
        return 0;
    }

    /** mirrorMode 1 mirrors the local view, 2 does not. */
    public int setLocalRenderMode(int renderMode, int mirrorMode) {
        localRenderMode = renderMode;
        localMirrorMode = mirrorMode;
        if (localVideoRenderer != null) localVideoRenderer.setMirror(mirrorMode == 1);
        return 0;
    }

    public int setAudioAiNoise(boolean enabled) {
        audioAiNoise = enabled;
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        recordingSignalVolume = volume;
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        playbackSignalVolume = volume;
        return 0;
    }

    public int setLocalVideoRenderer(ARTextureView view) {
        localVideoRenderer = view;
        return 0;
    }

    public int setRemoteVideoRenderer(String uid, ARTextureView view) {
        synchronized (LOCK) {
            if (view == null) remoteVideoRenderers.remove(uid);
            else remoteVideoRenderers.put(uid, view);
        }
        return 0;
    }

    // Read-back of the engine's state.

    public IRtcEngineEventHandler getEventHandler() {
        return handler;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public String getChannelId() {
        return channelId;
    }

    /** The token of the join, or the last one renewed. */
    public String getToken() {
        return token;
    }

    public int getChannelProfile() {
        return channelProfile;
    }

    public int getClientRole() {
        return clientRole;
    }

    public int getVolumeIndicationInterval() {
        return volumeIndicationInterval;
    }

    public VideoEncoderConfiguration getVideoEncoderConfiguration() {
        return videoEncoderConfiguration;
    }

    public boolean isDualStreamMode() {
        return dualStreamMode;
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public boolean isLocalVideoMuted() {
        return localVideoMuted;
    }

    public boolean isRemoteVideoMuted(String uid) {
        synchronized (LOCK) { return mutedRemoteVideo.contains(uid); }
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public int getLocalMirrorMode() {
        return localMirrorMode;
    }

    public boolean isAudioAiNoise() {
        return audioAiNoise;
    }

    public int getRecordingSignalVolume() {
        return recordingSignalVolume;
    }
}
