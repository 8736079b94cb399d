/*
 * Assembles principals as a PrincipleImpl whose attribute map goes from attribute name to a list
 * of string values. The per-attribute setters and attribute() write straight into that map, and
 * build returns the same object. The static helpers create, clone, filter or compare principals.
 * The compare helpers read through the BSFPrincipal interface, while cloning casts the result of
 * createPrincipal back to PrincipleImpl.
 */
package com.hp.sw.bto.security.context.builders;

import com.hp.sw.bto.security.domain.BSFPrincipal;
import com.hp.sw.bto.security.domain.BSFPrincipal.BSFCommonUserAttributes;
import com.hp.sw.bto.security.internal.PrincipleImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class PrincipalBuilder {
    /**
     * The principal being built. Each setter writes into its attribute map, and a later call for
     * the same key replaces the earlier list.
     */
    private final PrincipleImpl impl;

    private PrincipalBuilder(String uniqueName) {
        this.impl = new PrincipleImpl(uniqueName);
    }

    public static PrincipalBuilder createBuilder(String uniqueId) {
        return new PrincipalBuilder(uniqueId);
    }

    public static BSFPrincipal clonePrincipal(String uniqueId, BSFPrincipal source) {
        // The unique-ID attribute is put after populateAttributes, so any value copied from the
        // source is overwritten. For example, cloning a source with ID "u1" as "u2" leaves the
        // attribute as ["u2"].
        BSFPrincipal principal = createPrincipal(uniqueId);
        ((PrincipleImpl) principal).populateAttributes(source);
        ((PrincipleImpl) principal).getAttributes().put(BSFCommonUserAttributes.usersUniqueIDAttribute.name(), Collections.singletonList(uniqueId));
        return principal;
    }

    public static BSFPrincipal clonePrincipal(String uniqueId, String loginName, BSFPrincipal source) {
        // Works like the two-argument clone, then also overwrites the login-name attribute after
        // the copy, so the new login name wins.
        BSFPrincipal principal = createPrincipal(uniqueId);
        ((PrincipleImpl) principal).populateAttributes(source);
        ((PrincipleImpl) principal).getAttributes().put(BSFCommonUserAttributes.usersUniqueIDAttribute.name(), Collections.singletonList(uniqueId));
        ((PrincipleImpl) principal).getAttributes().put(BSFCommonUserAttributes.usersLoginNameAttribute.name(), Collections.singletonList(loginName));
        return principal;
    }

    /**
     * Copies only the listed attributes. Attributes missing on the user (null values) are skipped.
     * With validateNotEmptyFields, null and blank strings are dropped, and an attribute left with no
     * values is omitted entirely.
     */
    public static BSFPrincipal createPrincipal(BSFPrincipal user, String[] attributes, boolean validateNotEmptyFields) {
        PrincipalBuilder builder = createBuilder(user.getUniqueID());

        for (String attribute : attributes) {
            // Without validation the builder stores this list itself, not a copy. A null result
            // means the attribute is skipped and no key is created.
            List<String> values = user.getAttributeValues(attribute);
            if (values != null) {
                if (validateNotEmptyFields) {
                    List<String> validatedValues = new ArrayList<>(values.size());

                    for (String val : values) {
                        // A null element, as a setter given null stores, is skipped like a blank one.
                        if (val != null && !val.trim().isEmpty()) {
                            validatedValues.add(val);
                        }
                    }

                    // Example: values ["a", " ", null] become ["a"], while [" "] leaves nothing
                    // and the key is not added.
                    if (validatedValues.size() > 0) {
                        builder.attribute(attribute, validatedValues);
                    }
                } else {
                    builder.attribute(attribute, values);
                }
            }
        }

        return builder.build();
    }

    public static BSFPrincipal createPrincipal(BSFPrincipal user, String[] attributes) {
        return createPrincipal(user, attributes, false);
    }

    public static BSFPrincipal createPrincipal(String uniqueId) {
        return createBuilder(uniqueId).build();
    }

    public BSFPrincipal build() {
        return this.impl;
    }

    public PrincipalBuilder loginName(String value) {
        // Each single-valued setter stores an immutable one-element list, so callers cannot append
        // to it later, and a null argument is stored as a list holding null.
        this.impl.getAttributes().put(BSFCommonUserAttributes.usersLoginNameAttribute.name(), Collections.singletonList(value));
        return this;
    }

    public PrincipalBuilder firstName(String value) {
        this.impl.getAttributes().put(BSFCommonUserAttributes.usersFirstNameAttribute.name(), Collections.singletonList(value));
        return this;
    }

    public PrincipalBuilder lastName(String value) {
        this.impl.getAttributes().put(BSFCommonUserAttributes.usersLastNameAttribute.name(), Collections.singletonList(value));
        return this;
    }

    public PrincipalBuilder displayName(String value) {
        this.impl.getAttributes().put(BSFCommonUserAttributes.usersDisplayNameAttribute.name(), Collections.singletonList(value));
        return this;
    }

    public PrincipalBuilder email(List<String> values) {
        // A null list is replaced by an empty one, so the email key is present after this call,
        // just with no values.
        if (values == null) {
            values = Collections.emptyList();
        }

        this.impl.getAttributes().put(BSFCommonUserAttributes.usersEmailAttribute.name(), values);
        return this;
    }

    public PrincipalBuilder preferredLocation(String value) {
        this.impl.getAttributes().put(BSFCommonUserAttributes.usersPreferredLocationAttribute.name(), Collections.singletonList(value));
        return this;
    }

    public PrincipalBuilder preferredLanguage(String value) {
        this.impl.getAttributes().put(BSFCommonUserAttributes.usersPreferredLanguageAttribute.name(), Collections.singletonList(value));
        return this;
    }

    public PrincipalBuilder timeZone(String value) {
        this.impl.getAttributes().put(BSFCommonUserAttributes.usersTimeZoneAttribute.name(), Collections.singletonList(value));
        return this;
    }

    public PrincipalBuilder tenantId(String value) {
        this.impl.getAttributes().put(BSFCommonUserAttributes.usersTenantIdAttribute.name(), Collections.singletonList(value));
        return this;
    }

    public PrincipalBuilder tokenId(String value) {
        this.impl.getAttributes().put(BSFCommonUserAttributes.tokenIdAttribute.name(), Collections.singletonList(value));
        return this;
    }

    public PrincipalBuilder customerId(String value) {
        this.impl.getAttributes().put(BSFCommonUserAttributes.customerIdAttribute.name(), Collections.singletonList(value));
        return this;
    }

    public PrincipalBuilder dateFormat(String value) {
        this.impl.getAttributes().put(BSFCommonUserAttributes.usersDateFormatAttribute.name(), Collections.singletonList(value));
        return this;
    }

    public PrincipalBuilder numberFormat(String value) {
        this.impl.getAttributes().put(BSFCommonUserAttributes.usersNumberFormatAttribute.name(), Collections.singletonList(value));
        return this;
    }

    public PrincipalBuilder workWeek(String value) {
        this.impl.getAttributes().put(BSFCommonUserAttributes.usersWorkWeekAttribute.name(), Collections.singletonList(value));
        return this;
    }

    public PrincipalBuilder attribute(String name, List<String> values) {
        // Stores values as given, null included, with no copy or filtering.
        this.impl.getAttributes().put(name, values);
        return this;
    }

    /**
     * Compares the maps from getAttributeValues(). A name absent on both sides is skipped. A name
     * present on exactly one side is reported, even if its value is null. A name present on both
     * sides is compared with Objects.equals. For instance, both sides mapping "mail" to null
     * counts as equal, while a source mapping it to null and a target lacking the key is reported.
     */
    public static List<String> findNonEqualAttributes(BSFPrincipal source, BSFPrincipal target, String[] attributes) {
        List<String> nonEqualAttributes = new ArrayList();

        for (String attribute : attributes) {
            if (source.getAttributeValues().containsKey(attribute) || target.getAttributeValues().containsKey(attribute)) {
                // present on only one side
                if (source.getAttributeValues().containsKey(attribute) && !target.getAttributeValues().containsKey(attribute) || !source.getAttributeValues().containsKey(attribute) && target.getAttributeValues().containsKey(attribute)) {
                    nonEqualAttributes.add(attribute);
                } else if (source.getAttributeValues().get(attribute) != null || target.getAttributeValues().get(attribute) != null) {
                    if (!Objects.equals(source.getAttributeValues().get(attribute), target.getAttributeValues().get(attribute))) {
                        nonEqualAttributes.add(attribute);
                    }
                }
            }
        }

        return nonEqualAttributes;
    }

    public static boolean equals(BSFPrincipal source, BSFPrincipal target, String[] attributes) {
        // An empty attributes array yields no differences, so the result is true.
        return findNonEqualAttributes(source, target, attributes).isEmpty();
    }

    public static Set<BSFPrincipal> createPrincipals(Set<String> users) {
        // LinkedHashSet keeps the iteration order of the input set; each principal carries only
        // its unique name.
        Set<BSFPrincipal> principals = new LinkedHashSet(users.size());

        for (String user : users) {
            principals.add(createPrincipal(user));
        }

        return principals;
    }
}
