/*
 * Integer ids for data-binding variable names; DataBinderMapperImpl maps them back to the names.
 */
package com.valrivel.lib_audio;

public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int data = 2;

  public static final int vm = 3;
}
