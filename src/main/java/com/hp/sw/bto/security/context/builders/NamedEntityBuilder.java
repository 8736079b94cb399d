/*
 * Shared base for the group, role and permission builders. Each subclass passes a new
 * NamedEntityImpl subtype to the constructor, the chained setters write straight into its fields,
 * and build returns it cast to the requested interface. Identity rests on the unique name plus the
 * runtime class. The audit getters expose the same fields to auditing code.
 */
package com.hp.sw.bto.security.context.builders;

import com.hp.sw.bto.security.domain.NamedEntity;
import com.hp.sw.bto.security.internal.StringUtils;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.xml.bind.annotation.XmlElement;

public abstract class NamedEntityBuilder<T extends NamedEntity> {
    /**
     * The entity under construction. Setters change it directly, so the object returned by build
     * keeps changing if the builder is used afterwards.
     */
    protected final NamedEntityImpl entity;

    NamedEntityBuilder(NamedEntityImpl entity) {
        this.entity = entity;
    }

    /**
     * No copy is made, so every build call returns the same instance. The cast is unchecked and
     * relies on the subclass having passed an entity that implements T.
     */
    public T build() {
        if (this.entity.uniqueName == null) {
            throw new BuilderException(this.getClass().getName() + ": unique name must not be null.");
        }

        return (T) this.entity;
    }

    public NamedEntityBuilder<T> displayName(String displayName) {
        this.entity.displayName = displayName;
        return this;
    }

    public NamedEntityBuilder<T> description(String description) {
        this.entity.description = description;
        return this;
    }

    static class NamedEntityImpl implements NamedEntity {
        @XmlElement
        private String uniqueName;
        @XmlElement
        private String displayName = null;
        @XmlElement
        private String description = null;

        public NamedEntityImpl() {
        }

        /**
         * This constructor is the only place the unique name is checked. The no-argument
         * constructor leaves the name null, which build then rejects.
         */
        public NamedEntityImpl(String uniqueName) {
            if (StringUtils.isEmpty(uniqueName)) {
                throw new IllegalArgumentException("Unique id cannot be null or empty.");
            }
            this.uniqueName = uniqueName;
        }

        public String getUniqueName() {
            return this.uniqueName;
        }

        public String getDisplayName() {
            return this.displayName;
        }

        public String getDescription() {
            return this.description;
        }

        /**
         * Hashes only the unique name, which matches equals.
         */
        public int hashCode() {
            // With a null name the result is 31; otherwise it is 31 plus the name's String hash,
            // wrapping on overflow.
            int prime = 31;
            int result = 1;
            result = prime * result + (this.uniqueName == null ? 0 : this.uniqueName.hashCode());
            return result;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            // The runtime class must match, so a GroupImpl and a RoleImpl both named "admin" are
            // not equal. Display name and description never affect equality.
            if (this.getClass() != obj.getClass()) {
                return false;
            }
            NamedEntityImpl other = (NamedEntityImpl) obj;
            if (this.uniqueName == null) {
                if (other.uniqueName != null) {
                    return false;
                }
            } else if (!this.uniqueName.equals(other.uniqueName)) {
                return false;
            }
            return true;
        }

        public String toString() {
            return this.getClass().getSimpleName() + ':' + this.uniqueName;
        }

        public String getObjectCategory() {
            return DEFAULT_AUDIT_CATEGORY_NAME;
        }

        public String getObjectType() {
            // Defaults to the fully qualified class name; the group, role and permission
            // subclasses override it with audit constants.
            return this.getClass().getName();
        }

        public String getObjectId() {
            return this.getUniqueName();
        }

        public String getObjectName() {
            return this.getDisplayName();
        }

        public SortedMap<String, Object> getAuditProperties() {
            // Keys come back in TreeMap order. Values may be null when display name or description
            // were never set, except for permissions, whose overridden getters substitute the
            // unique name.
            SortedMap<String, Object> properties = new TreeMap();
            properties.put(UNIQUE_NAME, this.getUniqueName());
            properties.put(DISPLAY_NAME, this.getDisplayName());
            properties.put(DESCRIPTION, this.getDescription());
            return properties;
        }
    }
}
