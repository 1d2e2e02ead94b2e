/*
 * Receives the cutout and inset values once AbstractImmersion has gathered them.
 */
package com.peldevia.module.base.ui.immersion.core;

public interface ImmersionCallback {
  void onParamsReady(ImmersionParams params);
}
