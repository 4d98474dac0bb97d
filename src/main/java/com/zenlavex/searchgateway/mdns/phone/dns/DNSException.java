package com.zenlavex.searchgateway.mdns.phone.dns;

/**
 * A DNS message that can't be read or written.
 */
public class DNSException extends RuntimeException {
    public DNSException(String message) {
        super(message);
    }
}
