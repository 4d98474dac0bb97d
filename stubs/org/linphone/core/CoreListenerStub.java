/* Stand-in for Linphone's CoreListenerStub (the SIP stack, not served by Maven Central): a listener that overrides only what it needs. */
package org.linphone.core;

public class CoreListenerStub implements CoreListener {
}
