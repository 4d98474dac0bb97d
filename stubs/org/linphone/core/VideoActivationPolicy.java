/* Stand-in for Linphone's VideoActivationPolicy (the SIP stack, not served by Maven Central). */
package org.linphone.core;

public class VideoActivationPolicy {
    private boolean automaticallyInitiate;
    private boolean automaticallyAccept;

    public void setAutomaticallyInitiate(boolean enable) {
        automaticallyInitiate = enable;
    }

    public void setAutomaticallyAccept(boolean enable) {
        automaticallyAccept = enable;
    }
}
