/*
 * Holds a string-to-string map as a list of key/value pair objects, a list form that XML binding
 * can handle; the map constructor adds one pair per entry, in the map's iteration order.
 */
package com.hp.sw.bto.security.internal.jaxb;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("all")
public class JaxbMap {

  private List<JaxbPair> entry = new ArrayList<JaxbPair>();

  public JaxbMap() {
  }

  public JaxbMap(Map<String, String> map) {
    for (Map.Entry<String, String> e : map.entrySet()) {
      entry.add(new JaxbPair(e.getKey(),e.getValue()));
    }
  }

  /**
   * Replaces the list reference as given, with no copy, so later changes to the caller's list show
   * up here.
   */
  public void setEntry(List<JaxbPair> entry) {
    this.entry = entry;
  }

  public List<JaxbPair> getEntry() {
    return entry;
  }
}
