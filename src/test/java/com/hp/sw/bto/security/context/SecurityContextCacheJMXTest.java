/*
 * Drives the security context cache only through its MBean. The listener starts the cache and a
 * Spring context exports SecurityContextCacheJMX. The test clears the cache, populates one user
 * for application "app", then checks the entry count and the lookup text for a cached and an
 * unknown user. Finally it clears again and checks that the count is zero. The MBean answers with
 * human-readable strings, which the assertions match.
 */
package com.hp.sw.bto.security.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hp.sw.bto.security.context.builders.SecurityContextBuilder;
import com.hp.sw.bto.security.context.populator.ApplicationIDSecurityContextPopulator;
import com.hp.sw.bto.security.context.populator.BasicSecurityContextPopulator;

import java.lang.management.ManagementFactory;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableMBeanExport;

public class SecurityContextCacheJMXTest {

    @Configuration
    @EnableMBeanExport
    static class JmxExport {
    }

    @Test
    public void cacheIsManagedThroughTheMBeanServer() throws Exception {
        // Starts the cache before the MBean is exported and used.
        new SecurityContextCacheListener();
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        ObjectName name = new ObjectName("BSF:name=SecurityContextCacheJMX");
        // This signature tells invoke to pick the operation that takes one String parameter.
        String[] userSignature = {String.class.getName()};

        try (AnnotationConfigApplicationContext spring = new AnnotationConfigApplicationContext(JmxExport.class, SecurityContextCacheJMX.class)) {
            // Clearing first makes the count checked below exactly one, whatever earlier
            // populations left behind.
            assertEquals("clear cache done", server.invoke(name, "clearAllSecurityContextCacheEntries", null, null));
            new BasicSecurityContextPopulator(new ApplicationIDSecurityContextPopulator("app"))
                    .populateContext(SecurityContextBuilder.createSecurityContext("jmx-user"));

            assertEquals("found:1 entries in the security context cache", server.invoke(name, "getNumberOfCacheEntries", null, null));
            String found = (String) server.invoke(name, "getSecurityContextByUserId", new Object[]{"jmx-user"}, userSignature);
            assertTrue(found, found.startsWith("user id: jmx-user ,found in the securityContextCache"));
            // The assertion matches only the fixed text around the context and ignores what
            // follows "SecurityContextImpl@".
            assertTrue(found, found.contains("appId: app ,securityContext:<br>SecurityContextImpl@"));
            assertEquals("user id: nobody ,was not found in the security context cache",
                    server.invoke(name, "getSecurityContextByUserId", new Object[]{"nobody"}, userSignature));

            server.invoke(name, "clearAllSecurityContextCacheEntries", null, null);
            assertEquals("found:0 entries in the security context cache", server.invoke(name, "getNumberOfCacheEntries", null, null));
        }
    }
}
