package com.brimevio.main.hyperlandmark.jni;

/**
 * One face the tracker found in a frame: its 106 landmarks as x,y pairs (the check doubles each
 * before use) and the head's pitch and yaw in degrees.
 */
public class Face {
    public final float[] landmarks = new float[212];
    public float pitch;
    public float yaw;
}
