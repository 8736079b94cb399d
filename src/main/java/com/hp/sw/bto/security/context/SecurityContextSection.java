package com.hp.sw.bto.security.context;

import com.hp.sw.bto.security.domain.BSFGroup;
import com.hp.sw.bto.security.domain.BSFRole;
import com.hp.sw.bto.security.utils.ResourceProvider;

import java.io.Serializable;
import java.util.Set;

import javax.xml.bind.annotation.XmlEnum;

/**
 * SecurityContextSection corresponds to one particular section for the security context (external data, shared data, or application
 * data), and associates authenticated roles and groups with the given resource context (application, service, etc.).
 */
public interface SecurityContextSection extends Serializable {
    /**
     * Returns resource provider to which the context section corresponds.
     *
     * @return Resource provider.
     */
    ResourceProvider getResourceProvider();
    
    /**
     * Returns authenticated user roles that are associated with the provided resource provider.
     *
     * @return Authenticated user roles that are associated with the provided resource context.
     */
    Set<BSFRole> getRoles();
    
    /**
     * Returns the security context section type.
     *
     * @return Security context section type (external, shared, or applicative).
     */
    SectionType getType();
    
    /**
     * Returns authenticated groups that are associated with the provided resource provider.
     *
     * @return Authenticated user groups that are associated with the provided resource provider.
     */
    Set<BSFGroup> getGroups();
    
    /**
     * Assigns the given role to the context section.
     *
     * @param role Role to assign.
     */
    void addRole(BSFRole role);
    
    /**
     * Assigns the given group to the context section.
     *
     * @param group Group to assign.
     */
    void addGroup(BSFGroup group);
    
    /**
     * Type of security context.
     */
    @XmlEnum
    enum SectionType {
        /**
         * External context.
         */
        EXTERNAL,

        /**
         * Shared context.
         */
        SHARED,

        /**
         * Applicative context.
         */
        APPLICATIVE }
}
