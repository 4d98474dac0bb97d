/* Stand-in for Linphone's ChatMessage (the SIP stack, not served by Maven Central). */
package org.linphone.core;

public class ChatMessage {
    private final StringBuilder text = new StringBuilder();

    public void addTextContent(String content) {
        text.append(content);
    }
}
