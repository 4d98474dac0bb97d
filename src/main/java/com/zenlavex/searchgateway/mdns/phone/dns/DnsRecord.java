/*
 * Parses one resource record from a DnsBuffer positioned at its start, leaving the buffer just
 * past the record, and can write it back out with an uncompressed name. The raw record data is
 * kept for writing; PTR data is also decoded as a name, and TXT data as joined strings.
 */
package com.zenlavex.searchgateway.mdns.phone.dns;

import java.nio.charset.StandardCharsets;

/**
 * One resource record of a DNS answer. A PTR record gives the service instance (domain), a TXT
 * record its text (strings joined by "//"), an SRV record its target; other types keep their data.
 */
public class DnsRecord extends DNSComponent {
    public String name;
    public Type type;
    public int ttl;
    public String domain;
    public String txt;
    private byte[] rdata;

    public DnsRecord(DnsBuffer buf) {
        name = buf.readName();
        // Type codes not in the enum become UNKNOWN, whose qtype of 0 is what write() sends back.
        type = Type.getType(buf.readShort() & 0xffff);
        buf.readShort(); // class
        ttl = buf.readInt();
        int length = buf.readShort() & 0xffff;
        // start is saved before readBytes so that the PTR name can be decoded in place, where its
        // compression pointers still resolve against the whole message.
        int start = buf.position();
        byte[] bytes = buf.readBytes(length);
        rdata = bytes;
        if (type == Type.PTR) {
            // This buffer checks only its upper limit, so pointers back into earlier parts of the
            // message still resolve.
            domain = new DnsBuffer(buf.data, start, length).readName();
        } else if (type == Type.TXT) {
            StringBuilder sb = new StringBuilder();
            int i = 0;
            while (i < bytes.length) {
                // Each TXT string is a length byte followed by that many bytes, and the pieces are
                // joined with "//", so [3]abc[2]de gives "abc//de"; a length running past the data
                // is cut short.
                int len = bytes[i] & 0xff;
                if (sb.length() > 0) {
                    sb.append("//");
                }
                sb.append(new String(bytes, i + 1, Math.min(len, bytes.length - i - 1), StandardCharsets.UTF_8));
                i += len + 1;
            }
            txt = sb.toString();
        }
    }

    public int getLength() {
        return getSize();
    }

    @Override
    public int getSize() {
        // The name as uncompressed labels, plus 10 bytes for type, class, TTL and data length,
        // plus the stored data; the name "a.b" with 4 data bytes gives 5 + 10 + 4 = 19.
        return DnsBuffer.nameLength(name) + 10 + (rdata == null ? 0 : rdata.length);
    }

    @Override
    public void write(DnsBuffer buf) {
        buf.writeName(name);
        buf.writeShort(type.qtype);
        // The class is always written as 1 (IN), whatever class was read.
        buf.writeShort(1);
        buf.writeInt(ttl);
        buf.writeShort(rdata == null ? 0 : rdata.length);
        if (rdata != null) {
            buf.writeBytes(rdata);
        }
    }
}
