/*
 * Default PopulatorFactory that reads providers.properties and instantiates the populator class
 * named by each value. It combines them into one BasicSecurityContextPopulator, built on first use
 * and reused afterwards. Its singleton lives in a static reference handed to
 * PopulatorFactory.getInstance, which creates this class only when the factory finder yields
 * nothing. As the ParserFactory, it turns each class name read from the file into an instance,
 * using the class loader it was created with.
 */
package com.hp.sw.bto.security.context.populator;

import com.hp.sw.bto.security.context.SecurityContextPopulator;
import com.hp.sw.bto.security.utils.InstanceFactory;
import com.hp.sw.bto.security.utils.ParserFactory;

import java.io.InputStream;
import java.util.Properties;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultPopulatorFactory extends PopulatorFactory implements ParserFactory {
    private static final Logger logger = LoggerFactory.getLogger(DefaultPopulatorFactory.class);

    /**
     * Shared by every getInstance overload of this class, so the first resolved factory is kept
     * for the process.
     */
    private static AtomicReference<PopulatorFactory> factoryReference = new AtomicReference<PopulatorFactory>();
    public static final String CONFIG_FILE_NAME = "providers.properties";

    private Queue<SecurityContextPopulator> populators;
    private SecurityContextPopulator defaultPopulator;
    private ClassLoader classLoader;

    protected DefaultPopulatorFactory(ClassLoader classLoader) {
        this.classLoader = classLoader;
        populators = new ConcurrentLinkedQueue<SecurityContextPopulator>();
    }

    /**
     * Uses providers.properties as the resource name, searched as loadPopulatorConfigFile
     * describes.
     */
    public SecurityContextPopulator createPopulator() {
        return createPopulator(CONFIG_FILE_NAME);
    }

    public static DefaultPopulatorFactory getInstance() {
        return getInstance(Thread.currentThread().getContextClassLoader());
    }

    public static DefaultPopulatorFactory getInstance(final ClassLoader classLoader) {
        return (DefaultPopulatorFactory) PopulatorFactory.getInstance(classLoader, new InstanceFactory() {
            public PopulatorFactory createInstance(ClassLoader classLoader) {
                return new DefaultPopulatorFactory(classLoader);
            }
        }, factoryReference);
    }

    /**
     * Builds the populator once and caches it; later calls ignore the resource argument. It is
     * synchronized, so concurrent first calls build one populator and fill the shared queue once.
     */
    public synchronized SecurityContextPopulator createPopulator(String resource) {
        if(defaultPopulator == null) {
            Properties properties = loadPopulatorConfigFile(resource);
            // When no file is found, the combined populator has no members.
            if(properties == null) {
                defaultPopulator = new BasicSecurityContextPopulator();
            }
            else {
                // The order comes from Properties, which is a Hashtable, so it follows hash order
                // rather than the file's line order.
                for(Object populator : properties.values()) {
                    populators.add((SecurityContextPopulator) populator);
                }
                defaultPopulator = new BasicSecurityContextPopulator(populators.toArray(new SecurityContextPopulator[populators.size()]));
            }
        }
        return defaultPopulator;
    }

    private static SecurityContextPopulator newInstance(String className, ClassLoader classLoader)
        throws ClassNotFoundException
    {
        try {
            Class<?> spiClass;
            // A null loader falls back to Class.forName with the caller's loader; either path
            // initializes the class.
            if(classLoader == null) {
                spiClass = Class.forName(className);
            }
            else {
                spiClass = Class.forName(className, true, classLoader);
            }
            if(spiClass != null && SecurityContextPopulator.class.isAssignableFrom(spiClass)) {
                return (SecurityContextPopulator) spiClass.newInstance();
            }
        } catch(ClassNotFoundException x) {
            throw x;
        } catch(Exception x) {
            // Any failure other than a missing class, such as a missing no-arg constructor, is
            // rethrown as ClassNotFoundException with the cause attached.
            throw new ClassNotFoundException(className + " could not be instantiated.", x);
        }
        // Reached only when the class loads but does not implement SecurityContextPopulator.
        throw new IllegalArgumentException(className + " not of SecurityContextPopulator type");
    }

    public Object createObject(InputStream stream, String location) {
        try {
            // The stream is not read, and location is taken as the class name; a class that cannot
            // be found or built yields null.
            return newInstance(location, classLoader);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
