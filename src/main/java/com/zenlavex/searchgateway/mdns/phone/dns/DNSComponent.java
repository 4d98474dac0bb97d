package com.zenlavex.searchgateway.mdns.phone.dns;

/**
 * Base of the parts of a DNS message; Type lists the record types with their query codes.
 */
public abstract class DNSComponent {

    public enum Type {
        A(1), PTR(12), TXT(16), AAAA(28), SRV(33), ANY(255), UNKNOWN(0);

        public final int qtype;

        Type(int qtype) {
            this.qtype = qtype;
        }

        public static Type getType(int qtype) {
            for (Type type : values()) {
                if (type.qtype == qtype) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }

    public abstract int getSize();

    public abstract void write(DnsBuffer buf);
}
