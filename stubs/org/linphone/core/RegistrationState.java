/* Stand-in for Linphone's RegistrationState (the SIP stack, not served by Maven Central). */
package org.linphone.core;

public enum RegistrationState {
    None, Progress, Ok, Cleared, Failed
}
