/* Stand-in for Linphone's AuthMethod (the SIP stack, not served by Maven Central): a type the listeners name. */
package org.linphone.core;

public enum AuthMethod {
    HttpDigest, Tls
}
