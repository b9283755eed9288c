package com.talmetec.home.model.me;

/**
 * One member tier's entry of the system parameter "Buddy-display-gratitude-text": whether the
 * thanks text shows, from and until when (dd/MM/yyyy), and its text for members of under one,
 * one to nine, and ten or more years.
 */
public class DisplayGratitudeTextBean {
    private boolean enable;
    private String startTime;
    private String endTime;
    private beanDTO lessOne;
    private beanDTO oneOrMore;
    private beanDTO tenOrMore;

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public beanDTO getLessOne() {
        return lessOne;
    }

    public void setLessOne(beanDTO lessOne) {
        this.lessOne = lessOne;
    }

    public beanDTO getOneOrMore() {
        return oneOrMore;
    }

    public void setOneOrMore(beanDTO oneOrMore) {
        this.oneOrMore = oneOrMore;
    }

    public beanDTO getTenOrMore() {
        return tenOrMore;
    }

    public void setTenOrMore(beanDTO tenOrMore) {
        this.tenOrMore = tenOrMore;
    }

    /**
     * The text of one tenure band in both languages, and the article its link opens. "{year}"
     * in a text stands for the member's years.
     */
    public static class beanDTO {
        private TextDTO en;
        private TextDTO zh;
        private String linkCode;

        public TextDTO getEn() {
            return en;
        }

        public void setEn(TextDTO en) {
            this.en = en;
        }

        public TextDTO getZh() {
            return zh;
        }

        public void setZh(TextDTO zh) {
            this.zh = zh;
        }

        public String getLinkCode() {
            return linkCode;
        }

        public void setLinkCode(String linkCode) {
            this.linkCode = linkCode;
        }
    }

    /** A sentence and the key word in it that is coloured and underlined as the link. */
    public static class TextDTO {
        private String content;
        private String keyWord;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getKeyWord() {
            return keyWord;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }
    }
}
