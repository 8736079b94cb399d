/*
 * Keeps one process-wide MapperFactory in a static AtomicReference and resolves it lazily through
 * FactoryFinder with a class loader. When nothing is found, or the lookup throws, it falls back to
 * DefaultMapperFactory. Callers then ask the resolved factory for a Mapper through createMapper.
 * setInstance can replace the stored factory at any time, and later getInstance calls return the
 * replacement.
 */
package com.hp.sw.bto.security.context.mapper;

import com.hp.sw.bto.security.internal.i18n.Messages;

import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Factory for getting mapper supplying the mapping utility.
 * This factory need to return mapper with default behaviors (no changes on security context) and concrete product
 */
public abstract class MapperFactory {
    private static AtomicReference<MapperFactory> factoryReference = new AtomicReference<MapperFactory>();
    private static final Logger logger = LoggerFactory.getLogger(MapperFactory.class);

    /**
     * Resolves with the current thread's context class loader.
     */
    public static MapperFactory getInstance() {
        return getInstance(Thread.currentThread().getContextClassLoader());
    }

    public static MapperFactory getInstance(ClassLoader classLoader) {
        MapperFactory factory = factoryReference.get();
        if (factory != null) {
            return factory;
        }

        // The second check under the lock makes concurrent first calls perform only one lookup.
        synchronized (factoryReference) {
            factory = factoryReference.get();
            if (factory != null) {
                return factory;
            }


            try {
                factory = FactoryFinder.find(MapperFactory.class, classLoader);
            } catch (Exception e) {
                // A failing lookup is logged and handled like a lookup that found no
                // implementation, so the default is used.
                logger.error(Messages.getMessage("mapperFactory.exceptionThrown",
                        String.valueOf(FactoryFinder.class), String.valueOf(MapperFactory.class),
                        String.valueOf(classLoader)), e);

            }
            if (factory == null) {
                logger.debug("Could not find implementation for the {}. Using default.",
                        MapperFactory.class.getName());
                factory = new DefaultMapperFactory();
            }

            // compareAndSet keeps a factory that setInstance installed during the lookup, since
            // setInstance does not take this lock; the final get returns whichever value won.
            factoryReference.compareAndSet(null, factory);
        }

        return factoryReference.get();
    }

    public static void setInstance(MapperFactory factory) throws SecurityException {
        logger.info(Messages.getMessage("mapperFactory.newImplementation",
                MapperFactory.class.getName(), String.valueOf(factoryReference.get()), String.valueOf(factory)));
        // Replaces the factory unconditionally; setting null makes the next getInstance resolve
        // again.
        factoryReference.set(factory);
    }

    public abstract Mapper createMapper();
}
