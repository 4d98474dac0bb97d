/* Stand-in for Linphone's PublishState (the SIP stack, not served by Maven Central): a type the listeners name. */
package org.linphone.core;

public enum PublishState {
    None, Progress, Ok, Error, Expiring, Cleared
}
