/*
 * Gives access to the three global navigation actions; each static method forwards to the matching
 * MainNavDirections factory, passing the Article through unchanged for the details action, and the
 * private constructor prevents instances.
 */
package com.ralvinex.talk.ui.fragments.details;

import androidx.navigation.NavDirections;

import com.ralvinex.talk.MainNavDirections;
import com.ralvinex.talk.models.Article;

public class DetailsDirections
{
  private DetailsDirections()
  {
  }

  public static MainNavDirections.ActionGlobalCategoryList actionGlobalCategoryList()
  {
    return MainNavDirections.actionGlobalCategoryList();
  }

  public static MainNavDirections.ActionGlobalToDetails actionGlobalToDetails(Article podCast)
  {
    return MainNavDirections.actionGlobalToDetails(podCast);
  }

  public static NavDirections actionGlobalPremium()
  {
    return MainNavDirections.actionGlobalPremium();
  }
}
