package com.hp.sw.bto.security.context;

import com.hp.diamond.common.cache.MemoryCache;

import java.util.HashMap;
import java.util.Map;

import org.springframework.jmx.export.annotation.ManagedOperation;
import org.springframework.jmx.export.annotation.ManagedOperationParameter;
import org.springframework.jmx.export.annotation.ManagedOperationParameters;
import org.springframework.jmx.export.annotation.ManagedResource;
import org.springframework.stereotype.Service;

/**
 * JMX service for managing Security Context Cache entries.
 */
@ManagedResource(objectName = "BSF:name=SecurityContextCacheJMX", description = "Security context cache service")
@Service ("SecurityContextCacheJMX")
public class SecurityContextCacheJMX {

	// Created lazily on first call, because no injection is shown; every instance reads the same
	// static cache.
	private SecurityContextCacheService securityContextCacheService = null;

	/**
	 * Retrieve security context cache entries by user id
	 * @param userId user unique id
	 * @return security context cache entries by user id
	 */
	@ManagedOperation(description = "Retrieve Security context objects which saved in the cache by user id")
	@ManagedOperationParameters({@ManagedOperationParameter(name = "user", description = "user Id")})
	public String getSecurityContextByUserId(String userId) {		
		// Any new instance shares the static cache, so creating it here neither resets nor copies
		// the data.
		if (securityContextCacheService == null) {
			securityContextCacheService = new SecurityContextCacheService();
		}


		// Get the security context cache
		MemoryCache securityContextCache = this.securityContextCacheService.getSecurityContextCache();

		// security context cache was not initialized yet
		if (securityContextCache == null) {
			// The listener may not have run yet; answer with text so the JMX client gets a reply
			// and not an exception.
			return "security context cache was not initialized yet";
		}

		// The cast holds only while addUserSecurityContextToCache is the only writer, storing a
		// HashMap per user id.
		@SuppressWarnings("unchecked")
		HashMap<String, SecurityContext> userSecurityContextMap = (HashMap<String, SecurityContext>)securityContextCache.get(userId);
		if (userSecurityContextMap != null) {
			String formatedSecurityContextMap = "";
			for (Map.Entry<String, SecurityContext> entry : userSecurityContextMap.entrySet()) {
				// The <br> markup makes the text readable in an HTML-based JMX console; string
				// concatenation grows with the number of applications.
				formatedSecurityContextMap += "appId: " + entry.getKey() + " ,securityContext:<br>" + entry.getValue().toString() + "<br><br>";
			}
			return "user id: " + userId + " ,found in the securityContextCache with the following details per application id:<br><br>" + formatedSecurityContextMap;
		} else {
			return "user id: " + userId + " ,was not found in the security context cache";
		}		
	}

	/**
	 * Retrieve the amount of entries in current security context cache
	 * @return the amount of entries in current security context cache
	 */
	@ManagedOperation(description = "Retrieve the amount of entries in current security context cache ")
	public String getNumberOfCacheEntries() {
		if (securityContextCacheService == null) {
			securityContextCacheService = new SecurityContextCacheService();
		}

		// Get the security context cache
		MemoryCache securityContextCache = this.securityContextCacheService.getSecurityContextCache();

		// cache was not initialized yet
		if (securityContextCache == null) {
			// Counts user ids, not contexts: one user with three applications counts as a single
			// entry.
			return "security context cache was not initialized yet";
		}

		// get keys from cache
		return "found:" + String.valueOf(securityContextCache.getKeys().size()) + " entries in the security context cache";
	}

	/**
	 * Clear all entries from user security context cache 
	 * @return cache cleared
	 */
	@ManagedOperation(description = "Clear all entries from user security context cache")
	public String clearAllSecurityContextCacheEntries() {
		if (securityContextCacheService == null) {
			securityContextCacheService = new SecurityContextCacheService();
		}

		// Get the security context cache
		MemoryCache securityContextCache = this.securityContextCacheService.getSecurityContextCache();

		// cache was not initialized yet
		if (securityContextCache == null) {
			return "security context cache was not initialized yet";
		}

		// Drops every user's contexts, so each later lookup misses until contexts are added again.
		securityContextCache.clear();
		return "clear cache done";
	}
}
