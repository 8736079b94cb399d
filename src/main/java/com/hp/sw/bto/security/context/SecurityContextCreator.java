package com.hp.sw.bto.security.context;

/**
 * SecurityContextCreator is responsible for security context creation.
 */
public interface SecurityContextCreator {
    /**
     * Creates security context for user, in which the relevant part representing the application will be populated.
     *
     * @param userId        Name of the user to create security context for.
     * @param applicationId Application ID to populate the application section of the user context for.
     * @return Security context associated with the provided application ID.
     */
    SecurityContext createSecurityContext(String userId, String applicationId);
    
    /**
     * Creates security context for the current user.
     * @return Security context. The security context isn't populated.
     */
    SecurityContext createSecurityContext();
}
