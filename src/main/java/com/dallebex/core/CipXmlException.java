/*
 * Checked exception that names BaseException by its fully qualified name; its constructors forward
 * unchanged, so its code starts as UNDEFINED.
 */
package com.dallebex.core;

public class CipXmlException extends com.dallebex.core.BaseException {
    public CipXmlException() {
        super();
    }

    public CipXmlException(String message) {
        super(message);
    }

    public CipXmlException(Throwable cause) {
        super(cause);
    }

    public CipXmlException(String message, Throwable cause) {
        super(message, cause);
    }
}
