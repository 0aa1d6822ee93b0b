/*
 * Builds NavDirections for three global navigation actions. Premium carries no arguments. The
 * category list takes an optional name and id that get defaults when unset. Details needs a
 * non-null Article. Each argument class stores its values in a HashMap keyed by the Bundle key,
 * and getArguments copies them into a new Bundle. equals and hashCode compare those values
 * together with the action id.
 */
package com.ralvinex.talk;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ralvinex.talk.models.Article;

import java.io.Serializable;
import java.util.HashMap;

public class MainNavDirections {
  private MainNavDirections() {
  }

  /**
   * Has no arguments, so ActionOnlyNavDirections carries only the action id.
   */
  public static NavDirections actionGlobalPremium() {
    return new ActionOnlyNavDirections(com.ralvinex.talk.R.id.action_global_premium);
  }

  public static ActionGlobalCategoryList actionGlobalCategoryList() {
    return new ActionGlobalCategoryList();
  }

  public static ActionGlobalToDetails actionGlobalToDetails(Article podCast) {
    return new ActionGlobalToDetails(podCast);
  }

  public static class ActionGlobalCategoryList implements NavDirections {
    /**
     * Holds only the values that were set; absent keys get defaults in getArguments.
     */
    private final HashMap arguments = new HashMap();

    private ActionGlobalCategoryList() {
    }

    @SuppressWarnings("unchecked")
    public ActionGlobalCategoryList setCategoryName(String categoryName) {
      if (categoryName == null) {
        throw new IllegalArgumentException("Argument \"category_name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("category_name", categoryName);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionGlobalCategoryList setCategoryId(int categoryId) {
      this.arguments.put("category_id", categoryId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Each call builds a new Bundle. Example: after only setCategoryId(5), it holds
      // category_name " " (a single space) and category_id 5.
      Bundle __result = new Bundle();
      if (arguments.containsKey("category_name")) {
        String categoryName = (String) arguments.get("category_name");
        __result.putString("category_name", categoryName);
      } else {
        __result.putString("category_name", " ");
      }
      if (arguments.containsKey("category_id")) {
        int categoryId = (int) arguments.get("category_id");
        __result.putInt("category_id", categoryId);
      } else {
        __result.putInt("category_id", 0);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_categoryList;
    }

    @SuppressWarnings("unchecked")
    public String getCategoryName() {
      return (String) arguments.get("category_name");
    }

    @SuppressWarnings("unchecked")
    public int getCategoryId() {
      // Unboxes the stored Integer, so the id must have been set with setCategoryId before this is
      // called.
      return (int) arguments.get("category_id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalCategoryList that = (ActionGlobalCategoryList) object;
      // Compares whether each key is present as well as its value, then the action id.
      if (arguments.containsKey("category_name") != that.arguments.containsKey("category_name")) {
        return false;
      }
      if (getCategoryName() != null ? !getCategoryName().equals(that.getCategoryName()) : that.getCategoryName() != null) {
        return false;
      }
      if (arguments.containsKey("category_id") != that.arguments.containsKey("category_id")) {
        return false;
      }
      if (getCategoryId() != that.getCategoryId()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Combines name, id and action id with the multiplier 31; a null name counts as 0.
      result = 31 * result + (getCategoryName() != null ? getCategoryName().hashCode() : 0);
      result = 31 * result + getCategoryId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalCategoryList(actionId=" + getActionId() + "){"
          + "categoryName=" + getCategoryName()
          + ", categoryId=" + getCategoryId()
          + "}";
    }
  }

  public static class ActionGlobalToDetails implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * A null Article throws here, so every instance holds a podCast entry from construction on.
     */
    private ActionGlobalToDetails(Article podCast) {
      if (podCast == null) {
        throw new IllegalArgumentException("Argument \"podCast\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("podCast", podCast);
    }

    @SuppressWarnings("unchecked")
    public ActionGlobalToDetails setPodCast(Article podCast) {
      if (podCast == null) {
        throw new IllegalArgumentException("Argument \"podCast\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("podCast", podCast);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("podCast")) {
        Article podCast = (Article) arguments.get("podCast");
        // The type check on Article picks Parcelable first, then Serializable. If Article is
        // neither, the failure shows only when getArguments is called.
        if (Parcelable.class.isAssignableFrom(Article.class) || podCast == null) {
          __result.putParcelable("podCast", (Parcelable) Parcelable.class.cast(podCast));
        } else if (Serializable.class.isAssignableFrom(Article.class)) {
          __result.putSerializable("podCast", (Serializable) Serializable.class.cast(podCast));
        } else {
          throw new UnsupportedOperationException(Article.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_to_details;
    }

    @SuppressWarnings("unchecked")
    public Article getPodCast() {
      return (Article) arguments.get("podCast");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalToDetails that = (ActionGlobalToDetails) object;
      if (arguments.containsKey("podCast") != that.arguments.containsKey("podCast")) {
        return false;
      }
      // Article equality decides whether two directions are equal.
      if (getPodCast() != null ? !getPodCast().equals(that.getPodCast()) : that.getPodCast() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getPodCast() != null ? getPodCast().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalToDetails(actionId=" + getActionId() + "){"
          + "podCast=" + getPodCast()
          + "}";
    }
  }
}
