package com.hp.sw.bto.security;

/**
 * BSFRuntimeException is a generic extension of a runtime exception that has BSF-specific message.
 */
public class BSFRuntimeException extends RuntimeException {

    /**
     * Unchecked base class; unlike BSFException it carries no error code list.
     */
    private static final long serialVersionUID = 1889156003451836983L;

    /**
     * Default constructor for the class.
     */
    public BSFRuntimeException() {
        super();
    }

    /**
     * Constructor for the class with a specific error message.
     *
     * @param message Error message.
     */
    public BSFRuntimeException(String message) {
        super(message);
    }

    /**
     * Constructor for the class with a specific cause.
     *
     * @param cause Cause of the exception.
     */
    public BSFRuntimeException(Throwable cause) {
        // Subclasses such as BSFConfigurationException pass their arguments straight through to
        // these constructors.
        super(cause);
    }

    /**
     * Constructor for the class with a specific error message and cause.
     *
     * @param message Error message.
     * @param cause   Cause of the exception.
     */
    public BSFRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
