/*
 * Recording settings read when a recording starts.
 */
package com.obvalin.feiliao.utils.media.voice;

public class RecorderConfig {

    int amrMode;
    int bitrateMode;
    boolean soundTouchEnabled;
    float soundTouchRate;
    String filePath;
}
