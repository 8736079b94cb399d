package com.hp.sw.bto.security.internal.i18n;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Gives the library's log and error messages from the messages bundle beside this class.
 */
public final class Messages {
    /**
     * Loaded once, when the class initializes. A missing bundle fails that, and every later use of
     * Messages then fails too.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("com.hp.sw.bto.security.internal.i18n.messages");

    private Messages() {
    }

    /**
     * Returns the message under the given key, with each {n} replaced by the n-th argument.
     */
    public static String getMessage(String key, Object... args) {
        // An unknown key throws MissingResourceException. MessageFormat treats a single quote as
        // an escape, so a literal quote is written twice in the bundle.
        return MessageFormat.format(BUNDLE.getString(key), args);
    }
}
