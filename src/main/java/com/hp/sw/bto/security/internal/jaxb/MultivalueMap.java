/*
 * Carries a multi-valued map as a list of MultivalueMapEntry objects, which MultiValueMapAdapter
 * builds on marshal and reads back on unmarshal.
 */
package com.hp.sw.bto.security.internal.jaxb;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("all")
public class MultivalueMap {
  private List<MultivalueMapEntry> entry;

  public MultivalueMap() {
    entry = new ArrayList<>();
  }

  public MultivalueMap(Map<String, List<String>> map) {
    entry = new ArrayList<>();
    for (Map.Entry<String, List<String>> e : map.entrySet()) {
      // Each entry keeps a reference to the map's own value list.
      entry.add(new MultivalueMapEntry(e));
    }
  }

  public void setEntry(List<MultivalueMapEntry> entry) {
    this.entry = entry;
  }

  public List<MultivalueMapEntry> getEntry() {
    return entry;
  }
}
