/*
 * Checks how MapperFactory picks its factory. With nothing configured, the mapper returns the
 * context itself. A class named by the system property is used, and an instance set directly is
 * returned as it is.
 */
package com.hp.sw.bto.security.context.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.hp.sw.bto.security.context.SecurityContext;
import com.hp.sw.bto.security.context.builders.SecurityContextBuilder;

import org.junit.After;
import org.junit.Test;

public class MapperFactoryTest {

    /**
     * Maps every context to one of the user "mapped".
     */
    public static class RenamingMapperFactory extends MapperFactory {
        @Override
        public Mapper createMapper() {
            return new Mapper() {
                public SecurityContext map(SecurityContext securityContext) {
                    return SecurityContextBuilder.createSecurityContext("mapped");
                }
            };
        }
    }

    @After
    public void resetFactory() {
        // Both are reset so the next test resolves the factory anew, without this test's property
        // or instance.
        System.clearProperty(MapperFactory.class.getName());
        MapperFactory.setInstance(null);
    }

    @Test
    public void defaultMapperReturnsTheContextItself() {
        // Clears any instance left over, so getInstance resolves the factory itself.
        MapperFactory.setInstance(null);
        SecurityContext context = SecurityContextBuilder.createSecurityContext("alice");
        assertSame(context, MapperFactory.getInstance().createMapper().map(context));
    }

    @Test
    public void factoryNamedBySystemPropertyIsUsed() {
        // The lookup creates the named class through a no-argument constructor, which this public
        // static nested class has.
        System.setProperty(MapperFactory.class.getName(), RenamingMapperFactory.class.getName());
        MapperFactory.setInstance(null);
        SecurityContext mapped = MapperFactory.getInstance().createMapper().map(SecurityContextBuilder.createSecurityContext("alice"));
        assertEquals("mapped", mapped.getPrincipal().getUniqueID());
    }

    @Test
    public void factorySetAsInstanceIsUsed() {
        MapperFactory factory = new RenamingMapperFactory();
        MapperFactory.setInstance(factory);
        assertSame(factory, MapperFactory.getInstance());
    }
}
