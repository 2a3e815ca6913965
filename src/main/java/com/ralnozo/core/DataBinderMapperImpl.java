/*
 * Answers the data-binding framework's lookups for this module: layout ids by tag, bindings by
 * view, property names by BR id, and the mappers it depends on. Because INTERNAL_LAYOUT_ID_LOOKUP
 * and InnerLayoutIdLookup hold nothing, getLayoutId gives 0 and no view resolves to a binding
 * here. The BR names live in a nested holder class, so that table is filled only when
 * convertBrIdToString first needs it. collectDependencies hands back the base adapters' mapper for
 * the lookups this module cannot answer.
 */
package com.ralnozo.core;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The core module's mapper. The module has no data-bound layouts, so its layout tables are empty
 * and getDataBinder never builds a binding; it still names the module's BR ids and its dependency.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps a global layout id to this module's local one; SparseIntArray.get returns 0 for a missing
   * key, and with no entries every key is missing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // localizedLayoutId is 0 for every id here, so the tag check is skipped and the method falls
    // through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning on a null or empty array comes before views[0] is read, which would otherwise
    // throw.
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
    // A null tag returns 0 at once, the same value an unknown tag gets below.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The empty map gives null for every tag, which becomes 0 instead of failing on unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 48 give their property name (41 gives "vm"); any other id gives null, as
    // SparseArray.get does for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single dependency; each call builds a new base-adapters mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Capacity 50 holds the 49 names put in the static block without growing.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(50);

    static {
      // Keys run from 0 to 48 without gaps, each used once; the block runs a single time, when the
      // holder class is first touched.
      sKeys.put(0, "_all");
      sKeys.put(1, "vip_expires");
      sKeys.put(2, "uname");
      sKeys.put(3, "data");
      sKeys.put(4, "mobile");
      sKeys.put(5, "email");
      sKeys.put(6, "picsrc");
      sKeys.put(7, "whiteFilter");
      sKeys.put(8, "activity");
      sKeys.put(9, "supportDark");
      sKeys.put(10, "pageState");
      sKeys.put(11, "program");
      sKeys.put(12, "pageNetError");
      sKeys.put(13, "login");
      sKeys.put(14, "title");
      sKeys.put(15, "showTvSave");
      sKeys.put(16, "addPerson");
      sKeys.put(17, "showfanstip");
      sKeys.put(18, "updateActivity");
      sKeys.put(19, "hideLine");
      sKeys.put(20, "pageParameterError");
      sKeys.put(21, "popwindow");
      sKeys.put(22, "tvsave");
      sKeys.put(23, "showIvShare");
      sKeys.put(24, "findpwdthree");
      sKeys.put(25, "showTvTitle");
      sKeys.put(26, "findpwdone");
      sKeys.put(27, "bean");
      sKeys.put(28, "inmmerseVm");
      sKeys.put(29, "showImmersePlaceholder");
      sKeys.put(30, "hardware");
      sKeys.put(31, "showcreate");
      sKeys.put(32, "titlerBarBackgroundColor");
      sKeys.put(33, "upgradeInfo");
      sKeys.put(34, "virtualBarHeigh");
      sKeys.put(35, "showMoreInfo");
      sKeys.put(36, "display");
      sKeys.put(37, "immersePaddingTop");
      sKeys.put(38, "pageNoData");
      sKeys.put(39, "fragment");
      sKeys.put(40, "showPlayBack");
      sKeys.put(41, "vm");
      sKeys.put(42, "findpwdtwo");
      sKeys.put(43, "showTitleBar");
      sKeys.put(44, "user");
      sKeys.put(45, "clazz");
      sKeys.put(46, "labelDate");
      sKeys.put(47, "pageNormal");
      sKeys.put(48, "immerseDrawable");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Capacity 0 and no entries, so every tag lookup misses.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
