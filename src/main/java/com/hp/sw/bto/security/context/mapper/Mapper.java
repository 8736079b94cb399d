package com.hp.sw.bto.security.context.mapper;

import com.hp.sw.bto.security.context.SecurityContext;

/**
 * Generic interface of mapper object responsible for security context mapping.
 */
public interface Mapper {

    /**
     * Applies mapping on input security context and create a new one.
     *
     * @param securityContext original security context.
     * @return mapped security context
     */
    SecurityContext map(SecurityContext securityContext);
}
