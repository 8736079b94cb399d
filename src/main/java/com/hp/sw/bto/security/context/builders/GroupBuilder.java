/*
 * Builds group entities on the shared named-entity base and supplies GroupImpl, the class the
 * section XML uses for each group element. A builder starts from a unique name. Chained setters
 * fill in the display name and description, and build hands back that same instance.
 */
package com.hp.sw.bto.security.context.builders;

import com.hp.sw.bto.security.domain.AuditEventConstants;
import com.hp.sw.bto.security.domain.BSFGroup;

import javax.xml.bind.annotation.XmlRootElement;

public class GroupBuilder extends NamedEntityBuilder<BSFGroup> {
    private GroupBuilder(String uniqueName) {
        super(new GroupImpl(uniqueName));
    }

    public static GroupBuilder createBuilder(String uniqueName) {
        return new GroupBuilder(uniqueName);
    }

    /**
     * Display name and description both default to the unique name, so createGroup("admin") yields
     * a group whose toString is "GroupImpl:admin: DisplayName: admin".
     */
    public static BSFGroup createGroup(String uniqueName) {
        return new GroupBuilder(uniqueName).displayName(uniqueName).description(uniqueName).build();
    }

    /**
     * A null array yields null rather than an empty array. A name that the NamedEntityImpl
     * constructor rejects throws, and no array is returned.
     */
    public static BSFGroup[] createGroups(String[] uniqueNames) {
        BSFGroup[] entities = null;
        if (uniqueNames != null) {
            entities = new BSFGroup[uniqueNames.length];
            for (int i = 0; i < entities.length; i++) {
                entities[i] = createGroup(uniqueNames[i]);
            }
        }
        return entities;
    }

    @XmlRootElement(name = "group")
    public static class GroupImpl extends NamedEntityBuilder.NamedEntityImpl implements BSFGroup {
        private static final long serialVersionUID = 1L;

        public GroupImpl() {
        }

        public GroupImpl(String uniqueName) {
            super(uniqueName);
        }

        public String toString() {
            return super.toString() + ": DisplayName: " + this.getDisplayName();
        }

        public String getObjectCategory() {
            return AuditEventConstants.USERS_MANAGEMENT_AUDIT_CATEGORY;
        }

        public String getObjectType() {
            return AuditEventConstants.GROUP_OBJECT_TYPE;
        }
    }
}
