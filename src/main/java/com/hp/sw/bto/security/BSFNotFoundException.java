package com.hp.sw.bto.security;

/**
 * BSFNotFoundException serves as a mechanism to indicate a non-existent store entry error.
 */
public class BSFNotFoundException extends BSFException {
    /**
     * Checked and separate from BSFAlreadyExistsException, so callers can handle a missing entry
     * differently from a duplicate one.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Default constructor for the class.
     */
    public BSFNotFoundException() {
        super();
    }

    /**
     * Constructor for the class with a specific error message.
     *
     * @param message Error message.
     */
    public BSFNotFoundException(String message) {
        super(message);
    }

    /**
     * Constructor for the class with a specific cause.
     *
     * @param cause Cause of the exception.
     */
    public BSFNotFoundException(Throwable cause) {
        // Keeps the lower-level lookup failure as the cause.
        super(cause);
    }

    /**
     * Constructor for the class with a specific error message and cause.
     *
     * @param message Error message.
     * @param cause   Cause of the exception.
     */
    public BSFNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
