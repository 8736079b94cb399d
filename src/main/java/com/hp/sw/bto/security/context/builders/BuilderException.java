package com.hp.sw.bto.security.context.builders;

import com.hp.sw.bto.security.BSFRuntimeException;

/**
 * BuilderException is an unchecked BSF exception, which indicates that a builder was asked to build an incomplete
 * entity.
 */
public class BuilderException extends BSFRuntimeException {

    /**
     * The serialized form is fixed at version 1. Change it only when old serialized instances can
     * no longer be read.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor for the class with a specific error message.
     *
     * @param message Error message.
     */
    public BuilderException(String message) {
        super(message);
    }
}
