/*
 * Base for populator factories. A static getInstance resolves a factory once per supplied
 * AtomicReference. loadPopulatorConfigFile finds a properties file, then replaces each value with
 * the object the subclass's createObject makes from it. The file is searched first at the path
 * named by a system property of the same name, then at the name itself, then under META-INF/. Each
 * of these is tried through the system class loader, then the context class loader, and finally
 * the file system.
 */
package com.hp.sw.bto.security.context.populator;

import com.hp.sw.bto.security.context.mapper.FactoryFinder;
import com.hp.sw.bto.security.internal.i18n.Messages;
import com.hp.sw.bto.security.utils.InstanceFactory;
import com.hp.sw.bto.security.utils.ParserFactory;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class PopulatorFactory implements ParserFactory {


    public static final String LOCATION = "location";

    public static PopulatorFactory getInstance() {
        // The fallback creates nothing and each call gets a fresh reference, so nothing is kept
        // between calls and the result is null when the finder yields no factory.
        return getInstance(Thread.currentThread().getContextClassLoader(), new InstanceFactory() {

            public PopulatorFactory createInstance(ClassLoader classLoader) {
                return null;
            }
        }, new AtomicReference<PopulatorFactory>());
    }

    public static PopulatorFactory getInstance(InstanceFactory instanceFactory) {
        // A fresh reference per call means every call repeats the lookup.
        return getInstance(Thread.currentThread().getContextClassLoader(), instanceFactory, new AtomicReference<PopulatorFactory>());
    }

    public static PopulatorFactory getInstance(ClassLoader classLoader, InstanceFactory instanceFactory, AtomicReference<PopulatorFactory> factoryReference) {
        PopulatorFactory factory = factoryReference.get();
        if (factory != null) {
            return factory;
        }

        // Locking on the caller's reference lets separate references resolve independently, while
        // concurrent first calls on one reference do a single lookup.
        synchronized (factoryReference) {
            factory = factoryReference.get();
            if (factory != null) {
                return factory;
            }


            try {
                factory = FactoryFinder.find(PopulatorFactory.class, classLoader);
            } catch (Exception e) {
                // A failing lookup is logged and handled like a lookup that found no
                // implementation.
                logger.error(Messages.getMessage("mapperFactory.exceptionThrown",
                        String.valueOf(FactoryFinder.class), String.valueOf(PopulatorFactory.class),
                        String.valueOf(classLoader)), e);

            }
            if (factory == null) {
                logger.debug("Could not find implementation for the {}. Using default.",
                        PopulatorFactory.class.getName());
                factory = instanceFactory.createInstance(classLoader);
            }

            // compareAndSet keeps a value that another thread stored during the lookup.
            factoryReference.compareAndSet(null, factory);
        }

        return factoryReference.get();
    }

    private static final Logger logger = LoggerFactory.getLogger(PopulatorFactory.class);

    protected Properties loadPopulatorConfigFile(String location) {
        InputStream is = null;
        Properties result = null;

        logger.info("attempting to find system.property[" + location + "]");

        // For example, -Dproviders.properties=/opt/conf/p.properties makes that path the first
        // candidate.
        String property = System.getProperty(location);
        if (property != null) {
            logger.info("try loading from system property ["+property+"]");
            is = loadResource(property);
        }

        if (is == null) {
            is = loadResource(location);
        }
        if (is == null) {
            // The reassigned name is the one reported if nothing is found, e.g.
            // META-INF/providers.properties.
            location = "META-INF/" + location;
            is = loadResource(location);
        }


        if (is != null) {
            try {
                // The stream is closed after reading even when reading throws; result stays null
                // when no file is found or loading fails.
                result = readStream(is);
            } finally {
                try {
                    closeResource(is);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            logger.error("File couldn't be found: [" + location + "]");
        }

        return result;
    }

    public void closeResource(InputStream is) throws IOException {
        is.close();
    }

    private InputStream loadResource(String location) {
        logger.info("loading resource as stream using System classLoader[" + location + "]");
        InputStream stream = loadAsStream(location);
        if (stream == null) {
            try {
                stream = new FileInputStream(location);
            } catch (FileNotFoundException e) {
                logger.warn("Dana disabled this to make the build work. Please fix - the logger should "
                        + "be disabled in any unit tests. Thanks!");
            }

        }
        return stream;
    }


    private InputStream loadAsStream(String location) {

        // Tries the system class loader first, then the thread's context class loader, and returns
        // null if neither has the resource.
        InputStream stream = ClassLoader.getSystemResourceAsStream(location);
        if (stream != null)
            return stream;
        stream = Thread.currentThread().getContextClassLoader().getResourceAsStream(location);
        if (stream != null)
            return stream;

        return null;
    }

    private Properties readStream(InputStream is) {
        try {
            Properties properties = new Properties();
            properties.load(is);

            // each property value is a class name that gets replaced by an instance of that class
            for (String property : properties.stringPropertyNames()) {
                // stringPropertyNames returns a set not backed by the properties, so putting new
                // values during the loop does not disturb iteration.
                properties.put(property, createObject(loadResource(properties.getProperty(property)),
                        properties.getProperty(property)));

            }

            return properties;

        } catch (UnsupportedEncodingException e) {
            logger.error(e.getMessage());
        } catch (IOException e) {
            logger.error(e.getMessage());
        }
        // An IOException while loading ends with null, which callers treat as no file.
        return null;


    }

}
