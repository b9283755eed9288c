/*
 * Response model holding a message, a status, a leader mobile number and a list of member entries,
 * each carrying only a service number. Every field is reached through a getter and setter with no
 * checks or conversion.
 */
package com.talmetec.model.json.response;

import java.util.List;

public class SecondSIMMemberResponse {

	private String message;
	private String status;
	private String leaderMobileNo;
	/**
	 * Stays null until setMemberSimList is called, so callers that iterate it must check for null
	 * first.
	 */
	private List<MemberSimListBean> memberSimList;

	public String getLeaderMobileNo() {
		return leaderMobileNo;
	}

	public void setLeaderMobileNo(String leaderMobileNo) {
		this.leaderMobileNo = leaderMobileNo;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<MemberSimListBean> getMemberSimList() {
		return memberSimList;
	}

	public void setMemberSimList(List<MemberSimListBean> memberSimList) {
		this.memberSimList = memberSimList;
	}

	public static class MemberSimListBean {

		private String memberServiceNo;

		public String getMemberServiceNo() {
			return memberServiceNo;
		}

		public void setMemberServiceNo(String memberServiceNo) {
			this.memberServiceNo = memberServiceNo;
		}
	}
}
