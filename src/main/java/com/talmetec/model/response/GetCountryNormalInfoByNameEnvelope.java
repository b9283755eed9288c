/*
 * Maps the SOAP reply that carries a getCountryNormalInfoByNameResponse element onto Simple XML
 * objects, and lets each resulting record be passed through an Android Parcel. The Envelope holds
 * a Body, the Body holds the response element, and that element holds a list of Return records,
 * one per return element. Each record holds country, city, idd and time-difference text. Return
 * also implements Parcelable, writing and reading its eighteen string fields in one fixed order.
 * As in the other envelopes, every element is optional, so each step of the getter chain can be
 * null.
 */
package com.talmetec.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "Envelope")
public class GetCountryNormalInfoByNameEnvelope {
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
     * Declared static so the deserializer can create it without an enclosing Envelope instance.
     */
    public static class Body {
        @Element(name = "getCountryNormalInfoByNameResponse", required = false)
        GetCountryNormalInfoByNameResponse getCountryNormalInfoByNameResponse;

        public GetCountryNormalInfoByNameResponse getGetCountryNormalInfoByNameResponse() {
            return getCountryNormalInfoByNameResponse;
        }

        public void setGetCountryNormalInfoByNameResponse(GetCountryNormalInfoByNameResponse getCountryNormalInfoByNameResponse) {
            this.getCountryNormalInfoByNameResponse = getCountryNormalInfoByNameResponse;
        }
    }

    public static class GetCountryNormalInfoByNameResponse {
        /**
         * With inline = true, each return element sits directly inside the response element and
         * becomes one Return in document order; for example, three return elements give a list of
         * size three. When the reply has no return element, the field stays null instead of
         * holding an empty list, so callers must check it before iterating.
         */
        @ElementList(name = "return", required = false, inline = true)
        List<Return> getCountryNormalInfoByName;

        /**
         * These four attributes are stored as found on the response element and do not affect how
         * the list is read.
         */
        @Attribute(name = "ns", required = false)
        String ns;
        @Attribute(name = "ax21", required = false)
        String ax21;
        @Attribute(name = "ax23", required = false)
        String ax23;
        @Attribute(name = "ax25", required = false)
        String ax25;

        public List<Return> getReturn() {
            return getCountryNormalInfoByName;
        }

        public void setReturn(List<Return> getCountryNormalInfoByName) {
            this.getCountryNormalInfoByName = getCountryNormalInfoByName;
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

    /**
     * A record built either by Simple XML from a return element or by CREATOR from a Parcel; both
     * paths fill the same fields. All values are text, so numOfRows and timeDiff need parsing by
     * the caller.
     */
    public static class Return implements Parcelable {
        @Element(name = "areaCode", required = false)
        String areaCode;
        @Element(name = "cityName", required = false)
        String cityName;
        @Element(name = "cityNameBig5", required = false)
        String cityNameBig5;
        @Element(name = "countryCode", required = false)
        String countryCode;
        @Element(name = "countryName", required = false)
        String countryName;
        @Element(name = "countryNameBig5", required = false)
        String countryNameBig5;
        @Element(name = "idd050Content", required = false)
        String idd050Content;
        @Element(name = "idd050Peak", required = false)
        String idd050Peak;
        @Element(name = "idd050offPeak", required = false)
        String idd050offPeak;
        @Element(name = "iddContent", required = false)
        String iddContent;
        @Element(name = "iddOffPeak", required = false)
        String iddOffPeak;
        @Element(name = "iddPeak", required = false)
        String iddPeak;
        /**
         * Arrives per record as text. This class never compares it with the size of the list.
         */
        @Element(name = "numOfRows", required = false)
        String numOfRows;
        @Element(name = "status", required = false)
        String status;
        @Element(name = "timeDiff", required = false)
        String timeDiff;
        @Element(name = "message", required = false)
        String message;

        /**
         * The xsi and type attributes are read from the return element itself, separately from the
         * child elements above. Both are also carried through the Parcel.
         */
        @Attribute(name = "xsi", required = false)
        String xsi;
        @Attribute(name = "type", required = false)
        String type;

        /**
         * Reads the fields in exactly the order writeToParcel writes them, which is not
         * declaration order: message comes last, after xsi and type. A Parcel stores values by
         * position only, so adding, removing or moving a field on one side without the other
         * shifts every later value. For example, reading message before xsi would put the xsi text
         * into message. Null fields come back as null because writeString and readString pass null
         * through.
         */
        protected Return(Parcel in) {
            areaCode = in.readString();
            cityName = in.readString();
            cityNameBig5 = in.readString();
            countryCode = in.readString();
            countryName = in.readString();
            countryNameBig5 = in.readString();
            idd050Content = in.readString();
            idd050Peak = in.readString();
            idd050offPeak = in.readString();
            iddContent = in.readString();
            iddOffPeak = in.readString();
            iddPeak = in.readString();
            numOfRows = in.readString();
            status = in.readString();
            timeDiff = in.readString();
            xsi = in.readString();
            type = in.readString();
            message = in.readString();
        }

        /**
         * Android requires this static CREATOR field to rebuild a Return from a Parcel.
         * createFromParcel delegates to the Parcel constructor, and newArray allocates an array of
         * the requested size with every slot null.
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

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCityNameBig5() {
            return cityNameBig5;
        }

        public void setCityNameBig5(String cityNameBig5) {
            this.cityNameBig5 = cityNameBig5;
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

        public String getCountryNameBig5() {
            return countryNameBig5;
        }

        public void setCountryNameBig5(String countryNameBig5) {
            this.countryNameBig5 = countryNameBig5;
        }

        public String getIdd050Content() {
            return idd050Content;
        }

        public void setIdd050Content(String idd050Content) {
            this.idd050Content = idd050Content;
        }

        public String getIdd050Peak() {
            return idd050Peak;
        }

        public void setIdd050Peak(String idd050Peak) {
            this.idd050Peak = idd050Peak;
        }

        public String getIdd050offPeak() {
            return idd050offPeak;
        }

        public void setIdd050offPeak(String idd050offPeak) {
            this.idd050offPeak = idd050offPeak;
        }

        public String getIddContent() {
            return iddContent;
        }

        public void setIddContent(String iddContent) {
            this.iddContent = iddContent;
        }

        public String getIddOffPeak() {
            return iddOffPeak;
        }

        public void setIddOffPeak(String iddOffPeak) {
            this.iddOffPeak = iddOffPeak;
        }

        public String getIddPeak() {
            return iddPeak;
        }

        public void setIddPeak(String iddPeak) {
            this.iddPeak = iddPeak;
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

        public String getTimeDiff() {
            return timeDiff;
        }

        public void setTimeDiff(String timeDiff) {
            this.timeDiff = timeDiff;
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
         * Returns 0 because the record holds only strings and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the eighteen fields in a fixed order that the Parcel constructor mirrors. The
         * flags value is unused because no field is itself Parcelable.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(areaCode);
            dest.writeString(cityName);
            dest.writeString(cityNameBig5);
            dest.writeString(countryCode);
            dest.writeString(countryName);
            dest.writeString(countryNameBig5);
            dest.writeString(idd050Content);
            dest.writeString(idd050Peak);
            dest.writeString(idd050offPeak);
            dest.writeString(iddContent);
            dest.writeString(iddOffPeak);
            dest.writeString(iddPeak);
            dest.writeString(numOfRows);
            dest.writeString(status);
            dest.writeString(timeDiff);
            dest.writeString(xsi);
            dest.writeString(type);
            dest.writeString(message);
        }

        /**
         * Java drops the implicit no-argument constructor once the Parcel constructor is declared.
         * This empty one is kept for Simple XML, which creates each Return through it before
         * setting the fields from the XML.
         */
        public Return() {
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

}
