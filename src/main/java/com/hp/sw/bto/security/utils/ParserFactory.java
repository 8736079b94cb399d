/*
 * Contract for building an object from an input stream and a name, and for closing that stream
 * afterwards through closeResource.
 */
package com.hp.sw.bto.security.utils;

import java.io.IOException;
import java.io.InputStream;

public abstract interface ParserFactory
{
  public abstract Object createObject(InputStream inputStream, String name);

  public abstract void closeResource(InputStream inputStream)
    throws IOException;
}
