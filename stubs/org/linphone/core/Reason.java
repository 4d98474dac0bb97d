/* Stand-in for Linphone's Reason (the SIP stack, not served by Maven Central): why a call ended. */
package org.linphone.core;

public enum Reason {
    None, NoResponse, Forbidden, Declined, NotFound, NotAnswered, Busy, IOError, DoNotDisturb, Unauthorized
}
