/*
 * Builds permission entities on the shared named-entity base. Unlike the group and role builders,
 * it leaves display name and description unset, and PermissionImpl's getters fall back to the
 * unique name when those are null or blank.
 */
package com.hp.sw.bto.security.context.builders;

import com.hp.sw.bto.security.domain.AuditEventConstants;
import com.hp.sw.bto.security.domain.BSFPermission;

public class PermissionBuilder extends NamedEntityBuilder<BSFPermission> {
    private PermissionBuilder(String uniqueName) {
        super(new PermissionImpl(uniqueName));
    }

    public static PermissionBuilder createBuilder(String uniqueName) {
        return new PermissionBuilder(uniqueName);
    }

    public static BSFPermission createPermission(String uniqueName) {
        return new PermissionBuilder(uniqueName).build();
    }

    public static BSFPermission[] createPermissions(String[] uniqueNames) {
        // uniqueNames must be non-null, since its length is read directly.
        BSFPermission[] entities = new BSFPermission[uniqueNames.length];

        for (int i = 0; i < entities.length; ++i) {
            entities[i] = createPermission(uniqueNames[i]);
        }

        return entities;
    }

    private static class PermissionImpl extends NamedEntityBuilder.NamedEntityImpl implements BSFPermission {
        private static final long serialVersionUID = 4555104621194820459L;

        public PermissionImpl(String uniqueName) {
            super(uniqueName);
        }

        public String getDisplayName() {
            // Null or whitespace-only values fall back, so a display name of "  " reads as the
            // unique name. Because getObjectName and getAuditProperties call these getters, audit
            // output gets the fallback too.
            return super.getDisplayName() == null || super.getDisplayName().trim().length() == 0 ? this.getUniqueName() : super.getDisplayName();
        }

        public String getDescription() {
            return super.getDescription() == null || super.getDescription().trim().length() == 0 ? this.getUniqueName() : super.getDescription();
        }

        public String getObjectCategory() {
            return AuditEventConstants.ROLE_MANAGEMENT_AUDIT_CATEGORY;
        }

        public String getObjectType() {
            return AuditEventConstants.PERMISSION_OBJECT_TYPE;
        }
    }
}
