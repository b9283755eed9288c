/*
 * Maps a SOAP reply to a merchant search onto objects that Simple XML fills. Envelope holds Body,
 * Body holds getMerchantBySearchResponse, and that element holds a list of return elements, one
 * Return per merchant entry. Each Return carries its own status and message next to the merchant
 * fields, so status is repeated for each entry rather than given once for the reply. Every mapped
 * part is optional: a reply with no return elements leaves the list null. Coordinates and all
 * other values stay as text.
 */
package com.talmetec.model.response;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * XML names come from each annotation's name value, so underscored fields such as merchant_address
 * match their elements through the annotation alone; renaming a Java field does not change which
 * element it reads.
 */
@Root(name = "Envelope")
public class MerchantBySearchEnvelope
{
    @Element(name = "Body", required = false)
    Body body;
    @Attribute(name = "soapenv", required = false)
    String soapenv;

    public Body getBody()
    {
        return body;
    }

    public void setBody(Body body)
    {
        this.body = body;
    }

    public String getSoapenv()
    {
        return soapenv;
    }

    public void setSoapenv(String soapenv)
    {
        this.soapenv = soapenv;
    }

    public static class Body
    {
        @Element(name = "getMerchantBySearchResponse", required = false)
        GetMerchantBySearchResponse getMerchantBySearchResponse;

        public GetMerchantBySearchResponse getGetMerchantBySearchResponse()
        {
            return getMerchantBySearchResponse;
        }

        public void setGetMerchantBySearchResponse(GetMerchantBySearchResponse getMerchantBySearchResponse)
        {
            this.getMerchantBySearchResponse = getMerchantBySearchResponse;
        }
    }

    /**
     * Each return element in the list maps to one of these, with status and message at the same
     * level as the merchant data.
     */
    public static class Return
    {
        @Element(name = "message", required = false)
        String message;
        @Element(name = "status", required = false)
        String status;
        /**
         * Latitude and longitude are text, so using them as numbers needs an explicit parse, which
         * may fail on empty or malformed values.
         */
        @Element(name = "latitude", required = false)
        String latitude;
        @Element(name = "longitude", required = false)
        String longitude;
        @Element(name = "merchant_address", required = false)
        String merchant_address;
        @Element(name = "merchant_hotline", required = false)
        String merchant_hotline;
        @Element(name = "merchant_name", required = false)
        String merchant_name;
        @Element(name = "offer_details", required = false)
        String offer_details;
        @Element(name = "terms_and_conditions", required = false)
        String terms_and_conditions;
        /**
         * The xsi and type attributes are read from the return element itself and kept as raw
         * text; nothing here uses them to choose a class, so every entry maps to Return whatever
         * type says.
         */
        @Attribute(name = "xsi", required = false)
        String xsi;
        @Attribute(name = "type", required = false)
        String type;

        public String getMessage()
        {
            return message;
        }

        public void setMessage(String message)
        {
            this.message = message;
        }

        public String getStatus()
        {
            return status;
        }

        public void setStatus(String status)
        {
            this.status = status;
        }

        public String getLatitude()
        {
            return latitude;
        }

        public void setLatitude(String latitude)
        {
            this.latitude = latitude;
        }

        public String getLongitude()
        {
            return longitude;
        }

        public void setLongitude(String longitude)
        {
            this.longitude = longitude;
        }

        public String getMerchant_address()
        {
            return merchant_address;
        }

        public void setMerchant_address(String merchant_address)
        {
            this.merchant_address = merchant_address;
        }

        public String getMerchant_hotline()
        {
            return merchant_hotline;
        }

        public void setMerchant_hotline(String merchant_hotline)
        {
            this.merchant_hotline = merchant_hotline;
        }

        public String getMerchant_name()
        {
            return merchant_name;
        }

        public void setMerchant_name(String merchant_name)
        {
            this.merchant_name = merchant_name;
        }

        public String getOffer_details()
        {
            return offer_details;
        }

        public void setOffer_details(String offer_details)
        {
            this.offer_details = offer_details;
        }

        public String getTerms_and_conditions()
        {
            return terms_and_conditions;
        }

        public void setTerms_and_conditions(String terms_and_conditions)
        {
            this.terms_and_conditions = terms_and_conditions;
        }

        public String getXsi()
        {
            return xsi;
        }

        public void setXsi(String xsi)
        {
            this.xsi = xsi;
        }

        public String getType()
        {
            return type;
        }

        public void setType(String type)
        {
            this.type = type;
        }
    }

    public static class GetMerchantBySearchResponse
    {
        /**
         * An inline list named return: each return element under the response becomes one Return,
         * in document order, and return is not treated as a wrapper element; with zero entries the
         * field stays null rather than empty.
         */
        @ElementList(name = "return", required = false, inline = true)
        List<Return> returns;
        /**
         * These attributes are read from the response element and kept as raw text.
         */
        @Attribute(name = "ns", required = false)
        String ns;
        @Attribute(name = "ax21", required = false)
        String ax21;
        @Attribute(name = "ax23", required = false)
        String ax23;
        @Attribute(name = "ax25", required = false)
        String ax25;

        /**
         * Returns a list despite the singular name; it is the live list, and null when the reply
         * had no return elements.
         */
        public List<Return> getReturn()
        {
            return returns;
        }

        public void setReturn(List<Return> returns)
        {
            this.returns = returns;
        }

        public String getNs()
        {
            return ns;
        }

        public void setNs(String ns)
        {
            this.ns = ns;
        }

        public String getAx21()
        {
            return ax21;
        }

        public void setAx21(String ax21)
        {
            this.ax21 = ax21;
        }

        public String getAx23()
        {
            return ax23;
        }

        public void setAx23(String ax23)
        {
            this.ax23 = ax23;
        }

        public String getAx25()
        {
            return ax25;
        }

        public void setAx25(String ax25)
        {
            this.ax25 = ax25;
        }
    }
}
