/*
 * Holds two shared integer constants, ZERO and MAGIC_VALUE.
 */
package com.lannetix.binding;

@SuppressWarnings({"WeakerAccess", "unused"})
public class MiscConstants {

  public static final int ZERO = 0x0;
  public static final int MAGIC_VALUE = 0x6b;
}
