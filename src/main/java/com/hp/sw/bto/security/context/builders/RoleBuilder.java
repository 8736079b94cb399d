/*
 * Builds role entities on the shared named-entity base and provides RoleImpl, the class the
 * section XML uses for each role element. The factory methods default display name and description
 * to the unique name and come in array and set forms.
 */
package com.hp.sw.bto.security.context.builders;

import com.hp.sw.bto.security.domain.AuditEventConstants;
import com.hp.sw.bto.security.domain.BSFRole;

import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlRootElement;

public class RoleBuilder extends NamedEntityBuilder<BSFRole> {
    private RoleBuilder(String uniqueName) {
        super(new RoleImpl(uniqueName));
    }

    public static RoleBuilder createBuilder(String uniqueName) {
        return new RoleBuilder(uniqueName);
    }

    public static BSFRole createRole(String uniqueName) {
        return new RoleBuilder(uniqueName).displayName(uniqueName).description(uniqueName).build();
    }

    /**
     * A null array yields null, not an empty array, and the section builder's roles() then adds
     * nothing.
     */
    public static BSFRole[] createRoles(String[] uniqueNames) {
        BSFRole[] entities = null;
        if (uniqueNames != null) {
            entities = new BSFRole[uniqueNames.length];

            for (int i = 0; i < entities.length; ++i) {
                entities[i] = createRole(uniqueNames[i]);
            }
        }

        return entities;
    }

    public static Set<BSFRole> createRoles(Set<String> uniqueNames) {
        Set<BSFRole> entities = null;
        if (uniqueNames != null) {
            // A HashSet, so the returned roles do not keep the input set's iteration order.
            entities = new HashSet();

            for (String uniqueName : uniqueNames) {
                entities.add(createRole(uniqueName));
            }
        }

        return entities;
    }

    @XmlRootElement(name = "role")
    public static class RoleImpl extends NamedEntityBuilder.NamedEntityImpl implements BSFRole {
        private static final long serialVersionUID = 1L;

        /**
         * JAXB needs this no-argument constructor to unmarshal role elements; it leaves the unique
         * name null.
         */
        public RoleImpl() {
        }

        public RoleImpl(String uniqueName) {
            super(uniqueName);
        }

        public String toString() {
            // For createRole("admin") this gives "RoleImpl:admin: displayName admin".
            return super.toString() + ": displayName " + this.getDisplayName();
        }

        public String getObjectCategory() {
            return AuditEventConstants.ROLE_MANAGEMENT_AUDIT_CATEGORY;
        }

        public String getObjectType() {
            return AuditEventConstants.ROLE_OBJECT_TYPE;
        }
    }
}
