package com.brimevio.main.hyperlandmark;

import android.graphics.Bitmap;

import com.brimevio.main.hyperlandmark.bean.FaceActionReadyBean;
import com.zenmeno.commonlib.utils.ActivityDataBus;

import java.util.ArrayList;
import java.util.List;

/**
 * What the face-check pages share through FaceActivity's view model: the eKYC collection the
 * selfie belongs to, the actions the server asked for, the two face crops taken for the upload and
 * the timeout reasons gathered for the caller.
 */
public class FaceShareData extends ActivityDataBus.ActivityShareData {

    private String collectionGuid;

    private StringBuilder failInfo = new StringBuilder();

    private final List<Bitmap> faceBitmapList = new ArrayList<>();

    private List<FaceActionReadyBean> faceActionReadyBeanList = new ArrayList<>();

    public String getCollectionGuid() {
        return collectionGuid;
    }

    public void setCollectionGuid(String collectionGuid) {
        this.collectionGuid = collectionGuid;
    }

    public StringBuilder getFailInfo() {
        return failInfo;
    }

    public void setFailInfo(StringBuilder failInfo) {
        this.failInfo = failInfo;
    }

    public List<Bitmap> getFaceBitmapList() {
        return faceBitmapList;
    }

    public List<FaceActionReadyBean> getFaceActionReadyBeanList() {
        return faceActionReadyBeanList;
    }

    public void setFaceActionReadyBeanList(List<FaceActionReadyBean> faceActionReadyBeanList) {
        this.faceActionReadyBeanList = faceActionReadyBeanList;
    }
}
