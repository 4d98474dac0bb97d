/* Stand-in for Linphone's ChatRoom (the SIP stack, not served by Maven Central): messages to one address. */
package org.linphone.core;

import java.util.ArrayList;
import java.util.List;

public class ChatRoom {

    public enum State {
        None, Instantiated, CreationPending, Created, CreationFailed, TerminationPending, Terminated, TerminationFailed, Deleted
    }

    private final Address peer;
    private final List<ChatMessage> sent = new ArrayList<>();

    ChatRoom(Address peer) {
        this.peer = peer;
    }

    public ChatMessage createEmptyMessage() {
        return new ChatMessage();
    }

    public void sendChatMessage(ChatMessage message) {
        sent.add(message);
    }
}
