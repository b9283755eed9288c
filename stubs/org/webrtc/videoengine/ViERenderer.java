/*
 * Stand-in for org.webrtc.videoengine.ViERenderer, the Java side of the old WebRTC video engine
 * shipped inside the native media library (librcsav). It makes the render views; drawing into them
 * is the native engine's part.
 */
package org.webrtc.videoengine;

import android.content.Context;
import android.view.SurfaceView;

public class ViERenderer {

	private static SurfaceView localRender;

	/**
	 * A view for a remote stream.
	 */
	public static SurfaceView CreateRenderer(Context context, boolean useOpenGLES2) {
		return new SurfaceView(context);
	}

	/**
	 * The view for the local camera, kept for GetLocalRender.
	 */
	public static SurfaceView CreateLocalRenderer(Context context) {
		localRender = new SurfaceView(context);
		return localRender;
	}

	public static SurfaceView GetLocalRender() {
		return localRender;
	}
}
