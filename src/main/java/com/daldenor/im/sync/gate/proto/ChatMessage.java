/*
 * Holds one chat message record as an immutable protobuf value with a companion Builder, and
 * converts it to and from the protobuf wire format. Incoming bytes go through the static parseFrom
 * methods or PARSER into the private stream constructor, which reads tag after tag into the
 * fields, keeps unrecognized tags as unknown fields, and freezes the three repeated string lists
 * when it finishes. Outgoing, writeTo emits only fields that differ from their defaults, in
 * ascending field-number order, and getSerializedSize predicts the same byte count under the same
 * conditions and caches it. Builder gathers values, copies a shared list before its first edit,
 * and hands the lists over in buildPartial; mergeFrom combines two messages field by field.
 */
package com.daldenor.im.sync.gate.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

/**
 * Protobuf type {@code ChatMessage}
 */
public final class ChatMessage extends
        GeneratedMessageV3 implements
        ChatMessageOrBuilder {
    /**
     * Fixed serial version for Java serialization of this Serializable message type, so the class
     * identity stays stable across rebuilds of the class.
     */
    private static final long serialVersionUID = 0L;

    // Use ChatMessage.newBuilder() to construct.
    private ChatMessage(GeneratedMessageV3.Builder<?> builder) {
        // The base constructor takes only the builder's unknown fields; every declared field is
        // copied in afterwards by Builder.buildPartial, so a message from this constructor is not
        // complete until that method finishes.
        super(builder);
    }

    /**
     * Puts the instance in its default state: empty strings and the shared empty list for repeated
     * fields, while numeric, boolean and message fields keep the Java defaults of zero, false and
     * null, which match the protobuf defaults. Both DEFAULT_INSTANCE and the parsing constructor
     * start from this state.
     */
    private ChatMessage() {
        clientMessageId_ = "";
        chatId_ = "";
        type_ = "";
        // The shared EMPTY list is immutable and used by many instances, so the parser and the
        // builder both replace it with a fresh list before adding the first element rather than
        // adding to it.
        readUserList_ = com.google.protobuf.LazyStringArrayList.EMPTY;
        unreadUserList_ = com.google.protobuf.LazyStringArrayList.EMPTY;
        atUserIdList_ = com.google.protobuf.LazyStringArrayList.EMPTY;
        keys_ = "";
    }

    @Override
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        // Returns a fresh instance in the same default state as the no-argument constructor; the
        // parameter type only restricts who can call it and its value is ignored.
        return new ChatMessage();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Tags that matched no field while parsing are kept here, so writing a parsed message back
        // out reproduces them after the known fields.
        return unknownFields;
    }

    /**
     * Parses one message from the stream until end of input or an end-group tag. Each tag is split
     * by the wire rule tag = fieldNumber * 8 + wireType, so every case value below is a field
     * number with its expected wire type; a field that appears twice keeps the last scalar value,
     * appends to a list, or merges a nested message.
     */
    private ChatMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starting from the defaults means any field absent from the input keeps its default
        // value, which is exactly how an absent field reads on the other side.
        this();
        // A null registry is rejected up front even though this message declares no extensions, so
        // callers with no registry must pass the empty one.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Local bit set recording which repeated lists have been replaced by a fresh growable
        // list: 0x1 for readUserList, 0x2 for unreadUserList, 0x4 for atUserIdList; the finally
        // block uses it to freeze only the lists that were replaced.
        int mutable_bitField0_ = 0;
        // Collects every tag that matches no case, together with its payload, for storage in
        // unknownFields once parsing ends.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 when the input is exhausted, which is the normal way the loop
                // ends for a top-level message.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // 10 = 1 * 8 + 2, field 1 sent length-delimited; readStringRequireUtf8 throws
                    // InvalidProtocolBufferException when the bytes are not valid UTF-8, so a
                    // stored string is always decodable.
                    case 10: {
                        java.lang.String s = input.readStringRequireUtf8();

                        clientMessageId_ = s;
                        break;
                    }
                    // 16 = 2 * 8 + 0, field 2 sent as a varint.
                    case 16: {

                        // The unsigned 64-bit value lands in a signed long, so a wire value above
                        // Long.MAX_VALUE reads back as a negative number with the same bits.
                        preMessageId_ = input.readUInt64();
                        break;
                    }
                    // 24 = 3 * 8 + 0, field 3 as a varint.
                    case 24: {

                        messageId_ = input.readUInt64();
                        break;
                    }
                    // 34 = 4 * 8 + 2, field 4 as a length-delimited UTF-8 string.
                    case 34: {
                        java.lang.String s = input.readStringRequireUtf8();

                        chatId_ = s;
                        break;
                    }
                    // 42 = 5 * 8 + 2, field 5 as a length-delimited UTF-8 string.
                    case 42: {
                        java.lang.String s = input.readStringRequireUtf8();

                        type_ = s;
                        break;
                    }
                    // 48 = 6 * 8 + 0, field 6 as a varint.
                    case 48: {

                        operateTime_ = input.readUInt64();
                        break;
                    }
                    // 56 = 7 * 8 + 0, field 7 as a varint.
                    case 56: {

                        allLatestMessageCount_ = input.readUInt64();
                        break;
                    }
                    // 64 = 8 * 8 + 0, field 8 as a varint.
                    case 64: {

                        latestMessageCount_ = input.readUInt64();
                        break;
                    }
                    // 72 = 9 * 8 + 0, field 9 as a varint; field numbers 10 and 11 have no case,
                    // so any data carrying them falls to the default branch and is kept as
                    // unknown.
                    case 72: {

                        version_ = input.readUInt64();
                        break;
                    }
                    // 96 = 12 * 8 + 0, field 12 as a varint.
                    case 96: {

                        readCount_ = input.readUInt64();
                        break;
                    }
                    // 104 = 13 * 8 + 0, field 13 as a varint.
                    case 104: {

                        unreadCount_ = input.readUInt64();
                        break;
                    }
                    // 162 = 20 * 8 + 2; each occurrence of this tag carries one list element, so
                    // three occurrences give a list of three strings in input order.
                    case 162: {
                        java.lang.String s = input.readStringRequireUtf8();
                        // On the first element only, the shared EMPTY list is swapped for a
                        // private growable list and bit 0x1 is set so later elements reuse it.
                        if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                            readUserList_ = new com.google.protobuf.LazyStringArrayList();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        readUserList_.add(s);
                        break;
                    }
                    // 170 = 21 * 8 + 2, one unreadUserList element per occurrence, with the same
                    // first-element swap under bit 0x2.
                    case 170: {
                        java.lang.String s = input.readStringRequireUtf8();
                        if (!((mutable_bitField0_ & 0x00000002) != 0)) {
                            unreadUserList_ = new com.google.protobuf.LazyStringArrayList();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        unreadUserList_.add(s);
                        break;
                    }
                    // 320 = 40 * 8 + 0, a bool encoded as a varint; any nonzero varint reads as
                    // true.
                    case 320: {

                        storeFlag_ = input.readBool();
                        break;
                    }
                    // 328 = 41 * 8 + 0, bool varint.
                    case 328: {

                        visible_ = input.readBool();
                        break;
                    }
                    // 336 = 42 * 8 + 0, bool varint.
                    case 336: {

                        silent_ = input.readBool();
                        break;
                    }
                    // 402 = 50 * 8 + 2, one atUserIdList element per occurrence, swapped in under
                    // bit 0x4.
                    case 402: {
                        java.lang.String s = input.readStringRequireUtf8();
                        if (!((mutable_bitField0_ & 0x00000004) != 0)) {
                            atUserIdList_ = new com.google.protobuf.LazyStringArrayList();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        atUserIdList_.add(s);
                        break;
                    }
                    // 562 = 70 * 8 + 2, a length-prefixed nested User message.
                    case 562: {
                        User.Builder subBuilder = null;
                        // If operator was already read earlier in the same input, its value is
                        // turned into a builder so the second occurrence merges into it instead of
                        // replacing it.
                        if (operator_ != null) {
                            subBuilder = operator_.toBuilder();
                        }
                        // readMessage reads the length prefix and parses exactly that many bytes
                        // as a User, passing the registry down.
                        operator_ = input.readMessage(User.parser(), extensionRegistry);
                        // Merging puts the newer occurrence's set fields over the older ones, and
                        // buildPartial keeps the merged result without any initialization check.
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(operator_);
                            operator_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // 570 = 71 * 8 + 2, a nested ReplyMessage, merged with any earlier occurrence
                    // in the same way as operator.
                    case 570: {
                        ReplyMessage.Builder subBuilder = null;
                        if (replyMessage_ != null) {
                            subBuilder = replyMessage_.toBuilder();
                        }
                        replyMessage_ = input.readMessage(ReplyMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(replyMessage_);
                            replyMessage_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // 578 = 72 * 8 + 2, a nested ChatContent, merged with any earlier occurrence.
                    case 578: {
                        ChatContent.Builder subBuilder = null;
                        if (content_ != null) {
                            subBuilder = content_.toBuilder();
                        }
                        content_ = input.readMessage(ChatContent.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(content_);
                            content_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // 802 = 100 * 8 + 2, field 100 as a length-delimited UTF-8 string.
                    case 802: {
                        java.lang.String s = input.readStringRequireUtf8();

                        keys_ = s;
                        break;
                    }
                    // Any other tag ends up here, including a known field number sent with a
                    // different wire type: field 2 sent length-delimited arrives as tag 18 and is
                    // kept as unknown rather than read into preMessageId.
                    default: {
                        // parseUnknownField stores the field and returns true, or returns false on
                        // an end-group tag, which ends the loop for a message embedded as a group.
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partially filled message is attached to the exception so callers such as
            // Builder.mergeFrom can keep the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O failures are wrapped into the protocol exception type with the partial
            // message attached, so callers see a single exception type.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // The finally block runs on success and on failure alike, so even a partial message
            // attached to an exception holds only unmodifiable lists; lists never swapped in are
            // still the shared EMPTY and need no freezing.
            if (((mutable_bitField0_ & 0x00000001) != 0)) {
                readUserList_ = readUserList_.getUnmodifiableView();
            }
            if (((mutable_bitField0_ & 0x00000002) != 0)) {
                unreadUserList_ = unreadUserList_.getUnmodifiableView();
            }
            if (((mutable_bitField0_ & 0x00000004) != 0)) {
                atUserIdList_ = atUserIdList_.getUnmodifiableView();
            }
            // Unknown fields are fixed here, also on failure, so the attached partial message
            // carries what was read up to the error.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // The descriptor describes field names, numbers and types for reflective access, and is
        // held by ProtoMessage.
        return ProtoMessage.internal_static_ChatMessage_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The accessor table maps descriptor fields to this class's getters and the builder's
        // setters; ensureFieldAccessorsInitialized fills it in on first use and returns the same
        // table afterwards.
        return ProtoMessage.internal_static_ChatMessage_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        ChatMessage.class, Builder.class);
    }

    /**
     * Field number constants mirror the wire numbers; hashCode mixes them in so equal values in
     * different fields hash differently.
     */
    public static final int CLIENTMESSAGEID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString with the same UTF-8 text; volatile so a form cached by
     * one thread's getter is published whole to other threads.
     */
    private volatile Object clientMessageId_;

    /**
     * <code>string clientMessageId = 1;</code>
     *
     * @return The clientMessageId.
     */
    @Override
    public String getClientMessageId() {
        // Returns the String form, decoding a ByteString once and caching the result so later
        // calls skip the decode.
        Object ref = clientMessageId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            clientMessageId_ = s;
            return s;
        }
    }

    /**
     * <code>string clientMessageId = 1;</code>
     *
     * @return The bytes for clientMessageId.
     */
    @Override
    public com.google.protobuf.ByteString
    getClientMessageIdBytes() {
        // Returns the UTF-8 bytes, encoding a String once and caching them; because each getter
        // stores only its own form, alternating between this and getClientMessageId converts back
        // and forth on each switch.
        Object ref = clientMessageId_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            clientMessageId_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Constant for field 2, used in hashCode.
     */
    public static final int PREMESSAGEID_FIELD_NUMBER = 2;
    /**
     * Unsigned 64-bit value kept in a signed long; zero doubles as the unset value and is not
     * written.
     */
    private long preMessageId_;

    /**
     * <code>uint64 preMessageId = 2;</code>
     *
     * @return The preMessageId.
     */
    @Override
    public long getPreMessageId() {
        return preMessageId_;
    }

    public static final int MESSAGEID_FIELD_NUMBER = 3;
    /**
     * Field 3, unsigned 64-bit in a signed long; zero is not written.
     */
    private long messageId_;

    /**
     * <code>uint64 messageId = 3;</code>
     *
     * @return The messageId.
     */
    @Override
    public long getMessageId() {
        return messageId_;
    }

    public static final int CHATID_FIELD_NUMBER = 4;
    /**
     * String-or-ByteString holder for field 4, with the same lazy conversion and caching as
     * clientMessageId_.
     */
    private volatile Object chatId_;

    /**
     * <code>string chatId = 4;</code>
     *
     * @return The chatId.
     */
    @Override
    public String getChatId() {
        // Decodes on first call if the value is still bytes and caches the String.
        Object ref = chatId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            chatId_ = s;
            return s;
        }
    }

    /**
     * <code>string chatId = 4;</code>
     *
     * @return The bytes for chatId.
     */
    @Override
    public com.google.protobuf.ByteString
    getChatIdBytes() {
        // Encodes on first call if the value is still a String and caches the bytes; writeTo and
        // getSerializedSize call this only to test emptiness.
        Object ref = chatId_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            chatId_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int TYPE_FIELD_NUMBER = 5;
    /**
     * String-or-ByteString holder for field 5.
     */
    private volatile Object type_;

    /**
     * <code>string type = 5;</code>
     *
     * @return The type.
     */
    @Override
    public String getType() {
        // Same decode-and-cache pattern as getChatId.
        Object ref = type_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            type_ = s;
            return s;
        }
    }

    /**
     * <code>string type = 5;</code>
     *
     * @return The bytes for type.
     */
    @Override
    public com.google.protobuf.ByteString
    getTypeBytes() {
        // Same encode-and-cache pattern as getChatIdBytes.
        Object ref = type_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            type_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int OPERATETIME_FIELD_NUMBER = 6;
    /**
     * Field 6, an unsigned 64-bit value; zero means absent on the wire.
     */
    private long operateTime_;

    /**
     * <code>uint64 operateTime = 6;</code>
     *
     * @return The operateTime.
     */
    @Override
    public long getOperateTime() {
        return operateTime_;
    }

    public static final int ALLLATESTMESSAGECOUNT_FIELD_NUMBER = 7;
    /**
     * Field 7, unsigned 64-bit.
     */
    private long allLatestMessageCount_;

    /**
     * <code>uint64 allLatestMessageCount = 7;</code>
     *
     * @return The allLatestMessageCount.
     */
    @Override
    public long getAllLatestMessageCount() {
        return allLatestMessageCount_;
    }

    public static final int LATESTMESSAGECOUNT_FIELD_NUMBER = 8;
    /**
     * Field 8, unsigned 64-bit.
     */
    private long latestMessageCount_;

    /**
     * <code>uint64 latestMessageCount = 8;</code>
     *
     * @return The latestMessageCount.
     */
    @Override
    public long getLatestMessageCount() {
        return latestMessageCount_;
    }

    public static final int VERSION_FIELD_NUMBER = 9;
    /**
     * Field 9, unsigned 64-bit.
     */
    private long version_;

    /**
     * <code>uint64 version = 9;</code>
     *
     * @return The version.
     */
    @Override
    public long getVersion() {
        return version_;
    }

    public static final int READCOUNT_FIELD_NUMBER = 12;
    /**
     * Field 12, unsigned 64-bit.
     */
    private long readCount_;

    /**
     * <code>uint64 readCount = 12;</code>
     *
     * @return The readCount.
     */
    @Override
    public long getReadCount() {
        return readCount_;
    }

    public static final int UNREADCOUNT_FIELD_NUMBER = 13;
    /**
     * Field 13, unsigned 64-bit.
     */
    private long unreadCount_;

    /**
     * <code>uint64 unreadCount = 13;</code>
     *
     * @return The unreadCount.
     */
    @Override
    public long getUnreadCount() {
        return unreadCount_;
    }

    public static final int READUSERLIST_FIELD_NUMBER = 20;
    /**
     * In a built or parsed message this is either the shared EMPTY list or an unmodifiable view,
     * so no caller can change the list after construction.
     */
    private com.google.protobuf.LazyStringList readUserList_;

    /**
     * <code>repeated string readUserList = 20;</code>
     *
     * @return A list containing the readUserList.
     */
    @Override
    public com.google.protobuf.ProtocolStringList
    getReadUserListList() {
        // Returns the stored list itself rather than a copy; it is already unmodifiable, so
        // mutating calls on it throw.
        return readUserList_;
    }

    /**
     * <code>repeated string readUserList = 20;</code>
     *
     * @return The count of readUserList.
     */
    @Override
    public int getReadUserListCount() {
        return readUserList_.size();
    }

    /**
     * <code>repeated string readUserList = 20;</code>
     *
     * @param index The index of the element to return.
     * @return The readUserList at the given index.
     */
    @Override
    public String getReadUserList(int index) {
        // Index must be within 0 to count minus one, otherwise the list throws
        // IndexOutOfBoundsException.
        return readUserList_.get(index);
    }

    /**
     * <code>repeated string readUserList = 20;</code>
     *
     * @param index The index of the value to return.
     * @return The bytes of the readUserList at the given index.
     */
    @Override
    public com.google.protobuf.ByteString
    getReadUserListBytes(int index) {
        // Returns the element's UTF-8 bytes, converting from the String form inside the lazy list
        // when needed.
        return readUserList_.getByteString(index);
    }

    public static final int UNREADUSERLIST_FIELD_NUMBER = 21;
    /**
     * Field 21 list, with the same immutability rule as readUserList_.
     */
    private com.google.protobuf.LazyStringList unreadUserList_;

    /**
     * <code>repeated string unreadUserList = 21;</code>
     *
     * @return A list containing the unreadUserList.
     */
    @Override
    public com.google.protobuf.ProtocolStringList
    getUnreadUserListList() {
        // Returns the stored unmodifiable list directly.
        return unreadUserList_;
    }

    /**
     * <code>repeated string unreadUserList = 21;</code>
     *
     * @return The count of unreadUserList.
     */
    @Override
    public int getUnreadUserListCount() {
        return unreadUserList_.size();
    }

    /**
     * <code>repeated string unreadUserList = 21;</code>
     *
     * @param index The index of the element to return.
     * @return The unreadUserList at the given index.
     */
    @Override
    public String getUnreadUserList(int index) {
        // Index must be within 0 to count minus one.
        return unreadUserList_.get(index);
    }

    /**
     * <code>repeated string unreadUserList = 21;</code>
     *
     * @param index The index of the value to return.
     * @return The bytes of the unreadUserList at the given index.
     */
    @Override
    public com.google.protobuf.ByteString
    getUnreadUserListBytes(int index) {
        // UTF-8 bytes of one element.
        return unreadUserList_.getByteString(index);
    }

    public static final int STOREFLAG_FIELD_NUMBER = 40;
    /**
     * false is the default and is not written, so a receiver cannot tell false from absent.
     */
    private boolean storeFlag_;

    /**
     * <code>bool storeFlag = 40;</code>
     *
     * @return The storeFlag.
     */
    @Override
    public boolean getStoreFlag() {
        return storeFlag_;
    }

    public static final int VISIBLE_FIELD_NUMBER = 41;
    /**
     * Field 41 bool; only true is written.
     */
    private boolean visible_;

    /**
     * <code>bool visible = 41;</code>
     *
     * @return The visible.
     */
    @Override
    public boolean getVisible() {
        return visible_;
    }

    public static final int SILENT_FIELD_NUMBER = 42;
    /**
     * Field 42 bool; only true is written.
     */
    private boolean silent_;

    /**
     * <code>bool silent = 42;</code>
     *
     * @return The silent.
     */
    @Override
    public boolean getSilent() {
        return silent_;
    }

    public static final int ATUSERIDLIST_FIELD_NUMBER = 50;
    /**
     * Field 50 list, either EMPTY or an unmodifiable view once the message exists.
     */
    private com.google.protobuf.LazyStringList atUserIdList_;

    /**
     * <code>repeated string atUserIdList = 50;</code>
     *
     * @return A list containing the atUserIdList.
     */
    @Override
    public com.google.protobuf.ProtocolStringList
    getAtUserIdListList() {
        // Returns the stored unmodifiable list directly.
        return atUserIdList_;
    }

    /**
     * <code>repeated string atUserIdList = 50;</code>
     *
     * @return The count of atUserIdList.
     */
    @Override
    public int getAtUserIdListCount() {
        return atUserIdList_.size();
    }

    /**
     * <code>repeated string atUserIdList = 50;</code>
     *
     * @param index The index of the element to return.
     * @return The atUserIdList at the given index.
     */
    @Override
    public String getAtUserIdList(int index) {
        // Index must be within 0 to count minus one.
        return atUserIdList_.get(index);
    }

    /**
     * <code>repeated string atUserIdList = 50;</code>
     *
     * @param index The index of the value to return.
     * @return The bytes of the atUserIdList at the given index.
     */
    @Override
    public com.google.protobuf.ByteString
    getAtUserIdListBytes(int index) {
        return atUserIdList_.getByteString(index);
    }

    public static final int OPERATOR_FIELD_NUMBER = 70;
    /**
     * null means the field is absent, which differs from a present but empty User: the latter is
     * still written as a tag with zero length.
     */
    private User operator_;

    /**
     * <code>.User operator = 70;</code>
     *
     * @return Whether the operator field is set.
     */
    @Override
    public boolean hasOperator() {
        // Presence is decided only by the reference being non-null, never by the nested message's
        // contents.
        return operator_ != null;
    }

    /**
     * <code>.User operator = 70;</code>
     *
     * @return The operator.
     */
    @Override
    public User getOperator() {
        // Never returns null; when absent it returns the User default instance, so use hasOperator
        // to tell absence from an empty value.
        return operator_ == null ? User.getDefaultInstance() : operator_;
    }

    /**
     * <code>.User operator = 70;</code>
     */
    @Override
    public UserOrBuilder getOperatorOrBuilder() {
        // A built message has no nested builder, so the message itself serves as the OrBuilder
        // view.
        return getOperator();
    }

    public static final int REPLYMESSAGE_FIELD_NUMBER = 71;
    /**
     * null means absent; a present empty ReplyMessage is still written.
     */
    private ReplyMessage replyMessage_;

    /**
     * <code>.ReplyMessage replyMessage = 71;</code>
     *
     * @return Whether the replyMessage field is set.
     */
    @Override
    public boolean hasReplyMessage() {
        return replyMessage_ != null;
    }

    /**
     * <code>.ReplyMessage replyMessage = 71;</code>
     *
     * @return The replyMessage.
     */
    @Override
    public ReplyMessage getReplyMessage() {
        // Returns the ReplyMessage default instance when absent, never null.
        return replyMessage_ == null ? ReplyMessage.getDefaultInstance() : replyMessage_;
    }

    /**
     * <code>.ReplyMessage replyMessage = 71;</code>
     */
    @Override
    public ReplyMessageOrBuilder getReplyMessageOrBuilder() {
        return getReplyMessage();
    }

    public static final int CONTENT_FIELD_NUMBER = 72;
    /**
     * null means absent; a present empty ChatContent is still written.
     */
    private ChatContent content_;

    /**
     * <code>.ChatContent content = 72;</code>
     *
     * @return Whether the content field is set.
     */
    @Override
    public boolean hasContent() {
        return content_ != null;
    }

    /**
     * <code>.ChatContent content = 72;</code>
     *
     * @return The content.
     */
    @Override
    public ChatContent getContent() {
        // Returns the ChatContent default instance when absent, never null.
        return content_ == null ? ChatContent.getDefaultInstance() : content_;
    }

    /**
     * <code>.ChatContent content = 72;</code>
     */
    @Override
    public ChatContentOrBuilder getContentOrBuilder() {
        return getContent();
    }

    public static final int KEYS_FIELD_NUMBER = 100;
    /**
     * String-or-ByteString holder for field 100, converted lazily like the other string fields.
     */
    private volatile Object keys_;

    /**
     * <code>string keys = 100;</code>
     *
     * @return The keys.
     */
    @Override
    public String getKeys() {
        // Decodes and caches when the stored form is bytes.
        Object ref = keys_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            keys_ = s;
            return s;
        }
    }

    /**
     * <code>string keys = 100;</code>
     *
     * @return The bytes for keys.
     */
    @Override
    public com.google.protobuf.ByteString
    getKeysBytes() {
        // Encodes and caches when the stored form is a String.
        Object ref = keys_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            keys_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Cache for isInitialized: -1 not yet computed, 0 false, 1 true.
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

        // This message declares no required fields, so nothing is checked before the cache is set;
        // the method always returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes the fields in ascending field-number order, skipping every field at its default, then
     * the unknown fields; the skip conditions must stay identical to those in getSerializedSize or
     * the computed size will not match the bytes written.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // The Bytes getter is called only to test for an empty value, with the side effect of
        // caching the ByteString form.
        if (!getClientMessageIdBytes().isEmpty()) {
            // writeString accepts either stored form, writing a ByteString directly and encoding a
            // String.
            GeneratedMessageV3.writeString(output, 1, clientMessageId_);
        }
        // A zero value is skipped; any nonzero long is written as a varint, with negatives taking
        // ten bytes.
        if (preMessageId_ != 0L) {
            output.writeUInt64(2, preMessageId_);
        }
        if (messageId_ != 0L) {
            output.writeUInt64(3, messageId_);
        }
        if (!getChatIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, chatId_);
        }
        if (!getTypeBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, type_);
        }
        if (operateTime_ != 0L) {
            output.writeUInt64(6, operateTime_);
        }
        if (allLatestMessageCount_ != 0L) {
            output.writeUInt64(7, allLatestMessageCount_);
        }
        if (latestMessageCount_ != 0L) {
            output.writeUInt64(8, latestMessageCount_);
        }
        if (version_ != 0L) {
            output.writeUInt64(9, version_);
        }
        if (readCount_ != 0L) {
            output.writeUInt64(12, readCount_);
        }
        if (unreadCount_ != 0L) {
            output.writeUInt64(13, unreadCount_);
        }
        // Repeated strings are written as one tag and value per element in list order; getRaw
        // hands over the stored form without converting it.
        for (int i = 0; i < readUserList_.size(); i++) {
            GeneratedMessageV3.writeString(output, 20, readUserList_.getRaw(i));
        }
        for (int i = 0; i < unreadUserList_.size(); i++) {
            GeneratedMessageV3.writeString(output, 21, unreadUserList_.getRaw(i));
        }
        // Bool fields are written only when true.
        if (storeFlag_) {
            output.writeBool(40, storeFlag_);
        }
        if (visible_) {
            output.writeBool(41, visible_);
        }
        if (silent_) {
            output.writeBool(42, silent_);
        }
        for (int i = 0; i < atUserIdList_.size(); i++) {
            GeneratedMessageV3.writeString(output, 50, atUserIdList_.getRaw(i));
        }
        // A set operator is written as tag, length and the nested bytes even if the nested User is
        // itself empty.
        if (operator_ != null) {
            output.writeMessage(70, getOperator());
        }
        if (replyMessage_ != null) {
            output.writeMessage(71, getReplyMessage());
        }
        if (content_ != null) {
            output.writeMessage(72, getContent());
        }
        if (!getKeysBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 100, keys_);
        }
        // Unknown fields go last, so a message parsed and written again keeps data for field
        // numbers this class does not know.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1; any other value is a size computed earlier, which stays valid
        // because the message cannot change.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (!getClientMessageIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, clientMessageId_);
        }
        // computeUInt64Size counts the tag and the varint together, one to ten bytes for the
        // value.
        if (preMessageId_ != 0L) {
            size += CodedOutputStream
                    .computeUInt64Size(2, preMessageId_);
        }
        if (messageId_ != 0L) {
            size += CodedOutputStream
                    .computeUInt64Size(3, messageId_);
        }
        if (!getChatIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, chatId_);
        }
        if (!getTypeBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(5, type_);
        }
        if (operateTime_ != 0L) {
            size += CodedOutputStream
                    .computeUInt64Size(6, operateTime_);
        }
        if (allLatestMessageCount_ != 0L) {
            size += CodedOutputStream
                    .computeUInt64Size(7, allLatestMessageCount_);
        }
        if (latestMessageCount_ != 0L) {
            size += CodedOutputStream
                    .computeUInt64Size(8, latestMessageCount_);
        }
        if (version_ != 0L) {
            size += CodedOutputStream
                    .computeUInt64Size(9, version_);
        }
        if (readCount_ != 0L) {
            size += CodedOutputStream
                    .computeUInt64Size(12, readCount_);
        }
        if (unreadCount_ != 0L) {
            size += CodedOutputStream
                    .computeUInt64Size(13, unreadCount_);
        }
        {
            // Each element costs its length varint plus its UTF-8 bytes; for the elements "ab" and
            // "xyz" dataSize = (1 + 2) + (1 + 3) = 7.
            int dataSize = 0;
            for (int i = 0; i < readUserList_.size(); i++) {
                dataSize += computeStringSizeNoTag(readUserList_.getRaw(i));
            }
            size += dataSize;
            // Tag 162 does not fit in one varint byte, so each element adds two tag bytes; for the
            // two elements above the field totals 7 + 2 * 2 = 11 bytes.
            size += 2 * getReadUserListList().size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < unreadUserList_.size(); i++) {
                dataSize += computeStringSizeNoTag(unreadUserList_.getRaw(i));
            }
            size += dataSize;
            // Tag 170 also takes two varint bytes per element.
            size += 2 * getUnreadUserListList().size();
        }
        // computeBoolSize counts the tag plus one value byte; 320 needs two varint bytes, giving
        // three bytes in total.
        if (storeFlag_) {
            size += CodedOutputStream
                    .computeBoolSize(40, storeFlag_);
        }
        if (visible_) {
            size += CodedOutputStream
                    .computeBoolSize(41, visible_);
        }
        if (silent_) {
            size += CodedOutputStream
                    .computeBoolSize(42, silent_);
        }
        {
            int dataSize = 0;
            for (int i = 0; i < atUserIdList_.size(); i++) {
                dataSize += computeStringSizeNoTag(atUserIdList_.getRaw(i));
            }
            size += dataSize;
            // Tag 402 takes two varint bytes per element as well.
            size += 2 * getAtUserIdListList().size();
        }
        if (operator_ != null) {
            // computeMessageSize adds the tag, the length prefix and the nested message's own
            // serialized size.
            size += CodedOutputStream
                    .computeMessageSize(70, getOperator());
        }
        if (replyMessage_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(71, getReplyMessage());
        }
        if (content_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(72, getContent());
        }
        if (!getKeysBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(100, keys_);
        }
        // Unknown fields are counted exactly as writeTo emits them.
        size += unknownFields.getSerializedSize();
        // Caching is valid only because every field is fixed once the message is built.
        memoizedSize = size;
        return size;
    }

    /**
     * Two messages are equal when every field, each nested message's presence and value, and the
     * unknown fields all match.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // An object of another type is handed to the base class comparison instead of being
        // rejected here.
        if (!(obj instanceof ChatMessage)) {
            return super.equals(obj);
        }
        ChatMessage other = (ChatMessage) obj;

        // Strings are compared in decoded form, so one instance holding a String and another
        // holding the same text as a ByteString compare equal.
        if (!getClientMessageId()
                .equals(other.getClientMessageId())) {
            return false;
        }
        if (getPreMessageId()
                != other.getPreMessageId()) {
            return false;
        }
        if (getMessageId()
                != other.getMessageId()) {
            return false;
        }
        if (!getChatId()
                .equals(other.getChatId())) {
            return false;
        }
        if (!getType()
                .equals(other.getType())) {
            return false;
        }
        if (getOperateTime()
                != other.getOperateTime()) {
            return false;
        }
        if (getAllLatestMessageCount()
                != other.getAllLatestMessageCount()) {
            return false;
        }
        if (getLatestMessageCount()
                != other.getLatestMessageCount()) {
            return false;
        }
        if (getVersion()
                != other.getVersion()) {
            return false;
        }
        if (getReadCount()
                != other.getReadCount()) {
            return false;
        }
        if (getUnreadCount()
                != other.getUnreadCount()) {
            return false;
        }
        // List equality checks the elements in order, so the same users in a different order make
        // the messages unequal.
        if (!getReadUserListList()
                .equals(other.getReadUserListList())) {
            return false;
        }
        if (!getUnreadUserListList()
                .equals(other.getUnreadUserListList())) {
            return false;
        }
        if (getStoreFlag()
                != other.getStoreFlag()) {
            return false;
        }
        if (getVisible()
                != other.getVisible()) {
            return false;
        }
        if (getSilent()
                != other.getSilent()) {
            return false;
        }
        if (!getAtUserIdListList()
                .equals(other.getAtUserIdListList())) {
            return false;
        }
        // Presence is compared first, so an absent operator and a present but empty operator are
        // unequal even though both getters return an empty-looking User.
        if (hasOperator() != other.hasOperator()) {
            return false;
        }
        if (hasOperator()) {
            if (!getOperator()
                    .equals(other.getOperator())) {
                return false;
            }
        }
        if (hasReplyMessage() != other.hasReplyMessage()) {
            return false;
        }
        if (hasReplyMessage()) {
            if (!getReplyMessage()
                    .equals(other.getReplyMessage())) {
                return false;
            }
        }
        if (hasContent() != other.hasContent()) {
            return false;
        }
        if (hasContent()) {
            if (!getContent()
                    .equals(other.getContent())) {
                return false;
            }
        }
        if (!getKeys()
                .equals(other.getKeys())) {
            return false;
        }
        // Unknown fields take part too, so two messages that differ only in unrecognized data are
        // unequal.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A stored hash of 0 means not computed yet; a hash that happens to come out as 0 is
        // recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field adds its field number and then its value with fixed multipliers, matching the
        // fields equals compares so equal messages hash alike.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + CLIENTMESSAGEID_FIELD_NUMBER;
        hash = (53 * hash) + getClientMessageId().hashCode();
        hash = (37 * hash) + PREMESSAGEID_FIELD_NUMBER;
        // hashLong folds the 64-bit value into an int by combining its high and low halves.
        hash = (53 * hash) + Internal.hashLong(
                getPreMessageId());
        hash = (37 * hash) + MESSAGEID_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getMessageId());
        hash = (37 * hash) + CHATID_FIELD_NUMBER;
        hash = (53 * hash) + getChatId().hashCode();
        hash = (37 * hash) + TYPE_FIELD_NUMBER;
        hash = (53 * hash) + getType().hashCode();
        hash = (37 * hash) + OPERATETIME_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getOperateTime());
        hash = (37 * hash) + ALLLATESTMESSAGECOUNT_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getAllLatestMessageCount());
        hash = (37 * hash) + LATESTMESSAGECOUNT_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getLatestMessageCount());
        hash = (37 * hash) + VERSION_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getVersion());
        hash = (37 * hash) + READCOUNT_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getReadCount());
        hash = (37 * hash) + UNREADCOUNT_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getUnreadCount());
        // An empty list adds nothing, matching equals, where empty lists are always equal.
        if (getReadUserListCount() > 0) {
            hash = (37 * hash) + READUSERLIST_FIELD_NUMBER;
            hash = (53 * hash) + getReadUserListList().hashCode();
        }
        if (getUnreadUserListCount() > 0) {
            hash = (37 * hash) + UNREADUSERLIST_FIELD_NUMBER;
            hash = (53 * hash) + getUnreadUserListList().hashCode();
        }
        // hashBoolean maps the two values to two fixed ints.
        hash = (37 * hash) + STOREFLAG_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getStoreFlag());
        hash = (37 * hash) + VISIBLE_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getVisible());
        hash = (37 * hash) + SILENT_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getSilent());
        if (getAtUserIdListCount() > 0) {
            hash = (37 * hash) + ATUSERIDLIST_FIELD_NUMBER;
            hash = (53 * hash) + getAtUserIdListList().hashCode();
        }
        // Absent nested messages add nothing, while present ones add their own hash.
        if (hasOperator()) {
            hash = (37 * hash) + OPERATOR_FIELD_NUMBER;
            hash = (53 * hash) + getOperator().hashCode();
        }
        if (hasReplyMessage()) {
            hash = (37 * hash) + REPLYMESSAGE_FIELD_NUMBER;
            hash = (53 * hash) + getReplyMessage().hashCode();
        }
        if (hasContent()) {
            hash = (37 * hash) + CONTENT_FIELD_NUMBER;
            hash = (53 * hash) + getContent().hashCode();
        }
        hash = (37 * hash) + KEYS_FIELD_NUMBER;
        hash = (53 * hash) + getKeys().hashCode();
        // Unknown fields are mixed in last, matching their part in equals.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Each parseFrom overload hands the input to PARSER; the versions without a registry use the
     * empty one, and malformed bytes raise InvalidProtocolBufferException.
     */
    public static ChatMessage parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ChatMessage parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ChatMessage parseFrom(
            com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ChatMessage parseFrom(
            com.google.protobuf.ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Parses the whole array as one message; any bytes that do not match a field are kept as
     * unknown fields.
     */
    public static ChatMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ChatMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Reads the stream to its end as one message; parseWithIOException surfaces plain I/O failures
     * as IOException rather than wrapping them.
     */
    public static ChatMessage parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static ChatMessage parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can share
     * one stream; it returns null when the stream is already at its end.
     */
    public static ChatMessage parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static ChatMessage parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Parses from a CodedInputStream the caller owns, reading until its end or its current limit.
     */
    public static ChatMessage parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static ChatMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts from the default instance, which toBuilder turns into a fresh empty Builder without a
     * merge.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies the prototype's non-default fields into a fresh builder, with the same rules as
     * Builder.mergeFrom.
     */
    public static Builder newBuilder(ChatMessage prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so the merge is skipped for it.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // Used when this message is edited as a nested field of another builder; the parent is
        // notified when this builder changes.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code ChatMessage}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            ChatMessageOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            // Same descriptor as the message class.
            return ProtoMessage.internal_static_ChatMessage_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Same accessor table as the message, initialized on first use.
            return ProtoMessage.internal_static_ChatMessage_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ChatMessage.class, Builder.class);
        }

        // Construct using com.daldenor.im.sync.gate.proto.ChatMessage.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            // Registers the parent so that changes here reach an enclosing builder.
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (ChatMessage.alwaysUseFieldBuilders) {
            }
        }

        /**
         * Resets every field to its default and returns this builder for chaining.
         */
        @Override
        public Builder clear() {
            super.clear();
            clientMessageId_ = "";

            preMessageId_ = 0L;

            messageId_ = 0L;

            chatId_ = "";

            type_ = "";

            operateTime_ = 0L;

            allLatestMessageCount_ = 0L;

            latestMessageCount_ = 0L;

            version_ = 0L;

            readCount_ = 0L;

            unreadCount_ = 0L;

            readUserList_ = com.google.protobuf.LazyStringArrayList.EMPTY;
            // Clearing the ownership bit along with the list means the next write copies EMPTY
            // rather than mutating the shared list.
            bitField0_ = (bitField0_ & ~0x00000001);
            unreadUserList_ = com.google.protobuf.LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000002);
            storeFlag_ = false;

            visible_ = false;

            silent_ = false;

            atUserIdList_ = com.google.protobuf.LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000004);
            // Both branches drop the stored value; when a field builder exists it is discarded
            // too, so a nested builder obtained earlier is no longer connected to this builder.
            if (operatorBuilder_ == null) {
                operator_ = null;
            } else {
                operator_ = null;
                operatorBuilder_ = null;
            }
            if (replyMessageBuilder_ == null) {
                replyMessage_ = null;
            } else {
                replyMessage_ = null;
                replyMessageBuilder_ = null;
            }
            if (contentBuilder_ == null) {
                content_ = null;
            } else {
                content_ = null;
                contentBuilder_ = null;
            }
            keys_ = "";

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return ProtoMessage.internal_static_ChatMessage_descriptor;
        }

        @Override
        public ChatMessage getDefaultInstanceForType() {
            return ChatMessage.getDefaultInstance();
        }

        /**
         * Builds and checks initialization; because isInitialized always returns true for this
         * type, the check never throws and build returns the same result as buildPartial.
         */
        @Override
        public ChatMessage build() {
            ChatMessage result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ChatMessage buildPartial() {
            // Creates the message with this builder's unknown fields, then copies each field in
            // below.
            ChatMessage result = new ChatMessage(this);
            int from_bitField0_ = bitField0_;
            // String fields are handed over in whatever form they are stored, String or
            // ByteString, with no conversion.
            result.clientMessageId_ = clientMessageId_;
            result.preMessageId_ = preMessageId_;
            result.messageId_ = messageId_;
            result.chatId_ = chatId_;
            result.type_ = type_;
            result.operateTime_ = operateTime_;
            result.allLatestMessageCount_ = allLatestMessageCount_;
            result.latestMessageCount_ = latestMessageCount_;
            result.version_ = version_;
            result.readCount_ = readCount_;
            result.unreadCount_ = unreadCount_;
            // A list this builder owns is frozen and its bit cleared, so the message and the
            // builder share one read-only list and the next builder edit copies it first; after
            // adding "a", building, then adding "b", the message keeps ["a"] while the builder
            // holds ["a", "b"].
            if (((bitField0_ & 0x00000001) != 0)) {
                readUserList_ = readUserList_.getUnmodifiableView();
                bitField0_ = (bitField0_ & ~0x00000001);
            }
            result.readUserList_ = readUserList_;
            if (((bitField0_ & 0x00000002) != 0)) {
                unreadUserList_ = unreadUserList_.getUnmodifiableView();
                bitField0_ = (bitField0_ & ~0x00000002);
            }
            result.unreadUserList_ = unreadUserList_;
            result.storeFlag_ = storeFlag_;
            result.visible_ = visible_;
            result.silent_ = silent_;
            if (((bitField0_ & 0x00000004) != 0)) {
                atUserIdList_ = atUserIdList_.getUnmodifiableView();
                bitField0_ = (bitField0_ & ~0x00000004);
            }
            result.atUserIdList_ = atUserIdList_;
            // With no field builder the stored value, possibly null, passes through; otherwise the
            // field builder builds the nested message.
            if (operatorBuilder_ == null) {
                result.operator_ = operator_;
            } else {
                result.operator_ = operatorBuilder_.build();
            }
            if (replyMessageBuilder_ == null) {
                result.replyMessage_ = replyMessage_;
            } else {
                result.replyMessage_ = replyMessageBuilder_.build();
            }
            if (contentBuilder_ == null) {
                result.content_ = content_;
            } else {
                result.content_ = contentBuilder_.build();
            }
            result.keys_ = keys_;
            // onBuilt records that the builder's state has been captured, so a later change
            // notifies the parent again.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            // Copying is left to the base class.
            return super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            // The reflective setters and clearers below all defer to the base class, which routes
            // through the accessor table to the typed methods.
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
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

        /**
         * A ChatMessage takes the typed merge below; any other message type is merged reflectively
         * by the base class using descriptors.
         */
        @Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof ChatMessage) {
                return mergeFrom((ChatMessage) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Overwrites scalar fields only with non-default values, appends repeated elements, merges
         * nested messages recursively and adds unknown fields; nothing in other can reset a field
         * here to its default.
         */
        public Builder mergeFrom(ChatMessage other) {
            // Merging the default instance changes nothing, so it returns at once.
            if (other == ChatMessage.getDefaultInstance())
                return this;
            // The stored form is copied as is; an empty string in other leaves this builder's
            // value unchanged.
            if (!other.getClientMessageId().isEmpty()) {
                clientMessageId_ = other.clientMessageId_;
                onChanged();
            }
            // A zero in other is skipped, so merging preMessageId 0 into a builder holding 5
            // leaves 5.
            if (other.getPreMessageId() != 0L) {
                setPreMessageId(other.getPreMessageId());
            }
            if (other.getMessageId() != 0L) {
                setMessageId(other.getMessageId());
            }
            if (!other.getChatId().isEmpty()) {
                chatId_ = other.chatId_;
                onChanged();
            }
            if (!other.getType().isEmpty()) {
                type_ = other.type_;
                onChanged();
            }
            if (other.getOperateTime() != 0L) {
                setOperateTime(other.getOperateTime());
            }
            if (other.getAllLatestMessageCount() != 0L) {
                setAllLatestMessageCount(other.getAllLatestMessageCount());
            }
            if (other.getLatestMessageCount() != 0L) {
                setLatestMessageCount(other.getLatestMessageCount());
            }
            if (other.getVersion() != 0L) {
                setVersion(other.getVersion());
            }
            if (other.getReadCount() != 0L) {
                setReadCount(other.getReadCount());
            }
            if (other.getUnreadCount() != 0L) {
                setUnreadCount(other.getUnreadCount());
            }
            // When this builder's list is empty it shares other's already-frozen list and clears
            // its bit, so a later edit copies first; otherwise the elements are appended after the
            // existing ones.
            if (!other.readUserList_.isEmpty()) {
                if (readUserList_.isEmpty()) {
                    readUserList_ = other.readUserList_;
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    ensureReadUserListIsMutable();
                    readUserList_.addAll(other.readUserList_);
                }
                onChanged();
            }
            if (!other.unreadUserList_.isEmpty()) {
                if (unreadUserList_.isEmpty()) {
                    unreadUserList_ = other.unreadUserList_;
                    bitField0_ = (bitField0_ & ~0x00000002);
                } else {
                    ensureUnreadUserListIsMutable();
                    unreadUserList_.addAll(other.unreadUserList_);
                }
                onChanged();
            }
            // Only true is copied, so a merge can turn false into true but never true into false.
            if (other.getStoreFlag() != false) {
                setStoreFlag(other.getStoreFlag());
            }
            if (other.getVisible() != false) {
                setVisible(other.getVisible());
            }
            if (other.getSilent() != false) {
                setSilent(other.getSilent());
            }
            if (!other.atUserIdList_.isEmpty()) {
                if (atUserIdList_.isEmpty()) {
                    atUserIdList_ = other.atUserIdList_;
                    bitField0_ = (bitField0_ & ~0x00000004);
                } else {
                    ensureAtUserIdListIsMutable();
                    atUserIdList_.addAll(other.atUserIdList_);
                }
                onChanged();
            }
            // A nested operator is merged field by field into any operator already present rather
            // than replacing it.
            if (other.hasOperator()) {
                mergeOperator(other.getOperator());
            }
            if (other.hasReplyMessage()) {
                mergeReplyMessage(other.getReplyMessage());
            }
            if (other.hasContent()) {
                mergeContent(other.getContent());
            }
            if (!other.getKeys().isEmpty()) {
                keys_ = other.keys_;
                onChanged();
            }
            // Unknown fields are combined with the ones already here.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // Always true, since this message has no required fields.
            return true;
        }

        /**
         * Parses from the stream and merges the result into this builder.
         */
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            ChatMessage parsedMessage = null;
            try {
                // parsePartialFrom skips the initialization check and builds a complete
                // ChatMessage through the parsing constructor.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the message attached by the parsing constructor is recovered,
                // so what was read before the error is not lost.
                parsedMessage = (ChatMessage) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when the protocol
                // exception was only wrapping one.
                throw e.unwrapIOException();
            } finally {
                // Runs on success and on failure, so a failed parse still merges every field read
                // up to the error into this builder before the exception propagates.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Bits 0x1, 0x2 and 0x4 mark readUserList_, unreadUserList_ and atUserIdList_ as private
         * mutable copies this builder may edit in place; a clear bit means the list may be shared
         * and must be copied before writing.
         */
        private int bitField0_;

        /**
         * Holds a String or ByteString, as in the message class, but not volatile because builders
         * are not shared across threads.
         */
        private Object clientMessageId_ = "";

        /**
         * <code>string clientMessageId = 1;</code>
         *
         * @return The clientMessageId.
         */
        public String getClientMessageId() {
            // Decodes a ByteString to a String once and caches it.
            Object ref = clientMessageId_;
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                clientMessageId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string clientMessageId = 1;</code>
         *
         * @return The bytes for clientMessageId.
         */
        public com.google.protobuf.ByteString
        getClientMessageIdBytes() {
            // Encodes a String to bytes once and caches them.
            Object ref = clientMessageId_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                clientMessageId_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>string clientMessageId = 1;</code>
         *
         * @param value The clientMessageId to set.
         * @return This builder for chaining.
         */
        public Builder setClientMessageId(
                String value) {
            // Null is rejected; to unset the field use clearClientMessageId, which restores the
            // empty string.
            if (value == null) {
                throw new NullPointerException();
            }

            clientMessageId_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string clientMessageId = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearClientMessageId() {

            // The default instance's value is the empty string, so clearing makes the field absent
            // on the wire.
            clientMessageId_ = getDefaultInstance().getClientMessageId();
            onChanged();
            return this;
        }

        /**
         * <code>string clientMessageId = 1;</code>
         *
         * @param value The bytes for clientMessageId to set.
         * @return This builder for chaining.
         */
        public Builder setClientMessageIdBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are rejected with an exception before they are
            // stored, keeping the String getter able to decode them.
            checkByteStringIsUtf8(value);

            clientMessageId_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 2; zero means unset.
         */
        private long preMessageId_;

        /**
         * <code>uint64 preMessageId = 2;</code>
         *
         * @return The preMessageId.
         */
        public long getPreMessageId() {
            return preMessageId_;
        }

        /**
         * <code>uint64 preMessageId = 2;</code>
         *
         * @param value The preMessageId to set.
         * @return This builder for chaining.
         */
        public Builder setPreMessageId(long value) {

            // Any long is accepted; a negative value becomes a large unsigned value on the wire
            // and takes ten bytes.
            preMessageId_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>uint64 preMessageId = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearPreMessageId() {

            // Zero is the default, so the field is omitted when written.
            preMessageId_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 3.
         */
        private long messageId_;

        /**
         * <code>uint64 messageId = 3;</code>
         *
         * @return The messageId.
         */
        public long getMessageId() {
            return messageId_;
        }

        /**
         * <code>uint64 messageId = 3;</code>
         *
         * @param value The messageId to set.
         * @return This builder for chaining.
         */
        public Builder setMessageId(long value) {

            // Any long is accepted, negative values included.
            messageId_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>uint64 messageId = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearMessageId() {

            messageId_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Builder String-or-ByteString holder for field 4.
         */
        private Object chatId_ = "";

        /**
         * <code>string chatId = 4;</code>
         *
         * @return The chatId.
         */
        public String getChatId() {
            // Decodes on first need and caches the String.
            Object ref = chatId_;
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                chatId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string chatId = 4;</code>
         *
         * @return The bytes for chatId.
         */
        public com.google.protobuf.ByteString
        getChatIdBytes() {
            // Encodes on first need and caches the bytes.
            Object ref = chatId_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                chatId_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>string chatId = 4;</code>
         *
         * @param value The chatId to set.
         * @return This builder for chaining.
         */
        public Builder setChatId(
                String value) {
            // Null is rejected; clearChatId is the way to unset.
            if (value == null) {
                throw new NullPointerException();
            }

            chatId_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string chatId = 4;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearChatId() {

            // Restores the empty default, so nothing is written for field 4.
            chatId_ = getDefaultInstance().getChatId();
            onChanged();
            return this;
        }

        /**
         * <code>string chatId = 4;</code>
         *
         * @param value The bytes for chatId to set.
         * @return This builder for chaining.
         */
        public Builder setChatIdBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 throws before the value is stored.
            checkByteStringIsUtf8(value);

            chatId_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder String-or-ByteString holder for field 5.
         */
        private Object type_ = "";

        /**
         * <code>string type = 5;</code>
         *
         * @return The type.
         */
        public String getType() {
            // Same decode-and-cache pattern as getChatId.
            Object ref = type_;
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                type_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string type = 5;</code>
         *
         * @return The bytes for type.
         */
        public com.google.protobuf.ByteString
        getTypeBytes() {
            // Same encode-and-cache pattern as getChatIdBytes.
            Object ref = type_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                type_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>string type = 5;</code>
         *
         * @param value The type to set.
         * @return This builder for chaining.
         */
        public Builder setType(
                String value) {
            // Null is rejected; clearType restores the empty default.
            if (value == null) {
                throw new NullPointerException();
            }

            type_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string type = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearType() {

            type_ = getDefaultInstance().getType();
            onChanged();
            return this;
        }

        /**
         * <code>string type = 5;</code>
         *
         * @param value The bytes for type to set.
         * @return This builder for chaining.
         */
        public Builder setTypeBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 throws before the value is stored.
            checkByteStringIsUtf8(value);

            type_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 6.
         */
        private long operateTime_;

        /**
         * <code>uint64 operateTime = 6;</code>
         *
         * @return The operateTime.
         */
        public long getOperateTime() {
            return operateTime_;
        }

        /**
         * <code>uint64 operateTime = 6;</code>
         *
         * @param value The operateTime to set.
         * @return This builder for chaining.
         */
        public Builder setOperateTime(long value) {

            // Any long is accepted; zero leaves the field unwritten.
            operateTime_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>uint64 operateTime = 6;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearOperateTime() {

            operateTime_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 7.
         */
        private long allLatestMessageCount_;

        /**
         * <code>uint64 allLatestMessageCount = 7;</code>
         *
         * @return The allLatestMessageCount.
         */
        public long getAllLatestMessageCount() {
            return allLatestMessageCount_;
        }

        /**
         * <code>uint64 allLatestMessageCount = 7;</code>
         *
         * @param value The allLatestMessageCount to set.
         * @return This builder for chaining.
         */
        public Builder setAllLatestMessageCount(long value) {

            allLatestMessageCount_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>uint64 allLatestMessageCount = 7;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearAllLatestMessageCount() {

            allLatestMessageCount_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 8.
         */
        private long latestMessageCount_;

        /**
         * <code>uint64 latestMessageCount = 8;</code>
         *
         * @return The latestMessageCount.
         */
        public long getLatestMessageCount() {
            return latestMessageCount_;
        }

        /**
         * <code>uint64 latestMessageCount = 8;</code>
         *
         * @param value The latestMessageCount to set.
         * @return This builder for chaining.
         */
        public Builder setLatestMessageCount(long value) {

            latestMessageCount_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>uint64 latestMessageCount = 8;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearLatestMessageCount() {

            latestMessageCount_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 9.
         */
        private long version_;

        /**
         * <code>uint64 version = 9;</code>
         *
         * @return The version.
         */
        public long getVersion() {
            return version_;
        }

        /**
         * <code>uint64 version = 9;</code>
         *
         * @param value The version to set.
         * @return This builder for chaining.
         */
        public Builder setVersion(long value) {

            version_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>uint64 version = 9;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearVersion() {

            version_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 12.
         */
        private long readCount_;

        /**
         * <code>uint64 readCount = 12;</code>
         *
         * @return The readCount.
         */
        public long getReadCount() {
            return readCount_;
        }

        /**
         * <code>uint64 readCount = 12;</code>
         *
         * @param value The readCount to set.
         * @return This builder for chaining.
         */
        public Builder setReadCount(long value) {

            readCount_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>uint64 readCount = 12;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearReadCount() {

            readCount_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 13.
         */
        private long unreadCount_;

        /**
         * <code>uint64 unreadCount = 13;</code>
         *
         * @return The unreadCount.
         */
        public long getUnreadCount() {
            return unreadCount_;
        }

        /**
         * <code>uint64 unreadCount = 13;</code>
         *
         * @param value The unreadCount to set.
         * @return This builder for chaining.
         */
        public Builder setUnreadCount(long value) {

            unreadCount_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>uint64 unreadCount = 13;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearUnreadCount() {

            unreadCount_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Starts as the shared immutable EMPTY list with bit 0x1 clear, so the first write copies
         * it.
         */
        private com.google.protobuf.LazyStringList readUserList_ = com.google.protobuf.LazyStringArrayList.EMPTY;

        /**
         * Copy-on-write guard: when the bit is clear the current list, EMPTY or a list shared with
         * a built message, is copied into a new growable list and the bit is set, so later writes
         * reuse that copy.
         */
        private void ensureReadUserListIsMutable() {
            if (!((bitField0_ & 0x00000001) != 0)) {
                readUserList_ = new com.google.protobuf.LazyStringArrayList(readUserList_);
                bitField0_ |= 0x00000001;
            }
        }

        /**
         * <code>repeated string readUserList = 20;</code>
         *
         * @return A list containing the readUserList.
         */
        public com.google.protobuf.ProtocolStringList
        getReadUserListList() {
            // Returns a read-only view, so callers cannot change the builder's list through it.
            return readUserList_.getUnmodifiableView();
        }

        /**
         * <code>repeated string readUserList = 20;</code>
         *
         * @return The count of readUserList.
         */
        public int getReadUserListCount() {
            return readUserList_.size();
        }

        /**
         * <code>repeated string readUserList = 20;</code>
         *
         * @param index The index of the element to return.
         * @return The readUserList at the given index.
         */
        public String getReadUserList(int index) {
            // Index must be within 0 to count minus one.
            return readUserList_.get(index);
        }

        /**
         * <code>repeated string readUserList = 20;</code>
         *
         * @param index The index of the value to return.
         * @return The bytes of the readUserList at the given index.
         */
        public com.google.protobuf.ByteString
        getReadUserListBytes(int index) {
            return readUserList_.getByteString(index);
        }

        /**
         * <code>repeated string readUserList = 20;</code>
         *
         * @param index The index to set the value at.
         * @param value The readUserList to set.
         * @return This builder for chaining.
         */
        public Builder setReadUserList(
                int index, String value) {
            // Null is rejected before the copy is made, and the index must already exist, since
            // set replaces an element and never grows the list.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureReadUserListIsMutable();
            readUserList_.set(index, value);
            onChanged();
            return this;
        }

        /**
         * <code>repeated string readUserList = 20;</code>
         *
         * @param value The readUserList to add.
         * @return This builder for chaining.
         */
        public Builder addReadUserList(
                String value) {
            // Null is rejected; the element is appended at the end.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureReadUserListIsMutable();
            readUserList_.add(value);
            onChanged();
            return this;
        }

        /**
         * <code>repeated string readUserList = 20;</code>
         *
         * @param values The readUserList to add.
         * @return This builder for chaining.
         */
        public Builder addAllReadUserList(
                Iterable<String> values) {
            // The list is made private first, then every element of values is appended in
            // iteration order.
            ensureReadUserListIsMutable();
            AbstractMessageLite.Builder.addAll(
                    values, readUserList_);
            onChanged();
            return this;
        }

        /**
         * <code>repeated string readUserList = 20;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearReadUserList() {
            // Dropping back to EMPTY with the bit cleared means the next add copies EMPTY again
            // instead of writing into it.
            readUserList_ = com.google.protobuf.LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000001);
            onChanged();
            return this;
        }

        /**
         * <code>repeated string readUserList = 20;</code>
         *
         * @param value The bytes of the readUserList to add.
         * @return This builder for chaining.
         */
        public Builder addReadUserListBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 is rejected before the bytes are appended.
            checkByteStringIsUtf8(value);
            ensureReadUserListIsMutable();
            readUserList_.add(value);
            onChanged();
            return this;
        }

        /**
         * Same copy-on-write arrangement as readUserList_, under bit 0x2.
         */
        private com.google.protobuf.LazyStringList unreadUserList_ = com.google.protobuf.LazyStringArrayList.EMPTY;

        /**
         * Copies the list and sets bit 0x2 only on the first write after construction, clear or
         * build.
         */
        private void ensureUnreadUserListIsMutable() {
            if (!((bitField0_ & 0x00000002) != 0)) {
                unreadUserList_ = new com.google.protobuf.LazyStringArrayList(unreadUserList_);
                bitField0_ |= 0x00000002;
            }
        }

        /**
         * <code>repeated string unreadUserList = 21;</code>
         *
         * @return A list containing the unreadUserList.
         */
        public com.google.protobuf.ProtocolStringList
        getUnreadUserListList() {
            // Read-only view of the current list.
            return unreadUserList_.getUnmodifiableView();
        }

        /**
         * <code>repeated string unreadUserList = 21;</code>
         *
         * @return The count of unreadUserList.
         */
        public int getUnreadUserListCount() {
            return unreadUserList_.size();
        }

        /**
         * <code>repeated string unreadUserList = 21;</code>
         *
         * @param index The index of the element to return.
         * @return The unreadUserList at the given index.
         */
        public String getUnreadUserList(int index) {
            // Index must be within 0 to count minus one.
            return unreadUserList_.get(index);
        }

        /**
         * <code>repeated string unreadUserList = 21;</code>
         *
         * @param index The index of the value to return.
         * @return The bytes of the unreadUserList at the given index.
         */
        public com.google.protobuf.ByteString
        getUnreadUserListBytes(int index) {
            return unreadUserList_.getByteString(index);
        }

        /**
         * <code>repeated string unreadUserList = 21;</code>
         *
         * @param index The index to set the value at.
         * @param value The unreadUserList to set.
         * @return This builder for chaining.
         */
        public Builder setUnreadUserList(
                int index, String value) {
            // Null is rejected, and the index must already exist.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureUnreadUserListIsMutable();
            unreadUserList_.set(index, value);
            onChanged();
            return this;
        }

        /**
         * <code>repeated string unreadUserList = 21;</code>
         *
         * @param value The unreadUserList to add.
         * @return This builder for chaining.
         */
        public Builder addUnreadUserList(
                String value) {
            // Null is rejected; the element is appended at the end.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureUnreadUserListIsMutable();
            unreadUserList_.add(value);
            onChanged();
            return this;
        }

        /**
         * <code>repeated string unreadUserList = 21;</code>
         *
         * @param values The unreadUserList to add.
         * @return This builder for chaining.
         */
        public Builder addAllUnreadUserList(
                Iterable<String> values) {
            // Appends every element of values in iteration order after making the list private.
            ensureUnreadUserListIsMutable();
            AbstractMessageLite.Builder.addAll(
                    values, unreadUserList_);
            onChanged();
            return this;
        }

        /**
         * <code>repeated string unreadUserList = 21;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearUnreadUserList() {
            // Restores EMPTY and clears bit 0x2.
            unreadUserList_ = com.google.protobuf.LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000002);
            onChanged();
            return this;
        }

        /**
         * <code>repeated string unreadUserList = 21;</code>
         *
         * @param value The bytes of the unreadUserList to add.
         * @return This builder for chaining.
         */
        public Builder addUnreadUserListBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 is rejected before appending.
            checkByteStringIsUtf8(value);
            ensureUnreadUserListIsMutable();
            unreadUserList_.add(value);
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 40; false is the default and is not written.
         */
        private boolean storeFlag_;

        /**
         * <code>bool storeFlag = 40;</code>
         *
         * @return The storeFlag.
         */
        public boolean getStoreFlag() {
            return storeFlag_;
        }

        /**
         * <code>bool storeFlag = 40;</code>
         *
         * @param value The storeFlag to set.
         * @return This builder for chaining.
         */
        public Builder setStoreFlag(boolean value) {

            storeFlag_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>bool storeFlag = 40;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearStoreFlag() {

            storeFlag_ = false;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 41.
         */
        private boolean visible_;

        /**
         * <code>bool visible = 41;</code>
         *
         * @return The visible.
         */
        public boolean getVisible() {
            return visible_;
        }

        /**
         * <code>bool visible = 41;</code>
         *
         * @param value The visible to set.
         * @return This builder for chaining.
         */
        public Builder setVisible(boolean value) {

            visible_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>bool visible = 41;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearVisible() {

            visible_ = false;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 42.
         */
        private boolean silent_;

        /**
         * <code>bool silent = 42;</code>
         *
         * @return The silent.
         */
        public boolean getSilent() {
            return silent_;
        }

        /**
         * <code>bool silent = 42;</code>
         *
         * @param value The silent to set.
         * @return This builder for chaining.
         */
        public Builder setSilent(boolean value) {

            silent_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>bool silent = 42;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearSilent() {

            silent_ = false;
            onChanged();
            return this;
        }

        /**
         * Same copy-on-write arrangement, under bit 0x4.
         */
        private com.google.protobuf.LazyStringList atUserIdList_ = com.google.protobuf.LazyStringArrayList.EMPTY;

        /**
         * Copies the list and sets bit 0x4 on the first write.
         */
        private void ensureAtUserIdListIsMutable() {
            if (!((bitField0_ & 0x00000004) != 0)) {
                atUserIdList_ = new com.google.protobuf.LazyStringArrayList(atUserIdList_);
                bitField0_ |= 0x00000004;
            }
        }

        /**
         * <code>repeated string atUserIdList = 50;</code>
         *
         * @return A list containing the atUserIdList.
         */
        public com.google.protobuf.ProtocolStringList
        getAtUserIdListList() {
            // Read-only view of the current list.
            return atUserIdList_.getUnmodifiableView();
        }

        /**
         * <code>repeated string atUserIdList = 50;</code>
         *
         * @return The count of atUserIdList.
         */
        public int getAtUserIdListCount() {
            return atUserIdList_.size();
        }

        /**
         * <code>repeated string atUserIdList = 50;</code>
         *
         * @param index The index of the element to return.
         * @return The atUserIdList at the given index.
         */
        public String getAtUserIdList(int index) {
            // Index must be within 0 to count minus one.
            return atUserIdList_.get(index);
        }

        /**
         * <code>repeated string atUserIdList = 50;</code>
         *
         * @param index The index of the value to return.
         * @return The bytes of the atUserIdList at the given index.
         */
        public com.google.protobuf.ByteString
        getAtUserIdListBytes(int index) {
            return atUserIdList_.getByteString(index);
        }

        /**
         * <code>repeated string atUserIdList = 50;</code>
         *
         * @param index The index to set the value at.
         * @param value The atUserIdList to set.
         * @return This builder for chaining.
         */
        public Builder setAtUserIdList(
                int index, String value) {
            // Null is rejected, and the index must already exist.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureAtUserIdListIsMutable();
            atUserIdList_.set(index, value);
            onChanged();
            return this;
        }

        /**
         * <code>repeated string atUserIdList = 50;</code>
         *
         * @param value The atUserIdList to add.
         * @return This builder for chaining.
         */
        public Builder addAtUserIdList(
                String value) {
            // Null is rejected; the element is appended.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureAtUserIdListIsMutable();
            atUserIdList_.add(value);
            onChanged();
            return this;
        }

        /**
         * <code>repeated string atUserIdList = 50;</code>
         *
         * @param values The atUserIdList to add.
         * @return This builder for chaining.
         */
        public Builder addAllAtUserIdList(
                Iterable<String> values) {
            // Appends every element of values in iteration order.
            ensureAtUserIdListIsMutable();
            AbstractMessageLite.Builder.addAll(
                    values, atUserIdList_);
            onChanged();
            return this;
        }

        /**
         * <code>repeated string atUserIdList = 50;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearAtUserIdList() {
            // Restores EMPTY and clears bit 0x4.
            atUserIdList_ = com.google.protobuf.LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000004);
            onChanged();
            return this;
        }

        /**
         * <code>repeated string atUserIdList = 50;</code>
         *
         * @param value The bytes of the atUserIdList to add.
         * @return This builder for chaining.
         */
        public Builder addAtUserIdListBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 is rejected before appending.
            checkByteStringIsUtf8(value);
            ensureAtUserIdListIsMutable();
            atUserIdList_.add(value);
            onChanged();
            return this;
        }

        /**
         * At most one of operator_ and operatorBuilder_ holds the value: once the field builder
         * exists, operator_ is set to null and every accessor goes through the field builder.
         */
        private User operator_;
        private SingleFieldBuilderV3<
                User, User.Builder, UserOrBuilder> operatorBuilder_;

        /**
         * <code>.User operator = 70;</code>
         *
         * @return Whether the operator field is set.
         */
        public boolean hasOperator() {
            // The existence of the field builder counts as presence, so calling getOperatorBuilder
            // alone makes hasOperator true even if nothing is set on it.
            return operatorBuilder_ != null || operator_ != null;
        }

        /**
         * <code>.User operator = 70;</code>
         *
         * @return The operator.
         */
        public User getOperator() {
            // Reads from whichever holder is active, falling back to the User default instance, so
            // it never returns null.
            if (operatorBuilder_ == null) {
                return operator_ == null ? User.getDefaultInstance() : operator_;
            } else {
                return operatorBuilder_.getMessage();
            }
        }

        /**
         * <code>.User operator = 70;</code>
         */
        public Builder setOperator(User value) {
            // Without a field builder the value is checked for null and stored directly; otherwise
            // the field builder takes it.
            if (operatorBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                operator_ = value;
                onChanged();
            } else {
                operatorBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <code>.User operator = 70;</code>
         */
        public Builder setOperator(
                User.Builder builderForValue) {
            // builderForValue is built right away, so later edits to that builder do not reach
            // this field.
            if (operatorBuilder_ == null) {
                operator_ = builderForValue.build();
                onChanged();
            } else {
                operatorBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <code>.User operator = 70;</code>
         */
        public Builder mergeOperator(User value) {
            // An existing value is merged with the new one field by field; with no existing value
            // the argument is stored as is.
            if (operatorBuilder_ == null) {
                if (operator_ != null) {
                    operator_ =
                            User.newBuilder(operator_).mergeFrom(value).buildPartial();
                } else {
                    operator_ = value;
                }
                onChanged();
            } else {
                operatorBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <code>.User operator = 70;</code>
         */
        public Builder clearOperator() {
            // Without a field builder the reference is cleared and the change reported; otherwise
            // the field builder is dropped too, so hasOperator becomes false again.
            if (operatorBuilder_ == null) {
                operator_ = null;
                onChanged();
            } else {
                operator_ = null;
                operatorBuilder_ = null;
            }

            return this;
        }

        /**
         * <code>.User operator = 70;</code>
         */
        public User.Builder getOperatorBuilder() {

            // Returns a nested builder whose edits flow into this field; the field counts as
            // present from this call on.
            onChanged();
            return getOperatorFieldBuilder().getBuilder();
        }

        /**
         * <code>.User operator = 70;</code>
         */
        public UserOrBuilder getOperatorOrBuilder() {
            // Reads the current value without building it when a field builder exists.
            if (operatorBuilder_ != null) {
                return operatorBuilder_.getMessageOrBuilder();
            } else {
                return operator_ == null ?
                        User.getDefaultInstance() : operator_;
            }
        }

        /**
         * <code>.User operator = 70;</code>
         */
        private SingleFieldBuilderV3<
                User, User.Builder, UserOrBuilder>
        getOperatorFieldBuilder() {
            // Created lazily and seeded with the current value, or the default instance when
            // absent, then operator_ is set to null so the field builder is the only holder;
            // isClean tells it whether changes must be reported upward at once.
            if (operatorBuilder_ == null) {
                operatorBuilder_ = new SingleFieldBuilderV3<
                        User, User.Builder, UserOrBuilder>(
                        getOperator(),
                        getParentForChildren(),
                        isClean());
                operator_ = null;
            }
            return operatorBuilder_;
        }

        /**
         * Same dual-holder rule as operator: at most one of replyMessage_ and replyMessageBuilder_
         * holds the value.
         */
        private ReplyMessage replyMessage_;
        private SingleFieldBuilderV3<
                ReplyMessage, ReplyMessage.Builder, ReplyMessageOrBuilder> replyMessageBuilder_;

        /**
         * <code>.ReplyMessage replyMessage = 71;</code>
         *
         * @return Whether the replyMessage field is set.
         */
        public boolean hasReplyMessage() {
            // A field builder counts as presence even when it holds nothing.
            return replyMessageBuilder_ != null || replyMessage_ != null;
        }

        /**
         * <code>.ReplyMessage replyMessage = 71;</code>
         *
         * @return The replyMessage.
         */
        public ReplyMessage getReplyMessage() {
            // Never returns null; absent means the ReplyMessage default instance.
            if (replyMessageBuilder_ == null) {
                return replyMessage_ == null ? ReplyMessage.getDefaultInstance() : replyMessage_;
            } else {
                return replyMessageBuilder_.getMessage();
            }
        }

        /**
         * <code>.ReplyMessage replyMessage = 71;</code>
         */
        public Builder setReplyMessage(ReplyMessage value) {
            // Null is rejected in the plain branch; otherwise the field builder receives the
            // value.
            if (replyMessageBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                replyMessage_ = value;
                onChanged();
            } else {
                replyMessageBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <code>.ReplyMessage replyMessage = 71;</code>
         */
        public Builder setReplyMessage(
                ReplyMessage.Builder builderForValue) {
            // Built immediately, so later edits to builderForValue are not seen.
            if (replyMessageBuilder_ == null) {
                replyMessage_ = builderForValue.build();
                onChanged();
            } else {
                replyMessageBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <code>.ReplyMessage replyMessage = 71;</code>
         */
        public Builder mergeReplyMessage(ReplyMessage value) {
            // Merges into an existing value, or stores the argument when none is present.
            if (replyMessageBuilder_ == null) {
                if (replyMessage_ != null) {
                    replyMessage_ =
                            ReplyMessage.newBuilder(replyMessage_).mergeFrom(value).buildPartial();
                } else {
                    replyMessage_ = value;
                }
                onChanged();
            } else {
                replyMessageBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <code>.ReplyMessage replyMessage = 71;</code>
         */
        public Builder clearReplyMessage() {
            // Clears the value and any field builder, making the field absent.
            if (replyMessageBuilder_ == null) {
                replyMessage_ = null;
                onChanged();
            } else {
                replyMessage_ = null;
                replyMessageBuilder_ = null;
            }

            return this;
        }

        /**
         * <code>.ReplyMessage replyMessage = 71;</code>
         */
        public ReplyMessage.Builder getReplyMessageBuilder() {

            // Hands out a nested builder and makes the field present.
            onChanged();
            return getReplyMessageFieldBuilder().getBuilder();
        }

        /**
         * <code>.ReplyMessage replyMessage = 71;</code>
         */
        public ReplyMessageOrBuilder getReplyMessageOrBuilder() {
            // Current value without forcing a build.
            if (replyMessageBuilder_ != null) {
                return replyMessageBuilder_.getMessageOrBuilder();
            } else {
                return replyMessage_ == null ?
                        ReplyMessage.getDefaultInstance() : replyMessage_;
            }
        }

        /**
         * <code>.ReplyMessage replyMessage = 71;</code>
         */
        private SingleFieldBuilderV3<
                ReplyMessage, ReplyMessage.Builder, ReplyMessageOrBuilder>
        getReplyMessageFieldBuilder() {
            // Lazily created from the current value, after which replyMessage_ is set to null.
            if (replyMessageBuilder_ == null) {
                replyMessageBuilder_ = new SingleFieldBuilderV3<
                        ReplyMessage, ReplyMessage.Builder, ReplyMessageOrBuilder>(
                        getReplyMessage(),
                        getParentForChildren(),
                        isClean());
                replyMessage_ = null;
            }
            return replyMessageBuilder_;
        }

        /**
         * Same dual-holder rule for content: at most one of content_ and contentBuilder_ holds the
         * value.
         */
        private ChatContent content_;
        private SingleFieldBuilderV3<
                ChatContent, ChatContent.Builder, ChatContentOrBuilder> contentBuilder_;

        /**
         * <code>.ChatContent content = 72;</code>
         *
         * @return Whether the content field is set.
         */
        public boolean hasContent() {
            // Present if either holder exists, including an empty field builder.
            return contentBuilder_ != null || content_ != null;
        }

        /**
         * <code>.ChatContent content = 72;</code>
         *
         * @return The content.
         */
        public ChatContent getContent() {
            // Never returns null; absent means the ChatContent default instance.
            if (contentBuilder_ == null) {
                return content_ == null ? ChatContent.getDefaultInstance() : content_;
            } else {
                return contentBuilder_.getMessage();
            }
        }

        /**
         * <code>.ChatContent content = 72;</code>
         */
        public Builder setContent(ChatContent value) {
            // Null is rejected in the plain branch; otherwise the field builder takes the value.
            if (contentBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                content_ = value;
                onChanged();
            } else {
                contentBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <code>.ChatContent content = 72;</code>
         */
        public Builder setContent(
                ChatContent.Builder builderForValue) {
            // Built immediately from builderForValue.
            if (contentBuilder_ == null) {
                content_ = builderForValue.build();
                onChanged();
            } else {
                contentBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <code>.ChatContent content = 72;</code>
         */
        public Builder mergeContent(ChatContent value) {
            // Field-wise merge into any existing content, or adoption of the argument when none is
            // present.
            if (contentBuilder_ == null) {
                if (content_ != null) {
                    content_ =
                            ChatContent.newBuilder(content_).mergeFrom(value).buildPartial();
                } else {
                    content_ = value;
                }
                onChanged();
            } else {
                contentBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <code>.ChatContent content = 72;</code>
         */
        public Builder clearContent() {
            // Clears the value and any field builder.
            if (contentBuilder_ == null) {
                content_ = null;
                onChanged();
            } else {
                content_ = null;
                contentBuilder_ = null;
            }

            return this;
        }

        /**
         * <code>.ChatContent content = 72;</code>
         */
        public ChatContent.Builder getContentBuilder() {

            // Hands out a nested builder whose edits flow into content and makes the field
            // present.
            onChanged();
            return getContentFieldBuilder().getBuilder();
        }

        /**
         * <code>.ChatContent content = 72;</code>
         */
        public ChatContentOrBuilder getContentOrBuilder() {
            // Current value without forcing a build.
            if (contentBuilder_ != null) {
                return contentBuilder_.getMessageOrBuilder();
            } else {
                return content_ == null ?
                        ChatContent.getDefaultInstance() : content_;
            }
        }

        /**
         * <code>.ChatContent content = 72;</code>
         */
        private SingleFieldBuilderV3<
                ChatContent, ChatContent.Builder, ChatContentOrBuilder>
        getContentFieldBuilder() {
            // Lazily created from the current content, after which content_ is set to null.
            if (contentBuilder_ == null) {
                contentBuilder_ = new SingleFieldBuilderV3<
                        ChatContent, ChatContent.Builder, ChatContentOrBuilder>(
                        getContent(),
                        getParentForChildren(),
                        isClean());
                content_ = null;
            }
            return contentBuilder_;
        }

        /**
         * Builder String-or-ByteString holder for field 100.
         */
        private Object keys_ = "";

        /**
         * <code>string keys = 100;</code>
         *
         * @return The keys.
         */
        public String getKeys() {
            // Decodes on first need and caches the String.
            Object ref = keys_;
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                keys_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string keys = 100;</code>
         *
         * @return The bytes for keys.
         */
        public com.google.protobuf.ByteString
        getKeysBytes() {
            // Encodes on first need and caches the bytes.
            Object ref = keys_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                keys_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>string keys = 100;</code>
         *
         * @param value The keys to set.
         * @return This builder for chaining.
         */
        public Builder setKeys(
                String value) {
            // Null is rejected; clearKeys restores the empty default.
            if (value == null) {
                throw new NullPointerException();
            }

            keys_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string keys = 100;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearKeys() {

            // The empty default makes field 100 absent on the wire.
            keys_ = getDefaultInstance().getKeys();
            onChanged();
            return this;
        }

        /**
         * <code>string keys = 100;</code>
         *
         * @param value The bytes for keys to set.
         * @return This builder for chaining.
         */
        public Builder setKeysBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 throws before the value is stored.
            checkByteStringIsUtf8(value);

            keys_ = value;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Replaces the unknown fields carried into the next built message.
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Combines the given unknown fields with the ones already held.
            return super.mergeUnknownFields(unknownFields);
        }

    }

    /**
     * Shared default instance in the no-argument state; it is returned when no value is set,
     * skipped by mergeFrom, and compared by identity in toBuilder.
     */
    private static final ChatMessage DEFAULT_INSTANCE;

    static {
        // Created once when the class initializes, before any builder or parser can use it.
        DEFAULT_INSTANCE = new ChatMessage();
    }

    public static ChatMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every parseFrom and builder stream merge goes through this parser; parsePartialFrom builds
     * through the stream constructor, and the base class adds the byte-array, buffer and delimited
     * entry points.
     */
    private static final com.google.protobuf.Parser<ChatMessage>
            PARSER = new com.google.protobuf.AbstractParser<ChatMessage>() {
        @Override
        public ChatMessage parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // The constructor reads the entire input or throws with the partial message attached.
            return new ChatMessage(input, extensionRegistry);
        }
    };

    /**
     * Exposes the single shared parser for code that parses without naming this class's static
     * methods.
     */
    public static com.google.protobuf.Parser<ChatMessage> parser() {
        return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<ChatMessage> getParserForType() {
        // Same shared parser, reached through an instance.
        return PARSER;
    }

    @Override
    public ChatMessage getDefaultInstanceForType() {
        // Same shared default instance, reached through an instance.
        return DEFAULT_INSTANCE;
    }

}
