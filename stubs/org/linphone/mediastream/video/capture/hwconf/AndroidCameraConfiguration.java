// Stand-in for the Linphone media streamer's camera list (org.linphone.mediastream.video.capture.
// hwconf of the Linphone SIP/media engine; no registry serves it): the device's cameras as
// android.hardware.Camera reports them.
package org.linphone.mediastream.video.capture.hwconf;

import android.hardware.Camera;

public final class AndroidCameraConfiguration {
    private AndroidCameraConfiguration() {
    }

    public static AndroidCamera[] retrieveCameras() {
        int count = Camera.getNumberOfCameras();
        AndroidCamera[] cameras = new AndroidCamera[count];
        for (int id = 0; id < count; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(id, info);
            cameras[id] = new AndroidCamera(id, info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT, info.orientation);
        }
        return cameras;
    }

    /** A camera: its id, whether it faces the user, and its orientation in degrees. */
    public static class AndroidCamera {
        public final int id;
        public final boolean frontFacing;
        public final int orientation;

        public AndroidCamera(int id, boolean frontFacing, int orientation) {
            this.id = id;
            this.frontFacing = frontFacing;
            this.orientation = orientation;
        }
    }
}
