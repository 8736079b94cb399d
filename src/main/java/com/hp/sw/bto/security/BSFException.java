package com.hp.sw.bto.security;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * BSFException is a generic extension of the regular exception, having BSF-specific message. It is the superclass of
 * checked exceptions in the framework.
 */
public class BSFException extends Exception {

    private static final long serialVersionUID = -2543930059869091832L;

    /**
     * Each instance starts with an empty, mutable list, so codes can be added after construction
     * and before throwing.
     */
    private List<String> errorCodeList = new ArrayList<String>();

    /**
     * Default constructor for the class.
     */
    public BSFException() {
        super();
    }

    /**
     * Constructor for the class with a specific error message.
     *
     * @param message Error message.
     */
    public BSFException(String message) {
        super(message);
    }

    /**
     * Constructor for the class with a specific cause.
     *
     * @param cause Cause of the exception.
     */
    public BSFException(Throwable cause) {
        super(cause);
    }

    /**
     * Constructor for the class with a specific error message and cause.
     *
     * @param message Error message.
     * @param cause   Cause of the exception.
     */
    public BSFException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Adds error codes.
     *
     * @param errorCode Error codes.
     */
    public void addErrorCode(String... errorCode) {
        // Codes are appended in the given order and duplicates are kept; an empty varargs call
        // adds nothing, and a null array throws NullPointerException.
        Collections.addAll(errorCodeList, errorCode);
    }

    /**
     * Returns an unmodifiable list of error codes for this exception.
     *
     * @return Unmodifiable list of errors.
     */
    public List<String> getErrorCodeList() {
        // The view is read-only but live, so codes added later still show through a list fetched
        // earlier.
        return Collections.unmodifiableList(errorCodeList);
    }
}
