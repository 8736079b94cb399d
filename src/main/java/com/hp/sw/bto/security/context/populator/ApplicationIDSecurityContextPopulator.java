/*
 * Writes one fixed application ID into a security context. BasicSecurityContextPopulator also
 * reads that ID through getApplicationId to look up a cached context for the application before
 * this populator runs.
 */
package com.hp.sw.bto.security.context.populator;

import com.hp.sw.bto.security.context.SecurityContext;
import com.hp.sw.bto.security.context.SecurityContextPopulator;
import com.hp.sw.bto.security.internal.SecurityContextImpl;
import com.hp.sw.bto.security.internal.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A field set with an application ID in the security context.
 */
public class ApplicationIDSecurityContextPopulator
        implements SecurityContextPopulator {
    private static final Logger logger = LoggerFactory.getLogger(ApplicationIDSecurityContextPopulator.class);

    private String applicationId;

    public ApplicationIDSecurityContextPopulator(String appId) {
        this.applicationId = appId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public SecurityContext populateContext(SecurityContext sc) {
        // The cast requires the context to be a SecurityContextImpl, otherwise it throws
        // ClassCastException; with an empty ID the context passes through unchanged and only a
        // debug message is logged.
        if (!(StringUtils.isEmpty(applicationId))) {
            ((SecurityContextImpl) sc).setApplicationId(applicationId);
            if (logger.isDebugEnabled()) {
                logger.debug("populateContext(SecurityContext) - SecurityContext is populated with applicationId [" +
                        applicationId + "].");
            }
        } else {
            logger.debug("populateContext(SecurityContext) - SecurityContext is NOT populated with applicationId , " +
                    "since it is empty.");
        }
        // The same instance is returned, mutated in place rather than copied.
        return sc;
    }
}
