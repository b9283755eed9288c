/*
 * Maps the XML reply of a roaming-rates lookup by country into objects with Simple XML, through
 * the same chain of Envelope, Body, response and Return. The response holds an inline list of
 * Return records; each gives, per operator, charges, hotlines, region details and voice rates,
 * plus a status and a message. Only Return also implements Android's Parcelable, so single records
 * can be passed between components once parsed; the envelope and response classes are not
 * Parcelable. The Parcel layout is independent of the XML mapping: a field travels in a Parcel
 * only if writeToParcel and the Parcel constructor handle it by hand.
 */
package com.talmetec.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * With Simple's default strict reading, elements or attributes in the reply that have no annotated
 * field cause parsing to fail, so new reply content needs a matching field.
 */
@Root(name = "Envelope")
public class GetRoamingDetailsByCountryEnvelope {
    @Element(name = "Body", required = false)
    Body body;
    @Attribute(name = "soapenv", required = false)
    String soapenv;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public String getSoapenv() {
        return soapenv;
    }

    public void setSoapenv(String soapenv) {
        this.soapenv = soapenv;
    }

    /**
     * Wraps the single response element; it is the step from the envelope to the Return list, and
     * is null when the reply has no such element.
     */
    public static class Body {
        @Element(name = "getRoamingDetailsByCountryResponse", required = false)
        GetRoamingDetailsByCountryResponse getRoamingDetailsByCountryResponse;

        public GetRoamingDetailsByCountryResponse getGetRoamingDetailsByCountryResponse() {
            return getRoamingDetailsByCountryResponse;
        }

        public void setGetRoamingDetailsByCountryResponse(GetRoamingDetailsByCountryResponse getRoamingDetailsByCountryResponse) {
            this.getRoamingDetailsByCountryResponse = getRoamingDetailsByCountryResponse;
        }
    }

    /**
     * Serves two mappings at once. Simple XML fills the annotated fields when parsing, and the
     * Parcelable methods copy the same twenty fields to and from a Parcel. Adding a field means
     * annotating it and also adding it to both writeToParcel and the Parcel constructor, at the
     * same position in each.
     */
    public static class Return implements Parcelable{
        /**
         * Android calls createFromParcel to rebuild a Return from data written by writeToParcel,
         * and newArray when it needs a typed array of them. The field must stay public static
         * final and be named CREATOR for Android to find it.
         */
        public static final Creator<Return> CREATOR = new Creator<Return>() {
            @Override
            public Return createFromParcel(Parcel in) {
                return new Return(in);
            }

            @Override
            public Return[] newArray(int size) {
                return new Return[size];
            }
        };
        @Element(name = "accessCode", required = false)
        String accessCode;
        @Element(name = "chargePerSMSSent", required = false)
        String chargePerSMSSent;
        @Element(name = "countryCode", required = false)
        String countryCode;
        @Element(name = "countryName", required = false)
        String countryName;
        @Element(name = "gprsCharge", required = false)
        String gprsCharge;
        @Element(name = "intDirectHotline", required = false)
        String intDirectHotline;
        @Element(name = "localDirectHotline", required = false)
        String localDirectHotline;
        @Element(name = "minChargeUnit", required = false)
        String minChargeUnit;
        @Element(name = "operatorName", required = false)
        String operatorName;
        @Element(name = "operatorType", required = false)
        String operatorType;
        @Element(name = "regionID", required = false)
        String regionID;
        @Element(name = "regionName", required = false)
        String regionName;
        @Element(name = "status", required = false)
        String status;
        @Element(name = "voice100Roam", required = false)
        String voice100Roam;
        @Element(name = "voiceIncomingCall", required = false)
        String voiceIncomingCall;
        @Element(name = "voiceMacau", required = false)
        String voiceMacau;
        @Element(name = "voiceNationalCall", required = false)
        String voiceNationalCall;
        /**
         * xsi and type come from attributes on the return element itself rather than from child
         * elements, yet they are parcelled like every other field.
         */
        @Attribute(name = "xsi", required = false)
        String xsi;
        @Attribute(name = "type", required = false)
        String type;

        /**
         * message is declared last, and it is also the last value written and read, so the Parcel
         * order matches the field order from accessCode to message.
         */
        @Element(name = "message", required = false)
        String message;

        /**
         * Declaring the Parcel constructor removes Java's implicit no-argument constructor. This
         * empty one keeps plain construction possible, including when the XML framework creates
         * each record.
         */
        public Return() {

        }

        /**
         * Reads the values in exactly the order writeToParcel wrote them, because Parcel strings
         * carry no field names. For example, dropping the countryCode read would give countryName
         * the country code and gprsCharge the country name, and every later field would get the
         * value meant for the one before it.
         */
        protected Return(Parcel in) {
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
            status = in.readString();
            voice100Roam = in.readString();
            voiceIncomingCall = in.readString();
            voiceMacau = in.readString();
            voiceNationalCall = in.readString();
            xsi = in.readString();
            type = in.readString();
            message = in.readString();
        }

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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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

        public String getXsi() {
            return xsi;
        }

        public void setXsi(String xsi) {
            this.xsi = xsi;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * 0 means the Parcel holds no file descriptors or other special objects, which is true
         * here because only strings are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all twenty fields as strings in declaration order. writeString accepts null and
         * readString returns it, so fields missing from the XML survive the round trip as null.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(accessCode);
            parcel.writeString(chargePerSMSSent);
            parcel.writeString(countryCode);
            parcel.writeString(countryName);
            parcel.writeString(gprsCharge);
            parcel.writeString(intDirectHotline);
            parcel.writeString(localDirectHotline);
            parcel.writeString(minChargeUnit);
            parcel.writeString(operatorName);
            parcel.writeString(operatorType);
            parcel.writeString(regionID);
            parcel.writeString(regionName);
            parcel.writeString(status);
            parcel.writeString(voice100Roam);
            parcel.writeString(voiceIncomingCall);
            parcel.writeString(voiceMacau);
            parcel.writeString(voiceNationalCall);
            parcel.writeString(xsi);
            parcel.writeString(type);
            parcel.writeString(message);
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * Holds the list of roaming records together with four attributes of the response element, all
     * kept as raw strings.
     */
    public static class GetRoamingDetailsByCountryResponse {
        /**
         * Inline list: each return element directly inside the response becomes one Return, in
         * document order, and with none present the field may be null. The XML name comes from the
         * annotation, not from the capitalized field name, so renaming the field does not change
         * parsing.
         */
        @ElementList(inline = true, name = "return", required = false)
        List<Return> RoamingDetailsByCountry;
        @Attribute(name = "ax21", required = false)
        String ax21;
        @Attribute(name = "ax23", required = false)
        String ax23;
        @Attribute(name = "ax25", required = false)
        String ax25;
        @Attribute(name = "ns", required = false)
        String ns;

        /**
         * Returns the stored list itself, not a copy. Each element is Parcelable, so individual
         * records can be parcelled even though this response class cannot.
         */
        public List<Return> getReturn() {
            return RoamingDetailsByCountry;
        }

        public void setReturn(List<Return> RoamingDetailsByCountry) {
            this.RoamingDetailsByCountry = RoamingDetailsByCountry;
        }

        public String getNs() {
            return ns;
        }

        public void setNs(String ns) {
            this.ns = ns;
        }

        public String getAx21() {
            return ax21;
        }

        public void setAx21(String ax21) {
            this.ax21 = ax21;
        }

        public String getAx23() {
            return ax23;
        }

        public void setAx23(String ax23) {
            this.ax23 = ax23;
        }

        public String getAx25() {
            return ax25;
        }

        public void setAx25(String ax25) {
            this.ax25 = ax25;
        }
    }
}
