/*
 * Holds the string keys used to tag audit records: categories group events by management area,
 * object types name the kind of thing that changed, and assignment kinds name links between roles
 * and permissions or permission sets.
 */
package com.hp.sw.bto.security.domain;

public class AuditEventConstants {
    public static final String USERS_MANAGEMENT_AUDIT_CATEGORY = "users_management";
    public static final String ROLE_MANAGEMENT_AUDIT_CATEGORY = "roles_management";
    public static final String ENVIRONMENT_MANAGEMENT_AUDIT_CATEGORY = "environment_management";
    
    public static final String ROLE_OBJECT_TYPE = "role";
    public static final String PERMISSION_OBJECT_TYPE = "permission";
    public static final String PERMISSION_SET_OBJECT_TYPE = "permission_set";
    public static final String PRINCIPAL_OBJECT_TYPE = "principal";
    public static final String GROUP_OBJECT_TYPE = "group";
    public static final String ENVIRONMENT_OBJECT_TYPE = "environment";
    
    /**
     * These values describe a link between two objects, not a single object, so they sit apart
     * from the object types above.
     */
    public static final String ROLE_PERMISSION_ASSIGNMENT = "role_permission_assignment";
    public static final String ROLE_PERMISSION_SET_ASSIGNMENT = "role_permission_set_assignment";
}
