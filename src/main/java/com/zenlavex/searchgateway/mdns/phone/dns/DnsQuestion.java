/*
 * Holds one DNS question, either built from a type and name for a query or decoded from a buffer,
 * and writes it back as name, type and class. Only class IN (1) is accepted when decoding, and it
 * is the only class ever written.
 */
package com.zenlavex.searchgateway.mdns.phone.dns;

import android.util.Log;

public class DnsQuestion extends DNSComponent {
  // each question holds the requested type and the queried name
  public DNSComponent.Type type;
  public String name;
  private static final String TAG = "d";
  public DnsQuestion(Type type, String name) {
    this.type = type;
    this.name = name;
  }

  public DnsQuestion(DnsBuffer buf) {
    parse(buf);
  }

  private void parse(DnsBuffer buf) {
    name = buf.readName();
    type = DNSComponent.Type.getType(buf.readShort());
    // Any other class throws DNSException, which also ends the enclosing DnsMessage parse because
    // that method does not catch it.
    short clazz = buf.readShort();
    if (clazz != 0x01) {
      throw new DNSException("only class IN supported.  (got " + clazz + ")");
    }
  }

  public int getSize() {
    return DnsBuffer.nameLength(name) + 5;
  }

  public void write(DnsBuffer buf) {
    // Space for the whole question is checked before any byte is written.
    buf.checkRemaining(getSize());
    buf.writeName(name);
    buf.writeShort(type.qtype);
    buf.writeShort(0x01); /* class INET */
    Log.d(TAG,"serialize()-name:" + name + ",qtype:" + type.qtype);
  }

    /**
     * {@inheritDoc}
     */
  @Override
  public String toString() {
    return type.toString() + "? " + name;
  }
}
