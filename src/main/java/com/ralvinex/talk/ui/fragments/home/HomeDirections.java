package com.ralvinex.talk.ui.fragments.home;

import com.ralvinex.talk.MainNavDirections;
import com.ralvinex.talk.models.Article;

/**
 * Home's action forwards to the global action in MainNavDirections, so this fragment adds no
 * destinations of its own.
 */
public class HomeDirections
{
  private HomeDirections()
  {
  }

  public static MainNavDirections.ActionGlobalToDetails actionGlobalToDetails(Article podCast)
  {
    return MainNavDirections.actionGlobalToDetails(podCast);
  }
}
