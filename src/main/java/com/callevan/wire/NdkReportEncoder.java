/*
 * Encodes a native crash report into a nested tag-and-length binary stream written through
 * MessageWriter. writeReport first turns the ReportInfo parts into a tree of Message objects: a
 * signal message holding an envelope (a report body with threads, process header and binary
 * images, followed by sorted custom attributes), an optional device snapshot and an optional
 * installation id. Each Message writes its tag, its body length, its own fields and then its
 * children, and works out that length beforehand from the same fields and children. MessageList
 * groups siblings without a header of its own, and EmptyMessage fills an optional slot with zero
 * bytes.
 */
package com.callevan.wire;

import com.ndk.crash.wire.report.model.AttributeInfo;
import com.ndk.crash.wire.report.model.BinaryImageInfo;
import com.ndk.crash.wire.report.model.DeviceSnapshot;
import com.ndk.crash.wire.report.model.ProcessInfo;
import com.ndk.crash.wire.report.model.ReportInfo;
import com.ndk.crash.wire.report.model.ThreadInfo;
import com.ndk.crash.wire.report.model.ThreadInfo.FrameInfo;

import io.sdk.runtime.core.SdkCore;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

final class NdkReportEncoder
{
    /**
     * Shared fallbacks used when a report section is null, so that section encodes as empty and
     * the loops below never index a null array.
     */
    private static final ProcessInfo EMPTY_PROCESS_INFO = new ProcessInfo("", "");
    private static final Message[] EMPTY_MESSAGES = new Message[0];
    private static final ThreadMessage[] EMPTY_THREADS = new ThreadMessage[0];
    private static final Frame[] EMPTY_FRAMES = new Frame[0];
    private static final BinaryImage[] EMPTY_BINARY_IMAGES = new BinaryImage[0];
    private static final CustomAttribute[] EMPTY_ATTRIBUTES = new CustomAttribute[0];

    /**
     * Base node of the tree. The tag is written with type 2 and then the body length, so
     * computeFieldsSize must count exactly the bytes writeFields writes, or the length prefix and
     * the body will disagree.
     */
    private abstract static class Message
    {
        private final int tag;
        private final Message[] children;

        public Message(int tag, Message... children) {
            this.tag = tag;
            // A null varargs array, from an explicit null argument, becomes the empty array, so
            // the child loops never see null.
            this.children = children == null ? NdkReportEncoder.EMPTY_MESSAGES : children;
        }

        /**
         * Full size of this message when it is nested as a child: body, plus the length prefix,
         * plus the tag. For example, a 10-byte body whose length and tag each take one byte gives
         * 12.
         */
        public int getSerializedSize() {
            int messageSize = computeBodySize();
            int internalTagSize = MessageWriter.computeLengthSize(messageSize);
            int tagSize = MessageWriter.computeTagSize(this.tag);
            return messageSize + internalTagSize + tagSize;
        }

        public void writeTo(MessageWriter out) throws IOException {
            // The header comes first, then fields, then children, which is the same order
            // computeBodySize sums them in.
            out.writeTag(this.tag, 2);
            out.writeLength(computeBodySize());
            writeFields(out);
            Message[] messageArr = this.children;
            for (Message child : messageArr) {
                child.writeTo(out);
            }
        }

        /**
         * Adds this message's own fields to each child's full serialized size, which includes the
         * child's tag and length; the recursion runs down to the leaf messages.
         */
        private int computeBodySize() {
            int size = computeFieldsSize();
            Message[] messageArr = this.children;
            for (Message child : messageArr) {
                size += child.getSerializedSize();
            }
            return size;
        }

        /**
         * Zero by default, for messages such as ReportEnvelope and ReportBody whose bodies consist
         * only of children.
         */
        public int computeFieldsSize() {
            return 0;
        }

        public void writeFields(MessageWriter out) throws IOException {
        }
    }


    /**
     * Writes its entries inline into the parent, with no tag or length of its own, so the parent
     * body sees each entry as a repeated sibling. Both overrides bypass the base header, so the
     * tag 0 passed to super is never written.
     */
    private static final class MessageList extends Message
    {
        private final Message[] messages;

        public MessageList(Message... messages) {
            super(0);
            // The array is kept as given; every caller in this class passes a non-null array.
            this.messages = messages;
        }

        @Override
        public void writeTo(MessageWriter out) throws IOException {
            Message[] messageArr = this.messages;
            for (Message message : messageArr) {
                message.writeTo(out);
            }
        }

        @Override
        public int getSerializedSize() {
            Message[] messageArr = this.messages;
            int size = 0;
            for (Message message : messageArr) {
                size += message.getSerializedSize();
            }
            return size;
        }
    }

    /* Stands in for a missing message and writes nothing. */
    private static final class EmptyMessage extends Message
    {
        public EmptyMessage() {
            super(0);
        }

        @Override
        public void writeTo(MessageWriter out) throws IOException {
        }

        @Override
        public int getSerializedSize() {
            return 0;
        }
    }

    /**
     * A null frame array maps to an empty list; otherwise each FrameInfo becomes one Frame, in the
     * same order.
     */
    private static MessageList toFrames(FrameInfo[] frames) {
        Frame[] out = frames != null ? new Frame[frames.length] : NdkReportEncoder.EMPTY_FRAMES;
        for (int i2 = 0; i2 < out.length; i2++) {
            out[i2] = new Frame(frames[i2]);
        }
        return new MessageList(out);
    }

    /**
     * No null check here, because writeReport always passes the array it has just built.
     */
    private static MessageList toAttributes(AttributeInfo[] attributesIn) {
        CustomAttribute[] out = new CustomAttribute[attributesIn.length];
        for (int i2 = 0; i2 < out.length; i2++) {
            out[i2] = new CustomAttribute(attributesIn[i2]);
        }
        return new MessageList(out);
    }

    /**
     * Outermost message, tag 10: field 1 holds the signal number and field 2 the name, and the
     * children passed in by writeReport follow.
     */
    private static final class SignalMessage extends Message
    {
        private final long signal;
        private final String name;

        public SignalMessage(long signal, String name, Message... children) {
            super(10, children);
            this.signal = signal;
            this.name = name;
        }

        @Override
        public int computeFieldsSize() {
            int signalSize = MessageWriter.computeLongSize(1, this.signal);
            int nameSize = MessageWriter.computeBytesSize(2, Utf8Encoder.encode(this.name));
            return signalSize + nameSize;
        }

        @Override
        public void writeFields(MessageWriter out) throws IOException {
            out.writeLong(1, this.signal);
            out.writeBytes(2, Utf8Encoder.encode(this.name));
        }
    }

    private static final class ReportEnvelope extends Message
    {
        public ReportEnvelope(ReportBody body, MessageList customAttributes) {
            // The body is written first, then the custom attribute entries, each as a tag-2 child.
            super(3, body, customAttributes);
        }
    }

    private static final class ReportBody extends Message
    {
        /* Threads are written before the process header. */
        public ReportBody(ProcessInfoMessage header, MessageList threads, MessageList binaryImages) {
            super(1, threads, header, binaryImages);
        }
    }

    /**
     * Tag 3 inside the report body; all three fields are written whatever the string contents.
     */
    private static final class ProcessInfoMessage extends Message
    {
        private final String name;
        private final String version;
        private final long timestamp;

        public ProcessInfoMessage(ProcessInfo info) {
            super(3);
            this.name = info.name;
            this.version = info.version;
            this.timestamp = info.timestamp;
        }

        @Override
        public int computeFieldsSize() {
            return MessageWriter.computeBytesSize(1, Utf8Encoder.encode(this.name)) + MessageWriter.computeBytesSize(2, Utf8Encoder.encode(this.version)) + MessageWriter.computeLongSize(3, this.timestamp);
        }

        @Override
        public void writeFields(MessageWriter out) throws IOException {
            out.writeBytes(1, Utf8Encoder.encode(this.name));
            out.writeBytes(2, Utf8Encoder.encode(this.version));
            out.writeLong(3, this.timestamp);
        }
    }

    /**
     * One tag-1 entry per thread; its children are that thread's frames.
     */
    private static final class ThreadMessage extends Message
    {
        private final String name;
        private final int importance;

        public ThreadMessage(ThreadInfo threadInfo, MessageList frames) {
            super(1, frames);
            this.name = threadInfo.name;
            this.importance = threadInfo.importance;
        }

        @Override
        public int computeFieldsSize() {
            // A null or empty name is left out of both the size and the write, which keeps the two
            // in agreement; importance, field 2, is always included.
            int nameSize = 0;
            if (hasName()) {
                nameSize = 0 + MessageWriter.computeBytesSize(1, Utf8Encoder.encode(this.name));
            }
            return nameSize + MessageWriter.computeIntSize(2, this.importance);
        }

        @Override
        public void writeFields(MessageWriter out) throws IOException {
            if (hasName()) {
                out.writeBytes(1, Utf8Encoder.encode(this.name));
            }
            out.writeInt(2, this.importance);
        }

        private boolean hasName() {
            return this.name != null && this.name.length() > 0;
        }
    }

    /**
     * Tag 4 entries in the report body, one per binary image, with base address, size, name and
     * uuid as fields 1 to 4.
     */
    private static final class BinaryImage extends Message
    {
        private final long baseAddress;
        private final long size;
        private final String name;
        private final String uuid;

        public BinaryImage(BinaryImageInfo binaryImage) {
            super(4);
            this.baseAddress = binaryImage.baseAddress;
            this.size = binaryImage.size;
            this.name = binaryImage.name;
            this.uuid = binaryImage.uuid;
        }

        @Override
        public int computeFieldsSize() {
            return MessageWriter.computeLongSize(1, this.baseAddress) + MessageWriter.computeLongSize(2, this.size) + MessageWriter.computeBytesSize(3, Utf8Encoder.encode(this.name)) + MessageWriter.computeBytesSize(4, Utf8Encoder.encode(this.uuid));
        }

        @Override
        public void writeFields(MessageWriter out) throws IOException {
            out.writeLong(1, this.baseAddress);
            out.writeLong(2, this.size);
            out.writeBytes(3, Utf8Encoder.encode(this.name));
            out.writeBytes(4, Utf8Encoder.encode(this.uuid));
        }
    }

    /**
     * Tag 3 entries under a thread; fields 1 to 5 hold pc, symbol, file, offset and importance.
     */
    private static final class Frame extends Message
    {
        private final long pc;
        private final String symbol;
        private final String file;
        private final long offset;
        private final int importance;

        public Frame(FrameInfo frameInfo) {
            super(3);
            this.pc = frameInfo.pc;
            this.symbol = frameInfo.symbol;
            this.file = frameInfo.file;
            this.offset = frameInfo.offset;
            this.importance = frameInfo.importance;
        }

        @Override
        public int computeFieldsSize() {
            return MessageWriter.computeLongSize(1, this.pc) + MessageWriter.computeBytesSize(2, Utf8Encoder.encode(this.symbol)) + MessageWriter.computeBytesSize(3, Utf8Encoder.encode(this.file)) + MessageWriter.computeLongSize(4, this.offset) + MessageWriter.computeIntSize(5, this.importance);
        }

        @Override
        public void writeFields(MessageWriter out) throws IOException {
            out.writeLong(1, this.pc);
            out.writeBytes(2, Utf8Encoder.encode(this.symbol));
            out.writeBytes(3, Utf8Encoder.encode(this.file));
            out.writeLong(4, this.offset);
            out.writeInt(5, this.importance);
        }
    }

    /**
     * Tag 5 child of the signal message. Its first two fields go through
     * computeFloatSize/writeFloat and computeIntValueSize/writeIntValue, which take no field
     * number here, while fields 3 to 6 are numbered explicitly.
     */
    private static final class DeviceMessage extends Message
    {
        private final float batteryLevel;
        private final int batteryVelocity;
        private final boolean proximityOn;
        private final int orientation;
        private final long ramUsed;
        private final long diskUsed;

        public DeviceMessage(float batteryLevel, int batteryVelocity, boolean proximityOn, int orientation, long ramUsed, long diskUsed) {
            super(5);
            this.batteryLevel = batteryLevel;
            this.batteryVelocity = batteryVelocity;
            this.proximityOn = proximityOn;
            this.orientation = orientation;
            this.ramUsed = ramUsed;
            this.diskUsed = diskUsed;
        }

        @Override
        public int computeFieldsSize() {
            // One size term per field, in the same order writeFields writes them.
            return 0 + MessageWriter.computeFloatSize() + MessageWriter.computeIntValueSize(this.batteryVelocity) + MessageWriter.computeBoolSize(3) + MessageWriter.computeIntSize(4, this.orientation) + MessageWriter.computeLongSize(5, this.ramUsed) + MessageWriter.computeLongSize(6, this.diskUsed);
        }

        @Override
        public void writeFields(MessageWriter out) throws IOException {
            out.writeFloat(this.batteryLevel);
            out.writeIntValue(this.batteryVelocity);
            out.writeBool(3, this.proximityOn);
            out.writeInt(4, this.orientation);
            out.writeLong(5, this.ramUsed);
            out.writeLong(6, this.diskUsed);
        }
    }

    /**
     * Tag 6 child carrying the installation id, already held as a Utf8Encoder, as field 1.
     */
    private static final class InstallationIdMessage extends Message
    {
        Utf8Encoder installationId;

        public InstallationIdMessage(Utf8Encoder installationId) {
            super(6);
            this.installationId = installationId;
        }

        @Override
        public int computeFieldsSize() {
            return MessageWriter.computeBytesSize(1, this.installationId);
        }

        @Override
        public void writeFields(MessageWriter out) throws IOException {
            out.writeBytes(1, this.installationId);
        }
    }

    /**
     * Builds the whole tree first and writes it only at the end with signalMessage.writeTo, so
     * every length can be computed from the finished tree before any byte reaches out.
     */
    public static void writeReport(ReportInfo report, IdManager idManager, Map<String, String> sessionEvent, MessageWriter out) throws IOException {
        ProcessInfo processInfo = report.processInfo != null ? report.processInfo : EMPTY_PROCESS_INFO;
        ProcessInfoMessage header = new ProcessInfoMessage(processInfo);
        ThreadInfo[] threads = report.threads;
        // Each thread is paired with its own frame list; a null threads array yields no thread
        // entries.
        ThreadMessage[] messageArr = threads != null ? new ThreadMessage[threads.length] : EMPTY_THREADS;
        for (int i2 = 0; i2 < messageArr.length; i2++) {
            ThreadInfo thread = threads[i2];
            messageArr[i2] = new ThreadMessage(thread, toFrames(thread.frames));
        }
        MessageList threadList = new MessageList(messageArr);
        BinaryImageInfo[] binaryImages = report.binaryImages;
        BinaryImage[] messageArr2 = binaryImages != null ? new BinaryImage[binaryImages.length] : EMPTY_BINARY_IMAGES;
        for (int i3 = 0; i3 < messageArr2.length; i3++) {
            messageArr2[i3] = new BinaryImage(binaryImages[i3]);
        }
        MessageList binaryImageList = new MessageList(messageArr2);
        ReportBody body = new ReportBody(header, threadList, binaryImageList);
        AttributeInfo[] attributes = report.attributes;
        // Report attributes are merged into a sorted copy of sessionEvent, so a report attribute
        // replaces a session entry with the same key and the output is ordered by key. For
        // example, sessionEvent {b=1} with attributes a=2 and b=3 yields a=2 then b=3.
        TreeMap treeMap = new TreeMap(sessionEvent);
        if (attributes != null) {
            for (AttributeInfo attributeInfo : attributes) {
                treeMap.put(attributeInfo.key, attributeInfo.value);
            }
        }
        // The sorted entries are copied into AttributeInfo objects so that toAttributes builds one
        // CustomAttribute per key, in key order.
        Map.Entry<String, String>[] entries = (Map.Entry[]) treeMap.entrySet().toArray(new Map.Entry[treeMap.size()]);
        AttributeInfo[] attrs = new AttributeInfo[entries.length];
        for (int i4 = 0; i4 < attrs.length; i4++) {
            attrs[i4] = new AttributeInfo(entries[i4].getKey(), entries[i4].getValue());
        }
        MessageList customAttributeList = toAttributes(attrs);
        ReportEnvelope envelope = new ReportEnvelope(body, customAttributeList);
        DeviceSnapshot dev = report.device;
        // Battery level is converted from a percentage to a fraction.
        Message deviceMessage = dev == null ? new EmptyMessage() : new DeviceMessage(dev.batteryLevel / 100.0f, dev.batteryVelocity, dev.proximityOn, dev.orientation, dev.totalRam - dev.freeRam, dev.totalDisk - dev.freeDisk);
        // The id is read before idManager.reset() is called, so the value captured here is the one
        // encoded; a null id puts an EmptyMessage in that slot.
        Utf8Encoder installationId = idManager.getInstallationId();
        if (installationId == null) {
            SdkCore.get();
        }
        idManager.reset();
        Message installationIdMessage = installationId != null ? new InstallationIdMessage(installationId) : new EmptyMessage();
        // The order of the children fixes the output: envelope, then device (or nothing), then
        // installation id (or nothing).
        SignalMessage signalMessage = new SignalMessage(report.signal, "ndk-crash", envelope, deviceMessage, installationIdMessage);
        signalMessage.writeTo(out);
    }

    /**
     * Tag 2 entries that follow the report body inside the envelope; the key is field 1 and the
     * value field 2.
     */
    private static final class CustomAttribute extends Message
    {
        private final String key;
        private final String value;

        public CustomAttribute(AttributeInfo info) {
            super(2);
            this.key = info.key;
            this.value = info.value;
        }

        @Override
        public int computeFieldsSize() {
            int keySize = MessageWriter.computeBytesSize(1, Utf8Encoder.encode(this.key));
            // A null value is encoded as an empty string, and writeFields makes the same
            // substitution so the size and the bytes match.
            String valueToUse = this.value != null ? this.value : "";
            int valueSize = MessageWriter.computeBytesSize(2, Utf8Encoder.encode(valueToUse));
            return keySize + valueSize;
        }

        @Override
        public void writeFields(MessageWriter out) throws IOException {
            out.writeBytes(1, Utf8Encoder.encode(this.key));
            String valueToUse = this.value != null ? this.value : "";
            out.writeBytes(2, Utf8Encoder.encode(valueToUse));
        }
    }

}
