/*
 * Tests how security context populators are built and chained. It covers a chain read from a
 * configured properties file, the application-id populator on its own, and the lookup of a
 * PopulatorFactory subclass named by a system property. Two nested classes are the configured
 * pieces: a populator that adds a role and writes over identity attributes, and a factory class
 * whose name the lookup test sets. The tests change JVM-wide system properties, so the lookup test
 * restores its property in a finally block.
 */
package com.hp.sw.bto.security.context.populator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hp.sw.bto.security.context.SecurityContext;
import com.hp.sw.bto.security.context.SecurityContextPopulator;
import com.hp.sw.bto.security.context.SecurityContextSection.SectionType;
import com.hp.sw.bto.security.context.builders.PrincipalBuilder;
import com.hp.sw.bto.security.context.builders.SecurityContextBuilder;
import com.hp.sw.bto.security.context.builders.SecurityContextSectionBuilder;
import com.hp.sw.bto.security.domain.BSFPrincipal.BSFCommonUserAttributes;
import com.hp.sw.bto.security.internal.SecurityContextImpl;

import java.io.InputStream;
import java.util.Collections;

import org.junit.Test;

public class PopulatorFactoryTest {

    /**
     * Gives the user an application role and overwrites the tenant, token and customer ids.
     */
    public static class TenantOverwritingPopulator implements SecurityContextPopulator {
        /**
         * Requires the context to be a SecurityContextImpl, because it casts to set the
         * application section. It also needs a principal whose attribute-value map accepts puts.
         * The application section gets the single role "populated".
         */
        public SecurityContext populateContext(SecurityContext context) {
            ((SecurityContextImpl) context).setApplication(SecurityContextSectionBuilder.createSecurityContextSection(
                    SectionType.APPLICATIVE, new String[]{"populated"}, null));
            // Each attribute is stored under its enum constant name as a one-element list,
            // replacing whatever value the principal held.
            for (BSFCommonUserAttributes attribute : new BSFCommonUserAttributes[]{BSFCommonUserAttributes.usersTenantIdAttribute,
                    BSFCommonUserAttributes.tokenIdAttribute, BSFCommonUserAttributes.customerIdAttribute}) {
                context.getPrincipal().getAttributeValues().put(attribute.name(), Collections.singletonList("overwritten"));
            }
            return context;
        }
    }

    /**
     * A factory named by the system property that PopulatorFactory.getInstance() looks up.
     */
    public static class ConfiguredPopulatorFactory extends PopulatorFactory {
        /**
         * Returns null for every input; the lookup test only checks which class getInstance()
         * hands back.
         */
        public Object createObject(InputStream inputStream, String name) {
            return null;
        }
    }

    @Test
    public void configuredPopulatorsRunAndKeepTenantCustomerAndToken() {
        // Points the default factory at test-providers.properties, from which createPopulator()
        // builds the configured chain.
        System.setProperty(DefaultPopulatorFactory.CONFIG_FILE_NAME, "test-providers.properties");
        SecurityContextPopulator configured = DefaultPopulatorFactory.getInstance().createPopulator();
        SecurityContextPopulator populator = new BasicSecurityContextPopulator(
                new ApplicationIDSecurityContextPopulator("app"), configured);

        SecurityContext context = populator.populateContext(SecurityContextBuilder.createSecurityContext(
                PrincipalBuilder.createBuilder("populate-user").tenantId("t1").customerId("c1").tokenId("tok").build()));

        assertEquals("app", context.getApplicationId());
        // Only the first role is checked; "populated" is the role TenantOverwritingPopulator sets,
        // so this shows the configured chain ran.
        assertEquals("populated", context.getRoles().iterator().next().getUniqueName());
        // The principal was built with t1, c1 and tok, and these checks expect those values to
        // survive even though a populator such as TenantOverwritingPopulator writes "overwritten"
        // into the same attributes.
        assertEquals("t1", context.getPrincipal().getTenantId());
        assertEquals("c1", context.getPrincipal().getCustomerId());
        assertEquals("tok", context.getPrincipal().getTokenId());
    }

    @Test
    public void emptyApplicationIdLeavesTheContextAlone() {
        SecurityContext context = SecurityContextBuilder.createSecurityContext("no-app-user");
        // An empty application id is expected to change nothing, so the id stays null as built.
        new ApplicationIDSecurityContextPopulator("").populateContext(context);
        assertNull(context.getApplicationId());
    }

    @Test
    public void populatorFactoryIsFoundThroughFactoryFinder() {
        String property = PopulatorFactory.class.getName();
        try {
            // With the property unset, getInstance() is expected to find no factory and return
            // null.
            assertNull(PopulatorFactory.getInstance());
            System.setProperty(property, ConfiguredPopulatorFactory.class.getName());
            assertTrue(PopulatorFactory.getInstance() instanceof ConfiguredPopulatorFactory);
            // A named class that cannot be created is logged, and the default is used instead.
            System.setProperty(property, "com.example.NoSuchFactory");
            assertNull(PopulatorFactory.getInstance());
        } finally {
            // Clearing the property keeps the named class from leaking into later tests in the
            // same JVM.
            System.clearProperty(property);
        }
    }
}
