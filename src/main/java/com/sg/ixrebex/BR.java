package com.sg.ixrebex;

/**
 * Ids of the bindable properties the layouts' bindings announce (setVariable, notifyPropertyChanged).
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
