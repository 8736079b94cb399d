package com.hp.sw.bto.security;

/**
 * BSFPolicyException serves as a mechanism to indicate a general error in actions that are expected to conform to
 * certain predefined security policy rules.
 */
public class BSFPolicyException extends BSFException {
    /**
     * Checked exception for actions that break security policy rules; it inherits the error code
     * list.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Default constructor for the class.
     */
    public BSFPolicyException() {
        super();
    }

    /**
     * Constructor for the class with a specific error message.
     *
     * @param message Error message.
     */
    public BSFPolicyException(String message) {
        super(message);
    }

    /**
     * Constructor for the class with a specific cause.
     *
     * @param cause Cause of the exception.
     */
    public BSFPolicyException(Throwable cause) {
        // Wrapping keeps the cause of the policy failure in the stack trace.
        super(cause);
    }

    /**
     * Constructor for the class with a specific error message and cause.
     *
     * @param message Error message.
     * @param cause   Cause of the exception.
     */
    public BSFPolicyException(String message, Throwable cause) {
        super(message, cause);
    }
}
