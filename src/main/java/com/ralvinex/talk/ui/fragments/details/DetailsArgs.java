/*
 * Carries the single required Article argument, under the key "podCast". fromBundle rejects a
 * missing key or a null value and checks that Article can travel as Parcelable or Serializable;
 * toBundle writes it back with putParcelable when Article is Parcelable, otherwise with
 * putSerializable. Builder requires the Article up front, so built instances hold it, and equals
 * and hashCode depend only on that Article.
 */
package com.ralvinex.talk.ui.fragments.details;

import android.os.Bundle;
import android.os.Parcelable;

import com.ralvinex.talk.models.Article;

import java.io.Serializable;
import java.util.HashMap;

public class DetailsArgs
{
  private final HashMap arguments = new HashMap();

  private DetailsArgs()
  {
  }

  private DetailsArgs(HashMap argumentsMap)
  {
    this.arguments.putAll(argumentsMap);
  }

  public static DetailsArgs fromBundle(Bundle bundle)
  {
    DetailsArgs resultArgs = new DetailsArgs();
    bundle.setClassLoader(DetailsArgs.class.getClassLoader());
    // Unlike CategoryListArgs there is no default: an absent key throws rather than producing an
    // empty instance.
    if (bundle.containsKey("podCast")) {
      // Article must implement Parcelable or Serializable for the Bundle to hold it; otherwise
      // reading fails with UnsupportedOperationException before any value is fetched.
      if ((!Parcelable.class.isAssignableFrom(Article.class)) && 
        (!Serializable.class.isAssignableFrom(Article.class)))
        throw new UnsupportedOperationException(Article.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");

      // Bundle.get returns the value untyped; the cast assumes whatever was stored under this key
      // is an Article.
      Article podCast = (Article)bundle.get("podCast");
      if (podCast == null)
        throw new IllegalArgumentException("Argument \"podCast\" is marked as non-null but was passed a null value.");


      resultArgs.arguments.put("podCast", podCast);
    }
    else {
      throw new IllegalArgumentException("Required argument \"podCast\" is missing and does not have an android:defaultValue");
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
    DetailsArgs that = (DetailsArgs)object;
    if (this.arguments.containsKey("podCast") != that.arguments.containsKey("podCast")) {
      return false;
    }
    if (getPodCast() != null ? 
      !getPodCast().equals(that.getPodCast()) : 
      that.getPodCast() != null) {
      return false;
    }
    return true;
  }

  public Article getPodCast() {
    return (Article)this.arguments.get("podCast");
  }

  public int hashCode()
  {
    // Example: an Article whose hashCode is 10 gives 31 + 10 = 41.
    int result = 31 + (getPodCast() != null ? getPodCast().hashCode() : 0);
    return result;
  }

  public Bundle toBundle()
  {
    Bundle result = new Bundle();
    if (this.arguments.containsKey("podCast")) {
      Article podCast = (Article)this.arguments.get("podCast");
      // Parcelable is preferred when Article supports it; a null Article also takes this path,
      // since casting null succeeds for either type.
      if ((Parcelable.class.isAssignableFrom(Article.class)) || (podCast == null))
      {
        result.putParcelable("podCast", (Parcelable)Parcelable.class.cast(podCast));
      }
      else {
        // Reached only when Article is not Parcelable, so it must be Serializable or writing
        // fails.
        if (!Serializable.class.isAssignableFrom(Article.class)) {
          throw new UnsupportedOperationException(Article.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }

        result.putSerializable("podCast", (Serializable)Serializable.class.cast(podCast));
      }
    }

    return result;
  }

  public String toString()
  {
    return "DetailsArgs{podCast=" + getPodCast() + "}";
  }

  public static class Builder
  {
    private final HashMap arguments = new HashMap();

    public Builder(DetailsArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(Article podCast)
    {
      if (podCast == null) {
        throw new IllegalArgumentException("Argument \"podCast\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("podCast", podCast);
    }

    public DetailsArgs build()
    {
      DetailsArgs result = new DetailsArgs(this.arguments);
      return result;
    }

    public Builder setPodCast(Article podCast)
    {
      if (podCast == null) {
        throw new IllegalArgumentException("Argument \"podCast\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("podCast", podCast);
      return this;
    }

    public Article getPodCast()
    {
      return (Article)this.arguments.get("podCast");
    }
  }
}
