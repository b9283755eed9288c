/*
 * Maps this module's data binding layouts to the binding classes that wrap their inflated views. A
 * static SparseIntArray turns an R.layout id into a local index from 1 to 16, and getDataBinder
 * switches on that index. It then checks the root view's tag string and builds the matching
 * binding, or returns null for a layout id it does not hold. getLayoutId runs the other way, from
 * tag to R.layout id, and convertBrIdToString turns a property index into its name.
 * collectDependencies returns mappers for other modules, and all lookup tables are filled once in
 * static initializers.
 */
package com.talmetec.service;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmetec.service.databinding.ServiceFragmentCardCaptureBindingImpl;
import com.talmetec.service.databinding.ServiceFragmentContactSuccessResultBindingImpl;
import com.talmetec.service.databinding.ServiceFragmentEkycCardCheckBindingImpl;
import com.talmetec.service.databinding.ServiceFragmentEkycCardFirstBindingImpl;
import com.talmetec.service.databinding.ServiceFragmentEkycCardFourBindingImpl;
import com.talmetec.service.databinding.ServiceFragmentEkycCardInfoSubmitBindingImpl;
import com.talmetec.service.databinding.ServiceFragmentEkycCardThreeBindingImpl;
import com.talmetec.service.databinding.ServiceFragmentEkycCardTwoBindingImpl;
import com.talmetec.service.databinding.ServiceFragmentEkycCheckResultBindingImpl;
import com.talmetec.service.databinding.ServiceFragmentMyEkeyCheckBindingImpl;
import com.talmetec.service.databinding.ServiceFragmentMyEkeyCheckFailBindingImpl;
import com.talmetec.service.databinding.ServiceFragmentMyEkeyFirstBindingImpl;
import com.talmetec.service.databinding.ServiceFragmentMyEkeyUserInfoSubmitBindingImpl;
import com.talmetec.service.databinding.ServiceFragmentUsageBindingImpl;
import com.talmetec.service.databinding.ServiceItemIncludeUsageValueBindingImpl;
import com.talmetec.service.databinding.ServiceRecyclerItemUsageInfoDetailBindingEnImpl;
import com.talmetec.service.databinding.ServiceRecyclerItemUsageInfoDetailBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key. getDataBinder
   * reads 0 as "not a layout of this module", so no constant may be 0.
   */
  private static final int LAYOUT_SERVICEFRAGMENTCARDCAPTURE = 1;

  private static final int LAYOUT_SERVICEFRAGMENTCONTACTSUCCESSRESULT = 2;

  private static final int LAYOUT_SERVICEFRAGMENTEKYCCARDCHECK = 3;

  private static final int LAYOUT_SERVICEFRAGMENTEKYCCARDFIRST = 4;

  private static final int LAYOUT_SERVICEFRAGMENTEKYCCARDFOUR = 5;

  private static final int LAYOUT_SERVICEFRAGMENTEKYCCARDINFOSUBMIT = 6;

  private static final int LAYOUT_SERVICEFRAGMENTEKYCCARDTHREE = 7;

  private static final int LAYOUT_SERVICEFRAGMENTEKYCCARDTWO = 8;

  private static final int LAYOUT_SERVICEFRAGMENTEKYCCHECKRESULT = 9;

  private static final int LAYOUT_SERVICEFRAGMENTMYEKEYCHECK = 10;

  private static final int LAYOUT_SERVICEFRAGMENTMYEKEYCHECKFAIL = 11;

  private static final int LAYOUT_SERVICEFRAGMENTMYEKEYFIRST = 12;

  private static final int LAYOUT_SERVICEFRAGMENTMYEKEYUSERINFOSUBMIT = 13;

  private static final int LAYOUT_SERVICEFRAGMENTUSAGE = 14;

  private static final int LAYOUT_SERVICEITEMINCLUDEUSAGEVALUE = 15;

  private static final int LAYOUT_SERVICERECYCLERITEMUSAGEINFODETAIL = 16;

  /**
   * The capacity of 16 matches the sixteen put calls below. Keys are R.layout ids, which are set
   * at build time, and values are the LAYOUT_ indices used by the switch in getDataBinder.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // The order of puts does not matter, but each R.layout id needs its own index. A layout added
    // here also needs a constant, a switch case, and a tag entry in InnerLayoutIdLookup, or it is
    // either ignored or rejected at bind time.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_fragment_card_capture, LAYOUT_SERVICEFRAGMENTCARDCAPTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_fragment_contact_success_result, LAYOUT_SERVICEFRAGMENTCONTACTSUCCESSRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_fragment_ekyc_card_check, LAYOUT_SERVICEFRAGMENTEKYCCARDCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_fragment_ekyc_card_first, LAYOUT_SERVICEFRAGMENTEKYCCARDFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_fragment_ekyc_card_four, LAYOUT_SERVICEFRAGMENTEKYCCARDFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_fragment_ekyc_card_info_submit, LAYOUT_SERVICEFRAGMENTEKYCCARDINFOSUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_fragment_ekyc_card_three, LAYOUT_SERVICEFRAGMENTEKYCCARDTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_fragment_ekyc_card_two, LAYOUT_SERVICEFRAGMENTEKYCCARDTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_fragment_ekyc_check_result, LAYOUT_SERVICEFRAGMENTEKYCCHECKRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_fragment_my_ekey_check, LAYOUT_SERVICEFRAGMENTMYEKEYCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_fragment_my_ekey_check_fail, LAYOUT_SERVICEFRAGMENTMYEKEYCHECKFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_fragment_my_ekey_first, LAYOUT_SERVICEFRAGMENTMYEKEYFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_fragment_my_ekey_user_info_submit, LAYOUT_SERVICEFRAGMENTMYEKEYUSERINFOSUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_fragment_usage, LAYOUT_SERVICEFRAGMENTUSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_item_include_usage_value, LAYOUT_SERVICEITEMINCLUDEUSAGEVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_recycler_item_usage_info_detail, LAYOUT_SERVICERECYCLERITEMUSAGEINFODETAIL);
  }

  /**
   * Example: R.layout.service_fragment_usage gives 14, and a root tag of
   * "layout/service_fragment_usage_0" then returns a new ServiceFragmentUsageBindingImpl. A known
   * layout whose root has any other non-null tag throws IllegalArgumentException with the received
   * tag, instead of binding a class that does not fit the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id from another module is not in the table, so get returns 0 and the method falls through
    // to return null without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is read only once the layout is known to belong here. A known layout whose root
      // has no tag is treated as an error rather than a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SERVICEFRAGMENTCARDCAPTURE: {
          if ("layout/service_fragment_card_capture_0".equals(tag)) {
            return new ServiceFragmentCardCaptureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_fragment_card_capture is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICEFRAGMENTCONTACTSUCCESSRESULT: {
          if ("layout/service_fragment_contact_success_result_0".equals(tag)) {
            return new ServiceFragmentContactSuccessResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_fragment_contact_success_result is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICEFRAGMENTEKYCCARDCHECK: {
          if ("layout/service_fragment_ekyc_card_check_0".equals(tag)) {
            return new ServiceFragmentEkycCardCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_fragment_ekyc_card_check is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICEFRAGMENTEKYCCARDFIRST: {
          if ("layout/service_fragment_ekyc_card_first_0".equals(tag)) {
            return new ServiceFragmentEkycCardFirstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_fragment_ekyc_card_first is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICEFRAGMENTEKYCCARDFOUR: {
          if ("layout/service_fragment_ekyc_card_four_0".equals(tag)) {
            return new ServiceFragmentEkycCardFourBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_fragment_ekyc_card_four is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICEFRAGMENTEKYCCARDINFOSUBMIT: {
          if ("layout/service_fragment_ekyc_card_info_submit_0".equals(tag)) {
            return new ServiceFragmentEkycCardInfoSubmitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_fragment_ekyc_card_info_submit is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICEFRAGMENTEKYCCARDTHREE: {
          if ("layout/service_fragment_ekyc_card_three_0".equals(tag)) {
            return new ServiceFragmentEkycCardThreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_fragment_ekyc_card_three is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICEFRAGMENTEKYCCARDTWO: {
          if ("layout/service_fragment_ekyc_card_two_0".equals(tag)) {
            return new ServiceFragmentEkycCardTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_fragment_ekyc_card_two is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICEFRAGMENTEKYCCHECKRESULT: {
          if ("layout/service_fragment_ekyc_check_result_0".equals(tag)) {
            return new ServiceFragmentEkycCheckResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_fragment_ekyc_check_result is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICEFRAGMENTMYEKEYCHECK: {
          if ("layout/service_fragment_my_ekey_check_0".equals(tag)) {
            return new ServiceFragmentMyEkeyCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_fragment_my_ekey_check is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICEFRAGMENTMYEKEYCHECKFAIL: {
          if ("layout/service_fragment_my_ekey_check_fail_0".equals(tag)) {
            return new ServiceFragmentMyEkeyCheckFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_fragment_my_ekey_check_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICEFRAGMENTMYEKEYFIRST: {
          if ("layout/service_fragment_my_ekey_first_0".equals(tag)) {
            return new ServiceFragmentMyEkeyFirstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_fragment_my_ekey_first is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICEFRAGMENTMYEKEYUSERINFOSUBMIT: {
          if ("layout/service_fragment_my_ekey_user_info_submit_0".equals(tag)) {
            return new ServiceFragmentMyEkeyUserInfoSubmitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_fragment_my_ekey_user_info_submit is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICEFRAGMENTUSAGE: {
          if ("layout/service_fragment_usage_0".equals(tag)) {
            return new ServiceFragmentUsageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_fragment_usage is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICEITEMINCLUDEUSAGEVALUE: {
          if ("layout/service_item_include_usage_value_0".equals(tag)) {
            return new ServiceItemIncludeUsageValueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_item_include_usage_value is invalid. Received: " + tag);
        }
        // This is the one layout with two accepted tags. The default "layout/" tag builds
        // ServiceRecyclerItemUsageInfoDetailBindingImpl, and the "layout-en/" tag, from the
        // English-language resource folder, builds the En variant. The same R.layout id can
        // therefore yield either class, depending on which file was inflated.
        case  LAYOUT_SERVICERECYCLERITEMUSAGEINFODETAIL: {
          if ("layout/service_recycler_item_usage_info_detail_0".equals(tag)) {
            return new ServiceRecyclerItemUsageInfoDetailBindingImpl(component, view);
          }
          if ("layout-en/service_recycler_item_usage_info_detail_0".equals(tag)) {
            return new ServiceRecyclerItemUsageInfoDetailBindingEnImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_recycler_item_usage_info_detail is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layoutId that is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Array overload for roots made of several views. A null or empty array gives null. For a known
   * layout, the first view must carry a tag or a RuntimeException is thrown, but no case here
   * builds a binding, so every path that returns yields null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag to its R.layout id. A null tag or an unknown tag gives 0. Both
   * the "layout/" and the "layout-en/" tags of service_recycler_item_usage_info_detail give the
   * same id.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Index 14 gives "title". An index outside 0 to 15 is not in the SparseArray, so the result is
   * null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list with fresh mapper instances on every call. The capacity of 6 matches the six
   * adds: the base adapters mapper from the data binding library plus five module mappers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixmeto.sdk.DataBinderMapperImpl());
    result.add(new com.taltador.lib.pnr.DataBinderMapperImpl());
    result.add(new com.talmetec.common.DataBinderMapperImpl());
    result.add(new com.talmetec.ekyc.DataBinderMapperImpl());
    result.add(new com.zenmeno.commonlib.DataBinderMapperImpl());
    return result;
  }

  /**
   * The table sits in a nested holder class, so it is built when sKeys is first read, on the first
   * convertBrIdToString call, not when DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      // Index 0 holds "_all", and the other names follow in alphabetical order at 1 to 15, giving
      // 16 entries that match the capacity.
      sKeys.put(0, "_all");
      sKeys.put(1, "appConfig");
      sKeys.put(2, "baseIcon");
      sKeys.put(3, "checkFail");
      sKeys.put(4, "hint");
      sKeys.put(5, "isAction");
      sKeys.put(6, "isPrePaid");
      sKeys.put(7, "isSuccess");
      sKeys.put(8, "notCard");
      sKeys.put(9, "number");
      sKeys.put(10, "onCancelListener");
      sKeys.put(11, "params");
      sKeys.put(12, "showLogin");
      sKeys.put(13, "showResult");
      sKeys.put(14, "title");
      sKeys.put(15, "type");
    }
  }

  /**
   * A holder class like InnerBrLookup, filled on the first getLayoutId call. The capacity of 17
   * covers the sixteen layouts plus the extra English-folder tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      sKeys.put("layout/service_fragment_card_capture_0", R.layout.service_fragment_card_capture);
      sKeys.put("layout/service_fragment_contact_success_result_0", R.layout.service_fragment_contact_success_result);
      sKeys.put("layout/service_fragment_ekyc_card_check_0", R.layout.service_fragment_ekyc_card_check);
      sKeys.put("layout/service_fragment_ekyc_card_first_0", R.layout.service_fragment_ekyc_card_first);
      sKeys.put("layout/service_fragment_ekyc_card_four_0", R.layout.service_fragment_ekyc_card_four);
      sKeys.put("layout/service_fragment_ekyc_card_info_submit_0", R.layout.service_fragment_ekyc_card_info_submit);
      sKeys.put("layout/service_fragment_ekyc_card_three_0", R.layout.service_fragment_ekyc_card_three);
      sKeys.put("layout/service_fragment_ekyc_card_two_0", R.layout.service_fragment_ekyc_card_two);
      sKeys.put("layout/service_fragment_ekyc_check_result_0", R.layout.service_fragment_ekyc_check_result);
      sKeys.put("layout/service_fragment_my_ekey_check_0", R.layout.service_fragment_my_ekey_check);
      sKeys.put("layout/service_fragment_my_ekey_check_fail_0", R.layout.service_fragment_my_ekey_check_fail);
      sKeys.put("layout/service_fragment_my_ekey_first_0", R.layout.service_fragment_my_ekey_first);
      sKeys.put("layout/service_fragment_my_ekey_user_info_submit_0", R.layout.service_fragment_my_ekey_user_info_submit);
      sKeys.put("layout/service_fragment_usage_0", R.layout.service_fragment_usage);
      sKeys.put("layout/service_item_include_usage_value_0", R.layout.service_item_include_usage_value);
      sKeys.put("layout/service_recycler_item_usage_info_detail_0", R.layout.service_recycler_item_usage_info_detail);
      // This maps to the same id as the line above, so getLayoutId cannot tell the two variants
      // apart. Only getDataBinder, which compares the tag itself, separates them.
      sKeys.put("layout-en/service_recycler_item_usage_info_detail_0", R.layout.service_recycler_item_usage_info_detail);
    }
  }
}
