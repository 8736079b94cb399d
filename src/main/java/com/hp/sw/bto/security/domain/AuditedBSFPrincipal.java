/*
 * Derives a principal's audit identity from its own accessors, so concrete subclasses only
 * implement the principal getters. Every principal is audited under the users-management category
 * and the principal object type, identified by its unique ID and labelled by its display name.
 */
package com.hp.sw.bto.security.domain;

import java.util.SortedMap;
import java.util.TreeMap;

public abstract class AuditedBSFPrincipal implements BSFPrincipal {

    private static final long serialVersionUID = 3310188586007925885L;

    @Override
    public String getObjectCategory() {
        return AuditEventConstants.USERS_MANAGEMENT_AUDIT_CATEGORY;
    }

    @Override
    public String getObjectType() {
        return AuditEventConstants.PRINCIPAL_OBJECT_TYPE;
    }

    @Override
    public String getObjectId() {
        return getUniqueID();
    }

    @Override
    public String getObjectName() {
        return getDisplayName();
    }

    @Override
    public SortedMap<String, Object> getAuditProperties() {
        // A TreeMap keeps the keys sorted, so the properties always come out alphabetically
        // (displayName, emails, firstName, ...), whatever the order of the puts; null getter
        // results are stored as null values.
        SortedMap<String, Object> properties = new TreeMap<String, Object>();
        properties.put("uniqueId", getUniqueID());
        properties.put("loginName", getLoginName());
        properties.put("firstName", getFirstName());
        properties.put("lastName", getLastName());
        properties.put("displayName", getDisplayName());
        properties.put("emails", getEmails());
        return properties;
    }
}
