/*
 * Carries roaming rates and contacts by country: a status, a message and a row count around a list
 * of DetailListBean entries. Each entry holds one operator's charges, hotlines, region and
 * country. Only the nested entry implements Parcelable, so single entries can be passed between
 * Android components, but the outer response cannot be written to a Parcel as a whole. The Parcel
 * constructor and writeToParcel walk the same sixteen fields in the same order, and that matching
 * order is what the pair depends on.
 */
package com.talmetec.model.json.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GetRoamingDetailsByCountryResponse {

    private String message;
    /**
     * The row count is a String held apart from detailList. Nothing here checks that it matches
     * the list size.
     */
    private String numOfRows;
    private String status;
    private List<DetailListBean> detailList;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNumOfRows() {
        return numOfRows;
    }

    public void setNumOfRows(String numOfRows) {
        this.numOfRows = numOfRows;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    /**
     * Parcelable lets an entry travel inside an Intent or a Bundle. Each field is flattened as a
     * String, and a null field is written and read back as null by writeString and readString.
     */
    public static class DetailListBean implements Parcelable {

        private String accessCode;
        private String chargePerSMSSent;
        private String countryCode;
        private String countryName;
        private String gprsCharge;
        private String intDirectHotline;
        private String localDirectHotline;
        private String minChargeUnit;
        private String operatorName;
        private String operatorType;
        private String regionID;
        private String regionName;
        private String voice100Roam;
        private String voiceIncomingCall;
        private String voiceMacau;
        private String voiceNationalCall;

        /**
         * Reads the sixteen strings in exactly the order writeToParcel wrote them. A Parcel
         * carries no field names, so reordering or adding a field on one side only shifts every
         * later value into the wrong field. As the sole constructor, and a protected one, it
         * leaves the bean with no no-argument constructor.
         */
        protected DetailListBean(Parcel in) {
            accessCode = in.readString();
            chargePerSMSSent = in.readString();
            countryCode = in.readString();
            countryName = in.readString();
            gprsCharge = in.readString();
            intDirectHotline = in.readString();
            localDirectHotline = in.readString();
            minChargeUnit = in.readString();
            operatorName = in.readString();
            operatorType = in.readString();
            regionID = in.readString();
            regionName = in.readString();
            voice100Roam = in.readString();
            voiceIncomingCall = in.readString();
            voiceMacau = in.readString();
            voiceNationalCall = in.readString();
        }

        /**
         * The Parcelable contract requires this static CREATOR field. Android looks it up by name
         * to rebuild an entry from a Parcel through the constructor above.
         */
        public static final Creator<DetailListBean> CREATOR = new Creator<DetailListBean>() {
            @Override
            public DetailListBean createFromParcel(Parcel in) {
                return new DetailListBean(in);
            }

            @Override
            public DetailListBean[] newArray(int size) {
                return new DetailListBean[size];
            }
        };

        public String getAccessCode() {
            return accessCode;
        }

        public void setAccessCode(String accessCode) {
            this.accessCode = accessCode;
        }

        public String getChargePerSMSSent() {
            return chargePerSMSSent;
        }

        public void setChargePerSMSSent(String chargePerSMSSent) {
            this.chargePerSMSSent = chargePerSMSSent;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public String getGprsCharge() {
            return gprsCharge;
        }

        public void setGprsCharge(String gprsCharge) {
            this.gprsCharge = gprsCharge;
        }

        public String getIntDirectHotline() {
            return intDirectHotline;
        }

        public void setIntDirectHotline(String intDirectHotline) {
            this.intDirectHotline = intDirectHotline;
        }

        public String getLocalDirectHotline() {
            return localDirectHotline;
        }

        public void setLocalDirectHotline(String localDirectHotline) {
            this.localDirectHotline = localDirectHotline;
        }

        public String getMinChargeUnit() {
            return minChargeUnit;
        }

        public void setMinChargeUnit(String minChargeUnit) {
            this.minChargeUnit = minChargeUnit;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getOperatorType() {
            return operatorType;
        }

        public void setOperatorType(String operatorType) {
            this.operatorType = operatorType;
        }

        public String getRegionID() {
            return regionID;
        }

        public void setRegionID(String regionID) {
            this.regionID = regionID;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public String getVoice100Roam() {
            return voice100Roam;
        }

        public void setVoice100Roam(String voice100Roam) {
            this.voice100Roam = voice100Roam;
        }

        public String getVoiceIncomingCall() {
            return voiceIncomingCall;
        }

        public void setVoiceIncomingCall(String voiceIncomingCall) {
            this.voiceIncomingCall = voiceIncomingCall;
        }

        public String getVoiceMacau() {
            return voiceMacau;
        }

        public void setVoiceMacau(String voiceMacau) {
            this.voiceMacau = voiceMacau;
        }

        public String getVoiceNationalCall() {
            return voiceNationalCall;
        }

        public void setVoiceNationalCall(String voiceNationalCall) {
            this.voiceNationalCall = voiceNationalCall;
        }

        /**
         * Must mirror the constructor field for field. For example, accessCode is written first
         * and read first, and voiceNationalCall comes last on both sides. The flags argument is
         * not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(accessCode);
            dest.writeString(chargePerSMSSent);
            dest.writeString(countryCode);
            dest.writeString(countryName);
            dest.writeString(gprsCharge);
            dest.writeString(intDirectHotline);
            dest.writeString(localDirectHotline);
            dest.writeString(minChargeUnit);
            dest.writeString(operatorName);
            dest.writeString(operatorType);
            dest.writeString(regionID);
            dest.writeString(regionName);
            dest.writeString(voice100Roam);
            dest.writeString(voiceIncomingCall);
            dest.writeString(voiceMacau);
            dest.writeString(voiceNationalCall);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }




}
