/*
 * Carries a customer-service reply holding several candidate answers, each a CMAnswers entry with
 * question, answer, match score and three flag strings. Callers fill msgid, questionid, serverFlag
 * and the answer list, then call a formatter. formatMsgToJsonString builds the message JSON by
 * string concatenation, passing each value through escapeJson, and formatMsgToAttachment builds a
 * flat attachment with fastjson. Both formatters turn every null field into an empty string. The
 * answers and jsonString string fields are only stored and returned; neither formatter reads them.
 */
package com.icbc.oisc.datastruct.messageBean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.icbc.oisc.imlite.core.data.SendMessageSessionBase;
import com.icbc.oisc.utils.IMLog;

import java.util.ArrayList;

public class MessageManagerAiservice extends MessageBase {
	/**
	 * Starts empty and is read by both formatters; setAnswersList replaces it and must not be
	 * given null, since the size call would then fail.
	 */
	private ArrayList<CMAnswers>	answersList	= new ArrayList<CMAnswers>();	// 客服,多个回复
    private String msgid;	//		MsgID
	private String answers;
	private String serverFlag;
	private String questionid;	//		问题id
	/**
	 * Inner, non-static class, so each entry is created through an enclosing instance, as msg.new
	 * CMAnswers(). question, answer and matchscore start null, while the three flag fields start
	 * as empty strings.
	 */
	public class CMAnswers{
		private String question;		//  问题主题
		private String answer;			//  回复内容
		private String matchscore;		//  匹配分数
		private String feedback="";
		private String transhuman="";
		private String transManager = "";
		
		public String getTransManager() {
			return transManager;
		}
		public void setTransManager(String transManager) {
			this.transManager = transManager;
		}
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
	private String jsonString;		//json字符串
	public MessageManagerAiservice(SendMessageSessionBase sms) {
		super(sms);
		// Content type 15; the constructor sets no message content.
		setMessageContentType(15);
	}
	public String formatMsgToJsonString() {
		//{"msgtype":"cmaiservice","cmaiservice":{"msgid":"0000123","questionid":"requestId","serverFlag":"","answers":[{"question":"问题名称","answer":"回复内容","matchscore":"11","feedback":"1","transhuman":"0","transmanager":""},{"question":"问题名称2","answer":"回复内容2","matchscore":"22","feedback":"1","transhuman":"0","transmanager":""}]}}
		String jsonStr = "{"
				+ "\"msgtype\":\"" + "cmaiservice\","
				+ "\"cmaiservice\":"
				+ "{"
				+ "\"msgid\":\"" + escapeJson(getMsgid() == null ? "" : getMsgid()) + "\","
				+ "\"questionid\":\"" + escapeJson(getQuestionid() == null ? "" : getQuestionid()) + "\","
				+ "\"serverFlag\":\"" + escapeJson(getServerFlag() == null ? "" : getServerFlag()) + "\""
				;
		// The answers key is written only when the list is non-empty; with no answers the inner
		// object ends after serverFlag.
		if(getAnswersListSize() > 0){
			jsonStr = jsonStr + ",\"answers\":[";
			for(int i= 0 ; i< getAnswersListSize() ; i ++){
				CMAnswers answers = getAnswersList().get(i);
				// Each entry is appended with a trailing comma. The key transmanager is written in
				// lower case even though the getter is getTransManager.
				jsonStr = jsonStr + "{"
						+ "\"question\":\"" + escapeJson(answers.getQuestion() == null ? "" : answers.getQuestion()) + "\","
						+ "\"answer\":\"" + escapeJson(answers.getAnswer() == null ? "" : answers.getAnswer()) + "\","
						+ "\"matchscore\":\"" + escapeJson(answers.getMatchscore() == null ? "" : answers.getMatchscore()) + "\","
						+ "\"feedback\":\"" + escapeJson(answers.getFeedback() == null ? "" : answers.getFeedback()) + "\","
						+ "\"transhuman\":\"" + escapeJson(answers.getTranshuman() == null ? "" : answers.getTranshuman()) + "\","
						+ "\"transmanager\":\"" + escapeJson(answers.getTransManager() == null ? "" : answers.getTransManager()) + "\""
						+ "},"
					;

			}
			// 去掉最后一个逗号
			jsonStr = jsonStr.substring(0, jsonStr.length()-1);
			// The closing bracket follows the stripped comma. For example, two entries give
			// {..},{..}, which is trimmed to {..},{..} and then closed with ].
			jsonStr = jsonStr + "]";
		}

		// Closes the inner cmaiservice object and then the outer object.
		jsonStr = jsonStr + "}}";
				
		return jsonStr;
	}
	public String formatMsgToAttachment() {
		JSONObject jsonObject = new JSONObject();
		JSONArray jsonarray = new JSONArray();
		// With an empty list the array stays empty, but the answers key is still written, as the
		// text [].
		if( getAnswersListSize() > 0){
			for(int i= 0 ; i< getAnswersListSize() ; i ++){
				JSONObject answersObject  = new JSONObject();
				CMAnswers answers = getAnswersList().get(i);
				String question = answers.getQuestion() == null ? "" : answers.getQuestion();
				String answer = answers.getAnswer() == null ? "" : answers.getAnswer();
				String matchscore = answers.getMatchscore() == null ? "" : answers.getMatchscore();
				String feedback = answers.getFeedback() == null ? "" : answers.getFeedback();
				String transhuman = answers.getTranshuman() == null ? "" : answers.getTranshuman();
				String transManager = answers.getTransManager() == null ? "" : answers.getTransManager();
				answersObject.put("question", question);
				answersObject.put("answer", answer);
				answersObject.put("matchscore", matchscore);
				answersObject.put("feedback", feedback);
				answersObject.put("transhuman", transhuman);
				answersObject.put("transmanager", transManager);
				jsonarray.add(answersObject);
			}
		}
		String msgid_str = getMsgid() == null ? "" : getMsgid();
		String questionid_str = getQuestionid() == null ? "" : getQuestionid();
		String serverFlag_str = getServerFlag() == null ? "" : getServerFlag();
		jsonObject.put("msgid", msgid_str);
		jsonObject.put("questionid", questionid_str);
		jsonObject.put("serverFlag", serverFlag_str);
		// answers is stored as the array's JSON text, not as a nested array, so a reader gets a
		// string that must be parsed again.
		jsonObject.put("answers", jsonarray.toString());
		String str = jsonObject.toString();
		// Logs the whole attachment at error level with the tlt: prefix.
		IMLog.e("tlt:"+str);
		return str;
	}
	
	/**
	 * Returns the int list size widened to long; both formatters compare an int index against it.
	 */
	public long getAnswersListSize(){
		return answersList.size();
	}
	
	public ArrayList<CMAnswers> getAnswersList() {
		return answersList;
	}
	public void setAnswersList(ArrayList<CMAnswers> answersList) {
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
	public String getServerFlag() {
		return serverFlag;
	}
	public void setServerFlag(String serverFlag) {
		this.serverFlag = serverFlag;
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
