/*
 * Keeps a principal as a map from attribute name to a list of values, marshalled through
 * MultiValueMapAdapter. The keys are names of BSFCommonUserAttributes constants. Each single-value
 * getter returns the first value of its list, or null. getEmails instead returns the whole list.
 */
package com.hp.sw.bto.security.internal;

import com.hp.sw.bto.security.domain.AuditedBSFPrincipal;
import com.hp.sw.bto.security.domain.BSFPrincipal;
import com.hp.sw.bto.security.internal.jaxb.MultiValueMapAdapter;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Principal held as a map of attribute name to values. Each getter reads the first value of its
 * BSFCommonUserAttributes entry, and the map is live, so writes into it show through the getters.
 */
@XmlRootElement(name = "principal")
public class PrincipleImpl extends AuditedBSFPrincipal {

    private static final long serialVersionUID = -4629302577826418617L;

    /**
     * This map is the only state. Every getter and both map accessors read it, so a change made
     * through getAttributes or getAttributeValues is seen by all of them.
     */
    @XmlElement(name = "attributes")
    @XmlJavaTypeAdapter(MultiValueMapAdapter.class)
    private Map<String, List<String>> attributes = new HashMap<String, List<String>>();

    /**
     * JAXB requires a no-argument constructor; the principal then has no attributes until they are
     * unmarshalled.
     */
    public PrincipleImpl() {
    }

    public PrincipleImpl(String uniqueId) {
        // The singleton list cannot grow: adding a second value to it throws
        // UnsupportedOperationException.
        attributes.put(BSFCommonUserAttributes.usersUniqueIDAttribute.name(), Collections.singletonList(uniqueId));
    }

    /**
     * Copies every attribute of the source into this principal, replacing those of the same name.
     */
    public void populateAttributes(BSFPrincipal source) {
        // Keys of the same name are replaced, the unique id among them. For example, a principal
        // built with "u-2" reports "u-1" after populating from a source whose id is "u-1". The
        // lists the source returns are stored as they are, not copied.
        attributes.putAll(source.getAttributeValues());
    }

    public Map<String, List<String>> getAttributes() {
        return attributes;
    }

    @Override
    public Map<String, List<String>> getAttributeValues() {
        return attributes;
    }

    @Override
    public List<String> getAttributeValues(String attributeName) {
        // Returns null for an absent attribute, not an empty list.
        return attributes.get(attributeName);
    }

    private String getFirstValue(BSFCommonUserAttributes attribute) {
        List<String> values = attributes.get(attribute.name());
        // An absent key and an empty list both give null, so callers of the getters see one case.
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    @Override
    public String getUniqueID() {
        // This is null on an instance made with the no-argument constructor until its attributes
        // are unmarshalled.
        return getFirstValue(BSFCommonUserAttributes.usersUniqueIDAttribute);
    }

    @Override
    public String getTenantId() {
        return getFirstValue(BSFCommonUserAttributes.usersTenantIdAttribute);
    }

    @Override
    public String getCustomerId() {
        return getFirstValue(BSFCommonUserAttributes.customerIdAttribute);
    }

    @Override
    public String getTokenId() {
        return getFirstValue(BSFCommonUserAttributes.tokenIdAttribute);
    }

    @Override
    public String getLoginName() {
        return getFirstValue(BSFCommonUserAttributes.usersLoginNameAttribute);
    }

    @Override
    public String getFirstName() {
        return getFirstValue(BSFCommonUserAttributes.usersFirstNameAttribute);
    }

    @Override
    public String getLastName() {
        return getFirstValue(BSFCommonUserAttributes.usersLastNameAttribute);
    }

    @Override
    public List<String> getEmails() {
        // Unlike the other getters, this returns the whole list, or null when there is no email
        // entry.
        return attributes.get(BSFCommonUserAttributes.usersEmailAttribute.name());
    }

    @Override
    public String getPreferredLocation() {
        return getFirstValue(BSFCommonUserAttributes.usersPreferredLocationAttribute);
    }

    @Override
    public String getPreferredLanguage() {
        return getFirstValue(BSFCommonUserAttributes.usersPreferredLanguageAttribute);
    }

    @Override
    public String getTimeZone() {
        return getFirstValue(BSFCommonUserAttributes.usersTimeZoneAttribute);
    }

    @Override
    public String getDateFormat() {
        return getFirstValue(BSFCommonUserAttributes.usersDateFormatAttribute);
    }

    @Override
    public String getNumberFormat() {
        return getFirstValue(BSFCommonUserAttributes.usersNumberFormatAttribute);
    }

    @Override
    public String getWorkWeek() {
        return getFirstValue(BSFCommonUserAttributes.usersWorkWeekAttribute);
    }

    @Override
    public String getDisplayName() {
        return getFirstValue(BSFCommonUserAttributes.usersDisplayNameAttribute);
    }
}
