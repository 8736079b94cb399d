/*
 * Builds a SecurityContextSectionImpl, a typed holder of role and group sets that JAXB can write
 * as XML. createBuilder sets the type first, roles and groups append to insertion-ordered sets,
 * and build returns the section itself, so later builder calls still change it. The string-array
 * factory routes names through RoleBuilder and GroupBuilder, which give each entity a display name
 * and description equal to its unique name.
 */
package com.hp.sw.bto.security.context.builders;

import com.hp.sw.bto.security.context.SecurityContextSection;
import com.hp.sw.bto.security.domain.BSFGroup;
import com.hp.sw.bto.security.domain.BSFRole;
import com.hp.sw.bto.security.utils.ResourceProvider;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

public class SecurityContextSectionBuilder {
    private final SecurityContextSectionImpl section;

    private SecurityContextSectionBuilder() {
        this.section = new SecurityContextSectionImpl();
    }

    public static SecurityContextSectionBuilder createBuilder(SecurityContextSection.SectionType type) {
        return (new SecurityContextSectionBuilder()).type(type);
    }

    public static SecurityContextSection createSecurityContextSection(SecurityContextSection.SectionType type, BSFRole[] roles, BSFGroup[] groups) {
        return createBuilder(type).roles(roles).groups(groups).build();
    }

    public static SecurityContextSection createSecurityContextSection(SecurityContextSection.SectionType type, String[] roles, String[] groups) {
        // The entity factories turn a null array into null, which roles() and groups() ignore, so
        // createSecurityContextSection(type, null, new String[]{"g"}) yields no roles and one
        // group.
        return createSecurityContextSection(type, RoleBuilder.createRoles(roles), GroupBuilder.createGroups(groups));
    }

    public SecurityContextSection build() {
        return this.section;
    }

    public SecurityContextSectionBuilder type(SecurityContextSection.SectionType type) {
        this.section.type = type;
        return this;
    }

    public SecurityContextSectionBuilder provider(ResourceProvider resourceProvider) {
        this.section.resourceProvider = resourceProvider;
        return this;
    }

    public SecurityContextSectionBuilder groups(BSFGroup... groups) {
        // Appends rather than replaces. A group equal to one already present (for builder-made
        // groups, the same class and unique name) is not added twice.
        if (groups != null) {
            this.section.groups.addAll(Arrays.asList(groups));
        }

        return this;
    }

    public SecurityContextSectionBuilder roles(BSFRole... roles) {
        // Same append-and-deduplicate rule as groups(), applied to the role set.
        if (roles != null) {
            this.section.roles.addAll(Arrays.asList(roles));
        }

        return this;
    }

    @XmlRootElement(
            name = "security-context-section"
    )
    public static class SecurityContextSectionImpl implements SecurityContextSection {
        private static final long serialVersionUID = 2438303093172104527L;
        /**
         * Written inside a roles wrapper element, one role element per entry, and unmarshalled as
         * RoleImpl; the groups field below follows the same pattern with GroupImpl.
         */
        @XmlElement(
                type = RoleBuilder.RoleImpl.class,
                name = "role"
        )
        @XmlElementWrapper(
                name = "roles"
        )
        private Set<BSFRole> roles = new LinkedHashSet();
        @XmlElement(
                type = GroupBuilder.GroupImpl.class,
                name = "group"
        )
        @XmlElementWrapper(
                name = "groups"
        )
        private Set<BSFGroup> groups = new LinkedHashSet();
        @XmlElement
        private SecurityContextSection.SectionType type;
        /**
         * Excluded from XML, so a section read back from XML has a null resource provider.
         */
        @XmlTransient
        private ResourceProvider resourceProvider;

        public SecurityContextSectionImpl() {
        }

        public ResourceProvider getResourceProvider() {
            return this.resourceProvider;
        }

        /**
         * Returns the live set, not a copy, so changes made by callers alter the section.
         */
        public Set<BSFRole> getRoles() {
            return this.roles;
        }

        public SecurityContextSection.SectionType getType() {
            return this.type;
        }

        public Set<BSFGroup> getGroups() {
            return this.groups;
        }

        public void addRole(BSFRole role) {
            this.roles.add(role);
        }

        public void addGroup(BSFGroup group) {
            this.groups.add(group);
        }

        public String toString() {
            StringBuilder builder = new StringBuilder();
            // For a section holding the role from createRole("admin") and no groups, this starts
            // "SecurityContextSectionImpl [roles=[RoleImpl:admin: displayName admin], groups=[],
            // type=".
            builder.append("SecurityContextSectionImpl [roles=").append(this.roles).append(", groups=").append(this.groups).append(", type=").append(this.type).append("]");
            return builder.toString();
        }
    }
}
