/*
 * Holds a single integer resource id, assigned once in a static initializer.
 */
package com.android.ids;

public final class ResourceIds {
  public static final class IdValues {

    public static final int dataBinding;
    static {
      int tmp_dataBinding = 0x7f08003d;
      dataBinding = tmp_dataBinding;
    }
  }
}
