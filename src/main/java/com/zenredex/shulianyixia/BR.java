/*
 * Integer identifiers for binding variables: _all is 0, vm is 1, viewModel is 2.
 */
package com.zenredex.shulianyixia;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 2;

  public static final int vm = 1;
}
