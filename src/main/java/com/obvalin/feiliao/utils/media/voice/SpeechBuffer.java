/*
 * Slice of a sample array holding len samples starting at offset.
 */
package com.obvalin.feiliao.utils.media.voice;

public class SpeechBuffer {
    short[] samples;
    int len;
    int offset;

    SpeechBuffer(short[] samples, int offset, int len) {
        this.samples = samples;
        this.offset = offset;
        this.len = len;
    }
}
