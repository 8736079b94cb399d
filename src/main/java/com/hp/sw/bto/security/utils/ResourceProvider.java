/*
 * Serializable contract that reports whether a resource is available, its location, and its
 * implementation name.
 */
package com.hp.sw.bto.security.utils;

import java.io.Serializable;

@SuppressWarnings("all")
public abstract interface ResourceProvider extends Serializable
{
  public abstract boolean isAvailable();

  public abstract String getLocation();

  public abstract String getImplementationName();
}
