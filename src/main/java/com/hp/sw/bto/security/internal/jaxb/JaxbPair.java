package com.hp.sw.bto.security.internal.jaxb;

/**
 * One key and its value, as an entry of a JaxbMap.
 */
@SuppressWarnings("all")
public class JaxbPair {

  private String key;
  private String value;

  /**
   * JAXB needs this no-argument constructor and the setters to rebuild a pair when unmarshalling.
   */
  public JaxbPair() {
  }

  public JaxbPair(String key, String value) {
    this.key = key;
    this.value = value;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public String getKey() {
    return key;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
