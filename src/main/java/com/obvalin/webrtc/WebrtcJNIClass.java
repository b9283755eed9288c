/*
 * Declares the Java side of the native rcsav media engine: video methods without a prefix and
 * voice methods prefixed VoE_, all implemented natively. One instance is kept, created by
 * getInstance(Context) once NativeInit succeeds; the no-arg getInstance just returns it. Packet
 * transports are supplied as UDPTransport objects, such as UDPSocketSender, through
 * RegisterTransport and VoE_RegisterTransport.
 */
package com.obvalin.webrtc;

import android.content.Context;

public class WebrtcJNIClass {

	/**
	 * 由 本地代码 调用
	 */
	public interface VideoReportCallback {
		public void onVideoLongDelayed();
	}

    public native int GetFractionPacketLoss();

    /**
     * Null until getInstance(Context) has succeeded; a failed NativeInit leaves it null, so a
     * later call creates a fresh instance and retries.
     */
    private static WebrtcJNIClass s_instance;

    static {
        // A missing or unloadable library makes class initialization throw UnsatisfiedLinkError
        // before any method here can run.
        System.loadLibrary("rcsav");
    }

    /**
     * Returns null if getInstance(Context) has not yet succeeded, so callers reaching the engine
     * this way need that call first.
     */
    public static WebrtcJNIClass getInstance() {
        return s_instance;
    }

    /**
     * Calls create an instance and run NativeInit until one succeeds and is kept. A call throws
     * RuntimeException if NativeInit returns false. The method is not synchronized, so concurrent
     * first calls can each create an instance.
     */
    public static WebrtcJNIClass getInstance(Context context) {
        if (s_instance == null) {
            WebrtcJNIClass instance = new WebrtcJNIClass();
            if (!instance.NativeInit(context))
            {
            	throw new RuntimeException("Native init failed");
            }
            s_instance = instance;
        }
        return s_instance;
    }
    
    private native boolean NativeInit(Context context);
    
    // engine managment

    public native int Init(VideoReportCallback cb, boolean enable_amplifier);
    
    public native int Create();
    public native int Terminate();
    
    // codec interface
    
    public native String [] GetCodecs();

    // start camera
    public native int StartCamera(int channel, int width, int height);
    public native int StopCamera(int channel);
    
    public native int SetRotation(int channel, int rotation);

    public native int GetCameraOrientation(int cameraId);

    // Render
    public native int StartRender(int channel);
    public native int StopRender(int channel);
    
    // Codec
    public native int SetSendCodec(int channel, int codec, int width, int height, int fps, int bitrate);
    /**
     * Video SetSendCodec takes size, frame rate and bitrate, while the receive side and
     * VoE_SetSendCodec take only channel and codec.
     */
    public native int  SetReceiveCodec(int channel, int codec);
    
    public native int CreateChannel();
    public native int CreateReceiveChannel(long remote_session_id);
    public native int DeleteChannel();
    public native int DeleteReceiveChannel(int channel);

    public native int StartSend(int channel);
    public native int StopSend(int channel);
    public native int StartReceive(int channel);
    public native int StopReceive(int channel);
    
    /**
     * UDPSocketSender implements this interface; its SendRTCPPacket drops packets for channel 0 or
     * for channels absent from its channel map, returning 1.
     */
    public native int RegisterTransport(UDPTransport tp);
    /**
     * 
     * @param  secondDelayed 
     * @return error code
     */
    public native int RecvData(byte[] data, long secondDelayed, boolean marker, boolean isDampLocal);
    
    // calls
    public native boolean VoE_Create(Context context);
    public native int VoE_Init(boolean enableEC);
    public native int VoE_CreateChannel();
    public native int VoE_CreateReceiveChannel(long remote_session_id);
    public native int VoE_DeleteChannel();
    public native int VoE_DeleteReceiveChannel(int channel);
    
    public native int VoE_StartSend(int channel);
    public native int VoE_StopSend(int channel);
    public native int VoE_StartReceive(int channel);
    public native int VoE_StopReceive(int channel);
    public native int VoE_StartPlayout(int channel);
    public native int VoE_StopPlayout(int channel);

    public native int VoE_Terminate();
    public native boolean VoE_Delete();
    /**
     * Uses the same UDPTransport type as RegisterTransport, so the voice and video engines can
     * share one sender object.
     */
    public native int VoE_RegisterTransport(UDPTransport tp);
    public native int VoE_SendDtmf(int event_code, boolean outOfBand);
    public native String [] VoE_GetCodecs();
    public native int VoE_SetSendCodec(int channel, int codec);

    public native int VoE_SetReceiveCodec(int channel, int codec);
    public native int VoE_SetSpeakerVolume(int vol);
    public native int VoE_SetLoudspeakerStatus(boolean status);

    // video render view
    public native int AddRemoteRenderer(int channel, Object glSurface);
    public native int RemoveRemoteRenderer(int channel);

}
