package com.hp.sw.bto.security.domain;

import com.hp.sw.bto.security.audit.spi.AuditedObject;

import java.io.Serializable;

/**
 *
 * An audited entity identified by a unique name, with a display name and a
 * description.
 *
 */
public interface NamedEntity extends AuditedObject, Serializable {

    /**
     * Serves as the fallback category for named entities that supply no more specific audit
     * category.
     */
    public static final String DEFAULT_AUDIT_CATEGORY_NAME = "ENTITY_MANAGEMENT";

    /**
     * Field keys shared by named entities. Fields in an interface are implicitly public static
     * final, so these are constants.
     */
    public String UNIQUE_NAME = "uniqueName";
    public String DISPLAY_NAME = "displayName";
    public String DESCRIPTION = "description";

    public String getUniqueName();

    public String getDisplayName();

    public String getDescription();
}
