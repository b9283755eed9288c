package com.talmetec;

/**
 * Ids for the bindable property names of the app module's layouts, as their binding classes
 * number them.
 */
public class BR {
  /**
   * Zero stands for every property at once.
   */
  public static final int _all = 0;

  public static final int backGround = 2;

  public static final int base = 3;

  public static final int hide = 11;

  public static final int item = 30;

  public static final int selected = 39;
}
