package com.hp.sw.bto.security;

/**
 * BSFConfigurationException is a generic unchecked BSF-specific exception, which indicates that a general error with
 * the authorization framework settings was encountered.
 */
public class BSFConfigurationException extends BSFRuntimeException {
    
    /**
     * Default constructor for the class.
     */
    public BSFConfigurationException() {
        // This subclass of BSFRuntimeException is unchecked, so settings errors can travel up
        // without throws clauses.
        super();
    }

    /**
     * Constructor for the class with a specific error message.
     *
     * @param message Error message.
     */
    public BSFConfigurationException(String message) {
        // No serialVersionUID is declared here, so the serialized form depends on the runtime's
        // computed default for this class.
        super(message);
    }

    /**
     * Constructor for the class with a specific cause.
     *
     * @param cause Cause of the exception.
     */
    public BSFConfigurationException(Throwable cause) {
        super(cause);
    }

    /**
     * Constructor for the class with a specific error message and cause.
     *
     * @param message Error message.
     * @param cause   Cause of the exception.
     */
    public BSFConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }
}
