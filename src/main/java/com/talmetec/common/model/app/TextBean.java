/*
 * Holds three text style values, font line, size and weight, all as strings; the getters and
 * setters neither parse nor check them.
 */
package com.talmetec.common.model.app;

public class TextBean {

    /**
     * Names keep their underscores, and the accessors repeat that form, so a size such as "14"
     * stays the string "14".
     */
    private String text_fontLine;
    private String text_fontSize;
    private String text_fontWeight;

    public String getText_fontLine() {
        return text_fontLine;
    }

    public void setText_fontLine(String text_fontLine) {
        this.text_fontLine = text_fontLine;
    }

    public String getText_fontSize() {
        return text_fontSize;
    }

    public void setText_fontSize(String text_fontSize) {
        this.text_fontSize = text_fontSize;
    }

    public String getText_fontWeight() {
        return text_fontWeight;
    }

    public void setText_fontWeight(String text_fontWeight) {
        this.text_fontWeight = text_fontWeight;
    }

}
