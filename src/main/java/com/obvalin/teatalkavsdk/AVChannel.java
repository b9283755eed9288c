/*
 * Runs one audio or video call session on a native WebRTC voice and video engine reached through
 * WebrtcJNIClass, sending media over UDP sockets to one remote address written as "ip:port". Init
 * creates the engines, opens the socket, and builds the audio sender and send channel; for video
 * sessions it also builds the video sender, starts the camera and creates the local view.
 * AddMember then adds a receive channel for each remote id, Start starts sending and receiving,
 * and Terminate stops the streams before deleting channels and closing sockets. The id-to-channel
 * maps are shared by every start, stop and delete path. The delegate object is asked through
 * AVControl callbacks about sending audio, camera sizes, and local and remote views.
 */
package com.obvalin.teatalkavsdk;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.android.api.utils.android.DipPixUtil;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.webrtc.UDPSocket;
import com.obvalin.webrtc.UDPSocketReceiver;
import com.obvalin.webrtc.UDPSocketSender;
import com.obvalin.webrtc.WebrtcJNIClass;

import java.util.HashMap;
import java.util.Iterator;

import org.webrtc.videoengine.ViERenderer;
import org.webrtc.videoengine.VideoCaptureDeviceInfoAndroid;
import org.webrtc.voiceengine.WebRtcAudioTrack;

public class AVChannel {
	public final static int SessionStatusSingle = 1;
	public final static int SessionStatusMultiple = 2;

	/**
	 * Only SessionTypeVideo is tested in this class; any other type runs audio only.
	 */
	public static final int SessionTypeAudio = 1;
	public static final int SessionTypeVideo = 2;
	public static final int SessionTypePSTN = 3;
	public static final int SessionTypeConferrence = 4;

	/**
	 * Transports registered with the engines, audioSender in setupAudioSend and videoSender in
	 * setupVideoSend; both write through primarySocket and secondarySocket.
	 */
	private UDPSocketSender audioSender = null;
	private UDPSocketSender videoSender = null;
	
	private String remoteIp = null;
	private int audioRemotePort;
	private int videoRemotePort;
	/**
	 * Set and started by Init; when the audio and video ports are equal, secondarySocket is the
	 * same object as primarySocket.
	 */
	private UDPSocket primarySocket = null;
	private UDPSocket secondarySocket = null;
	private UDPSocket spareSocketA = null;
	private UDPSocket spareSocketB = null;
	
	private int audioSendChannel = -1;
	private int videoSendChannel = -1;
	/**
	 * Map each remote member id to its engine receive channel. Keys never include selfId, because
	 * AddMember rejects it, and buildChannelToId inverts both maps for the senders.
	 */
	private HashMap<Long, Integer> audioReceiveChannels = new HashMap<Long, Integer>();
	private HashMap<Long, Integer> videoReceiveChannels = new HashMap<Long, Integer>();
	private int cameraId = -1;
	private boolean frontCamera = true;
	/**
	 * Mount orientation of the first camera found for each facing, indexed by the
	 * Camera.CameraInfo facing value; -1 means no camera of that facing was found.
	 */
	private int[] cameraOrientations = { -1, -1 };// back, front
	private int cameraCount = 0;
	/**
	 * Last rounded angle reported by orientationListener, used only to detect a change; the
	 * rotation sent to the engine depends on facing alone.
	 */
	private int deviceOrientation = OrientationEventListener.ORIENTATION_UNKNOWN;
	private int sessionType = 1;

	/* video encode width & height */
	private int encodeWidth = 360;
	/**
	 * Default encode and capture sizes, which setupVideoSend lets the delegate replace; the send
	 * codec divides the encode size by renderScale, so 360x640 with scale 2 is encoded as 180x320.
	 */
	private int encodeHeight = 640;

	/* video capture width & height */
	private int captureWidth = 720;
	private int captureHeight = 1280;

	/* for hd cameras scale */
	private int renderScale = 1;
	/**
	 * Divisors set from delegate callbacks: cameraScale shrinks the capture request in getCameraId
	 * and renderScale shrinks the encoded size. A value of 0 or less becomes 1, so neither
	 * division is by zero.
	 */
	private int cameraScale = 1;

	private String sessionKey;

	private boolean initialized = false;
	private boolean videoDisabled = false;
	public boolean m_isMute = false;

	private WebrtcJNIClass webrtcJni = null;
	private OrientationEventListener orientationListener;
	private Context context = null;

	private long selfId;

	private String m_address;

	private Object delegate = null;
	
	private final int minVideoWidth=256;
	private final int minVideoHeight=256;
	
	/**
	 * Bandwidth last given to the send codec; checkSendVideoBandWidth skips reconfiguring when the
	 * new average equals lastAvgBandwidth.
	 */
	private int lastAvgBandwidth=0;
	private int lastMaxBandwidth=0;

	/**
	 * The camera scan runs before context is stored, because it does not use it. The orientation
	 * listener is enabled here and again in Init, and only Terminate disables it. The null check
	 * on webrtcJni always passes on a new object.
	 */
	protected AVChannel(Context c, String key, int type, String addr,
			Long local_id, Object d) {
		Trace.T(addr);
		this.scanCameras();
		context = c;
		sessionKey = key;
		initialized = false;
		if (webrtcJni == null) {
			webrtcJni = WebrtcJNIClass.getInstance(context);
		}
		orientationListener = new OrientationEventListener(c,
				SensorManager.SENSOR_DELAY_UI) {

			@Override
			public void onOrientationChanged(int orientation) {
				// Rounds the sensor angle to a quarter turn and reapplies rotation only when that
				// rounded value changes.
				int newOrientation = normalizeOrientation(orientation);
				if (newOrientation != OrientationEventListener.ORIENTATION_UNKNOWN
						&& newOrientation != deviceOrientation) {
					deviceOrientation = newOrientation;
					applyCameraRotation();
				}
			}
		};

		orientationListener.enable();

		selfId = local_id;
		m_address = addr;
		delegate = d;
		sessionType = type;
	}

	protected void set_delegate(Object d) {
		delegate = d;
	}

	/**
	 * Inverts both receive maps into channel-to-id. Audio entries go in first, so if an audio
	 * channel and a video channel share a number, the video entry's id wins for that key.
	 */
	protected HashMap<Integer,Long> buildChannelToId()
	{
		HashMap<Integer, Long> outer = new HashMap<Integer, Long>();
		Iterator<HashMap.Entry<Long, Integer>> i = audioReceiveChannels
				.entrySet().iterator();
		for (; i.hasNext();) {
			HashMap.Entry<Long, Integer> j = i.next();
			outer.put(j.getValue(), j.getKey());
		}
		
		i = videoReceiveChannels.entrySet().iterator();
		for (; i.hasNext();) {
			HashMap.Entry<Long, Integer> j = i.next();
			outer.put(j.getValue(), j.getKey());
		}
		
		return outer;
	}
	
	/**
	 * Only the first camera of each facing is counted and recorded, so cameraCount is at most 2.
	 * With no front camera, frontCamera is cleared so getCameraIndex picks the back camera.
	 */
	private void scanCameras() {
		Trace.T();
		cameraCount = 0;
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, cameraInfo);
			if (cameraOrientations[cameraInfo.facing] == -1) {
				++cameraCount;
				cameraOrientations[cameraInfo.facing] = cameraInfo.orientation;
			}
		}

		// No front camera found
		if (cameraOrientations[Camera.CameraInfo.CAMERA_FACING_FRONT] == -1) {
			frontCamera = false;
		}
	}

	/**
	 * Rounds to the nearest multiple of 90 within 0 to 270. For example, 100 gives 100/90 ≈ 1.11,
	 * which rounds to 1 and becomes 90; 320 gives 3.56, which rounds to 4, and 360 % 360 is 0.
	 */
	private static int normalizeOrientation(int degree) {
		return degree = (int) ((Math.round(degree / 90d)) * 90 % 360);
	}

	/**
	 * Does nothing while cameraId is -1, that is, before a camera starts or after stopVideo. The
	 * angle is fixed by facing: 270 for front and 90 for back.
	 */
	private void applyCameraRotation() {
		if (cameraId < 0) {
			return;
		}
		Trace.T();
		if (frontCamera) {
			webrtcJni.SetRotation(cameraId, 270);
		} else {
			webrtcJni.SetRotation(cameraId, 90);
		}
	}

	protected boolean isVideo() {
		return sessionType == SessionTypeVideo;
	}

	/**
	 * A repeated Init first runs Terminate, so engines and sockets are not created twice. Engine
	 * create and init failures are only logged, and Init goes on and returns 0.
	 */
	protected int Init() {
		Trace.T();
		if (initialized) {
			Terminate();
		}
		orientationListener.enable();

		// Callback handed to the video engine; its long-delay report does nothing here.
		WebrtcJNIClass.VideoReportCallback callback = new WebrtcJNIClass.VideoReportCallback() {

			@Override
			public void onVideoLongDelayed() {
			}
		};

		// Returns -1 before the engines are created, so nothing is left for Terminate to stop.
		if (m_address.isEmpty())
			return -1;

		webrtcJni.VoE_Create(context);
		if (webrtcJni.VoE_Init(false) < 0) {
			Trace.T("VoE init failed");
		}
		if (webrtcJni.Create() < 0 || webrtcJni.Init(callback, false) < 0) {
			Trace.T("ViE init failed");
		}

		// m_address must be "ip:port". A missing port throws ArrayIndexOutOfBoundsException and a
		// non-numeric one throws NumberFormatException. For "host:9000", remoteIp is "host" and
		// both ports are 9000.
		String parts[] = m_address.split(":");
		audioRemotePort = Integer.parseInt(parts[1]);
		remoteIp = parts[0];
		videoRemotePort = audioRemotePort;
			
		// One receiver is shared by the audio and video sockets.
		UDPSocketReceiver receiver = new UDPSocketReceiver(true, selfId, false);
		Trace.T("m_address:" + m_address + " m_remoteIp:" + remoteIp);
		/* default, set audio */
		primarySocket = new UDPSocket(remoteIp, audioRemotePort, false,
				receiver);
		primarySocket.start();

		// With the ports equal, as parsed above, secondarySocket aliases primarySocket; distinct
		// ports would open a second socket on the video port.
		if (audioRemotePort != videoRemotePort) {
			secondarySocket = new UDPSocket(remoteIp, videoRemotePort, true,
					receiver);
			secondarySocket.start();
		} else {
			secondarySocket = primarySocket;
		}
		
		//for audio
		audioSender = new UDPSocketSender(primarySocket, secondarySocket,
				selfId, true, false);
		audioSender.setSessionKey(sessionKey);
		Trace.T("audio socket:"+remoteIp + " " + audioRemotePort +" "+ sessionKey);
		
		// setupAudioSend registers audioSender as the voice transport, so the sender and its
		// session key must be set before it runs; the same holds for videoSender and
		// setupVideoSend.
		setupAudioSend();
		
		if(sessionType==SessionTypeVideo)
		{
			videoSender = new UDPSocketSender(primarySocket, secondarySocket,
					selfId, false, false);
			videoSender.setSessionKey(sessionKey);
			setupVideoSend();
		}
		
		initialized = true;
		return 0;
	}

	/**
	 * Re-points the open sockets without touching channels. Init must have run, because
	 * primarySocket is dereferenced, and the same "ip:port" parsing rules as in Init apply.
	 */
	public void changedRemoteAddr(String addr) {
		Trace.T(addr);
		
		m_address = addr;
		String[] part = addr.split(":");
		audioRemotePort = Integer.parseInt(part[1]);
		remoteIp =  part[0];
		videoRemotePort = audioRemotePort;
		
		primarySocket.changeRemoteAddr(remoteIp, audioRemotePort);
		// Skipped when both roles share one socket, so that socket is changed only once.
		if( secondarySocket != primarySocket)
			secondarySocket.changeRemoteAddr(remoteIp, videoRemotePort);
	}

	/**
	 * Streams stop before their channels are deleted, because the stop calls look up channel
	 * numbers in maps that the delete step clears. Sockets are closed and flags reset even when
	 * not initialized, and null checks let a second call pass.
	 */
	protected int Terminate() {
		Trace.T();
		
		if (webrtcJni != null && initialized) {
			stopAllAudio();
			deleteAudioReceiveChannels();
			audioReceiveChannels.clear();

			// Video channels exist only for video sessions, so only those are stopped and deleted.
			if(sessionType==SessionTypeVideo)
			{
				stopAllVideo();
				deleteVideoReceiveChannels();
				videoReceiveChannels.clear();
			}
			
			if (webrtcJni.VoE_Terminate() < 0) {
				Trace.T("VoE terminate failed");
			}
			if (webrtcJni.Terminate() < 0) {
				Trace.T("ViE terminate failed");
			}
		}
		
		if(primarySocket!=null)
		{
			primarySocket.close();
			primarySocket = null;
		}
		
		if(secondarySocket!=null)
		{
			secondarySocket.close();
			secondarySocket = null;
		}
		
		orientationListener.disable();

		initialized = false;
		videoDisabled = false;
		m_isMute = false;
		return 0;
	}

	/**
	 * Rejects the local id. If audio channel creation fails, nothing is stored. A repeated id
	 * keeps the channel numbers already stored.
	 */
	protected int AddMember(long id, boolean start) {
		Trace.T(id + " " + start);
		// Keeping selfId out of the receive maps lets the start and stop methods use id != selfId
		// to choose the receive path.
		if (id == selfId) {
			Trace.T("ERROR");
			return -1;
		}

		// Reuses the stored channel for a known id and otherwise asks the voice engine for a new
		// receive channel; a negative result returns before anything is stored.
		int audioChannelId = -1;

		// create audio channel
		audioChannelId = audioReceiveChannels.containsKey(id) ? audioReceiveChannels.get(id)
				: webrtcJni.VoE_CreateReceiveChannel(id);
		Trace.T("audio recv chennel: " + audioChannelId);
		if (audioChannelId < 0) {
			Trace.T("VoE create channel failed");
			return -1;
		}
		audioReceiveChannels.put(id, audioChannelId);
		
		if(sessionType==SessionTypeVideo)
		{
			// The video channel follows the same reuse rule as the audio channel.
			int videoChannelId = -1;
			videoChannelId = videoReceiveChannels.containsKey(id) ? videoReceiveChannels.get(id)
					: webrtcJni.CreateReceiveChannel(id);
			Trace.T("video recv chennel: " + videoChannelId);
			videoReceiveChannels.put(id, videoChannelId);
		}
		
		// Both senders get a fresh channel-to-id map after every add, so they see the new member's
		// channels.
		audioSender.setChannelToId(buildChannelToId());
		if(sessionType==SessionTypeVideo)
			videoSender.setChannelToId(buildChannelToId());
		
		// When start is set, the member's streams start at once; for video, the send bandwidth is
		// split again for the larger group.
		if (start) {
			startAudio(id);
			if(sessionType==SessionTypeVideo)
			{
				startVideo(id);			
				checkSendVideoBandWidth();
			}
		}
		
		return 0;
	}

	/**
	 * Reconfigures the encoder only when the computed average changed, in the order StopSend,
	 * SetSendCodec with the scaled encode size, then StartSend. The change test runs before the
	 * initialized check, and the last values are stored only after both checks pass.
	 */
	protected void checkSendVideoBandWidth() {
		int avgBandwidth = computeAvgBandwidth();
		int maxBandwidth = computeMaxBandwidth();
		if(avgBandwidth==lastAvgBandwidth)
		{
			Trace.T("no change "+avgBandwidth);
			return;
		}
		if(!initialized || videoSendChannel<0)
			return;
		
		int ret = webrtcJni.StopSend(videoSendChannel);
		if (ret != 0)
			Trace.T("ViE stop send failed");

		lastAvgBandwidth = avgBandwidth;
		lastMaxBandwidth = maxBandwidth;
		ret = webrtcJni.SetSendCodec(videoSendChannel, 0, encodeWidth/renderScale,encodeHeight/renderScale, avgBandwidth,
				maxBandwidth);
		if (ret != 0)
			Trace.T("ViE SetSendCodec failed");
		ret = webrtcJni.StartSend(videoSendChannel);
		if (ret != 0)
			Trace.T("ViE start send failed");
		Trace.T("change avg: " + avgBandwidth + " max: " + maxBandwidth);
	}

	/**
	 * frontCamera flips even when not initialized, so the next Init opens the other camera. While
	 * live, sending and the old camera stop, the local view is removed and re-added at the same
	 * index, and getCameraId starts the new camera; on failure cameraId keeps its old value. Any
	 * exception, such as a local view with no parent, is swallowed.
	 */
	protected void SwitchCamera() {
		Trace.T();
		try{
			frontCamera = !frontCamera;
			if (!initialized)
			{
				return;
			}
			int ret = webrtcJni.StopSend(videoSendChannel);
			if (ret != 0)
				Trace.T("ViE stop send failed");
			Trace.T("StopSend");
			ret = webrtcJni.StopCamera(cameraId);
			if (ret != 0)
				Trace.T("ViE stop camera failed");
			Trace.T("StopCamera");
			// re-attach the local render view
			SurfaceView v= ViERenderer.GetLocalRender();
			ViewGroup p=(ViewGroup)v.getParent();
			int i=p.indexOfChild(v);
			p.removeView(v);
			p.addView(v, i);
			p.requestLayout();
	
			int camera_id = getCameraId();
			if (camera_id>=0) {
				cameraId = camera_id;
				applyCameraRotation();
				Trace.T("StartCamera "+camera_id);
			}
			else
				Trace.T("error "+camera_id);
			ret = webrtcJni.StartSend(videoSendChannel);
			if (ret != 0)
				Trace.T("ViE start send failed");
			Trace.T("StartSend");
		}catch(Exception e){
		}
	}

	protected boolean isFrontCamera() {
		return frontCamera;
	}

	/**
	 * For a remote id, this sets the receive codec to 11, starts receiving and then playout. The
	 * id must be in audioReceiveChannels, or unboxing the missing map value throws
	 * NullPointerException, and each failure is only logged.
	 */
	private void startAudio(long id) {
		Trace.T(id);
		
		if (id != selfId) {
			int ret = 0;
			int ch = audioReceiveChannels.get(id);
			ret = webrtcJni.VoE_SetReceiveCodec(ch, 11);
			if (ret != 0) {
				Trace.T("VoE SetRecPayloadType failed");
			}
			ret = webrtcJni.VoE_StartReceive(ch);
			if (ret != 0) {
				Trace.T("VoE start listen failed");
			}
			ret = webrtcJni.VoE_StartPlayout(ch);
			if (ret != 0) {
				Trace.T("VoE start playout failed");
			}
			Trace.T(id + " start receive");
		} else {
			// The local id drives the send side. A delegate may veto sending, and a muted session
			// never starts sending. With any other delegate type, sending starts unless muted.
			int ret = webrtcJni.VoE_SetSendCodec(audioSendChannel, 11);
			if (ret != 0) {
				Trace.T("VoE set send codec failed");
			}
			if (m_isMute) {
				return;
			}
			
			
			if(delegate instanceof AVControl.AVDelegate)
			{
				// AVDelegate receives the number that IDNumberPair gives for the id, while
				// AVDelegateExt receives the raw id; either can stop sending by returning false.
				String num = IDNumberPair.inst().get_number_by_id(id);
				if (m_isMute || !((AVControl.AVDelegate) delegate).on_start_audio(
						sessionKey, num)) {
						return;
					}
			} 
			else if(delegate instanceof AVControl.AVDelegateExt)
			{
				if (m_isMute || !((AVControl.AVDelegateExt) delegate).on_start_audio(
						sessionKey, id)) {
						return;
					}	
			}
			
			ret = webrtcJni.VoE_StartSend(audioSendChannel);
			if (ret != 0) {
				Trace.T("VoE start send failed");
			}
			
			Trace.T(id + " start send");
		}

	}

	/**
	 * Reverses startAudio: playout stops before receiving. A remote id must be present in the map
	 * here too.
	 */
	private void stopAudio(long id) {
		Trace.T(id);
		
		if (id != selfId) {
			int ch = audioReceiveChannels.get(id);
			int ret = webrtcJni.VoE_StopPlayout(ch);
			if (ret != 0) {
				Trace.T("VoE stop playout failed");
			}
			ret = webrtcJni.VoE_StopReceive(ch);
			if (ret != 0) {
				Trace.T("VoE stop receive failed");
			}
		} else {
			int ret = webrtcJni.VoE_StopSend(audioSendChannel);
			if (ret != 0) {
				Trace.T("VoE stop send failed");
			}
		}

	}

	/**
	 * Does nothing once video is disabled.
	 */
	private void startVideo(long id) {
		Trace.T(id);
		if (!videoDisabled) {
			int ret = 0;
			if (id != selfId) {
				int ch = videoReceiveChannels.get(id);
				
				// showRemoteVideo always creates and attaches a renderer. If the delegate refuses
				// the view, AVControl is asked to stop the remote stream, but render and receive
				// still start below.
				if (!showRemoteVideo(id)) {
					Trace.T(id + " video deny");
					/* deny remote video */
					AVControl.inst().stop_recv_remote_video(sessionKey, id);
				}

				webrtcJni.SetReceiveCodec(ch, 0);

				ret = webrtcJni.StartRender(ch);
				if (ret != 0) {
					Trace.T("ViE start render failed");
				}
				ret = webrtcJni.StartReceive(ch);
				if (ret != 0) {
					Trace.T("ViE start receive failed");
				}
				Trace.T(id + "start receive video");
				return;
			} else {
				// The encoder gets this group's share of the bandwidth, for example 171 with two
				// remote members. Both values come from computeAvgBandwidth and are stored so
				// checkSendVideoBandWidth can compare against them.
				int avgBandwidth = computeAvgBandwidth();
				int maxBandwidth = computeAvgBandwidth();
				lastAvgBandwidth = avgBandwidth;
				lastMaxBandwidth = maxBandwidth;
				ret = webrtcJni
						.SetSendCodec(videoSendChannel, 0, encodeWidth/renderScale,
								encodeHeight/renderScale, avgBandwidth, maxBandwidth);

				if (ret != 0) {
					Trace.T("ViE SetSendCodec failed");
				}

				ret = webrtcJni.StartSend(videoSendChannel);
				if (ret != 0) {
					Trace.T("ViE start send failed");
				}

				// The send channel is also configured and started for receiving.
				ret = webrtcJni.SetReceiveCodec(videoSendChannel, 0);
				if (ret != 0) {
					Trace.T("ViE SetReceiveCodec failed");
				}

				ret = webrtcJni.StartReceive(videoSendChannel);
				if (ret != 0) {
					Trace.T("ViE start receive failed");
				}
				
				Trace.T(id + "start send video");
				
			}
		}

	}

	/**
	 * For a remote id, receiving stops before rendering and then the delegate is told to drop the
	 * view. For the local id, send, receive and camera stop, and cameraId becomes -1 so
	 * applyCameraRotation does nothing until a camera starts again.
	 */
	private void stopVideo(long id) {
		Trace.T(id);
		if (id != selfId) {
			int ch = videoReceiveChannels.get(id);
			int ret = webrtcJni.StopReceive(ch);
			if (ret != 0) {
				Trace.T("ViE stop receive failed");
			}
			ret = webrtcJni.StopRender(ch);
			if (ret != 0) {
				Trace.T("ViE stop render failed");
			}
			removeRemoteVideo(id);
		} else {
			int ret = webrtcJni.StopSend(videoSendChannel);
			if (ret != 0) {
				Trace.T("ViE stop send failed");
			}
			ret = webrtcJni.StopReceive(videoSendChannel);
			if (ret != 0) {
				Trace.T("ViE stop receive failed");
			}
			ret = webrtcJni.StopCamera(cameraId);
			if (ret != 0) {
				Trace.T("ViE stop camera failed");
			}
			cameraId = -1;
		}
	}

	/**
	 * Both startAll methods start the local send before the remote streams; video starts only for
	 * video sessions.
	 */
	public void Start() {
		Trace.T();

		startAllAudio();		
		if(sessionType==SessionTypeVideo)
			startAllVideo();
	}

	/**
	 * Creates the single voice send channel, registers audioSender as its transport and sets
	 * speaker volume to 255. It returns -1 only when channel creation gives a negative number.
	 */
	private int setupAudioSend() {
		Trace.T();

		audioSendChannel = webrtcJni.VoE_CreateChannel();
		if (audioSendChannel < 0) {
			Trace.T("VoE create channel failed");
			return -1;
		}

		Trace.T("audio send chennel: " + audioSendChannel);

		int ret = webrtcJni.VoE_RegisterTransport(audioSender);

		ret = webrtcJni.VoE_SetSpeakerVolume(255);

		if (ret < 0) {
			Trace.T("VoE set speaker volume failed");
		}
		return 0;
	}

	/**
	 * Deletes each receive channel and then the send channel, and clears the map and
	 * audioSendChannel so later lookups find nothing.
	 */
	private void deleteAudioReceiveChannels() {
		Trace.T();
		for (int ch : audioReceiveChannels.values()) {
			int ret = webrtcJni.VoE_DeleteReceiveChannel(ch);
			if (ret < 0) {
				Trace.T("VoE delete channel failed");
			}
		}
		audioReceiveChannels.clear();

		int ret = webrtcJni.VoE_DeleteChannel();
		if (ret < 0) {
			Trace.T("VoE delete channel failed");
		}
		audioSendChannel = -1;
	}

	private int startAllAudio() {
		Trace.T();

		// start send audio
		startAudio(selfId);

		// start all receive audio
		for (long id : audioReceiveChannels.keySet()) {
			startAudio(id);
		}

		return 0;
	}

	/**
	 * Remote streams stop first and the local send last; WebRtcAudioTrack.onClearDevice runs after
	 * all of them.
	 */
	private void stopAllAudio() {
		Trace.T();

		// stop all receive audio
		for (long id : audioReceiveChannels.keySet()) {
			stopAudio(id);
		}
		// stop send audio
		stopAudio(selfId);
		
		WebRtcAudioTrack.onClearDevice();
	}

	// Creates the local renderer and the video send channel, then starts the camera.
	private boolean setupVideoSend() {
		Trace.T();

		// render for local
		SurfaceView localRender = ViERenderer.CreateLocalRenderer(context);

		// The delegate gets mutable Points holding the capture and encode sizes and may rewrite
		// them; both are read back into the fields, and its return value becomes cameraScale.
		if(null!=delegate)
		{
			Point screen_size=new Point( captureWidth, captureHeight );
			Point video_size=new Point(encodeWidth, encodeHeight);
			if(delegate instanceof AVControl.AVDelegate)
				cameraScale = ((AVControl.AVDelegate) delegate).on_start_camera(sessionKey,screen_size,video_size);
			else if(delegate instanceof AVControl.AVDelegateExt)
				cameraScale = ((AVControl.AVDelegateExt) delegate).on_start_camera(sessionKey,screen_size,video_size);
			
			Trace.T("on_start_camera "+cameraScale);
			if(cameraScale<=0)
				cameraScale = 1;
			captureWidth=screen_size.x;
			captureHeight=screen_size.y;
			encodeWidth=video_size.x;
			encodeHeight=video_size.y;
		}
		videoSendChannel = webrtcJni.CreateChannel();
		
		int ret = webrtcJni.RegisterTransport(videoSender);
		Trace.T("video send chennel: " + videoSendChannel);
		
		// A failed camera start returns false before the delegate sees the local view, leaving
		// renderScale unchanged.
		if(!videoDisabled)
		{
			
			int camera_id = getCameraId();
			if (camera_id>=0)
				cameraId = camera_id;
			else
				return false;
			applyCameraRotation();
		}
		
		if(null!=delegate)
		{
			if(delegate instanceof AVControl.AVDelegate)
				renderScale = ((AVControl.AVDelegate) delegate).on_show_local_video(sessionKey,localRender);
			else if(delegate instanceof AVControl.AVDelegateExt)
				renderScale = ((AVControl.AVDelegateExt) delegate).on_show_local_video(sessionKey,localRender);
			Trace.T("on_show_local_video "+renderScale);
			if(renderScale<=0)
				renderScale = 1;
		}

		return true;
	}
	
	/**
	 * Asks for the capture size divided by cameraScale and switches to the nearest supported
	 * camera size when one is found; the size's width feeds scaledHeight and its height feeds
	 * scaledWidth. For example, 720x1280 with scale 2 requests height 640 and width 360. Callers
	 * treat a negative StartCamera result as failure and any other value as the camera id.
	 */
	private int getCameraId(){
		
		int scaledHeight=captureHeight/cameraScale;
		int scaledWidth = captureWidth/cameraScale;
		Camera.Size optimalSize=VideoCaptureDeviceInfoAndroid.findNearestCamSize(getCameraIndex() ,scaledHeight , scaledWidth );
		if(optimalSize!=null)
		{
			scaledHeight = optimalSize.width;
			scaledWidth = optimalSize.height;
		}
		
		Trace.T(scaledHeight+" "+scaledWidth+" "+cameraScale);
		
		return  webrtcJni.StartCamera(getCameraIndex(), scaledHeight, scaledWidth );
		
	}
	
	private DipPixUtil.DisplayRect getCameraSize() {
		return DipPixUtil.getWindowDiaplay(context);
	}

	/**
	 * Deletes each remote video channel and then the send channel; Terminate, not this method,
	 * clears the map.
	 */
	private void deleteVideoReceiveChannels() {
		Trace.T();

		for (long id : videoReceiveChannels.keySet()) {
			int ch = videoReceiveChannels.get(id);
			int ret = webrtcJni.DeleteReceiveChannel(ch);
			if (ret != 0) {
				Trace.T("ViE stop render failed");
			}
		}

		int ret = webrtcJni.DeleteChannel();
		if (ret != 0) {
			Trace.T("ViE delete channel failed");
		}
	}

	private int startAllVideo() {
		Trace.T();
		if (!videoDisabled) {
			// start local first
			startVideo(selfId);

			// start render all remote
			for (long id : videoReceiveChannels.keySet()) {
				startVideo(id);
			}
		}

		return 0;
	}

	/**
	 * Splits 512 evenly among the remote members plus self, rounding up. Two remote members give
	 * 512/3 = 170 remainder 2, so 171; one remote member gives exactly 256.
	 */
	private int computeAvgBandwidth() {
		int num = videoReceiveChannels.size() + 1;
		int avg = 512 / num + ((512 % num == 0) ? 0 : 1);
		Trace.T("avg: " + avg + " channels: " + num);
		return avg;
	}

	/**
	 * Uses the same formula as computeAvgBandwidth, so the maximum equals the average.
	 */
	private int computeMaxBandwidth() {
		int num = videoReceiveChannels.size() + 1;
		int max = 512 / num + ((512 % num == 0) ? 0 : 1);
		Trace.T("max: " + max + " channels: " + num);
		return max;
	}

	/**
	 * Remote streams stop first, then local; the map keys stay in place for the delete step.
	 */
	private void stopAllVideo() {
		Trace.T();
		for (long id : videoReceiveChannels.keySet()) {
			stopVideo(id);
		}
		stopVideo(selfId);
	}

	/**
	 * Turns the frontCamera flag into the Camera facing constant passed to findNearestCamSize and
	 * StartCamera.
	 */
	private int getCameraIndex() {
		Trace.T();
		return frontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT
				: Camera.CameraInfo.CAMERA_FACING_BACK;
	}

	/**
	 * The id must be in videoReceiveChannels. A new renderer is attached to the channel and
	 * offered to the delegate; with no matching delegate the view is accepted.
	 */
	private boolean showRemoteVideo(long id) {
		
		int ch = videoReceiveChannels.get(id);
		SurfaceView remoteRender = ViERenderer.CreateRenderer(context, false);
		int ret = webrtcJni.AddRemoteRenderer(ch, remoteRender);
		
		Trace.T(id + " result: " + ret + " : " + remoteRender.toString());
		
		if (delegate != null && delegate instanceof AVControl.AVDelegate) {
			String num = IDNumberPair.inst().get_number_by_id(id);
			return ((AVControl.AVDelegate) delegate).on_show_remote_video(
					sessionKey, num, remoteRender);
		} else if (delegate != null
				&& delegate instanceof AVControl.AVDelegateExt) {
			return ((AVControl.AVDelegateExt) delegate).on_show_remote_video(
					sessionKey, id, remoteRender);
		}
		return true;
	}

	/**
	 * Detaches the renderer and tells the delegate, passing the number or the raw id depending on
	 * the delegate type.
	 */
	private void removeRemoteVideo(long id) {
		Trace.T(id);
		int ch = videoReceiveChannels.get(id);
		int ret = webrtcJni.RemoveRemoteRenderer(ch);
		if (ret != 0) {
			Trace.T("ViE remove renderer failed");
		}
		if (delegate != null && delegate instanceof AVControl.AVDelegate) {
			String num = IDNumberPair.inst().get_number_by_id(id);
			((AVControl.AVDelegate) delegate).on_remove_remote_video(sessionKey,
					num);
		} else if (delegate != null
				&& delegate instanceof AVControl.AVDelegateExt) {
			((AVControl.AVDelegateExt) delegate).on_remove_remote_video(
					sessionKey, id);
		}
	}

}
