/*
 * Assembles a SecurityContextImpl through chained setters that write straight into it. Static
 * shortcuts build a principal from an ID and can add a role and group section. build only checks
 * that a principal was set and returns the same mutable instance, so setters called afterwards
 * still change it.
 */
package com.hp.sw.bto.security.context.builders;

import com.hp.sw.bto.security.context.SecurityContext;
import com.hp.sw.bto.security.context.SecurityContextSection;
import com.hp.sw.bto.security.domain.BSFPermission;
import com.hp.sw.bto.security.domain.BSFPrincipal;
import com.hp.sw.bto.security.internal.SecurityContextImpl;

import java.util.Arrays;
import java.util.HashSet;

public class SecurityContextBuilder {
    private final SecurityContextImpl securityContext;

    private SecurityContextBuilder() {
        this.securityContext = new SecurityContextImpl();
    }

    public static SecurityContextBuilder createBuilder() {
        return new SecurityContextBuilder();
    }

    public static SecurityContext createSecurityContext(String principalUniqueId) {
        // The principal created from the ID carries no attributes beyond its unique name.
        return createBuilder().principal(principalUniqueId).build();
    }

    public static SecurityContext createSecurityContext(String principalUniqueId, String[] roles, String[] groups) {
        // The section is built with type EXTERNAL but installed through application(), not
        // external(). A null roles or groups array leaves that side of the section empty.
        return createBuilder().principal(principalUniqueId).application(SecurityContextSectionBuilder.createSecurityContextSection(SecurityContextSection.SectionType.EXTERNAL, roles, groups)).build();
    }

    public static SecurityContext createSecurityContext(BSFPrincipal principal) {
        return createBuilder().principal(principal).build();
    }

    public static SecurityContext createSecurityContext(BSFPrincipal principal, String[] roles, String[] groups) {
        return createBuilder().principal(principal).application(SecurityContextSectionBuilder.createSecurityContextSection(SecurityContextSection.SectionType.EXTERNAL, roles, groups)).build();
    }

    public SecurityContext build() {
        // The principal is the only required part; application, external, shared and permissions
        // may all be left unset.
        if (this.securityContext.getPrincipal() == null) {
            throw new BuilderException("Principal cannot be null.");
        } else {
            return this.securityContext;
        }
    }

    public SecurityContextBuilder application(SecurityContextSection application) {
        this.securityContext.setApplication(application);
        return this;
    }

    public SecurityContextBuilder applicationId(String applicationId) {
        this.securityContext.setApplicationId(applicationId);
        return this;
    }

    public SecurityContextBuilder populated(boolean isPopulated) {
        this.securityContext.setPopulated(isPopulated);
        return this;
    }

    public SecurityContextBuilder external(SecurityContextSection external) {
        this.securityContext.setExternal(external);
        return this;
    }

    public SecurityContextBuilder permissions(BSFPermission... permissions) {
        // Wrapping in a HashSet drops duplicates before addAllPermissions; for example, two
        // permissions made by createPermission("read") collapse to one. Calling with no arguments
        // passes an empty set.
        this.securityContext.addAllPermissions(new HashSet<>(Arrays.asList(permissions)));
        return this;
    }

    public SecurityContextBuilder principal(BSFPrincipal principal) {
        this.securityContext.setPrincipal(principal);
        return this;
    }

    public SecurityContextBuilder principal(String principalUniqueId) {
        // Replaces any earlier principal with a new one that holds only the given unique ID.
        this.securityContext.setPrincipal(PrincipalBuilder.createPrincipal(principalUniqueId));
        return this;
    }

    public SecurityContextBuilder shared(SecurityContextSection shared) {
        this.securityContext.setShared(shared);
        return this;
    }
}
