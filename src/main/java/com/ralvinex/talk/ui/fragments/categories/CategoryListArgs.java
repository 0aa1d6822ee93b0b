/*
 * Holds the category name and id arguments, keyed by "category_name" and "category_id" in a map.
 * fromBundle reads them from a Bundle, filling a single space and 0 when a key is absent, and
 * toBundle writes them back with the same defaults, so a round trip keeps present values. Builder
 * copies or fills the same kind of map and build copies it into a new instance, so later builder
 * changes do not touch built objects. equals and hashCode compare the two values.
 */
package com.ralvinex.talk.ui.fragments.categories;

import android.os.Bundle;

import java.util.HashMap;

public class CategoryListArgs
{
  /**
   * Untyped map from argument key to value; a key is absent only when an instance comes from a
   * Builder that never set it.
   */
  private final HashMap arguments = new HashMap();

  private CategoryListArgs()
  {
  }

  private CategoryListArgs(HashMap argumentsMap)
  {
    this.arguments.putAll(argumentsMap);
  }

  public static CategoryListArgs fromBundle(Bundle bundle)
  {
    CategoryListArgs resultArgs = new CategoryListArgs();
    // Lets the Bundle resolve any app classes it must unparcel before values are read.
    bundle.setClassLoader(CategoryListArgs.class.getClassLoader());
    if (bundle.containsKey("category_name")) {
      String categoryName = bundle.getString("category_name");
      // A key present with a null value is rejected, whereas a missing key gets the single-space
      // default.
      if (categoryName == null)
        throw new IllegalArgumentException("Argument \"category_name\" is marked as non-null but was passed a null value.");


      resultArgs.arguments.put("category_name", categoryName);
    }
    else {
      resultArgs.arguments.put("category_name", " ");
    }
    if (bundle.containsKey("category_id")) {
      int categoryId = bundle.getInt("category_id");

      resultArgs.arguments.put("category_id", Integer.valueOf(categoryId));
    }
    else {
      resultArgs.arguments.put("category_id", Integer.valueOf(0));
    }
    return resultArgs;
  }

  public boolean equals(Object object)
  {
    if (this == object) {
      return true;
    }
    if ((object == null) || (getClass() != object.getClass())) {
      return false;
    }
    CategoryListArgs that = (CategoryListArgs)object;
    // Presence of each key is compared first, so an instance missing a key never equals one
    // holding the default value.
    if (this.arguments.containsKey("category_name") != that.arguments.containsKey("category_name")) {
      return false;
    }
    if (getCategoryName() != null ?
      !getCategoryName().equals(that.getCategoryName()) :
      that.getCategoryName() != null) {
      return false;
    }
    if (this.arguments.containsKey("category_id") != that.arguments.containsKey("category_id"))
    {
      return false;
    }
    if (getCategoryId() != that.getCategoryId())
    {
      return false;
    }
    return true;
  }

  public int getCategoryId()
  {
    return ((Integer)this.arguments.get("category_id")).intValue();
  }

  public String getCategoryName()
  {
    return (String)this.arguments.get("category_name");
  }

  public int hashCode()
  {
    // Example: name "a" (hash 97) and id 5 give (31 + 97) * 31 + 5 = 3973.
    int result = 31 + (getCategoryName() != null ? getCategoryName().hashCode() : 0);
    result = 31 * result + getCategoryId();
    return result;
  }

  public Bundle toBundle()
  {
    Bundle result = new Bundle();
    if (this.arguments.containsKey("category_name"))
      result.putString("category_name", (String)this.arguments.get("category_name"));

    else {
      result.putString("category_name", " ");
    }
    if (this.arguments.containsKey("category_id"))
      result.putInt("category_id", ((Integer)this.arguments.get("category_id")).intValue());

    else {
      result.putInt("category_id", 0);
    }
    return result;
  }

  public String toString()
  {
    return "CategoryListArgs{categoryName=" + getCategoryName() + ", categoryId=" + getCategoryId() + "}";
  }

  public static class Builder
  {
    private final HashMap arguments = new HashMap();

    public Builder(CategoryListArgs original) {
      // Copies entries from the source, so the Builder can change values without altering the
      // original instance.
      this.arguments.putAll(original.arguments);
    }

    public Builder()
    {
    }

    public CategoryListArgs build() {
      CategoryListArgs result = new CategoryListArgs(this.arguments);
      return result;
    }

    public Builder setCategoryName(String categoryName)
    {
      if (categoryName == null) {
        throw new IllegalArgumentException("Argument \"category_name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("category_name", categoryName);
      return this;
    }

    public Builder setCategoryId(int categoryId)
    {
      this.arguments.put("category_id", Integer.valueOf(categoryId));
      return this;
    }

    public String getCategoryName() {
      return (String)this.arguments.get("category_name");
    }

    public int getCategoryId() {
      return ((Integer)this.arguments.get("category_id")).intValue();
    }
  }
}
