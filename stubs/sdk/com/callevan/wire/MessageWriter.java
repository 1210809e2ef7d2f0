// Stand-in for the vendored crash encoder's MessageWriter (outside code, missing from the repo):
// protobuf wire format (varints, tags of field number and wire type, length-delimited bytes,
// little-endian fixed32 floats). Every compute*Size matches the bytes its write* call writes.
// computeFloatSize/writeFloat are field 1 and computeIntValueSize/writeIntValue field 2 (zigzag).
package com.callevan.wire;

import java.io.IOException;
import java.io.OutputStream;

final class MessageWriter {
    private static final int WIRETYPE_VARINT = 0;
    private static final int WIRETYPE_LENGTH_DELIMITED = 2;
    private static final int WIRETYPE_FIXED32 = 5;
    private static final int FLOAT_FIELD = 1;
    private static final int INT_VALUE_FIELD = 2;

    private final OutputStream out;

    MessageWriter(OutputStream out) {
        this.out = out;
    }

    static int computeLengthSize(int length) {
        return varint64Size(length & 0xFFFFFFFFL);
    }

    static int computeTagSize(int fieldNumber) {
        return varint64Size((fieldNumber << 3) & 0xFFFFFFFFL);
    }

    static int computeLongSize(int fieldNumber, long value) {
        return computeTagSize(fieldNumber) + varint64Size(value);
    }

    static int computeBytesSize(int fieldNumber, Utf8Encoder value) {
        return computeTagSize(fieldNumber) + computeLengthSize(value.size()) + value.size();
    }

    static int computeIntSize(int fieldNumber, int value) {
        return computeTagSize(fieldNumber) + varint64Size(value);
    }

    static int computeFloatSize() {
        return computeTagSize(FLOAT_FIELD) + 4;
    }

    static int computeIntValueSize(int value) {
        return computeTagSize(INT_VALUE_FIELD) + varint64Size(zigzag(value));
    }

    static int computeBoolSize(int fieldNumber) {
        return computeTagSize(fieldNumber) + 1;
    }

    void writeTag(int fieldNumber, int wireType) throws IOException {
        writeVarint((((long) fieldNumber << 3) | wireType) & 0xFFFFFFFFL);
    }

    void writeLength(int length) throws IOException {
        writeVarint(length & 0xFFFFFFFFL);
    }

    void writeLong(int fieldNumber, long value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_VARINT);
        writeVarint(value);
    }

    void writeBytes(int fieldNumber, Utf8Encoder value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_LENGTH_DELIMITED);
        writeLength(value.size());
        out.write(value.toByteArray());
    }

    void writeInt(int fieldNumber, int value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_VARINT);
        writeVarint(value);
    }

    void writeFloat(float value) throws IOException {
        writeTag(FLOAT_FIELD, WIRETYPE_FIXED32);
        int bits = Float.floatToIntBits(value);
        out.write(bits & 0xFF);
        out.write((bits >>> 8) & 0xFF);
        out.write((bits >>> 16) & 0xFF);
        out.write((bits >>> 24) & 0xFF);
    }

    void writeIntValue(int value) throws IOException {
        writeTag(INT_VALUE_FIELD, WIRETYPE_VARINT);
        writeVarint(zigzag(value));
    }

    void writeBool(int fieldNumber, boolean value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_VARINT);
        out.write(value ? 1 : 0);
    }

    private void writeVarint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    private static long zigzag(int value) {
        return ((value << 1) ^ (value >> 31)) & 0xFFFFFFFFL;
    }

    private static int varint64Size(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }
}
