/*
 * Runs a fixed list of populators over a security context, with a cache in front of them. A
 * context already cached for the user is returned at once; otherwise each populator runs in the
 * given order and the result is cached. Before an ApplicationIDSecurityContextPopulator runs, the
 * cache is checked again for the user and that application ID, and a hit ends the chain early.
 * Tenant, customer and token IDs read from the principal at the start are re-applied after every
 * populator.
 */
package com.hp.sw.bto.security.context.populator;

import com.hp.sw.bto.security.context.SecurityContext;
import com.hp.sw.bto.security.context.SecurityContextCacheService;
import com.hp.sw.bto.security.context.SecurityContextPopulator;
import com.hp.sw.bto.security.domain.BSFPrincipal;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An security context populator that has an array of populators.
 */
public final class BasicSecurityContextPopulator
        implements SecurityContextPopulator {
    private static final Logger logger = LoggerFactory.getLogger(BasicSecurityContextPopulator.class);

    private SecurityContextPopulator[] populators;
    /**
     * Each instance owns its own cache service object.
     */
    private SecurityContextCacheService securityContextCacheService = new SecurityContextCacheService();


    public BasicSecurityContextPopulator(SecurityContextPopulator... populators) {
        this.populators = populators;
    }

    public SecurityContext populateContext(SecurityContext sc) {
        SecurityContext cachedSecurityContext = securityContextCacheService.getUserSecurityContextFromCache(sc);
        if(cachedSecurityContext == null){
            // These values are captured before any populator runs, each wrapped as a one-element
            // list; the same lists are put back after every step.
            List<String> tenantAttrValue = new ArrayList<String>();
            tenantAttrValue.add(sc.getPrincipal().getTenantId());

            List<String> customerAttrValue = new ArrayList<String>();
            customerAttrValue.add(sc.getPrincipal().getCustomerId());

            List<String> tokenAttrValue = new ArrayList<String>();
            tokenAttrValue.add(sc.getPrincipal().getTokenId());

            for ( SecurityContextPopulator populator : populators ) {
                if(logger.isTraceEnabled()) {
                    logger.trace("Security context populating: {}", populator.getClass().getSimpleName());
                }
                if(populator instanceof ApplicationIDSecurityContextPopulator) {
                    // An early hit is returned without running the remaining populators and
                    // without being added to the cache again.
                    cachedSecurityContext = securityContextCacheService.getUserSecurityContextFromCache(sc,
                            ((ApplicationIDSecurityContextPopulator)populator).getApplicationId());
                    if(cachedSecurityContext != null) {
                        return cachedSecurityContext;
                    }
                }
                sc = populator.populateContext(sc);

                // tenant_id attribute must be set for each populator in order to avoid overwriting it with all other populators
                sc.getPrincipal().getAttributeValues().put(BSFPrincipal.BSFCommonUserAttributes.usersTenantIdAttribute.name(), tenantAttrValue);
                sc.getPrincipal().getAttributeValues().put(BSFPrincipal.BSFCommonUserAttributes.customerIdAttribute.name(), customerAttrValue);
                sc.getPrincipal().getAttributeValues().put(BSFPrincipal.BSFCommonUserAttributes.tokenIdAttribute.name(), tokenAttrValue);

            }
            try{
                // A caching failure is only logged at warn level, and the populated context is
                // still returned; with no populators the loop does nothing and the input context
                // is cached as it is.
                securityContextCacheService.addUserSecurityContextToCache(sc);
            }
            catch(Exception e){
                logger.warn("Failed to add security context into the cache, this might affect bsf performance");
            }

            return sc;
        }
        else {
            return cachedSecurityContext;
        }
    }
}
