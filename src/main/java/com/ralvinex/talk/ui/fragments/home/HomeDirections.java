package com.ralvinex.talk.ui.fragments.home;

import androidx.navigation.NavDirections;

import com.ralvinex.talk.MainNavDirections;
import com.ralvinex.talk.models.Article;

/**
 * Every action here forwards to the global actions in MainNavDirections, so this fragment adds no
 * destinations of its own.
 */
public class HomeDirections
{
  private HomeDirections()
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
