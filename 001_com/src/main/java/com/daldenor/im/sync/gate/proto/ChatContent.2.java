package com.daldenor.im.sync.gate.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Immutable chat payload message. Every field number used in size, equality and hashing is part of
 * the wire format and must stay the same across all three methods.
 */
public final class ChatContent extends GeneratedMessageV3 implements ChatContentOrBuilder {
    /**
     * Shared empty message. newBuilder and toBuilder start from it, so it must never be mutated.
     */
    private static final ChatContent DEFAULT_INSTANCE = new ChatContent();
    /**
     * parsePartialFrom does no required-field check. Malformed bytes make the constructor throw
     * InvalidProtocolBufferException.
     */
    private static final Parser<ChatContent> PARSER = new AbstractParser<ChatContent>() {
        @Override
        public ChatContent parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new ChatContent(input, extensionRegistry);
        }
    };

    /**
     * String fields are declared Object so they can hold either a String or a ByteString. They are
     * volatile so a value replaced after construction is visible to other threads.
     */
    private volatile Object text_;
    private volatile Object url_;
    private volatile Object title_;
    private volatile Object desc_;
    private long targetMessageId_;
    private volatile Object chatName_;
    private volatile Object chatAvatar_;
    private volatile Object type_;
    private volatile Object bizType_;
    private volatile Object bizId_;
    private long maxMessageId_;
    private volatile Object imageUrl_;
    private volatile Object identifyStatus_;
    private volatile Object userId_;
    private volatile Object operateRole_;
    private List<RichTextItem> richText_;
    private volatile Object roomId_;
    private volatile Object schemeText_;
    private volatile Object scheme_;
    private File footerIcon_;
    private volatile Object footerTitle_;
    private LazyStringList userIdList_;
    /**
     * -1 means the packed messageIds length has not been computed yet.
     */
    private int messageIdsMemoizedSerializedSize = -1;
    private Internal.LongList messageIds_;
    private LazyStringList addUserIdList_;
    private LazyStringList removeUserIdList_;
    private boolean isNotifyMode_;
    private boolean onlyAdminAtAll_;
    private boolean newMemberSeeHistory_;
    private boolean quietly_;
    private boolean sticky_;
    private Location location_;
    private File file_;
    private Task task_;
    private Feed feed_;
    private Track track_;
    private Watch watch_;
    private Notice notice_;
    private Product product_;
    private Purchase purchase_;
    private Punch punch_;
    private PunchNotice punchNotice_;
    private Action action_;
    private UserAction userAction_;
    private Card card_;
    private TemplateMessage templateMessage_;
    private volatile Object keys_;

    @Override
    public int getSerializedSize() {
        // The size is cached in memoizedSize, with -1 meaning "not yet computed". This is only
        // correct because a built message never changes; any change to field sizing must keep that
        // assumption.
        int serializedSize = memoizedSize;
        if (serializedSize != -1) {
            return serializedSize;
        }
        serializedSize = 0;
        // Scalar fields at their default value are skipped entirely: empty strings, 0 longs and
        // false booleans. Such a field costs zero bytes, and the checks here must match the fields
        // actually written.
        if (!getTextBytes().isEmpty()) {
            serializedSize += GeneratedMessageV3.computeStringSize(1, text_);
        }
        if (!getUrlBytes().isEmpty()) {
            serializedSize += GeneratedMessageV3.computeStringSize(2, url_);
        }
        if (!getTitleBytes().isEmpty()) {
            serializedSize += GeneratedMessageV3.computeStringSize(3, title_);
        }
        if (!getDescBytes().isEmpty()) {
            serializedSize += GeneratedMessageV3.computeStringSize(4, desc_);
        }
        // A value of 0 is not written at all. Any other value, including ones that look negative
        // when read as signed, is sized as an unsigned varint of up to 10 bytes.
        if (targetMessageId_ != 0L) {
            serializedSize += CodedOutputStream.computeUInt64Size(5, targetMessageId_);
        }
        if (!getChatNameBytes().isEmpty()) {
            serializedSize += GeneratedMessageV3.computeStringSize(6, chatName_);
        }
        if (!getChatAvatarBytes().isEmpty()) {
            serializedSize += GeneratedMessageV3.computeStringSize(7, chatAvatar_);
        }
        if (!getTypeBytes().isEmpty()) {
            serializedSize += GeneratedMessageV3.computeStringSize(8, type_);
        }
        if (!getBizTypeBytes().isEmpty()) {
            serializedSize += GeneratedMessageV3.computeStringSize(9, bizType_);
        }
        if (!getBizIdBytes().isEmpty()) {
            serializedSize += GeneratedMessageV3.computeStringSize(10, bizId_);
        }
        if (maxMessageId_ != 0L) {
            serializedSize += CodedOutputStream.computeUInt64Size(11, maxMessageId_);
        }
        if (!getImageUrlBytes().isEmpty()) {
            serializedSize += GeneratedMessageV3.computeStringSize(12, imageUrl_);
        }
        if (!getIdentifyStatusBytes().isEmpty()) {
            serializedSize += GeneratedMessageV3.computeStringSize(13, identifyStatus_);
        }
        if (!getUserIdBytes().isEmpty()) {
            serializedSize += GeneratedMessageV3.computeStringSize(14, userId_);
        }
        if (!getOperateRoleBytes().isEmpty()) {
            serializedSize += GeneratedMessageV3.computeStringSize(15, operateRole_);
        }
        // Every rich text item is written as its own tagged, length-prefixed sub-message. An empty
        // list contributes nothing.
        for (int i = 0; i < richText_.size(); ++i) {
            serializedSize += CodedOutputStream.computeMessageSize(16, richText_.get(i));
        }
        // Field numbers 17, 18 and 24 to 40 are not used here. The numbers are the wire contract
        // and must not be reassigned.
        if (!getRoomIdBytes().isEmpty()) {
            serializedSize += GeneratedMessageV3.computeStringSize(19, roomId_);
        }
        if (!getSchemeTextBytes().isEmpty()) {
            serializedSize += GeneratedMessageV3.computeStringSize(20, schemeText_);
        }
        if (!getSchemeBytes().isEmpty()) {
            serializedSize += GeneratedMessageV3.computeStringSize(21, scheme_);
        }
        // Sub-message presence is decided by null, not by content. A footer icon that is set but
        // empty still costs a tag and a zero length byte.
        if (footerIcon_ != null) {
            serializedSize += CodedOutputStream.computeMessageSize(22, getFooterIcon());
        }
        if (!getFooterTitleBytes().isEmpty()) {
            serializedSize += GeneratedMessageV3.computeStringSize(23, footerTitle_);
        }
        // The repeated string fields count tags separately from payloads. getRaw lets the size be
        // taken from whichever form the element is stored in.
        int userIdListSize = 0;
        for (int i = 0; i < userIdList_.size(); ++i) {
            userIdListSize += computeStringSizeNoTag(userIdList_.getRaw(i));
        }
        serializedSize += userIdListSize;
        // Each userIdList element has its own two-byte tag because field number 41 does not fit a
        // one-byte tag ((41 << 3) | 2 = 330, which needs two varint bytes). An empty list
        // therefore adds nothing, and three ids add 6 tag bytes plus their length-prefixed
        // strings.
        serializedSize += 2 * getUserIdListList().size();
        int messageIdsSize = 0;
        for (int i = 0; i < messageIds_.size(); ++i) {
            messageIdsSize += CodedOutputStream.computeUInt64SizeNoTag(messageIds_.getLong(i));
        }
        serializedSize += messageIdsSize;
        // messageIds is packed: one two-byte tag for field 42 ((42 << 3) | 2 = 338) and a varint
        // length cover the whole block. The tag and length are only added when the list is
        // non-empty. For ids 1, 300 and 5 the payload is 1 + 2 + 1 = 4 bytes, so the field costs 2
        // + 1 + 4 = 7 bytes.
        if (!getMessageIdsList().isEmpty()) {
            serializedSize += 2;
            serializedSize += CodedOutputStream.computeInt32SizeNoTag(messageIdsSize);
        }
        // Records only the packed payload length, without tag or length prefix. It stays -1 until
        // the first size computation and is set on every computation, not only when the list is
        // non-empty.
        messageIdsMemoizedSerializedSize = messageIdsSize;
        int addUserIdListSize = 0;
        for (int i = 0; i < addUserIdList_.size(); ++i) {
            addUserIdListSize += computeStringSizeNoTag(addUserIdList_.getRaw(i));
        }
        serializedSize += addUserIdListSize;
        serializedSize += 2 * getAddUserIdListList().size();
        int removeUserIdListSize = 0;
        for (int i = 0; i < removeUserIdList_.size(); ++i) {
            removeUserIdListSize += computeStringSizeNoTag(removeUserIdList_.getRaw(i));
        }
        serializedSize += removeUserIdListSize;
        serializedSize += 2 * getRemoveUserIdListList().size();
        // Booleans are only counted when true. Field numbers 50 to 54 need a two-byte tag, which
        // computeBoolSize accounts for.
        if (isNotifyMode_) {
            serializedSize += CodedOutputStream.computeBoolSize(50, isNotifyMode_);
        }
        if (onlyAdminAtAll_) {
            serializedSize += CodedOutputStream.computeBoolSize(51, onlyAdminAtAll_);
        }
        if (newMemberSeeHistory_) {
            serializedSize += CodedOutputStream.computeBoolSize(52, newMemberSeeHistory_);
        }
        if (quietly_) {
            serializedSize += CodedOutputStream.computeBoolSize(53, quietly_);
        }
        if (sticky_) {
            serializedSize += CodedOutputStream.computeBoolSize(54, sticky_);
        }
        if (location_ != null) {
            serializedSize += CodedOutputStream.computeMessageSize(60, getLocation());
        }
        if (file_ != null) {
            serializedSize += CodedOutputStream.computeMessageSize(61, getFile());
        }
        if (task_ != null) {
            serializedSize += CodedOutputStream.computeMessageSize(62, getTask());
        }
        if (feed_ != null) {
            serializedSize += CodedOutputStream.computeMessageSize(63, getFeed());
        }
        if (track_ != null) {
            serializedSize += CodedOutputStream.computeMessageSize(64, getTrack());
        }
        if (watch_ != null) {
            serializedSize += CodedOutputStream.computeMessageSize(65, getWatch());
        }
        if (notice_ != null) {
            serializedSize += CodedOutputStream.computeMessageSize(66, getNotice());
        }
        if (product_ != null) {
            serializedSize += CodedOutputStream.computeMessageSize(67, getProduct());
        }
        if (purchase_ != null) {
            serializedSize += CodedOutputStream.computeMessageSize(68, getPurchase());
        }
        if (punch_ != null) {
            serializedSize += CodedOutputStream.computeMessageSize(69, getPunch());
        }
        if (punchNotice_ != null) {
            serializedSize += CodedOutputStream.computeMessageSize(70, getPunchNotice());
        }
        if (action_ != null) {
            serializedSize += CodedOutputStream.computeMessageSize(71, getAction());
        }
        if (userAction_ != null) {
            serializedSize += CodedOutputStream.computeMessageSize(72, getUserAction());
        }
        if (card_ != null) {
            serializedSize += CodedOutputStream.computeMessageSize(73, getCard());
        }
        if (templateMessage_ != null) {
            serializedSize += CodedOutputStream.computeMessageSize(74, getTemplateMessage());
        }
        if (!getKeysBytes().isEmpty()) {
            // Field 100 also takes a two-byte tag. computeStringSize includes the tag, the length
            // varint and the UTF-8 bytes.
            serializedSize += GeneratedMessageV3.computeStringSize(100, keys_);
        }
        // Unknown fields read from the wire are kept and re-serialized, so they count toward the
        // size.
        serializedSize += unknownFields.getSerializedSize();
        memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Objects of another class fall back to the superclass comparison instead of returning
        // false outright.
        if (!(obj instanceof ChatContent)) {
            return super.equals(obj);
        }
        ChatContent other = (ChatContent) obj;

        if (!getText()
                .equals(other.getText())) return false;
        if (!getUrl()
                .equals(other.getUrl())) return false;
        if (!getTitle()
                .equals(other.getTitle())) return false;
        if (!getDesc()
                .equals(other.getDesc())) return false;
        if (getTargetMessageId()
                != other.getTargetMessageId()) return false;
        if (!getChatName()
                .equals(other.getChatName())) return false;
        if (!getChatAvatar()
                .equals(other.getChatAvatar())) return false;
        if (!getType()
                .equals(other.getType())) return false;
        if (!getBizType()
                .equals(other.getBizType())) return false;
        if (!getBizId()
                .equals(other.getBizId())) return false;
        if (getMaxMessageId()
                != other.getMaxMessageId()) return false;
        if (!getImageUrl()
                .equals(other.getImageUrl())) return false;
        if (!getIdentifyStatus()
                .equals(other.getIdentifyStatus())) return false;
        if (!getUserId()
                .equals(other.getUserId())) return false;
        if (!getOperateRole()
                .equals(other.getOperateRole())) return false;
        if (!getRichTextList()
                .equals(other.getRichTextList())) return false;
        if (!getRoomId()
                .equals(other.getRoomId())) return false;
        if (!getSchemeText()
                .equals(other.getSchemeText())) return false;
        if (!getScheme()
                .equals(other.getScheme())) return false;
        // Presence is compared before content, so an unset sub-message and one set to its default
        // are not equal.
        if (hasFooterIcon() != other.hasFooterIcon()) return false;
        if (hasFooterIcon()) {
            if (!getFooterIcon()
                    .equals(other.getFooterIcon())) return false;
        }
        if (!getFooterTitle()
                .equals(other.getFooterTitle())) return false;
        if (!getUserIdListList()
                .equals(other.getUserIdListList())) return false;
        if (!getMessageIdsList()
                .equals(other.getMessageIdsList())) return false;
        if (!getAddUserIdListList()
                .equals(other.getAddUserIdListList())) return false;
        if (!getRemoveUserIdListList()
                .equals(other.getRemoveUserIdListList())) return false;
        if (getIsNotifyMode()
                != other.getIsNotifyMode()) return false;
        if (getOnlyAdminAtAll()
                != other.getOnlyAdminAtAll()) return false;
        if (getNewMemberSeeHistory()
                != other.getNewMemberSeeHistory()) return false;
        if (getQuietly()
                != other.getQuietly()) return false;
        if (getSticky()
                != other.getSticky()) return false;
        if (hasLocation() != other.hasLocation()) return false;
        if (hasLocation()) {
            if (!getLocation()
                    .equals(other.getLocation())) return false;
        }
        if (hasFile() != other.hasFile()) return false;
        if (hasFile()) {
            if (!getFile()
                    .equals(other.getFile())) return false;
        }
        if (hasTask() != other.hasTask()) return false;
        if (hasTask()) {
            if (!getTask()
                    .equals(other.getTask())) return false;
        }
        if (hasFeed() != other.hasFeed()) return false;
        if (hasFeed()) {
            if (!getFeed()
                    .equals(other.getFeed())) return false;
        }
        if (hasTrack() != other.hasTrack()) return false;
        if (hasTrack()) {
            if (!getTrack()
                    .equals(other.getTrack())) return false;
        }
        if (hasWatch() != other.hasWatch()) return false;
        if (hasWatch()) {
            if (!getWatch()
                    .equals(other.getWatch())) return false;
        }
        if (hasNotice() != other.hasNotice()) return false;
        if (hasNotice()) {
            if (!getNotice()
                    .equals(other.getNotice())) return false;
        }
        if (hasProduct() != other.hasProduct()) return false;
        if (hasProduct()) {
            if (!getProduct()
                    .equals(other.getProduct())) return false;
        }
        if (hasPurchase() != other.hasPurchase()) return false;
        if (hasPurchase()) {
            if (!getPurchase()
                    .equals(other.getPurchase())) return false;
        }
        if (hasPunch() != other.hasPunch()) return false;
        if (hasPunch()) {
            if (!getPunch()
                    .equals(other.getPunch())) return false;
        }
        if (hasPunchNotice() != other.hasPunchNotice()) return false;
        if (hasPunchNotice()) {
            if (!getPunchNotice()
                    .equals(other.getPunchNotice())) return false;
        }
        if (hasAction() != other.hasAction()) return false;
        if (hasAction()) {
            if (!getAction()
                    .equals(other.getAction())) return false;
        }
        if (hasUserAction() != other.hasUserAction()) return false;
        if (hasUserAction()) {
            if (!getUserAction()
                    .equals(other.getUserAction())) return false;
        }
        if (hasCard() != other.hasCard()) return false;
        if (hasCard()) {
            if (!getCard()
                    .equals(other.getCard())) return false;
        }
        if (hasTemplateMessage() != other.hasTemplateMessage()) return false;
        if (hasTemplateMessage()) {
            if (!getTemplateMessage()
                    .equals(other.getTemplateMessage())) return false;
        }
        if (!getKeys()
                .equals(other.getKeys())) return false;
        // Two messages carrying different unknown fields are unequal even if every known field
        // matches.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 marks "not computed". A hash that really comes out as 0 is simply recomputed on each
        // call, which gives the same result.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Mixing in the descriptor keeps messages of different types with identical field values
        // from hashing the same.
        hash = (19 * hash) + getDescriptor().hashCode();
        // Each field folds in its number and then its value. The fields hashed here must stay in
        // step with those compared in equals, or equal messages could hash differently.
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getText()
                .hashCode();
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getUrl()
                .hashCode();
        hash = (37 * hash) + 3;
        hash = (53 * hash) + getTitle()
                .hashCode();
        hash = (37 * hash) + 4;
        hash = (53 * hash) + getDesc()
                .hashCode();
        hash = (37 * hash) + 5;
        hash = (53 * hash) + Internal.hashLong(getTargetMessageId());
        hash = (37 * hash) + 6;
        hash = (53 * hash) + getChatName()
                .hashCode();
        hash = (37 * hash) + 7;
        hash = (53 * hash) + getChatAvatar()
                .hashCode();
        hash = (37 * hash) + 8;
        hash = (53 * hash) + getType()
                .hashCode();
        hash = (37 * hash) + 9;
        hash = (53 * hash) + getBizType()
                .hashCode();
        hash = (37 * hash) + 10;
        hash = (53 * hash) + getBizId()
                .hashCode();
        hash = (37 * hash) + 11;
        hash = (53 * hash) + Internal.hashLong(getMaxMessageId());
        hash = (37 * hash) + 12;
        hash = (53 * hash) + getImageUrl()
                .hashCode();
        hash = (37 * hash) + 13;
        hash = (53 * hash) + getIdentifyStatus()
                .hashCode();
        hash = (37 * hash) + 14;
        hash = (53 * hash) + getUserId()
                .hashCode();
        hash = (37 * hash) + 15;
        hash = (53 * hash) + getOperateRole()
                .hashCode();
        // Repeated fields and sub-messages are hashed only when non-empty or present. This matches
        // equals, where an empty list equals an unset one.
        if (getRichTextCount() > 0) {
            hash = (37 * hash) + 16;
            hash = (53 * hash) + getRichTextList()
                    .hashCode();
        }
        hash = (37 * hash) + 19;
        hash = (53 * hash) + getRoomId()
                .hashCode();
        hash = (37 * hash) + 20;
        hash = (53 * hash) + getSchemeText()
                .hashCode();
        hash = (37 * hash) + 21;
        hash = (53 * hash) + getScheme()
                .hashCode();
        if (hasFooterIcon()) {
            hash = (37 * hash) + 22;
            hash = (53 * hash) + getFooterIcon()
                    .hashCode();
        }
        hash = (37 * hash) + 23;
        hash = (53 * hash) + getFooterTitle()
                .hashCode();
        if (getUserIdListCount() > 0) {
            // The numbers 41 to 44 are the wire field numbers of the four lists. They must stay
            // identical to the ones the serializer uses.
            hash = (37 * hash) + 41;
            hash = (53 * hash) + getUserIdListList()
                    .hashCode();
        }
        if (getMessageIdsCount() > 0) {
            hash = (37 * hash) + 42;
            hash = (53 * hash) + getMessageIdsList()
                    .hashCode();
        }
        if (getAddUserIdListCount() > 0) {
            hash = (37 * hash) + 43;
            hash = (53 * hash) + getAddUserIdListList()
                    .hashCode();
        }
        if (getRemoveUserIdListCount() > 0) {
            hash = (37 * hash) + 44;
            hash = (53 * hash) + getRemoveUserIdListList()
                    .hashCode();
        }
        hash = (37 * hash) + 50;
        hash = (53 * hash) + Internal.hashBoolean(getIsNotifyMode());
        hash = (37 * hash) + 51;
        hash = (53 * hash) + Internal.hashBoolean(getOnlyAdminAtAll());
        hash = (37 * hash) + 52;
        hash = (53 * hash) + Internal.hashBoolean(getNewMemberSeeHistory());
        hash = (37 * hash) + 53;
        hash = (53 * hash) + Internal.hashBoolean(getQuietly());
        hash = (37 * hash) + 54;
        hash = (53 * hash) + Internal.hashBoolean(getSticky());
        if (hasLocation()) {
            hash = (37 * hash) + 60;
            hash = (53 * hash) + getLocation()
                    .hashCode();
        }
        if (hasFile()) {
            hash = (37 * hash) + 61;
            hash = (53 * hash) + getFile()
                    .hashCode();
        }
        if (hasTask()) {
            hash = (37 * hash) + 62;
            hash = (53 * hash) + getTask()
                    .hashCode();
        }
        if (hasFeed()) {
            hash = (37 * hash) + 63;
            hash = (53 * hash) + getFeed()
                    .hashCode();
        }
        if (hasTrack()) {
            hash = (37 * hash) + 64;
            hash = (53 * hash) + getTrack()
                    .hashCode();
        }
        if (hasWatch()) {
            hash = (37 * hash) + 65;
            hash = (53 * hash) + getWatch()
                    .hashCode();
        }
        if (hasNotice()) {
            hash = (37 * hash) + 66;
            hash = (53 * hash) + getNotice()
                    .hashCode();
        }
        if (hasProduct()) {
            hash = (37 * hash) + 67;
            hash = (53 * hash) + getProduct()
                    .hashCode();
        }
        if (hasPurchase()) {
            hash = (37 * hash) + 68;
            hash = (53 * hash) + getPurchase()
                    .hashCode();
        }
        if (hasPunch()) {
            hash = (37 * hash) + 69;
            hash = (53 * hash) + getPunch()
                    .hashCode();
        }
        if (hasPunchNotice()) {
            hash = (37 * hash) + 70;
            hash = (53 * hash) + getPunchNotice()
                    .hashCode();
        }
        if (hasAction()) {
            hash = (37 * hash) + 71;
            hash = (53 * hash) + getAction()
                    .hashCode();
        }
        if (hasUserAction()) {
            hash = (37 * hash) + 72;
            hash = (53 * hash) + getUserAction()
                    .hashCode();
        }
        if (hasCard()) {
            hash = (37 * hash) + 73;
            hash = (53 * hash) + getCard()
                    .hashCode();
        }
        if (hasTemplateMessage()) {
            hash = (37 * hash) + 74;
            hash = (53 * hash) + getTemplateMessage()
                    .hashCode();
        }
        hash = (37 * hash) + 100;
        hash = (53 * hash) + getKeys()
                .hashCode();
        // Unknown fields are folded in last, consistent with their role in equals.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Throws InvalidProtocolBufferException on malformed input, including truncated data.
     */
    public static ChatContent parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ChatContent parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ChatContent parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ChatContent parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ChatContent parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ChatContent parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Reads the stream to its end as a single message. Read failures surface as IOException.
     */
    public static ChatContent parseFrom(final InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ChatContent parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Expects a varint length before the message, so several messages can share one stream. It
     * returns null when the stream is already at its end.
     */
    public static ChatContent parseDelimitedFrom(final InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static ChatContent parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ChatContent parseFrom(final CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ChatContent parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(final ChatContent prototype) {
        // Starting from an empty builder, the merge copies every non-default field of the
        // prototype. Repeated fields are appended, which here means copied.
        return DEFAULT_INSTANCE.toBuilder()
                .mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance needs no merge, because an empty builder already matches it.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
        // The parent builder is notified when this nested builder changes, so the enclosing
        // builder sees the edits.
        return new Builder(parent);
    }

}
