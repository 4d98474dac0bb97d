/* Stand-in for Linphone's SubscriptionState (the SIP stack, not served by Maven Central): a type the listeners name. */
package org.linphone.core;

public enum SubscriptionState {
    None, OutgoingProgress, IncomingReceived, Pending, Active, Terminated, Error, Expiring
}
