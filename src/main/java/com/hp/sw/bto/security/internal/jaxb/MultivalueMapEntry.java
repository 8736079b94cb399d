/*
 * Holds one key and its list of string values for XML binding; both getters carry XmlElement, so
 * key and value are bound as elements.
 */
package com.hp.sw.bto.security.internal.jaxb;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlElement;

@SuppressWarnings("all")
public class MultivalueMapEntry {
  private String key;
  private List<String> value;

  public MultivalueMapEntry() {
  }

  public MultivalueMapEntry(Map.Entry<String, List<String>> entry) {
    this.key = entry.getKey();
    // Keeps the map entry's list by reference.
    this.value = entry.getValue();
  }

  public MultivalueMapEntry(String key, String value) {
    this.key = key;
    // The single-value constructor wraps the value in an immutable one-element list, so adding to
    // the list returned by getValue throws UnsupportedOperationException.
    this.value = Collections.singletonList(value);
  }

  public void setKey(String key) {
    this.key = key;
  }

  @XmlElement
  public String getKey() {
    return key;
  }

  public void setValue(List<String> value) {
    this.value = value;
  }

  @XmlElement
  public List<String> getValue() {
    return value;
  }
}
