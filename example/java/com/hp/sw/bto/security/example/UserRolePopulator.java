package com.hp.sw.bto.security.example;

import com.hp.sw.bto.security.context.SecurityContext;
import com.hp.sw.bto.security.context.SecurityContextPopulator;
import com.hp.sw.bto.security.context.SecurityContextSection.SectionType;
import com.hp.sw.bto.security.context.builders.SecurityContextSectionBuilder;
import com.hp.sw.bto.security.internal.SecurityContextImpl;

/**
 * The example's populator, as a caller of the library supplies one: it gives the user an
 * application role named after the user.
 */
public class UserRolePopulator implements SecurityContextPopulator {
    public SecurityContext populateContext(SecurityContext context) {
        // Example: user alice gets the role member-alice. The cast below assumes a
        // SecurityContextImpl; any other context type fails with ClassCastException.
        String role = "member-" + context.getPrincipal().getUniqueID();
        ((SecurityContextImpl) context).setApplication(SecurityContextSectionBuilder.createSecurityContextSection(
                SectionType.APPLICATIVE, new String[]{role}, null));
        return context;
    }
}
