/*
 * Declares three argument-less, result-less check operations: key, face, face-to-face.
 */
package com.brimevio.main.hyperlandmark;

public interface ApiService {
    void checkKey();

    void checkFace();

    void checkFaceToFace();
}
