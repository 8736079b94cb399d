/*
 * Names one attribute to sort search results by and its direction, bound to XML as sort-criteria
 * through its getter and setter pairs.
 */
package com.hp.sw.bto.security.internal;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "sort-criteria")
public class SortCriteria {
    private String attributeName;
    /**
     * Defaults to false when never set or absent from the XML.
     */
    private boolean ascending;

    public void setAttributeName(String name) {
        this.attributeName = name;
    }

    public String getAttributeName() {
        return this.attributeName;
    }

    public void setAscending(boolean value) {
        this.ascending = value;
    }

    public boolean isAscending() {
        return this.ascending;
    }
}
