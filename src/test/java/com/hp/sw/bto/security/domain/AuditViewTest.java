/*
 * Checks the audit view that principals, roles, groups and permissions expose as AuditedObject: a
 * category, a type, an id, a name and a map of audit properties. Each entity is built with its
 * builder, and its answers are compared with fixed strings.
 */
package com.hp.sw.bto.security.domain;

import static org.junit.Assert.assertEquals;

import com.hp.sw.bto.security.audit.spi.AuditedObject;
import com.hp.sw.bto.security.context.builders.GroupBuilder;
import com.hp.sw.bto.security.context.builders.PermissionBuilder;
import com.hp.sw.bto.security.context.builders.PrincipalBuilder;
import com.hp.sw.bto.security.context.builders.RoleBuilder;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

public class AuditViewTest {

    /**
     * Checks category, type, id and name together; each case below passes its own four expected
     * strings.
     */
    private static void assertAudit(AuditedObject object, String category, String type, String id, String name) {
        assertEquals(category, object.getObjectCategory());
        assertEquals(type, object.getObjectType());
        assertEquals(id, object.getObjectId());
        assertEquals(name, object.getObjectName());
    }

    @Test
    public void principalAnswersItsAuditView() {
        BSFPrincipal principal = PrincipalBuilder.createBuilder("u-1").loginName("alice").firstName("Alice")
                .lastName("Smith").displayName("Alice Smith").email(Arrays.asList("alice@example.com")).build();
        // The object name comes from the display name, "Alice Smith", not from the login name.
        assertAudit(principal, "users_management", "principal", "u-1", "Alice Smith");

        // Map.equals compares entries regardless of map class, so a TreeMap can serve as the
        // expected value whatever map getAuditProperties returns.
        Map<String, Object> expected = new TreeMap<String, Object>();
        expected.put("uniqueId", "u-1");
        expected.put("loginName", "alice");
        expected.put("firstName", "Alice");
        expected.put("lastName", "Smith");
        expected.put("displayName", "Alice Smith");
        expected.put("emails", Arrays.asList("alice@example.com"));
        // Equality means the map holds exactly these six keys, with the emails compared as a list.
        assertEquals(expected, principal.getAuditProperties());
    }

    @Test
    public void namedEntitiesAnswerTheirAuditView() {
        BSFRole role = RoleBuilder.createBuilder("admin").displayName("Administrator").description("All rights").build();
        assertAudit(role, "roles_management", "role", "admin", "Administrator");
        Map<String, Object> expected = new TreeMap<String, Object>();
        expected.put("uniqueName", "admin");
        expected.put("displayName", "Administrator");
        expected.put("description", "All rights");
        assertEquals(expected, role.getAuditProperties());

        // A group made from a name alone answers that name as both its id and its object name.
        assertAudit(GroupBuilder.createGroup("staff"), "users_management", "group", "staff", "staff");
        // A permission with no display name or description answers its unique name for both.
        BSFPermission permission = PermissionBuilder.createBuilder("read").displayName(" ").build();
        // The display name here is a single space, and it is treated like no display name at all.
        assertAudit(permission, "roles_management", "permission", "read", "read");
        assertEquals("read", permission.getAuditProperties().get("description"));
    }
}
