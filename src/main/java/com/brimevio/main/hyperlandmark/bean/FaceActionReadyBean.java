/*
 * Describes one liveness action the user is asked to perform: a drawable resource for the hint
 * picture, the hint text and the matching FaceActionEnum. The five static factories each fill all
 * three fields for one action: wink, head left, head right, open mouth and nod. The hint text is
 * read from the application's resources when the factory runs, so a bean keeps the wording of the
 * language active at that moment.
 */
package com.brimevio.main.hyperlandmark.bean;

import com.talmetec.common.BuddyApplication;
import com.talmetec.ekyc.R;
import com.brimevio.main.hyperlandmark.FaceActionEnum;

public class FaceActionReadyBean {

    /**
     * A drawable resource id, not a decoded bitmap.
     */
    private int hintBitmap;
    private String hintText;
    private FaceActionEnum faceActionEnum;


    /**
     * Builds the wink action, which maps to FaceActionEnum.twinkle.
     */
    public static FaceActionReadyBean createWinkBean() {
        FaceActionReadyBean faceActionReadyBean = new FaceActionReadyBean();
        faceActionReadyBean.setHintBitmap(R.drawable.ic_face_head_wink);
        faceActionReadyBean.setHintText(BuddyApplication.getInstance().getString(R.string.face_face_action_hint_wink));
        faceActionReadyBean.setFaceActionEnum(FaceActionEnum.twinkle);
        return faceActionReadyBean;
    }

    /**
     * Builds the turn-left action, mapped to shakeHead2Left.
     */
    public static FaceActionReadyBean createHead2LeftBean() {
        FaceActionReadyBean faceActionReadyBean = new FaceActionReadyBean();
        faceActionReadyBean.setHintBitmap(R.drawable.ic_face_head_left);
        faceActionReadyBean.setHintText(BuddyApplication.getInstance().getString(R.string.face_face_action_hint_left_head));
        faceActionReadyBean.setFaceActionEnum(FaceActionEnum.shakeHead2Left);
        return faceActionReadyBean;
    }

    /**
     * Builds the turn-right action, mapped to shakeHead2Right.
     */
    public static FaceActionReadyBean createHead2RightBean() {
        FaceActionReadyBean faceActionReadyBean = new FaceActionReadyBean();
        faceActionReadyBean.setHintBitmap(R.drawable.ic_face_head_right);
        faceActionReadyBean.setHintText(BuddyApplication.getInstance().getString(R.string.face_face_action_hint_right_head));
        faceActionReadyBean.setFaceActionEnum(FaceActionEnum.shakeHead2Right);
        return faceActionReadyBean;
    }

    /**
     * Builds the open-mouth action, mapped to openMouth.
     */
    public static FaceActionReadyBean createOpenMouthBean() {
        FaceActionReadyBean faceActionReadyBean = new FaceActionReadyBean();
        faceActionReadyBean.setHintBitmap(R.drawable.ic_face_head_open_mouth);
        faceActionReadyBean.setHintText(BuddyApplication.getInstance().getString(R.string.face_face_action_hint_open_mouth));
        faceActionReadyBean.setFaceActionEnum(FaceActionEnum.openMouth);
        return faceActionReadyBean;
    }

    /**
     * Builds the nod action, mapped to nodHead; its text comes from the face_action_hint_nod_head
     * resource under the "faca_" prefix.
     */
    public static FaceActionReadyBean createNodHeadBean() {
        FaceActionReadyBean faceActionReadyBean = new FaceActionReadyBean();
        faceActionReadyBean.setHintBitmap(R.drawable.ic_face_head_motion_nod);
        faceActionReadyBean.setHintText(BuddyApplication.getInstance().getString(R.string.faca_face_action_hint_nod_head));
        faceActionReadyBean.setFaceActionEnum(FaceActionEnum.nodHead);
        return faceActionReadyBean;
    }


    public int getHintBitmap() {
        return hintBitmap;
    }

    public void setHintBitmap(int hintBitmap) {
        this.hintBitmap = hintBitmap;
    }

    public String getHintText() {
        return hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public FaceActionEnum getFaceActionEnum() {
        return faceActionEnum;
    }

    public void setFaceActionEnum(FaceActionEnum faceActionEnum) {
        this.faceActionEnum = faceActionEnum;
    }
}
