/*
 * Contract for producing a PopulatorFactory from a given class loader.
 */
package com.hp.sw.bto.security.utils;

import com.hp.sw.bto.security.context.populator.PopulatorFactory;

public abstract interface InstanceFactory
{
  public abstract PopulatorFactory createInstance(ClassLoader classLoader);
}
