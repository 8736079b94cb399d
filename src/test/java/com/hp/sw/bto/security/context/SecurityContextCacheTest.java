/*
 * Checks the cache behind BasicSecurityContextPopulator. A second populate of the same user and
 * application is answered from the cache, while another application gets its own entry. A context
 * without an application id is neither cached nor accepted by the cache service. An entry expires
 * after the TTL set in bsf.properties. The inner populator counts its runs, so each count tells
 * how many populations missed the cache.
 */
package com.hp.sw.bto.security.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.hp.sw.bto.security.context.builders.SecurityContextBuilder;
import com.hp.sw.bto.security.context.populator.ApplicationIDSecurityContextPopulator;
import com.hp.sw.bto.security.context.populator.BasicSecurityContextPopulator;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SecurityContextCacheTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Counts the contexts it populates.
     */
    static class CountingPopulator implements SecurityContextPopulator {
        /**
         * Shared by every chain it is passed to, so the count is the total of misses across
         * applications.
         */
        int runs;

        public SecurityContext populateContext(SecurityContext context) {
            runs++;
            return context;
        }
    }

    @Test
    public void secondPopulateOfUserAndApplicationComesFromTheCache() {
        new SecurityContextCacheListener();
        CountingPopulator counting = new CountingPopulator();
        SecurityContextPopulator populator = new BasicSecurityContextPopulator(new ApplicationIDSecurityContextPopulator("app"), counting);

        SecurityContext first = populator.populateContext(SecurityContextBuilder.createSecurityContext("cached-user"));
        SecurityContext second = populator.populateContext(SecurityContextBuilder.createSecurityContext("cached-user"));
        SecurityContext otherApplication = new BasicSecurityContextPopulator(new ApplicationIDSecurityContextPopulator("other"), counting)
                .populateContext(SecurityContextBuilder.createSecurityContext("cached-user"));

        assertSame(first, second);
        assertNotSame(first, otherApplication);
        // Two runs: "cached-user" once for "app" and once for "other"; the second "app" populate
        // was a hit.
        assertEquals(2, counting.runs);
        // The lookup goes by user and application, not by object, so passing second finds first.
        assertSame(first, new SecurityContextCacheService().getUserSecurityContextFromCache(second));
    }

    @Test
    public void contextWithoutApplicationIdIsNotCached() throws Exception {
        new SecurityContextCacheListener();
        CountingPopulator counting = new CountingPopulator();
        // There is no application-id populator, so these contexts carry no application id.
        SecurityContextPopulator populator = new BasicSecurityContextPopulator(counting);
        SecurityContext context = SecurityContextBuilder.createSecurityContext("no-app-user");

        assertSame(context, populator.populateContext(context));
        populator.populateContext(SecurityContextBuilder.createSecurityContext("no-app-user"));
        assertEquals(2, counting.runs);
        try {
            // The service throws NullPointerException for a context without an application id,
            // which the catch expects.
            new SecurityContextCacheService().addUserSecurityContextToCache(context);
            throw new AssertionError("a context without application id was cached");
        } catch (NullPointerException expected) {
            // refused
        }
    }

    @Test
    public void entryIsGoneOnceTheConfiguredTtlRunsOut() throws Exception {
        File properties = new File(folder.getRoot(), "bsf.properties");
        try (FileWriter writer = new FileWriter(properties)) {
            writer.write("security.context.cache.ttl.seconds=1\n");
        }
        // Points the configuration at the temporary folder before the listener below is created,
        // since the reload in finally depends on the listener reading it then.
        System.setProperty("bsf_conf", folder.getRoot().getPath());
        try {
            new SecurityContextCacheListener();
            CountingPopulator counting = new CountingPopulator();
            SecurityContextPopulator populator = new BasicSecurityContextPopulator(new ApplicationIDSecurityContextPopulator("app"), counting);
            populator.populateContext(SecurityContextBuilder.createSecurityContext("short-lived-user"));
            populator.populateContext(SecurityContextBuilder.createSecurityContext("short-lived-user"));
            // One run, because the second populate within the TTL was a hit.
            assertEquals(1, counting.runs);

            // Sleeping 1100 ms outlasts the one-second TTL with a 100 ms margin.
            Thread.sleep(1100);
            populator.populateContext(SecurityContextBuilder.createSecurityContext("short-lived-user"));
            assertEquals(2, counting.runs);
        } finally {
            // Reloads without a bsf.properties, so later tests get the default TTL.
            System.clearProperty("bsf_conf");
            new SecurityContextCacheListener();
        }
    }
}
