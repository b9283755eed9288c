/*
 * Stand-in for org.webrtc.videoengine.VideoCaptureDeviceInfoAndroid of the old WebRTC video
 * engine (shipped with the native media library): the capture size a camera supports nearest to
 * the one wanted.
 */
package org.webrtc.videoengine;

import android.hardware.Camera;

public class VideoCaptureDeviceInfoAndroid {

	/**
	 * The preview size of camera cameraIndex whose width and height are nearest to the ones given,
	 * or null when the camera cannot be opened.
	 */
	@SuppressWarnings("deprecation")
	public static Camera.Size findNearestCamSize(int cameraIndex, int width, int height) {
		Camera camera = null;
		try {
			camera = Camera.open(cameraIndex);
			Camera.Size best = null;
			long bestDistance = Long.MAX_VALUE;
			for (Camera.Size size : camera.getParameters().getSupportedPreviewSizes()) {
				long dw = size.width - width;
				long dh = size.height - height;
				long distance = dw * dw + dh * dh;
				if (distance < bestDistance) {
					bestDistance = distance;
					best = size;
				}
			}
			return best;
		} catch (RuntimeException e) {
			return null;
		} finally {
			if (camera != null) {
				camera.release();
			}
		}
	}
}
