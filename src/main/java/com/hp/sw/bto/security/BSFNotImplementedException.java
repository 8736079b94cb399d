package com.hp.sw.bto.security;

/**
 * This exception is used when operations are not implemented.
 */
public class BSFNotImplementedException extends BSFRuntimeException {
    
    /**
     * Unchecked, so an operation can throw it without its signature declaring it.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor for the class with no parameters.
     */
    public BSFNotImplementedException() {
        super();
    }

    /**
     * Constructor for the class with specified error message.
     *
     * @param message Exception message.
     */
    public BSFNotImplementedException(String message) {
        // The message should name the operation that is missing its implementation.
        super(message);
    }

    /**
     * Constructor for the class with specified cause.
     *
     * @param cause Exception cause.
     */
    public BSFNotImplementedException(Throwable cause) {
        super(cause);
    }

    /**
     * Constructor for the class with specified error message and cause.
     *
     * @param message Exception message.
     * @param cause   Exception cause.
     */
    public BSFNotImplementedException(String message, Throwable cause) {
        super(message, cause);
    }
}
