/* Stand-in for Linphone's Address (the SIP stack, not served by Maven Central): a SIP address as text. */
package org.linphone.core;

public class Address {
    private final String text;

    Address(String text) {
        this.text = text;
    }

    public String asString() {
        return text;
    }
}
