/*
 * Converts between a map of string keys to string lists and the MultivalueMap list-of-entries form
 * for JAXB: marshal wraps the map through MultivalueMap's constructor, and unmarshal rebuilds a
 * HashMap from the entries.
 */
package com.hp.sw.bto.security.internal.jaxb;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.adapters.XmlAdapter;

@SuppressWarnings("all")
public class MultiValueMapAdapter extends XmlAdapter<MultivalueMap, Map<String,List<String>>> {
  @Override
  public Map<String, List<String>> unmarshal(MultivalueMap multivalueMap) throws Exception {
    Map<String,List<String>> map = new HashMap<>();
    for (MultivalueMapEntry entry : multivalueMap.getEntry()) {
      // If two entries share a key, the later one overwrites the earlier; each value list is
      // stored as the entry holds it.
      map.put(entry.getKey(),entry.getValue());
    }
    return map;
  }

  @Override
  public MultivalueMap marshal(Map<String, List<String>> map) throws Exception {
    return new MultivalueMap(map);
  }
}
