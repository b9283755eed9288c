/*
 * Builds three fixed lists of sale entries (postpaid, prepaid and other) from parallel resource
 * arrays and hands each list to the SaleContract.View. The constructor scans the customer
 * shortcuts once to decide whether the buy-prepaid entry appears and which URL it uses. start then
 * builds the three lists in order. No network call is made.
 */
package com.talmetec.presenter.hotsale;

import com.talmetec.R;
import com.talmetec.contract.hotsale.SaleContract;
import com.talmetec.model.hotsale.SaleModel;
import com.talmetec.model.json.response.GetNewAppInitDataResponse;

import java.util.ArrayList;
import java.util.List;

public class SalePresenter implements SaleContract.Presenter {

  private SaleContract.View mView;

  /**
   * Stays false unless a shortcut with id "1" was passed to the constructor.
   */
  private boolean buyPrepaidCard;

  private String buyPrepaidUrl = "";


  public SalePresenter(SaleContract.View view,
                       List<GetNewAppInitDataResponse.CustShortcutBean> custShortcutBeans) {
    mView = view;
    if (custShortcutBeans != null && custShortcutBeans.size() > 0) {
      // Every shortcut is checked, so if more than one has id "1", the last one's URL wins. A
      // non-empty list with no id "1" leaves the flag false and the URL at its initial value.
      for (GetNewAppInitDataResponse.CustShortcutBean custShortcutBean : custShortcutBeans) {
        if ("1".equals(custShortcutBean.getCustShortcutId())) {
          buyPrepaidCard = true;
          buyPrepaidUrl = custShortcutBean.getCustShortcutURL();
        }
      }
    }else{
      buyPrepaidCard = false;
    }

  }

  /**
   * Returns the matched shortcut's URL, or the initial value when no shortcut matched.
   */
  public String getBuyPrepaidUrl() {
    return buyPrepaidUrl;
  }

  @Override
  public void start() {
    getPostpaidCard();
    getPrepaidCard();
    getOtherCard();
  }

  @Override
  public void getPostpaidCard() {
    List<SaleModel> saleModels = new ArrayList<>();
    // The loop is bounded by the icon array, so the name and type arrays must be at least as long,
    // or indexing throws.
    for (int i = 0; i < iconRes.length; i++) {
      SaleModel saleModel = new SaleModel();
      saleModel.setName(mView.getResString(nameRes[i]));
      saleModel.setIconResId(iconRes[i]);
      saleModel.setTypeResId(typeRes[i]);
      saleModels.add(saleModel);
    }
    mView.showPostpaidCard(saleModels);
  }

  @Override
  public void getPrepaidCard() {
    List<SaleModel> saleModels = new ArrayList<>();
    for (int i = 0; i < iconRes2.length; i++) {
      // the buy-prepaid entry is only shown when its shortcut was provided
      if(i == iconRes2.length -2 && buyPrepaidCard == false){
        continue;
      }
      SaleModel saleModel = new SaleModel();
      saleModel.setName(mView.getResString(nameRes2[i]));
      saleModel.setIconResId(iconRes2[i]);
      saleModel.setTypeResId(typeRes2[i]);
      saleModels.add(saleModel);
    }

    mView.showPrepaidCard(saleModels);
  }

  @Override
  public void getOtherCard() {
    List<SaleModel> saleModels = new ArrayList<>();
    for (int i = 0; i < iconRes3.length; i++) {
      SaleModel saleModel = new SaleModel();
      saleModel.setName(mView.getResString(nameRes3[i]));
      saleModel.setIconResId(iconRes3[i]);
      saleModel.setTypeResId(typeRes3[i]);
      saleModels.add(saleModel);
    }
    mView.showOtherCard(saleModels);
  }


  /**
   * Each group has three parallel arrays (icon, name string and type badge) that are read at the
   * same index, so an entry must be added to or removed from all three together.
   */
  public static final int[] iconRes = new int[]{
      R.drawable.ic_phone_bill,
      R.drawable.ic_roam_serve
  };

  public static final int[] nameRes = new int[]{
      R.string.msg_local_data_package,
      R.string.title_cross_origin_service
  };

  public static final int[] typeRes = new int[]{
      R.drawable.ic_hot,
      R.drawable.ic_great
  };


  /**
   * The skip in getPrepaidCard depends on position: the buy-prepaid entry must stay second from
   * the end in this array and in nameRes2 and typeRes2.
   */
  public static final int[] iconRes2 = new int[]{
      R.drawable.ic_phone_bill,
      R.drawable.ic_buy_prepaid,
      R.drawable.ic_roam_serve
  };

  public static final int[] nameRes2 = new int[]{
      R.string.msg_local_data_package,
      R.string.title_buy_prepaid_card,
      R.string.title_cross_origin_service
  };

  public static final int[] typeRes2 = new int[]{
      R.drawable.ic_hot,
      R.drawable.ic_hot,
      R.drawable.ic_great
  };

  public static final int[] iconRes3 = new int[]{
      R.drawable.ic_syn_apply,
      R.drawable.ic_partner
  };

  public static final int[] nameRes3 = new int[]{
      R.string.title_comprehensive_apply,
      R.string.title_collaboration_platforms
  };

  public static final int[] typeRes3 = new int[]{
      R.drawable.ic_great,
      R.drawable.ic_hot
  };


}
