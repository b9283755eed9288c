/*
 * Holds a birthday, loyalty tier and member id, filled by setters or copied from a
 * MemberInfoContent by setValue.
 */
package com.talmetec.common.model.member;

import com.talmetec.common.utils.TimeUtils;
import com.zenmeno.commonlib.utils.CodeUtils;

import java.util.Date;

public class BirthdayParam {
    public Date birthday;
    public String loyaltyTier;
    public String memberId;

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getLoyaltyTier() {
        return loyaltyTier;
    }

    public void setLoyaltyTier(String loyaltyTier) {
        this.loyaltyTier = loyaltyTier;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * A null memberInfo throws NullPointerException. The birthday changes only when
     * CodeUtils.isNotEmpty accepts the text, read month first (03/15/1990 is 15 March); otherwise
     * an earlier birthday stays. Tier and member id are always overwritten.
     */
    public void setValue(MemberInfoContent memberInfo) {
        if (CodeUtils.isNotEmpty(memberInfo.getBirthday())) {
            this.birthday = TimeUtils.string2Date(memberInfo.getBirthday(), "MM/dd/yyyy");
        }
        this.loyaltyTier = memberInfo.getTier();
        this.memberId = memberInfo.getMemberId();
    }
}
