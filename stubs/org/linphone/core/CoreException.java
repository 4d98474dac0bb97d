/* Stand-in for Linphone's CoreException (the SIP stack, not served by Maven Central). */
package org.linphone.core;

public class CoreException extends Exception {
    public CoreException(String message) {
        super(message);
    }
}
