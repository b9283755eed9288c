/*
 * Runs one audio or video call by driving the native voice and video engines through a shared JNI
 * wrapper and sending media over an RTP and RTCP UDP socket pair aimed at a "host:port" address.
 * Init or InitTeatalk must run before Start, AddMember or the per-user start and stop helpers,
 * because those calls use the engines, sockets, senders and local send channel that Init creates.
 * Each remote member gets a voice receive channel, and in video sessions also a video receive
 * channel; both maps are keyed by user id. Video is drawn in SessionWindow slots, where a slot's
 * userId binds it to a member and 0 marks it free. Call timers and timeouts run as self-reposting
 * Runnables on a main-looper Handler, and Terminate tears down engines, channels, windows and
 * sockets.
 */
package com.obvalin.webrtc;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;

import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.model.AvSessionState;
import com.obvalin.teatalk.model.sync.TContact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.webrtc.videoengine.ViERenderer;

public class AvSession
{
    /**
     * Transports registered with the voice and video send channels. Both wrap the same RTP/RTCP
     * socket pair; videoSender is only built by Init for video sessions.
     */
    private UDPSocketSender audioSender = null;
    private UDPSocketSender videoSender = null;
    /**
     * Taken from m_address by Init, or set by setRemoteAddress; InitTeatalk opens its sockets with
     * whatever value is already here.
     */
    private String remoteIp = null;
    private int remotePort;
    /**
     * Always the RTP port plus one, for example 4001 when the RTP port is 4000.
     */
    private int remoteRtcpPort;
    private UDPSocket rtpSocket = null;
    private UDPSocket rtcpSocket = null;
    private UDPSocket spareSocketA = null;
    private UDPSocket spareSocketB = null;
    /**
     * When true, the socket receiver and senders are keyed by the session key parsed as a long, so
     * m_sessionKey must then be numeric.
     */
    private boolean useSessionKeyId = false;
    /**
     * Becomes true only at the end of a successful Init or InitTeatalk; Terminate, SwitchMute,
     * SwitchCamera and SendDtmf check it before touching the engines.
     */
    private boolean sessionActive = false;
    private WebrtcJNIClass webrtcJni = null;
    private Context context = null;
    /**
     * While true, startVideoFor returns without doing anything and setupLocalVideo does not start
     * the camera.
     */
    private boolean isInBackground = false;

    public static final int SessionTypeAudio = 1;
    public static final int SessionTypeVideo = 2;
    public static final int SessionTypePSTN=3;
    public static final int SessionTypeConferrence=4;
    public static final int SessionStatusSingle = 1;
    public static final int SessionStatusMultiple = 2;

    public String m_sessionKey;
    public String m_address;
    /**
     * While true, startAudioFor sets the local send codec but skips StartSend, so no audio is
     * sent.
     */
    public boolean m_isMute = false;
    public boolean isRefuse = true;
    public int transformType = -1;
    public long pstnAudioCodec = -1;
    private long localUserId;
    /**
     * Engine channel ids; -1 means no channel exists.
     */
    private int voeChannelId = -1;
    private int vieChannelId =  -1;
    /**
     * Maps each remote member's user id to its voice receive channel; videoReceiveChannels does
     * the same for video. The per-user start and stop helpers unbox the map value, so they need an
     * entry for every remote user they are given.
     */
    private HashMap<Long,Integer> audioReceiveChannels = new HashMap<Long,Integer>();
    private HashMap<Long,Integer> videoReceiveChannels = new HashMap<Long,Integer>();
    /**
     * Slots are found by layoutId (set by the caller) or by userId; a userId of 0 marks a slot as
     * free.
     */
    public List<SessionWindow> windowList = new ArrayList<SessionWindow>();

    /**
     * Id returned by StartCamera, or -1 when no camera is running; updateRotation does nothing
     * while it is negative.
     */
    private int cameraId = -1;
    private boolean useFrontCamera = true;
    /**
     * Indexed by CameraInfo.facing (0 back, 1 front); holds the first camera's orientation per
     * facing, or -1 when none was found.
     */
    private int[] cameraOrientations = new int[]{-1, -1};
    private int cameraNum = 0;
    int deviceOrientation = -1;
    private OrientationEventListener orientationListener;

    private int sessionStatus = SessionStatusSingle;
    private int sessionType = SessionTypeAudio;
    /**
     * Portrait frame size passed to the send codec for the local video stream.
     */
    private final int videoLowWidth = 360;
    private final int videoLowHeight = 640;
    private final int videoHighWidth = 720;
    private final int videoHighHeight = 1280;

    /**
     * Seconds counted by talkingTimeTask since startTime; reset to 0 by startTime and stopTime.
     */
    private long talkingSeconds;
    private boolean timeStarted;
    /**
     * Both are in milliseconds; timeoutTask adds 1000 on each tick.
     */
    private long timeoutElapsed;
    private long timeoutLimit;
    private long networkBadElapsed;
    /**
     * Milliseconds of bad network allowed; startNetworkBadTimeout replaces this default.
     */
    private long networkBadTimeoutLimit = 15 * 1000;
    /**
     * Set by Terminate unless mIsKeep is true.
     */
    private boolean released = false;
    public final int callTimeOut = 60 * 1000;
    private boolean missedCalls = true;
    private boolean networkBadTimeoutStarted;

    public  int originalStatus = SessionStatusSingle;

    public AvSessionState mState = new AvSessionState();
    public boolean isCaller = false;
    public ArrayList<String> mMemberPhoneList = new ArrayList<String>();
    public List<Long> mInvitingList = new ArrayList<Long>();
    public List<Long> mMemberList = new ArrayList<Long>();
    public List<Long> mAddedList = new ArrayList<Long>();
    public List<Long> mDefaultList = new ArrayList<Long>();
    public List<Long> mHoldOnList = new ArrayList<Long>();
    public String mToPhonenum = null;
    /**
     * Bound to the main looper, so the timer Runnables and the delayed Terminate in releaseSession
     * run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    public long inviterUserId = 0;
    /**
     * When true, Terminate leaves released, mute and background flags as they are, window slots
     * keep their userId, and talkingTimeTask keeps counting without broadcasting.
     */
    public boolean mIsKeep = false;
    public boolean mIsHoldOn = false;
    public int handSetMode = 0;

    /**
     * Cameras are detected first, so cameraNum and useFrontCamera are set before anything can
     * start video. An empty sessionKey is replaced by a random UUID, which cannot be parsed as a
     * long, so sessions with useSessionKeyId need a non-empty numeric key.
     */
    public AvSession(Context context, String sessionKey, int sessionType,
                     int sessionStatus, long userId, String address,
                     boolean useSessionKeyId) {
        Trace.T(sessionKey + " " + sessionType + " " + sessionStatus + " " + userId);
        detectCameras();
        this.context = context;
        this.sessionActive = false;
        this.released = false;
        this.useSessionKeyId = useSessionKeyId;

        if (webrtcJni == null){
            webrtcJni = WebrtcJNIClass.getInstance(context);
        }

        // The sensor angle is rounded to the nearest quarter turn, and updateRotation only runs
        // when that rounded value changes.
        orientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_UI) {
            @Override
            public void onOrientationChanged(int sensor_orientation) {
                int new_device_orientation = roundOrientation(sensor_orientation);
                if (new_device_orientation != -1 && new_device_orientation != deviceOrientation) {
                    deviceOrientation = new_device_orientation;
                    updateRotation();
                }
            }
        };
        orientationListener.enable();
        m_sessionKey = TextUtils.isEmpty(sessionKey) ? UUID.randomUUID().toString() : sessionKey;
        this.sessionType = sessionType;
        this.sessionStatus = sessionStatus;
        this.originalStatus = sessionStatus;
        this.localUserId = userId;
        this.m_address = address;
        logInit();
    }

    /**
     * Rounds to the nearest multiple of 90 and wraps 360 to 0. For example, 44 gives
     * round(0.49)=0, so 0; 46 gives 90; 350 gives round(3.89)=4, then 360 % 360 = 0.
     */
    private static int roundOrientation(int orientation) {
        return (int) (Math.round(orientation / 90.0) * 90L) % 360;
    }

    public void setSessionType(int sessionType){
        Trace.T(sessionType);
        this.sessionType = sessionType;
    }

    public void setSessionStatus(int sessionStatus){
        Trace.T(sessionStatus);
        this.sessionStatus = sessionStatus;
    }

    private void logInit() {
        Trace.T();
    }

    public String GetSessionKey() {
        return m_sessionKey;
    }

    /**
     * Terminates an active session first, so calling Init again rebuilds engines, sockets and
     * channels from scratch. Engine creation and init failures are only logged and setup
     * continues. It returns -1 on an empty address, after the engines have already been created.
     * m_address must be "host:port": without a colon, splits[1] throws, and a non-numeric port
     * throws NumberFormatException.
     */
    public int Init() {
        Trace.T();
        if (sessionActive) {
            this.Terminate();
        }
        orientationListener.enable();
        webrtcJni.VoE_Create(context);
        final int ok = 0;
        final int notOk = -1;
        if (webrtcJni.VoE_Init(false) < 0) {
            Trace.T("VoE init failed");
        }
        if (webrtcJni.Create() < ok) {
            Trace.T("ViE init failed");
        }
        else if (webrtcJni.Init(new WebrtcJNIClass.VideoReportCallback() {
            @Override
            public void onVideoLongDelayed() {
            }
        }, false) < ok) {
            Trace.T("ViE init failed");
        }

        if (m_address.isEmpty()) {
            return notOk;
        }
        // For example, "host:4000" gives remoteIp "host", RTP port 4000 and RTCP port 4001.
        String[] splits = m_address.split(":");
        int port = Integer.parseInt(splits[1]);
        this.remoteIp = splits[0];
        this.remoteRtcpPort = port + 1;
        UDPSocketReceiver socketReceiver;
        // One receiver is shared by both sockets. It is keyed by the numeric session key or by the
        // local user id, depending on useSessionKeyId.
        if (this.useSessionKeyId) {
            socketReceiver = new UDPSocketReceiver(true,
                    Long.parseLong(m_sessionKey),
                    this.useSessionKeyId);

        }
        else {
            socketReceiver = new UDPSocketReceiver(true, localUserId,
                    this.useSessionKeyId);
        }
        Trace.T("m_address:"+m_address+" m_remoteIp:" + remoteIp);
        this.rtpSocket = new UDPSocket(this.remoteIp, port, false,
                socketReceiver);
        this.rtpSocket.start();
        if (port != this.remoteRtcpPort) {
            this.rtcpSocket = new UDPSocket(this.remoteIp,
                    this.remoteRtcpPort, true, socketReceiver);
            this.rtcpSocket.start();
        }
        else {
            this.rtcpSocket = this.rtpSocket;
        }
        // The audio sender must exist before createVoiceChannel, which registers it as the voice
        // channel's transport.
        this.audioSender = new UDPSocketSender(this.rtpSocket,
                this.rtcpSocket, localUserId, true, useSessionKeyId);
        createVoiceChannel();

        // The local user takes its existing window, or else the first free one, before
        // setupLocalVideo looks that window up by localUserId to place the preview.
        if (sessionType == SessionTypeVideo) {
            videoSender = new UDPSocketSender(rtpSocket, rtcpSocket,
                    localUserId, false, useSessionKeyId);
            SessionWindow w = getWindowByUserId(localUserId);
            if (w == null) {
                w = getIdleWindow();
                if (w != null) {
                    w.userId = localUserId;
                }
            }
            setupLocalVideo();
        }
        sessionActive = true;
        return ok;
    }

    /**
     * Follows Init, but ignores engine init results and does not parse the host from m_address; it
     * uses the remoteIp already stored. For video it only reserves a window for the local user and
     * does not call setupLocalVideo or build a video sender.
     */
    public int InitTeatalk() {
        Trace.T();
        if (sessionActive) {
            this.Terminate();
        }
        orientationListener.enable();
        webrtcJni.VoE_Create(context);
        final int ok = 0;
        final int notOk = -1;

        webrtcJni.VoE_Init(false);
        if (webrtcJni.Create() >= ok) {
            webrtcJni.Init(new WebrtcJNIClass.VideoReportCallback() {
                @Override
                public void onVideoLongDelayed() {
                }
            }, false);
        }
        if (m_address.isEmpty()) {
            return notOk;
        }
        String[] splits = m_address.split(":");
        int port = Integer.parseInt(splits[1]);
        this.remoteRtcpPort = port + 1;
        UDPSocketReceiver socketReceiver;
        if (this.useSessionKeyId) {
            socketReceiver = new UDPSocketReceiver(true,
                    Long.parseLong(m_sessionKey),
                    this.useSessionKeyId);

        }
        else {
            socketReceiver = new UDPSocketReceiver(true, localUserId,
                    this.useSessionKeyId);
        }
        this.rtpSocket = new UDPSocket(this.remoteIp, port, false,
                socketReceiver);
        this.rtpSocket.start();
        if (port != this.remoteRtcpPort) {
            this.rtcpSocket = new UDPSocket(this.remoteIp,
                    this.remoteRtcpPort, true, socketReceiver);
            this.rtcpSocket.start();
        }
        else {
            this.rtcpSocket = this.rtpSocket;
        }
        this.audioSender = new UDPSocketSender(this.rtpSocket,
                this.rtcpSocket, localUserId, true, useSessionKeyId);
        createVoiceChannel();

        if (sessionType == SessionTypeVideo) {
            SessionWindow w = getWindowByUserId(localUserId);
            if (w == null) {
                w = getIdleWindow();
                if (w != null) {
                    w.userId = localUserId;
                }
            }
        }
        sessionActive = true;
        return ok;
    }


    /**
     * Splits on ":" just as Init does; the host it stores is what InitTeatalk connects to.
     */
    public void setRemoteAddress(String address) {
        Trace.T(address);
        String[] splits = address.split(":");
        this.remoteIp = splits[0];
        this.remotePort = Integer.parseInt(splits[1]);
    }

    public int getSessionType(){
        return sessionType;
    }

    public int getSessionStatus(){
        Trace.T(sessionStatus);
        return sessionStatus;
    }

    /**
     * Streaming is stopped before channels are deleted, and channels are deleted before the
     * engines terminate. When the session is inactive, engine teardown is skipped, but the
     * orientation listener is still disabled and any sockets are still closed. Always returns 0.
     */
    public int Terminate() {
        Trace.T();
        if (this.webrtcJni != null && sessionActive) {
            this.stopAudio();
            this.releaseVoiceChannels();
            audioReceiveChannels.clear();
            if (this.sessionType == SessionTypeVideo) {
                this.stopVideo();
                this.releaseVideoChannels();
                videoReceiveChannels.clear();
                terminateWindows();
            }
            this.webrtcJni.VoE_Terminate();
            this.webrtcJni.Terminate();
        }
        resetState();
        orientationListener.disable();

        if (this.rtpSocket != null) {
            this.rtpSocket.close();
            this.rtpSocket = null;
        }
        if (this.rtcpSocket != null) {
            this.rtcpSocket.close();
            this.rtcpSocket = null;
        }
        this.sessionActive = false;

        // A kept session is not marked released and keeps its mute and background flags for the
        // next Init.
        if (!this.mIsKeep) {
            this.released = true;
            this.isInBackground = false;
            this.m_isMute = false;
        }
        return 0;
    }

    public boolean IsSessionActive() {
        Trace.T(Boolean.toString(sessionActive));
        return this.sessionActive;
    }

    /**
     * A new voice receive channel is created first; if that fails, it returns -1 with nothing
     * changed. If the user is already a member, the old channels are stopped and deleted and then
     * replaced, so duplicates never leave two channels. In video sessions, the user takes its
     * existing window or else the first free one, and that window is made visible.
     */
    public int AddMember(long userId, boolean startAvStreaming) {
        Trace.T(userId + " " + startAvStreaming);
        final int notOk = -1;

        int ch = webrtcJni.VoE_CreateReceiveChannel(userId);
        if (ch < 0) {
            return notOk;
        }
        if (this.containsChannel(userId, audioReceiveChannels)) {
            this.stopAudioFor(userId);
            webrtcJni.VoE_DeleteReceiveChannel(audioReceiveChannels.remove(userId));
        }
        audioReceiveChannels.put(userId, ch);
        if (this.sessionType == SessionTypeVideo) {
            if (this.containsChannel(userId, videoReceiveChannels)) {
                this.stopVideoFor(userId);
                webrtcJni.DeleteReceiveChannel(videoReceiveChannels.remove(userId));
            }
            int ch2 = webrtcJni.CreateReceiveChannel(userId);
            videoReceiveChannels.put(userId, ch2);
            SessionWindow w = getWindowByUserId(userId);
            if (w == null) {
                w = getIdleWindow();
            }
            if (w != null) {
                w.userId = userId;
                if (w.layout != null){
                    w.layout.setVisibility(View.VISIBLE);
                }
            }
        }
        // With startAvStreaming false, the channels exist but stay idle until Start or another
        // call starts them.
        if (startAvStreaming) {
            this.startAudioFor(userId);
            if (sessionType == SessionTypeVideo) {
                this.startVideoFor(userId);
            }
        }

        // The member's phone number is recorded once; contacts without a number add nothing.
        TContact contact = RCSAppContext.getInstance().getContactManager().getContactByUserId(userId);
        if(contact != null){
            String toPhoneNumber = contact.getPhoneNumber();
            if (!TextUtils.isEmpty(toPhoneNumber)){
                if (!mMemberPhoneList.contains(toPhoneNumber))
                    mMemberPhoneList.add(toPhoneNumber);
            }
        }

        // The boxed Long makes contains and add work by value, so each user id appears at most
        // once in these lists.
        if(!mMemberList.contains(userId))
            mMemberList.add(userId);
        if (!mAddedList.contains(userId))
            mAddedList.add(userId);
        return 0;
    }

    /**
     * Member lists are updated even when the user had no channels. In video sessions, a user
     * without a video channel has its window freed here. Otherwise stopVideoFor frees the window
     * through releaseRemoteVideo before the channel is deleted. Always returns 0.
     */
    public int RemoveMember(long userId) {
        Trace.T(userId + "");
        if (this.containsChannel(userId, audioReceiveChannels)) {
            int ch = audioReceiveChannels.get(userId);
            this.stopAudioFor(userId);
            webrtcJni.VoE_DeleteReceiveChannel(ch);
            audioReceiveChannels.remove(userId);
        }
        if(mAddedList.contains(userId))
            mAddedList.remove(userId);

        // The long argument boxes to Long, so List.remove(Object) removes by value, not by index.
        mMemberList.remove(userId);
        if (this.sessionType == SessionTypeVideo) {
            SessionWindow w = this.getWindowByUserId(userId);
            if (!this.containsChannel(userId, videoReceiveChannels)) {
                if (w !=  null) {
                    w.hideLayout();
                    w.userId = 0;
                }
                return 0;
            }
            int ch2 = videoReceiveChannels.get(userId);
            this.stopVideoFor(userId);
            webrtcJni.DeleteReceiveChannel(ch2);
            videoReceiveChannels.remove(userId);
        }
        return 0;
    }

    /**
     * Duplicates are allowed; isPeerKeep only checks that the list is non-empty.
     */
    public int addHoldOnMember(long userId){
        Trace.T(userId + "");
        mHoldOnList.add(userId);
        return 0;
    }

    public int removeHoldOnMember(long userId){
        Trace.T(userId + "");
        // Boxing makes this a remove by value that drops one occurrence.
        mHoldOnList.remove(userId);
        return 0;
    }

    /**
     * The local send side starts first, then each remote member's receive side.
     */
    public void Start() {
        Trace.T();

        this.startAudio();
        if (this.sessionType == SessionTypeVideo) {
            this.startVideo();
        }
    }

    /**
     * Returns -1 if the session is already video; otherwise it only changes sessionType.
     */
    public int UpgradeSession() {
        Trace.T();
        if (this.sessionType == SessionTypeVideo) {
            Trace.T("err");
            return -1;
        }
        this.sessionType = SessionTypeVideo;

        if (!mMemberList.isEmpty()) {
            mMemberList.get(0).longValue();
        }

        return 0;
    }


    /**
     * Returns -1 if the session is already audio. Video streams are stopped and their channels
     * deleted, which also hides their windows, and then audio is restarted on every channel.
     */
    public int DowngradeSession() {
        Trace.T();
        if (this.sessionType == SessionTypeAudio) {
            Trace.T("err");
            return -1;
        }
        this.sessionType = SessionTypeAudio;
        this.stopVideo();
        this.releaseVideoChannels();
        this.stopAudio();
        this.startAudio();
        return 0;
    }

    /**
     * Stopping video also stops the camera. The local preview surface is then detached from its
     * layout, and the flag set at the end blocks video restarts until BringToForground.
     */
    public void SwitchToBackground() {
        Trace.T();
        this.stopVideo();

        SessionWindow w = getWindowByUserId(this.localUserId);
        if (w != null) {
            if (w.layout != null) {
                w.layout.removeView(w.cameraView);
            }
        }
        this.isInBackground = true;
    }

    /**
     * Does nothing unless the session is in the background. Layouts are rebound from listLayout by
     * view id. If there is a local window, the preview is re-added, the camera restarted and
     * rotated, the flag cleared and all video restarted. Without a local window it calls
     * UpgradeSession and isInBackground stays true.
     */
    public void BringToForground(HashMap<Long, LinearLayout> layouts,
                                 List<LinearLayout> listLayout) {
        if (!this.isInBackground) {
            Trace.T("err");
            return;
        }
        Trace.T();

        setVideoLayoutList(listLayout);
        SessionWindow w = getWindowByUserId(this.localUserId);
        if (w != null) {
            if (w.cameraView != null) {
                if(isLayoutOnTop(w.layout)){
                    w.cameraView.setZOrderOnTop(false);
                }
                else {
                    w.cameraView.setZOrderOnTop(true);
                }
                w.showLayout();
            }
            int index = getCameraId();
            if (index >= 0) {
                this.cameraId = index;
                updateRotation();
            }
            this.isInBackground = false;
            this.startVideo();
        }
        else {
            this.UpgradeSession();
        }
    }

    /**
     * The facing flag toggles even when the session is inactive, so the next camera start uses the
     * new side. When active, the local stream is restarted, which stops the old camera and opens
     * the other one.
     */
    public void SwitchCamera() {
        Trace.T();
        try {
            this.useFrontCamera = !this.useFrontCamera;
            if (this.sessionActive) {
                this.stopVideoFor(this.localUserId);
                SessionWindow w = getWindowByUserId(this.localUserId);
                if (w != null) {
                    w.showLayout();
                }
                int index = this.getCameraId();
                if (index >= 0) {
                    this.cameraId = index;
                    this.updateRotation();
                }
                this.startVideoFor(this.localUserId);
            }
        }
        catch (Exception e) {
        }
    }

    /**
     * Swaps the users shown in the two slots found by layout id. The local preview surface moves
     * with the local user, while remote streams are stopped and restarted so that
     * attachRemoteRenderer builds a fresh surface in their new slot. For example, with local in
     * slot A and member 42 in slot B: local video and 42 are stopped, A gets 42, B gets local and
     * the preview, 42 restarts in A, and the camera restarts in B. A userId of 0 means an empty
     * slot, which is hidden and never started.
     */
    public void SwapWindow(int idA, int idB) {
        Trace.T();
        SessionWindow winA = getWindowByLayoutId(idA);
        SessionWindow winB = getWindowByLayoutId(idB);
        long a = winA.userId;
        long b = winB.userId;
        if (a == b) {
            return;
        }
        SessionWindow w1 = getWindowByUserId(a);
        SessionWindow w2 = getWindowByUserId(b);
        if (a == this.localUserId || b == this.localUserId) {
            this.stopVideoFor(this.localUserId);
            if (a ==  this.localUserId) {
                SurfaceView cam = w1.cameraView;
                w1.layout.removeView(w1.cameraView);
                if (b != 0) {
                    this.stopVideoFor(b);
                }
                w1.userId = b;
                w2.userId = this.localUserId;
                w2.cameraView = cam;
                if (b != 0) {
                    this.startVideoFor(b);
                }
                else {
                    w1.hideLayout();
                }
            }
            else {
                SurfaceView cam = w2.cameraView;
                w2.layout.removeView(w2.cameraView);
                if (a != 0) {
                    this.stopVideoFor(a);
                }
                w1.userId = this.localUserId;
                w2.userId = a;
                w1.cameraView = cam;
                if (a != 0) {
                    this.startVideoFor(a);
                }
                else {
                    w2.hideLayout();
                }
            }
            // The preview is re-shown and the camera restarted only in the foreground and only if
            // the local slot has a layout.
            SessionWindow w = getWindowByUserId(this.localUserId);
            if (!this.isInBackground &&
                    w.layout != null) {
                if(isLayoutOnTop(w.layout)){
                    w.cameraView.setZOrderOnTop(false);
                }
                else {
                    w.cameraView.setZOrderOnTop(true);
                }
                w.showLayout();
                int index = getCameraId();
                if (index >= 0) {
                    this.cameraId = index;
                    this.updateRotation();
                }
                this.startVideoFor(this.localUserId);
            }
        }
        else {
            // Neither slot holds the local user, so only the remote streams are stopped, swapped
            // and restarted.
            if (a != 0) {
                this.stopVideoFor(a);
            }
            if (b != 0) {
                this.stopVideoFor(b);
            }
            w1.userId = b;
            w2.userId = a;
            if (a != 0) {
                this.startVideoFor(a);
            }
            if (b != 0) {
                this.startVideoFor(b);
            }
        }
    }

    /**
     * The flag is stored even when inactive, so the next startAudioFor for the local user honours
     * it. When active, muting stops sending and unmuting restarts it.
     */
    public void SwitchMute(boolean isMute) {
        this.m_isMute = isMute;
        if (!this.sessionActive) {
            return;
        }
        Trace.T();
        if (this.m_isMute) {
            this.stopAudioFor(localUserId);
        }
        else {
            this.startAudioFor(localUserId);
        }
    }

    public int GetCameraNum() {
        Trace.T(cameraNum);
        return this.cameraNum;
    }

    public long getUserId() {
        return this.localUserId;
    }

    public String getAddress() {
        return this.m_address;
    }

    /**
     * audioSender must already exist, because it is registered as this channel's transport.
     * Returns -1 when the engine cannot create a channel.
     */
    private int createVoiceChannel() {
        Trace.T();
        final int notOk = -1;

        if ((this.voeChannelId = this.webrtcJni.VoE_CreateChannel()) < 0) {
            return notOk;
        }
        this.webrtcJni.VoE_RegisterTransport(this.audioSender);
        this.webrtcJni.VoE_SetSpeakerVolume(255);
        return 0;
    }

    /**
     * Every receive channel is deleted before the send channel, and voeChannelId goes back to -1.
     */
    private void releaseVoiceChannels() {
        Trace.T();
        for (int ch : audioReceiveChannels.values()) {
            webrtcJni.VoE_DeleteReceiveChannel(ch);
        }
        audioReceiveChannels.clear();
        webrtcJni.VoE_DeleteChannel();
        this.voeChannelId = -1;
    }

    private int startAudio() {
        Trace.T();
        this.startAudioFor(this.localUserId);
        for (long key : audioReceiveChannels.keySet()) {
            this.startAudioFor(key);
        }
        return 0;
    }

    /**
     * Remote receivers are stopped before the local send, which is the reverse of startAudio.
     */
    private void stopAudio() {
        Trace.T();
        for (long key : audioReceiveChannels.keySet()) {
            this.stopAudioFor(key);
        }
        this.stopAudioFor(localUserId);
    }

    /**
     * A local renderer surface is placed in the local window, then the video send channel is
     * created and videoSender is registered, so videoSender must exist first. The camera is
     * started only in the foreground with a window and layout; a negative StartCamera result is
     * returned as is.
     */
    private int setupLocalVideo() {
        Trace.T();
        SurfaceView svLocal = ViERenderer.CreateLocalRenderer(context);
        SessionWindow w = getWindowByUserId(this.localUserId);
        if (w != null) {
            if(isLayoutOnTop(w.layout)){
                svLocal.setZOrderOnTop(false);
            }
            else {
                svLocal.setZOrderOnTop(true);
            }
            w.cameraView = svLocal;
            w.showLayout();
        }

        this.vieChannelId = this.webrtcJni.CreateChannel();
        this.webrtcJni.RegisterTransport(this.videoSender);

        // In the background or without a window or layout, the video channel is created but the
        // camera is not started.
        if(this.isInBackground || w == null || w.layout == null)
            return 0;
        int index = getCameraId();
        if (index < 0) {
            return index;
        }
        this.cameraId = index;
        updateRotation();

        return 0;
    }

    private boolean isLayoutOnTop(View layout){
        return false;
    }

    /**
     * Starts the camera chosen by getCameraIndex and sizes it from the layout params of the window
     * whose layoutId is 0, so that window and its layout must exist. Height is passed before
     * width. The result is the camera id, or a negative value on failure.
     */
    private int getCameraId(){
        Trace.T();
        SessionWindow w = this.getWindowByLayoutId(0);
        return this.webrtcJni.StartCamera(this.getCameraIndex(),
                w.layout.getLayoutParams().height,
                w.layout.getLayoutParams().width);
    }

    /**
     * Each remote video channel is deleted and its window hidden, then the send channel is deleted
     * and the local window hidden.
     */
    private void releaseVideoChannels() {
        Trace.T();
        for (long key : videoReceiveChannels.keySet()) {
            webrtcJni.DeleteReceiveChannel(videoReceiveChannels.get(key));
            SessionWindow w = getWindowByUserId(key);
            if (w != null) {
                w.hideLayout();
            }
        }
        videoReceiveChannels.clear();
        webrtcJni.DeleteChannel();
        SessionWindow w = getWindowByUserId(this.localUserId);
        if (w != null) {
            w.hideLayout();
        }
    }

    private int startVideo() {
        Trace.T();
        this.startVideoFor(this.localUserId);
        for (long key : videoReceiveChannels.keySet()) {
            this.startVideoFor(key);
        }
        return 0;
    }

    private void stopVideo() {
        Trace.T();
        for (long key : videoReceiveChannels.keySet()) {
            this.stopVideoFor(key);
        }
        this.stopVideoFor(localUserId);
    }

    /**
     * Counts distinct facings and keeps only the first camera's orientation for each, so cameraNum
     * is at most 2. For example, two back cameras and one front camera give cameraNum 2. With no
     * front camera, the back camera is used.
     */
    private void detectCameras() {
        Trace.T();
        final int frontQualifier = 1;
        final int invalidPosition = -1;
        this.cameraNum = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); ++i) {
            Camera.getCameraInfo(i, info);
            if (this.cameraOrientations[info.facing] == invalidPosition) {
                ++this.cameraNum;
                this.cameraOrientations[info.facing] = info.orientation;
            }
        }
        if (this.cameraOrientations[frontQualifier] == invalidPosition) {
            this.useFrontCamera = false;
        }
    }

    /**
     * Facing index passed to StartCamera: 1 for front, 0 for back, matching the slots in
     * cameraOrientations.
     */
    private int getCameraIndex() {
        Trace.T();
        final int backQualifier = 0;
        final int frontQualifier = 1;
        return this.useFrontCamera ? frontQualifier : backQualifier;
    }

    /**
     * Applies a fixed rotation by facing, 270 for the front camera and 90 for the back, whatever
     * the device orientation.
     */
    private void updateRotation() {
        if (this.cameraId < 0) {
            return;
        }
        Trace.T();
        if (this.useFrontCamera) {
            this.webrtcJni.SetRotation(cameraId, 270);
        }
        else {
            this.webrtcJni.SetRotation(cameraId, 90);
        }

    }

    /**
     * Remote users use their voice receive channel, which must exist in the map. The local user
     * uses the send channel. Codec 11 is set on both sides.
     */
    private void startAudioFor(long userId) {
        Trace.T(userId);
        long pstnAudioCodec = this.pstnAudioCodec;
        if(pstnAudioCodec != 0 && pstnAudioCodec != 1)
        {
            int codecOrder = pstnAudioCodec < 2 ? -1 : pstnAudioCodec == 2 ? 0 : 1;
        }
        if (userId != this.localUserId) {
            int ch = audioReceiveChannels.get(userId);
            webrtcJni.VoE_SetReceiveCodec(ch, 11);
            webrtcJni.VoE_StartReceive(ch);
            webrtcJni.VoE_StartPlayout(ch);
        }
        else {
            webrtcJni.VoE_SetSendCodec(this.voeChannelId, 11);

            if (this.m_isMute) {
                return;
            }
            webrtcJni.VoE_StartSend(this.voeChannelId);
        }
    }

    /**
     * Playout stops before receive, the reverse of startAudioFor. For the local user only sending
     * stops.
     */
    private void stopAudioFor(long userId) {
        Trace.T(userId);
        if (userId != this.localUserId) {
            int ch = audioReceiveChannels.get(userId);
            webrtcJni.VoE_StopPlayout(ch);
            webrtcJni.VoE_StopReceive(ch);
        }
        else {
            webrtcJni.VoE_StopSend(this.voeChannelId);
        }
    }

    /**
     * Does nothing in the background. For a remote user, the renderer is attached before render
     * and receive start. For the local user, sending starts at the low portrait size and receive
     * also starts on the send channel.
     */
    private void startVideoFor(long userId) {
        Trace.T(userId);
        if(this.isInBackground) {
            return;
        }

        if (userId != this.localUserId) {
            int ch = videoReceiveChannels.get(userId);
            attachRemoteRenderer(userId);

            webrtcJni.SetReceiveCodec(ch, 0);

            webrtcJni.StartRender(ch);
            webrtcJni.StartReceive(ch);
        }
        else {
            webrtcJni.SetSendCodec(this.vieChannelId, 0, videoLowWidth, videoLowHeight, 256, 256);
            webrtcJni.StartSend(this.vieChannelId);

            webrtcJni.SetReceiveCodec(vieChannelId, 0);
            webrtcJni.StartReceive(vieChannelId);
        }
    }

    /**
     * For the local user the camera is also stopped and cameraId reset to -1, so updateRotation
     * does nothing until getCameraId runs again.
     */
    private void stopVideoFor(long userId) {
        Trace.T(userId);
        if (userId != this.localUserId) {
            int ch = videoReceiveChannels.get(userId);
            webrtcJni.StopReceive(ch);
            webrtcJni.StopRender(ch);
            releaseRemoteVideo(userId);
        }
        else {
            webrtcJni.StopSend(this.vieChannelId);
            webrtcJni.StopReceive(this.vieChannelId);
            webrtcJni.StopCamera(this.cameraId);
            this.cameraId = -1;
        }
    }

    /**
     * Only sending stops; the camera and the receive side keep running.
     */
    public void pauseVideoSend() {
        Trace.T();
        webrtcJni.StopSend(this.vieChannelId);

    }

    /**
     * Sending is not resumed while the session is in the background.
     */
    public void resumeVideoSend() {
        Trace.T();
        if (!this.isInBackground) {
            webrtcJni.StartSend(this.vieChannelId);
        }

    }

    public int getFractionPacketLoss() {
        return this.webrtcJni.GetFractionPacketLoss();
    }

    /**
     * Takes the user's window or else the first free one; if there is none, no renderer is added.
     * A new renderer surface is created on every call and replaces the window's cameraView.
     */
    private void attachRemoteRenderer(long userId) {
        Trace.T(userId);
        SessionWindow w = getWindowByUserId(userId);
        if (w == null) {
            w = getIdleWindow();
            if (w != null) {
                w.userId = userId;
            }
        }
        if (w == null){
            return;
        }
        SurfaceView svRemote = null;
        int ch = videoReceiveChannels.get(userId);
        svRemote = ViERenderer.CreateRenderer(context, false);
        webrtcJni.AddRemoteRenderer(ch, svRemote);
        if(isLayoutOnTop(w.layout)){
            svRemote.setZOrderOnTop(false);
        }
        else {
            svRemote.setZOrderOnTop(true);
        }
        w.cameraView = svRemote;

        w.showLayout();
    }

    /**
     * Removes the user's renderer from the engine, then hides the window and marks it free.
     */
    private void releaseRemoteVideo(long userId) {
        Trace.T(userId);
        int ch = videoReceiveChannels.get(userId);
        webrtcJni.RemoveRemoteRenderer(ch);
        SessionWindow w = getWindowByUserId(userId);
        if (w != null) {
            w.hideLayout();
            w.userId = 0;
        }
    }

    /**
     * Keys are boxed Longs, so the lookup matches by value.
     */
    private boolean containsChannel(long userId, HashMap<Long,Integer> channelMap) {
        if(channelMap.containsKey(userId)){
            return true;
        }
        return false;
    }

    /**
     * True when the peer put the call on hold or this side set mIsKeep.
     */
    public boolean isSessionRetained() {
        boolean b = (this.isPeerKeep() || this.mIsKeep);
        Trace.T(Boolean.toString(b));
        return b;
    }

    /**
     * Only single-party sessions count a peer hold; true when at least one hold-on entry exists.
     */
    public boolean isPeerKeep() {
        if (this.sessionStatus != SessionStatusSingle) {
            Trace.T("false");
            return false;
        }

        if (mHoldOnList!=null && mHoldOnList.size() > 0){
            Trace.T("true");
            return true;
        }
        else {
            Trace.T("false");
            return false;
        }
    }

    private void resetState() {
    }

    /**
     * Binds each given layout to every window whose layoutId equals the view id. Windows with no
     * matching layout keep their old one, and a layout whose getId throws is matched with id 0.
     */
    public void setVideoLayoutList(List<LinearLayout> list) {
    	Trace.T();
        if (list == null) {
            return;
        }
        for (LinearLayout v : list) {
            int id = 0;
            try {
                id = v.getId();
            }
            catch (Exception e) {
            	e.printStackTrace();
            }
            for (SessionWindow w : windowList) {
                if (id == w.layoutId) {
                    w.layout = v;
                }
            }
        }
    }

    /**
     * Returns the first free slot in list order, or null when all are taken.
     */
    private SessionWindow getIdleWindow() {
        for (SessionWindow w : windowList) {
            if (w.userId == 0) {
                return w;
            }
        }
        return null;
    }

    /**
     * Returns the first match in list order; looking up 0 returns a free slot.
     */
    public SessionWindow getWindowByUserId(long userId) {
        for (SessionWindow w : windowList) {
            if (w.userId == userId) {
                return w;
            }
        }
        return null;
    }

    /**
     * Puts the surfaces of visible windows on top. Each window needs a non-null layout, because
     * its visibility is read.
     */
    public void setWindowZOrderOnTop(){
        Trace.T();
        for (SessionWindow w : windowList) {
            if(!isLayoutOnTop(w.layout)){
                if(w.layout.getVisibility() == View.VISIBLE) {
                    if(w.cameraView != null)
                        w.cameraView.setZOrderOnTop(true);
                }
            }
            else {
                if(w.cameraView != null)
                    w.cameraView.setZOrderOnTop(false);
            }
        }
    }

    public SessionWindow getWindowByLayoutId(long layoutId) {
        for (SessionWindow w : windowList) {
            if (w.layoutId == layoutId) {
                return w;
            }
        }
        return null;
    }

    /**
     * Each window is hidden and drops its surface; kept sessions keep the slot's userId.
     */
    private void terminateWindows() {
        Trace.T();
        for (SessionWindow w : windowList) {
            w.terminate();
        }
    }

    /**
     * Called on the main thread by both the call timeout and the bad-network timeout, with the
     * session key and the caller flag.
     */
    public interface TimeOutListener
    {
        void onTimeoutListener(String sessionKey, boolean caller);
    }

    private TimeOutListener timeoutListener = null;
    public void setTimeOutListener(TimeOutListener listener)
    {
        this.timeoutListener = listener;
    }
    /**
     * The listener is cleared first, so pending timeout ticks call back nobody. Terminate then
     * runs on the main thread 500 ms later.
     */
    public void releaseSession()
    {
        this.timeoutListener = null;
        this.mHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                Terminate();
            }
        }, 500);
    }

    public boolean isReleased() {
        Trace.T(Boolean.toString(this.released));
        return this.released;
    }

    public long getTalkingTime() {
        Trace.T(talkingSeconds);
        return this.talkingSeconds;
    }

    public String getFormatTalkingTime() {
        return formatDuration(talkingSeconds);
    }

    public boolean isMissedCalls() {
        Trace.T(Boolean.toString(this.missedCalls));
        return this.missedCalls;
    }

    /**
     * Setter; the trace logs the value before it changes.
     */
    public void isMissedCalls(boolean missed) {
        Trace.T(Boolean.toString(this.missedCalls));
        this.missedCalls = missed;
    }

    /**
     * The first tick runs at once and broadcasts "00:00", then counts up once per second. Calls
     * made while the timer is running are ignored.
     */
    public void startTime() {
        if (!timeStarted) {
            talkingSeconds = 0;
            this.mHandler.post(talkingTimeTask);
            timeStarted = true;
        }
    }

    /**
     * Removes any pending tick and resets the count, so the next startTime begins again at zero.
     */
    public void stopTime() {
        if (talkingTimeTask != null) {
            this.mHandler.removeCallbacks(talkingTimeTask);
        }
        talkingSeconds = 0;
        timeStarted = false;
    }

    /**
     * The first tick runs at once, with elapsed reaching n*1000 on tick n. The check uses strictly
     * greater, so the listener fires on tick 61, about 60 seconds after start.
     */
    public void startTimeout() {
        this.timeoutElapsed = 0;
        this.timeoutLimit = 1 * 60 * 1000;
        this.mHandler.post(timeoutTask);
        Trace.T2(mHandler.toString() +" "+ timeoutTask.toString());
    }

    /**
     * Removes the pending tick; elapsed time is kept until the next startTimeout resets it.
     */
    public void stopTimeout() {
        if((timeoutTask != null) && this.mHandler != null){
            if(mHandler != null)
            {
                Trace.T2(mHandler.toString() +" "+ timeoutTask.toString());
                this.mHandler.removeCallbacks(timeoutTask);
            }
        }
    }

    /**
     * timeout is in milliseconds. The started flag is only cleared by stopNetworkBadTimeout, so
     * after the timer fires, later starts are ignored until stop is called.
     */
    public void startNetworkBadTimeout(int timeout){
        if (this.networkBadTimeoutStarted) {
            return;
        }
        this.networkBadTimeoutStarted = true;
        this.networkBadElapsed = 0;
        this.networkBadTimeoutLimit = timeout;
        this.mHandler.post(networkBadTask);
    }

    public void stopNetworkBadTimeout() {
        this.networkBadTimeoutStarted = false;
        if(networkBadTask != null){
            if(mHandler != null)
            {
                this.mHandler.removeCallbacks(networkBadTask);
            }
        }
    }

    /**
     * Adds one second per tick and reposts itself until elapsed exceeds the limit. Then it stops
     * and notifies the listener once; with the default 15000 ms that is the 16th tick.
     */
    private Runnable networkBadTask = new Runnable() {
        @Override
        public void run() {
            networkBadElapsed += 1000;
            if(networkBadElapsed > networkBadTimeoutLimit)
            {
                Trace.T("mNetWorkBadTimeoutRunnable");
                mHandler.removeCallbacks(networkBadTask);
                if(timeoutListener != null)
                    timeoutListener.onTimeoutListener(m_sessionKey, isCaller);
            }
            else
            {
                mHandler.postDelayed(networkBadTask,1000);
            }
        }
    };

    /**
     * Same tick scheme as networkBadTask, applied to the call timeout limit.
     */
    private Runnable timeoutTask = new Runnable()
    {
        @Override
        public void run()
        {
            timeoutElapsed += 1 * 1000;
            if(timeoutElapsed > timeoutLimit)
            {
                Trace.T2("mTimeoutRunnable "+ mHandler.toString() +" "+ timeoutTask.toString());
                mHandler.removeCallbacks(timeoutTask);
                if(timeoutListener != null)
                    timeoutListener.onTimeoutListener(m_sessionKey, isCaller);
            }
            else
            {
                mHandler.postDelayed(timeoutTask,1 * 1000);
            }
        }
    };

    /**
     * Broadcasts the current value before incrementing, so the first update shows 00:00. Kept
     * sessions keep counting but send no updates.
     */
    private Runnable talkingTimeTask = new Runnable()
    {
        @Override
        public void run()
        {
            if(!mIsKeep) {
                broadcastTimeUpdate(formatDuration(talkingSeconds));
            }
            talkingSeconds += 1;
            mHandler.postDelayed(talkingTimeTask, 1000);
        }
    };

    private void broadcastTimeUpdate(String timeStr) {
        Bundle extras = new Bundle();
        extras.putString("audio_video_time", timeStr);
        RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_AV_UI_UPDATE_TIME", -1, extras);
    }

    /**
     * Hours appear only when non-zero. For example, 3725 gives hours 1, minutes (3725-3600)/60 = 2
     * and seconds 5, so "01:02:05"; 65 gives "01:05".
     */
    private String formatDuration(long secs) {
        int hours = (int) (secs / 3600L);
        int minutes = (int) ((secs - (hours * 3600)) / 60L);
        int seconds = (int) (secs % 60L);
        return (hours > 0 ? (hours < 10 ? "0" + String.valueOf(hours) : String.valueOf(hours)) : "")
                + (hours > 0 ? ":" : "")
                + (minutes < 10 ? "0" + String.valueOf(minutes) : String.valueOf(minutes))
                + ":" + (seconds < 10 ? "0" + String.valueOf(seconds) : String.valueOf(seconds));
    }

    /**
     * Returns false without sending when there is no engine or the session is inactive.
     */
    public boolean SendDtmf(int eventCode, boolean inBand) {
        if (this.webrtcJni != null && this.sessionActive) {

            Trace.T(eventCode + " " + inBand);
            webrtcJni.VoE_SendDtmf(eventCode, inBand);
            return true;
        }
        Trace.T();
        return false;
    }

    /**
     * A video slot: layoutId identifies the slot, layout is its container, cameraView is the
     * surface shown in it, and a userId of 0 means free. session must be set before terminate is
     * called.
     */
    public class SessionWindow {
        public long userId;
        public LinearLayout layout;
        public int layoutId;
        public SurfaceView cameraView;
        AvSession session;

        /**
         * Clears the layout, then detaches the surface from its current parent by clearing that
         * parent, which must be a LinearLayout, before adding it here. A view cannot be added
         * while it still has a parent.
         */
        public void showLayout(){
            if(layout != null){
                layout.setVisibility(View.VISIBLE);
                layout.removeAllViews();
                if(cameraView != null){
                    LinearLayout parent = (LinearLayout) cameraView.getParent();
                    if(parent != null){
                        parent.removeAllViews();
                    }
                    layout.addView(cameraView);
                    layout.invalidate();
                }
            }
        }

        /**
         * Also drops the surface reference, so a later showLayout shows an empty layout until a
         * new cameraView is assigned.
         */
        public void hideLayout(){
            if(layout != null){
                layout.setVisibility(View.GONE);
                layout.removeAllViews();
            }
            if(cameraView != null){
                cameraView.destroyDrawingCache();
                cameraView = null;
            }
        }

        /**
         * Slots of kept sessions keep their userId so the same members map back to them after the
         * next Init.
         */
        public void terminate() {
            hideLayout();
            if (!this.session.mIsKeep){
                this.userId = 0;
            }
        }
    }
}
