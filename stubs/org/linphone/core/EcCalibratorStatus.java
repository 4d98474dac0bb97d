/* Stand-in for Linphone's EcCalibratorStatus (the SIP stack, not served by Maven Central): a type the listeners name. */
package org.linphone.core;

public enum EcCalibratorStatus {
    InProgress, Done, Failed, DoneNoEcho
}
