package com.hp.sw.bto.security.audit.spi;

import java.util.SortedMap;

/**
 * An object that can be written to the audit log: the category and type of the audited object,
 * its ID and name, and the properties recorded for it.
 */
public interface AuditedObject {
    String getObjectCategory();

    String getObjectType();

    String getObjectId();

    String getObjectName();

    /**
     * The properties come back as a sorted map, so they are ordered by name.
     */
    SortedMap<String, Object> getAuditProperties();
}
