package com.brimevio.main.hyperlandmark;

/**
 * Which way the head is turned, as FaceOperaUtil.getHeadDirection reads it from the face outline.
 */
public enum ShakeHeadEnum {
    toLeft,
    center,
    toRight
}
