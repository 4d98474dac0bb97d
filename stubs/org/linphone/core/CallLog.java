/* Stand-in for Linphone's CallLog (the SIP stack, not served by Maven Central): a type the listeners name. */
package org.linphone.core;

public class CallLog {
}
