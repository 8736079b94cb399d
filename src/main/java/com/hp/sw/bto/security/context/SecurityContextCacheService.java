package com.hp.sw.bto.security.context;

import com.hp.diamond.common.cache.MemoryCache;
import com.hp.sw.bto.security.utils.BsfPropertiesUtility;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This service class is a wrapper of the Security Context memory cache mechanism.
 * The cache holds, per user unique id, a map of populated Security Contexts keyed by application id.
 * The following utilization can be used:<p>
 * 1. Initialize the cache:<p>
 * initSecurityContextCache();<p>
 * 2. Add a populated Security Context: <p>
 * addUserSecurityContextToCache(SecurityContextObject);<p>
 * 3. Get a security context for user (by the security context application id):<p>
 * SecurityContext sc = getUserSecurityContextFromCache(SecurityContextObject);<p>
 * 4. Can also get all Security Contexts of a given user per application id:<p>
 * HashMap<String, SecurityContext> userSecurityContextMap = (HashMap<String, SecurityContext>)getSecurityContextCache().get(userId);<p><p>

 * Note: <p>
 * The cache is initialized by the SecurityContextCacheListener class.
 */
public class SecurityContextCacheService {
	/**
	 * Null until initSecurityContextCache runs; every method checks for this and returns null or
	 * skips.
	 */
	private static MemoryCache securityContextCacheByUserId = null;	
	private static final Logger logger = LoggerFactory.getLogger(SecurityContextCacheService.class);	
	

	/**
	 * Check-then-create without synchronization; the listener runs it once at container start.
	 */
	public void initSecurityContextCache() {	
		if (securityContextCacheByUserId == null) {
			securityContextCacheByUserId = new MemoryCache("BSF_SECURITY_CONTEXT_BY_USER_ID", true, true, true, null, null);
		}	
	}
		
	
	/**
	 * A null application id makes the overload read it from the context itself.
	 */
	public SecurityContext getUserSecurityContextFromCache (SecurityContext sc) {
		return getUserSecurityContextFromCache (sc, null);
	}
	
	
	public SecurityContext getUserSecurityContextFromCache (SecurityContext sc, String applicationId) {
		if (securityContextCacheByUserId == null) {
			logger.debug("getUserSecurityContextFromCache was called but security context cache in not initialized yet");
			return null;
		}

		String userId = null;
		// Any failure, including a null context or principal, is turned into a cache miss that
		// returns null.
		try {
			// get user login name
			userId = getUserUniqueId(sc);

			// get application unique id
			if (applicationId == null) {
				// An explicit applicationId takes priority over the one stored in the context.
				applicationId = getSecurityContextAppId(sc);
			}
			
			if (securityContextCacheByUserId.get(userId) != null) {
				// The map is read twice; if the entry expires in between, the null dereference is
				// caught and reported as a miss.
				return ((HashMap<String, SecurityContext>)securityContextCacheByUserId.get(userId)).get(applicationId);
			} else {
				logger.trace("security context was not found in cache for userId: " + userId + ", applicationId: " + applicationId);
				return null;
			}
		} catch (Exception e) {
			logger.trace("security context was not found in cache for userId: " + userId + ", applicationId: " + applicationId);
			return null;
		}
	}
	
	
	public MemoryCache getSecurityContextCache () {		
		return securityContextCacheByUserId;
	}
	
	
	public void addUserSecurityContextToCache(SecurityContext populatedContext) throws Exception {
		// add the user into cache using the given populated Security Context
		// cache structure: securityContextByAppIdMap[applicationId] = populatedContext;
		// securityContextCacheByUserId[userId] = securityContextByAppIdMap; in TTL
		if (securityContextCacheByUserId == null) {
			logger.debug("addUserSecurityContextToCache was called but security context cache in not initialized yet, skipped add");
			return;
		}
		
		String userId = getUserUniqueId(populatedContext);
		// The stored HashMap is copied, changed and put back under one lock, so other applications'
		// contexts stay under the same user id and readers never see a map while it changes.
		synchronized (SecurityContextCacheService.class) {
			HashMap<String, SecurityContext> securityContextByAppIdMap = (HashMap<String, SecurityContext>) securityContextCacheByUserId.get(userId);
			
			if (securityContextByAppIdMap == null) {
				securityContextByAppIdMap = new HashMap<String, SecurityContext>();
			} else {
				securityContextByAppIdMap = new HashMap<String, SecurityContext>(securityContextByAppIdMap);
			}
			
			String applicationId = getSecurityContextAppId(populatedContext); 
			// Checked before the put, so a context without an application id never reaches the cache.
			if (applicationId == null) {
				logger.error("application id was not found in the security context");
				throw new NullPointerException("application id was not found in the security context");
			}
			
			securityContextByAppIdMap.put(applicationId, populatedContext);
			// Re-putting the whole map restarts the TTL for every application of this user, not just
			// the one being added.
			securityContextCacheByUserId.put(userId, securityContextByAppIdMap, BsfPropertiesUtility.getSecurityContextCacheTtlInSeconds());
		}
	}
	


	/**
	 * Get user unique id from the Security Context  
	 * @param sc security context
	 * @return user unique id
	 * @throws Exception if the unique id could not be read
	 */
	private String getUserUniqueId (SecurityContext sc) throws Exception {
		// Wrapped as a checked Exception so callers handle a missing principal in one place.
		try {		
			return sc.getPrincipal().getUniqueID();			
		} catch (Exception e) {
			logger.warn("Failed to get user unique id (login name) from the security context principal, exception");
			throw new Exception(e);
		}
	}
	
	
	/**
	 * Get Security Context application id
	 * @param sc security context
	 * @return Security Context application id
	 * @throws Exception if the application id could not be read
	 */
	private String getSecurityContextAppId (SecurityContext sc) throws Exception {
		try {					
			return sc.getApplicationId();			
		} catch (Exception e) {
			logger.warn("Failed to get security context application id, exception");
			throw new Exception(e);
		}
	}
}
