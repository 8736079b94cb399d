package com.hp.sw.bto.security.domain;

/**
 *
 * A group represents a collection of entities.
 *
 */
public interface BSFGroup extends NamedEntity {

}
