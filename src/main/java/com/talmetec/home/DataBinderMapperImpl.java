/*
 * Builds Android data-binding objects for this module's layouts. A layout resource id is first
 * turned into a dense internal number from 1 to 64. That number picks one of two switch methods,
 * and the matching case checks the root view's tag before it constructs the generated binding
 * class. Two static holder classes hold the reverse tables the mapper contract also asks for: from
 * a layout tag string to its resource id, and from a binding-variable id to its name. A layout
 * this mapper does not know gives null or 0 rather than an exception. All tables are filled once
 * in static initializers and are only read after that.
 */
package com.talmetec.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmetec.home.R;
import com.talmetec.home.databinding.HomeDialogBirthdayAdvBindingImpl;
import com.talmetec.home.databinding.HomeDialogLoginSettingHintBindingImpl;
import com.talmetec.home.databinding.HomeDialogShareBindingImpl;
import com.talmetec.home.databinding.HomeFragmentAboutUsBindingImpl;
import com.talmetec.home.databinding.HomeFragmentDiscoveryBindingImpl;
import com.talmetec.home.databinding.HomeFragmentHomeIndexBindingImpl;
import com.talmetec.home.databinding.HomeFragmentHomeIndexRootBindingImpl;
import com.talmetec.home.databinding.HomeFragmentHomeIndexSimpleBindingImpl;
import com.talmetec.home.databinding.HomeFragmentHomeLeftDrawerBindingImpl;
import com.talmetec.home.databinding.HomeFragmentHomeRightDrawerBindingImpl;
import com.talmetec.home.databinding.HomeFragmentHomeTabBindingImpl;
import com.talmetec.home.databinding.HomeFragmentIndexHktvmallBindingImpl;
import com.talmetec.home.databinding.HomeFragmentNewMeLoginBindingImpl;
import com.talmetec.home.databinding.HomeFragmentNewMeNoLoginBindingImpl;
import com.talmetec.home.databinding.HomeFragmentSwitchHomeVersionBindingImpl;
import com.talmetec.home.databinding.HomeFragmentSwitchLanguageBindingImpl;
import com.talmetec.home.databinding.HomeFragmentVersionGuidanceBindingImpl;
import com.talmetec.home.databinding.HomeIndexIncludeIndexMainCardInfoBindingImpl;
import com.talmetec.home.databinding.HomeIndexIncludeIndexSimpleMainCardInfoBindingImpl;
import com.talmetec.home.databinding.HomeIndexIncludeVipCardBindingImpl;
import com.talmetec.home.databinding.HomeIndexIncludeVisitorWelcomeBindingImpl;
import com.talmetec.home.databinding.HomeItemVersionGuidanceBindingImpl;
import com.talmetec.home.databinding.HomeMeRootFragmentBindingImpl;
import com.talmetec.home.databinding.HomeRecyclerItemAdvertisementBannerBindingImpl;
import com.talmetec.home.databinding.HomeRecyclerItemAutoSearchKeyBindingImpl;
import com.talmetec.home.databinding.HomeRecyclerItemBuddyDiscoverGroupBindingImpl;
import com.talmetec.home.databinding.HomeRecyclerItemBuddyDiscoveryBindingImpl;
import com.talmetec.home.databinding.HomeRecyclerItemBuddySimpleMenuBindingImpl;
import com.talmetec.home.databinding.HomeRecyclerItemHomeHotShoppingBindingImpl;
import com.talmetec.home.databinding.HomeRecyclerItemHomeIndexMenuBindingImpl;
import com.talmetec.home.databinding.HomeRecyclerItemHomeMacauDuckBindingImpl;
import com.talmetec.home.databinding.HomeRecyclerItemMainInfoBindingImpl;
import com.talmetec.home.databinding.HomeRecyclerItemMeCardEsimBindingImpl;
import com.talmetec.home.databinding.HomeRecyclerItemMeJosServiceNumberBindingImpl;
import com.talmetec.home.databinding.HomeRecyclerItemMeThemeIconBindingImpl;
import com.talmetec.home.databinding.HomeRecyclerTabDrawerMenuBindingImpl;
import com.talmetec.home.databinding.HomeViewIcbcButtonBarBindingImpl;
import com.talmetec.home.databinding.HomeViewMemberInfoViewBindingImpl;
import com.talmetec.home.databinding.HomeViewTabItemNormalBindingImpl;
import com.talmetec.home.databinding.HomeWidgetCardInfoRemindBindingImpl;
import com.talmetec.home.databinding.HomeWidgetEsimButtonBindingImpl;
import com.talmetec.home.databinding.HomeWidgetFollowUsBindingImpl;
import com.talmetec.home.databinding.HomeWidgetHomeMainCardInfoSimpleBindingImpl;
import com.talmetec.home.databinding.HomeWidgetHomeTitleBarBindingImpl;
import com.talmetec.home.databinding.HomeWidgetVisitorMultimediaBindingImpl;
import com.talmetec.home.databinding.MeCpmsItemBindingImpl;
import com.talmetec.home.databinding.MePackageChildListItemBindingImpl;
import com.talmetec.home.databinding.MePackageListItemBindingImpl;
import com.talmetec.home.databinding.MeWearItemBindingImpl;
import com.talmetec.home.databinding.NewMeAdvBindingImpl;
import com.talmetec.home.databinding.NewMeAdvImageBindingImpl;
import com.talmetec.home.databinding.NewMeBillQrcodeDialogBindingImpl;
import com.talmetec.home.databinding.NewMeBottomButtonBindingImpl;
import com.talmetec.home.databinding.NewMeCpmsBindingImpl;
import com.talmetec.home.databinding.NewMeIcbcButtonBindingImpl;
import com.talmetec.home.databinding.NewMeLoginBillInfoBindingImpl;
import com.talmetec.home.databinding.NewMeLoginImageBindingImpl;
import com.talmetec.home.databinding.NewMeLoginMemberInfoBindingImpl;
import com.talmetec.home.databinding.NewMeLoginPackageInfoBindingImpl;
import com.talmetec.home.databinding.NewMeLoginRoamingInfoBindingImpl;
import com.talmetec.home.databinding.NewMeLoginUserInfoBindingImpl;
import com.talmetec.home.databinding.NewMeLoginWearInfoBindingImpl;
import com.talmetec.home.databinding.NewMeTitleBarBindingImpl;
import com.talmetec.home.databinding.NewMeUsuallyMenuBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data-binding mapper for this module. The framework asks it for binding instances and for id/name
 * translations, and it lists further mappers from dependent libraries through collectDependencies.
 * The mapper keeps no per-instance state; every table is static, so any number of instances behave
 * the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers run from 1 to 64 without gaps, in the same order as the layout names
   * in the tables below. Zero is deliberately unused: SparseIntArray.get returns 0 for a missing
   * key, and getDataBinder treats 0 as "not one of this module's layouts". Renumbering any
   * constant means changing the lookup table, the switch case and possibly the group split in
   * getDataBinder together.
   */
  private static final int LAYOUT_HOMEDIALOGBIRTHDAYADV = 1;

  /**
   * Second entry of the sequence. Each constant must stay unique, because the switch statements
   * use these values as case labels and a duplicate would not compile.
   */
  private static final int LAYOUT_HOMEDIALOGLOGINSETTINGHINT = 2;

  private static final int LAYOUT_HOMEDIALOGSHARE = 3;

  private static final int LAYOUT_HOMEFRAGMENTABOUTUS = 4;

  private static final int LAYOUT_HOMEFRAGMENTDISCOVERY = 5;

  private static final int LAYOUT_HOMEFRAGMENTHOMEINDEX = 6;

  private static final int LAYOUT_HOMEFRAGMENTHOMEINDEXROOT = 7;

  private static final int LAYOUT_HOMEFRAGMENTHOMEINDEXSIMPLE = 8;

  private static final int LAYOUT_HOMEFRAGMENTHOMELEFTDRAWER = 9;

  private static final int LAYOUT_HOMEFRAGMENTHOMERIGHTDRAWER = 10;

  private static final int LAYOUT_HOMEFRAGMENTHOMETAB = 11;

  private static final int LAYOUT_HOMEFRAGMENTINDEXHKTVMALL = 12;

  private static final int LAYOUT_HOMEFRAGMENTNEWMELOGIN = 13;

  private static final int LAYOUT_HOMEFRAGMENTNEWMENOLOGIN = 14;

  private static final int LAYOUT_HOMEFRAGMENTSWITCHHOMEVERSION = 15;

  private static final int LAYOUT_HOMEFRAGMENTSWITCHLANGUAGE = 16;

  private static final int LAYOUT_HOMEFRAGMENTVERSIONGUIDANCE = 17;

  private static final int LAYOUT_HOMEINDEXINCLUDEINDEXMAINCARDINFO = 18;

  private static final int LAYOUT_HOMEINDEXINCLUDEINDEXSIMPLEMAINCARDINFO = 19;

  private static final int LAYOUT_HOMEINDEXINCLUDEVIPCARD = 20;

  private static final int LAYOUT_HOMEINDEXINCLUDEVISITORWELCOME = 21;

  private static final int LAYOUT_HOMEITEMVERSIONGUIDANCE = 22;

  private static final int LAYOUT_HOMEMEROOTFRAGMENT = 23;

  /**
   * Layouts numbered 1 to 50 are served by internalGetViewDataBinding0. This one, at 24, falls in
   * that first group, since (24 - 1) / 50 = 0.
   */
  private static final int LAYOUT_HOMERECYCLERITEMADVERTISEMENTBANNER = 24;

  private static final int LAYOUT_HOMERECYCLERITEMAUTOSEARCHKEY = 25;

  private static final int LAYOUT_HOMERECYCLERITEMBUDDYDISCOVERGROUP = 26;

  private static final int LAYOUT_HOMERECYCLERITEMBUDDYDISCOVERY = 27;

  private static final int LAYOUT_HOMERECYCLERITEMBUDDYSIMPLEMENU = 28;

  private static final int LAYOUT_HOMERECYCLERITEMHOMEHOTSHOPPING = 29;

  private static final int LAYOUT_HOMERECYCLERITEMHOMEINDEXMENU = 30;

  private static final int LAYOUT_HOMERECYCLERITEMHOMEMACAUDUCK = 31;

  private static final int LAYOUT_HOMERECYCLERITEMMAININFO = 32;

  private static final int LAYOUT_HOMERECYCLERITEMMECARDESIM = 33;

  private static final int LAYOUT_HOMERECYCLERITEMMEJOSSERVICENUMBER = 34;

  private static final int LAYOUT_HOMERECYCLERITEMMETHEMEICON = 35;

  private static final int LAYOUT_HOMERECYCLERTABDRAWERMENU = 36;

  private static final int LAYOUT_HOMEVIEWICBCBUTTONBAR = 37;

  private static final int LAYOUT_HOMEVIEWMEMBERINFOVIEW = 38;

  private static final int LAYOUT_HOMEVIEWTABITEMNORMAL = 39;

  private static final int LAYOUT_HOMEWIDGETCARDINFOREMIND = 40;

  private static final int LAYOUT_HOMEWIDGETESIMBUTTON = 41;

  private static final int LAYOUT_HOMEWIDGETFOLLOWUS = 42;

  /**
   * One of only two layouts whose binding class is constructed from a View array. The array
   * overload of getDataBinder handles it specially, and the single-view path wraps the lone root
   * into a one-element array for it.
   */
  private static final int LAYOUT_HOMEWIDGETHOMEMAINCARDINFOSIMPLE = 43;

  private static final int LAYOUT_HOMEWIDGETHOMETITLEBAR = 44;

  /**
   * The second array-constructed layout, numbered 45, so the single-view path reaches it through
   * the first switch method.
   */
  private static final int LAYOUT_HOMEWIDGETVISITORMULTIMEDIA = 45;

  private static final int LAYOUT_MECPMSITEM = 46;

  private static final int LAYOUT_MEPACKAGECHILDLISTITEM = 47;

  private static final int LAYOUT_MEPACKAGELISTITEM = 48;

  private static final int LAYOUT_MEWEARITEM = 49;

  /**
   * Last number of the first group: (50 - 1) / 50 = 0, so internal id 50 still goes to
   * internalGetViewDataBinding0. Moving it to 51 would send it to the second method, which has no
   * case for it, and the lookup would silently return null.
   */
  private static final int LAYOUT_NEWMEADV = 50;

  /**
   * First number of the second group: (51 - 1) / 50 = 1, so ids from here on are handled by
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_NEWMEADVIMAGE = 51;

  private static final int LAYOUT_NEWMEBILLQRCODEDIALOG = 52;

  private static final int LAYOUT_NEWMEBOTTOMBUTTON = 53;

  private static final int LAYOUT_NEWMECPMS = 54;

  private static final int LAYOUT_NEWMEICBCBUTTON = 55;

  private static final int LAYOUT_NEWMELOGINBILLINFO = 56;

  private static final int LAYOUT_NEWMELOGINIMAGE = 57;

  private static final int LAYOUT_NEWMELOGINMEMBERINFO = 58;

  private static final int LAYOUT_NEWMELOGINPACKAGEINFO = 59;

  private static final int LAYOUT_NEWMELOGINROAMINGINFO = 60;

  private static final int LAYOUT_NEWMELOGINUSERINFO = 61;

  private static final int LAYOUT_NEWMELOGINWEARINFO = 62;

  private static final int LAYOUT_NEWMETITLEBAR = 63;

  /**
   * Highest internal id. If a layout is added past 100, then (101 - 1) / 50 = 2, and getDataBinder
   * has no branch for that value, so a third switch method and branch would be needed.
   */
  private static final int LAYOUT_NEWMEUSUALLYMENU = 64;

  /**
   * Maps generated R.layout resource ids, which are large and sparse, to the small internal
   * numbers above. A SparseIntArray avoids boxing the int keys. The initial capacity of 64 equals
   * the number of entries, so filling the table does not grow it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(64);

  static {
    // Fills the resource-to-internal table once, when the class is initialized, before any
    // getDataBinder call can read it. Each put pairs a layout with the constant of the same name.
    // If a layout is missing here, getDataBinder reads 0 for it and returns null even though a
    // switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_dialog_birthday_adv, LAYOUT_HOMEDIALOGBIRTHDAYADV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_dialog_login_setting_hint, LAYOUT_HOMEDIALOGLOGINSETTINGHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_dialog_share, LAYOUT_HOMEDIALOGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_about_us, LAYOUT_HOMEFRAGMENTABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_discovery, LAYOUT_HOMEFRAGMENTDISCOVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_home_index, LAYOUT_HOMEFRAGMENTHOMEINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_home_index_root, LAYOUT_HOMEFRAGMENTHOMEINDEXROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_home_index_simple, LAYOUT_HOMEFRAGMENTHOMEINDEXSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_home_left_drawer, LAYOUT_HOMEFRAGMENTHOMELEFTDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_home_right_drawer, LAYOUT_HOMEFRAGMENTHOMERIGHTDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_home_tab, LAYOUT_HOMEFRAGMENTHOMETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_index_hktvmall, LAYOUT_HOMEFRAGMENTINDEXHKTVMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_new_me_login, LAYOUT_HOMEFRAGMENTNEWMELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_new_me_no_login, LAYOUT_HOMEFRAGMENTNEWMENOLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_switch_home_version, LAYOUT_HOMEFRAGMENTSWITCHHOMEVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_switch_language, LAYOUT_HOMEFRAGMENTSWITCHLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_version_guidance, LAYOUT_HOMEFRAGMENTVERSIONGUIDANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_index_include_index_main_card_info, LAYOUT_HOMEINDEXINCLUDEINDEXMAINCARDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_index_include_index_simple_main_card_info, LAYOUT_HOMEINDEXINCLUDEINDEXSIMPLEMAINCARDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_index_include_vip_card, LAYOUT_HOMEINDEXINCLUDEVIPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_index_include_visitor_welcome, LAYOUT_HOMEINDEXINCLUDEVISITORWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_version_guidance, LAYOUT_HOMEITEMVERSIONGUIDANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_me_root_fragment, LAYOUT_HOMEMEROOTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_recycler_item_advertisement_banner, LAYOUT_HOMERECYCLERITEMADVERTISEMENTBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_recycler_item_auto_search_key, LAYOUT_HOMERECYCLERITEMAUTOSEARCHKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_recycler_item_buddy_discover_group, LAYOUT_HOMERECYCLERITEMBUDDYDISCOVERGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_recycler_item_buddy_discovery, LAYOUT_HOMERECYCLERITEMBUDDYDISCOVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_recycler_item_buddy_simple_menu, LAYOUT_HOMERECYCLERITEMBUDDYSIMPLEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_recycler_item_home_hot_shopping, LAYOUT_HOMERECYCLERITEMHOMEHOTSHOPPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_recycler_item_home_index_menu, LAYOUT_HOMERECYCLERITEMHOMEINDEXMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_recycler_item_home_macau_duck, LAYOUT_HOMERECYCLERITEMHOMEMACAUDUCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_recycler_item_main_info, LAYOUT_HOMERECYCLERITEMMAININFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_recycler_item_me_card_esim, LAYOUT_HOMERECYCLERITEMMECARDESIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_recycler_item_me_jos_service_number, LAYOUT_HOMERECYCLERITEMMEJOSSERVICENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_recycler_item_me_theme_icon, LAYOUT_HOMERECYCLERITEMMETHEMEICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_recycler_tab_drawer_menu, LAYOUT_HOMERECYCLERTABDRAWERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_view_icbc_button_bar, LAYOUT_HOMEVIEWICBCBUTTONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_view_member_info_view, LAYOUT_HOMEVIEWMEMBERINFOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_view_tab_item_normal, LAYOUT_HOMEVIEWTABITEMNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_widget_card_info_remind, LAYOUT_HOMEWIDGETCARDINFOREMIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_widget_esim_button, LAYOUT_HOMEWIDGETESIMBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_widget_follow_us, LAYOUT_HOMEWIDGETFOLLOWUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_widget_home_main_card_info_simple, LAYOUT_HOMEWIDGETHOMEMAINCARDINFOSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_widget_home_title_bar, LAYOUT_HOMEWIDGETHOMETITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_widget_visitor_multimedia, LAYOUT_HOMEWIDGETVISITORMULTIMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.me_cpms_item, LAYOUT_MECPMSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.me_package_child_list_item, LAYOUT_MEPACKAGECHILDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.me_package_list_item, LAYOUT_MEPACKAGELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.me_wear_item, LAYOUT_MEWEARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_me_adv, LAYOUT_NEWMEADV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_me_adv_image, LAYOUT_NEWMEADVIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_me_bill_qrcode_dialog, LAYOUT_NEWMEBILLQRCODEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_me_bottom_button, LAYOUT_NEWMEBOTTOMBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_me_cpms, LAYOUT_NEWMECPMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_me_icbc_button, LAYOUT_NEWMEICBCBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_me_login_bill_info, LAYOUT_NEWMELOGINBILLINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_me_login_image, LAYOUT_NEWMELOGINIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_me_login_member_info, LAYOUT_NEWMELOGINMEMBERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_me_login_package_info, LAYOUT_NEWMELOGINPACKAGEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_me_login_roaming_info, LAYOUT_NEWMELOGINROAMINGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_me_login_user_info, LAYOUT_NEWMELOGINUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_me_login_wear_info, LAYOUT_NEWMELOGINWEARINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_me_title_bar, LAYOUT_NEWMETITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_me_usually_menu, LAYOUT_NEWMEUSUALLYMENU);
  }

  /**
   * Builds the binding for internal ids 1 to 50. getDataBinder only calls it with ids in that
   * range and a non-null tag. Each case accepts just one tag string, so a view whose tag names a
   * different layout or variant is rejected with IllegalArgumentException instead of being bound
   * to the wrong class. An id with no case here falls through to the null return.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The case labels are compile-time constants, so the switch can dispatch directly on the dense
    // range 1 to 50.
    switch(internalId) {
      // Trace: R.layout.home_dialog_birthday_adv looks up to 1, (1 - 1) / 50 = 0 selects this
      // method, and this case runs.
      case  LAYOUT_HOMEDIALOGBIRTHDAYADV: {
        // The expected tag is the layout name with a "layout/" prefix and a "_0" suffix, matching
        // the keys of InnerLayoutIdLookup. Calling equals on the string literal keeps the
        // comparison free of a NullPointerException even when the tag is not a String.
        if ("layout/home_dialog_birthday_adv_0".equals(tag)) {
          return new HomeDialogBirthdayAdvBindingImpl(component, view);
        }
        // The message includes the received tag, so a wrong or foreign tag shows up in the
        // exception text. This runs only after getDataBinder has already ruled out a null tag.
        throw new IllegalArgumentException("The tag for home_dialog_birthday_adv is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEDIALOGLOGINSETTINGHINT: {
        if ("layout/home_dialog_login_setting_hint_0".equals(tag)) {
          return new HomeDialogLoginSettingHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_dialog_login_setting_hint is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEDIALOGSHARE: {
        if ("layout/home_dialog_share_0".equals(tag)) {
          return new HomeDialogShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_dialog_share is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEFRAGMENTABOUTUS: {
        if ("layout/home_fragment_about_us_0".equals(tag)) {
          return new HomeFragmentAboutUsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_fragment_about_us is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEFRAGMENTDISCOVERY: {
        if ("layout/home_fragment_discovery_0".equals(tag)) {
          return new HomeFragmentDiscoveryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_fragment_discovery is invalid. Received: " + tag);
      }
      // Internal id 6: (6 - 1) / 50 = 0 keeps it in this method, and the tag must be exactly the
      // string below or the case throws.
      case  LAYOUT_HOMEFRAGMENTHOMEINDEX: {
        if ("layout/home_fragment_home_index_0".equals(tag)) {
          return new HomeFragmentHomeIndexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_fragment_home_index is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEFRAGMENTHOMEINDEXROOT: {
        if ("layout/home_fragment_home_index_root_0".equals(tag)) {
          return new HomeFragmentHomeIndexRootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_fragment_home_index_root is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEFRAGMENTHOMEINDEXSIMPLE: {
        if ("layout/home_fragment_home_index_simple_0".equals(tag)) {
          return new HomeFragmentHomeIndexSimpleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_fragment_home_index_simple is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEFRAGMENTHOMELEFTDRAWER: {
        if ("layout/home_fragment_home_left_drawer_0".equals(tag)) {
          return new HomeFragmentHomeLeftDrawerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_fragment_home_left_drawer is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEFRAGMENTHOMERIGHTDRAWER: {
        if ("layout/home_fragment_home_right_drawer_0".equals(tag)) {
          return new HomeFragmentHomeRightDrawerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_fragment_home_right_drawer is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEFRAGMENTHOMETAB: {
        if ("layout/home_fragment_home_tab_0".equals(tag)) {
          return new HomeFragmentHomeTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_fragment_home_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEFRAGMENTINDEXHKTVMALL: {
        if ("layout/home_fragment_index_hktvmall_0".equals(tag)) {
          return new HomeFragmentIndexHktvmallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_fragment_index_hktvmall is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEFRAGMENTNEWMELOGIN: {
        if ("layout/home_fragment_new_me_login_0".equals(tag)) {
          return new HomeFragmentNewMeLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_fragment_new_me_login is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEFRAGMENTNEWMENOLOGIN: {
        if ("layout/home_fragment_new_me_no_login_0".equals(tag)) {
          return new HomeFragmentNewMeNoLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_fragment_new_me_no_login is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEFRAGMENTSWITCHHOMEVERSION: {
        if ("layout/home_fragment_switch_home_version_0".equals(tag)) {
          return new HomeFragmentSwitchHomeVersionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_fragment_switch_home_version is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEFRAGMENTSWITCHLANGUAGE: {
        if ("layout/home_fragment_switch_language_0".equals(tag)) {
          return new HomeFragmentSwitchLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_fragment_switch_language is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEFRAGMENTVERSIONGUIDANCE: {
        if ("layout/home_fragment_version_guidance_0".equals(tag)) {
          return new HomeFragmentVersionGuidanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_fragment_version_guidance is invalid. Received: " + tag);
      }
      // Internal id 18. Layouts with similar names, such as the "simple" variant at 19, have
      // distinct tags, so each binding class receives only its own layout's root.
      case  LAYOUT_HOMEINDEXINCLUDEINDEXMAINCARDINFO: {
        if ("layout/home_index_include_index_main_card_info_0".equals(tag)) {
          return new HomeIndexIncludeIndexMainCardInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_index_include_index_main_card_info is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEINDEXINCLUDEINDEXSIMPLEMAINCARDINFO: {
        if ("layout/home_index_include_index_simple_main_card_info_0".equals(tag)) {
          return new HomeIndexIncludeIndexSimpleMainCardInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_index_include_index_simple_main_card_info is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEINDEXINCLUDEVIPCARD: {
        if ("layout/home_index_include_vip_card_0".equals(tag)) {
          return new HomeIndexIncludeVipCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_index_include_vip_card is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEINDEXINCLUDEVISITORWELCOME: {
        if ("layout/home_index_include_visitor_welcome_0".equals(tag)) {
          return new HomeIndexIncludeVisitorWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_index_include_visitor_welcome is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEITEMVERSIONGUIDANCE: {
        if ("layout/home_item_version_guidance_0".equals(tag)) {
          return new HomeItemVersionGuidanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_item_version_guidance is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEMEROOTFRAGMENT: {
        if ("layout/home_me_root_fragment_0".equals(tag)) {
          return new HomeMeRootFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_me_root_fragment is invalid. Received: " + tag);
      }
      // Internal id 24. The case body follows the same pattern as every other: an exact tag match
      // builds the binding, and anything else throws.
      case  LAYOUT_HOMERECYCLERITEMADVERTISEMENTBANNER: {
        if ("layout/home_recycler_item_advertisement_banner_0".equals(tag)) {
          return new HomeRecyclerItemAdvertisementBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_recycler_item_advertisement_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMERECYCLERITEMAUTOSEARCHKEY: {
        if ("layout/home_recycler_item_auto_search_key_0".equals(tag)) {
          return new HomeRecyclerItemAutoSearchKeyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_recycler_item_auto_search_key is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMERECYCLERITEMBUDDYDISCOVERGROUP: {
        if ("layout/home_recycler_item_buddy_discover_group_0".equals(tag)) {
          return new HomeRecyclerItemBuddyDiscoverGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_recycler_item_buddy_discover_group is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMERECYCLERITEMBUDDYDISCOVERY: {
        if ("layout/home_recycler_item_buddy_discovery_0".equals(tag)) {
          return new HomeRecyclerItemBuddyDiscoveryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_recycler_item_buddy_discovery is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMERECYCLERITEMBUDDYSIMPLEMENU: {
        if ("layout/home_recycler_item_buddy_simple_menu_0".equals(tag)) {
          return new HomeRecyclerItemBuddySimpleMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_recycler_item_buddy_simple_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMERECYCLERITEMHOMEHOTSHOPPING: {
        if ("layout/home_recycler_item_home_hot_shopping_0".equals(tag)) {
          return new HomeRecyclerItemHomeHotShoppingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_recycler_item_home_hot_shopping is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMERECYCLERITEMHOMEINDEXMENU: {
        if ("layout/home_recycler_item_home_index_menu_0".equals(tag)) {
          return new HomeRecyclerItemHomeIndexMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_recycler_item_home_index_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMERECYCLERITEMHOMEMACAUDUCK: {
        if ("layout/home_recycler_item_home_macau_duck_0".equals(tag)) {
          return new HomeRecyclerItemHomeMacauDuckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_recycler_item_home_macau_duck is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMERECYCLERITEMMAININFO: {
        if ("layout/home_recycler_item_main_info_0".equals(tag)) {
          return new HomeRecyclerItemMainInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_recycler_item_main_info is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMERECYCLERITEMMECARDESIM: {
        if ("layout/home_recycler_item_me_card_esim_0".equals(tag)) {
          return new HomeRecyclerItemMeCardEsimBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_recycler_item_me_card_esim is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMERECYCLERITEMMEJOSSERVICENUMBER: {
        if ("layout/home_recycler_item_me_jos_service_number_0".equals(tag)) {
          return new HomeRecyclerItemMeJosServiceNumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_recycler_item_me_jos_service_number is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMERECYCLERITEMMETHEMEICON: {
        if ("layout/home_recycler_item_me_theme_icon_0".equals(tag)) {
          return new HomeRecyclerItemMeThemeIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_recycler_item_me_theme_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMERECYCLERTABDRAWERMENU: {
        if ("layout/home_recycler_tab_drawer_menu_0".equals(tag)) {
          return new HomeRecyclerTabDrawerMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_recycler_tab_drawer_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEVIEWICBCBUTTONBAR: {
        if ("layout/home_view_icbc_button_bar_0".equals(tag)) {
          return new HomeViewIcbcButtonBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_view_icbc_button_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEVIEWMEMBERINFOVIEW: {
        if ("layout/home_view_member_info_view_0".equals(tag)) {
          return new HomeViewMemberInfoViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_view_member_info_view is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEVIEWTABITEMNORMAL: {
        if ("layout/home_view_tab_item_normal_0".equals(tag)) {
          return new HomeViewTabItemNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_view_tab_item_normal is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEWIDGETCARDINFOREMIND: {
        if ("layout/home_widget_card_info_remind_0".equals(tag)) {
          return new HomeWidgetCardInfoRemindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_widget_card_info_remind is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEWIDGETESIMBUTTON: {
        if ("layout/home_widget_esim_button_0".equals(tag)) {
          return new HomeWidgetEsimButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_widget_esim_button is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEWIDGETFOLLOWUS: {
        if ("layout/home_widget_follow_us_0".equals(tag)) {
          return new HomeWidgetFollowUsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_widget_follow_us is invalid. Received: " + tag);
      }
      // Internal id 43. Its tag string is the same one checked by the View-array overload of
      // getDataBinder, so both entry points accept the same inflated root.
      case  LAYOUT_HOMEWIDGETHOMEMAINCARDINFOSIMPLE: {
        if ("layout/home_widget_home_main_card_info_simple_0".equals(tag)) {
          // This binding class is constructed from a View array, so the single root view is
          // wrapped into a one-element array before it is passed on.
          return new HomeWidgetHomeMainCardInfoSimpleBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for home_widget_home_main_card_info_simple is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEWIDGETHOMETITLEBAR: {
        if ("layout/home_widget_home_title_bar_0".equals(tag)) {
          return new HomeWidgetHomeTitleBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_widget_home_title_bar is invalid. Received: " + tag);
      }
      // Internal id 45, the other layout that needs the array-based constructor on this
      // single-view path.
      case  LAYOUT_HOMEWIDGETVISITORMULTIMEDIA: {
        if ("layout/home_widget_visitor_multimedia_0".equals(tag)) {
          // Same wrapping as for id 43: a one-element array holding the only root view given to
          // this overload.
          return new HomeWidgetVisitorMultimediaBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for home_widget_visitor_multimedia is invalid. Received: " + tag);
      }
      // Internal id 46. Cases are ordered by internal number, so a lookup here reads like a walk
      // through the constant list.
      case  LAYOUT_MECPMSITEM: {
        if ("layout/me_cpms_item_0".equals(tag)) {
          return new MeCpmsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for me_cpms_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MEPACKAGECHILDLISTITEM: {
        if ("layout/me_package_child_list_item_0".equals(tag)) {
          return new MePackageChildListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for me_package_child_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MEPACKAGELISTITEM: {
        if ("layout/me_package_list_item_0".equals(tag)) {
          return new MePackageListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for me_package_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MEWEARITEM: {
        if ("layout/me_wear_item_0".equals(tag)) {
          return new MeWearItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for me_wear_item is invalid. Received: " + tag);
      }
      // Internal id 50, the last case in this method. Any higher id is routed to
      // internalGetViewDataBinding1 by the division in getDataBinder.
      case  LAYOUT_NEWMEADV: {
        if ("layout/new_me_adv_0".equals(tag)) {
          return new NewMeAdvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_me_adv is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal id with no case above. With the tables as they are, every id
    // from 1 to 50 has a case, so the caller's routing never produces this.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 to 64, with the same tag rule as the first method: an
   * exact match builds the binding and anything else throws IllegalArgumentException. Adding
   * layouts beyond 64 means adding cases here, up to 100, before a third method is needed.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Internal id 51: (51 - 1) / 50 = 1, so this is the first id routed here.
      case  LAYOUT_NEWMEADVIMAGE: {
        if ("layout/new_me_adv_image_0".equals(tag)) {
          return new NewMeAdvImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_me_adv_image is invalid. Received: " + tag);
      }
      // Internal id 52. Its tag is checked in the same way as every other case, with the literal
      // on the left so a non-String tag simply fails to match.
      case  LAYOUT_NEWMEBILLQRCODEDIALOG: {
        if ("layout/new_me_bill_qrcode_dialog_0".equals(tag)) {
          return new NewMeBillQrcodeDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_me_bill_qrcode_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWMEBOTTOMBUTTON: {
        if ("layout/new_me_bottom_button_0".equals(tag)) {
          return new NewMeBottomButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_me_bottom_button is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWMECPMS: {
        if ("layout/new_me_cpms_0".equals(tag)) {
          return new NewMeCpmsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_me_cpms is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWMEICBCBUTTON: {
        if ("layout/new_me_icbc_button_0".equals(tag)) {
          return new NewMeIcbcButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_me_icbc_button is invalid. Received: " + tag);
      }
      // Internal id 56. The tag that can be rejected here is whatever object the caller's root
      // view carries, which is why it is compared with equals rather than by identity.
      case  LAYOUT_NEWMELOGINBILLINFO: {
        if ("layout/new_me_login_bill_info_0".equals(tag)) {
          return new NewMeLoginBillInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_me_login_bill_info is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWMELOGINIMAGE: {
        if ("layout/new_me_login_image_0".equals(tag)) {
          return new NewMeLoginImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_me_login_image is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWMELOGINMEMBERINFO: {
        if ("layout/new_me_login_member_info_0".equals(tag)) {
          return new NewMeLoginMemberInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_me_login_member_info is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWMELOGINPACKAGEINFO: {
        if ("layout/new_me_login_package_info_0".equals(tag)) {
          return new NewMeLoginPackageInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_me_login_package_info is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWMELOGINROAMINGINFO: {
        if ("layout/new_me_login_roaming_info_0".equals(tag)) {
          return new NewMeLoginRoamingInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_me_login_roaming_info is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWMELOGINUSERINFO: {
        if ("layout/new_me_login_user_info_0".equals(tag)) {
          return new NewMeLoginUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_me_login_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWMELOGINWEARINFO: {
        if ("layout/new_me_login_wear_info_0".equals(tag)) {
          return new NewMeLoginWearInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_me_login_wear_info is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWMETITLEBAR: {
        if ("layout/new_me_title_bar_0".equals(tag)) {
          return new NewMeTitleBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_me_title_bar is invalid. Received: " + tag);
      }
      // Internal id 64, the highest number in use. (64 - 1) / 50 = 1 confirms that the whole range
      // 51 to 64 lands in this method.
      case  LAYOUT_NEWMEUSUALLYMENU: {
        if ("layout/new_me_usually_menu_0".equals(tag)) {
          return new NewMeUsuallyMenuBindingImpl(component, view);
        }
        // The message names the layout and shows the tag received. A failed match is an error
        // rather than a null result, because the resource id already identified this layout.
        throw new IllegalArgumentException("The tag for new_me_usually_menu is invalid. Received: " + tag);
      }
    }
    // Fallback for an id with no case. Every id from 51 to 64 has one, so this return is reached
    // only if the constants and cases stop matching.
    return null;
  }

  /**
   * Single-root lookup. It returns null when the layout id is not in this module's table, and it
   * throws when the layout is known but the view has no tag or a mismatched tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id gives 0 from SparseIntArray, which the next check treats as "not
    // ours". For example, a layout owned by a dependency mapper yields 0 here, and the method
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of foreign layouts
      // are never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag cannot be checked against the expected string, so
        // this is reported as an error instead of guessing a binding class.
        throw new RuntimeException("view must have a tag");
      }
      // Routes to a switch method in blocks of 50 internal ids: id 3 gives (3 - 1) / 50 = 0, id 50
      // gives 0, id 51 gives 1, and id 64 gives 1. Splitting keeps each method's switch at most 50
      // cases long. Values from 1 to 64 only ever yield 0 or 1.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout is not in this module's table, or if the division ever produced a
    // group with no branch.
    return null;
  }

  /**
   * Multi-root lookup, used by binding classes whose constructor takes a View array. Only the two
   * such layouts are recognised. Any other layout id, including one that the single-view overload
   * would handle, returns null here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no first view whose tag could be read, so it gives null before any
    // table is consulted.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The rest of the array is passed to the binding
      // constructor unchanged.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Switches on the internal number directly, without the block-of-50 split, because just two
      // cases exist here: 43 and 45.
      switch(localizedLayoutId) {
        // Same tag string as the single-view case for id 43. Here the whole caller array, not a
        // one-element wrapper, goes to the constructor.
        case  LAYOUT_HOMEWIDGETHOMEMAINCARDINFOSIMPLE: {
          if ("layout/home_widget_home_main_card_info_simple_0".equals(tag)) {
            return new HomeWidgetHomeMainCardInfoSimpleBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for home_widget_home_main_card_info_simple is invalid. Received: " + tag);
        }
        // Id 45 follows the same pattern. A mismatched tag throws, just as it does on the
        // single-view path.
        case  LAYOUT_HOMEWIDGETVISITORMULTIMEDIA: {
          if ("layout/home_widget_visitor_multimedia_0".equals(tag)) {
            return new HomeWidgetVisitorMultimediaBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for home_widget_visitor_multimedia is invalid. Received: " + tag);
        }
      }
    }
    // Known layouts that do not take a View array, and all unknown layouts, end here with null.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout id, backed by InnerLayoutIdLookup. The
   * first call loads that holder class.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag, so callers can treat 0 as "no layout
    // from this module". The check is needed because a null key would otherwise reach the HashMap
    // lookup.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/home_dialog_share_0" returns R.layout.home_dialog_share, and any string
    // not in the table, such as one without the "_0" suffix, returns null from the map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes a found id and turns a miss into 0, so the method never returns a null Integer.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a binding-variable id into its name through InnerBrLookup. The method does not
   * guard against unknown ids.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 37, so callers can receive null here.
    // For example, 15 gives "isLogin", and 38 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers whose layouts and variables this module's bindings can rely on: the
   * library's base-adapters mapper and three further module mappers. Each call allocates new
   * mapper instances, and the list returned is a fresh ArrayList.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four adds below, so the list is never resized.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixmeto.sdk.DataBinderMapperImpl());
    result.add(new com.talmetec.common.DataBinderMapperImpl());
    result.add(new com.zenmeno.commonlib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table from binding-variable id to name. It is a nested static class, so Java
   * initializes it, and fills the table, only when convertBrIdToString first touches sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Holds 38 entries keyed 0 to 37 without gaps, which matches the capacity given here.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(38);

    static {
      // Id 0 is the "_all" entry. The remaining names follow in alphabetical order with ids
      // counting up from 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "backGround");
      sKeys.put(2, "base");
      sKeys.put(3, "baseBean");
      sKeys.put(4, "baseIcon");
      sKeys.put(5, "common");
      sKeys.put(6, "commonBean");
      sKeys.put(7, "commonPic");
      sKeys.put(8, "content");
      sKeys.put(9, "hint");
      sKeys.put(10, "isEn");
      sKeys.put(11, "isHappySunday");
      sKeys.put(12, "isHasNoRead");
      sKeys.put(13, "isLight");
      sKeys.put(14, "isLightTheme");
      sKeys.put(15, "isLogin");
      sKeys.put(16, "isMember");
      sKeys.put(17, "isPre");
      sKeys.put(18, "isPrePaid");
      // Id 15 maps to "isLogin". Each id in this table has exactly one name.
      sKeys.put(19, "isSelected");
      sKeys.put(20, "isShowNotice");
      sKeys.put(21, "isSimple");
      sKeys.put(22, "isSpeedData");
      sKeys.put(23, "isZh");
      sKeys.put(24, "item");
      sKeys.put(25, "name");
      sKeys.put(26, "number");
      sKeys.put(27, "onCancelListener");
      sKeys.put(28, "response");
      sKeys.put(29, "showLogin");
      sKeys.put(30, "showNumber");
      sKeys.put(31, "showResult");
      sKeys.put(32, "showServiceCenter");
      sKeys.put(33, "showTitle");
      sKeys.put(34, "tab");
      sKeys.put(35, "title");
      sKeys.put(36, "type");
      // Id 37 is the highest key, so any larger id passed to convertBrIdToString gives null.
      sKeys.put(37, "weather");
    }
  }

  /**
   * Holds the reverse table from root tag string to R.layout id. Like the other holder, it is
   * initialized only when getLayoutId first reads sKeys, so getDataBinder never pays for it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Has one key per layout, 64 in all, matching the internal numbering. The values are the same
     * resource ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(64);

    static {
      // Each key is the same string the matching switch case compares against. Keeping these
      // literals identical is what lets getLayoutId and getDataBinder agree on a layout.
      sKeys.put("layout/home_dialog_birthday_adv_0", com.talmetec.home.R.layout.home_dialog_birthday_adv);
      sKeys.put("layout/home_dialog_login_setting_hint_0", com.talmetec.home.R.layout.home_dialog_login_setting_hint);
      sKeys.put("layout/home_dialog_share_0", com.talmetec.home.R.layout.home_dialog_share);
      sKeys.put("layout/home_fragment_about_us_0", com.talmetec.home.R.layout.home_fragment_about_us);
      sKeys.put("layout/home_fragment_discovery_0", com.talmetec.home.R.layout.home_fragment_discovery);
      sKeys.put("layout/home_fragment_home_index_0", com.talmetec.home.R.layout.home_fragment_home_index);
      sKeys.put("layout/home_fragment_home_index_root_0", com.talmetec.home.R.layout.home_fragment_home_index_root);
      sKeys.put("layout/home_fragment_home_index_simple_0", com.talmetec.home.R.layout.home_fragment_home_index_simple);
      sKeys.put("layout/home_fragment_home_left_drawer_0", com.talmetec.home.R.layout.home_fragment_home_left_drawer);
      sKeys.put("layout/home_fragment_home_right_drawer_0", com.talmetec.home.R.layout.home_fragment_home_right_drawer);
      sKeys.put("layout/home_fragment_home_tab_0", com.talmetec.home.R.layout.home_fragment_home_tab);
      sKeys.put("layout/home_fragment_index_hktvmall_0", com.talmetec.home.R.layout.home_fragment_index_hktvmall);
      sKeys.put("layout/home_fragment_new_me_login_0", com.talmetec.home.R.layout.home_fragment_new_me_login);
      sKeys.put("layout/home_fragment_new_me_no_login_0", com.talmetec.home.R.layout.home_fragment_new_me_no_login);
      sKeys.put("layout/home_fragment_switch_home_version_0", com.talmetec.home.R.layout.home_fragment_switch_home_version);
      sKeys.put("layout/home_fragment_switch_language_0", com.talmetec.home.R.layout.home_fragment_switch_language);
      sKeys.put("layout/home_fragment_version_guidance_0", com.talmetec.home.R.layout.home_fragment_version_guidance);
      sKeys.put("layout/home_index_include_index_main_card_info_0", com.talmetec.home.R.layout.home_index_include_index_main_card_info);
      sKeys.put("layout/home_index_include_index_simple_main_card_info_0", com.talmetec.home.R.layout.home_index_include_index_simple_main_card_info);
      sKeys.put("layout/home_index_include_vip_card_0", com.talmetec.home.R.layout.home_index_include_vip_card);
      sKeys.put("layout/home_index_include_visitor_welcome_0", com.talmetec.home.R.layout.home_index_include_visitor_welcome);
      sKeys.put("layout/home_item_version_guidance_0", com.talmetec.home.R.layout.home_item_version_guidance);
      sKeys.put("layout/home_me_root_fragment_0", com.talmetec.home.R.layout.home_me_root_fragment);
      sKeys.put("layout/home_recycler_item_advertisement_banner_0", com.talmetec.home.R.layout.home_recycler_item_advertisement_banner);
      sKeys.put("layout/home_recycler_item_auto_search_key_0", com.talmetec.home.R.layout.home_recycler_item_auto_search_key);
      sKeys.put("layout/home_recycler_item_buddy_discover_group_0", com.talmetec.home.R.layout.home_recycler_item_buddy_discover_group);
      sKeys.put("layout/home_recycler_item_buddy_discovery_0", com.talmetec.home.R.layout.home_recycler_item_buddy_discovery);
      sKeys.put("layout/home_recycler_item_buddy_simple_menu_0", com.talmetec.home.R.layout.home_recycler_item_buddy_simple_menu);
      sKeys.put("layout/home_recycler_item_home_hot_shopping_0", com.talmetec.home.R.layout.home_recycler_item_home_hot_shopping);
      sKeys.put("layout/home_recycler_item_home_index_menu_0", com.talmetec.home.R.layout.home_recycler_item_home_index_menu);
      sKeys.put("layout/home_recycler_item_home_macau_duck_0", com.talmetec.home.R.layout.home_recycler_item_home_macau_duck);
      sKeys.put("layout/home_recycler_item_main_info_0", com.talmetec.home.R.layout.home_recycler_item_main_info);
      sKeys.put("layout/home_recycler_item_me_card_esim_0", com.talmetec.home.R.layout.home_recycler_item_me_card_esim);
      sKeys.put("layout/home_recycler_item_me_jos_service_number_0", com.talmetec.home.R.layout.home_recycler_item_me_jos_service_number);
      sKeys.put("layout/home_recycler_item_me_theme_icon_0", com.talmetec.home.R.layout.home_recycler_item_me_theme_icon);
      sKeys.put("layout/home_recycler_tab_drawer_menu_0", com.talmetec.home.R.layout.home_recycler_tab_drawer_menu);
      sKeys.put("layout/home_view_icbc_button_bar_0", com.talmetec.home.R.layout.home_view_icbc_button_bar);
      sKeys.put("layout/home_view_member_info_view_0", com.talmetec.home.R.layout.home_view_member_info_view);
      sKeys.put("layout/home_view_tab_item_normal_0", com.talmetec.home.R.layout.home_view_tab_item_normal);
      sKeys.put("layout/home_widget_card_info_remind_0", com.talmetec.home.R.layout.home_widget_card_info_remind);
      sKeys.put("layout/home_widget_esim_button_0", com.talmetec.home.R.layout.home_widget_esim_button);
      sKeys.put("layout/home_widget_follow_us_0", com.talmetec.home.R.layout.home_widget_follow_us);
      // Entry for one of the two array-constructed layouts. Its tag resolves here like any other,
      // independent of which getDataBinder overload later builds it.
      sKeys.put("layout/home_widget_home_main_card_info_simple_0", com.talmetec.home.R.layout.home_widget_home_main_card_info_simple);
      sKeys.put("layout/home_widget_home_title_bar_0", com.talmetec.home.R.layout.home_widget_home_title_bar);
      sKeys.put("layout/home_widget_visitor_multimedia_0", com.talmetec.home.R.layout.home_widget_visitor_multimedia);
      sKeys.put("layout/me_cpms_item_0", com.talmetec.home.R.layout.me_cpms_item);
      sKeys.put("layout/me_package_child_list_item_0", com.talmetec.home.R.layout.me_package_child_list_item);
      sKeys.put("layout/me_package_list_item_0", com.talmetec.home.R.layout.me_package_list_item);
      sKeys.put("layout/me_wear_item_0", com.talmetec.home.R.layout.me_wear_item);
      sKeys.put("layout/new_me_adv_0", com.talmetec.home.R.layout.new_me_adv);
      sKeys.put("layout/new_me_adv_image_0", com.talmetec.home.R.layout.new_me_adv_image);
      sKeys.put("layout/new_me_bill_qrcode_dialog_0", com.talmetec.home.R.layout.new_me_bill_qrcode_dialog);
      sKeys.put("layout/new_me_bottom_button_0", com.talmetec.home.R.layout.new_me_bottom_button);
      sKeys.put("layout/new_me_cpms_0", com.talmetec.home.R.layout.new_me_cpms);
      sKeys.put("layout/new_me_icbc_button_0", com.talmetec.home.R.layout.new_me_icbc_button);
      sKeys.put("layout/new_me_login_bill_info_0", com.talmetec.home.R.layout.new_me_login_bill_info);
      sKeys.put("layout/new_me_login_image_0", com.talmetec.home.R.layout.new_me_login_image);
      sKeys.put("layout/new_me_login_member_info_0", com.talmetec.home.R.layout.new_me_login_member_info);
      sKeys.put("layout/new_me_login_package_info_0", com.talmetec.home.R.layout.new_me_login_package_info);
      sKeys.put("layout/new_me_login_roaming_info_0", com.talmetec.home.R.layout.new_me_login_roaming_info);
      sKeys.put("layout/new_me_login_user_info_0", com.talmetec.home.R.layout.new_me_login_user_info);
      sKeys.put("layout/new_me_login_wear_info_0", com.talmetec.home.R.layout.new_me_login_wear_info);
      sKeys.put("layout/new_me_title_bar_0", com.talmetec.home.R.layout.new_me_title_bar);
      // Last entry. A layout added to the module needs a key here as well as a constant, a lookup
      // entry and a switch case, or getLayoutId will return 0 for its tag.
      sKeys.put("layout/new_me_usually_menu_0", com.talmetec.home.R.layout.new_me_usually_menu);
    }
  }
}
