/*
 * Holds a parsed voucher-list reply: the outer class adds one list of VoucherList records to
 * BaseResponse, and each record is a flat set of String fields filled from the JSON key named in
 * its @SerializedName. No field is typed beyond String, so dates, quantities, amounts and points
 * stay exactly as the server's text and no parsing or checking happens here. Each record also
 * implements Parcelable, so it can be written to a Parcel and rebuilt from one. That round trip
 * works only because writeToParcel and the Parcel constructor handle the same 52 strings in the
 * same order, since a parcel carries values by position and not by name.
 */
package com.talmetec.model.json.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetBuddyVoucherResponse extends BaseResponse {

    private List<VoucherList> voucherList = null;



    /**
     * Returns the stored list itself and not a copy, so adding or removing items through it
     * changes this response.
     */
    public List<VoucherList> getVoucherList() {
        return voucherList;
    }

    public void setVoucherList(List<VoucherList> voucherList) {
        this.voucherList = voucherList;
    }

    /**
     * One voucher record, held as plain strings; a key missing from the JSON leaves its field
     * null. Several pairs look alike but are separate fields with their own keys and accessors:
     * pickupDate and pickUpDate, transactionNumber and transactionNum, memberNumber and memNum,
     * and expiryDate, voucherExpiryDate and transferExpDate. Reading one never falls back to the
     * other, so a caller must pick the one the server actually fills.
     */
    public static class VoucherList implements Parcelable{
        @SerializedName("description")
        @Expose
        private String description;

        @SerializedName("promotionType")
        @Expose
        private String promotionType;

        @SerializedName("redeemPointType")
        @Expose
        private String redeemPointType;

        @SerializedName("redeemChannel")
        @Expose
        private String redeemChannel;

        /**
         * The JSON key is pickUpChannel, but the accessors are getPickupChannel and
         * setPickupChannel. They differ only in case from the pickUpDate and pickupDate accessors,
         * so check which field a call actually reaches.
         */
        @SerializedName("pickUpChannel")
        @Expose
        private String pickUpChannel;

        @SerializedName("transactionNumber")
        @Expose
        private String transactionNumber;

        @SerializedName("giftType")
        @Expose
        private String giftType;

        /**
         * Kept apart from expiryDate and transferExpDate; all three are raw strings, so comparing
         * or sorting them compares text and not dates.
         */
        @SerializedName("voucherExpiryDate")
        @Expose
        private String voucherExpiryDate;

        @SerializedName("productSubType")
        @Expose
        private String productSubType;

        @SerializedName("productName")
        @Expose
        private String productName;

        @SerializedName("redeemSource")
        @Expose
        private String redeemSource;

        @SerializedName("giftId")
        @Expose
        private String giftId;

        @SerializedName("redeemDate")
        @Expose
        private String redeemDate;

        /**
         * Separate from memNum, which maps its own key; both are parceled, so a record may carry
         * either one, both or neither.
         */
        @SerializedName("memberNumber")
        @Expose
        private String memberNumber;

        @SerializedName("terms")
        @Expose
        private String terms;

        @SerializedName("voucherId")
        @Expose
        private String voucherId;

        /**
         * The key here is pickupDate with a lower-case p. The field pickUpDate further down maps
         * the key pickUpDate: getPickupDate returns this one and getPickUpDate returns the other.
         */
        @SerializedName("pickupDate")
        @Expose
        private String pickupDate;

        @SerializedName("status")
        @Expose
        private String status;

        @SerializedName("couponDescEn")
        @Expose
        private String couponDescEn;

        @SerializedName("couponDescZh")
        @Expose
        private String couponDescZh;

        @SerializedName("couponTermsEn")
        @Expose
        private String couponTermsEn;

        @SerializedName("couponTermsZh")
        @Expose
        private String couponTermsZh;

        @SerializedName("expiryDate")
        @Expose
        private String expiryDate;

        @SerializedName("voucherNum")
        @Expose
        private String voucherNum;

        /**
         * Text, not a number: a quantity of 2 arrives and is parceled as the string "2". A caller
         * doing arithmetic must parse it and handle null or non-numeric text itself.
         */
        @SerializedName("quantity")
        @Expose
        private String quantity;

        @SerializedName("productId")
        @Expose
        private String productId;

        @SerializedName("pointType")
        @Expose
        private String pointType;

        @SerializedName("memNum")
        @Expose
        private String memNum;

        @SerializedName("transactionNum")
        @Expose
        private String transactionNum;

        /**
         * Also kept as text, like points below, so any decimal or sign is whatever the server sent
         * and is not rounded here.
         */
        @SerializedName("transactionAmount")
        @Expose
        private String transactionAmount;

        @SerializedName("points")
        @Expose
        private String points;

        @SerializedName("prodImageUrl")
        @Expose
        private String prodImageUrl;

        @SerializedName("pickupCode")
        @Expose
        private String pickupCode;

        /**
         * The underscore names match the JSON keys; the accessors for this field and prod_name_en
         * are getProdNameZh and getProdNameEn.
         */
        @SerializedName("prod_name_zh")
        @Expose
        private String prod_name_zh;

        @SerializedName("prod_name_en")
        @Expose
        private String prod_name_en;

        /**
         * Held as a string rather than a boolean. The JSON key is isDelivery, but it is read
         * through getIsDeliveryService and shown as isDeliveryService in toString.
         */
        @SerializedName("isDelivery")
        @Expose
        private String isDelivery;

        @SerializedName("externalProdType")
        @Expose
        private String externalProdType;

        @SerializedName("transactionStatus")
        @Expose
        private String transactionStatus;

        @SerializedName("qrCode")
        @Expose
        private String qrCode;

        @SerializedName("usedDate")
        @Expose
        private String usedDate;

        /**
         * Returns the raw string, null when the key was absent; no boolean conversion is made.
         */
        public String getTransferable() {
            return transferable;
        }

        public void setTransferable(String transferable) {
            this.transferable = transferable;
        }

        /**
         * Declaring this field below its accessors changes nothing: JSON mapping comes from the
         * annotation, and the parcel slot comes from the order in writeToParcel and the Parcel
         * constructor.
         */
        @SerializedName("transferable")
        @Expose
        private String transferable;

        public String getProdImageUrl() {
            return prodImageUrl;
        }

        public void setProdImageUrl(String prodImageUrl) {
            this.prodImageUrl = prodImageUrl;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        /**
         * Rebuilds a record by reading the 52 strings in exactly the order writeToParcel wrote
         * them. Parcel reads go by position, so a field added, removed or moved in one method and
         * not the other shifts every later value. For example, dropping the read of
         * receiverContact would put receiverName's value into receiverContact and leave the last
         * field unread. A null passed to writeString reads back as null, so absent fields survive
         * the round trip as null.
         */
        protected VoucherList(Parcel in) {
            description = in.readString();
            promotionType = in.readString();
            redeemPointType = in.readString();
            redeemChannel = in.readString();
            pickUpChannel = in.readString();
            transactionNumber = in.readString();
            giftType = in.readString();
            voucherExpiryDate = in.readString();
            productSubType = in.readString();
            productName = in.readString();
            redeemSource = in.readString();
            giftId = in.readString();
            redeemDate = in.readString();
            memberNumber = in.readString();
            terms = in.readString();
            voucherId = in.readString();
            pickupDate = in.readString();
            status = in.readString();
            couponDescEn = in.readString();
            couponDescZh = in.readString();
            couponTermsEn = in.readString();
            couponTermsZh = in.readString();
            expiryDate = in.readString();
            voucherNum = in.readString();
            quantity = in.readString();
            productId = in.readString();
            pointType = in.readString();
            memNum = in.readString();
            transactionNum = in.readString();
            transactionAmount = in.readString();
            points = in.readString();
            prodImageUrl = in.readString();
            pickupCode = in.readString();
            prod_name_zh = in.readString();
            prod_name_en = in.readString();
            isDelivery = in.readString();
            externalProdType = in.readString();
            transactionStatus = in.readString();
            qrCode = in.readString();
            usedDate = in.readString();
            // From here on the order is transferable, then the fields declared further down in the
            // class. Any new field has to go at the same position in writeToParcel.
            transferable = in.readString();
            receiverContact = in.readString();
            receiverName = in.readString();
            pickUpDate = in.readString();
            memberAliasName = in.readString();
            messageTemplate = in.readString();
            transferQty = in.readString();
            transferExpDate = in.readString();
            transferTxnStatus = in.readString();
            transferMessage = in.readString();
            transferAcepRejDate = in.readString();
            // The last value read; it must also stay last in writeToParcel.
            expiryReminder = in.readString();
        }

        public String getExpiryReminder() {
            return expiryReminder;
        }

        public void setExpiryReminder(String expiryReminder) {
            this.expiryReminder = expiryReminder;
        }

        @SerializedName("expiryReminder")
        @Expose
        private String expiryReminder;

        /**
         * The Parcelable contract needs a public static field named CREATOR to rebuild records
         * from a Parcel. newArray supplies typed arrays when a Parcel reads an array or list of
         * these records.
         */
        public static final Creator<VoucherList> CREATOR = new Creator<VoucherList>() {
            @Override
            public VoucherList createFromParcel(Parcel in) {
                return new VoucherList(in);
            }

            @Override
            public VoucherList[] newArray(int size) {
                return new VoucherList[size];
            }
        };

        /**
         * Leaves every field null. It is used when a record is built through setters, and it gives
         * Gson a no-argument constructor to create the object before filling its fields.
         */
        public VoucherList(){

        }


        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPromotionType() {
            return promotionType;
        }

        public void setPromotionType(String promotionType) {
            this.promotionType = promotionType;
        }

        public String getRedeemPointType() {
            return redeemPointType;
        }

        public void setRedeemPointType(String redeemPointType) {
            this.redeemPointType = redeemPointType;
        }

        public String getRedeemChannel() {
            return redeemChannel;
        }

        public void setRedeemChannel(String redeemChannel) {
            this.redeemChannel = redeemChannel;
        }

        public String getPickupChannel() {
            return pickUpChannel;
        }

        public void setPickupChannel(String pickupChannel) {
            this.pickUpChannel = pickupChannel;
        }

        public String getTransactionNumber() {
            return transactionNumber;
        }

        public void setTransactionNumber(String transactionNumber) {
            this.transactionNumber = transactionNumber;
        }

        public String getGiftType() {
            return giftType;
        }

        public void setGiftType(String giftType) {
            this.giftType = giftType;
        }

        public String getVoucherExpiryDate() {
            return voucherExpiryDate;
        }

        public void setVoucherExpiryDate(String voucherExpiryDate) {
            this.voucherExpiryDate = voucherExpiryDate;
        }

        public String getProductSubType() {
            return productSubType;
        }

        public void setProductSubType(String productSubType) {
            this.productSubType = productSubType;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getRedeemSource() {
            return redeemSource;
        }

        public void setRedeemSource(String redeemSource) {
            this.redeemSource = redeemSource;
        }

        public String getGiftId() {
            return giftId;
        }

        public void setGiftId(String giftId) {
            this.giftId = giftId;
        }

        public String getRedeemDate() {
            return redeemDate;
        }

        public void setRedeemDate(String redeemDate) {
            this.redeemDate = redeemDate;
        }

        public String getMemberNumber() {
            return memberNumber;
        }

        public void setMemberNumber(String memberNumber) {
            this.memberNumber = memberNumber;
        }

        public String getTerms() {
            return terms;
        }

        public void setTerms(String terms) {
            this.terms = terms;
        }

        public String getVoucherId() {
            return voucherId;
        }

        public void setVoucherId(String voucherId) {
            this.voucherId = voucherId;
        }

        /**
         * Returns pickupDate (key pickupDate), not pickUpDate; getPickUpDate further down reads
         * the other.
         */
        public String getPickupDate() {
            return pickupDate;
        }

        public void setPickupDate(String pickupDate) {
            this.pickupDate = pickupDate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCouponDescEn() {
            return couponDescEn;
        }

        public void setCouponDescEn(String couponDescEn) {
            this.couponDescEn = couponDescEn;
        }

        public String getCouponDescZh() {
            return couponDescZh;
        }

        public void setCouponDescZh(String couponDescZh) {
            this.couponDescZh = couponDescZh;
        }

        public String getCouponTermsEn() {
            return couponTermsEn;
        }

        public void setCouponTermsEn(String couponTermsEn) {
            this.couponTermsEn = couponTermsEn;
        }

        public String getCouponTermsZh() {
            return couponTermsZh;
        }

        public void setCouponTermsZh(String couponTermsZh) {
            this.couponTermsZh = couponTermsZh;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public String getMemNum() {
            return memNum;
        }

        public void setMemNum(String memNum) {
            this.memNum = memNum;
        }

        public String getPointType() {
            return pointType;
        }

        public void setPointType(String pointType) {
            this.pointType = pointType;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getTransactionNum() {
            return transactionNum;
        }

        public void setTransactionNum(String transactionNum) {
            this.transactionNum = transactionNum;
        }

        public String getVoucherNum() {
            return voucherNum;
        }

        public void setVoucherNum(String voucherNum) {
            this.voucherNum = voucherNum;
        }

        public String getPickupCode() {
            return pickupCode;
        }

        public void setPickupCode(String pickupCode) {
            this.pickupCode = pickupCode;
        }

        public String getProdNameZh() {
            return prod_name_zh;
        }

        public void setProdNameZh(String prod_name_zh) {
            this.prod_name_zh = prod_name_zh;
        }

        public String getProdNameEn() {
            return prod_name_en;
        }

        public void setProdNameEn(String prod_name_en) {
            this.prod_name_en = prod_name_en;
        }

        /**
         * Reads the isDelivery field; the name differs from the JSON key, but the value is the
         * same raw string.
         */
        public String getIsDeliveryService() {
            return isDelivery;
        }

        public void setIsDeliveryService(String isDelivery) {
            this.isDelivery = isDelivery;
        }

        public String getExternalProdType() {
            return externalProdType;
        }

        public void setExternalProdType(String externalProdType) {
            this.externalProdType = externalProdType;
        }

        public String getTransactionStatus() {
            return transactionStatus;
        }

        public void setTransactionStatus(String transactionStatus) {
            this.transactionStatus = transactionStatus;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public String getUsedDate() {
            return usedDate;
        }

        public void setUsedDate(String usedDate) {
            this.usedDate = usedDate;
        }

        /**
         * Writes the 52 strings in a fixed order that the Parcel constructor reads back one for
         * one. This order, not the order of declaration or of toString, defines the parcel layout.
         * flags is not consulted because only strings are written.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(description);
            dest.writeString(promotionType);
            dest.writeString(redeemPointType);
            dest.writeString(redeemChannel);
            dest.writeString(pickUpChannel);
            dest.writeString(transactionNumber);
            dest.writeString(giftType);
            dest.writeString(voucherExpiryDate);
            dest.writeString(productSubType);
            dest.writeString(productName);
            dest.writeString(redeemSource);
            dest.writeString(giftId);
            dest.writeString(redeemDate);
            dest.writeString(memberNumber);
            dest.writeString(terms);
            dest.writeString(voucherId);
            dest.writeString(pickupDate);
            dest.writeString(status);
            dest.writeString(couponDescEn);
            dest.writeString(couponDescZh);
            dest.writeString(couponTermsEn);
            dest.writeString(couponTermsZh);
            dest.writeString(expiryDate);
            dest.writeString(voucherNum);
            dest.writeString(quantity);
            dest.writeString(productId);
            dest.writeString(pointType);
            dest.writeString(memNum);
            dest.writeString(transactionNum);
            dest.writeString(transactionAmount);
            dest.writeString(points);
            dest.writeString(prodImageUrl);
            dest.writeString(pickupCode);
            dest.writeString(prod_name_zh);
            dest.writeString(prod_name_en);
            dest.writeString(isDelivery);
            dest.writeString(externalProdType);
            dest.writeString(transactionStatus);
            dest.writeString(qrCode);
            dest.writeString(usedDate);
            dest.writeString(transferable);
            dest.writeString(receiverContact);
            dest.writeString(receiverName);
            dest.writeString(pickUpDate);
            dest.writeString(memberAliasName);
            dest.writeString(messageTemplate);
            dest.writeString(transferQty);
            dest.writeString(transferExpDate);
            dest.writeString(transferTxnStatus);
            dest.writeString(transferMessage);
            dest.writeString(transferAcepRejDate);
            dest.writeString(expiryReminder);
        }

        /**
         * Zero because only strings, and no file descriptors, are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Builds a debug string of every field. Java string concatenation prints a null field as
         * 'null' inside the quotes, so an absent key and the literal text null look the same here.
         * Its field order differs from the parcel order and has no effect on parceling.
         */
        @Override
        public String toString() {
            return "VoucherList{" +
                    "description='" + description + '\'' +
                    ", promotionType='" + promotionType + '\'' +
                    ", redeemPointType='" + redeemPointType + '\'' +
                    ", redeemChannel='" + redeemChannel + '\'' +
                    ", pickUpChannel='" + pickUpChannel + '\'' +
                    ", transactionNumber='" + transactionNumber + '\'' +
                    ", giftType='" + giftType + '\'' +
                    ", voucherExpiryDate='" + voucherExpiryDate + '\'' +
                    ", productSubType='" + productSubType + '\'' +
                    ", productName='" + productName + '\'' +
                    ", redeemSource='" + redeemSource + '\'' +
                    ", giftId='" + giftId + '\'' +
                    ", redeemDate='" + redeemDate + '\'' +
                    ", memberNumber='" + memberNumber + '\'' +
                    ", terms='" + terms + '\'' +
                    ", voucherId='" + voucherId + '\'' +
                    ", pickupDate='" + pickupDate + '\'' +
                    ", status='" + status + '\'' +
                    ", couponDescEn='" + couponDescEn + '\'' +
                    ", couponDescZh='" + couponDescZh + '\'' +
                    ", couponTermsEn='" + couponTermsEn + '\'' +
                    ", couponTermsZh='" + couponTermsZh + '\'' +
                    ", expiryDate='" + expiryDate + '\'' +
                    ", memNum='" + memNum + '\'' +
                    ", pointType='" + pointType + '\'' +
                    ", productId='" + productId + '\'' +
                    ", quantity='" + quantity + '\'' +
                    ", transactionNum='" + transactionNum + '\'' +
                    ", voucherNum='" + voucherNum + '\'' +
                    ", transactionAmount='" + transactionAmount + '\'' +
                    ", points='" + points + '\'' +
                    ", prodImageUrl='" + prodImageUrl + '\'' +
                    ", pickupCode='" + pickupCode + '\'' +
                    ", prod_name_zh='" + prod_name_zh + '\'' +
                    ", prod_name_en='" + prod_name_en + '\'' +
                    ", isDeliveryService='" + isDelivery + '\'' +
                    ", externalProdType='" + externalProdType + '\'' +
                    ", transactionStatus='" + transactionStatus + '\'' +
                    ", qrCode='" + qrCode + '\'' +
                    ", usedDate='" + usedDate + '\'' +
                    ", transferable='" + transferable + '\'' +
                    ", receiverContact='" + receiverContact + '\'' +
                    ", receiverName='" + receiverName + '\'' +
                    ", pickUpDate='" + pickUpDate + '\'' +
                    ", memberAliasName='" + memberAliasName + '\'' +
                    ", messageTemplate='" + messageTemplate + '\'' +
                    ", transferQty='" + transferQty + '\'' +
                    ", transferExpDate='" + transferExpDate + '\'' +
                    ", transferTxnStatus='" + transferTxnStatus + '\'' +
                    ", transferMessage='" + transferMessage + '\'' +
                    ", transferAcepRejDate='" + transferAcepRejDate + '\'' +
                    ", expiryReminder='" + expiryReminder + '\'' +
                    '}';
        }

        /**
         * These fields are declared after the methods but are parceled right after transferable,
         * in this order: receiverContact, receiverName, pickUpDate, memberAliasName,
         * messageTemplate, transferQty, transferExpDate, transferTxnStatus, transferMessage,
         * transferAcepRejDate, then expiryReminder.
         */
        @SerializedName("receiverContact")
        @Expose
        private String receiverContact;

        @SerializedName("receiverName")
        @Expose
        private String receiverName;

        /**
         * The key is pickUpDate with a capital U, distinct from pickupDate above; it is read
         * through getPickUpDate.
         */
        @SerializedName("pickUpDate")
        @Expose
        private String pickUpDate;

        @SerializedName("memberAliasName")
        @Expose
        private String memberAliasName;

        @SerializedName("messageTemplate")
        @Expose
        private String messageTemplate;

        /**
         * A string like quantity, so a count of 1 is held as "1" and needs parsing before any
         * arithmetic.
         */
        @SerializedName("transferQty")
        @Expose
        private String transferQty;

        /**
         * The only getter here that replaces null: a missing transferMessage comes back as "" so
         * callers can use it directly as text. The field itself stays null, so writeToParcel and
         * toString still see null, and a record rebuilt from a parcel gives "" again through this
         * getter.
         */
        public String getTransferMessage() {
            return transferMessage == null ? "" :transferMessage ;
        }

        public void setTransferMessage(String transferMessage) {
            this.transferMessage = transferMessage;
        }

        public String getTransferQty() {
            return transferQty;
        }

        public void setTransferQty(String transferQty) {
            this.transferQty = transferQty;
        }

        public String getTransferExpDate() {
            return transferExpDate;
        }

        public void setTransferExpDate(String transferExpDate) {
            this.transferExpDate = transferExpDate;
        }

        /**
         * A raw string like the other dates; it is not checked against voucherExpiryDate or
         * expiryDate.
         */
        @SerializedName("transferExpDate")
        @Expose
        private String transferExpDate;

        @SerializedName("transferTxnStatus")
        @Expose
        private String transferTxnStatus;

        @SerializedName("transferMessage")
        @Expose
        private String transferMessage;

        @SerializedName("transferAcepRejDate")
        @Expose
        private String transferAcepRejDate;

        public String getTransferTxnStatus() {
            return transferTxnStatus;
        }

        public void setTransferTxnStatus(String transferTxnStatus) {
            this.transferTxnStatus = transferTxnStatus;
        }



        public String getReceiverContact() {
            return receiverContact;
        }

        public void setReceiverContact(String receiverContact) {
            this.receiverContact = receiverContact;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        /**
         * Returns pickUpDate; getPickupDate above returns the separately keyed pickupDate.
         */
        public String getPickUpDate() {
            return pickUpDate;
        }

        public void setPickUpDate(String pickUpDate) {
            this.pickUpDate = pickUpDate;
        }

        public String getMemberAliasName() {
            return memberAliasName;
        }

        public void setMemberAliasName(String memberAliasName) {
            this.memberAliasName = memberAliasName;
        }

        public String getMessageTemplate() {
            return messageTemplate;
        }

        public void setMessageTemplate(String messageTemplate) {
            this.messageTemplate = messageTemplate;
        }

        /**
         * Returns the raw string, null when the key was absent; the name matches the JSON key
         * exactly.
         */
        public String getTransferAcepRejDate() {
            return transferAcepRejDate;
        }

        public void setTransferAcepRejDate(String transferAcepRejDate) {
            this.transferAcepRejDate = transferAcepRejDate;
        }
    }
}
