package com.hp.sw.bto.security.context.mapper;

import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * Finds the configured implementation of a factory class, as MapperFactory and PopulatorFactory look theirs up.
 */
public final class FactoryFinder {
    private FactoryFinder() {
    }

    /**
     * Returns an instance of the class named by the system property that bears the factory's class name, else of the
     * first implementation listed in META-INF/services through the class loader, else null.
     *
     * @throws ReflectiveOperationException if the class named by the system property cannot be created.
     */
    public static <T> T find(Class<T> factoryClass, ClassLoader classLoader) throws ReflectiveOperationException {
        // The system property wins over the service files. Its key is the factory class's own
        // name, and its value the implementation class name.
        String className = System.getProperty(factoryClass.getName());
        if (className != null) {
            // A null loader falls back to Class.forName with the caller's loader. The class needs
            // an accessible no-argument constructor.
            Class<?> implementation = classLoader == null ? Class.forName(className) : Class.forName(className, true, classLoader);
            // A named class that is not a factoryClass fails here with ClassCastException.
            return factoryClass.cast(implementation.getDeclaredConstructor().newInstance());
        }
        Iterator<T> services = ServiceLoader.load(factoryClass, classLoader).iterator();
        // Returns null when no provider is listed; callers must handle that.
        return services.hasNext() ? services.next() : null;
    }
}
