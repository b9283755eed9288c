/*
 * Response carrying one extra field, memberNo, on top of whatever BaseResponse holds.
 */
package com.talmetec.model.json.response;

public class CheckExtMemberStatusResponse extends BaseResponse {
    private String memberNo;


    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }


}
