/*
 * Supplies the no-op fallback for MapperFactory: every createMapper call returns one shared mapper
 * whose map hands back the given context unchanged.
 */
package com.hp.sw.bto.security.context.mapper;

import com.hp.sw.bto.security.context.SecurityContext;

/**
 * This class represent no mapping.
 */
class DefaultMapperFactory extends MapperFactory {
    private Mapper defaultMapper = new Mapper() {
        public SecurityContext map(SecurityContext originalSecurityContext) {
            return originalSecurityContext;
        }
    };

    @Override
    public Mapper createMapper() {
        return defaultMapper;
    }
}
