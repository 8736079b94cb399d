/*
 * Wraps one page of search results for XML under a search-result root: the items, and the position
 * of the first one, written as first.
 */
package com.hp.sw.bto.security.internal;

import com.hp.sw.bto.security.context.builders.GroupBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "search-result")
public class SearchResults<T> {

    private List<T> list;
    private int firstPosition;

    public SearchResults() {

    }

    /**
     * Copies the collection into a new ArrayList, so later changes to the source do not alter the
     * results; a null collection throws NullPointerException.
     */
    public SearchResults(Collection<T> principals, int firstPosition) {
        this.list = new ArrayList<T>(principals);
        this.firstPosition = firstPosition;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    /**
     * Items are written inside a results element, each one named by whichever of the two listed
     * classes it is an instance of.
     */
    @XmlElementWrapper(name = "results")
    @XmlElementRefs({@XmlElementRef(type = PrincipleImpl.class), @XmlElementRef(type = GroupBuilder.GroupImpl.class)})
    public List<T> getList() {
        return this.list;
    }

    public void setFirstPosition(int firstPosition) {
        this.firstPosition = firstPosition;
    }

    @XmlElement(name = "first")
    public int getFirstPosition() {
        return this.firstPosition;
    }
}
