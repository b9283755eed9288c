package com.talmetec;

/**
 * Ids for the bindable property names of the app module's layouts. Its layouts bind no
 * variables, so only _all is here.
 */
public class BR {
  /**
   * Zero stands for every property at once.
   */
  public static final int _all = 0;
}
