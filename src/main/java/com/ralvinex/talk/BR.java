/*
 * Binding variable names as integer ids; InnerBrLookup in DataBinderMapperImpl maps the same ids 0
 * to 8 back to these names.
 */
package com.ralvinex.talk;

public class BR {
  public static final int _all = 0;

  public static final int category = 1;

  public static final int itemClickListener = 2;

  public static final int pod = 3;

  public static final int pod1 = 4;

  public static final int pod2 = 5;

  public static final int pod3 = 6;

  public static final int pod4 = 7;

  public static final int podCast = 8;
}
