package com.hp.sw.bto.security.domain;

/**
 * A permission represents a right to perform an operation to certain resource
 * type.
 */
public interface BSFPermission extends NamedEntity {
	
}
