package com.brimevio.main.hyperlandmark;

import java.util.ArrayList;
import java.util.List;

/**
 * The 106 landmarks of one tracked face, added in the tracker's order, and the few of them that
 * FaceOperaUtil measures: eye corners and lids, the lips' inner and outer edges and the face
 * outline at the temples and the chin. Each point is an {x, y} pair.
 */
public class FacePointList {

    /** Face outline, left temple to chin to right temple. */
    private static final int FACE_TOP_LEFT = 1;
    private static final int FACE_BOTTOM = 16;
    private static final int FACE_TOP_RIGHT = 31;
    /** Eye corners, outer then inner. */
    private static final int LEFT_EYES_LEFT = 52;
    private static final int LEFT_EYES_RIGHT = 55;
    private static final int RIGHT_EYES_LEFT = 58;
    private static final int RIGHT_EYES_RIGHT = 61;
    /** Middle of each eye's upper and lower lid. */
    private static final int EYES_TOP_LEFT = 72;
    private static final int EYES_BOTTOM_LEFT = 73;
    private static final int EYES_TOP_RIGHT = 75;
    private static final int EYES_BOTTOM_RIGHT = 76;
    /** Middle of the upper lip's lower edge, and of the lower lip's upper and lower edges. */
    private static final int TOP_MOUTH_BOTTOM = 98;
    private static final int BOTTOM_MOUTH_TOP = 102;
    private static final int BOTTOM_MOUTH_BOTTOM = 93;

    private final List<float[]> points = new ArrayList<>(106);

    public void addPoint(float x, float y) {
        points.add(new float[]{x, y});
    }

    private float[] get(int index) {
        return points.get(index);
    }

    public float[] getEyesTopLeft() {
        return get(EYES_TOP_LEFT);
    }

    public float[] getEyesBottomLeft() {
        return get(EYES_BOTTOM_LEFT);
    }

    public float[] getEyesTopRight() {
        return get(EYES_TOP_RIGHT);
    }

    public float[] getEyesBottomRight() {
        return get(EYES_BOTTOM_RIGHT);
    }

    public float[] getLeftEyesLeft() {
        return get(LEFT_EYES_LEFT);
    }

    public float[] getLeftEyesRight() {
        return get(LEFT_EYES_RIGHT);
    }

    public float[] getRightEyesLeft() {
        return get(RIGHT_EYES_LEFT);
    }

    public float[] getRightEyesRight() {
        return get(RIGHT_EYES_RIGHT);
    }

    public float[] getTopMouthBottom() {
        return get(TOP_MOUTH_BOTTOM);
    }

    public float[] getBottomMouthTop() {
        return get(BOTTOM_MOUTH_TOP);
    }

    public float[] getBottomMouthBottom() {
        return get(BOTTOM_MOUTH_BOTTOM);
    }

    public float[] getFaceTopLeft() {
        return get(FACE_TOP_LEFT);
    }

    public float[] getFaceTopRight() {
        return get(FACE_TOP_RIGHT);
    }

    public float[] getFaceBottom() {
        return get(FACE_BOTTOM);
    }
}
