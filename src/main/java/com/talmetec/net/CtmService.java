/*
 * Retrofit interface in which each method posts its request model as the body and returns an
 * RxJava Observable of the reply model. Every method uses the same relative path and differs only
 * by its SOAPAction header and body type. The header text must therefore match the operation the
 * body names. Nothing is sent until the returned Observable is subscribed.
 */
package com.talmetec.net;

import com.talmetec.model.response.GetDrpCountryEnvelope;
import com.talmetec.model.response.GetDrpOperatorByMccEnvelope;
import com.talmetec.model.response.GetMerchantNearByEnvelope;
import com.talmetec.model.response.GetPreRegHistForRoamDataEnvelope;
import com.talmetec.model.response.PrepaidUsageC1Envelop;
import com.talmetec.model.response.UpdatePasscodeEnvelope;
import com.talmetec.model.response.ValidatePrepdNumEnvelope;
import com.talmetec.model.wsdl.GetDrpCountry;
import com.talmetec.model.wsdl.GetDrpOperatorByMcc;
import com.talmetec.model.wsdl.GetMerchantNearBy;
import com.talmetec.model.wsdl.GetPrepaidUsageC1;
import com.talmetec.model.wsdl.GetPreRegHistForRoamData;
import com.talmetec.model.wsdl.UpdatePasscode;
import com.talmetec.model.wsdl.ValidatePrepdNum;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The CRM's SOAP web service (RequestManager.getCtmService). Each request is a WsdlNode model that
 * WsdlConverter writes as a SOAP envelope; each reply is read into its Envelope model. All
 * operations are posted to the one service endpoint, the operation being named by the body.
 */
public interface CtmService {

    /**
     * Relative path, resolved against the base URL of the Retrofit instance that creates this
     * interface; all seven operations share it.
     */
    String SERVICE_PATH = "BuddyWebAPI/services/CTMBuddy";

    @Headers("SOAPAction: updatePasscode")
    @POST(SERVICE_PATH)
    Observable<UpdatePasscodeEnvelope> updatePasscode(@Body UpdatePasscode updatePasscode);

    @Headers("SOAPAction: getPreRegHistForRoamData")
    @POST(SERVICE_PATH)
    Observable<GetPreRegHistForRoamDataEnvelope> getPreRegHistForRoamData(@Body GetPreRegHistForRoamData getPreRegHistForRoamData);

    /**
     * The method name differs from the operation it calls: the SOAPAction and the body are both
     * for getPrepaidUsageC1.
     */
    @Headers("SOAPAction: getPrepaidUsageC1")
    @POST(SERVICE_PATH)
    Observable<PrepaidUsageC1Envelop> getPrepaidUsage(@Body GetPrepaidUsageC1 getPrepaidUsageC1);

    @Headers("SOAPAction: getDrpCountry")
    @POST(SERVICE_PATH)
    Observable<GetDrpCountryEnvelope> getDrpCountry(@Body GetDrpCountry getDrpCountry);

    @Headers("SOAPAction: getDrpOperatorByMcc")
    @POST(SERVICE_PATH)
    Observable<GetDrpOperatorByMccEnvelope> getDrpOperatorByMcc(@Body GetDrpOperatorByMcc getDrpOperatorByMcc);

    /**
     * The body's WsdlNode annotations set the element names, so this header and the body's root
     * element name the same operation.
     */
    @Headers("SOAPAction: getMerchantNearBy")
    @POST(SERVICE_PATH)
    Observable<GetMerchantNearByEnvelope> getMerchantNearBy(@Body GetMerchantNearBy getMerchantNearBy);

    @Headers("SOAPAction: validatePrepdNum")
    @POST(SERVICE_PATH)
    Observable<ValidatePrepdNumEnvelope> validatePrepdNum(@Body ValidatePrepdNum validatePrepdNum);
}
