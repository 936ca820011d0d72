/*
 * Holds one punch record as an immutable protocol buffer message and converts it to and from the
 * protobuf wire format; its fields are a topic id, a type, a title, a description, an optional
 * media file, a count, a punched flag and a keys string. Bytes come in through the static
 * parseFrom methods, which all reach the private stream constructor through PARSER. The nested
 * Builder assembles a value field by field, and buildPartial copies its fields into a new message.
 * The four string fields hold either a String or a UTF-8 ByteString, convert lazily on first
 * access and cache the converted form back into the field. Serialized size and hash code are
 * memoized after their first computation, which relies on a built message never changing.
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Proto3 rules apply: a zero, empty or false field cannot be told apart from an unset one. Media
 * is the only field with real presence, shown by a null media_.
 */
public final class Punch extends GeneratedMessageV3 implements PunchOrBuilder {
    /**
     * These are the field numbers used on the wire. Keys uses 100 while the others run from 1 to
     * 7, so its tag (100 << 3 | 2 = 802) takes two varint bytes and every other tag fits in one.
     */
    public static final int DESC_FIELD_NUMBER = 4;
    public static final int ISPUNCHED_FIELD_NUMBER = 7;
    public static final int KEYS_FIELD_NUMBER = 100;
    public static final int MEDIA_FIELD_NUMBER = 5;
    public static final int PUNCHEDCOUNT_FIELD_NUMBER = 6;
    public static final int PUNCHTOPICID_FIELD_NUMBER = 1;
    public static final int PUNCHTYPE_FIELD_NUMBER = 2;
    public static final int TITLE_FIELD_NUMBER = 3;
    private static final long serialVersionUID = 0L;
    /**
     * Each string field holds either a String or a ByteString. Volatile means a form cached by one
     * thread's getter is seen as a whole reference by other threads.
     */
    private volatile Object desc_;
    private boolean isPunched_;
    private volatile Object keys_;
    /**
     * Null means media is absent. hasMedia tests exactly this, and getMedia substitutes File's
     * default instance.
     */
    private File media_;
    /**
     * Tri-state cache for isInitialized: -1 means not yet computed and 1 means true.
     */
    private byte memoizedIsInitialized;
    private int punchedCount_;
    private long punchTopicId_;
    private volatile Object punchType_;
    private volatile Object title_;
    /**
     * Shared all-default message built by the no-arg constructor. toBuilder and Builder.mergeFrom
     * compare against it by identity, and newBuilder starts from it.
     */
    private static final Punch DEFAULT_INSTANCE;
    private static final Parser<Punch> PARSER;

    static {
        DEFAULT_INSTANCE = new Punch();
        // Every static parse method ends in parsePartialFrom, which runs the stream constructor
        // and does not check initialization itself.
        PARSER = new AbstractParser<Punch>() {
            @Override
            public Punch parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Punch(input, extensionRegistry);
            }
        };
    }

    /**
     * Only Builder.buildPartial calls this, and it fills every field right afterwards. The unknown
     * fields come from the builder through the superclass constructor.
     */
    private Punch(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    /**
     * Strings start as an empty String rather than null, so the getters, writeTo and equals can
     * always dereference them.
     */
    private Punch() {
        this.memoizedIsInitialized = -1;
        this.punchType_ = "";
        this.title_ = "";
        this.desc_ = "";
        this.keys_ = "";
    }

    @Override
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new Punch();
    }

    /**
     * Holds fields read from the wire whose numbers this message does not define, so they survive
     * a parse and a rewrite.
     */
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until the end of input (tag 0), or until parseUnknownField reports an end-group
     * tag, and fills fields as they arrive. A scalar field that appears twice keeps its last
     * value, and tags it does not recognize go into unknownFields.
     */
    private Punch(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // The registry is handed on to the media sub-parser and to parseUnknownField, so a null
        // one is refused before any reading starts.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                // A tag is the field number shifted left by 3, OR the wire type. For example, 8 is
                // field 1 as a varint (1<<3|0), 18 is field 2 length-delimited (2<<3|2), and 42 is
                // field 5 length-delimited.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        this.punchTopicId_ = input.readUInt64();
                        break;
                    case 18:
                        // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed
                        // UTF-8, so a parsed string field never holds bytes that cannot be
                        // decoded.
                        this.punchType_ = input.readStringRequireUtf8();
                        break;
                    case 26:
                        this.title_ = input.readStringRequireUtf8();
                        break;
                    case 34:
                        this.desc_ = input.readStringRequireUtf8();
                        break;
                    case 42:
                        // When media appears more than once in the stream, each later occurrence
                        // is merged into the earlier value instead of replacing it. This matches
                        // protobuf's rule for repeated embedded messages.
                        File.Builder subBuilder = this.media_ != null ? this.media_.toBuilder() : null;
                        this.media_ = input.readMessage(File.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.media_);
                            this.media_ = subBuilder.buildPartial();
                        }
                        break;
                    case 48:
                        this.punchedCount_ = input.readInt32();
                        break;
                    case 56:
                        this.isPunched_ = input.readBool();
                        break;
                    case 802:
                        this.keys_ = input.readStringRequireUtf8();
                        break;
                    default:
                        // parseUnknownField returns false on an end-group tag, which ends this
                        // message. Any other unknown tag is stored and the loop goes on.
                        if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception, so Builder.mergeFrom can
            // still merge whatever was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // This runs on success and on failure, so the unfinished message handed out with an
            // exception also has its unknown fields set.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoMessage.internal_static_Punch_descriptor;
    }

    /**
     * This is the reflection table the superclass uses for descriptor-based field access; it is
     * made ready on first use.
     */
    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoMessage.internal_static_Punch_fieldAccessorTable.ensureFieldAccessorsInitialized(Punch.class, Builder.class);
    }

    @Override
    public long getPunchTopicId() {
        return this.punchTopicId_;
    }

    /**
     * If the field still holds bytes from parsing, this decodes them once and stores the String,
     * so later calls skip decoding. The Bytes getter below does the reverse conversion.
     */
    @Override
    public String getPunchType() {
        Object ref = this.punchType_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.punchType_ = s;
        return s;
    }

    /**
     * Encodes the String to UTF-8 once and caches the ByteString. writeTo and getSerializedSize
     * call this for their emptiness checks, so the cached bytes are then ready for writing.
     */
    @Override
    public ByteString getPunchTypeBytes() {
        Object ref = this.punchType_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.punchType_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    @Override
    public String getTitle() {
        Object ref = this.title_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.title_ = s;
        return s;
    }

    @Override
    public ByteString getTitleBytes() {
        Object ref = this.title_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.title_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    @Override
    public String getDesc() {
        Object ref = this.desc_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.desc_ = s;
        return s;
    }

    @Override
    public ByteString getDescBytes() {
        Object ref = this.desc_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.desc_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * True only when media was on the wire or was set on the builder. An empty File still counts
     * as present.
     */
    @Override
    public boolean hasMedia() {
        return this.media_ != null;
    }

    /**
     * Never returns null: an absent media reads as File's default instance, so call hasMedia to
     * tell absence apart.
     */
    @Override
    public File getMedia() {
        File file = this.media_;
        return file == null ? File.getDefaultInstance() : file;
    }

    @Override
    public FileOrBuilder getMediaOrBuilder() {
        return getMedia();
    }

    @Override
    public int getPunchedCount() {
        return this.punchedCount_;
    }

    @Override
    public boolean getIsPunched() {
        return this.isPunched_;
    }

    /**
     * Uses the same lazy String/ByteString caching as getPunchType. The same applies to the title
     * and desc getters above.
     */
    @Override
    public String getKeys() {
        Object ref = this.keys_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.keys_ = s;
        return s;
    }

    @Override
    public ByteString getKeysBytes() {
        Object ref = this.keys_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.keys_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * No field is required, so the first call stores 1 and returns true, and later calls return
     * the cached 1.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        long punchTopicId = this.punchTopicId_;
        if (punchTopicId != 0) {
            output.writeUInt64(1, punchTopicId);
        }
        // The emptiness test uses the Bytes getter so the UTF-8 form is cached, which lets
        // writeString emit those bytes without encoding again.
        if (!getPunchTypeBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, this.punchType_);
        }
        if (!getTitleBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, this.title_);
        }
        if (!getDescBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, this.desc_);
        }
        // Media is written whenever present, even if it is an empty File, as a tag, a length and
        // then the nested bytes.
        if (this.media_ != null) {
            output.writeMessage(5, getMedia());
        }
        int punchedCount = this.punchedCount_;
        if (punchedCount != 0) {
            output.writeInt32(6, punchedCount);
        }
        boolean isPunched = this.isPunched_;
        if (isPunched) {
            output.writeBool(7, isPunched);
        }
        if (!getKeysBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 100, this.keys_);
        }
        // Unknown fields kept from parsing are appended after the known ones.
        this.unknownFields.writeTo(output);
    }

    /**
     * This must skip exactly the same fields as writeTo, because callers size buffers and length
     * prefixes from this value before writing. The result is stored in memoizedSize, where -1
     * means not yet computed.
     */
    @Override
    public int getSerializedSize() {
        int result;
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int total = 0;
        long punchTopicId = this.punchTopicId_;
        if (punchTopicId != 0) {
            // The first field starts the running total, so a plain assignment here matches the +=
            // used below.
            total = 0 + CodedOutputStream.computeUInt64Size(1, punchTopicId);
        }
        if (!getPunchTypeBytes().isEmpty()) {
            total += GeneratedMessageV3.computeStringSize(2, this.punchType_);
        }
        if (!getTitleBytes().isEmpty()) {
            total += GeneratedMessageV3.computeStringSize(3, this.title_);
        }
        if (!getDescBytes().isEmpty()) {
            total += GeneratedMessageV3.computeStringSize(4, this.desc_);
        }
        if (this.media_ != null) {
            total += CodedOutputStream.computeMessageSize(5, getMedia());
        }
        int punchedCount = this.punchedCount_;
        if (punchedCount != 0) {
            total += CodedOutputStream.computeInt32Size(6, punchedCount);
        }
        boolean isPunched = this.isPunched_;
        if (isPunched) {
            total += CodedOutputStream.computeBoolSize(7, isPunched);
        }
        if (!getKeysBytes().isEmpty()) {
            result = total + GeneratedMessageV3.computeStringSize(100, this.keys_);
        } else {
            result = total;
        }
        // Unknown fields count toward the size because writeTo emits them too.
        int serializedSize = result + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    /**
     * Compares field values, not stored forms, so a String field equals the same text held as a
     * ByteString. Media is compared only when both sides have it. Unknown fields must match too,
     * and objects of other types fall back to the superclass comparison.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Punch)) {
            return super.equals(obj);
        }
        Punch other = (Punch) obj;
        if (getPunchTopicId() == other.getPunchTopicId() && getPunchType().equals(other.getPunchType()) && getTitle().equals(other.getTitle()) && getDesc().equals(other.getDesc()) && hasMedia() == other.hasMedia()) {
            if ((!hasMedia() || getMedia().equals(other.getMedia())) && getPunchedCount() == other.getPunchedCount() && getIsPunched() == other.getIsPunched() && getKeys().equals(other.getKeys()) && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Cached in memoizedHashCode, where 0 means not computed, so a real hash of 0 is recomputed on
     * every call. Each field is mixed in as hash = hash * 37 + field number and then hash = hash *
     * 53 + value hash. Media is skipped when absent, which keeps the hash consistent with equals.
     */
    @Override
    public int hashCode() {
        int memoized = this.memoizedHashCode;
        if (memoized != 0) {
            return memoized;
        }
        int hash = (((((((((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + Internal.hashLong(getPunchTopicId())) * 37) + 2) * 53) + getPunchType().hashCode()) * 37) + 3) * 53) + getTitle().hashCode()) * 37) + 4) * 53) + getDesc().hashCode()) * 37;
        if (hasMedia()) {
            hash = (((hash + 5) * 53) + getMedia().hashCode()) * 37;
        }
        int result = ((((((((((((hash + 6) * 53) + getPunchedCount()) * 37) + 7) * 53) + Internal.hashBoolean(getIsPunched())) * 37) + 100) * 53) + getKeys().hashCode()) * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = result;
        return result;
    }

    /**
     * The in-memory overloads report malformed data as InvalidProtocolBufferException. The stream
     * overloads below use parseWithIOException, so read failures surface as a plain IOException.
     */
    public static Punch parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Punch parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Punch parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Punch parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Punch parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Punch parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Punch parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static Punch parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and parses only that many bytes. This lets several
     * messages follow each other on one stream, as written by writeDelimitedTo.
     */
    public static Punch parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static Punch parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static Punch parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static Punch parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Goes through the default instance, whose toBuilder returns a fresh empty Builder without
     * merging anything.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts empty and merges the prototype, so only the prototype's non-default fields and its
     * unknown fields are copied.
     */
    public static Builder newBuilder(Punch prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The merge is skipped for the default instance because it has nothing non-default to
        // copy.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    public static Punch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Punch> parser() {
        return PARSER;
    }

    @Override
    public Parser<Punch> getParserForType() {
        return PARSER;
    }

    @Override
    public Punch getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Mutable counterpart of Punch; every setter calls onChanged. Media lives in one of two
     * places: in media_ until getMediaBuilder is first called, and after that in mediaBuilder_,
     * with media_ set to null.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PunchOrBuilder {
        private boolean isPunched_;
        /**
         * Created lazily by getMediaFieldBuilder. Once it exists it owns the media value and
         * media_ stays null, so every media method checks this field first.
         */
        private SingleFieldBuilderV3<File, File.Builder, FileOrBuilder> mediaBuilder_;
        private File media_;
        private long punchTopicId_;
        private int punchedCount_;
        private Object punchType_;
        private Object title_;
        private Object desc_;
        private Object keys_;

        public static final Descriptors.Descriptor getDescriptor() {
            return ProtoMessage.internal_static_Punch_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ProtoMessage.internal_static_Punch_fieldAccessorTable.ensureFieldAccessorsInitialized(Punch.class, Builder.class);
        }

        private Builder() {
            this.punchType_ = "";
            this.title_ = "";
            this.desc_ = "";
            this.keys_ = "";
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.punchType_ = "";
            this.title_ = "";
            this.desc_ = "";
            this.keys_ = "";
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            boolean unused = Punch.alwaysUseFieldBuilders;
        }

        /**
         * Resets every field to its proto3 default and discards any media field builder. A later
         * getMediaBuilder therefore starts again from File's default instance.
         */
        @Override
        public Builder clear() {
            super.clear();
            this.punchTopicId_ = 0;
            this.punchType_ = "";
            this.title_ = "";
            this.desc_ = "";
            if (this.mediaBuilder_ == null) {
                this.media_ = null;
            } else {
                this.media_ = null;
                this.mediaBuilder_ = null;
            }
            this.punchedCount_ = 0;
            this.isPunched_ = false;
            this.keys_ = "";
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return ProtoMessage.internal_static_Punch_descriptor;
        }

        @Override
        public Punch getDefaultInstanceForType() {
            return Punch.getDefaultInstance();
        }

        /**
         * No field is required, so the initialization check always passes and build returns the
         * same result as buildPartial.
         */
        @Override
        public Punch build() {
            Punch result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw newUninitializedMessageException(result);
        }

        /**
         * String and ByteString references are shared with the new message rather than copied;
         * both types are immutable. Media comes from the field builder when one exists and from
         * media_ otherwise.
         */
        @Override
        public Punch buildPartial() {
            Punch result = new Punch(this);
            result.punchTopicId_ = this.punchTopicId_;
            result.punchType_ = this.punchType_;
            result.title_ = this.title_;
            result.desc_ = this.desc_;
            SingleFieldBuilderV3<File, File.Builder, FileOrBuilder> mediaBuilder = this.mediaBuilder_;
            if (mediaBuilder == null) {
                result.media_ = this.media_;
            } else {
                result.media_ = mediaBuilder.build();
            }
            result.punchedCount_ = this.punchedCount_;
            result.isPunched_ = this.isPunched_;
            result.keys_ = this.keys_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.setField(field, value);
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        /**
         * A Punch takes the typed path below. Any other message goes through the superclass merge,
         * which works field by field through descriptors.
         */
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof Punch) {
                return mergeFrom((Punch) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Each non-default field of other overwrites the value here, so a zero, empty or false
         * value in other never clears anything here. Media is merged field by field rather than
         * replaced, and unknown fields are appended. Example: merging {title "b"} into {title "a",
         * punchedCount 3} gives {title "b", punchedCount 3}.
         */
        public Builder mergeFrom(Punch other) {
            // Identity check: the shared default instance has nothing to merge.
            if (other == Punch.getDefaultInstance()) {
                return this;
            }
            if (other.getPunchTopicId() != 0) {
                setPunchTopicId(other.getPunchTopicId());
            }
            if (!other.getPunchType().isEmpty()) {
                // Copies the raw reference, String or ByteString, without converting it.
                this.punchType_ = other.punchType_;
                onChanged();
            }
            if (!other.getTitle().isEmpty()) {
                this.title_ = other.title_;
                onChanged();
            }
            if (!other.getDesc().isEmpty()) {
                this.desc_ = other.desc_;
                onChanged();
            }
            if (other.hasMedia()) {
                mergeMedia(other.getMedia());
            }
            if (other.getPunchedCount() != 0) {
                setPunchedCount(other.getPunchedCount());
            }
            if (other.getIsPunched()) {
                setIsPunched(other.getIsPunched());
            }
            if (!other.getKeys().isEmpty()) {
                this.keys_ = other.keys_;
                onChanged();
            }
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Punch parsedMessage = null;
            try {
                // The finally block below performs the merge before this return completes.
                parsedMessage = (Punch) Punch.PARSER.parsePartialFrom(input, extensionRegistry);
                return this;
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (Punch) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
        }

        @Override
        public long getPunchTopicId() {
            return this.punchTopicId_;
        }

        public Builder setPunchTopicId(long value) {
            this.punchTopicId_ = value;
            onChanged();
            return this;
        }

        public Builder clearPunchTopicId() {
            this.punchTopicId_ = 0;
            onChanged();
            return this;
        }

        @Override
        public String getPunchType() {
            Object ref = this.punchType_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref).toStringUtf8();
                this.punchType_ = s;
                return s;
            }
            return (String) ref;
        }

        @Override
        public ByteString getPunchTypeBytes() {
            Object ref = this.punchType_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.punchType_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        /**
         * Null is rejected with NullPointerException; clearPunchType is the way to reset the field
         * to empty.
         */
        public Builder setPunchType(String value) {
            if (value != null) {
                this.punchType_ = value;
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        public Builder clearPunchType() {
            // Resets to the default instance's value, which is the empty string set by its
            // constructor.
            this.punchType_ = Punch.getDefaultInstance().getPunchType();
            onChanged();
            return this;
        }

        /**
         * checkByteStringIsUtf8 throws on malformed UTF-8 before anything is stored, so this
         * setter never stores bytes that getPunchType could not decode.
         */
        public Builder setPunchTypeBytes(ByteString value) {
            if (value != null) {
                Punch.checkByteStringIsUtf8(value);
                this.punchType_ = value;
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        @Override
        public String getTitle() {
            Object ref = this.title_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref).toStringUtf8();
                this.title_ = s;
                return s;
            }
            return (String) ref;
        }

        @Override
        public ByteString getTitleBytes() {
            Object ref = this.title_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.title_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public Builder setTitle(String value) {
            if (value != null) {
                this.title_ = value;
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        public Builder clearTitle() {
            this.title_ = Punch.getDefaultInstance().getTitle();
            onChanged();
            return this;
        }

        /**
         * Uses the same UTF-8 check as setPunchTypeBytes, so invalid bytes leave the current title
         * unchanged.
         */
        public Builder setTitleBytes(ByteString value) {
            if (value != null) {
                Punch.checkByteStringIsUtf8(value);
                this.title_ = value;
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        @Override
        public String getDesc() {
            Object ref = this.desc_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref).toStringUtf8();
                this.desc_ = s;
                return s;
            }
            return (String) ref;
        }

        @Override
        public ByteString getDescBytes() {
            Object ref = this.desc_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.desc_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public Builder setDesc(String value) {
            if (value != null) {
                this.desc_ = value;
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        public Builder clearDesc() {
            this.desc_ = Punch.getDefaultInstance().getDesc();
            onChanged();
            return this;
        }

        public Builder setDescBytes(ByteString value) {
            if (value != null) {
                Punch.checkByteStringIsUtf8(value);
                this.desc_ = value;
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        @Override
        public boolean hasMedia() {
            // Either storage counts as present: an existing field builder or a plain value that is
            // set.
            return (this.mediaBuilder_ == null && this.media_ == null) ? false : true;
        }

        /**
         * Reads from whichever of the two storages is active and returns File's default instance
         * when neither holds a value.
         */
        @Override
        public File getMedia() {
            SingleFieldBuilderV3<File, File.Builder, FileOrBuilder> mediaBuilder = this.mediaBuilder_;
            if (mediaBuilder == null) {
                File file = this.media_;
                return file == null ? File.getDefaultInstance() : file;
            }
            return mediaBuilder.getMessage();
        }

        /**
         * Replaces the media outright, unlike mergeMedia. Without a field builder, a null value
         * throws NullPointerException; with one, the value is passed to setMessage.
         */
        public Builder setMedia(File value) {
            SingleFieldBuilderV3<File, File.Builder, FileOrBuilder> mediaBuilder = this.mediaBuilder_;
            if (mediaBuilder == null) {
                if (value != null) {
                    this.media_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }
            mediaBuilder.setMessage(value);
            return this;
        }

        /**
         * Builds the given builder at once, so later edits to builderForValue do not reach this
         * message.
         */
        public Builder setMedia(File.Builder builderForValue) {
            SingleFieldBuilderV3<File, File.Builder, FileOrBuilder> mediaBuilder = this.mediaBuilder_;
            if (mediaBuilder == null) {
                this.media_ = builderForValue.build();
                onChanged();
            } else {
                mediaBuilder.setMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * If media is already set, the fields of value are merged onto a copy of it; otherwise
         * value is stored as it is. Example: existing media with one field set, merged with a
         * value that sets another field, yields media with both fields set.
         */
        public Builder mergeMedia(File value) {
            SingleFieldBuilderV3<File, File.Builder, FileOrBuilder> mediaBuilder = this.mediaBuilder_;
            if (mediaBuilder == null) {
                File file = this.media_;
                if (file != null) {
                    this.media_ = File.newBuilder(file).mergeFrom(value).buildPartial();
                } else {
                    this.media_ = value;
                }
                onChanged();
            } else {
                mediaBuilder.mergeFrom(value);
            }
            return this;
        }

        /**
         * Also drops the field builder, so a File.Builder obtained earlier from getMediaBuilder is
         * no longer linked to this builder.
         */
        public Builder clearMedia() {
            if (this.mediaBuilder_ == null) {
                this.media_ = null;
                onChanged();
            } else {
                this.media_ = null;
                this.mediaBuilder_ = null;
            }
            return this;
        }

        /**
         * Switches to field-builder mode and returns a live File.Builder whose edits show up in
         * the next build. hasMedia becomes true even if nothing is ever edited through it.
         */
        public File.Builder getMediaBuilder() {
            onChanged();
            return getMediaFieldBuilder().getBuilder();
        }

        /**
         * When a field builder exists, the result may be a live builder rather than a finished
         * File, so it can change as that builder is edited.
         */
        @Override
        public FileOrBuilder getMediaOrBuilder() {
            SingleFieldBuilderV3<File, File.Builder, FileOrBuilder> mediaBuilder = this.mediaBuilder_;
            if (mediaBuilder != null) {
                return mediaBuilder.getMessageOrBuilder();
            }
            File file = this.media_;
            return file == null ? File.getDefaultInstance() : file;
        }

        /**
         * Moves the current media, or File's default instance, into a new SingleFieldBuilderV3 and
         * nulls media_. This keeps the rule that only one storage holds the value.
         */
        private SingleFieldBuilderV3<File, File.Builder, FileOrBuilder> getMediaFieldBuilder() {
            if (this.mediaBuilder_ == null) {
                this.mediaBuilder_ = new SingleFieldBuilderV3<>(getMedia(), getParentForChildren(), isClean());
                this.media_ = null;
            }
            return this.mediaBuilder_;
        }

        @Override
        public int getPunchedCount() {
            return this.punchedCount_;
        }

        /**
         * Accepts any int, negatives included. On the wire a negative int32 is sign-extended and
         * takes ten bytes.
         */
        public Builder setPunchedCount(int value) {
            this.punchedCount_ = value;
            onChanged();
            return this;
        }

        public Builder clearPunchedCount() {
            this.punchedCount_ = 0;
            onChanged();
            return this;
        }

        @Override
        public boolean getIsPunched() {
            return this.isPunched_;
        }

        /**
         * Setting false has the same effect as clearing, because false is never written and
         * mergeFrom ignores it.
         */
        public Builder setIsPunched(boolean value) {
            this.isPunched_ = value;
            onChanged();
            return this;
        }

        public Builder clearIsPunched() {
            this.isPunched_ = false;
            onChanged();
            return this;
        }

        @Override
        public String getKeys() {
            Object ref = this.keys_;
            if (!(ref instanceof String)) {
                String s = ((ByteString) ref).toStringUtf8();
                this.keys_ = s;
                return s;
            }
            return (String) ref;
        }

        @Override
        public ByteString getKeysBytes() {
            Object ref = this.keys_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.keys_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        /**
         * Stores the String as it is. It is encoded to UTF-8 only when getKeysBytes or
         * serialization needs the bytes.
         */
        public Builder setKeys(String value) {
            if (value != null) {
                this.keys_ = value;
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        public Builder clearKeys() {
            this.keys_ = Punch.getDefaultInstance().getKeys();
            onChanged();
            return this;
        }

        public Builder setKeysBytes(ByteString value) {
            if (value != null) {
                Punch.checkByteStringIsUtf8(value);
                this.keys_ = value;
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.setUnknownFields(unknownFields);
        }

        /**
         * mergeFrom(Punch) uses this to carry over fields that this message does not define.
         * buildPartial then passes them on through the Punch(Builder) constructor.
         */
        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }

        /**
         * No field is required, so a builder is always ready to build.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }
    }
}
