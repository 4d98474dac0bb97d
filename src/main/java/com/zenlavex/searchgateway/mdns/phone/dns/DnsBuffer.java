/*
 * A cursor over a slice of a byte array, used both to parse and to build DNS messages. Reads and
 * writes advance one shared offset and are checked against the end fixed at construction, throwing
 * DNSException instead of going past the slice. Names are written as length-prefixed labels ending
 * in a zero byte. readName also follows compression pointers, and DnsRecord relies on this by
 * re-reading PTR data through a second buffer over the same array.
 */
package com.zenlavex.searchgateway.mdns.phone.dns;

import java.nio.charset.StandardCharsets;

/**
 * Reads and writes DNS wire data: big-endian shorts and ints, and names as length-prefixed labels
 * (reading follows compression pointers).
 */
public class DnsBuffer {
    /**
     * Public so that a second DnsBuffer can view the same bytes, where compression pointers are
     * absolute indexes.
     */
    public byte[] data;
    private int offset;
    /**
     * Exclusive limit, equal to offset + length; pointers are resolved against data from index 0,
     * not from the start of the slice.
     */
    private final int end;

    public DnsBuffer(byte[] data, int offset, int length) {
        this.data = data;
        this.offset = offset;
        this.end = offset + length;
    }

    public DnsBuffer(int size) {
        this(new byte[size], 0, size);
    }

    public void checkRemaining(int size) {
        // With offset 10 and end 11, for example, a request for 2 bytes throws.
        if (offset + size > end) {
            throw new DNSException("buffer underflow at " + offset + " need " + size);
        }
    }

    public static int nameLength(String name) {
        // Starts at 1 for the terminating zero byte, and each label adds its UTF-8 length plus one
        // length byte, so "a.bc" needs 1 + 2 + 3 = 6.
        int length = 1;
        if (name != null && !name.isEmpty()) {
            for (String label : name.split("\\.")) {
                length += label.getBytes(StandardCharsets.UTF_8).length + 1;
            }
        }
        return length;
    }

    public int position() {
        return offset;
    }

    public short readShort() {
        checkRemaining(2);
        // Big-endian, so the bytes 0x01 0x02 give 258.
        short value = (short) (((data[offset] & 0xff) << 8) | (data[offset + 1] & 0xff));
        offset += 2;
        return value;
    }

    public int readInt() {
        // Reads two big-endian shorts, the high one first; masking with 0xffff keeps a negative
        // low short from sign-extending over the high half.
        return ((readShort() & 0xffff) << 16) | (readShort() & 0xffff);
    }

    public byte[] readBytes(int length) {
        checkRemaining(length);
        byte[] bytes = new byte[length];
        System.arraycopy(data, offset, bytes, 0, length);
        offset += length;
        return bytes;
    }

    public String readName() {
        StringBuilder name = new StringBuilder();
        // pos walks the name, while offset is set only once: just after the first pointer, or
        // after the terminating zero when no pointer appears.
        int pos = offset;
        boolean jumped = false;
        int jumps = 0;
        while (true) {
            if (pos >= end) {
                throw new DNSException("name runs past the buffer");
            }
            int len = data[pos] & 0xff;
            // When the top two bits are set, the byte starts a pointer whose other 14 bits form an
            // absolute index into data; 0xC0 0x0C, for example, jumps to index 12.
            if ((len & 0xc0) == 0xc0) {
                if (pos + 1 >= end) {
                    throw new DNSException("name runs past the buffer");
                }
                int pointer = ((len & 0x3f) << 8) | (data[pos + 1] & 0xff);
                if (!jumped) {
                    // Only the first pointer moves the cursor, to just past its two bytes, because
                    // the rest of the name lies elsewhere in the message.
                    offset = pos + 2;
                }
                jumped = true;
                // The cap of 32 jumps turns pointers that form a cycle into an exception instead
                // of an endless loop.
                if (++jumps > 32) {
                    throw new DNSException("name pointer loop");
                }
                pos = pointer;
                continue;
            }
            pos++;
            // A zero length byte ends the name; labels are joined with dots.
            if (len == 0) {
                break;
            }
            if (name.length() > 0) {
                name.append('.');
            }
            if (pos + len > end) {
                throw new DNSException("name runs past the buffer");
            }
            name.append(new String(data, pos, len, StandardCharsets.UTF_8));
            pos += len;
        }
        if (!jumped) {
            offset = pos;
        }
        return name.toString();
    }

    public void putShort(short value) {
        writeShort(value);
    }

    public void writeShort(int value) {
        checkRemaining(2);
        // Only the low 16 bits of value are written, high byte first.
        data[offset++] = (byte) (value >> 8);
        data[offset++] = (byte) value;
    }

    public void writeInt(int value) {
        writeShort(value >> 16);
        writeShort(value);
    }

    public void writeBytes(byte[] bytes) {
        checkRemaining(bytes.length);
        System.arraycopy(bytes, 0, data, offset, bytes.length);
        offset += bytes.length;
    }

    public void writeName(String name) {
        // Room for the whole encoded name is checked first, so a write that fails leaves no
        // partial label behind.
        checkRemaining(nameLength(name));
        if (name != null && !name.isEmpty()) {
            for (String label : name.split("\\.")) {
                byte[] bytes = label.getBytes(StandardCharsets.UTF_8);
                data[offset++] = (byte) bytes.length;
                System.arraycopy(bytes, 0, data, offset, bytes.length);
                offset += bytes.length;
            }
        }
        // The terminating zero byte; a null or empty name is encoded as this byte alone.
        data[offset++] = 0;
    }
}
