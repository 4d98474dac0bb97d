/* Stand-in for Linphone's Transports (the SIP stack, not served by Maven Central): the local ports (-1 picks one). */
package org.linphone.core;

public class Transports {
    private int udpPort;
    private int tcpPort;
    private int tlsPort;

    public void setUdpPort(int port) {
        udpPort = port;
    }

    public void setTcpPort(int port) {
        tcpPort = port;
    }

    public void setTlsPort(int port) {
        tlsPort = port;
    }
}
