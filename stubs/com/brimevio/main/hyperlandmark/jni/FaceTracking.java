/*
 * Stand-in for com.brimevio.main.hyperlandmark.jni.FaceTracking, the Java face of the native
 * 106-landmark face tracker (a zeuseesTracking-lib .so with its model files under
 * assets/ZeuseesFaceTracking/models), neither of which is in this tree. Without the native
 * tracker and its models no face can be found: every frame handed to Update is taken in, and the
 * tracking result is an empty list, so the face check waits for a face until its own timeout.
 */
package com.brimevio.main.hyperlandmark.jni;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FaceTracking {

    private static final FaceTracking INSTANCE = new FaceTracking();

    private String modelPath;
    private List<Face> faces = Collections.emptyList();

    public static FaceTracking getInstance() {
        return INSTANCE;
    }

    /** Prepares the tracker for frames of height x width from the models under modelPath. */
    public void FaceTrackingInit(String modelPath, int height, int width) {
        this.modelPath = modelPath;
        this.faces = Collections.emptyList();
    }

    /** Tracks the faces in one NV21 frame of height x width. */
    public void Update(byte[] data, int height, int width) {
        if (modelPath == null || data == null || data.length < height * width) {
            faces = Collections.emptyList();
            return;
        }
        // No native tracker: no face is found in the frame.
        faces = new ArrayList<>();
    }

    /** The faces found in the last frame. */
    public List<Face> getTrackingInfo() {
        return faces;
    }
}
