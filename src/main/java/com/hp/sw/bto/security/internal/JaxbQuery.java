/*
 * Carries a search request, bound to XML under the query root: filter maps, the attribute names to
 * return, sort criteria, and three paging numbers written as start, before and after. JAXB reads
 * and writes it through the annotated getters and their matching setters, so each property needs
 * both for a round trip. The unannotated setters have no XML role of their own.
 */
package com.hp.sw.bto.security.internal;

import com.hp.sw.bto.security.internal.jaxb.MapAdapter;

import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement(name = "query")
public class JaxbQuery {

    private List<Map<String, String>> filter;

    private List<String> attributes;

    private int startIndex;
    private int beforeCount;
    private int afterCount;

    private List<SortCriteria> sortCriterias;

    /**
     * Each map in the filter list is converted by MapAdapter while marshalling and unmarshalling.
     */
    @XmlElement
    @XmlJavaTypeAdapter(MapAdapter.class)
    public List<Map<String, String>> getFilter() {
        return filter;
    }

    public void setFilter(List<Map<String, String>> filter) {
        this.filter = filter;
    }

    /**
     * The wrapper gives attributes holding one attribute element per name; a null list leaves the
     * whole wrapper out.
     */
    @XmlElement(name = "attribute")
    @XmlElementWrapper(name = "attributes")
    public List<String> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<String> attributes) {
        this.attributes = attributes;
    }

    @XmlElement(name = "sort-criteria")
    @XmlElementWrapper(name = "sort-criterias")
    public List<SortCriteria> getSortCriterias() {
        return sortCriterias;
    }

    public void setSortCriterias(List<SortCriteria> sortCriterias) {
        this.sortCriterias = sortCriterias;
    }

    public void setStartIndex(int index) {
        this.startIndex = index;
    }

    /**
     * The three int fields default to zero, so an unset start, before or after is written as 0,
     * not omitted.
     */
    @XmlElement(name = "start")
    public int getStartIndex() {
        return this.startIndex;
    }

    public void setBeforeCount(int count) {
        this.beforeCount = count;
    }

    @XmlElement(name = "before")
    public int getBeforeCount() {
        return this.beforeCount;
    }

    public void setAfterCount(int count) {
        this.afterCount = count;
    }

    @XmlElement(name = "after")
    public int getAfterCount() {
        return this.afterCount;
    }
}
