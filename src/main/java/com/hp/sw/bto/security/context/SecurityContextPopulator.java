package com.hp.sw.bto.security.context;

/**
 * SecurityContextPopulator is responsible for establishing security context.
 */
public interface SecurityContextPopulator {
    /**
     * Puts the user into the security context.
     * <p>
     * For sectioned security context, external data, shared data and application data will be populated separately.
     *
     * @param context Entity representing the context, for which the populated context should be established.
     * @return Entity representing the populated context.
     */
    SecurityContext populateContext(SecurityContext context);
}
