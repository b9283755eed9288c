/*
 * Holds an assistant reply message: a message id, a question id and a list of answer entries. Each
 * entry has question, answer, match score, feedback and transhuman strings. The two format methods
 * walk the same answer list and build JSON text by hand. formatMsgToJsonString wraps the object
 * under a msgtype of aiservice, while formatMsgToAttachment emits the bare object. Both read each
 * entry's current values on every call, so a changed feedback or transhuman value shows up the
 * next time the message is formatted.
 */
package com.icbc.oisc.datastruct.messageBean;

import com.icbc.oisc.imlite.core.data.SendMessageSessionBase;

import java.util.ArrayList;

/**
 * Description: 智能助手多功能会话消息 <br/>
 */

public class MessageAiservice extends MessageBase {

    private String msgid;
    private String answers;
    private String questionid;
    private String jsonString;

    public MessageAiservice(SendMessageSessionBase ownerSession) {
        super(ownerSession);
        this.setMessageContentType(9);
    }

    /**
     * Output shape:
     * {"msgtype":"aiservice","aiservice":{"msgid":"..","questionid":"..","answers":[...]}}. Every
     * value is written as a JSON string. A null becomes an empty string, and any other value is
     * passed through escapeJson. The answers key is left out entirely when the list is empty.
     */
    public String formatMsgToJsonString() {
        String string = "{\"msgtype\":\"aiservice\",\"aiservice\":{" + "\"msgid\":\""
                + (getMsgid() == null ? "" : escapeJson(getMsgid())) + "\",\"questionid\":\""
                + (getQuestionid() == null ? "" : escapeJson(getQuestionid())) + "\"";

        // getAnswersListSize dereferences answersList, so after setAnswersList(null) this call
        // throws NullPointerException.
        if (getAnswersListSize() > 0) {
            string = string + ",\"answers\":[";
            for (int i = 0; i < getAnswersListSize(); i++) {
                Answers asnwers = getAnswersList().get(i);
                string += "{\"question\":\""
                        + (asnwers.getQuestion() == null ? "" : escapeJson(asnwers.getQuestion())) + "\",";
                string += "\"answer\":\""
                        + (asnwers.getAnswer() == null ? "" : escapeJson(asnwers.getAnswer())) + "\",";
                string += "\"matchscore\":\""
                        + (asnwers.getMatchscore() == null ? "" : escapeJson(asnwers.getMatchscore())) + "\",";
                string += "\"feedback\":\""
                        + (asnwers.getFeedback() == null ? "" : escapeJson(asnwers.getFeedback())) + "\",";
                string += "\"transhuman\":\""
                        + (asnwers.getTranshuman() == null ? "" : escapeJson(asnwers.getTranshuman())) + "\"}";

                // Each entry ends with a comma. With two answers the text ends {..},{..}, and the
                // substring below strips that last comma before the bracket is added.
                string += ",";

            }

            // drop the trailing comma and close the array
            string = string.substring(0, string.length() - 1) + "]";
        }

        // Closes both the inner aiservice object and the outer wrapper object.
        string += "}}";

        return string;
    }

    /**
     * Uses the same fields, null handling and escaping as formatMsgToJsonString, but without the
     * msgtype wrapper, so one closing brace ends the result.
     */
    public String formatMsgToAttachment() {
        String string = "{" + "\"msgid\":\"" + (getMsgid() == null ? "" : escapeJson(getMsgid()))
                + "\",\"questionid\":\"" + (getQuestionid() == null ? "" : escapeJson(getQuestionid())) + "\"";

        if (getAnswersListSize() > 0) {
            string = string + ",\"answers\":[";
            for (int i = 0; i < getAnswersListSize(); i++) {
                Answers asnwers = getAnswersList().get(i);
                string += "{\"question\":\""
                        + (asnwers.getQuestion() == null ? "" : escapeJson(asnwers.getQuestion())) + "\",";
                string += "\"answer\":\""
                        + (asnwers.getAnswer() == null ? "" : escapeJson(asnwers.getAnswer())) + "\",";
                string += "\"matchscore\":\""
                        + (asnwers.getMatchscore() == null ? "" : escapeJson(asnwers.getMatchscore())) + "\",";
                string += "\"feedback\":\""
                        + (asnwers.getFeedback() == null ? "" : escapeJson(asnwers.getFeedback())) + "\",";
                string += "\"transhuman\":\""
                        + (asnwers.getTranshuman() == null ? "" : escapeJson(asnwers.getTranshuman())) + "\"}";

                string += ",";

            }
            // drop the trailing comma and close the array
            string = string.substring(0, string.length() - 1) + "]";
        }

        string += "}";

        return string;
    }

    private ArrayList<Answers> answersList = new ArrayList<>();

    /**
     * A non-static inner class, so each Answers instance needs an enclosing MessageAiservice, for
     * example msg.new Answers().
     */
    public class Answers {

        private String question;
        private String answer;
        private String matchscore;
        /**
         * feedback and transhuman start as empty strings while the other three fields start null.
         * The formatters print both cases as an empty value.
         */
        private String feedback = "";
        private String transhuman = "";

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getMatchscore() {
            return matchscore;
        }

        public void setMatchscore(String matchscore) {
            this.matchscore = matchscore;
        }

        public String getFeedback() {
            return feedback;
        }

        public void setFeedback(String feedback) {
            this.feedback = feedback;
        }

        public String getTranshuman() {
            return transhuman;
        }

        public void setTranshuman(String transhuman) {
            this.transhuman = transhuman;
        }

    }

    public long getAnswersListSize() {
        return answersList.size();
    }

    public ArrayList<Answers> getAnswersList() {
        return answersList;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * appear in the next formatted output.
     */
    public void setAnswersList(ArrayList<Answers> answersList) {
        this.answersList = answersList;
    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getAnswers() {
        return answers;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public String getQuestionid() {
        return questionid;
    }

    public void setQuestionid(String questionid) {
        this.questionid = questionid;
    }

    public String getJsonString() {
        return jsonString;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

}
