/*
 * Checks that the JAXB contexts handed out by SecurityContextJaxbContextResolver can write a
 * security context, a query and search results to XML and read them back intact. Each round trip
 * marshals to a string and unmarshals with the context the resolver gave for a chosen type. A test
 * therefore fails if that context cannot handle a class in the object graph. The last test pins
 * down how the resolver answers: the same context instance for SecurityContextImpl and
 * BSFPrincipal, and null for String.
 */
package com.hp.sw.bto.security.internal.jaxb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.hp.sw.bto.security.context.SectionedSecurityContext;
import com.hp.sw.bto.security.context.SecurityContext;
import com.hp.sw.bto.security.context.SecurityContextSection.SectionType;
import com.hp.sw.bto.security.context.builders.GroupBuilder;
import com.hp.sw.bto.security.context.builders.PrincipalBuilder;
import com.hp.sw.bto.security.context.builders.RoleBuilder;
import com.hp.sw.bto.security.context.builders.SecurityContextBuilder;
import com.hp.sw.bto.security.context.builders.SecurityContextSectionBuilder;
import com.hp.sw.bto.security.domain.BSFGroup;
import com.hp.sw.bto.security.domain.BSFPrincipal;
import com.hp.sw.bto.security.internal.JaxbQuery;
import com.hp.sw.bto.security.internal.SearchResults;
import com.hp.sw.bto.security.internal.SecurityContextImpl;
import com.hp.sw.bto.security.internal.SortCriteria;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.junit.Test;

public class SecurityContextJaxbContextResolverTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own resolver.
     */
    private final SecurityContextJaxbContextResolver resolver = new SecurityContextJaxbContextResolver();

    /**
     * Marshals the object with the context that the resolver gives for its type, and unmarshals
     * the XML back.
     */
    @SuppressWarnings("unchecked")
    private <T> T roundTrip(T object, Class<?> type) throws JAXBException {
        // The context is chosen by the type passed, which may be an interface such as
        // SecurityContext rather than the object's own class.
        JAXBContext context = resolver.getContext(type);
        StringWriter xml = new StringWriter();
        context.createMarshaller().marshal(object, xml);
        // The cast is unchecked: if the XML reads back as another class, the ClassCastException
        // surfaces at the caller's assignment.
        return (T) context.createUnmarshaller().unmarshal(new StringReader(xml.toString()));
    }

    @Test
    public void securityContextComesBackFromXml() throws JAXBException {
        BSFPrincipal principal = PrincipalBuilder.createBuilder("u-1").loginName("alice").tenantId("t1")
                .email(Arrays.asList("alice@example.com", "a@example.com")).build();
        SecurityContext context = SecurityContextBuilder.createBuilder().principal(principal)
                .application(SecurityContextSectionBuilder.createBuilder(SectionType.APPLICATIVE)
                        .roles(RoleBuilder.createRoles(new String[]{"admin", "viewer"}))
                        .groups(GroupBuilder.createGroup("admins")).build())
                .external(SecurityContextSectionBuilder.createSecurityContextSection(SectionType.EXTERNAL, new String[]{"staff"}, null))
                .applicationId("app").populated(true).build();

        // The built context is cast to its implementation class for marshalling, and the copy is
        // read as a SectionedSecurityContext to reach its sections.
        SectionedSecurityContext back = roundTrip((SecurityContextImpl) context, SecurityContext.class);

        assertEquals("u-1", back.getPrincipal().getUniqueID());
        assertEquals("alice", back.getPrincipal().getLoginName());
        assertEquals("t1", back.getPrincipal().getTenantId());
        assertEquals(principal.getEmails(), back.getPrincipal().getEmails());
        // The applicative section was given roles admin and viewer and the group admins; the
        // copy's collections must equal the original's.
        assertEquals(context.getRoles(), back.getRoles());
        assertEquals(context.getGroups(), back.getGroups());
        assertEquals(SectionType.EXTERNAL, back.getExternal().getType());
        // No shared section was set, and none must appear after the round trip.
        assertNull(back.getShared());
        assertEquals("app", back.getApplicationId());
        assertTrue(back.isPopulated());
    }

    @Test
    public void queryAndSearchResultsComeBackFromXml() throws JAXBException {
        JaxbQuery query = new JaxbQuery();
        // The filter is a list of maps of attribute name to pattern; a LinkedHashMap keeps the two
        // entries in insertion order.
        Map<String, String> filter = new LinkedHashMap<String, String>();
        filter.put("usersLoginNameAttribute", "al*");
        filter.put("usersTenantIdAttribute", "t1");
        query.setFilter(Arrays.asList(filter));
        query.setAttributes(Arrays.asList("usersLoginNameAttribute", "usersEmailAttribute"));
        SortCriteria byLogin = new SortCriteria();
        byLogin.setAttributeName("usersLoginNameAttribute");
        byLogin.setAscending(true);
        query.setSortCriterias(Arrays.asList(byLogin));
        query.setStartIndex(20);
        query.setAfterCount(10);

        JaxbQuery queryBack = roundTrip(query, JaxbQuery.class);
        assertEquals(query.getFilter(), queryBack.getFilter());
        assertEquals(query.getAttributes(), queryBack.getAttributes());
        assertEquals("usersLoginNameAttribute", queryBack.getSortCriterias().get(0).getAttributeName());
        assertTrue(queryBack.getSortCriterias().get(0).isAscending());
        assertEquals(20, queryBack.getStartIndex());
        // beforeCount was never set, so a zero default must come back.
        assertEquals(0, queryBack.getBeforeCount());
        assertEquals(10, queryBack.getAfterCount());

        BSFPrincipal principal = PrincipalBuilder.createBuilder("u-1").loginName("alice").build();
        BSFGroup group = GroupBuilder.createGroup("admins");
        // The list mixes a principal and a group, and 5 is passed as the first position.
        SearchResults<Object> results = new SearchResults<Object>(Arrays.<Object>asList(principal, group), 5);
        SearchResults<Object> resultsBack = roundTrip(results, SearchResults.class);
        assertEquals(5, resultsBack.getFirstPosition());
        // The principal copy is compared by its attribute-value map, while the group is compared
        // with equals.
        assertEquals(principal.getAttributeValues(), ((BSFPrincipal) resultsBack.getList().get(0)).getAttributeValues());
        assertEquals(group, resultsBack.getList().get(1));
    }

    @Test
    public void listedTypesShareOneContextAndOthersGetNull() {
        // Two different listed types get the very same context object, not two equal ones.
        assertSame(resolver.getContext(SecurityContextImpl.class), resolver.getContext(BSFPrincipal.class));
        // A type the resolver does not list gets null instead of a context.
        assertNull(resolver.getContext(String.class));
    }
}
