package com.hp.sw.bto.security.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Reads LDAP pool and cache settings from bsf.properties in the directory named by the bsf_conf
 * system property, using a default for any missing or unparsable value.
 */
public class BsfPropertiesUtility {

    private static final String BSF_CONF = "bsf_conf";
    private static final String BSF_PROPERTIES_FILE_NAME = "bsf.properties";
    private static final String MIN_LDAP_CONNECTION_POOL_PROPERTY = "min.ldap.pool.size";
    private static final String MAX_LDAP_CONNECTION_POOL_PROPERTY = "max.ldap.pool.size";
    private static final String LDAP_USER_CACHE_TTL_PROPERTY_NAME = "ldap.user.cache.ttl.seconds";
    private static final String SECURITY_CONTEXT_CACHE_TTL_PROPERTY_NAME = "security.context.cache.ttl.seconds";

    private static final Integer DEFAULT_LDAP_MIN_POOL_SIZE = 10;
    private static final Integer DEFAULT_LDAP_MAX_POOL_SIZE = 50;
    private static final Integer DEFAULT_LDAP_USER_CACHE_TTL_ONE_DAY = 86400;
    private static final Integer DEFAULT_SECURITY_CONTEXT_CACHE_TTL_ONE_DAY = 86400;

    /**
     * Static and shared by every instance; each new instance reloads the file and replaces it.
     */
    protected static Properties bsfProperties;
    public static Logger logger = Logger.getLogger(BsfPropertiesUtility.class);

    /**
     * Create a BsfPropertiesUtility object.
     */
    public BsfPropertiesUtility() {
        try {
            initBsfProperties();
        } catch (IOException e) {
            // A load failure is only logged; bsfProperties may then be partly loaded, and each
            // getter falls back to its default.
            logger.error("failed to read bsf properties file for UUM usage, exception:" + e);
        }
    }

    private void initBsfProperties() throws IOException {
        bsfProperties = new Properties();
        // If bsf_conf is unset, the path starts with the text "null". The stream is closed after
        // the load.
        try (FileInputStream stream = new FileInputStream(System.getProperty(BSF_CONF) + "/" + BSF_PROPERTIES_FILE_NAME)) {
            bsfProperties.load(stream);
        }
    }

    /**
     * This method get the min the LDAP connection pool size configured in bsf.properties.
     * @return int <br/>
     *  the min the LDAP connection pool size configured in bsf.properties.
     * <hr/>
     */
    public int getMinConnectionsPoolSize() {
        Integer minConnectionsPoolSize;
        try {
            // A missing key gives null and parseInt throws, so absent, blank and non-numeric
            // values all fall back to 10.
            minConnectionsPoolSize = Integer.parseInt(bsfProperties.getProperty(MIN_LDAP_CONNECTION_POOL_PROPERTY));
        } catch (Exception e) {
            logger.warn("exception while reading min ldap connection pool size, going to use default value " + DEFAULT_LDAP_MIN_POOL_SIZE + " ,exception details:" + e);
            minConnectionsPoolSize = DEFAULT_LDAP_MIN_POOL_SIZE;
        }
        return minConnectionsPoolSize;
    }

    /**
     * This method get the maximum LDAP connection pool size configured in bsf.properties.
     * @return int <br/>
     *  the maximum LDAP connection pool size configured in bsf.properties.
     * <hr/>
     */
    public int getMaxConnectionsPoolSize() {
        Integer maxConnectionsPoolSize;
        try {
            // Falls back to 50 the same way. Nothing here checks that max is at least min.
            maxConnectionsPoolSize = Integer.parseInt(bsfProperties.getProperty(MAX_LDAP_CONNECTION_POOL_PROPERTY));
        } catch (Exception e) {
            logger.warn("exception while reading max ldap connection pool size, going to use default value " + DEFAULT_LDAP_MAX_POOL_SIZE + " ,exception details:" + e);
            maxConnectionsPoolSize = DEFAULT_LDAP_MAX_POOL_SIZE;
        }
        return maxConnectionsPoolSize;
    }

    /**
     * This method get the TTL value of LDAP user cache configured in bsf.properties.
     * @return int <br/>
     *  the TTL value of LDAP user cache configured in bsf.properties.
     * <hr/>
     */
    public static int getUserSearchCacheTtlInSeconds() {
        Integer cacheTtlValue;
        try {
            cacheTtlValue = Integer.parseInt(bsfProperties.getProperty(LDAP_USER_CACHE_TTL_PROPERTY_NAME));
        } catch (Exception e) {
            logger.warn("exception while reading ldap user cache ttl, going to use default value " + DEFAULT_LDAP_USER_CACHE_TTL_ONE_DAY + " ,exception details:" + e);
            cacheTtlValue = DEFAULT_LDAP_USER_CACHE_TTL_ONE_DAY;
        }
        return cacheTtlValue;
    }

    /**
     * This method get the TTL value of security context cache configured in bsf.properties.
     * @return int <br/>
     *  the TTL value of security context cache configured in bsf.properties.
     * <hr/>
     */
    public static int getSecurityContextCacheTtlInSeconds() {
        Integer cacheTtlValue;
        try {
            cacheTtlValue = Integer.parseInt(bsfProperties.getProperty(SECURITY_CONTEXT_CACHE_TTL_PROPERTY_NAME));
        } catch (Exception e) {
            logger.warn("exception while reading security context cache ttl, going to use default value " + DEFAULT_SECURITY_CONTEXT_CACHE_TTL_ONE_DAY + " ,exception details:" + e);
            cacheTtlValue = DEFAULT_SECURITY_CONTEXT_CACHE_TTL_ONE_DAY;
        }
        return cacheTtlValue;
    }
}
