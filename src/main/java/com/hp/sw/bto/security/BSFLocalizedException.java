package com.hp.sw.bto.security;

/**
 * BSFLocalizedException is a BSFException variant.
 */
public class BSFLocalizedException extends BSFException {
    /**
     * Error codes are inherited from BSFException; this type adds no state of its own.
     */
    private static final long serialVersionUID = -2072878556139240354L;

    /**
     * Default constructor for the class.
     */
    public BSFLocalizedException() {
        super();
    }

    /**
     * Constructor for the class with a specific error message.
     *
     * @param message Error message.
     */
    public BSFLocalizedException(String message) {
        super(message);
    }

    /**
     * Constructor for the class with a specific cause.
     *
     * @param cause Cause of the exception.
     */
    public BSFLocalizedException(Throwable cause) {
        // Sets only the cause; any message comes from the cause's toString.
        super(cause);
    }

    /**
     * Constructor for the class with a specific error message and cause.
     *
     * @param message Error message.
     * @param cause   Cause of the exception.
     */
    public BSFLocalizedException(String message, Throwable cause) {
        super(message, cause);
    }
}
