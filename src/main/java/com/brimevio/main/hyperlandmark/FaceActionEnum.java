/*
 * Names face actions, including a direction-free shakeHead and an init value.
 */
package com.brimevio.main.hyperlandmark;

/**
 * 动作检测枚举
 */
public enum  FaceActionEnum {
    twinkle,
    shakeHead,
    shakeHead2Left,
    shakeHead2Right,
    openMouth,
    nodHead,
    init;
}
