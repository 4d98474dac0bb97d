/* Stand-in for Linphone's ConfiguringState (the SIP stack, not served by Maven Central): a type the listeners name. */
package org.linphone.core;

public enum ConfiguringState {
    Successful, Failed, Skipped
}
