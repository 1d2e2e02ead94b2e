/*
 * Plain holder filled by AbstractImmersion and passed to an ImmersionCallback. topInset and
 * cutoutHeight are both read from getCutoutHeight, and hasCutout is the delegate's support check.
 */
package com.peldevia.module.base.ui.immersion.core;

public class ImmersionParams {
  private int cutoutHeight;
  private int topInset;
  private boolean hasCutout;

  public void setCutoutHeight(int cutoutHeight) {
    this.cutoutHeight = cutoutHeight;
  }

  public void setHasCutout(boolean hasCutout) {
    this.hasCutout = hasCutout;
  }

  public void setTopInset(int topInset) {
    this.topInset = topInset;
  }

  public int getCutoutHeight() {
    return cutoutHeight;
  }

  public int getTopInset() {
    return topInset;
  }

  public boolean hasCutout() {
    return hasCutout;
  }
}
