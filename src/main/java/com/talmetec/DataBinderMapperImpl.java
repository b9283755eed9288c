/*
 * Resolves layout resource ids to their data-binding classes for this module's layouts. A layout
 * id goes through INTERNAL_LAYOUT_ID_LOOKUP to a small local id, and the switch in getDataBinder
 * picks the binding class for that id. The root view's tag must match that layout's expected tag
 * or an exception is thrown. getLayoutId runs the other way, from a tag string to the layout id,
 * and convertBrIdToString gives the names of binding variable ids. Unknown ids give null or 0, and
 * collectDependencies lists two further mappers; all tables are static and filled once, when their
 * class is loaded.
 */
package com.talmetec;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmetec.databinding.CommonDialog2SelectDateBindingImpl;
import com.talmetec.databinding.DataFragmentAutoRdpServiceBindingImpl;
import com.talmetec.databinding.DataFragmentRoamingNewApplicationBindingImpl;
import com.talmetec.databinding.DataFragmentRvpServiceBindingImpl;
import com.talmetec.databinding.DataPopwindowRegionBindingImpl;
import com.talmetec.databinding.DataRecyclerItemRoamingPackageBindingImpl;
import com.talmetec.databinding.DataRecyclerItemRoamingRegionBindingImpl;
import com.talmetec.databinding.DataRecyclerRoamingDestinationBindingImpl;
import com.talmetec.databinding.ActivityBillInfoPdfBindingImpl;
import com.talmetec.databinding.AppActivityBillPayBindingImpl;
import com.talmetec.databinding.AppRecyclerItemPayChannelBindingImpl;
import com.talmetec.databinding.BillFragmentUpdateContactInfoBindingImpl;
import com.talmetec.databinding.BillFragmentUpdateInfoCheckBindingImpl;
import com.talmetec.databinding.ItemCommonListBindingImpl;
import com.talmetec.databinding.LayoutTitleBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the app module's data-binding layouts (the middle app's screens) to their binding classes
 * and lists the mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids are private to this class and only need to be distinct and positive. Each one ties a
   * put in the static block to a case label in getDataBinder, so adding a layout means a new
   * constant, a put there, a case in the switch and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ITEMCOMMONLIST = 1;

  /**
   * The numbering follows the order of the put calls, not the resource ids, which can be any
   * value.
   */
  private static final int LAYOUT_DATAFRAGMENTAUTORDPSERVICE = 2;
  private static final int LAYOUT_DATAFRAGMENTROAMINGNEWAPPLICATION = 3;
  private static final int LAYOUT_DATAFRAGMENTRVPSERVICE = 4;
  private static final int LAYOUT_DATAPOPWINDOWREGION = 5;
  private static final int LAYOUT_DATARECYCLERITEMROAMINGPACKAGE = 6;
  private static final int LAYOUT_DATARECYCLERITEMROAMINGREGION = 7;
  private static final int LAYOUT_DATARECYCLERROAMINGDESTINATION = 8;
  private static final int LAYOUT_LAYOUTTITLEBAR = 9;
  /**
   * Two constants with the same value would make duplicate case labels in the switch, which the
   * compiler rejects.
   */
  private static final int LAYOUT_COMMONDIALOG2SELECTDATE = 10;

  /**
   * Ids 11 to 15 belong to the bill layouts: the PDF view, payment, its pay-channel rows and the
   * two update fragments.
   */
  private static final int LAYOUT_ACTIVITYBILLINFOPDF = 11;

  private static final int LAYOUT_APPACTIVITYBILLPAY = 12;

  private static final int LAYOUT_APPRECYCLERITEMPAYCHANNEL = 13;

  private static final int LAYOUT_BILLFRAGMENTUPDATECONTACTINFO = 14;

  private static final int LAYOUT_BILLFRAGMENTUPDATEINFOCHECK = 15;
  // member, gift, account and ticket screens
  private static final int LAYOUT_ACTIVITYBIRTHDAYBENEFIT = 16;
  /**
   * Ids run on without gaps up to 29, one for each layout put below.
   */
  private static final int LAYOUT_ACTIVITYCONTACTINFO = 17;
  private static final int LAYOUT_ACTIVITYTICKETSERVICE = 18;
  private static final int LAYOUT_FRAGMENTBUDDYCOUPON = 19;
  private static final int LAYOUT_GIFTFRAGMENTGIFTLIST = 20;
  private static final int LAYOUT_GIFTFRAGMENTGIFTRECEIVER = 21;
  private static final int LAYOUT_GIFTFRAGMENTGIVEDETAIL = 22;
  private static final int LAYOUT_GIFTFRAGMENTMEMBERREGISTER = 23;
  private static final int LAYOUT_GIFTINCLUDEGIFTGIVE = 24;
  private static final int LAYOUT_LAYOUTGIFTDETAILFORMAT = 25;
  private static final int LAYOUT_MEMBERACTIVITYFIRSTCHANGEPW = 26;
  // the common list page
  private static final int LAYOUT_COMMONFRAGMENTLIST = 27;
  // the notice before the online customer service
  private static final int LAYOUT_ACTIVITYLCSALERT = 28;
  // the base web page
  private static final int LAYOUT_COMMONACTIVITYBASEWEB = 29;

  /**
   * SparseIntArray.get returns 0 for a missing key, so local ids start at 1 and 0 means "not one
   * of these layouts".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // Keys are R.layout resource ids and values are the local ids above. There are 29 entries,
    // matching the capacity given to the array, one per case in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talmetec.R.layout.item_common_list, LAYOUT_ITEMCOMMONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talmetec.R.layout.data_fragment_auto_rdp_service, LAYOUT_DATAFRAGMENTAUTORDPSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talmetec.R.layout.data_fragment_roaming_new_application, LAYOUT_DATAFRAGMENTROAMINGNEWAPPLICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talmetec.R.layout.data_fragment_rvp_service, LAYOUT_DATAFRAGMENTRVPSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talmetec.R.layout.data_popwindow_region, LAYOUT_DATAPOPWINDOWREGION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talmetec.R.layout.data_recycler_item_roaming_package, LAYOUT_DATARECYCLERITEMROAMINGPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talmetec.R.layout.data_recycler_item_roaming_region, LAYOUT_DATARECYCLERITEMROAMINGREGION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talmetec.R.layout.data_recycler_roaming_destination, LAYOUT_DATARECYCLERROAMINGDESTINATION);
    // Example: R.layout.layout_title_bar maps to 9, and case 9 builds LayoutTitleBarBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talmetec.R.layout.layout_title_bar, LAYOUT_LAYOUTTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talmetec.R.layout.common_dialog2_select_date, LAYOUT_COMMONDIALOG2SELECTDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talmetec.R.layout.activity_bill_info_pdf, LAYOUT_ACTIVITYBILLINFOPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talmetec.R.layout.app_activity_bill_pay, LAYOUT_APPACTIVITYBILLPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talmetec.R.layout.app_recycler_item_pay_channel, LAYOUT_APPRECYCLERITEMPAYCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talmetec.R.layout.bill_fragment_update_contact_info, LAYOUT_BILLFRAGMENTUPDATECONTACTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talmetec.R.layout.bill_fragment_update_info_check, LAYOUT_BILLFRAGMENTUPDATEINFOCHECK);
    // The order of these puts has no effect, as lookup is by key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talmetec.R.layout.activity_birthday_benefit, LAYOUT_ACTIVITYBIRTHDAYBENEFIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talmetec.R.layout.activity_contact_info, LAYOUT_ACTIVITYCONTACTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talmetec.R.layout.activity_ticket_service, LAYOUT_ACTIVITYTICKETSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talmetec.R.layout.fragment_buddy_coupon, LAYOUT_FRAGMENTBUDDYCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talmetec.R.layout.gift_fragment_gift_list, LAYOUT_GIFTFRAGMENTGIFTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talmetec.R.layout.gift_fragment_gift_receiver, LAYOUT_GIFTFRAGMENTGIFTRECEIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talmetec.R.layout.gift_fragment_give_detail, LAYOUT_GIFTFRAGMENTGIVEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talmetec.R.layout.gift_fragment_member_register, LAYOUT_GIFTFRAGMENTMEMBERREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talmetec.R.layout.gift_include_gift_give, LAYOUT_GIFTINCLUDEGIFTGIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talmetec.R.layout.layout_gift_detail_format, LAYOUT_LAYOUTGIFTDETAILFORMAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talmetec.R.layout.member_activity_first_change_pw, LAYOUT_MEMBERACTIVITYFIRSTCHANGEPW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talmetec.R.layout.common_fragment_list, LAYOUT_COMMONFRAGMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talmetec.R.layout.activity_lcs_alert, LAYOUT_ACTIVITYLCSALERT);
    // The last entry, 29, must stay in step with the map in InnerLayoutIdLookup, which lists the
    // same 29 layouts by tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talmetec.R.layout.common_activity_base_web, LAYOUT_COMMONACTIVITYBASEWEB);
  }

  /**
   * Builds the binding for one inflated root view. The resource id leads to a local id and a case,
   * and the view's tag must then be "layout/<name>_0" for that layout. A match returns a new
   * binding, a different tag throws IllegalArgumentException naming the layout, and a missing tag
   * throws RuntimeException before any case is tried.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that was never put in the static block yields 0, which skips the whole branch
    // and leads straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the id is known here, so views of unknown layouts are not
      // required to carry one.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares its string constant with equals. A null tag was already rejected above,
      // and a tag that is not a String simply fails the match and throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMCOMMONLIST: {
          // Worked case: R.layout.item_common_list gives 1, and the tag
          // "layout/item_common_list_0" yields ItemCommonListBindingImpl; any other tag value
          // throws.
          if ("layout/item_common_list_0".equals(tag)) {
            return new ItemCommonListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DATAFRAGMENTAUTORDPSERVICE: {
          // Each binding is constructed from just the component and the root view; no state of
          // this mapper goes into it.
          if ("layout/data_fragment_auto_rdp_service_0".equals(tag)) {
            return new DataFragmentAutoRdpServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for data_fragment_auto_rdp_service is invalid. Received: " + tag);
        }
        case  LAYOUT_DATAFRAGMENTROAMINGNEWAPPLICATION: {
          if ("layout/data_fragment_roaming_new_application_0".equals(tag)) {
            return new DataFragmentRoamingNewApplicationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for data_fragment_roaming_new_application is invalid. Received: " + tag);
        }
        case  LAYOUT_DATAFRAGMENTRVPSERVICE: {
          if ("layout/data_fragment_rvp_service_0".equals(tag)) {
            return new DataFragmentRvpServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for data_fragment_rvp_service is invalid. Received: " + tag);
        }
        case  LAYOUT_DATAPOPWINDOWREGION: {
          if ("layout/data_popwindow_region_0".equals(tag)) {
            return new DataPopwindowRegionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for data_popwindow_region is invalid. Received: " + tag);
        }
        case  LAYOUT_DATARECYCLERITEMROAMINGPACKAGE: {
          // The exception message includes the tag actually received, which is the first thing to
          // compare when this throws for a list row.
          if ("layout/data_recycler_item_roaming_package_0".equals(tag)) {
            return new DataRecyclerItemRoamingPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for data_recycler_item_roaming_package is invalid. Received: " + tag);
        }
        case  LAYOUT_DATARECYCLERITEMROAMINGREGION: {
          if ("layout/data_recycler_item_roaming_region_0".equals(tag)) {
            return new DataRecyclerItemRoamingRegionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for data_recycler_item_roaming_region is invalid. Received: " + tag);
        }
        case  LAYOUT_DATARECYCLERROAMINGDESTINATION: {
          if ("layout/data_recycler_roaming_destination_0".equals(tag)) {
            return new DataRecyclerRoamingDestinationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for data_recycler_roaming_destination is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTITLEBAR: {
          if ("layout/layout_title_bar_0".equals(tag)) {
            return new LayoutTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONDIALOG2SELECTDATE: {
          // Every tag in this switch is "layout/", the layout's file name and the suffix "_0".
          if ("layout/common_dialog2_select_date_0".equals(tag)) {
            return new CommonDialog2SelectDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_dialog2_select_date is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBILLINFOPDF: {
          // Each case either returns or throws, so there is no fall-through from one case into the
          // next.
          if ("layout/activity_bill_info_pdf_0".equals(tag)) {
            return new ActivityBillInfoPdfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bill_info_pdf is invalid. Received: " + tag);
        }
        case  LAYOUT_APPACTIVITYBILLPAY: {
          if ("layout/app_activity_bill_pay_0".equals(tag)) {
            return new AppActivityBillPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_activity_bill_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_APPRECYCLERITEMPAYCHANNEL: {
          if ("layout/app_recycler_item_pay_channel_0".equals(tag)) {
            return new AppRecyclerItemPayChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_recycler_item_pay_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_BILLFRAGMENTUPDATECONTACTINFO: {
          if ("layout/bill_fragment_update_contact_info_0".equals(tag)) {
            return new BillFragmentUpdateContactInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bill_fragment_update_contact_info is invalid. Received: " + tag);
        }
        case  LAYOUT_BILLFRAGMENTUPDATEINFOCHECK: {
          if ("layout/bill_fragment_update_info_check_0".equals(tag)) {
            return new BillFragmentUpdateInfoCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bill_fragment_update_info_check is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBIRTHDAYBENEFIT: {
          // From case 16 on, the binding classes are named in full, as they are not among the
          // imports.
          if ("layout/activity_birthday_benefit_0".equals(tag)) {
            return new com.talmetec.databinding.ActivityBirthdayBenefitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_birthday_benefit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTINFO: {
          if ("layout/activity_contact_info_0".equals(tag)) {
            return new com.talmetec.databinding.ActivityContactInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTICKETSERVICE: {
          if ("layout/activity_ticket_service_0".equals(tag)) {
            return new com.talmetec.databinding.ActivityTicketServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ticket_service is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUDDYCOUPON: {
          if ("layout/fragment_buddy_coupon_0".equals(tag)) {
            return new com.talmetec.databinding.FragmentBuddyCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_buddy_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_GIFTFRAGMENTGIFTLIST: {
          if ("layout/gift_fragment_gift_list_0".equals(tag)) {
            return new com.talmetec.databinding.GiftFragmentGiftListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gift_fragment_gift_list is invalid. Received: " + tag);
        }
        case  LAYOUT_GIFTFRAGMENTGIFTRECEIVER: {
          if ("layout/gift_fragment_gift_receiver_0".equals(tag)) {
            return new com.talmetec.databinding.GiftFragmentGiftReceiverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gift_fragment_gift_receiver is invalid. Received: " + tag);
        }
        case  LAYOUT_GIFTFRAGMENTGIVEDETAIL: {
          if ("layout/gift_fragment_give_detail_0".equals(tag)) {
            return new com.talmetec.databinding.GiftFragmentGiveDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gift_fragment_give_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_GIFTFRAGMENTMEMBERREGISTER: {
          if ("layout/gift_fragment_member_register_0".equals(tag)) {
            return new com.talmetec.databinding.GiftFragmentMemberRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gift_fragment_member_register is invalid. Received: " + tag);
        }
        case  LAYOUT_GIFTINCLUDEGIFTGIVE: {
          if ("layout/gift_include_gift_give_0".equals(tag)) {
            return new com.talmetec.databinding.GiftIncludeGiftGiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gift_include_gift_give is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGIFTDETAILFORMAT: {
          if ("layout/layout_gift_detail_format_0".equals(tag)) {
            return new com.talmetec.databinding.LayoutGiftDetailFormatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_gift_detail_format is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERACTIVITYFIRSTCHANGEPW: {
          if ("layout/member_activity_first_change_pw_0".equals(tag)) {
            return new com.talmetec.databinding.MemberActivityFirstChangePwBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_activity_first_change_pw is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONFRAGMENTLIST: {
          if ("layout/common_fragment_list_0".equals(tag)) {
            return new com.talmetec.databinding.CommonFragmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_fragment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLCSALERT: {
          if ("layout/activity_lcs_alert_0".equals(tag)) {
            return new com.talmetec.databinding.ActivityLcsAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lcs_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONACTIVITYBASEWEB: {
          // This is the last case; the switch has no default, so a positive local id without a
          // case would leave it and return null.
          if ("layout/common_activity_base_web_0".equals(tag)) {
            return new com.talmetec.databinding.CommonActivityBaseWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_activity_base_web is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for the given layout id.
    return null;
  }

  /**
   * Overload for a binding that spans several root views; only the first view's tag is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // As in the single-view form, a known layout whose first view has no tag throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so once the tag check passes this overload reaches the null
      // return for every layout id.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a tag string, as checked in getDataBinder, back to its layout resource id.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the same "no layout" value the local ids avoid.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, since unboxing a missing entry would throw
    // NullPointerException. For example, "layout/common_fragment_list_0" gives
    // R.layout.common_fragment_list, while "layout/common_fragment_list" without the suffix gives
    // 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only the six ids in InnerBrLookup have names; SparseArray.get gives null for any other id,
   * such as 1 or 4.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call returns a new list holding new mapper instances: the base adapters mapper first,
   * then the common module's.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two entries added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.talmetec.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder: its table is built the first time convertBrIdToString reads sKeys, not when the
   * outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // The ids are not consecutive (0, 2, 3, 11, 30, 39), and a SparseArray stores just these six
      // without room for the gaps.
      sKeys.put(0, "_all");
      sKeys.put(2, "backGround");
      sKeys.put(3, "base");
      sKeys.put(11, "hide");
      sKeys.put(30, "item");
      sKeys.put(39, "selected");
    }
  }

  /**
   * Like InnerBrLookup, this table is built on first use, here by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings getDataBinder compares; a tag spelled differently in the two
     * places would make the two methods disagree about a layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      // Values are the same R.layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP, so a tag leads
      // to a layout id and then to a local id. For example, "layout/item_common_list_0" gives
      // R.layout.item_common_list, which gives 1.
      sKeys.put("layout/item_common_list_0", com.talmetec.R.layout.item_common_list);
      sKeys.put("layout/data_fragment_auto_rdp_service_0", com.talmetec.R.layout.data_fragment_auto_rdp_service);
      sKeys.put("layout/data_fragment_roaming_new_application_0", com.talmetec.R.layout.data_fragment_roaming_new_application);
      sKeys.put("layout/data_fragment_rvp_service_0", com.talmetec.R.layout.data_fragment_rvp_service);
      sKeys.put("layout/data_popwindow_region_0", com.talmetec.R.layout.data_popwindow_region);
      sKeys.put("layout/data_recycler_item_roaming_package_0", com.talmetec.R.layout.data_recycler_item_roaming_package);
      sKeys.put("layout/data_recycler_item_roaming_region_0", com.talmetec.R.layout.data_recycler_item_roaming_region);
      sKeys.put("layout/data_recycler_roaming_destination_0", com.talmetec.R.layout.data_recycler_roaming_destination);
      sKeys.put("layout/layout_title_bar_0", com.talmetec.R.layout.layout_title_bar);
      sKeys.put("layout/common_dialog2_select_date_0", com.talmetec.R.layout.common_dialog2_select_date);
      sKeys.put("layout/activity_bill_info_pdf_0", com.talmetec.R.layout.activity_bill_info_pdf);
      sKeys.put("layout/app_activity_bill_pay_0", com.talmetec.R.layout.app_activity_bill_pay);
      sKeys.put("layout/app_recycler_item_pay_channel_0", com.talmetec.R.layout.app_recycler_item_pay_channel);
      sKeys.put("layout/bill_fragment_update_contact_info_0", com.talmetec.R.layout.bill_fragment_update_contact_info);
      sKeys.put("layout/bill_fragment_update_info_check_0", com.talmetec.R.layout.bill_fragment_update_info_check);
      sKeys.put("layout/activity_birthday_benefit_0", com.talmetec.R.layout.activity_birthday_benefit);
      sKeys.put("layout/activity_contact_info_0", com.talmetec.R.layout.activity_contact_info);
      sKeys.put("layout/activity_ticket_service_0", com.talmetec.R.layout.activity_ticket_service);
      sKeys.put("layout/fragment_buddy_coupon_0", com.talmetec.R.layout.fragment_buddy_coupon);
      sKeys.put("layout/gift_fragment_gift_list_0", com.talmetec.R.layout.gift_fragment_gift_list);
      sKeys.put("layout/gift_fragment_gift_receiver_0", com.talmetec.R.layout.gift_fragment_gift_receiver);
      sKeys.put("layout/gift_fragment_give_detail_0", com.talmetec.R.layout.gift_fragment_give_detail);
      sKeys.put("layout/gift_fragment_member_register_0", com.talmetec.R.layout.gift_fragment_member_register);
      sKeys.put("layout/gift_include_gift_give_0", com.talmetec.R.layout.gift_include_gift_give);
      sKeys.put("layout/layout_gift_detail_format_0", com.talmetec.R.layout.layout_gift_detail_format);
      sKeys.put("layout/member_activity_first_change_pw_0", com.talmetec.R.layout.member_activity_first_change_pw);
      sKeys.put("layout/common_fragment_list_0", com.talmetec.R.layout.common_fragment_list);
      sKeys.put("layout/activity_lcs_alert_0", com.talmetec.R.layout.activity_lcs_alert);
      // That makes 29 entries, one for each layout put in the outer class's static block.
      sKeys.put("layout/common_activity_base_web_0", com.talmetec.R.layout.common_activity_base_web);
    }
  }
}
