/* Stand-in for Linphone's GlobalState (the SIP stack, not served by Maven Central): a type the listeners name. */
package org.linphone.core;

public enum GlobalState {
    Off, Startup, On, Shutdown, Configuring
}
