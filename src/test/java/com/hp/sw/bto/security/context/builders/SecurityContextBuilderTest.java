/*
 * Checks the builders for security contexts and named entities. A context must report the union of
 * the roles and groups of its external and application sections, along with its permissions and
 * application id. A context without a principal is refused, and role and group names must not be
 * null or empty. Roles are compared by name and by type.
 */
package com.hp.sw.bto.security.context.builders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hp.sw.bto.security.context.SecurityContext;
import com.hp.sw.bto.security.context.SecurityContextSection.SectionType;
import com.hp.sw.bto.security.domain.BSFGroup;
import com.hp.sw.bto.security.domain.BSFPermission;
import com.hp.sw.bto.security.domain.BSFRole;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class SecurityContextBuilderTest {

    @Test
    public void contextAnswersRolesAndGroupsOfItsSectionsAndItsPermissions() {
        BSFPermission read = PermissionBuilder.createPermission("read");
        // Both sections give the role "viewer", which checks that the union holds it once.
        SecurityContext context = SecurityContextBuilder.createBuilder()
                .principal("alice")
                .external(SecurityContextSectionBuilder.createSecurityContextSection(SectionType.EXTERNAL,
                        new String[]{"viewer"}, new String[]{"staff"}))
                .application(SecurityContextSectionBuilder.createBuilder(SectionType.APPLICATIVE)
                        .roles(RoleBuilder.createRole("admin"), RoleBuilder.createRole("viewer"))
                        .groups(GroupBuilder.createGroup("admins")).build())
                .permissions(read)
                .applicationId("app")
                .build();

        assertEquals("alice", context.getPrincipal().getUniqueID());
        // The expected roles are exactly viewer and admin, each once.
        assertEquals(new HashSet<BSFRole>(Arrays.asList(RoleBuilder.createRoles(new String[]{"viewer", "admin"}))), context.getRoles());
        assertEquals(new HashSet<BSFGroup>(Arrays.asList(GroupBuilder.createGroups(new String[]{"staff", "admins"}))), context.getGroups());
        assertEquals(new HashSet<BSFPermission>(Arrays.asList(read)), context.getPermissions());
        assertEquals("app", context.getApplicationId());
    }

    @Test(expected = BuilderException.class)
    public void contextWithoutPrincipalIsRefused() {
        // No principal is set, so build throws BuilderException.
        SecurityContextBuilder.createBuilder().applicationId("app").build();
    }

    @Test
    public void entityWithoutUniqueNameIsRefused() {
        // Null and the empty string are each refused with IllegalArgumentException.
        for (String name : new String[]{null, ""}) {
            try {
                RoleBuilder.createRole(name);
                throw new AssertionError("role named [" + name + "] was built");
            } catch (IllegalArgumentException expected) {
                // refused
            }
        }
        // A whitespace name is not empty, so it is taken as it is.
        assertEquals(" ", GroupBuilder.createGroup(" ").getUniqueName());
    }

    @Test(expected = BuilderException.class)
    public void entityUnmarshalledWithoutUniqueNameIsRefusedOnBuild() {
        // A role made with the no-argument constructor, as unmarshalling makes it, has no name, so
        // building it throws BuilderException.
        new NamedEntityBuilder<BSFRole>(new RoleBuilder.RoleImpl()) { }.build();
    }

    @Test
    public void rolesOfTheSameNameCollapseAndRoleNeverEqualsGroup() {
        BSFRole role = RoleBuilder.createBuilder("ops").displayName("Operators").build();
        // The display name plays no part in equality, so a role built with "Operators" equals a
        // bare role "ops".
        assertEquals(RoleBuilder.createRole("ops"), role);
        // A group with the same name "ops" is still not equal to the role.
        assertTrue(!role.equals(GroupBuilder.createGroup("ops")));
        // The duplicate "ops" collapses into one role, and null groups are accepted.
        SecurityContext context = SecurityContextBuilder.createSecurityContext("bob", new String[]{"ops", "ops"}, null);
        assertEquals(1, context.getRoles().size());
    }
}
