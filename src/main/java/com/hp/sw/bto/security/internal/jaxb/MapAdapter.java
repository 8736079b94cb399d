package com.hp.sw.bto.security.internal.jaxb;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Binds a map of string to string as a JaxbMap, which JAXB can marshal.
 */
@SuppressWarnings("all")
public class MapAdapter extends XmlAdapter<JaxbMap, Map<String, String>> {
  @Override
  public Map<String, String> unmarshal(JaxbMap jaxbMap) throws Exception {
    // Entries keep the order they have in the XML.
    Map<String, String> map = new LinkedHashMap<>();
    // A key repeated in the XML keeps the value of its last entry, since each later put replaces
    // the earlier one.
    for (JaxbPair pair : jaxbMap.getEntry()) {
      map.put(pair.getKey(), pair.getValue());
    }
    return map;
  }

  @Override
  public JaxbMap marshal(Map<String, String> map) throws Exception {
    return new JaxbMap(map);
  }
}
