/*
 * Turns an inflated root view plus a layout resource id into the matching binding object, for five
 * layouts of this module. getDataBinder converts the resource id to a small local case number
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then requires the root view's tag to equal the expected
 * "layout/<name>_0" string before constructing the binding. getLayoutId does the reverse lookup
 * from tag string to resource id, and convertBrIdToString turns a local property id into its name.
 * collectDependencies supplies the mappers of four other packages, which cover layouts this class
 * answers with null.
 */
package com.talmetec.ekyc;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmetec.ekyc.databinding.ActivityFaceBindingImpl;
import com.talmetec.ekyc.databinding.EkycFragmentFaceFirstBindingImpl;
import com.talmetec.ekyc.databinding.FragmentContactSuccessResultBindingImpl;
import com.talmetec.ekyc.databinding.FragmentFaceCheckBindingImpl;
import com.talmetec.ekyc.databinding.FragmentFaceFirstBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYFACE = 1;

  private static final int LAYOUT_EKYCFRAGMENTFACEFIRST = 2;

  private static final int LAYOUT_FRAGMENTCONTACTSUCCESSRESULT = 3;

  private static final int LAYOUT_FRAGMENTFACECHECK = 4;

  private static final int LAYOUT_FRAGMENTFACEFIRST = 5;

  /**
   * SparseIntArray.get returns 0 for a missing key, so 0 means "not a layout of this module". That
   * is why the local case numbers above start at 1 rather than 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_face, LAYOUT_ACTIVITYFACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ekyc_fragment_face_first, LAYOUT_EKYCFRAGMENTFACEFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_success_result, LAYOUT_FRAGMENTCONTACTSUCCESSRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_face_check, LAYOUT_FRAGMENTFACECHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_face_first, LAYOUT_FRAGMENTFACEFIRST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_face_check maps to 4 here, while an unknown resource id maps
    // to 0 and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked only after the layout is recognised. A known layout whose root has no
      // tag fails with RuntimeException, and a wrong tag fails with IllegalArgumentException, so
      // neither case returns null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFACE: {
          if("layout/activity_face_0".equals(tag)) {
            return new ActivityFaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_face is invalid. Received: " + tag);
        }
        case  LAYOUT_EKYCFRAGMENTFACEFIRST: {
          if("layout/ekyc_fragment_face_first_0".equals(tag)) {
            return new EkycFragmentFaceFirstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ekyc_fragment_face_first is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTSUCCESSRESULT: {
          if("layout/fragment_contact_success_result_0".equals(tag)) {
            return new FragmentContactSuccessResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_success_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFACECHECK: {
          if("layout/fragment_face_check_0".equals(tag)) {
            return new FragmentFaceCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_face_check is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFACEFIRST: {
          if("layout/fragment_face_first_0".equals(tag)) {
            return new FragmentFaceFirstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_face_first is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper does not handle the layout. It is reached only when the resource id
    // is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This overload handles layouts inflated as several root views. A null or empty array yields
    // null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so a recognised layout whose first view has a tag still ends at the
      // null return below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gets 0, the same value as a tag absent from the table.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/fragment_face_check_0" yields R.layout.fragment_face_check, and any
    // other string yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in the table. For example, 3 gives "isAction" and
    // 8 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixmeto.sdk.DataBinderMapperImpl());
    result.add(new com.talmetec.common.DataBinderMapperImpl());
    result.add(new com.zenmeno.commonlib.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Holds 8 names keyed by local ids 0 through 7. These ids are this table's own numbering, used
     * only by convertBrIdToString.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "baseIcon");
      sKeys.put(2, "hint");
      sKeys.put(3, "isAction");
      sKeys.put(4, "number");
      sKeys.put(5, "onCancelListener");
      sKeys.put(6, "showLogin");
      sKeys.put(7, "title");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings that getDataBinder compares against, so a tag accepted
     * there resolves here to the same layout resource.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_face_0", com.talmetec.ekyc.R.layout.activity_face);
      sKeys.put("layout/ekyc_fragment_face_first_0", com.talmetec.ekyc.R.layout.ekyc_fragment_face_first);
      sKeys.put("layout/fragment_contact_success_result_0", com.talmetec.ekyc.R.layout.fragment_contact_success_result);
      sKeys.put("layout/fragment_face_check_0", com.talmetec.ekyc.R.layout.fragment_face_check);
      sKeys.put("layout/fragment_face_first_0", com.talmetec.ekyc.R.layout.fragment_face_first);
    }
  }
}
