/*
 * Checks PrincipalBuilder and the attribute-name lists of BSFCommonUserAttributes. The fluent
 * builder is read back through every getter, and clonePrincipal must replace the ids while keeping
 * the rest. createPrincipal must copy only the chosen attributes and drop blanks when asked.
 * findNonEqualAttributes and equals must compare only the named attributes. createPrincipals and
 * getAttributesAsStrings must keep input order and declaration order.
 */
package com.hp.sw.bto.security.context.builders;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hp.sw.bto.security.domain.BSFPrincipal;
import com.hp.sw.bto.security.domain.BSFPrincipal.BSFCommonUserAttributes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Test;

public class PrincipalBuilderTest {
    /**
     * Attribute keys are the enum constant names, the same keys the principal's map uses.
     */
    private static final String LOGIN = BSFCommonUserAttributes.usersLoginNameAttribute.name();
    private static final String EMAIL = BSFCommonUserAttributes.usersEmailAttribute.name();
    private static final String TENANT = BSFCommonUserAttributes.usersTenantIdAttribute.name();
    private static final String LAST = BSFCommonUserAttributes.usersLastNameAttribute.name();

    /**
     * Sets every common attribute, with two emails, so each getter has a value to return.
     */
    private static BSFPrincipal alice() {
        return PrincipalBuilder.createBuilder("u-1").loginName("alice").firstName("Alice").lastName("Smith")
                .displayName("Alice Smith").email(Arrays.asList("alice@example.com", "a@example.com"))
                .preferredLocation("US").preferredLanguage("en").timeZone("UTC").tenantId("t1").tokenId("tok")
                .customerId("c1").dateFormat("dd/MM/yyyy").numberFormat("#,##0").workWeek("Mon-Fri").build();
    }

    @Test
    public void settersReadBackThroughGetters() {
        BSFPrincipal principal = alice();
        assertEquals("u-1", principal.getUniqueID());
        assertEquals("alice", principal.getLoginName());
        assertEquals("Alice", principal.getFirstName());
        assertEquals("Smith", principal.getLastName());
        assertEquals("Alice Smith", principal.getDisplayName());
        assertEquals(Arrays.asList("alice@example.com", "a@example.com"), principal.getEmails());
        assertEquals("US", principal.getPreferredLocation());
        assertEquals("en", principal.getPreferredLanguage());
        assertEquals("UTC", principal.getTimeZone());
        assertEquals("t1", principal.getTenantId());
        assertEquals("tok", principal.getTokenId());
        assertEquals("c1", principal.getCustomerId());
        assertEquals("dd/MM/yyyy", principal.getDateFormat());
        assertEquals("#,##0", principal.getNumberFormat());
        assertEquals("Mon-Fri", principal.getWorkWeek());
        // A single-valued attribute still reads back as a one-element list through the map view.
        assertEquals(Collections.singletonList("t1"), principal.getAttributeValues(TENANT));
        assertNull(PrincipalBuilder.createPrincipal("bob").getLoginName());
        // Passing null emails gives an empty list, not null.
        assertEquals(Collections.emptyList(), PrincipalBuilder.createBuilder("bob").email(null).build().getEmails());
    }

    @Test
    public void cloneKeepsAttributesButTakesTheNewIds() {
        BSFPrincipal source = alice();
        BSFPrincipal clone = PrincipalBuilder.clonePrincipal("u-2", source);
        assertEquals("u-2", clone.getUniqueID());
        assertEquals("alice", clone.getLoginName());
        assertEquals(source.getEmails(), clone.getEmails());
        // The source keeps its own id, so cloning does not write into it.
        assertEquals("u-1", source.getUniqueID());

        // This overload replaces the login name too, while the other attributes, such as the
        // tenant, carry over.
        BSFPrincipal renamed = PrincipalBuilder.clonePrincipal("u-3", "alice2", source);
        assertEquals("u-3", renamed.getUniqueID());
        assertEquals("alice2", renamed.getLoginName());
        assertEquals("t1", renamed.getTenantId());
    }

    @Test
    public void createPrincipalCopiesChosenAttributesAndDropsBlanksWhenAsked() {
        // Three kinds of blank are set: a one-space tenant, a blank second email and a null last
        // name.
        BSFPrincipal user = PrincipalBuilder.createBuilder("u-1").loginName("alice").tenantId(" ")
                .email(Arrays.asList("alice@example.com", "  ")).firstName("Alice").lastName(null).build();
        String[] chosen = {LOGIN, EMAIL, TENANT, LAST, "missing"};

        // With validation, the " " tenant and the null last name are left out entirely. The blank
        // email is filtered out, leaving one. "missing" adds nothing. The first name stays unset
        // because it was not chosen. The unique id is carried even though it is not in the list.
        BSFPrincipal validated = PrincipalBuilder.createPrincipal(user, chosen, true);
        assertEquals("u-1", validated.getUniqueID());
        assertEquals("alice", validated.getLoginName());
        assertEquals(Collections.singletonList("alice@example.com"), validated.getEmails());
        assertFalse(validated.getAttributeValues().containsKey(TENANT));
        assertFalse(validated.getAttributeValues().containsKey(LAST));
        assertFalse(validated.getAttributeValues().containsKey("missing"));
        assertNull(validated.getFirstName());

        // Without validation, values are copied as they are, so the one-space tenant and both
        // emails remain.
        BSFPrincipal copied = PrincipalBuilder.createPrincipal(user, chosen);
        assertEquals(" ", copied.getTenantId());
        assertEquals(2, copied.getEmails().size());
    }

    @Test
    public void attributeComparisonNamesTheAttributesThatDiffer() {
        BSFPrincipal source = PrincipalBuilder.createBuilder("u-1").loginName("alice").tenantId("t1")
                .email(Arrays.asList("alice@example.com")).attribute("unset", null).build();
        BSFPrincipal target = PrincipalBuilder.clonePrincipal("u-1", "alice2", source);
        target.getAttributeValues().remove(TENANT);
        target.getAttributeValues().put("extra", Collections.singletonList("x"));
        String[] attributes = {LOGIN, TENANT, EMAIL, "unset", "absent", "extra"};

        // Traced in the given order: the login differs (alice against alice2) and the tenant
        // exists only in the source. The email and "unset" match, and "absent" is missing on both,
        // so it counts as equal. "extra" exists only in the target.
        assertEquals(Arrays.asList(LOGIN, TENANT, "extra"), PrincipalBuilder.findNonEqualAttributes(source, target, attributes));
        assertTrue(PrincipalBuilder.equals(source, target, new String[]{EMAIL, "unset", "absent"}));
        assertFalse(PrincipalBuilder.equals(source, target, new String[]{EMAIL, LOGIN}));
    }

    @Test
    public void principalsAndAttributeNamesKeepTheirOrder() {
        List<String> ids = Arrays.asList("carol", "alice", "bob");
        List<String> created = new ArrayList<String>();
        // A LinkedHashSet iterates in insertion order, so the principals must come back as carol,
        // alice, bob.
        for (BSFPrincipal principal : PrincipalBuilder.createPrincipals(new LinkedHashSet<String>(ids))) {
            created.add(principal.getUniqueID());
        }
        assertEquals(ids, created);

        // One name per enum constant, in declaration order, from the unique id first to the token
        // id last.
        String[] names = BSFCommonUserAttributes.getAttributesAsStrings();
        assertEquals(BSFCommonUserAttributes.values().length, names.length);
        assertEquals("usersUniqueIDAttribute", names[0]);
        assertEquals("tokenIdAttribute", names[names.length - 1]);
        // The set overload follows the set's iteration order: tenant before login.
        assertArrayEquals(new String[]{TENANT, LOGIN}, BSFCommonUserAttributes.getAttributesAsStrings(
                new LinkedHashSet<BSFCommonUserAttributes>(Arrays.asList(BSFCommonUserAttributes.usersTenantIdAttribute,
                        BSFCommonUserAttributes.usersLoginNameAttribute))).toArray());
    }
}
