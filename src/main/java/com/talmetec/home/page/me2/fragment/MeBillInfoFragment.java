/*
 * Shows the Me page's bill card, which is either a prepaid balance card, a postpaid bill card or a
 * corporate bill-state card, plus a strip of pending and overdue reminders. shareData comes from
 * the activity-wide ActivityDataBus in onCreate, and initObserve's three observers read it, so it
 * must be set before they are registered. Usage info drives the prepaid layout, bill-state info
 * switches corporate users and sets the reminders, and the bill summary drives the postpaid layout
 * and the reminders again. Each observer first hides the whole card for VIP users who are not CTM
 * subscribers. The postpaid observer stores the summary that the QR-code click later reads.
 */
package com.talmetec.home.page.me2.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.C;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.base.BuddyFragment;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.model.bill.BillStateInfoBean;
import com.talmetec.common.model.bill.MobileBillSummaryContent;
import com.talmetec.common.model.simservice.GetUsageInfoContent;
import com.talmetec.common.net.RequestManager;
import com.talmetec.common.utils.TimeUtils;
import com.talmetec.home.LR;
import com.talmetec.home.R;
import com.talmetec.home.databinding.NewMeLoginBillInfoBinding;
import com.talmetec.home.page.HomeMainShareData;
import com.talmetec.home.page.me2.dialog.MeQrCodeDialog;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.utils.click.ClickProxy;

import java.util.Calendar;

public class MeBillInfoFragment extends BuddyFragment<NewMeLoginBillInfoBinding> {

  /**
   * Set only when the postpaid card is shown with an amount due, and read by the QR-code dialog
   * click.
   */
  private MobileBillSummaryContent mobileBillSummaryContent;
  protected HomeMainShareData shareData;

  @Override
  public int getLayoutId() {
    return R.layout.new_me_login_bill_info;
  }


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    shareData = ActivityDataBus.getData(mContext, HomeMainShareData.class);
  }

  @Override
  protected void initView() {
    mViewBinding.setBaseIcon(BuddyApplication.getInstance().getThemeBean().getIcons().getBase());
    mViewBinding.setIsHappySunday(false);
  }

  @Override
  protected void initListener() {

    // Sends one of two analytics labels, depending on whether the button currently shows the
    // prepaid top-up text, then opens the bill page for either case.
    mViewBinding.btnPayBill.setOnClickListener(new ClickProxy(view -> {
      if (mViewBinding.btnPayBill.getText().equals(LR.string.buddyMainMe_buttonBalanceCard)) {
        FirebaseC.MeMain.instance().sendClickEvent("預付卡餘額區域：{預付卡充值}", "按鈕");
      } else {
        FirebaseC.MeMain.instance().sendClickEvent("賬單區域：{立即繳費}", "按鈕");
      }

      ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterBillMain")
          .navigation(mContext, new StartCallback());
    }));

    mViewBinding.billQrCode.setOnClickListener(new ClickProxy(view -> {
      FirebaseC.MeMain.instance().sendClickEvent("賬單區域：{賬單二維碼}", "二維碼");
      MeQrCodeDialog dialog = new MeQrCodeDialog();
      Bundle bundle = new Bundle();
      // Relies on mobileBillSummaryContent stored by the bill observer; the QR button is made
      // visible only in that same branch.
      bundle.putString("qrCode", mobileBillSummaryContent.getQrCode());
      bundle.putBoolean("isBillCode", true);
      dialog.setArguments(bundle);
      dialog.show(getChildFragmentManager(), "qrDialog");
    }));

    mViewBinding.btnNewestDiscount.setOnClickListener(new ClickProxy(v -> {
      ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterCommonArticle")
          .withString("title", mViewBinding.btnNewestDiscount.getText().toString())
          .withString("code", "BuddyPrepaidCardLatestDiscounts").navigation();
    }));

  }

  /**
   * Shows one reminder line per positive count and hides the other. When there is nothing to show,
   * goneCvBillTips decides how much to hide: the whole card for corporate users, only the tips
   * strip otherwise.
   */
  void setBillTips(int pendingCount, int overdueCount, boolean isCorpUser) {
    if (pendingCount == 0 && overdueCount == 0) {
      //没有待缴笔数，没有逾期笔数不显示
      goneCvBillTips(isCorpUser);
    } else {
      boolean showPendingCount = pendingCount > 0;
      boolean showOverdueCount = overdueCount > 0;

      // Negative counts land here. For example, pending -1 and overdue 0 pass the first check, but
      // neither is above 0, so the tips are hidden.
      if (!showPendingCount && !showOverdueCount) {
        //待缴笔数与逾期笔数都不大于0时不显示
        goneCvBillTips(isCorpUser);
      } else {
        mViewBinding.cvBill.setVisibility(View.VISIBLE);
        mViewBinding.cvBillTips.setVisibility(View.VISIBLE);
        if (showPendingCount) {
          mViewBinding.tvBillNeedPayAccount.setVisibility(View.VISIBLE);
          String buddyMainMe_hintBillNeedPayAccount = LR.string.buddyMainMe_hintBillNeedPayAccount;
          // Each "s%" placeholder in the localized text is replaced with the count. For example, 3
          // pending bills turns the placeholder into "3".
          mViewBinding.tvBillNeedPayAccount
              .setText(buddyMainMe_hintBillNeedPayAccount.replaceAll("s%", pendingCount + ""));
        } else {
          mViewBinding.tvBillNeedPayAccount.setVisibility(View.GONE);
        }
        if (showOverdueCount) {
          mViewBinding.tvBillWarning.setVisibility(View.VISIBLE);
          String buddyMainMe_hintBillWarning = LR.string.buddyMainMe_hintBillWarning;
          mViewBinding.tvBillWarning
              .setText(buddyMainMe_hintBillWarning.replaceAll("s%", overdueCount + ""));
        } else {
          mViewBinding.tvBillWarning.setVisibility(View.GONE);
        }
      }
    }
  }

  private void goneCvBillTips(boolean isCorpUser) {
    //true的时候要把卡片整体隐藏
    if (isCorpUser) {
      mViewBinding.cvBill.setVisibility(View.GONE);
    } else {
      mViewBinding.cvBillTips.setVisibility(View.GONE);
    }
  }

  @Override
  protected void initObserve() {
    // Handles only prepaid numbers. A null update, or a logged-in postpaid number, changes nothing
    // here, so the bill observers keep control of the card.
    shareData.getLiveUserUsage().observe(this, new Observer<GetUsageInfoContent>() {
      @Override
      public void onChanged(GetUsageInfoContent getUsageInfoContent) {
        AppConfig appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();

        if (appConfig.isVIP() && !appConfig.getIsSubsOfCTM()) {
          mViewBinding.cvBill.setVisibility(View.GONE);
          return;
        }

        if (getUsageInfoContent == null || (appConfig.isLogin() && appConfig.getServiceNumTypeEnum() == AppConfig.ServiceNumTypeEnum.MOBILE_POSTPAID)) {
          return;
        }
        if (AppConfig.ServiceNumTypeEnum.MOBILE_PREPAID == appConfig.getServiceNumTypeEnum()) {
          String defaultValue = "--";

          // The corporate flag comes from the bill-state LiveData's current value. If that has not
          // arrived yet, the user is treated as non-corporate.
          if (shareData.getAllBillStateInfo().getValue() != null
              && shareData.getAllBillStateInfo().getValue().isCorpUser()) {
            mViewBinding.llPrepaid.setVisibility(View.GONE);
            mViewBinding.llPostPaid.setVisibility(View.GONE);
            mViewBinding.billQrCode.setVisibility(View.GONE);
            mViewBinding.btnPayBill.setText(LR.string.buddyMainMe_buttonBillcard);
            mViewBinding.tvTitle.setText(LR.string.buddyMainMe_titleBillStateInfo);

          } else {
            mViewBinding.cvBill.setVisibility(View.VISIBLE);
            mViewBinding.tvTitle.setText(LR.string.buddyMainMe_titleBalanceCard);
            mViewBinding.btnPayBill.setText(LR.string.buddyMainMe_buttonBalanceCard);
            mViewBinding.llPrepaid.setVisibility(View.VISIBLE);
            mViewBinding.llPostPaid.setVisibility(View.GONE);
            mViewBinding.billQrCode.setVisibility(View.GONE);
            mViewBinding.setIsHappySunday(getUsageInfoContent.getHappySunday());
            mViewBinding.tvBalanceAmtValue.setText(thousandDecimalCast(getUsageInfoContent.getBalance()));
            if (CodeUtils.isNotEmpty(getUsageInfoContent.getExpirationDate())) {
              Calendar calendar = Calendar.getInstance();
              // The stored expiration instant is moved back one day. The pattern's "23:59" is
              // literal text, so an expiry on day D is shown as day D-1 at 23:59.
              calendar.setTimeInMillis(getUsageInfoContent.getExpirationDate());
              calendar.add(Calendar.DATE, -1);
              mViewBinding.tvBalanceEndDateValue
                  .setText(TimeUtils.date2String(calendar.getTime(), "dd/MM/yyyy 23:59"));
            } else {
              mViewBinding.tvBalanceEndDateValue.setText(defaultValue);
            }
          }

          // The card-type row is shown for corporate and personal prepaid users alike, with "--"
          // when the category name is empty.
          mViewBinding.llPrepaidType.setVisibility(View.VISIBLE);
          mViewBinding.tvPrepaidType.setText(
              CodeUtils.isNotEmpty(getUsageInfoContent.getPrepaidCardCategoryName())
                  ? getUsageInfoContent.getPrepaidCardCategoryName()
                  : defaultValue
          );

          // A null flag counts as not 5G. INVISIBLE keeps the icon's space in the layout, unlike
          // GONE.
          if (getUsageInfoContent.getIs5gFlag() == null || !getUsageInfoContent.getIs5gFlag()) {
            mViewBinding.iv5g.setVisibility(View.INVISIBLE);
          } else {
            mViewBinding.iv5g.setVisibility(View.VISIBLE);
            mViewBinding.iv5g.getHierarchy().setFailureImage(com.talmetec.common.R.drawable.common_image_icon_load_fail);
            mViewBinding.iv5g.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            // The icon URL is the portal file base URL with the icon path appended.
            mViewBinding.iv5g.displayImage(RequestManager.base.getPortalFileUrl() + getUsageInfoContent.getIcon5g());
          }
        }
      }
    });

    shareData.getAllBillStateInfo().observe(this, new Observer<BillStateInfoBean>() {
      @Override
      public void onChanged(BillStateInfoBean billStateInfoBean) {
        AppConfig appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();
        if (appConfig.isVIP() && !appConfig.getIsSubsOfCTM()) {
          mViewBinding.cvBill.setVisibility(View.GONE);
          return;
        }

        // Corporate users get the bill-state layout with the postpaid pay text. Reminders are then
        // set from the same bean.
        if (billStateInfoBean != null) {
          if (billStateInfoBean.isCorpUser()) {
            mViewBinding.llPrepaid.setVisibility(View.GONE);
            mViewBinding.llPostPaid.setVisibility(View.GONE);
            mViewBinding.billQrCode.setVisibility(View.GONE);
            mViewBinding.btnPayBill.setText(LR.string.buddyMainMe_buttonBillcard);
            mViewBinding.tvTitle.setText(LR.string.buddyMainMe_titleBillStateInfo);
          }
          setBillTips(billStateInfoBean.getPendingCount(), billStateInfoBean.getOverdueCount(), billStateInfoBean.isCorpUser());
        } else {
          //没有账单不显示缴费提醒
          goneCvBillTips(false);
        }
      }
    });

    shareData.getLiveBill().observe(this, new Observer<MobileBillSummaryContent>() {
      @Override
      public void onChanged(MobileBillSummaryContent mobileBillSummaryContent) {
        AppConfig appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();

        if (appConfig.isVIP() && !appConfig.getIsSubsOfCTM()) {
          mViewBinding.cvBill.setVisibility(View.GONE);
          return;
        }

        // Prepaid numbers are left to the usage observer, so this observer never changes their
        // card.
        if (AppConfig.ServiceNumTypeEnum.MOBILE_PREPAID == appConfig.getServiceNumTypeEnum()) {
          return;
        }
        // An amount due is required. A summary that exists but has an empty total falls into the
        // placeholder branch below.
        boolean showPostPaidCard =
            mobileBillSummaryContent != null && CodeUtils.isNotEmpty(mobileBillSummaryContent.getTotalAmountDue());

        if (mobileBillSummaryContent == null || !mobileBillSummaryContent.isCorpUser()) {
          if (showPostPaidCard) {
            mViewBinding.cvBill.setVisibility(View.VISIBLE);
            mViewBinding.llPrepaid.setVisibility(View.GONE);
            mViewBinding.llPrepaidType.setVisibility(View.GONE);
            mViewBinding.tvTitle.setText(LR.string.buddyMainMe_titleBillCard);
            mViewBinding.btnPayBill.setText(LR.string.buddyMainMe_buttonBillcard);
            MeBillInfoFragment.this.mobileBillSummaryContent = mobileBillSummaryContent;
            setClickable(mViewBinding.btnPayBill, true);
            // Replaces the listener set in initListener, so from this point a click opens the bill
            // page without sending the click event.
            mViewBinding.btnPayBill.setOnClickListener(
                new ClickProxy(
                    view ->
                        ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterBillMain")
                            .navigation(mContext, new StartCallback())));
            mViewBinding.llPostPaid.setVisibility(View.VISIBLE);
            mViewBinding.billQrCode.setVisibility(View.VISIBLE);
            mViewBinding.tvBillAmtValue
                .setText(thousandDecimalCast(mobileBillSummaryContent.getTotalAmountDue()));
            // The due-date text's "s%" placeholder is replaced with the preformatted due date
            // string from the summary.
            mViewBinding.tvBillEndDateValue
                .setText(LR.string.buddyMainMe_billDueDate.replaceAll("s%", mobileBillSummaryContent.getPaymentDueDateStr()));
          } else {
            // No amount due: shows the postpaid layout with "--" values and hides both the QR code
            // and the tips.
            mViewBinding.tvTitle.setText(LR.string.buddyMainMe_titleBillCard);
            mViewBinding.btnPayBill.setText(LR.string.buddyMainMe_buttonBillcard);
            mViewBinding.llPrepaid.setVisibility(View.GONE);
            mViewBinding.llPrepaidType.setVisibility(View.GONE);
            mViewBinding.llPostPaid.setVisibility(View.VISIBLE);
            mViewBinding.tvBillAmtValue.setText("--");
            mViewBinding.tvBillEndDateValue.setText("--");
            mViewBinding.cvBill.setVisibility(View.VISIBLE);
            mViewBinding.billQrCode.setVisibility(View.GONE);
            mViewBinding.cvBillTips.setVisibility(View.GONE);
            setClickable(mViewBinding.btnPayBill, true);
          }
        } else {
          // Corporate summary: hides the postpaid details and QR code and sets the bill-state
          // title. The reminders below still apply.
          mViewBinding.llPostPaid.setVisibility(View.GONE);
          mViewBinding.billQrCode.setVisibility(View.GONE);
          mViewBinding.tvTitle.setText(LR.string.buddyMainMe_titleBillStateInfo);
        }

        if (mobileBillSummaryContent != null) {
          setBillTips(mobileBillSummaryContent.getPendingCount(), mobileBillSummaryContent.getOverdueCount(), mobileBillSummaryContent.isCorpUser());
        }
      }
    });

  }

  /**
   * Parses the string as a double and formats it with the shared thousands format. Null or
   * non-numeric input, such as "--", makes the parse throw, and the original string is returned
   * unchanged.
   */
  protected String thousandDecimalCast(String type) {
    try {
      Double balanceDouble = Double.valueOf(type);
      return C.thousandDecimalFormat.format(balanceDouble);
    } catch (Exception e) {
      return type;
    }
  }


}
