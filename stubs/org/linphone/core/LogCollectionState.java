/* Stand-in for Linphone's LogCollectionState (the SIP stack, not served by Maven Central). */
package org.linphone.core;

public enum LogCollectionState {
    Disabled, Enabled, EnabledWithoutPreviousLogHandler
}
