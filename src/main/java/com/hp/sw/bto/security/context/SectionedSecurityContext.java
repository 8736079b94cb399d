package com.hp.sw.bto.security.context;

/**
 * SectionedSecurityContext is a sectioned version of a populated SecurityContext.
 */
public interface SectionedSecurityContext extends SecurityContext {
    /**
     * Returns the populated flag.
     *
     * @return True if application was populated, otherwise false.
     */
    boolean isPopulated();
    
    /**
     * Returns the external section in this security context.
     *
     * @return External section in this security context.
     */
    SecurityContextSection getExternal();
    
    /**
     * Returns the shared section in this security context.
     *
     * @return Shared section in this security context.
     */
    SecurityContextSection getShared();
    
    /**
     * Returns the applicative section in this security context.
     *
     * @return Applicative section in this security context.
     */
    SecurityContextSection getApplication();
}
