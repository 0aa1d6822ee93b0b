/*
 * Turns layout resource ids and view tags into binding objects for four item layouts.
 * getDataBinder first maps the resource id through INTERNAL_LAYOUT_ID_LOOKUP to a local constant,
 * then checks the view's tag string before building the matching binding class. getLayoutId and
 * convertBrIdToString answer the reverse lookups from two static tables. collectDependencies adds
 * the base adapters mapper so its bindings are resolved too.
 */
package com.ralvinex.talk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvinex.talk.databinding.CategoryItemBindingImpl;
import com.ralvinex.talk.databinding.FavoriteItemBindingImpl;
import com.ralvinex.talk.databinding.SearchItemBindingImpl;
import com.ralvinex.talk.databinding.SoundItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_CATEGORYITEM = 1;

  private static final int LAYOUT_FAVORITEITEM = 2;

  private static final int LAYOUT_SEARCHITEM = 3;

  private static final int LAYOUT_SOUNDITEM = 4;

  /**
   * SparseIntArray.get yields 0 for an absent key, so the local constants start at 1 and 0 means
   * the layout is not one of these four.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralvinex.talk.R.layout.category_item, LAYOUT_CATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralvinex.talk.R.layout.favorite_item, LAYOUT_FAVORITEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralvinex.talk.R.layout.search_item, LAYOUT_SEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralvinex.talk.R.layout.sound_item, LAYOUT_SOUNDITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unknown layout id gives 0, skips the block and ends in the null return below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Every recognized layout needs a tag; a null tag throws before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CATEGORYITEM: {
          // Only the exact string "layout/category_item_0" is accepted; any other tag throws and
          // includes the received value. The other three cases follow the same rule.
          if ("layout/category_item_0".equals(tag)) {
            return new CategoryItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FAVORITEITEM: {
          if ("layout/favorite_item_0".equals(tag)) {
            return new FavoriteItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for favorite_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHITEM: {
          if ("layout/search_item_0".equals(tag)) {
            return new SearchItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SOUNDITEM: {
          if ("layout/sound_item_0".equals(tag)) {
            return new SoundItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sound_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A known layout with a null first-view tag throws; in every other case this method returns
    // null.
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
    if (tag == null) {
      return 0;
    }
    // A tag that is not in the table, or a null tag, gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent id, so 3 gives "pod" and 9 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Maps each tag string that getDataBinder accepts back to its layout resource id.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/category_item_0", com.ralvinex.talk.R.layout.category_item);
      sKeys.put("layout/favorite_item_0", com.ralvinex.talk.R.layout.favorite_item);
      sKeys.put("layout/search_item_0", com.ralvinex.talk.R.layout.search_item);
      sKeys.put("layout/sound_item_0", com.ralvinex.talk.R.layout.sound_item);
    }

    private InnerLayoutIdLookup() {
    }
  }

  /**
   * Holds the same id-to-name pairs as the constants in BR.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "category");
      sKeys.put(2, "itemClickListener");
      sKeys.put(3, "pod");
      sKeys.put(4, "pod1");
      sKeys.put(5, "pod2");
      sKeys.put(6, "pod3");
      sKeys.put(7, "pod4");
      sKeys.put(8, "podCast");
    }

    private InnerBrLookup() {
    }
  }
}
