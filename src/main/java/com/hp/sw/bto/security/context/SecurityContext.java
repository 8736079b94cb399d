package com.hp.sw.bto.security.context;

import com.hp.sw.bto.security.domain.BSFGroup;
import com.hp.sw.bto.security.domain.BSFPermission;
import com.hp.sw.bto.security.domain.BSFPrincipal;
import com.hp.sw.bto.security.domain.BSFRole;

import java.io.Serializable;
import java.util.Set;

/**
 * SecurityContext stores the authenticated data covering one user session.
 * <p>
 * The context does not contain the credentials that were used for the authentication process, though authenticated data
 * is available including any extra data, such as the user roles, permissions, etc. (which was specified during
 * configuration or extracted from resources like stores and LDAP servers)
 */
public interface SecurityContext extends Serializable {
    /**
     * Returns principal, identifying a user by ID (login name) and domain.
     *
     * @return Principal of the authenticated user.
     */
    BSFPrincipal getPrincipal();

    /**
     * Returns permissions of the authenticated user.
     *
     * @return Permissions of the authenticated user.
     */
    Set<? extends BSFPermission> getPermissions();

    /**
     * Returns roles of the authenticated user.
     *
     * @return Roles of the authenticated user.
     */
    Set<BSFRole> getRoles();

    /**
     * Returns groups of the authenticated user.
     *
     * @return Groups (including subgroups) of the authenticated user.
     */
    Set<BSFGroup> getGroups();

    /**
     * Returns for which application the security context was populated.
     *
     * @return Application ID for which the security context was populated.
     */
    String getApplicationId();
}
