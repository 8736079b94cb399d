package com.hp.sw.bto.security.context;

import com.hp.sw.bto.security.utils.BsfPropertiesUtility;

import org.apache.catalina.LifecycleEvent;
import org.apache.catalina.LifecycleListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Listener for TomCat catalina. Initializes the Security Context cache when the listener is created.
 */
public class SecurityContextCacheListener implements LifecycleListener {
	/**
	 * Static, but the cache it wraps is static as well, so all service instances share it.
	 */
	private static SecurityContextCacheService securityContextCacheService = new SecurityContextCacheService();
	private static final Logger logger = LoggerFactory.getLogger(SecurityContextCacheListener.class);	
	private boolean initiated = false;

	/**
	 * Constructor that calls initialization of Security Context Cache Service
	 */
	public SecurityContextCacheListener () {
		logger.debug("init security context cache");		
		// Loads bsf.properties, so the cache TTL setting reaches the entries that get added.
		new BsfPropertiesUtility();
		// Runs at construction, so the cache exists before any lifecycle event; repeated
		// construction reuses the same cache.
		securityContextCacheService.initSecurityContextCache();
	}

	/**
	 * Triggered by TomCat on lifecycle events. Does nothing.
	 */
	@Override
	public void lifecycleEvent(LifecycleEvent event) 
	{
	}
}
