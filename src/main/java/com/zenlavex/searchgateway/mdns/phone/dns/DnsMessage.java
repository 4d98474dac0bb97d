/*
 * Represents one DNS message, built either as an outgoing query or decoded from received packet
 * bytes. The query constructor creates a single question and takes its id from a static counter
 * shared by all instances. The packet constructor decodes the header, the questions and the answer
 * records through DnsBuffer. toBytes first sizes its buffer with getSize and then writes a fixed
 * header followed by the questions and records, while toString renders them grouped by record
 * name.
 */
package com.zenlavex.searchgateway.mdns.phone.dns;

import android.util.Log;

import com.zenlavex.searchgateway.util.HStringUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Single DNS-SD message from mcast packet.
 */
public class DnsMessage {

    private static final String TAG = "c";

    /**
     * Questions in packet order; toBytes writes them in this order and writes the list size as the
     * question count.
     */
    private LinkedList<DnsQuestion> questions = new LinkedList<DnsQuestion>();

    private LinkedList<DnsRecord> records = new LinkedList<>();

    private short id;
    /**
     * Incremented for every query built; being a short, it wraps from 32767 to -32768.
     */
    private static short nextId = 0;

    /**
     * Set only by parse, from the answer records. Each field keeps the value from the last answer
     * where that field is non-empty, so an answer named "a" followed by one named "b" leaves name
     * as "b".
     */
    public String domain;
    public String name;
    public String txt;

    public DnsMessage(final String service) {
        id = nextId++;
        questions.add(new DnsQuestion(
                DNSComponent.Type.ANY, service));
    }

    public DnsMessage(final byte[] packet, final int offset, final int length) {
        parse(packet, offset, length);
    }

    private void parse(final byte[] packet, final int offset, final int length) {
        DnsBuffer buf = new DnsBuffer(packet, offset, length);

        // The header is six 16-bit fields read in wire order: id, flags, then the question,
        // answer, authority and additional counts.
        id = buf.readShort();
        buf.readShort(); // flags
        short numQuestions = buf.readShort();
        short numAnswers = buf.readShort();
        buf.readShort(); // authority count
        buf.readShort(); // additional count

        questions.clear();
        for (int i = 0; i < numQuestions; i++) {
            DnsQuestion q = new DnsQuestion(buf);
            questions.add(q);
        }

        // only the answer section is read
        records.clear();
        for (int i = 0; i < numAnswers; i++) {
            DnsRecord record = new DnsRecord(buf);
            records.add(record);
            if (!HStringUtil.isEmpty(record.txt)) {
                txt = record.txt;
            }
            if (!HStringUtil.isEmpty(record.domain)) {
                domain = record.domain;
            }
            if (!HStringUtil.isEmpty(record.name)) {
                name = record.name;
            }
        }
        Log.d(TAG, "name:" + name + ",domain:" + domain + ",txt:" + txt);
    }

    public int getSize() {
        // The 12 bytes cover the fixed header of six shorts; each question and record then adds
        // its own encoded length.
        int size = 12;
        for (DnsQuestion q : questions)
            size += q.getSize();

        for (DnsRecord r : records)
            size += r.getLength();

        return size;
    }

    public byte[] toBytes() {
        // The buffer is sized exactly from getSize, so each question's and record's size must
        // match what its write method emits.
        DnsBuffer buf = new DnsBuffer(getSize());
        buf.putShort(id);
        // Flags and the authority and additional counts are always written as zero.
        buf.writeShort(0);
        buf.writeShort(questions.size());
        buf.writeShort(records.size());
        buf.writeShort(0);
        buf.writeShort(0);

        for (DnsQuestion q : questions)
            q.write(buf);

        for (final DnsRecord r : records)
            r.write(buf);

        return buf.data;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        for (DnsQuestion q : questions) {
            buf.append(q.toString() + "\n");
        }

        // The TreeMap sorts records by name, so output follows name order rather than packet
        // order, and records sharing a name appear together under one heading line.
        SortedMap<String, List<DnsRecord>> allRecords = new TreeMap<>();

        for (DnsRecord r : records) {
            List<DnsRecord> thisRecords = allRecords.containsKey(r.name) ?
                    allRecords.get(r.name) : new LinkedList<DnsRecord>();
            allRecords.put(r.name, thisRecords);
            thisRecords.add(r);
        }

        for (Map.Entry<String, List<DnsRecord>> e : allRecords.entrySet()) {
            buf.append(e.getKey() + "\n");
            for (DnsRecord r : e.getValue()) {
                buf.append("  " + r.type.toString() + " " +
                        r.getSize() + "\n");
            }
        }

        return buf.toString();
    }
}
