/*
 * Turns the resource layout id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, then
 * creates the matching binding for the view. An id that is not in the table gives 0 and ends in
 * null. For the known layout, the root view's tag must match exactly or the call throws.
 * getLayoutId and convertBrIdToString read the two inner tables. collectDependencies adds the
 * library's base adapters mapper.
 */
package com.taltador.lib.pnr;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltador.lib.pnr.databinding.FragmentCardsCaptureBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This module's mapper: its one data-binding layout is the card capture page.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout does not belong to this module.
   */
  private static final int LAYOUT_FRAGMENTCARDSCAPTURE = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cards_capture, LAYOUT_FRAGMENTCARDSCAPTURE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Ids unknown here skip the tag check and return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCARDSCAPTURE: {
          // For a layout that is in the table, a tag that does not match throws instead of
          // returning null.
          if ("layout/fragment_cards_capture_0".equals(tag)) {
            return new FragmentCardsCaptureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cards_capture is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This array form never creates a binding: after checking the first view's tag, it returns
    // null for every id.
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

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0..50 return null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The dependency is listed on each call as a new instance.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Keys are BR ids and values are bindable names. The capacity of 51 matches the entries put
     * below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(51);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "appConfig");
      sKeys.put(2, "backGround");
      sKeys.put(3, "base");
      sKeys.put(4, "baseBean");
      sKeys.put(5, "baseIcon");
      sKeys.put(6, "checkFail");
      sKeys.put(7, "common");
      sKeys.put(8, "commonBean");
      sKeys.put(9, "commonPic");
      sKeys.put(10, "content");
      sKeys.put(11, "hide");
      sKeys.put(12, "h");
      sKeys.put(13, "isAction");
      sKeys.put(14, "isEn");
      sKeys.put(15, "isHappySunday");
      sKeys.put(16, "isHasNoRead");
      sKeys.put(17, "isLight");
      sKeys.put(18, "isLightTheme");
      sKeys.put(19, "isLogin");
      sKeys.put(20, "isMember");
      sKeys.put(21, "isPre");
      sKeys.put(22, "isPrePaid");
      sKeys.put(23, "isSelected");
      sKeys.put(24, "isShow");
      sKeys.put(25, "isShowNotice");
      sKeys.put(26, "isSimple");
      sKeys.put(27, "isSpeedData");
      sKeys.put(28, "isSuccess");
      sKeys.put(29, "isZh");
      sKeys.put(30, "item");
      sKeys.put(31, "name");
      sKeys.put(32, "notCard");
      sKeys.put(33, "notEmpty");
      sKeys.put(34, "number");
      sKeys.put(35, "onCancelListener");
      sKeys.put(36, "params");
      sKeys.put(37, "record");
      sKeys.put(38, "response");
      sKeys.put(39, "selected");
      sKeys.put(40, "showLogin");
      sKeys.put(41, "showNumber");
      sKeys.put(42, "showResult");
      sKeys.put(43, "showServiceCenter");
      sKeys.put(44, "showTitle");
      sKeys.put(45, "subTitle");
      sKeys.put(46, "tab");
      sKeys.put(47, "text");
      sKeys.put(48, "title");
      sKeys.put(49, "type");
      sKeys.put(50, "weather");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      // This is the inverse of INTERNAL_LAYOUT_ID_LOOKUP's key side: it maps a root tag to the
      // resource layout id.
      sKeys.put("layout/fragment_cards_capture_0", R.layout.fragment_cards_capture);
    }
  }
}
