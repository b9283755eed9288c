/*
 * Maps this module's layout resource ids to the binding classes for their inflated views, and
 * answers the reverse lookups a DataBinderMapper must support. A static SparseIntArray turns each
 * R.layout id into a local number from 1 to 19. Both getDataBinder overloads switch on that
 * number, check the root view's tag against the expected "layout/<name>_0" string and construct
 * the matching binding. getLayoutId goes the other way, from tag string to R.layout id, and
 * convertBrIdToString turns a numeric property id into its name. collectDependencies returns
 * mappers from other packages. All tables are filled once in static initializers and only read
 * afterwards.
 */
package com.talmetec.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.databinding.CommonActivityFragmentBindingImpl;
import com.talmetec.common.databinding.CommonActivityGetFragmentArouterBindingImpl;
import com.talmetec.common.databinding.CommonActivityReloginBindingImpl;
import com.talmetec.common.databinding.CommonActivitySchemeBindingImpl;
import com.talmetec.common.databinding.CommonDialogMessageBindingImpl;
import com.talmetec.common.databinding.CommonDialogSliderCheckBindingImpl;
import com.talmetec.common.databinding.CommonFragmentBuddyBaseWebviewBindingImpl;
import com.talmetec.common.databinding.CommonFragmentBuddyLostBindingImpl;
import com.talmetec.common.databinding.CommonFragmentMainBindingImpl;
import com.talmetec.common.databinding.CommonFragmentOldStartListBindingImpl;
import com.talmetec.common.databinding.CommonFragmentStartListBindingImpl;
import com.talmetec.common.databinding.CommonFragmentSwitchLoginBindingImpl;
import com.talmetec.common.databinding.CommonIncludeAppbarBindingImpl;
import com.talmetec.common.databinding.CommonIncludeListEmptyBindingImpl;
import com.talmetec.common.databinding.CommonLayoutBottomListBindingImpl;
import com.talmetec.common.databinding.CommonRecyclerItemOldStartMenuBindingImpl;
import com.talmetec.common.databinding.CommonRecyclerItemStartMenuBindingImpl;
import com.talmetec.common.databinding.CommonRecyclerItemSwitchAccountBindingImpl;
import com.talmetec.common.databinding.FragmentMainGiftBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats 0 as not one of this module's layouts. Each number must stay unique and
   * match exactly one put in the static block below.
   */
  private static final int LAYOUT_COMMONACTIVITYFRAGMENT = 1;

  private static final int LAYOUT_COMMONACTIVITYGETFRAGMENTAROUTER = 2;

  private static final int LAYOUT_COMMONACTIVITYRELOGIN = 3;

  private static final int LAYOUT_COMMONACTIVITYSCHEME = 4;

  private static final int LAYOUT_COMMONDIALOGMESSAGE = 5;

  private static final int LAYOUT_COMMONDIALOGSLIDERCHECK = 6;

  private static final int LAYOUT_COMMONFRAGMENTBUDDYBASEWEBVIEW = 7;

  private static final int LAYOUT_COMMONFRAGMENTBUDDYLOST = 8;

  private static final int LAYOUT_COMMONFRAGMENTMAIN = 9;

  private static final int LAYOUT_COMMONFRAGMENTOLDSTARTLIST = 10;

  private static final int LAYOUT_COMMONFRAGMENTSTARTLIST = 11;

  private static final int LAYOUT_COMMONFRAGMENTSWITCHLOGIN = 12;

  private static final int LAYOUT_COMMONINCLUDEAPPBAR = 13;

  private static final int LAYOUT_COMMONINCLUDELISTEMPTY = 14;

  private static final int LAYOUT_COMMONLAYOUTBOTTOMLIST = 15;

  private static final int LAYOUT_COMMONRECYCLERITEMOLDSTARTMENU = 16;

  private static final int LAYOUT_COMMONRECYCLERITEMSTARTMENU = 17;

  private static final int LAYOUT_COMMONRECYCLERITEMSWITCHACCOUNT = 18;

  private static final int LAYOUT_FRAGMENTMAINGIFT = 19;

  /**
   * Keyed by R.layout id; the initial capacity of 19 equals the number of entries put below, so
   * the array need not grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // The order of the puts does not matter because SparseIntArray keeps its keys sorted. A new
    // layout needs a constant, a put here, a case in getDataBinder and a tag entry in
    // InnerLayoutIdLookup to be found by every method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_activity_fragment, LAYOUT_COMMONACTIVITYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_activity_get_fragment_arouter, LAYOUT_COMMONACTIVITYGETFRAGMENTAROUTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_activity_relogin, LAYOUT_COMMONACTIVITYRELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_activity_scheme, LAYOUT_COMMONACTIVITYSCHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_message, LAYOUT_COMMONDIALOGMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_slider_check, LAYOUT_COMMONDIALOGSLIDERCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_fragment_buddy_base_webview, LAYOUT_COMMONFRAGMENTBUDDYBASEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_fragment_buddy_lost, LAYOUT_COMMONFRAGMENTBUDDYLOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_fragment_main, LAYOUT_COMMONFRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_fragment_old_start_list, LAYOUT_COMMONFRAGMENTOLDSTARTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_fragment_start_list, LAYOUT_COMMONFRAGMENTSTARTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_fragment_switch_login, LAYOUT_COMMONFRAGMENTSWITCHLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_include_appbar, LAYOUT_COMMONINCLUDEAPPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_include_list_empty, LAYOUT_COMMONINCLUDELISTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_layout_bottom_list, LAYOUT_COMMONLAYOUTBOTTOMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_recycler_item_old_start_menu, LAYOUT_COMMONRECYCLERITEMOLDSTARTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_recycler_item_start_menu, LAYOUT_COMMONRECYCLERITEMSTARTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_recycler_item_switch_account, LAYOUT_COMMONRECYCLERITEMSWITCHACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_gift, LAYOUT_FRAGMENTMAINGIFT);
  }

  /**
   * Takes a single inflated root view; layoutId selects the case and the view's tag only confirms
   * it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from outside this module is absent from the table, so get yields 0 and the
    // method falls through to return null. For example, R.layout.common_dialog_message maps to 5,
    // so the switch picks the CommonDialogMessageBindingImpl case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be in the table, so a foreign view
      // without a tag gets null rather than an exception. For a listed layout, a missing tag
      // throws.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // The tag must equal the string exactly, including the _0 suffix; a tag such as
        // "layout/common_activity_fragment_1" fails equals and reaches the
        // IllegalArgumentException below.
        case  LAYOUT_COMMONACTIVITYFRAGMENT: {
          if("layout/common_activity_fragment_0".equals(tag)) {
            // This binding and the ones for common_activity_get_fragment_arouter and
            // common_include_appbar take a View array, so the single root is wrapped in a
            // one-element array; every other case passes the View itself.
            return new CommonActivityFragmentBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for common_activity_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONACTIVITYGETFRAGMENTAROUTER: {
          if("layout/common_activity_get_fragment_arouter_0".equals(tag)) {
            return new CommonActivityGetFragmentArouterBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for common_activity_get_fragment_arouter is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONACTIVITYRELOGIN: {
          if("layout/common_activity_relogin_0".equals(tag)) {
            return new CommonActivityReloginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_activity_relogin is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONACTIVITYSCHEME: {
          if("layout/common_activity_scheme_0".equals(tag)) {
            return new CommonActivitySchemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_activity_scheme is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONDIALOGMESSAGE: {
          if("layout/common_dialog_message_0".equals(tag)) {
            return new CommonDialogMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_dialog_message is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONDIALOGSLIDERCHECK: {
          if("layout/common_dialog_slider_check_0".equals(tag)) {
            return new CommonDialogSliderCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_dialog_slider_check is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONFRAGMENTBUDDYBASEWEBVIEW: {
          if("layout/common_fragment_buddy_base_webview_0".equals(tag)) {
            return new CommonFragmentBuddyBaseWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_fragment_buddy_base_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONFRAGMENTBUDDYLOST: {
          if("layout/common_fragment_buddy_lost_0".equals(tag)) {
            return new CommonFragmentBuddyLostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_fragment_buddy_lost is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONFRAGMENTMAIN: {
          if("layout/common_fragment_main_0".equals(tag)) {
            return new CommonFragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONFRAGMENTOLDSTARTLIST: {
          if("layout/common_fragment_old_start_list_0".equals(tag)) {
            return new CommonFragmentOldStartListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_fragment_old_start_list is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONFRAGMENTSTARTLIST: {
          if("layout/common_fragment_start_list_0".equals(tag)) {
            return new CommonFragmentStartListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_fragment_start_list is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONFRAGMENTSWITCHLOGIN: {
          if("layout/common_fragment_switch_login_0".equals(tag)) {
            return new CommonFragmentSwitchLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_fragment_switch_login is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONINCLUDEAPPBAR: {
          if("layout/common_include_appbar_0".equals(tag)) {
            return new CommonIncludeAppbarBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for common_include_appbar is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONINCLUDELISTEMPTY: {
          if("layout/common_include_list_empty_0".equals(tag)) {
            return new CommonIncludeListEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_include_list_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONLAYOUTBOTTOMLIST: {
          if("layout/common_layout_bottom_list_0".equals(tag)) {
            return new CommonLayoutBottomListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_layout_bottom_list is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONRECYCLERITEMOLDSTARTMENU: {
          if("layout/common_recycler_item_old_start_menu_0".equals(tag)) {
            return new CommonRecyclerItemOldStartMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_recycler_item_old_start_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONRECYCLERITEMSTARTMENU: {
          if("layout/common_recycler_item_start_menu_0".equals(tag)) {
            return new CommonRecyclerItemStartMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_recycler_item_start_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONRECYCLERITEMSWITCHACCOUNT: {
          if("layout/common_recycler_item_switch_account_0".equals(tag)) {
            return new CommonRecyclerItemSwitchAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_recycler_item_switch_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINGIFT: {
          if("layout/fragment_main_gift_0".equals(tag)) {
            return new FragmentMainGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_gift is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table; every listed id either returns a
    // binding or throws inside the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views are handed to the binding
      // without any tag check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only the three layouts whose bindings take a View array have cases here. Any other layout
      // from the table leaves the switch and returns null below, even when its tag is valid.
      switch(localizedLayoutId) {
        case  LAYOUT_COMMONACTIVITYFRAGMENT: {
          if("layout/common_activity_fragment_0".equals(tag)) {
            return new CommonActivityFragmentBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for common_activity_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONACTIVITYGETFRAGMENTAROUTER: {
          if("layout/common_activity_get_fragment_arouter_0".equals(tag)) {
            return new CommonActivityGetFragmentArouterBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for common_activity_get_fragment_arouter is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONINCLUDEAPPBAR: {
          if("layout/common_include_appbar_0".equals(tag)) {
            return new CommonIncludeAppbarBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for common_include_appbar is invalid. Received: " + tag);
        }
      }
    }
    // Null here covers both an unknown layout id and a listed layout that has no array case.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value given for a tag missing from the table, so callers
    // cannot tell the two apart.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/common_include_appbar_0" yields R.layout.common_include_appbar. The null
    // check before returning is needed because unboxing a missing entry would throw
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 6, so an unknown id yields null rather
    // than an exception; id 1 gives "baseIcon".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on every call, sized 3 for the three mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Each call creates fresh mapper instances: the first is the androidx base adapters mapper,
    // and the next two are mappers from two other packages.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixmeto.sdk.DataBinderMapperImpl());
    result.add(new com.zenmeno.commonlib.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested class, its static table is built the first time convertBrIdToString touches sKeys,
   * not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Id 0 is "_all", and the other names follow in alphabetical order at consecutive ids.
      sKeys.put(0, "_all");
      sKeys.put(1, "baseIcon");
      sKeys.put(2, "hint");
      sKeys.put(3, "number");
      sKeys.put(4, "onCancelListener");
      sKeys.put(5, "showLogin");
      sKeys.put(6, "title");
    }
  }

  /**
   * Inverse of the tags checked in getDataBinder: each key is the exact tag string a view carries
   * and each value is the R.layout id. Feeding getLayoutId's result to getDataBinder for a view
   * with that tag therefore reaches the matching binding.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      sKeys.put("layout/common_activity_fragment_0", R.layout.common_activity_fragment);
      sKeys.put("layout/common_activity_get_fragment_arouter_0", R.layout.common_activity_get_fragment_arouter);
      sKeys.put("layout/common_activity_relogin_0", R.layout.common_activity_relogin);
      sKeys.put("layout/common_activity_scheme_0", R.layout.common_activity_scheme);
      sKeys.put("layout/common_dialog_message_0", R.layout.common_dialog_message);
      sKeys.put("layout/common_dialog_slider_check_0", R.layout.common_dialog_slider_check);
      sKeys.put("layout/common_fragment_buddy_base_webview_0", R.layout.common_fragment_buddy_base_webview);
      sKeys.put("layout/common_fragment_buddy_lost_0", R.layout.common_fragment_buddy_lost);
      sKeys.put("layout/common_fragment_main_0", R.layout.common_fragment_main);
      sKeys.put("layout/common_fragment_old_start_list_0", R.layout.common_fragment_old_start_list);
      sKeys.put("layout/common_fragment_start_list_0", R.layout.common_fragment_start_list);
      sKeys.put("layout/common_fragment_switch_login_0", R.layout.common_fragment_switch_login);
      sKeys.put("layout/common_include_appbar_0", R.layout.common_include_appbar);
      sKeys.put("layout/common_include_list_empty_0", R.layout.common_include_list_empty);
      sKeys.put("layout/common_layout_bottom_list_0", R.layout.common_layout_bottom_list);
      sKeys.put("layout/common_recycler_item_old_start_menu_0", R.layout.common_recycler_item_old_start_menu);
      sKeys.put("layout/common_recycler_item_start_menu_0", R.layout.common_recycler_item_start_menu);
      sKeys.put("layout/common_recycler_item_switch_account_0", R.layout.common_recycler_item_switch_account);
      sKeys.put("layout/fragment_main_gift_0", R.layout.fragment_main_gift);
    }
  }
}
