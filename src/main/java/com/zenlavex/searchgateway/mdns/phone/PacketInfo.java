/*
 * Holds one received mDNS datagram's endpoints, plus the description, domain and TXT text that
 * MdnsListenerThread fills in before posting it to PhoneMdnsSearcher's handler.
 */
package com.zenlavex.searchgateway.mdns.phone;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class PacketInfo {
    public InetAddress srcAddress;
    public int srcPort;
    public InetAddress dstAddress;
    public int dstPort;
    public String description;

    public String domain;

    public String txt;

    public PacketInfo() {

    }

    public PacketInfo(DatagramPacket packet, DatagramSocket socket) {

        this.srcAddress = packet.getAddress();
        this.srcPort = packet.getPort();
        // The destination is this socket's own bound address and port, not a field of the packet.
        this.dstAddress = socket.getLocalAddress();
        this.dstPort = socket.getLocalPort();
    }

    @Override
    public String toString() {

        return "Packet [src=" + this.srcAddress + ", srcPort=" + this.srcPort + ", dst=" + this.dstAddress
                + ", dstPort=" + this.dstPort + ", domain=" + this.domain + ", txt=" + this.txt + ", description="
                + this.description + "]";
    }
}
