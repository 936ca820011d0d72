/*
 * Holds one immutable message of three unsigned 64-bit values, one boolean and four UTF-8 strings,
 * and converts it to and from the protobuf wire format. Bytes come in through the static parseFrom
 * methods or PARSER, which run the private stream constructor tag by tag. Output goes through
 * writeTo, and getSerializedSize precomputes its length using the same conditions. The nested
 * Builder holds a mutable copy of the same eight fields, and buildPartial copies them into a new
 * instance. String fields are stored as either String or ByteString and converted lazily, caching
 * the form last requested; zero, false and empty values are never written.
 */
package com.daldenor.im.sync.gate.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * <pre>
 * 打卡消息
 * </pre>
 *
 * Protobuf type {@code PunchNotice}
 */
public final class PunchNotice extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:PunchNotice)
        PunchNoticeOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use PunchNotice.newBuilder() to construct.
    private PunchNotice(GeneratedMessageV3.Builder<?> builder) {
        // The superclass constructor takes over the builder's unknown fields; buildPartial copies
        // the eight field values afterwards.
        super(builder);
    }

    private PunchNotice() {
        // Sets the four strings to empty so a fresh or default instance reads back "" rather than
        // null; the numeric and boolean fields keep the Java defaults of 0 and false.
        text_ = "";
        schemeText_ = "";
        scheme_ = "";
        keys_ = "";
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        // Gives the runtime a blank instance with the same empty-string defaults, without going
        // through a builder.
        return new PunchNotice();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Returns the set filled during parsing or taken from the builder; writeTo appends it and
        // equals compares it.
        return this.unknownFields;
    }

    private PunchNotice(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs the no-arg constructor first, so any string field absent from the input stays empty
        // instead of null.
        this();
        // A null registry is refused before any bytes are consumed.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Collects fields whose numbers this type does not know, so writeTo can write them back
        // out unchanged.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Each tag is the field number shifted left three bits plus the wire type. readTag
                // returns 0 at the end of input, and that ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 with wire type 0 (1 << 3 | 0); tags 16, 24 and 32 follow
                    // the same rule for fields 2 to 4. The uint64 values land in signed Java
                    // longs, so wire values above Long.MAX_VALUE read back as negative numbers.
                    case 8: {
                        punchTopicId_ = input.readUInt64();
                        break;
                    }
                    case 16: {
                        punchMessageId_ = input.readUInt64();
                        break;
                    }
                    case 24: {
                        punchedCount_ = input.readUInt64();
                        break;
                    }
                    case 32: {
                        isPunched_ = input.readBool();
                        break;
                    }
                    // Tag 42 is field 5 with wire type 2 (5 << 3 | 2), a length-prefixed string.
                    // readStringRequireUtf8 rejects invalid UTF-8 with
                    // InvalidProtocolBufferException, so one malformed string aborts the whole
                    // parse.
                    case 42: {
                        String s = input.readStringRequireUtf8();

                        text_ = s;
                        break;
                    }
                    case 50: {
                        String s = input.readStringRequireUtf8();

                        schemeText_ = s;
                        break;
                    }
                    case 58: {
                        String s = input.readStringRequireUtf8();

                        scheme_ = s;
                        break;
                    }
                    // Tag 802 is field 100 as a string: 100 << 3 | 2 = 802. Because 802 exceeds
                    // 127, the tag takes two varint bytes, unlike the tags of fields 1 to 7.
                    case 802: {
                        String s = input.readStringRequireUtf8();

                        keys_ = s;
                        break;
                    }
                    default: {
                        // Stores the unrecognised field in unknownFields; a false result, returned
                        // when the tag ends a group, also stops the loop.
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this half-filled object lets callers such as Builder.mergeFrom recover the
            // fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are wrapped, so InvalidProtocolBufferException is the only checked
            // exception this constructor throws.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs even on failure, so the unfinished message carried by the exception still holds
            // the unknown fields collected so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // Returns the schema descriptor kept in ProtoMessage; reflection uses it, and hashCode
        // mixes in its hash as a seed.
        return ProtoMessage.internal_static_PunchNotice_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds the reflective accessors to this class and its Builder on first use, so
        // descriptor-based getField and setField calls work on either.
        return ProtoMessage.internal_static_PunchNotice_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        PunchNotice.class,
                        PunchNotice.Builder.class);
    }

    /**
     * The field-number constants match the wire tags decoded in the stream constructor, and
     * hashCode mixes them in.
     */
    public static final int PUNCHTOPICID_FIELD_NUMBER = 1;
    private long punchTopicId_;

    /**
     * <pre>
     * 打卡主题id
     * </pre>
     *
     * <code>uint64 punchTopicId = 1;</code>
     */
    @Override
    public long getPunchTopicId() {
        return punchTopicId_;
    }

    public static final int PUNCHMESSAGEID_FIELD_NUMBER = 2;
    private long punchMessageId_;

    /**
     * <pre>
     * 打卡消息ID
     * </pre>
     *
     * <code>uint64 punchMessageId = 2;</code>
     */
    @Override
    public long getPunchMessageId() {
        return punchMessageId_;
    }

    public static final int PUNCHEDCOUNT_FIELD_NUMBER = 3;
    private long punchedCount_;

    /**
     * <pre>
     * 处理的数量
     * </pre>
     *
     * <code>uint64 punchedCount = 3;</code>
     */
    @Override
    public long getPunchedCount() {
        return punchedCount_;
    }

    public static final int ISPUNCHED_FIELD_NUMBER = 4;
    private boolean isPunched_;

    /**
     * <pre>
     * 是否已经打卡
     * </pre>
     *
     * <code>bool isPunched = 4;</code>
     */
    @Override
    public boolean getIsPunched() {
        return isPunched_;
    }

    public static final int TEXT_FIELD_NUMBER = 5;
    /**
     * Holds either a String or a UTF-8 ByteString. It is volatile, so a cached conversion written
     * by one getter is visible to other threads reading the same message.
     */
    private volatile Object text_;

    /**
     * <pre>
     * 文本
     * </pre>
     *
     * <code>string text = 5;</code>
     */
    @Override
    public String getText() {
        // Reads the field once into a local, so the type check and the cast act on the same value
        // even if another thread swaps the cached form.
        Object ref = text_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            // When the field holds bytes, for example after getTextBytes or a builder's
            // setTextBytes, decodes them once and caches the String for later calls.
            String s = bs.toStringUtf8();
            text_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * 文本
     * </pre>
     *
     * <code>string text = 5;</code>
     */
    @Override
    public ByteString getTextBytes() {
        Object ref = text_;
        if (ref instanceof String) {
            // Encodes the String and caches the bytes. writeTo and getSerializedSize call this for
            // their emptiness checks, so after serialisation the field holds a ByteString.
            ByteString b = ByteString.copyFromUtf8(
                    (String) ref);
            text_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int SCHEMETEXT_FIELD_NUMBER = 6;
    /**
     * Uses the same String or ByteString storage and caching as text_, here for field 6.
     */
    private volatile Object schemeText_;

    /**
     * <pre>
     * 模板文本
     * </pre>
     *
     * <code>string schemeText = 6;</code>
     */
    @Override
    public String getSchemeText() {
        Object ref = schemeText_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            schemeText_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * 模板文本
     * </pre>
     *
     * <code>string schemeText = 6;</code>
     */
    @Override
    public ByteString getSchemeTextBytes() {
        Object ref = schemeText_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8(
                    (String) ref);
            schemeText_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int SCHEME_FIELD_NUMBER = 7;
    private volatile Object scheme_;

    /**
     * <pre>
     * schema
     * </pre>
     *
     * <code>string scheme = 7;</code>
     */
    @Override
    public String getScheme() {
        Object ref = scheme_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            scheme_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * schema
     * </pre>
     *
     * <code>string scheme = 7;</code>
     */
    @Override
    public ByteString getSchemeBytes() {
        Object ref = scheme_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8(
                    (String) ref);
            scheme_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 100 comes after a gap following field 7. Only the number matters on the wire, and here
     * that means a two-byte tag.
     */
    public static final int KEYS_FIELD_NUMBER = 100;
    private volatile Object keys_;

    /**
     * <pre>
     * 模板关键字
     * </pre>
     *
     * <code>string keys = 100;</code>
     */
    @Override
    public String getKeys() {
        Object ref = keys_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            keys_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * 模板关键字
     * </pre>
     *
     * <code>string keys = 100;</code>
     */
    @Override
    public ByteString getKeysBytes() {
        Object ref = keys_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8(
                    (String) ref);
            keys_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * -1 means not yet computed and 1 means initialized; nothing here sets 0, so isInitialized
     * always ends up returning true.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        // No field of this type is required, so every instance counts as initialized, and the
        // answer is cached.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Scalars are written only when non-zero or true, matching getSerializedSize. A decoder
        // then finds no field and falls back to the default 0 or false.
        if (punchTopicId_ != 0L) {
            output.writeUInt64(1, punchTopicId_);
        }
        if (punchMessageId_ != 0L) {
            output.writeUInt64(2, punchMessageId_);
        }
        if (punchedCount_ != 0L) {
            output.writeUInt64(3, punchedCount_);
        }
        if (isPunched_ != false) {
            output.writeBool(4, isPunched_);
        }
        // Empty strings are skipped the same way. getTextBytes also turns text_ into a ByteString,
        // which writeString then writes directly without encoding again.
        if (!getTextBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, text_);
        }
        if (!getSchemeTextBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 6, schemeText_);
        }
        if (!getSchemeBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 7, scheme_);
        }
        if (!getKeysBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 100, keys_);
        }
        // Unknown fields from parsing are written last, after field 100, so unrecognised data
        // survives a parse-and-write round trip.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // The size is cached after the first call because the message cannot change. For example,
        // a notice whose only set field is punchTopicId 5 costs one tag byte plus one value byte,
        // giving 2.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (punchTopicId_ != 0L) {
            size += CodedOutputStream
                    .computeUInt64Size(1, punchTopicId_);
        }
        if (punchMessageId_ != 0L) {
            size += CodedOutputStream
                    .computeUInt64Size(2, punchMessageId_);
        }
        if (punchedCount_ != 0L) {
            size += CodedOutputStream
                    .computeUInt64Size(3, punchedCount_);
        }
        if (isPunched_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(4, isPunched_);
        }
        // Uses the same emptiness checks as writeTo; if the two disagreed, the computed size would
        // not match the bytes written.
        if (!getTextBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(5, text_);
        }
        if (!getSchemeTextBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(6, schemeText_);
        }
        if (!getSchemeBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(7, scheme_);
        }
        if (!getKeysBytes().isEmpty()) {
            // Field 100 costs two tag bytes, a length prefix and the UTF-8 bytes, so keys "ab"
            // adds 2 + 1 + 2 = 5.
            size += GeneratedMessageV3.computeStringSize(100, keys_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Any other object goes to the superclass, which compares messages by descriptor and field
        // values.
        if (!(obj instanceof PunchNotice)) {
            return super.equals(obj);
        }
        PunchNotice other = (PunchNotice) obj;

        if (getPunchTopicId()
                != other.getPunchTopicId()) {
            return false;
        }
        if (getPunchMessageId()
                != other.getPunchMessageId()) {
            return false;
        }
        if (getPunchedCount()
                != other.getPunchedCount()) {
            return false;
        }
        if (getIsPunched()
                != other.getIsPunched()) {
            return false;
        }
        // Strings compare by decoded text, so an instance caching a ByteString equals one caching
        // the same String.
        if (!getText()
                .equals(other.getText())) {
            return false;
        }
        if (!getSchemeText()
                .equals(other.getSchemeText())) {
            return false;
        }
        if (!getScheme()
                .equals(other.getScheme())) {
            return false;
        }
        if (!getKeys()
                .equals(other.getKeys())) {
            return false;
        }
        // Unknown fields count too: two notices with identical known fields but different
        // unrecognised data are unequal.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Zero marks a hash not yet computed; a real hash of 0 would simply be recomputed on each
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field adds its number times 37 and its value times 53, so moving a value to another
        // field changes the hash. hashLong folds the two 32-bit halves together, so punchTopicId 5
        // contributes 5.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + PUNCHTOPICID_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getPunchTopicId());
        hash = (37 * hash) + PUNCHMESSAGEID_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getPunchMessageId());
        hash = (37 * hash) + PUNCHEDCOUNT_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getPunchedCount());
        hash = (37 * hash) + ISPUNCHED_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getIsPunched());
        hash = (37 * hash) + TEXT_FIELD_NUMBER;
        // Hashes the decoded String, so the result agrees with equals whichever cached form the
        // field holds.
        hash = (53 * hash) + getText().hashCode();
        hash = (37 * hash) + SCHEMETEXT_FIELD_NUMBER;
        hash = (53 * hash) + getSchemeText().hashCode();
        hash = (37 * hash) + SCHEME_FIELD_NUMBER;
        hash = (53 * hash) + getScheme().hashCode();
        hash = (37 * hash) + KEYS_FIELD_NUMBER;
        hash = (53 * hash) + getKeys().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Each parseFrom overload hands its input to PARSER, which builds the message through the
     * private stream constructor and then checks that it is initialized.
     */
    public static PunchNotice parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PunchNotice parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PunchNotice parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PunchNotice parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static PunchNotice parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PunchNotice parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Stream inputs go through parseWithIOException, which unwraps a wrapped IOException so
     * callers see the original I/O error.
     */
    public static PunchNotice parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static PunchNotice parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and consumes only that many bytes, so several messages
     * can be read one after another from one stream. Returns null if the stream is already at its
     * end.
     */
    public static PunchNotice parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static PunchNotice parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static PunchNotice parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static PunchNotice parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // Every new builder starts from the shared default instance, which toBuilder turns into an
        // empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(PunchNotice prototype) {
        // Prototype fields that are zero, false or empty are not copied, which changes nothing
        // because the fresh builder already holds those defaults.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance skips the merge because all its fields are defaults; any other
        // instance is merged into a fresh builder.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // A builder tied to a parent passes its change notifications up; this is used when the
        // message is edited as a field of another builder.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * <pre>
     * 打卡消息
     * </pre>
     *
     * Protobuf type {@code PunchNotice}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:PunchNotice)
            PunchNoticeOrBuilder {
        /**
         * The Builder keeps its own mutable copy of the eight fields. buildPartial snapshots them
         * into a new PunchNotice, so later setter calls do not alter messages already built.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return ProtoMessage.internal_static_PunchNotice_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ProtoMessage.internal_static_PunchNotice_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            PunchNotice.class,
                            PunchNotice.Builder.class);
        }

        // Construct using com.daldenor.im.sync.gate.proto.PunchNotice.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (PunchNotice.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            // super.clear also drops the unknown fields; each field then returns to the value a
            // fresh message has.
            super.clear();
            punchTopicId_ = 0L;

            punchMessageId_ = 0L;

            punchedCount_ = 0L;

            isPunched_ = false;

            text_ = "";

            schemeText_ = "";

            scheme_ = "";

            keys_ = "";

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return ProtoMessage.internal_static_PunchNotice_descriptor;
        }

        @Override
        public PunchNotice getDefaultInstanceForType() {
            return PunchNotice.getDefaultInstance();
        }

        @Override
        public PunchNotice build() {
            // isInitialized always returns true for this type, so build never throws here and
            // returns the same result as buildPartial.
            PunchNotice result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public PunchNotice buildPartial() {
            // Copies the current values, including whichever String or ByteString form each string
            // field holds. The result shares those immutable objects with the builder.
            PunchNotice result =
                    new PunchNotice(this);
            result.punchTopicId_ = punchTopicId_;
            result.punchMessageId_ = punchMessageId_;
            result.punchedCount_ = punchedCount_;
            result.isPunched_ = isPunched_;
            result.text_ = text_;
            result.schemeText_ = schemeText_;
            result.scheme_ = scheme_;
            result.keys_ = keys_;
            // Updates the builder's change tracking for a parent builder; it does not reset this
            // builder, which can keep being edited.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        /**
         * These overrides only narrow the return type to Builder so chained calls keep the
         * concrete type.
         */
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            // A PunchNotice takes the typed merge below; any other Message goes through the
            // reflective superclass merge, which requires a matching descriptor.
            if (other instanceof PunchNotice) {
                return mergeFrom((PunchNotice) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(PunchNotice other) {
            // Merging the default instance would change nothing, so an identity check returns
            // early.
            if (other == PunchNotice.getDefaultInstance()) {
                return this;
            }
            // Only non-default values overwrite, so a merge cannot reset a field. With builder
            // punchTopicId 7 and other's 0 the builder keeps 7; with other's 9 it becomes 9.
            if (other.getPunchTopicId() != 0L) {
                setPunchTopicId(other.getPunchTopicId());
            }
            if (other.getPunchMessageId() != 0L) {
                setPunchMessageId(other.getPunchMessageId());
            }
            if (other.getPunchedCount() != 0L) {
                setPunchedCount(other.getPunchedCount());
            }
            if (other.getIsPunched() != false) {
                setIsPunched(other.getIsPunched());
            }
            if (!other.getText().isEmpty()) {
                // Copies other's cached reference; the getText call in the check has just decoded
                // it, so a String is shared rather than re-encoded.
                text_ = other.text_;
                onChanged();
            }
            if (!other.getSchemeText().isEmpty()) {
                schemeText_ = other.schemeText_;
                onChanged();
            }
            if (!other.getScheme().isEmpty()) {
                scheme_ = other.scheme_;
                onChanged();
            }
            if (!other.getKeys().isEmpty()) {
                keys_ = other.keys_;
                onChanged();
            }
            // Unknown fields are merged rather than replaced, so unrecognised data from both sides
            // is kept.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so a builder can always be built.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            PunchNotice parsedMessage = null;
            try {
                // Parses a whole message first and then merges it, so a successful parse follows
                // the same non-default overwrite rules as mergeFrom(PunchNotice).
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error, the finally block still merges the half-read message before
                // the unwrapped exception propagates, so the builder keeps every field decoded
                // before the bad bytes.
                parsedMessage = (PunchNotice) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        private long punchTopicId_;

        /**
         * <pre>
         * 打卡主题id
         * </pre>
         *
         * <code>uint64 punchTopicId = 1;</code>
         */
        @Override
        public long getPunchTopicId() {
            return punchTopicId_;
        }

        /**
         * <pre>
         * 打卡主题id
         * </pre>
         *
         * <code>uint64 punchTopicId = 1;</code>
         */
        public Builder setPunchTopicId(long value) {

            // Any long is accepted. A negative value goes on the wire as a uint64 above 2^63 - 1
            // and takes ten varint bytes.
            punchTopicId_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 打卡主题id
         * </pre>
         *
         * <code>uint64 punchTopicId = 1;</code>
         */
        public Builder clearPunchTopicId() {

            // Setting 0 makes writeTo omit the field entirely.
            punchTopicId_ = 0L;
            onChanged();
            return this;
        }

        private long punchMessageId_;

        /**
         * <pre>
         * 打卡消息ID
         * </pre>
         *
         * <code>uint64 punchMessageId = 2;</code>
         */
        @Override
        public long getPunchMessageId() {
            return punchMessageId_;
        }

        /**
         * <pre>
         * 打卡消息ID
         * </pre>
         *
         * <code>uint64 punchMessageId = 2;</code>
         */
        public Builder setPunchMessageId(long value) {

            punchMessageId_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 打卡消息ID
         * </pre>
         *
         * <code>uint64 punchMessageId = 2;</code>
         */
        public Builder clearPunchMessageId() {

            punchMessageId_ = 0L;
            onChanged();
            return this;
        }

        private long punchedCount_;

        /**
         * <pre>
         * 处理的数量
         * </pre>
         *
         * <code>uint64 punchedCount = 3;</code>
         */
        @Override
        public long getPunchedCount() {
            return punchedCount_;
        }

        /**
         * <pre>
         * 处理的数量
         * </pre>
         *
         * <code>uint64 punchedCount = 3;</code>
         */
        public Builder setPunchedCount(long value) {

            punchedCount_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 处理的数量
         * </pre>
         *
         * <code>uint64 punchedCount = 3;</code>
         */
        public Builder clearPunchedCount() {

            punchedCount_ = 0L;
            onChanged();
            return this;
        }

        private boolean isPunched_;

        /**
         * <pre>
         * 是否已经打卡
         * </pre>
         *
         * <code>bool isPunched = 4;</code>
         */
        @Override
        public boolean getIsPunched() {
            return isPunched_;
        }

        /**
         * <pre>
         * 是否已经打卡
         * </pre>
         *
         * <code>bool isPunched = 4;</code>
         */
        public Builder setIsPunched(boolean value) {

            // Passing false has the same effect as clearIsPunched, because writeTo omits false.
            isPunched_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 是否已经打卡
         * </pre>
         *
         * <code>bool isPunched = 4;</code>
         */
        public Builder clearIsPunched() {

            isPunched_ = false;
            onChanged();
            return this;
        }

        /**
         * Holds a String or a ByteString, starting empty; buildPartial passes whichever form it
         * holds to the message.
         */
        private Object text_ = "";

        /**
         * <pre>
         * 文本
         * </pre>
         *
         * <code>string text = 5;</code>
         */
        @Override
        public String getText() {
            Object ref = text_;
            // Decodes bytes set by setTextBytes or left by getTextBytes, and caches the String for
            // later calls.
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                text_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * 文本
         * </pre>
         *
         * <code>string text = 5;</code>
         */
        @Override
        public ByteString getTextBytes() {
            Object ref = text_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                text_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         * 文本
         * </pre>
         *
         * <code>string text = 5;</code>
         */
        public Builder setText(
                String value) {
            // Null is rejected. To empty the field, call clearText or pass "", which writeTo then
            // omits.
            if (value == null) {
                throw new NullPointerException();
            }

            text_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 文本
         * </pre>
         *
         * <code>string text = 5;</code>
         */
        public Builder clearText() {

            // Takes the default instance's value, the empty string set by its constructor.
            text_ = getDefaultInstance().getText();
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 文本
         * </pre>
         *
         * <code>string text = 5;</code>
         */
        public Builder setTextBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 raise IllegalArgumentException, so the field only
            // ever holds decodable text.
            checkByteStringIsUtf8(value);

            text_ = value;
            onChanged();
            return this;
        }

        private Object schemeText_ = "";

        /**
         * <pre>
         * 模板文本
         * </pre>
         *
         * <code>string schemeText = 6;</code>
         */
        @Override
        public String getSchemeText() {
            Object ref = schemeText_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                schemeText_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * 模板文本
         * </pre>
         *
         * <code>string schemeText = 6;</code>
         */
        @Override
        public ByteString getSchemeTextBytes() {
            Object ref = schemeText_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                schemeText_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         * 模板文本
         * </pre>
         *
         * <code>string schemeText = 6;</code>
         */
        public Builder setSchemeText(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            schemeText_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 模板文本
         * </pre>
         *
         * <code>string schemeText = 6;</code>
         */
        public Builder clearSchemeText() {

            schemeText_ = getDefaultInstance().getSchemeText();
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 模板文本
         * </pre>
         *
         * <code>string schemeText = 6;</code>
         */
        public Builder setSchemeTextBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The UTF-8 check runs before the assignment, so invalid bytes leave the previous
            // schemeText_ untouched.
            checkByteStringIsUtf8(value);

            schemeText_ = value;
            onChanged();
            return this;
        }

        private Object scheme_ = "";

        /**
         * <pre>
         * schema
         * </pre>
         *
         * <code>string scheme = 7;</code>
         */
        @Override
        public String getScheme() {
            Object ref = scheme_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                scheme_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * schema
         * </pre>
         *
         * <code>string scheme = 7;</code>
         */
        @Override
        public ByteString getSchemeBytes() {
            Object ref = scheme_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                scheme_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         * schema
         * </pre>
         *
         * <code>string scheme = 7;</code>
         */
        public Builder setScheme(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            scheme_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * schema
         * </pre>
         *
         * <code>string scheme = 7;</code>
         */
        public Builder clearScheme() {

            scheme_ = getDefaultInstance().getScheme();
            onChanged();
            return this;
        }

        /**
         * <pre>
         * schema
         * </pre>
         *
         * <code>string scheme = 7;</code>
         */
        public Builder setSchemeBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            scheme_ = value;
            onChanged();
            return this;
        }

        private Object keys_ = "";

        /**
         * <pre>
         * 模板关键字
         * </pre>
         *
         * <code>string keys = 100;</code>
         */
        @Override
        public String getKeys() {
            Object ref = keys_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                keys_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * 模板关键字
         * </pre>
         *
         * <code>string keys = 100;</code>
         */
        @Override
        public ByteString getKeysBytes() {
            Object ref = keys_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                keys_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         * 模板关键字
         * </pre>
         *
         * <code>string keys = 100;</code>
         */
        public Builder setKeys(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // keys is field 100, so a non-empty value costs two tag bytes on the wire instead of
            // one.
            keys_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 模板关键字
         * </pre>
         *
         * <code>string keys = 100;</code>
         */
        public Builder clearKeys() {

            keys_ = getDefaultInstance().getKeys();
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 模板关键字
         * </pre>
         *
         * <code>string keys = 100;</code>
         */
        public Builder setKeysBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            keys_ = value;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Replaces the whole unknown-field set, whereas mergeUnknownFields below combines the
            // new set with the one already held.
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        // @@protoc_insertion_point(builder_scope:PunchNotice)
    }

    // @@protoc_insertion_point(class_scope:PunchNotice)
    private static final PunchNotice DEFAULT_INSTANCE;

    static {
        // Created once with all defaults; toBuilder and mergeFrom compare against this single
        // shared instance by identity.
        DEFAULT_INSTANCE = new PunchNotice();
    }

    public static PunchNotice getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<PunchNotice>
            PARSER = new AbstractParser<PunchNotice>() {
        @Override
        public PunchNotice parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Parses without the initialization check; the public parseFrom paths on
            // AbstractParser add that check on top.
            return new PunchNotice(input, extensionRegistry);
        }
    };

    /**
     * Exposes the shared parser for code that takes a Parser instead of calling the static
     * parseFrom methods.
     */
    public static Parser<PunchNotice> parser() {
        return PARSER;
    }

    @Override
    public Parser<PunchNotice> getParserForType() {
        return PARSER;
    }

    @Override
    public PunchNotice getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
