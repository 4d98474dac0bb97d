/*
 * A growable byte array that holds pending bytes at its front and removes them from the front. The
 * valid bytes are always data[0..length).
 */
package com.zenlavex.homemate.ble.utils;

public class ReceiveBuffer {

    private byte[] data;
    private int length;

    public ReceiveBuffer() {
        data= new byte[10];
    }

    /**
     * Capacity grows by a factor of 1.5 until it exceeds the needed size. With capacity 10 and
     * length 8, appending 5 needs 13, and 10 becomes 15.
     */
    public void append(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return;
        }
        if (length + bytes.length <= data.length) {
            System.arraycopy(bytes,0,data,length, bytes.length);
            length += bytes.length;
        } else {
            int newSize = data.length;
            while (newSize <= length + bytes.length) {
                newSize = (int) (newSize * 1.5);
            }
            byte[] newData = new byte[newSize];
            System.arraycopy(data,0,newData,0,length);
            data = newData;
            System.arraycopy(bytes,0,newData,length, bytes.length);
            length += bytes.length;
        }
    }

    /**
     * 丢弃开头的count个字节，count不合法时全部丢弃
     */
    public void discard(int count) {
        // A zero, negative or too-large count empties the whole buffer.
        if (count <= 0 || count > length) {
            count = length;
        }
        // Shifts the remaining bytes down to index 0, so read and readAll always start at the
        // oldest byte.
        System.arraycopy(data,count,data,0,length-count);
        length -= count;
    }

    public byte[] getData() {
        // Returns the backing array itself, and bytes past getLength() are stale.
        return data;
    }

    public void clear() {
        // Only the length is reset; the old bytes stay in the array until later appends overwrite
        // them.
        length = 0;
    }

    public int getLength() {
        return length;
    }

    public byte[] read(int size) {
        if (size <= 0 || size > length) {
            // Returns null for size 0, so readAll on an empty buffer returns null.
            return null;
        }
        byte[] packet = new byte[size];
        System.arraycopy(data,0,packet,0,size);
        return packet;
    }

    public byte[] readAll() {
        return read(length);
    }
}
