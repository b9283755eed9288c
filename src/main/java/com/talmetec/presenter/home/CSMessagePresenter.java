/*
 * Syncs and shows notification messages for the home screen: CS messages are read from the local
 * store through NewNotifitionService and given display data, while two remote calls fetch a
 * birthday e-card URL and new notifications. Three parallel arrays map each CS message type
 * string, by its index, to an icon and a target activity class name. A notification sync checks
 * the response status on the io scheduler, then on the main thread prunes stored broadcast,
 * special and CS messages before inserting the received ones. The pruning must come first because
 * it edits the response lists in place, carrying clicked flags over and dropping special messages
 * that are already stored. The view is told to refresh on both the success path and the error
 * path.
 */
package com.talmetec.presenter.home;

import android.text.TextUtils;

import com.talmetec.R;
import com.talmetec.contract.BaseView;
import com.talmetec.contract.home.CSMessageContract;
import com.talmetec.db.DaoSession;
import com.talmetec.db.entity.BroadcastMessage;
import com.talmetec.db.entity.CSMessage;
import com.talmetec.db.entity.SpeciaMessage;
import com.talmetec.db.service.NewNotifitionService;
import com.talmetec.model.home.CSMessageModel;
import com.talmetec.model.json.GetEBirthdayCard;
import com.talmetec.model.json.GetNewNotifications;
import com.talmetec.model.json.response.GetEBirthdayCardResponse;
import com.talmetec.model.json.response.NewNotificationsResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.utils.StringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class CSMessagePresenter extends CommonPresenter implements CSMessageContract.Presenter {
    /**
     * Local message store built from the DaoSession in the constructor; every query, insert and
     * delete in this class goes through it.
     */
    private final NewNotifitionService mService;


    /**
     * Icon per CS message type: index i lines up with types[i] and activitys[i]. getCSMessage
     * loops over types.length and indexes this array and activitys with the same i, so both must
     * be at least as long as types and keep its order.
     */
    private final int[] iconRes =  new int[]{
            R.drawable.ic_billing_notification,
            R.drawable.ic_billing_notification ,
            R.drawable.ic_point_notification ,
            R.drawable.ic_rvprdp_status_changed_notification ,
            R.drawable.ic_maintenance_status_changed_notification ,
            R.drawable.ic_point_notification ,
            R.drawable.ic_gift_redemption_notification ,
            R.drawable.ic_coupon_expiration_notification ,
            R.drawable.ic_coupon_redemption_notification ,
            R.drawable.ic_prepaid_appreciation };
    //CS Message Type
    private final String[] types = {"billingIssuedNotification","billingDueDateNotification",
            "birthdayNotification", "RvpRdpStatusChangedNotification","MaintenanceStatusChangedNotification",
            "bonusPointExpirationNotification", "giftRedemptionNotification", "couponExpirationNotification",
            "couponRedemptionNotification", "prepaidNotification"};
    //CS Message's Type Target Activity
    private final String[] activitys = {"com.talmetec.ui.bill.MyBillActivity", "com.talmetec.ui.bill.MyBillActivity",
            "com.talmetec.ui.member.BirthdayBenefitActivity", "com.talmetec.ui.bill.MyOrderActivity",
            "com.talmetec.ui.service.MaintainServiceActivity", "com.talmetec.ui.account.MyPointsActivity",
            "com.talmetec.ui.gift.ChangeRecordActivity", "com.talmetec.ui.gift.MyBuddyActivity",
            "com.talmetec.ui.gift.MyBuddyActivity", "com.talmetec.ui.service.PrepaidCardReloadActivity"};

    public CSMessagePresenter(BaseView view, CommonElements commonElements, DaoSession daoSession) {
        super(view, commonElements);
        mService = new NewNotifitionService(daoSession);
    }

    /**
     * Index 2 of types is the birthday type, so this is true only for an exact, case-sensitive
     * match of that string; a null type gives false.
     */
    public boolean isBirthday(String type){
        return types[2].equals(type);
    }

    @Override
    public void start() {

    }

    @Override
    public void getCSMessage(String mobile) {
        // Stays empty when mobile is null or empty, and the view is still called with the empty
        // list.
        List<CSMessageModel> csMessageModels = new ArrayList<>();
        if(! TextUtils.isEmpty(mobile)) {
            List<CSMessage> list = mService.queryCSMessage(mobile);

            for (CSMessage csMessage : list) {
                // A stored message whose type matches no entry is left out of the result; the ten
                // type strings are distinct, so each message yields at most one model.
                for (int i = 0; i < types.length; i++) {
                    if (types[i].equals(csMessage.getType())) {
                        CSMessageModel csMessageModel = new CSMessageModel();
                        csMessageModel.setIconRes(iconRes[i]);
                        csMessageModel.setCsMessage(csMessage);
                        csMessageModel.setActivityName(activitys[i]);
                        csMessageModels.add(csMessageModel);
                    }
                }
            }
        }
        ((CSMessageContract.View)view).showCSMessage(csMessageModels);
    }

    @Override
    public void updateCSMessageStatus(CSMessage csMessage) {
        mService.updateCSMessage(csMessage);
    }

    @Override
    public void getBirthday() {
        GetEBirthdayCard getEBirthdayCard = new GetEBirthdayCard(commonElements);

        // Uses the same tag that addRequest registers below, so a repeated call cancels the
        // earlier request of this kind before starting a new one.
        cancel("getBirthday");
        addRequest("getBirthday",RequestManager.getInstance().getJsonCtmService().getEBirthdayCard(getEBirthdayCard)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetEBirthdayCardResponse, String>() {
                    @Override
                    public String apply(GetEBirthdayCardResponse getEBirthdayCardResponse) throws Exception {
                        // Runs on the io scheduler; a non-success status is turned into a
                        // RequestErrorException with the code and a localized message, which sends
                        // the stream to the wrapper's error path instead of onSuccess.
                        String status = getEBirthdayCardResponse.getStatus();
                        if(!WsdlReturnCode.isSuccess(status)){
                            throw new RequestErrorException(WsdlReturnCode.getCode(status),view.getResString(WsdlReturnCode.resultMessageResId(status)));
                        }
                        else{
                            return getEBirthdayCardResponse.geteCardURL();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new WsdlCallbackWrapper<String>(view){

            @Override
            protected void onSuccess(String path) {
                ((CSMessageContract.View) view).showBirthday(path);
            }

            // On failure the view gets null in place of a URL, so it can tell a failed fetch from
            // a result.
            @Override
            protected boolean errorNext() {
                ((CSMessageContract.View) view).showBirthday(null);
                return true;
            }
        }));
    }

    @Override
    public void getNewNotifications(String lastUpdateTime,final String currentMobile) {
        final GetNewNotifications getNewNotifications = new GetNewNotifications(commonElements);
        // An empty GUID is sent as null rather than as an empty string.
        if (commonElements.getGuid() == null || TextUtils.isEmpty(commonElements.getGuid())) {
            getNewNotifications.setGuid(null);
        }
        else {
            getNewNotifications.setGuid(commonElements.getGuid());
        }
        getNewNotifications.setMemberId(CTMApplication.getAppContext().getMemberId());
        // With no earlier sync time, a fixed early timestamp in the yyyy/MM/dd HH:mm:ss layout is
        // sent instead.
        if (lastUpdateTime == null) {
            lastUpdateTime = "2000/01/01 00:00:00";
        }
        getNewNotifications.setAppLastUpdateTime(lastUpdateTime);

        cancel("getNewNotification");
        addRequest("getNewNotification",RequestManager.getInstance().getJsonCtmService().getNewNotifications(getNewNotifications)
                .subscribeOn(Schedulers.io())
                .map(new Function<NewNotificationsResponse, NewNotificationsResponse>() {
                    @Override
                    public NewNotificationsResponse apply(NewNotificationsResponse newNotificationsResponse) throws Exception {
                        String status = newNotificationsResponse.getStatus();
                        if (!WsdlReturnCode.isSuccess(status)) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(WsdlReturnCode.resultMessageResId(status)));
                        } else {
                            return newNotificationsResponse;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new WsdlCallbackWrapper<NewNotificationsResponse>(view){

            @Override
            protected void onSuccess(NewNotificationsResponse newNotificationsResponse) {
                // Runs on the main thread after observeOn; the view is told to refresh only after
                // all deletes and inserts have finished.
                saveNewNotifitionsToDb(newNotificationsResponse, currentMobile);
                ((CSMessageContract.View) view).showNewNotification();
            }

            // The view is refreshed even on failure, so it can show whatever is already stored.
            @Override
            protected boolean errorNext() {
                ((CSMessageContract.View) view).showNewNotification();
                return true;
            }
        }));
    }

    /**
     * Broadcast and special messages are stored without regard to the user, while CS messages are
     * stored only under a non-empty mobile number.
     */
    private void saveNewNotifitionsToDb(NewNotificationsResponse response, String currentMobile){
        // Must run before the inserts below: it deletes stored rows that are expired or about to
        // be replaced and edits the response lists in place, so the lists read next already hold
        // carried-over clicked flags and no longer contain special messages that are stored.
        deleteExpiredMessageFromDb(response, currentMobile);

        List<NewNotificationsResponse.BroadcastMessageBean> broadcastMessageList = response.getBroadcastMessage();
        // Null or empty lists skip the insert call; the same holds for the special and CS lists
        // below.
        if(broadcastMessageList != null && broadcastMessageList.size() > 0){
            List<BroadcastMessage> broadcastMessages = new ArrayList<>();
            for(NewNotificationsResponse.BroadcastMessageBean broadcastMessageBean : broadcastMessageList){
                BroadcastMessage broadcastMessage = new BroadcastMessage();
                broadcastMessage.setId(broadcastMessageBean.getId());
                broadcastMessage.setExpiredTime(broadcastMessageBean.getExpiredTime());
                broadcastMessage.setIsClicked(broadcastMessageBean.getClicked());
                broadcastMessage.setMessageId(broadcastMessageBean.getMessageId());
                broadcastMessage.setPicture(broadcastMessageBean.getPicture());
                broadcastMessage.setReleaseTime(broadcastMessageBean.getReleaseTime());
                broadcastMessage.setText(broadcastMessageBean.getText());
                broadcastMessage.setUrl(broadcastMessageBean.getUrl());
                broadcastMessages.add(broadcastMessage);
            }
            mService.insertAllBroadcastMessage(broadcastMessages);
        }
        List<NewNotificationsResponse.SpeciaMessageBean> speciaMessageList = response.getSpeciaMessage();
        if(speciaMessageList != null && speciaMessageList.size() > 0){
            List<SpeciaMessage> speciaMessages = new ArrayList<>();
            for(NewNotificationsResponse.SpeciaMessageBean speciaMessageBean : speciaMessageList){
                SpeciaMessage speciaMessage = new SpeciaMessage();
                speciaMessage.setId(speciaMessageBean.getId());
                speciaMessage.setExpiredTime(speciaMessageBean.getExpiredTime());
                speciaMessage.setMessageId(speciaMessageBean.getMessageId());
                speciaMessage.setPicture(speciaMessageBean.getPicture());
                speciaMessage.setReleaseTime(speciaMessageBean.getReleaseTime());
                speciaMessage.setText(speciaMessageBean.getText());
                speciaMessage.setUrl(speciaMessageBean.getUrl());
                speciaMessages.add(speciaMessage);
            }
            mService.insertAllSpeciaMessage(speciaMessages);
        }
        if(! TextUtils.isEmpty(currentMobile)) {
            List<NewNotificationsResponse.CSMessageBean> csMessageList = response.getCSMessage();
            if (csMessageList != null && csMessageList.size() > 0) {
                List<CSMessage> csMessages = new ArrayList<>();
                for (NewNotificationsResponse.CSMessageBean csMessageBean : csMessageList) {
                    CSMessage csMessage = new CSMessage();
                    csMessage.setId(csMessageBean.getId());
                    // The number comes from the caller, not the response, which is what lets
                    // getCSMessage filter stored rows by it later.
                    csMessage.setMobileNumber(currentMobile);
                    csMessage.setBusinessReferenceId(csMessageBean.getBusinessReferenceId());
                    csMessage.setIsClicked(csMessageBean.getCliked());
                    csMessage.setMessageId(csMessageBean.getMessageId());
                    csMessage.setText(csMessageBean.getText());
                    csMessage.setCreateTime(csMessageBean.getCreateTime());
                    csMessage.setType(csMessageBean.getType());
                    csMessage.setTitle(csMessageBean.getTitle());
                    csMessages.add(csMessage);
                }
                mService.insertAllCSMessage(csMessages);
            }
        }
    }


    /**
     * Builds one delete list per message kind and makes one delete call per kind; the CS part runs
     * only for a non-empty mobile and looks only at that number's rows.
     */
    private void deleteExpiredMessageFromDb(NewNotificationsResponse response, String currentMobile){
        List<NewNotificationsResponse.BroadcastMessageBean> broadcastMessageBeans = response.getBroadcastMessage();

        List<BroadcastMessage> broadcastMessageList = mService.queryBroadcastMessage();
        List<BroadcastMessage> broadcastDeleteList = new ArrayList<>();
        for(BroadcastMessage broadcastMessage : broadcastMessageList){
            // A stored row past its expiredTime is dropped whatever the server sent.
            if(StringUtils.isExpired(broadcastMessage.getExpiredTime(), "yyyy/MM/dd HH:mm:ss")){
                broadcastDeleteList.add(broadcastMessage);
            }
            if(broadcastMessageBeans != null && broadcastMessageBeans.size() > 0){
                for(NewNotificationsResponse.BroadcastMessageBean broadcastMessageBean : broadcastMessageBeans){
                    if(broadcastMessageBean.getMessageId().equals(broadcastMessage.getMessageId())){
                        //carry the stored clicked state over to the message that replaces it
                        broadcastMessageBean.setClicked(broadcastMessage.getIsClicked());
                        // A stored message that is both expired and re-sent would otherwise be
                        // added twice; the contains check keeps one entry.
                        if(!broadcastDeleteList.contains(broadcastMessage)){
                            broadcastDeleteList.add(broadcastMessage);
                        }
                    }
                }
            }
        }
        // Broadcast rows with a matching messageId are deleted here and inserted again from the
        // response in saveNewNotifitionsToDb, so the received copy replaces the stored one while
        // keeping its clicked flag.
        mService.deleteBroadcastMessage(broadcastDeleteList);
        List<NewNotificationsResponse.SpeciaMessageBean> speciaMessageBeans = response.getSpeciaMessage();

        List<SpeciaMessage> speciaMessageList = mService.querySpeciaMessage();
        List<SpeciaMessage> speciaDeleteList = new ArrayList<>();
        // Special messages are handled differently from the other two kinds: a stored copy is not
        // replaced by the received one, so its stored fields stay unchanged.
        for(SpeciaMessage speciaMessage: speciaMessageList){
            if(StringUtils.isExpired(speciaMessage.getExpiredTime(), "yyyy/MM/dd HH:mm:ss")){
                speciaDeleteList.add(speciaMessage);
            }
            if(speciaMessageBeans != null && speciaMessageBeans.size() > 0){
                //drop received messages that are already stored so they are not inserted again
                Iterator<NewNotificationsResponse.SpeciaMessageBean> it = speciaMessageBeans.iterator();
                while(it.hasNext()) {
                    NewNotificationsResponse.SpeciaMessageBean speciaMessageBean = it.next();
                    if (speciaMessageBean.getMessageId().equals(speciaMessage.getMessageId())) {
                        it.remove();
                    }
                }
            }
        }
        mService.deleteSpeciaMessage(speciaDeleteList);
        if(! TextUtils.isEmpty(currentMobile)) {
            List<NewNotificationsResponse.CSMessageBean> csMessageBeans = response.getCSMessage();

            List<CSMessage> csMessageList = mService.queryCSMessage(currentMobile);
            List<CSMessage> csDeleteList = new ArrayList<>();
            for (CSMessage csMessage : csMessageList) {
                String createTime = csMessage.getCreateTime();
                // CS messages carry no expiry field; a row counts as expired once its createTime
                // plus three months has passed, e.g. a createTime in month 11 expires in month 2
                // of the next year.
                createTime = dealDate(createTime);
                if (StringUtils.isExpired(createTime, "yyyy/MM/dd HH:mm:ss")) {
                    csDeleteList.add(csMessage);
                }
                if (csMessageBeans != null && csMessageBeans.size() > 0) {
                    for (NewNotificationsResponse.CSMessageBean csMessageBean : csMessageBeans) {
                        if (csMessageBean.getMessageId().equals(csMessage.getMessageId())) {
                            //carry the stored clicked state over to the message that replaces it
                            csMessageBean.setCliked(csMessage.getIsClicked());
                            if (!csDeleteList.contains(csMessage)) {
                                csDeleteList.add(csMessage);
                            }
                        }
                    }
                }
            }
            // Matching CS rows are replaced the same way as broadcast rows: deleted here, then
            // re-inserted from the response with the carried-over clicked flag.
            mService.deleteCSMessage(csDeleteList);
        }
    }

    //moves the given time three months ahead
    private String dealDate(String time){
        // Parsing and formatting back with the same pattern gives the string in the yyyy/MM/dd
        // HH:mm:ss layout that the split below relies on.
        long date = StringUtils.getStringToDate(time, "yyyy/MM/dd HH:mm:ss");
        String formatTime = StringUtils.getTime(date,"yyyy/MM/dd HH:mm:ss");
        // Splitting on the slash gives three parts: year, month, and the day together with the
        // time.
        String[] times = formatTime.split("/");
        Integer month = Integer.valueOf(times[1]);
        Integer year = Integer.valueOf(times[0]);
        // Months 1 to 9 stay in the same year (month 9 becomes 12); months 10, 11 and 12 wrap into
        // months 1, 2 and 3 of the next year.
        if (month < 10) {
            month += 3;
        } else if (month == 10) {
            year += 1;
            month = 1;
        } else if (month == 11) {
            year += 1;
            month = 2;
        } else if (month == 12) {
            year += 1;
            month = 3;
        }
        StringBuffer newDate = new StringBuffer();
        // The month is written without zero padding, e.g. 4 rather than 04, and the day-and-time
        // part is appended unchanged, even when the target month is shorter than that day.
        newDate.append(year).append("/").append(month).append("/").append(times[2]);
        return newDate.toString();
    }
}
