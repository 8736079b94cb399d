package com.hp.sw.bto.security.domain;

/**
 * Class used to represent an application.
 */
public interface Application extends NamedEntity {
}
