package com.hp.sw.bto.security;

/**
 * BSFConnectionException serves as a mechanism to indicate a general connection problem with the authorization store.
 */
public class BSFConnectionException extends BSFException {
    /**
     * Checked exception; the store code throws it and callers can tell connection trouble apart
     * from not-found or duplicate errors.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Default constructor for the class.
     */
    public BSFConnectionException() {
        super();
    }

    /**
     * Constructor for the class with a specific error message.
     *
     * @param message Error message.
     */
    public BSFConnectionException(String message) {
        super(message);
    }

    /**
     * Constructor for the class with a specific cause.
     *
     * @param cause Cause of the exception.
     */
    public BSFConnectionException(Throwable cause) {
        // The wrapped cause keeps the underlying connection failure in the stack trace for
        // diagnosis.
        super(cause);
    }

    /**
     * Constructor for the class with a specific error message and cause.
     *
     * @param message Error message.
     * @param cause   Cause of the exception.
     */
    public BSFConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
