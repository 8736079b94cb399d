package com.hp.sw.bto.security;

/**
 * BSFAlreadyExistsException serves as a mechanism to indicate a duplicate entry error in the authorization repository.
 */
public class BSFAlreadyExistsException extends BSFException {
    /**
     * Being a checked BSFException, callers must catch or declare it; the fixed serial version
     * keeps serialized instances compatible only while the class shape stays the same.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Default constructor for the class.
     */
    public BSFAlreadyExistsException() {
        // Message and cause stay null here; error codes can still be attached afterwards through
        // addErrorCode.
        super();
    }

    /**
     * Constructor for the class with a specific error message.
     *
     * @param message Error message.
     */
    public BSFAlreadyExistsException(String message) {
        super(message);
    }

    /**
     * Constructor for the class with a specific cause.
     *
     * @param cause Cause of the exception.
     */
    public BSFAlreadyExistsException(Throwable cause) {
        // With only a cause, Throwable takes the message from the cause's toString, or null when
        // the cause is null.
        super(cause);
    }

    /**
     * Constructor for the class with a specific error message and cause.
     *
     * @param message Error message.
     * @param cause   Cause of the exception.
     */
    public BSFAlreadyExistsException(String message, Throwable cause) {
        super(message, cause);
    }
}
