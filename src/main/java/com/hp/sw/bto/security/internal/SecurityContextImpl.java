/*
 * Holds one user's security context as a JAXB-bound object: the principal, three optional sections
 * (external, shared, application), the application ID, a populated flag and a flat permission set.
 * Groups and roles are not stored; they are gathered on each call from whichever sections are set.
 * Permissions live only in this object's own set, which callers can grow through addAllPermissions
 * but can only read through an unmodifiable view. The set and add methods for sections do the same
 * thing: both replace the field.
 */
package com.hp.sw.bto.security.internal;

import com.hp.sw.bto.security.context.SectionedSecurityContext;
import com.hp.sw.bto.security.context.SecurityContextSection;
import com.hp.sw.bto.security.context.builders.SecurityContextSectionBuilder;
import com.hp.sw.bto.security.domain.BSFGroup;
import com.hp.sw.bto.security.domain.BSFPermission;
import com.hp.sw.bto.security.domain.BSFPrincipal;
import com.hp.sw.bto.security.domain.BSFRole;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name="security-context")
@XmlType
public class SecurityContextImpl implements SectionedSecurityContext {

    private static final long serialVersionUID = 1841786725206944290L;

    private BSFPrincipal principal;
    private SecurityContextSection external;
    private SecurityContextSection shared;
    private SecurityContextSection application;
    private String applicationId;
    /**
     * Annotated on the field, so the flag is written as isPopulated; the isPopulated/setPopulated
     * pair is marked transient, so it is not written a second time as populated.
     */
    @XmlElement
    private boolean isPopulated;

    /**
     * With lax binding, elements whose class JAXB knows are read back as those objects; the
     * LinkedHashSet keeps insertion order and drops duplicates by equals.
     */
    @XmlAnyElement(lax = true)
    private Set<BSFPermission> permissions = new LinkedHashSet<BSFPermission>();

    /**
     * {@inheritDoc}
     */
    @XmlElement(type = PrincipleImpl.class)
    @Override
    public BSFPrincipal getPrincipal() {
        return this.principal;
    }

    @XmlElement(type = SecurityContextSectionBuilder.SecurityContextSectionImpl.class)
    @Override
    public SecurityContextSection getExternal() {
        return external;
    }

    @XmlElement(type = SecurityContextSectionBuilder.SecurityContextSectionImpl.class)
    @Override
    public SecurityContextSection getShared() {
        return shared;
    }

    @XmlElement(type = SecurityContextSectionBuilder.SecurityContextSectionImpl.class)
    @Override
    public SecurityContextSection getApplication() {
        return application;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Set<BSFPermission> getPermissions() {
        // Returns a read-only view, not a copy, so permissions added later show through it.
        return Collections.unmodifiableSet(permissions);
    }

    @Override
    public Set<BSFGroup> getGroups() {
        // A new HashSet on each call merges the groups of every non-null section; a group found in
        // more than one section appears once when equals matches. With no sections set the result
        // is empty.
        Set<BSFGroup> ret = new HashSet<BSFGroup>();
        if (hasExternal()) {
            ret.addAll(external.getGroups());
        }
        if (hasShared()) {
            ret.addAll(shared.getGroups());
        }
        if (hasApplication()) {
            ret.addAll(application.getGroups());
        }
        return ret;
    }

    @Override
    public Set<BSFRole> getRoles() {
        // Same merge as getGroups, applied to roles.
        Set<BSFRole> ret = new HashSet<BSFRole>();
        if (hasExternal()) {
            ret.addAll(external.getRoles());
        }
        if (hasShared()) {
            ret.addAll(shared.getRoles());
        }
        if (hasApplication()) {
            ret.addAll(application.getRoles());
        }
        return ret;
    }

    @XmlElement
    @Override
    public String getApplicationId() {
        return applicationId;
    }

    @XmlTransient
    @Override
    public boolean isPopulated() {
        return isPopulated;
    }


    public void setPrincipal(BSFPrincipal principal) {
        this.principal = principal;
    }

    public void setExternal(SecurityContextSection external) {
        this.external = external;
    }

    public void setShared(SecurityContextSection shared) {
        this.shared = shared;
    }

    public void setApplication(SecurityContextSection application) {
        this.application = application;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setPopulated(boolean isPopulated) {
        this.isPopulated = isPopulated;
    }

    /**
     * Adds to the existing set rather than replacing it; a null argument throws
     * NullPointerException from addAll.
     */
    public void addAllPermissions(Set<? extends BSFPermission> permissions) {
        this.permissions.addAll(permissions);
    }


    /**
     * Goes through the getter, so a subclass overriding getExternal changes what counts as
     * present.
     */
    public boolean hasExternal() {
        return this.getExternal() != null;
    }

    public boolean hasShared() {
        return this.getShared() != null;
    }

    public boolean hasApplication() {
        return this.getApplication() != null;
    }


    /**
     * Replaces any section already set, exactly like setExternal; nothing is merged.
     */
    public void addExternal(SecurityContextSection external) {
        this.external = external;
    }

    public void addShared(SecurityContextSection shared) {
        this.shared = shared;
    }

    public void addApplication(SecurityContextSection application) {
        this.application = application;
    }

    @Override
    public String toString() {
        // The hash code is Object's identity hash, since this class does not override hashCode;
        // sections and permissions print through their own toString.
        StringBuilder builder = new StringBuilder();
        builder.append("SecurityContextImpl@")
                .append(this.hashCode())
                .append(" [")
                .append("principal=")
                .append(principal)
                .append(", external=")
                .append(external)
                .append(", shared=")
                .append(shared)
                .append(", application=")
                .append(application)
                .append(", applicationId=")
                .append(applicationId)
                .append(", isPopulated=")
                .append(isPopulated)
                .append(", permissions=")
                .append(permissions)
                .append("]");

        return builder.toString();
    }


}
