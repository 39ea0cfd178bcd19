/*
 * Holds one menu identifier as an inlined constant, in an uninstantiable class.
 */
package com.jaldezo.model_main;

public final class R$menu {
  public static final int ucrop_menu_activity = 2131558400;

  private R$menu() {}
}
