package com.hp.sw.bto.security.domain;

/**
 * Interface for tenant.
 */
public interface BSFTenant extends NamedEntity {

}
