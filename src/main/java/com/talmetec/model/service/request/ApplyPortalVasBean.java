/*
 * Builds the request body for adding a value-added service. The main constructor copies the
 * product id and VAS type from a detail response. It then fixes the channel, apply type,
 * effective-now flag and customer type, and trims the account number. Each extended parameter of
 * the response's first offer becomes an ExtParamRequestBean tagged with that offer's id. The
 * no-argument constructor leaves every field null, so such a bean is filled only through its
 * setters.
 */
package com.talmetec.model.service.request;

import com.alibaba.fastjson.JSONArray;
import com.talmetec.model.common.ExtParam;
import com.talmetec.model.response.GetVasDetailResponse;
import com.talmetec.common.utils.logs.BuddyLogsUtils;

import java.util.ArrayList;
import java.util.List;

public class ApplyPortalVasBean {

	private String accountNumber;
	private Integer applyChannel;
	private String applyTypeCode;
	private Integer serviceCategoryCode;
	private String serviceNumber;
	private Long vasOrVasBundleId;
	private String vasType;
	private Boolean isEffectiveNow;
	/**
	 * Neither constructor sets this field; only setOfferListVO fills it.
	 */
	private JSONArray offerListVO;

	private List<ExtParamRequestBean> orderVasParamList;

	private String customerType;


	/**
	 * Requires a non-null response with non-null content and a non-empty offer parameter list;
	 * otherwise it throws NullPointerException or IndexOutOfBoundsException, since only the
	 * account trimming is guarded.
	 */
	public ApplyPortalVasBean(GetVasDetailResponse getVasDetailResponse, String accountNumber,Integer categoryCode,String serviceNumber) {
		this.applyChannel = 3;
		// If accountNumber is null, contains throws; the exception is caught and logged, and the
		// field ends up null.
		try{
			// keep only the part before the first "-"
			if(accountNumber.contains("-")) {
				// "12345-01" yields "12345", and "-5" yields an empty string. A lone "-" splits
				// into an empty array, so [0] throws, is caught, and the argument stays "-".
				accountNumber = accountNumber.split("-")[0];
			}
		}catch (Exception e){
			BuddyLogsUtils.e(e);
		}
		// Assigned after the try, so the field gets either the trimmed value or, when the split
		// failed, the argument unchanged.
		this.accountNumber = accountNumber;
		this.applyTypeCode = "vas_add";
		this.serviceCategoryCode = categoryCode;
		this.serviceNumber = serviceNumber;
		this.vasOrVasBundleId = getVasDetailResponse.getContent().getProductId();
		this.isEffectiveNow = true;
		this.vasType = getVasDetailResponse.getVasType();
		// Starts empty, so a first offer with no parameters still sends an empty list rather than
		// null.
		this.orderVasParamList = new ArrayList<>();

		// Only the first offer is read. A missing or empty offer list throws here, because nothing
		// catches it.
		List<ExtParam> extParams = getVasDetailResponse.getOfferExtParamList().get(0).getExtParamList();

		for (ExtParam extParam : extParams){
			ExtParamRequestBean extParamVO = new ExtParamRequestBean(extParam);
			// ExtParamRequestBean's constructor does not set offerId, so each parameter is stamped
			// here with the first offer's id.
			extParamVO.setOfferId(getVasDetailResponse.getOfferExtParamList().get(0).getOfferId());
			this.orderVasParamList.add(extParamVO);
		}

		customerType = "person";
	}

	public ApplyPortalVasBean() {
	}

	public String getCustomerType() {
		return customerType;
	}

	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}

	public Boolean getEffectiveNow() {
		return isEffectiveNow;
	}

	public void setEffectiveNow(Boolean effectiveNow) {
		isEffectiveNow = effectiveNow;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public Integer getApplyChannel() {
		return applyChannel;
	}

	public void setApplyChannel(Integer applyChannel) {
		this.applyChannel = applyChannel;
	}

	public String getApplyTypeCode() {
		return applyTypeCode;
	}

	public void setApplyTypeCode(String applyTypeCode) {
		this.applyTypeCode = applyTypeCode;
	}

	public Integer getServiceCategoryCode() {
		return serviceCategoryCode;
	}

	public void setServiceCategoryCode(Integer serviceCategoryCode) {
		this.serviceCategoryCode = serviceCategoryCode;
	}

	public String getServiceNumber() {
		return serviceNumber;
	}

	public void setServiceNumber(String serviceNumber) {
		this.serviceNumber = serviceNumber;
	}

	public Long getVasOrVasBundleId() {
		return vasOrVasBundleId;
	}

	public void setVasOrVasBundleId(Long vasOrVasBundleId) {
		this.vasOrVasBundleId = vasOrVasBundleId;
	}

	public String getVasType() {
		return vasType;
	}

	public void setVasType(String vasType) {
		this.vasType = vasType;
	}

	public JSONArray getOfferListVO() {
		return offerListVO;
	}

	public void setOfferListVO(JSONArray offerListVO) {
		this.offerListVO = offerListVO;
	}

	public List<ExtParamRequestBean> getOrderVasParamList() {
		return orderVasParamList;
	}

	public void setOrderVasParamList(List<ExtParamRequestBean> orderVasParamList) {
		this.orderVasParamList = orderVasParamList;
	}


}
