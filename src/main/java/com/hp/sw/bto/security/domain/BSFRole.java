package com.hp.sw.bto.security.domain;

/**
 * A role is collection of permissions.
 *
 */
public interface BSFRole extends NamedEntity {

}
