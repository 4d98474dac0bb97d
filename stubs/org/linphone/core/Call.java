/* Stand-in for Linphone's Call (the SIP stack, not served by Maven Central): a call whose state follows accept, pause, terminate and the far end, reported to the core's listeners. */
package org.linphone.core;

import standin.SipServer;

public class Call {

    public enum State {
        Idle, IncomingReceived, OutgoingInit, OutgoingProgress, OutgoingRinging, OutgoingEarlyMedia, Connected,
        StreamsRunning, Pausing, Paused, Resuming, Referred, Error, End, PausedByRemote, UpdatedByRemote,
        IncomingEarlyMedia, Updating, Released, EarlyUpdatedByRemote, EarlyUpdating
    }

    private final Core core;
    private final String remoteAddress;
    private volatile State state = State.Idle;
    private CallParams currentParams = new CallParams(false);
    private final CallParams remoteParams = new CallParams(true);

    Call(Core core, String remoteAddress) {
        this.core = core;
        this.remoteAddress = remoteAddress;
    }

    public State getState() {
        return state;
    }

    public Core getCore() {
        return core;
    }

    public String getRemoteAddressAsString() {
        return remoteAddress;
    }

    public Call getReplacedCall() {
        return null;
    }

    public CallParams getCurrentParams() {
        return currentParams;
    }

    public CallParams getRemoteParams() {
        return remoteParams;
    }

    void setState(State state, String message) {
        this.state = state;
        core.post(listener -> listener.onCallStateChanged(core, this, state, message));
    }

    public void accept() {
        if (state != State.IncomingReceived && state != State.IncomingEarlyMedia) {
            return;
        }
        currentParams = new CallParams(core.videoEnabled());
        setState(State.Connected, "Connected");
        setState(State.StreamsRunning, "Streams running");
        SipServer.answered(this);
    }

    /** The far end accepted the call this core placed. */
    public void remoteAccepted() {
        setState(State.Connected, "Connected");
        setState(State.StreamsRunning, "Streams running");
    }

    public void pause() {
        if (state == State.StreamsRunning) {
            setState(State.Pausing, "Pausing");
            setState(State.Paused, "Paused");
        }
    }

    public void terminate() {
        end("Call terminated");
        SipServer.hungUp(this);
    }

    public void decline(Reason reason) {
        end("Call declined: " + reason);
        SipServer.hungUp(this);
    }

    /** The far end hung up. */
    public void remoteTerminated() {
        end("Call ended by the other party");
    }

    private void end(String message) {
        if (state == State.End || state == State.Released) {
            return;
        }
        setState(State.End, message);
        core.removeCall(this);
        setState(State.Released, "Call released");
    }

    /**
     * Does nothing in this stub; in Linphone it stops the core from answering an update from the
     * far end by itself until the app accepts that update.
     */
    public void deferUpdate() {
    }

    /**
     * Only stores the params here, with no state change and no notice to listeners; Linphone sends
     * them to the far end and passes the call through Updating.
     */
    public void update(CallParams params) {
        if (params != null) {
            currentParams = params;
        }
    }

    /** Sends the digits to the far end. */
    public void sendDtmfs(String dtmfs) {
        if (state == State.StreamsRunning || state == State.Connected) {
            SipServer.dtmf(this, dtmfs);
        }
    }
}
