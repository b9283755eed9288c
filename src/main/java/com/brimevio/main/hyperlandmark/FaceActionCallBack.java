/*
 * One callback per face action: shake head left or right, twinkle, nod head, open mouth.
 */
package com.brimevio.main.hyperlandmark;

public interface FaceActionCallBack {
    void onShakeHead2Left();
    void onShakeHead2Right();
    void onTwinkle();
    void onNodHead();
    void onOpenMouth();
}
