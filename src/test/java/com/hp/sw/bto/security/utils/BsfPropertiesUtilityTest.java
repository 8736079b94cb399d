/*
 * Checks that BsfPropertiesUtility reads LDAP pool sizes and cache TTLs from a bsf.properties file
 * in the folder named by the bsf_conf system property. Missing or unparsable values fall back to
 * defaults. Building the utility reloads settings that the static TTL getters also report, so this
 * state carries over between tests unless it is reset.
 */
package com.hp.sw.bto.security.utils;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BsfPropertiesUtilityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes the text as bsf.properties into a fresh temporary folder and points bsf_conf there
     * before building the utility, whose constructor reads the file.
     */
    private BsfPropertiesUtility load(String properties) throws IOException {
        try (FileWriter writer = new FileWriter(new File(folder.getRoot(), "bsf.properties"))) {
            writer.write(properties);
        }
        System.setProperty("bsf_conf", folder.getRoot().getPath());
        return new BsfPropertiesUtility();
    }

    @After
    public void loadDefaults() {
        // Without a bsf.properties every setting is back to its default for later tests.
        System.clearProperty("bsf_conf");
        // Built only for its side effect of reloading the shared settings; the instance itself is
        // dropped.
        new BsfPropertiesUtility();
    }

    @Test
    public void settingsAreReadFromBsfProperties() throws IOException {
        BsfPropertiesUtility settings = load("min.ldap.pool.size=3\nmax.ldap.pool.size=30\n"
                + "ldap.user.cache.ttl.seconds=60\nsecurity.context.cache.ttl.seconds=120\n");
        assertEquals(3, settings.getMinConnectionsPoolSize());
        assertEquals(30, settings.getMaxConnectionsPoolSize());
        assertEquals(60, BsfPropertiesUtility.getUserSearchCacheTtlInSeconds());
        assertEquals(120, BsfPropertiesUtility.getSecurityContextCacheTtlInSeconds());
    }

    @Test
    public void missingOrBadValuesGiveTheDefaults() throws IOException {
        // "few" is not a number and the context TTL is empty, so both fall back. The max pool size
        // and the user cache TTL are absent, so they give their defaults too.
        BsfPropertiesUtility settings = load("min.ldap.pool.size=few\nsecurity.context.cache.ttl.seconds=\n");
        assertEquals(10, settings.getMinConnectionsPoolSize());
        assertEquals(50, settings.getMaxConnectionsPoolSize());
        assertEquals(86400, BsfPropertiesUtility.getUserSearchCacheTtlInSeconds());
        assertEquals(86400, BsfPropertiesUtility.getSecurityContextCacheTtlInSeconds());
    }
}
