/*
 * Plain data holder that pairs a message id with a question id; click messages keep lists of these
 * as their event data.
 */
package com.icbc.oisc.datastruct.messageBean;

public class Eventdata {

    private String msgid;
    private String questionid;

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getQuestionid() {
        return questionid;
    }

    public void setQuestionid(String questionid) {
        this.questionid = questionid;
    }

}
