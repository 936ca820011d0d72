/*
 * Holds one chat message body as an immutable protocol buffer message: text and link strings, two
 * uint64 ids, user-id lists, a packed list of message ids, five flags and up to sixteen optional
 * nested messages. Parsing runs through the private stream constructor, which fills fields tag by
 * tag and then freezes every repeated list, even when parsing fails. Serializing runs through
 * getSerializedSize, which caches the total and the packed messageIds payload length; writeTo
 * calls it first because it writes that cached length. String fields hold either a String or a
 * UTF-8 ByteString and swap form on demand. The nested Builder is the way to make a changed copy:
 * it marks the lists it owns with bit flags, copies before editing, and hands frozen lists to the
 * message it builds.
 */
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
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Instances never change after construction, except for the caches of string form, sizes and hash
 * code, so one instance can be shared once built.
 */
public final class ChatContent extends GeneratedMessageV3 implements ChatContentOrBuilder {
    /**
     * Byte length of the packed messageIds payload, without tag or length prefix;
     * getSerializedSize sets it and writeTo reads it, so it is valid only after a size pass.
     */
    private int messageIdsMemoizedSerializedSize = -1;
	/**
	 * Cache for isInitialized: -1 means not yet asked and 1 means initialized; only isInitialized
	 * writes it.
	 */
	private byte memoizedIsInitialized = -1;

    /**
     * Each string field holds a String or a ByteString with UTF-8 bytes; volatile lets a thread
     * that reads the cached replacement see a complete object, and a race between threads only
     * repeats the same conversion.
     */
    private volatile Object text_;
	private volatile Object url_;
	private volatile Object title_;
	private volatile Object desc_;
	private volatile Object chatName_;
	private volatile Object chatAvatar_;
	private volatile Object type_;
	private volatile Object bizType_;
	private volatile Object bizId_;
	private volatile Object imageUrl_;
	private volatile Object identifyStatus_;
	private volatile Object userId_;
	private volatile Object operateRole_;
	/**
	 * Unmodifiable once the stream constructor or buildPartial has set it; the default constructor
	 * uses Collections.emptyList().
	 */
	private List<RichTextItem> richText_;
	private volatile Object roomId_;
	private volatile Object schemeText_;
	private volatile Object scheme_;
	private volatile Object footerTitle_;

    /**
     * Lazy string lists keep each entry as a String or as raw bytes, so getRaw can write either
     * form without decoding.
     */
    private com.google.protobuf.LazyStringList userIdList_;
	/**
	 * Holds primitive longs without boxing; the stream constructor and buildPartial call
	 * makeImmutable on it, and an unused list stays the shared empty one.
	 */
	private Internal.LongList messageIds_;
	private LazyStringList addUserIdList_;
	private LazyStringList removeUserIdList_;

  private volatile Object keys_;
	/**
	 * For each nested message a null reference means absent; the getters return the type's default
	 * instance instead of null.
	 */
	private TemplateMessage templateMessage_;
	private Card card_;
	private UserAction userAction_;
	private Action action_;
	private PunchNotice punchNotice_;
	private Punch punch_;
	private Purchase purchase_;
	private Product product_;
	private Notice notice_;
	private Watch watch_;
	private Track track_;
	private Feed feed_;
	private Task task_;
	private File file_;
	private Location location_;
	/**
	 * Flags default to false and are written only when true, so false and absent cannot be told
	 * apart on the wire.
	 */
	private boolean sticky_;
	private boolean quietly_;
	private boolean newMemberSeeHistory_;
	private boolean onlyAdminAtAll_;
	private boolean isNotifyMode_;
	private File footerIcon_;
	/**
	 * Both uint64 ids live in signed longs; the bit pattern is kept as is, so ids of 2^63 and
	 * above read back negative.
	 */
	private long maxMessageId_;
	private long targetMessageId_;

	/**
	 * Encodes a String value to UTF-8 once and stores the ByteString back in type_, so writeTo and
	 * getSerializedSize, which both call this, reuse the bytes; a later getType call decodes and
	 * stores a String again.
	 */
	@Override
	public ByteString getTypeBytes() {
		Object ref = this.type_;
		if (ref instanceof String) {
			ByteString bytes = ByteString.copyFromUtf8((String) ref);
			this.type_ = bytes;
			return bytes;
		} else {
			return (ByteString) ref;
		}
	}

	/**
	 * The stream constructor stores Strings, since it reads with readStringRequireUtf8; a
	 * ByteString shows up only after a Bytes getter ran or a builder was given bytes, and this
	 * decodes it and caches the String.
	 */
	@Override
	public String getBizType() {
		Object ref = this.bizType_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			String s = ((ByteString) ref).toStringUtf8();
			this.bizType_ = s;
			return s;
		}
	}

	/**
	 * Returns the cached bytes unchanged when present; isEmpty on the result is how the writers
	 * decide whether field 9 is written at all.
	 */
	@Override
	public ByteString getBizTypeBytes() {
		Object ref = this.bizType_;
		if (ref instanceof String) {
			ByteString bytes = ByteString.copyFromUtf8((String) ref);
			this.bizType_ = bytes;
			return bytes;
		} else {
			return (ByteString) ref;
		}
	}

	/**
	 * Same lazy String and ByteString swap as every other string field; the cached form is
	 * whichever form was last asked for.
	 */
	@Override
	public String getBizId() {
		Object ref = this.bizId_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			String s = ((ByteString) ref).toStringUtf8();
			this.bizId_ = s;
			return s;
		}
	}

	/**
	 * The size pass and the write pass both call this, so after serialization bizId_ holds bytes
	 * until getBizId is called.
	 */
	@Override
	public ByteString getBizIdBytes() {
		Object ref = this.bizId_;
		if (ref instanceof String) {
			ByteString bytes = ByteString.copyFromUtf8((String) ref);
			this.bizId_ = bytes;
			return bytes;
		} else {
			return (ByteString) ref;
		}
	}

	/**
	 * Returns the raw long for field 11; 0 stands both for absent and for an explicit 0, which
	 * writeTo leaves out.
	 */
	@Override
	public long getMaxMessageId() {
		return this.maxMessageId_;
	}

	/**
	 * Field 12; an absent value reads as the empty string, not null, because the default
	 * constructor sets every string field to "".
	 */
	@Override
	public String getImageUrl() {
		Object ref = this.imageUrl_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			String s = ((ByteString) ref).toStringUtf8();
			this.imageUrl_ = s;
			return s;
		}
	}

	/**
	 * copyFromUtf8 makes a new byte array, so the first call after a String was stored costs one
	 * encode and later calls return the cached bytes.
	 */
	@Override
	public ByteString getImageUrlBytes() {
		Object ref = this.imageUrl_;
		if (ref instanceof String) {
			ByteString bytes = ByteString.copyFromUtf8((String) ref);
			this.imageUrl_ = bytes;
			return bytes;
		} else {
			return (ByteString) ref;
		}
	}

	/**
	 * Field 13, stored and decoded like the other string fields.
	 */
	@Override
	public String getIdentifyStatus() {
		Object ref = this.identifyStatus_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			String s = ((ByteString) ref).toStringUtf8();
			this.identifyStatus_ = s;
			return s;
		}
	}

	/**
	 * Caching the bytes here is what lets getSerializedSize and writeTo share one encoding of
	 * field 13.
	 */
	@Override
	public ByteString getIdentifyStatusBytes() {
		Object ref = this.identifyStatus_;
		if (ref instanceof String) {
			ByteString bytes = ByteString.copyFromUtf8((String) ref);
			this.identifyStatus_ = bytes;
			return bytes;
		} else {
			return (ByteString) ref;
		}
	}

	/**
	 * Field 14, a single user id string, separate from the three repeated user-id lists.
	 */
	@Override
	public String getUserId() {
		Object ref = this.userId_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			String s = ((ByteString) ref).toStringUtf8();
			this.userId_ = s;
			return s;
		}
	}

	/**
	 * Writes the encoded bytes back into userId_, replacing the String form until getUserId runs
	 * again.
	 */
	@Override
	public ByteString getUserIdBytes() {
		Object ref = this.userId_;
		if (ref instanceof String) {
			ByteString bytes = ByteString.copyFromUtf8((String) ref);
			this.userId_ = bytes;
			return bytes;
		} else {
			return (ByteString) ref;
		}
	}

	/**
	 * Field 15; empty when absent.
	 */
	@Override
	public String getOperateRole() {
		Object ref = this.operateRole_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			String s = ((ByteString) ref).toStringUtf8();
			this.operateRole_ = s;
			return s;
		}
	}

	/**
	 * The empty check on these bytes decides whether field 15 takes up any space on the wire.
	 */
	@Override
	public ByteString getOperateRoleBytes() {
		Object ref = this.operateRole_;
		if (ref instanceof String) {
			ByteString bytes = ByteString.copyFromUtf8((String) ref);
			this.operateRole_ = bytes;
			return bytes;
		} else {
			return (ByteString) ref;
		}
	}

	/**
	 * Returns the stored list itself rather than a copy; after parsing or buildPartial it is
	 * unmodifiable, and in the default instance it is Collections.emptyList, so the message cannot
	 * be changed through it.
	 */
	@Override
	public List<RichTextItem> getRichTextList() {
		return this.richText_;
	}

	/**
	 * The same list object typed as the read-only interface; each RichTextItem is its own
	 * OrBuilder.
	 */
	@Override
	public List<? extends RichTextItemOrBuilder> getRichTextOrBuilderList() {
		return this.richText_;
	}

	@Override
	public int getRichTextCount() {
		// Counts items from field 16; 0 when the field never appeared.
		return this.richText_.size();
	}

	@Override
	public RichTextItem getRichText(int index) {
		// Throws IndexOutOfBoundsException for an index outside 0 to count minus 1.
		return this.richText_.get(index);
	}

	@Override
	public RichTextItemOrBuilder getRichTextOrBuilder(int index) {
		// Returns the built item, since a finished message has no nested builders.
		return this.richText_.get(index);
	}

	/**
	 * Field 19; numbers 17 and 18 have no case in the stream constructor, so such fields end up in
	 * unknownFields.
	 */
	@Override
	public String getRoomId() {
		Object ref = this.roomId_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			String s = ((ByteString) ref).toStringUtf8();
			this.roomId_ = s;
			return s;
		}
	}

	/**
	 * Encodes once and caches, as the other string byte getters do.
	 */
	@Override
	public ByteString getRoomIdBytes() {
		Object ref = this.roomId_;
		if (ref instanceof String) {
			ByteString bytes = ByteString.copyFromUtf8((String) ref);
			this.roomId_ = bytes;
			return bytes;
		} else {
			return (ByteString) ref;
		}
	}

	/**
	 * Field 20, decoded lazily like the rest.
	 */
	@Override
	public String getSchemeText() {
		Object ref = this.schemeText_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			String s = ((ByteString) ref).toStringUtf8();
			this.schemeText_ = s;
			return s;
		}
	}

	/**
	 * Cached bytes for field 20, shared by the size and write passes.
	 */
	@Override
	public ByteString getSchemeTextBytes() {
		Object ref = this.schemeText_;
		if (ref instanceof String) {
			ByteString bytes = ByteString.copyFromUtf8((String) ref);
			this.schemeText_ = bytes;
			return bytes;
		} else {
			return (ByteString) ref;
		}
	}

	/**
	 * Field 21.
	 */
	@Override
	public String getScheme() {
		Object ref = this.scheme_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			String s = ((ByteString) ref).toStringUtf8();
			this.scheme_ = s;
			return s;
		}
	}

	/**
	 * Cached bytes for field 21.
	 */
	@Override
	public ByteString getSchemeBytes() {
		Object ref = this.scheme_;
		if (ref instanceof String) {
			ByteString bytes = ByteString.copyFromUtf8((String) ref);
			this.scheme_ = bytes;
			return bytes;
		} else {
			return (ByteString) ref;
		}
	}

	/**
	 * Presence is only a non-null reference, so a footer icon set to File's default instance still
	 * counts as present and is written as an empty nested message.
	 */
	@Override
	public boolean hasFooterIcon() {
		return this.footerIcon_ != null;
	}

	@Override
	public File getFooterIcon() {
		// Never returns null; an absent icon reads as File's default instance, so hasFooterIcon is
		// the only way to tell absence apart.
		return this.footerIcon_ == null ? File.getDefaultInstance() : this.footerIcon_;
	}

	@Override
	public FileOrBuilder getFooterIconOrBuilder() {
		// A built File serves as its own OrBuilder, so this returns the same object as
		// getFooterIcon.
		return this.getFooterIcon();
	}

	/**
	 * Field 23; empty when absent.
	 */
	@Override
	public String getFooterTitle() {
		Object ref = this.footerTitle_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			String s = ((ByteString) ref).toStringUtf8();
			this.footerTitle_ = s;
			return s;
		}
	}

	/**
	 * Cached bytes for field 23.
	 */
	@Override
	public ByteString getFooterTitleBytes() {
		Object ref = this.footerTitle_;
		if (ref instanceof String) {
			ByteString bytes = ByteString.copyFromUtf8((String) ref);
			this.footerTitle_ = bytes;
			return bytes;
		} else {
			return (ByteString) ref;
		}
	}

	/**
	 * Returns the stored list typed as ProtocolStringList: after parsing with entries it is an
	 * unmodifiable view, otherwise the shared empty instance.
	 */
	@Override
	public ProtocolStringList getUserIdListList() {
		return this.userIdList_;
	}

	@Override
	public int getUserIdListCount() {
		// Number of field 41 records that were parsed or set.
		return this.userIdList_.size();
	}

	@Override
	public String getUserIdList(int index) {
		// Decodes the entry to a String if it is held as bytes.
		return this.userIdList_.get(index);
	}

	@Override
	public ByteString getUserIdListBytes(int index) {
		// Returns the entry as UTF-8 bytes, encoding it if it is held as a String.
		return this.userIdList_.getByteString(index);
	}

	@Override
	public List<Long> getMessageIdsList() {
		// The LongList also implements List<Long>, so get through this view boxes each value;
		// getMessageIds(int) reads the primitive.
		return this.messageIds_;
	}

	@Override
	public int getMessageIdsCount() {
		// Counts ids from both the packed and unpacked encodings of field 42, since the stream
		// constructor accepts both into one list.
		return this.messageIds_.size();
	}

	@Override
	public long getMessageIds(int index) {
		// Reads the primitive long, avoiding the boxing that List.get would do.
		return this.messageIds_.getLong(index);
	}

	@Override
	public ProtocolStringList getAddUserIdListList() {
		// Field 43, held like userIdList_: unmodifiable after parsing, shared empty otherwise.
		return this.addUserIdList_;
	}

	@Override
	public int getAddUserIdListCount() {
		// Number of field 43 entries.
		return this.addUserIdList_.size();
	}

	@Override
	public String getAddUserIdList(int index) {
		// Decodes on access if the entry is held as bytes.
		return this.addUserIdList_.get(index);
	}

	@Override
	public ByteString getAddUserIdListBytes(int index) {
		// UTF-8 bytes for the entry at index.
		return this.addUserIdList_.getByteString(index);
	}

	@Override
	public ProtocolStringList getRemoveUserIdListList() {
		// Field 44, held the same way as the other two user-id lists.
		return this.removeUserIdList_;
	}

	@Override
	public int getRemoveUserIdListCount() {
		// Number of field 44 entries.
		return this.removeUserIdList_.size();
	}

	@Override
	public String getRemoveUserIdList(int index) {
		// String form of the entry at index.
		return this.removeUserIdList_.get(index);
	}

	@Override
	public ByteString getRemoveUserIdListBytes(int index) {
		// Byte form of the entry at index.
		return this.removeUserIdList_.getByteString(index);
	}

	/**
	 * Field 50; false when absent.
	 */
	@Override
	public boolean getIsNotifyMode() {
		return this.isNotifyMode_;
	}

	/**
	 * Field 51; false when absent.
	 */
	@Override
	public boolean getOnlyAdminAtAll() {
		return this.onlyAdminAtAll_;
	}

	/**
	 * Field 52; false when absent.
	 */
	@Override
	public boolean getNewMemberSeeHistory() {
		return this.newMemberSeeHistory_;
	}

	/**
	 * Field 53; false when absent.
	 */
	@Override
	public boolean getQuietly() {
		return this.quietly_;
	}

	/**
	 * Field 54; false when absent.
	 */
	@Override
	public boolean getSticky() {
		return this.sticky_;
	}

	/**
	 * Field 60; true for any non-null reference, including a default Location.
	 */
	@Override
	public boolean hasLocation() {
		return this.location_ != null;
	}

	/**
	 * Never null; callers that must tell absence apart check hasLocation first.
	 */
	@Override
	public Location getLocation() {
		return this.location_ == null ? Location.getDefaultInstance() : this.location_;
	}

	/**
	 * Returns the built Location, or its default instance, as the read-only view.
	 */
	@Override
	public LocationOrBuilder getLocationOrBuilder() {
		return this.getLocation();
	}

	/**
	 * Field 61, a second File slot separate from footerIcon_ at field 22.
	 */
	@Override
	public boolean hasFile() {
		return this.file_ != null;
	}

	/**
	 * Falls back to File's default instance when field 61 is absent.
	 */
	@Override
	public File getFile() {
		return this.file_ == null ? File.getDefaultInstance() : this.file_;
	}

	/**
	 * Same object as getFile.
	 */
	@Override
	public FileOrBuilder getFileOrBuilder() {
		return this.getFile();
	}

	/**
	 * Field 62.
	 */
	@Override
	public boolean hasTask() {
		return this.task_ != null;
	}

	/**
	 * Task's default instance stands in when absent.
	 */
	@Override
	public Task getTask() {
		return this.task_ == null ? Task.getDefaultInstance() : this.task_;
	}

	/**
	 * Same object as getTask.
	 */
	@Override
	public TaskOrBuilder getTaskOrBuilder() {
		return this.getTask();
	}

	/**
	 * Field 63.
	 */
	@Override
	public boolean hasFeed() {
		return this.feed_ != null;
	}

	/**
	 * Feed's default instance stands in when absent.
	 */
	@Override
	public Feed getFeed() {
		return this.feed_ == null ? Feed.getDefaultInstance() : this.feed_;
	}

	/**
	 * Same object as getFeed.
	 */
	@Override
	public FeedOrBuilder getFeedOrBuilder() {
		return this.getFeed();
	}

	/**
	 * Field 64.
	 */
	@Override
	public boolean hasTrack() {
		return this.track_ != null;
	}

	/**
	 * Track's default instance stands in when absent.
	 */
	@Override
	public Track getTrack() {
		return this.track_ == null ? Track.getDefaultInstance() : this.track_;
	}

	/**
	 * Same object as getTrack.
	 */
	@Override
	public TrackOrBuilder getTrackOrBuilder() {
		return this.getTrack();
	}

	/**
	 * Field 65.
	 */
	@Override
	public boolean hasWatch() {
		return this.watch_ != null;
	}

	/**
	 * Watch's default instance stands in when absent.
	 */
	@Override
	public Watch getWatch() {
		return this.watch_ == null ? Watch.getDefaultInstance() : this.watch_;
	}

	/**
	 * Same object as getWatch.
	 */
	@Override
	public WatchOrBuilder getWatchOrBuilder() {
		return this.getWatch();
	}

	/**
	 * Field 66.
	 */
	@Override
	public boolean hasNotice() {
		return this.notice_ != null;
	}

	/**
	 * Notice's default instance stands in when absent.
	 */
	@Override
	public Notice getNotice() {
		return this.notice_ == null ? Notice.getDefaultInstance() : this.notice_;
	}

	/**
	 * Same object as getNotice.
	 */
	@Override
	public NoticeOrBuilder getNoticeOrBuilder() {
		return this.getNotice();
	}

	/**
	 * Field 67.
	 */
	@Override
	public boolean hasProduct() {
		return this.product_ != null;
	}

	/**
	 * Product's default instance stands in when absent.
	 */
	@Override
	public Product getProduct() {
		return this.product_ == null ? Product.getDefaultInstance() : this.product_;
	}

	/**
	 * Same object as getProduct.
	 */
	@Override
	public ProductOrBuilder getProductOrBuilder() {
		return this.getProduct();
	}

	/**
	 * Field 68.
	 */
	@Override
	public boolean hasPurchase() {
		return this.purchase_ != null;
	}

	/**
	 * Purchase's default instance stands in when absent.
	 */
	@Override
	public Purchase getPurchase() {
		return this.purchase_ == null ? Purchase.getDefaultInstance() : this.purchase_;
	}

	/**
	 * Same object as getPurchase.
	 */
	@Override
	public PurchaseOrBuilder getPurchaseOrBuilder() {
		return this.getPurchase();
	}

	/**
	 * Field 69.
	 */
	@Override
	public boolean hasPunch() {
		return this.punch_ != null;
	}

	/**
	 * Punch's default instance stands in when absent.
	 */
	@Override
	public Punch getPunch() {
		return this.punch_ == null ? Punch.getDefaultInstance() : this.punch_;
	}

	/**
	 * Same object as getPunch.
	 */
	@Override
	public PunchOrBuilder getPunchOrBuilder() {
		return this.getPunch();
	}

	/**
	 * Field 70.
	 */
	@Override
	public boolean hasPunchNotice() {
		return this.punchNotice_ != null;
	}

	/**
	 * PunchNotice's default instance stands in when absent.
	 */
	@Override
	public PunchNotice getPunchNotice() {
		return this.punchNotice_ == null ? PunchNotice.getDefaultInstance() : this.punchNotice_;
	}

	/**
	 * Same object as getPunchNotice.
	 */
	@Override
	public PunchNoticeOrBuilder getPunchNoticeOrBuilder() {
		return this.getPunchNotice();
	}

	/**
	 * Field 71.
	 */
	@Override
	public boolean hasAction() {
		return this.action_ != null;
	}

	/**
	 * Action's default instance stands in when absent.
	 */
	@Override
	public Action getAction() {
		return this.action_ == null ? Action.getDefaultInstance() : this.action_;
	}

	/**
	 * Same object as getAction.
	 */
	@Override
	public ActionOrBuilder getActionOrBuilder() {
		return this.getAction();
	}

	/**
	 * Field 72.
	 */
	@Override
	public boolean hasUserAction() {
		return this.userAction_ != null;
	}

	/**
	 * UserAction's default instance stands in when absent.
	 */
	@Override
	public UserAction getUserAction() {
		return this.userAction_ == null ? UserAction.getDefaultInstance() : this.userAction_;
	}

	/**
	 * Same object as getUserAction.
	 */
	@Override
	public UserActionOrBuilder getUserActionOrBuilder() {
		return this.getUserAction();
	}

	/**
	 * Field 73.
	 */
	@Override
	public boolean hasCard() {
		return this.card_ != null;
	}

	/**
	 * Card's default instance stands in when absent.
	 */
	@Override
	public Card getCard() {
		return this.card_ == null ? Card.getDefaultInstance() : this.card_;
	}

	/**
	 * Same object as getCard.
	 */
	@Override
	public CardOrBuilder getCardOrBuilder() {
		return this.getCard();
	}

	/**
	 * Field 74, the highest nested-message number here.
	 */
	@Override
	public boolean hasTemplateMessage() {
		return this.templateMessage_ != null;
	}

	/**
	 * TemplateMessage's default instance stands in when absent.
	 */
	@Override
	public TemplateMessage getTemplateMessage() {
		return this.templateMessage_ == null ? TemplateMessage.getDefaultInstance() : this.templateMessage_;
	}

	/**
	 * Same object as getTemplateMessage.
	 */
	@Override
	public TemplateMessageOrBuilder getTemplateMessageOrBuilder() {
		return this.getTemplateMessage();
	}

	/**
	 * Field 100, the highest field number; numbers 75 to 99 have no case and would go to
	 * unknownFields.
	 */
	@Override
	public String getKeys() {
		Object ref = this.keys_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			String s = ((ByteString) ref).toStringUtf8();
			this.keys_ = s;
			return s;
		}
	}

	/**
	 * Cached bytes for field 100, used by both serialization passes.
	 */
	@Override
	public ByteString getKeysBytes() {
		Object ref = this.keys_;
		if (ref instanceof String) {
			ByteString bytes = ByteString.copyFromUtf8((String) ref);
			this.keys_ = bytes;
			return bytes;
		} else {
			return (ByteString) ref;
		}
	}

	/**
	 * The answer is cached after the first call; nothing here checks nested messages, so the first
	 * call stores 1 and returns true.
	 */
	@Override
	public final boolean isInitialized() {
		byte isInitialized = this.memoizedIsInitialized;
		if (isInitialized == 1) {
			return true;
		} else if (isInitialized == 0) {
			return false;
		} else {
			this.memoizedIsInitialized = 1;
			return true;
		}
	}

	/**
	 * Writes fields in ascending field-number order and leaves out every default value: empty
	 * strings, zero ids, false flags, empty lists and null messages.
	 */
	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		// Computes and memoizes sizes, including the packed messageIds size used below
		this.getSerializedSize();
		// getTextBytes caches the UTF-8 form in text_, so the emptiness check here and writeString
		// on the next line use the same bytes.
		if (!this.getTextBytes().isEmpty()) {
			GeneratedMessageV3.writeString(output, 1, this.text_);
		}

		if (!this.getUrlBytes().isEmpty()) {
			GeneratedMessageV3.writeString(output, 2, this.url_);
		}

		if (!this.getTitleBytes().isEmpty()) {
			GeneratedMessageV3.writeString(output, 3, this.title_);
		}

		if (!this.getDescBytes().isEmpty()) {
			GeneratedMessageV3.writeString(output, 4, this.desc_);
		}

		// A zero id is the default and is left out; the reader then sees 0 either way.
		long messageId = this.targetMessageId_;
		if (messageId != 0L) {
			output.writeUInt64(5, messageId);
		}

		if (!this.getChatNameBytes().isEmpty()) {
			GeneratedMessageV3.writeString(output, 6, this.chatName_);
		}

		if (!this.getChatAvatarBytes().isEmpty()) {
			GeneratedMessageV3.writeString(output, 7, this.chatAvatar_);
		}

		if (!this.getTypeBytes().isEmpty()) {
			GeneratedMessageV3.writeString(output, 8, this.type_);
		}

		if (!this.getBizTypeBytes().isEmpty()) {
			GeneratedMessageV3.writeString(output, 9, this.bizType_);
		}

		if (!this.getBizIdBytes().isEmpty()) {
			GeneratedMessageV3.writeString(output, 10, this.bizId_);
		}

		// The same local is reused for field 11.
		messageId = this.maxMessageId_;
		if (messageId != 0L) {
			output.writeUInt64(11, messageId);
		}

		if (!this.getImageUrlBytes().isEmpty()) {
			GeneratedMessageV3.writeString(output, 12, this.imageUrl_);
		}

		if (!this.getIdentifyStatusBytes().isEmpty()) {
			GeneratedMessageV3.writeString(output, 13, this.identifyStatus_);
		}

		if (!this.getUserIdBytes().isEmpty()) {
			GeneratedMessageV3.writeString(output, 14, this.userId_);
		}

		if (!this.getOperateRoleBytes().isEmpty()) {
			GeneratedMessageV3.writeString(output, 15, this.operateRole_);
		}

		int i;
		// Each item becomes its own field 16 record with a length prefix, keeping list order.
		for (i = 0; i < this.richText_.size(); ++i) {
			output.writeMessage(16, this.richText_.get(i));
		}

		if (!this.getRoomIdBytes().isEmpty()) {
			GeneratedMessageV3.writeString(output, 19, this.roomId_);
		}

		if (!this.getSchemeTextBytes().isEmpty()) {
			GeneratedMessageV3.writeString(output, 20, this.schemeText_);
		}

		if (!this.getSchemeBytes().isEmpty()) {
			GeneratedMessageV3.writeString(output, 21, this.scheme_);
		}

		// Tests the reference, not the content, so a present but empty icon still costs a tag and
		// a zero length.
		if (this.footerIcon_ != null) {
			output.writeMessage(22, this.getFooterIcon());
		}

		if (!this.getFooterTitleBytes().isEmpty()) {
			GeneratedMessageV3.writeString(output, 23, this.footerTitle_);
		}

		for (i = 0; i < this.userIdList_.size(); ++i) {
			// getRaw passes the String or ByteString as stored, so writing does not force a
			// decode.
			GeneratedMessageV3.writeString(output, 41, this.userIdList_.getRaw(i));
		}

		// Packed tag for field 42 (length-delimited)
		if (this.getMessageIdsList().size() > 0) {
			// 338 is field 42 times 8 plus wire type 2, which takes two varint bytes; the length
			// written next comes from the cache that getSerializedSize filled at the top of this
			// method.
			output.writeUInt32NoTag(338);
			output.writeUInt32NoTag(this.messageIdsMemoizedSerializedSize);
		}

		// Values follow the length with no per-value tag; for an empty list this loop writes
		// nothing and no header was written above.
		for (i = 0; i < this.messageIds_.size(); ++i) {
			output.writeUInt64NoTag(this.messageIds_.getLong(i));
		}

		for (i = 0; i < this.addUserIdList_.size(); ++i) {
			GeneratedMessageV3.writeString(output, 43, this.addUserIdList_.getRaw(i));
		}

		for (i = 0; i < this.removeUserIdList_.size(); ++i) {
			GeneratedMessageV3.writeString(output, 44, this.removeUserIdList_.getRaw(i));
		}

		// One local is reused for each flag, and each is written only when true.
		boolean flag = this.isNotifyMode_;
		if (flag) {
			output.writeBool(50, flag);
		}

		flag = this.onlyAdminAtAll_;
		if (flag) {
			output.writeBool(51, flag);
		}

		flag = this.newMemberSeeHistory_;
		if (flag) {
			output.writeBool(52, flag);
		}

		flag = this.quietly_;
		if (flag) {
			output.writeBool(53, flag);
		}

		flag = this.sticky_;
		if (flag) {
			output.writeBool(54, flag);
		}

		// Nested messages go out in field order 60 to 74, each length-prefixed by writeMessage.
		if (this.location_ != null) {
			output.writeMessage(60, this.getLocation());
		}

		if (this.file_ != null) {
			output.writeMessage(61, this.getFile());
		}

		if (this.task_ != null) {
			output.writeMessage(62, this.getTask());
		}

		if (this.feed_ != null) {
			output.writeMessage(63, this.getFeed());
		}

		if (this.track_ != null) {
			output.writeMessage(64, this.getTrack());
		}

		if (this.watch_ != null) {
			output.writeMessage(65, this.getWatch());
		}

		if (this.notice_ != null) {
			output.writeMessage(66, this.getNotice());
		}

		if (this.product_ != null) {
			output.writeMessage(67, this.getProduct());
		}

		if (this.purchase_ != null) {
			output.writeMessage(68, this.getPurchase());
		}

		if (this.punch_ != null) {
			output.writeMessage(69, this.getPunch());
		}

		if (this.punchNotice_ != null) {
			output.writeMessage(70, this.getPunchNotice());
		}

		if (this.action_ != null) {
			output.writeMessage(71, this.getAction());
		}

		if (this.userAction_ != null) {
			output.writeMessage(72, this.getUserAction());
		}

		if (this.card_ != null) {
			output.writeMessage(73, this.getCard());
		}

		if (this.templateMessage_ != null) {
			output.writeMessage(74, this.getTemplateMessage());
		}

		// Field 100 is written last among known fields, matching its number.
		if (!this.getKeysBytes().isEmpty()) {
			GeneratedMessageV3.writeString(output, 100, this.keys_);
		}

		// Fields the stream constructor did not know are written back unchanged, so data from
		// newer senders survives a parse and write round trip.
		this.unknownFields.writeTo(output);
	}
    /**
     * The shared all-defaults instance: empty strings and lists, zero ids, false flags, no nested
     * messages. newBuilder starts from it and parsers use it as the type's prototype.
     */
    private static final ChatContent DEFAULT_INSTANCE = new ChatContent();
    /**
     * parsePartialFrom just runs the stream constructor; the parseFrom wrappers in AbstractParser
     * add the checks around it.
     */
    private static final Parser<ChatContent> PARSER = new AbstractParser<ChatContent>() {
        @Override
        public ChatContent parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new ChatContent(input, extensionRegistry);
        }
    };

    /**
     * Caches the total in memoizedSize, where -1 means not yet computed; each check here must
     * match writeTo exactly, or the written length and the bytes would differ.
     */
    @Override
    public int getSerializedSize() {
        int serializedSize = memoizedSize;
        if (serializedSize != -1) {
            return serializedSize;
        }
        serializedSize = 0;
        // computeStringSize counts the tag, the varint length and the UTF-8 bytes; for "hi" in
        // field 1 that is 1 plus 1 plus 2, so 4.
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
        // A non-zero uint64 costs the one-byte tag 40 plus its varint, 1 to 10 bytes.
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
        // computeMessageSize counts field 16's two-byte tag, the length prefix and the item's own
        // size.
        for (int i = 0; i < richText_.size(); ++i) {
            serializedSize += CodedOutputStream.computeMessageSize(16, richText_.get(i));
        }
        if (!getRoomIdBytes().isEmpty()) {
            serializedSize += GeneratedMessageV3.computeStringSize(19, roomId_);
        }
        if (!getSchemeTextBytes().isEmpty()) {
            serializedSize += GeneratedMessageV3.computeStringSize(20, schemeText_);
        }
        if (!getSchemeBytes().isEmpty()) {
            serializedSize += GeneratedMessageV3.computeStringSize(21, scheme_);
        }
        // Counted whenever the reference is set, matching writeTo.
        if (footerIcon_ != null) {
            serializedSize += CodedOutputStream.computeMessageSize(22, getFooterIcon());
        }
        if (!getFooterTitleBytes().isEmpty()) {
            serializedSize += GeneratedMessageV3.computeStringSize(23, footerTitle_);
        }
        // Each entry costs its length prefix plus UTF-8 bytes; the tags are added on the next
        // lines. For ["ab", "cde"]: (1+2) plus (1+3) is 7.
        int userIdListSize = 0;
        for (int i = 0; i < userIdList_.size(); ++i) {
            userIdListSize += computeStringSizeNoTag(userIdList_.getRaw(i));
        }
        serializedSize += userIdListSize;
        // Field 41's tag, 330, takes two varint bytes per entry; in the example above that adds 4,
        // giving 11.
        serializedSize += 2 * getUserIdListList().size();
        // The packed payload is the sum of the values' varint sizes; for ids 1 and 300 that is 1
        // plus 2, so 3 bytes.
        int messageIdsSize = 0;
        for (int i = 0; i < messageIds_.size(); ++i) {
            messageIdsSize += CodedOutputStream.computeUInt64SizeNoTag(messageIds_.getLong(i));
        }
        serializedSize += messageIdsSize;
        // The two-byte tag 338 and the payload length are counted only when the list has values,
        // just as writeTo writes the header only then; the example gives 3 plus 2 plus 1, so 6.
        if (!getMessageIdsList().isEmpty()) {
            serializedSize += 2;
            serializedSize += CodedOutputStream.computeInt32SizeNoTag(messageIdsSize);
        }
        // Stored even when 0, so writeTo never reads a stale length.
        messageIdsMemoizedSerializedSize = messageIdsSize;
        int addUserIdListSize = 0;
        for (int i = 0; i < addUserIdList_.size(); ++i) {
            addUserIdListSize += computeStringSizeNoTag(addUserIdList_.getRaw(i));
        }
        serializedSize += addUserIdListSize;
        // Field 43's tag, 346, is two bytes per entry.
        serializedSize += 2 * getAddUserIdListList().size();
        int removeUserIdListSize = 0;
        for (int i = 0; i < removeUserIdList_.size(); ++i) {
            removeUserIdListSize += computeStringSizeNoTag(removeUserIdList_.getRaw(i));
        }
        serializedSize += removeUserIdListSize;
        // Field 44's tag, 354, is two bytes per entry.
        serializedSize += 2 * getRemoveUserIdListList().size();
        // A true flag at field 50 costs the two-byte tag 400 plus one byte, so 3 bytes.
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
        // Nested messages at fields 60 to 74 all have two-byte tags, from 482 to 594.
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
        // Field 100's tag, 802, also takes two bytes.
        if (!getKeysBytes().isEmpty()) {
            serializedSize += GeneratedMessageV3.computeStringSize(100, keys_);
        }
        // Unknown fields are counted so the cached size covers everything writeTo emits.
        serializedSize += unknownFields.getSerializedSize();
        memoizedSize = serializedSize;
        return serializedSize;
    }

    /**
     * Compares decoded values through the getters, so one message holding a String and another
     * holding the same text as bytes are equal; a non-ChatContent argument falls through to the
     * superclass comparison.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChatContent)) {
            return super.equals(obj);
        }
        ChatContent other = (ChatContent) obj;

        // Comparing strings decodes any ByteString form and caches the String in both objects.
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
        // List equality is element by element in order, so the same items in another order make
        // the messages unequal.
        if (!getRichTextList()
                .equals(other.getRichTextList())) return false;
        if (!getRoomId()
                .equals(other.getRoomId())) return false;
        if (!getSchemeText()
                .equals(other.getSchemeText())) return false;
        if (!getScheme()
                .equals(other.getScheme())) return false;
        // Presence is compared first: an absent icon and a present default icon differ even though
        // both getters return equal objects.
        if (hasFooterIcon() != other.hasFooterIcon()) return false;
        if (hasFooterIcon()) {
            if (!getFooterIcon()
                    .equals(other.getFooterIcon())) return false;
        }
        if (!getFooterTitle()
                .equals(other.getFooterTitle())) return false;
        // Lazy string lists compare by content whatever form their entries are held in.
        if (!getUserIdListList()
                .equals(other.getUserIdListList())) return false;
        // Compares the boxed views of both LongLists element by element.
        if (!getMessageIdsList()
                .equals(other.getMessageIdsList())) return false;
        if (!getAddUserIdListList()
                .equals(other.getAddUserIdListList())) return false;
        if (!getRemoveUserIdListList()
                .equals(other.getRemoveUserIdListList())) return false;
        // Flags compare as plain booleans, since absent and false are the same value.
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
        // Same presence-then-content rule as for the footer icon, applied to each nested message
        // below.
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
        // Field 100 is the last known field compared.
        if (!getKeys()
                .equals(other.getKeys())) return false;
        // Unknown fields also take part, so two messages that differ only in unrecognized data are
        // unequal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    /**
     * memoizedHashCode 0 means not computed, so a hash that really comes out as 0 is recomputed on
     * every call.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Mixing in the descriptor's hash separates this type from other message types with the
        // same values.
        hash = (19 * hash) + getDescriptor().hashCode();
        // Each field mixes in its number times 37, then its value times 53, so equal values in
        // different fields still change the hash differently.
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
        // hashLong folds the two 32-bit halves of the id together.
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
        // Empty lists are skipped; that matches equals, which treats every empty list alike.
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
        // Absent messages add nothing, which keeps the hash consistent with the presence check in
        // equals.
        if (hasFooterIcon()) {
            hash = (37 * hash) + 22;
            hash = (53 * hash) + getFooterIcon()
                    .hashCode();
        }
        hash = (37 * hash) + 23;
        hash = (53 * hash) + getFooterTitle()
                .hashCode();
        // Repeated string lists join the hash only when non-empty.
        if (getUserIdListCount() > 0) {
            hash = (37 * hash) + 41;
            hash = (53 * hash) + getUserIdListList()
                    .hashCode();
        }
        // The boxed list hash covers the ids in order.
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
        // Flags are always mixed in, as true or false; hashBoolean gives distinct constants for
        // the two.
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
        // Each nested message present adds its number and its own hash.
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
        // Field 100 is mixed in last among known fields.
        hash = (37 * hash) + 100;
        hash = (53 * hash) + getKeys()
                .hashCode();
        // Unknown fields are folded in with multiplier 29 before the result is cached.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Parses the remaining bytes of the buffer; malformed or truncated data throws
     * InvalidProtocolBufferException.
     */
    public static ChatContent parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    /**
     * The registry is passed through, and the stream constructor throws if it is null.
     */
    public static ChatContent parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Parses a whole ByteString as one message.
     */
    public static ChatContent parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    /**
     * ByteString input with an explicit registry.
     */
    public static ChatContent parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Parses the entire array as one message; trailing garbage is read as more fields and may
     * fail.
     */
    public static ChatContent parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    /**
     * Byte array input with an explicit registry.
     */
    public static ChatContent parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Reads to the end of the stream; I/O failures come out as IOException instead of being
     * wrapped.
     */
    public static ChatContent parseFrom(final InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    /**
     * Stream input with an explicit registry.
     */
    public static ChatContent parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix, then exactly that many bytes, which lets several messages
     * share one stream; at end of stream it returns null.
     */
    public static ChatContent parseDelimitedFrom(final InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    /**
     * Length-prefixed read with an explicit registry.
     */
    public static ChatContent parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads from an existing CodedInputStream until its current limit or its end.
     */
    public static ChatContent parseFrom(final CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    /**
     * CodedInputStream input with an explicit registry.
     */
    public static ChatContent parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Returns a fresh empty builder, ignoring this instance's values.
     */
    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * toBuilder on the default instance takes the short path and creates an empty Builder.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts empty and merges the prototype, so only its non-default values are copied; the
     * prototype is left unchanged.
     */
    public static Builder newBuilder(final ChatContent prototype) {
        return DEFAULT_INSTANCE.toBuilder()
                .mergeFrom(prototype);
    }

    /**
     * Skips the merge for the default instance, since it would copy nothing.
     */
    @Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Used when this message is nested in another builder; changes made here are reported to that
     * parent.
     */
    @Override
    protected Builder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }
/**
 * Serialization id required for java.io.Serializable.
 */
private static final long serialVersionUID = 0L;
  // Use ChatContent.newBuilder() to construct.
  private ChatContent(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    // Only buildPartial calls this; the superclass takes the builder's unknown fields and
    // buildPartial copies each field afterwards.
    super(builder);
  }
  /**
   * Sets every string to "" and every list to a shared immutable empty instance; nested messages
   * stay null and ids and flags keep their zero and false defaults.
   */
  private ChatContent() {
    text_ = "";
    url_ = "";
    title_ = "";
    desc_ = "";
    chatName_ = "";
    chatAvatar_ = "";
    type_ = "";
    bizType_ = "";
    bizId_ = "";
    imageUrl_ = "";
    identifyStatus_ = "";
    userId_ = "";
    operateRole_ = "";
    richText_ = java.util.Collections.emptyList();
    roomId_ = "";
    schemeText_ = "";
    scheme_ = "";
    footerTitle_ = "";
    userIdList_ = com.google.protobuf.LazyStringArrayList.EMPTY;
    messageIds_ = emptyLongList();
    addUserIdList_ = com.google.protobuf.LazyStringArrayList.EMPTY;
    removeUserIdList_ = com.google.protobuf.LazyStringArrayList.EMPTY;
    keys_ = "";
  }

  @java.lang.Override
  @SuppressWarnings({"unused"})
  protected java.lang.Object newInstance(
      UnusedPrivateParameter unused) {
    // Lets the protobuf runtime create an empty instance reflectively; the parameter only marks
    // the call as internal.
    return new ChatContent();
  }

  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
  getUnknownFields() {
    // Returns the unknown fields captured while parsing, or the empty set.
    return this.unknownFields;
  }
  /**
   * Reads tag after tag until end of input, setting the matching field each time; if a field
   * appears twice, a later string or number replaces the earlier one, a later nested message is
   * merged into it, and list values are appended.
   */
  private ChatContent(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Defaults are set first, so any field missing from the input keeps its default.
    this();
    // A null registry is rejected before any input is read.
    if (extensionRegistry == null) {
      throw new java.lang.NullPointerException();
    }
    // Bits 0x1, 0x2, 0x4, 0x8 and 0x10 record that richText_, userIdList_, messageIds_,
    // addUserIdList_ and removeUserIdList_ were replaced by a new mutable list, so each list is
    // created once and frozen in finally.
    int mutable_bitField0_ = 0;
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input or of the current limit, which the next case
        // treats as the end of the message.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 with wire type 2 (1 times 8 plus 2); readStringRequireUtf8 throws on
          // invalid UTF-8.
          case 10: {
            java.lang.String s = input.readStringRequireUtf8();

            text_ = s;
            break;
          }
          // Tag 18 is field 2 with wire type 2.
          case 18: {
            java.lang.String s = input.readStringRequireUtf8();

            url_ = s;
            break;
          }
          // Tag 26 is field 3 with wire type 2.
          case 26: {
            java.lang.String s = input.readStringRequireUtf8();

            title_ = s;
            break;
          }
          // Tag 34 is field 4 with wire type 2.
          case 34: {
            java.lang.String s = input.readStringRequireUtf8();

            desc_ = s;
            break;
          }
          // Tag 40 is field 5 with wire type 0, a varint read as uint64 into a signed long.
          case 40: {

            targetMessageId_ = input.readUInt64();
            break;
          }
          // Tag 50 is field 6 with wire type 2.
          case 50: {
            java.lang.String s = input.readStringRequireUtf8();

            chatName_ = s;
            break;
          }
          // Tag 58 is field 7 with wire type 2.
          case 58: {
            java.lang.String s = input.readStringRequireUtf8();

            chatAvatar_ = s;
            break;
          }
          // Tag 66 is field 8 with wire type 2.
          case 66: {
            java.lang.String s = input.readStringRequireUtf8();

            type_ = s;
            break;
          }
          // Tag 74 is field 9 with wire type 2.
          case 74: {
            java.lang.String s = input.readStringRequireUtf8();

            bizType_ = s;
            break;
          }
          // Tag 82 is field 10 with wire type 2.
          case 82: {
            java.lang.String s = input.readStringRequireUtf8();

            bizId_ = s;
            break;
          }
          // Tag 88 is field 11 with wire type 0.
          case 88: {

            maxMessageId_ = input.readUInt64();
            break;
          }
          // Tag 98 is field 12 with wire type 2.
          case 98: {
            java.lang.String s = input.readStringRequireUtf8();

            imageUrl_ = s;
            break;
          }
          // Tag 106 is field 13 with wire type 2.
          case 106: {
            java.lang.String s = input.readStringRequireUtf8();

            identifyStatus_ = s;
            break;
          }
          // Tag 114 is field 14 with wire type 2.
          case 114: {
            java.lang.String s = input.readStringRequireUtf8();

            userId_ = s;
            break;
          }
          // Tag 122 is field 15 with wire type 2.
          case 122: {
            java.lang.String s = input.readStringRequireUtf8();

            operateRole_ = s;
            break;
          }
          // Tag 130 is field 16 with wire type 2; the first item swaps the shared empty list for a
          // new ArrayList, and later items are appended to it.
          case 130: {
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
              richText_ = new java.util.ArrayList<com.daldenor.im.sync.gate.proto.RichTextItem>();
              mutable_bitField0_ |= 0x00000001;
            }
            richText_.add(
                input.readMessage(com.daldenor.im.sync.gate.proto.RichTextItem.parser(), extensionRegistry));
            break;
          }
          // Tag 154 is field 19 with wire type 2.
          case 154: {
            java.lang.String s = input.readStringRequireUtf8();

            roomId_ = s;
            break;
          }
          // Tag 162 is field 20 with wire type 2.
          case 162: {
            java.lang.String s = input.readStringRequireUtf8();

            schemeText_ = s;
            break;
          }
          // Tag 170 is field 21 with wire type 2.
          case 170: {
            java.lang.String s = input.readStringRequireUtf8();

            scheme_ = s;
            break;
          }
          // Tag 178 is field 22 with wire type 2; when an icon was already read, the new one is
          // merged over it through a builder rather than replacing it.
          case 178: {
            com.daldenor.im.sync.gate.proto.File.Builder subBuilder = null;
            if (footerIcon_ != null) {
              subBuilder = footerIcon_.toBuilder();
            }
            footerIcon_ = input.readMessage(com.daldenor.im.sync.gate.proto.File.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(footerIcon_);
              footerIcon_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 186 is field 23 with wire type 2.
          case 186: {
            java.lang.String s = input.readStringRequireUtf8();

            footerTitle_ = s;
            break;
          }
          // Tag 330 is field 41 with wire type 2; each record adds one user id.
          case 330: {
            java.lang.String s = input.readStringRequireUtf8();
            if (!((mutable_bitField0_ & 0x00000002) != 0)) {
              userIdList_ = new com.google.protobuf.LazyStringArrayList();
              mutable_bitField0_ |= 0x00000002;
            }
            userIdList_.add(s);
            break;
          }
          // Tag 336 is field 42 with wire type 0, a single unpacked id, accepted alongside the
          // packed form in the next case.
          case 336: {
            if (!((mutable_bitField0_ & 0x00000004) != 0)) {
              messageIds_ = newLongList();
              mutable_bitField0_ |= 0x00000004;
            }
            messageIds_.addLong(input.readUInt64());
            break;
          }
          // Tag 338 is field 42 with wire type 2, a packed run of varints.
          case 338: {
            // The byte length of the packed run follows the tag.
            int length = input.readRawVarint32();
            // Limits reading to this run and keeps the outer limit so it can be restored
            // afterwards.
            int limit = input.pushLimit(length);
            // A zero-length run allocates nothing and leaves the shared empty list in place.
            if (!((mutable_bitField0_ & 0x00000004) != 0) && input.getBytesUntilLimit() > 0) {
              messageIds_ = newLongList();
              mutable_bitField0_ |= 0x00000004;
            }
            // Reads varints until the run's bytes are used up; a run that ends in the middle of a
            // varint throws.
            while (input.getBytesUntilLimit() > 0) {
              messageIds_.addLong(input.readUInt64());
            }
            // Restores the outer limit so the following fields are read normally.
            input.popLimit(limit);
            break;
          }
          // Tag 346 is field 43 with wire type 2.
          case 346: {
            java.lang.String s = input.readStringRequireUtf8();
            if (!((mutable_bitField0_ & 0x00000008) != 0)) {
              addUserIdList_ = new com.google.protobuf.LazyStringArrayList();
              mutable_bitField0_ |= 0x00000008;
            }
            addUserIdList_.add(s);
            break;
          }
          // Tag 354 is field 44 with wire type 2.
          case 354: {
            java.lang.String s = input.readStringRequireUtf8();
            if (!((mutable_bitField0_ & 0x00000010) != 0)) {
              removeUserIdList_ = new com.google.protobuf.LazyStringArrayList();
              mutable_bitField0_ |= 0x00000010;
            }
            removeUserIdList_.add(s);
            break;
          }
          // Tag 400 is field 50 with wire type 0; any non-zero varint reads as true.
          case 400: {

            isNotifyMode_ = input.readBool();
            break;
          }
          // Tag 408 is field 51.
          case 408: {

            onlyAdminAtAll_ = input.readBool();
            break;
          }
          // Tag 416 is field 52.
          case 416: {

            newMemberSeeHistory_ = input.readBool();
            break;
          }
          // Tag 424 is field 53.
          case 424: {

            quietly_ = input.readBool();
            break;
          }
          // Tag 432 is field 54.
          case 432: {

            sticky_ = input.readBool();
            break;
          }
          // Tag 482 is field 60 with wire type 2; a repeat is merged into the Location already
          // read.
          case 482: {
            com.daldenor.im.sync.gate.proto.Location.Builder subBuilder = null;
            if (location_ != null) {
              subBuilder = location_.toBuilder();
            }
            location_ = input.readMessage(com.daldenor.im.sync.gate.proto.Location.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(location_);
              location_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 490 is field 61; a repeat is merged into the File already read.
          case 490: {
            com.daldenor.im.sync.gate.proto.File.Builder subBuilder = null;
            if (file_ != null) {
              subBuilder = file_.toBuilder();
            }
            file_ = input.readMessage(com.daldenor.im.sync.gate.proto.File.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(file_);
              file_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 498 is field 62.
          case 498: {
            com.daldenor.im.sync.gate.proto.Task.Builder subBuilder = null;
            if (task_ != null) {
              subBuilder = task_.toBuilder();
            }
            task_ = input.readMessage(com.daldenor.im.sync.gate.proto.Task.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(task_);
              task_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 506 is field 63.
          case 506: {
            com.daldenor.im.sync.gate.proto.Feed.Builder subBuilder = null;
            if (feed_ != null) {
              subBuilder = feed_.toBuilder();
            }
            feed_ = input.readMessage(com.daldenor.im.sync.gate.proto.Feed.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(feed_);
              feed_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 514 is field 64.
          case 514: {
            com.daldenor.im.sync.gate.proto.Track.Builder subBuilder = null;
            if (track_ != null) {
              subBuilder = track_.toBuilder();
            }
            track_ = input.readMessage(com.daldenor.im.sync.gate.proto.Track.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(track_);
              track_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 522 is field 65.
          case 522: {
            com.daldenor.im.sync.gate.proto.Watch.Builder subBuilder = null;
            if (watch_ != null) {
              subBuilder = watch_.toBuilder();
            }
            watch_ = input.readMessage(com.daldenor.im.sync.gate.proto.Watch.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(watch_);
              watch_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 530 is field 66.
          case 530: {
            com.daldenor.im.sync.gate.proto.Notice.Builder subBuilder = null;
            if (notice_ != null) {
              subBuilder = notice_.toBuilder();
            }
            notice_ = input.readMessage(com.daldenor.im.sync.gate.proto.Notice.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(notice_);
              notice_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 538 is field 67.
          case 538: {
            com.daldenor.im.sync.gate.proto.Product.Builder subBuilder = null;
            if (product_ != null) {
              subBuilder = product_.toBuilder();
            }
            product_ = input.readMessage(com.daldenor.im.sync.gate.proto.Product.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(product_);
              product_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 546 is field 68.
          case 546: {
            com.daldenor.im.sync.gate.proto.Purchase.Builder subBuilder = null;
            if (purchase_ != null) {
              subBuilder = purchase_.toBuilder();
            }
            purchase_ = input.readMessage(com.daldenor.im.sync.gate.proto.Purchase.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(purchase_);
              purchase_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 554 is field 69.
          case 554: {
            com.daldenor.im.sync.gate.proto.Punch.Builder subBuilder = null;
            if (punch_ != null) {
              subBuilder = punch_.toBuilder();
            }
            punch_ = input.readMessage(com.daldenor.im.sync.gate.proto.Punch.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(punch_);
              punch_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 562 is field 70.
          case 562: {
            com.daldenor.im.sync.gate.proto.PunchNotice.Builder subBuilder = null;
            if (punchNotice_ != null) {
              subBuilder = punchNotice_.toBuilder();
            }
            punchNotice_ = input.readMessage(com.daldenor.im.sync.gate.proto.PunchNotice.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(punchNotice_);
              punchNotice_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 570 is field 71.
          case 570: {
            com.daldenor.im.sync.gate.proto.Action.Builder subBuilder = null;
            if (action_ != null) {
              subBuilder = action_.toBuilder();
            }
            action_ = input.readMessage(com.daldenor.im.sync.gate.proto.Action.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(action_);
              action_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 578 is field 72.
          case 578: {
            com.daldenor.im.sync.gate.proto.UserAction.Builder subBuilder = null;
            if (userAction_ != null) {
              subBuilder = userAction_.toBuilder();
            }
            userAction_ = input.readMessage(com.daldenor.im.sync.gate.proto.UserAction.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(userAction_);
              userAction_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 586 is field 73.
          case 586: {
            com.daldenor.im.sync.gate.proto.Card.Builder subBuilder = null;
            if (card_ != null) {
              subBuilder = card_.toBuilder();
            }
            card_ = input.readMessage(com.daldenor.im.sync.gate.proto.Card.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(card_);
              card_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 594 is field 74.
          case 594: {
            com.daldenor.im.sync.gate.proto.TemplateMessage.Builder subBuilder = null;
            if (templateMessage_ != null) {
              subBuilder = templateMessage_.toBuilder();
            }
            templateMessage_ = input.readMessage(com.daldenor.im.sync.gate.proto.TemplateMessage.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(templateMessage_);
              templateMessage_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 802 is field 100 with wire type 2.
          case 802: {
            java.lang.String s = input.readStringRequireUtf8();

            keys_ = s;
            break;
          }
          // Any other tag, including a known number with an unexpected wire type, is kept in
          // unknownFields; parseUnknownField returns false on an end-group tag, which ends this
          // message.
          default: {
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partly filled message so callers can still see what was read before the
      // failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O errors are wrapped in the protobuf exception type, again carrying the partial
      // message.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so even a partial message hands out only unmodifiable
      // lists.
      if (((mutable_bitField0_ & 0x00000001) != 0)) {
        richText_ = java.util.Collections.unmodifiableList(richText_);
      }
      if (((mutable_bitField0_ & 0x00000002) != 0)) {
        userIdList_ = userIdList_.getUnmodifiableView();
      }
      if (((mutable_bitField0_ & 0x00000004) != 0)) {
        // LongList is frozen in place rather than wrapped.
        messageIds_.makeImmutable(); // C
      }
      if (((mutable_bitField0_ & 0x00000008) != 0)) {
        addUserIdList_ = addUserIdList_.getUnmodifiableView();
      }
      if (((mutable_bitField0_ & 0x00000010) != 0)) {
        removeUserIdList_ = removeUserIdList_.getUnmodifiableView();
      }
      // Unknown fields are built and extensions frozen last, completing the immutable state.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * Descriptor for this message type, held by the ProtoMessage outer class.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return com.daldenor.im.sync.gate.proto.ProtoMessage.internal_static_ChatContent_descriptor;
  }

  /**
   * Ties descriptor fields to this class's accessors for reflection-based access such as setField;
   * it is set up on first use.
   */
  @java.lang.Override
  protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return com.daldenor.im.sync.gate.proto.ProtoMessage.internal_static_ChatContent_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            com.daldenor.im.sync.gate.proto.ChatContent.class, com.daldenor.im.sync.gate.proto.ChatContent.Builder.class);
  }

  /**
   * Wire number of text, as used in the tags and in hashCode.
   */
  public static final int TEXT_FIELD_NUMBER = 1;
  /**
   * <code>string text = 1;</code>
   * @return The text.
   */
  public java.lang.String getText() {
    // Decodes a ByteString once and stores the String back, so repeated reads avoid decoding.
    java.lang.Object ref = text_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      text_ = s;
      return s;
    }
  }
  /**
   * <code>string text = 1;</code>
   * @return The bytes for text.
   */
  public com.google.protobuf.ByteString
      getTextBytes() {
    // Encodes a String once and stores the bytes back; calls that alternate between this and
    // getText convert each time.
    java.lang.Object ref = text_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (java.lang.String) ref);
      text_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  /**
   * Wire number of url.
   */
  public static final int URL_FIELD_NUMBER = 2;
  /**
   * <code>string url = 2;</code>
   * @return The url.
   */
  public java.lang.String getUrl() {
    // Lazy decode with caching, as for text.
    java.lang.Object ref = url_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      url_ = s;
      return s;
    }
  }
  /**
   * <code>string url = 2;</code>
   * @return The bytes for url.
   */
  public com.google.protobuf.ByteString
      getUrlBytes() {
    // Lazy encode with caching.
    java.lang.Object ref = url_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (java.lang.String) ref);
      url_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  /**
   * Wire number of title.
   */
  public static final int TITLE_FIELD_NUMBER = 3;
  /**
   * <code>string title = 3;</code>
   * @return The title.
   */
  public java.lang.String getTitle() {
    // Lazy decode with caching.
    java.lang.Object ref = title_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      title_ = s;
      return s;
    }
  }
  /**
   * <code>string title = 3;</code>
   * @return The bytes for title.
   */
  public com.google.protobuf.ByteString
      getTitleBytes() {
    // Lazy encode with caching.
    java.lang.Object ref = title_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (java.lang.String) ref);
      title_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  /**
   * Wire number of desc.
   */
  public static final int DESC_FIELD_NUMBER = 4;
  /**
   * <code>string desc = 4;</code>
   * @return The desc.
   */
  public java.lang.String getDesc() {
    // Lazy decode with caching.
    java.lang.Object ref = desc_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      desc_ = s;
      return s;
    }
  }
  /**
   * <code>string desc = 4;</code>
   * @return The bytes for desc.
   */
  public com.google.protobuf.ByteString
      getDescBytes() {
    // Lazy encode with caching.
    java.lang.Object ref = desc_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (java.lang.String) ref);
      desc_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  /**
   * Wire number of targetMessageId, sent as varint tag 40.
   */
  public static final int TARGETMESSAGEID_FIELD_NUMBER = 5;
  /**
   * <code>uint64 targetMessageId = 5;</code>
   * @return The targetMessageId.
   */
  public long getTargetMessageId() {
    // Raw signed long holding the uint64 bits; 0 when absent.
    return targetMessageId_;
  }

  /**
   * Wire number of chatName.
   */
  public static final int CHATNAME_FIELD_NUMBER = 6;
  /**
   * <code>string chatName = 6;</code>
   * @return The chatName.
   */
  public java.lang.String getChatName() {
    // Lazy decode with caching.
    java.lang.Object ref = chatName_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      chatName_ = s;
      return s;
    }
  }
  /**
   * <code>string chatName = 6;</code>
   * @return The bytes for chatName.
   */
  public com.google.protobuf.ByteString
      getChatNameBytes() {
    // Lazy encode with caching.
    java.lang.Object ref = chatName_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (java.lang.String) ref);
      chatName_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  /**
   * Wire number of chatAvatar.
   */
  public static final int CHATAVATAR_FIELD_NUMBER = 7;
  /**
   * <code>string chatAvatar = 7;</code>
   * @return The chatAvatar.
   */
  public java.lang.String getChatAvatar() {
    // Lazy decode with caching.
    java.lang.Object ref = chatAvatar_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      chatAvatar_ = s;
      return s;
    }
  }
  /**
   * <code>string chatAvatar = 7;</code>
   * @return The bytes for chatAvatar.
   */
  public com.google.protobuf.ByteString
      getChatAvatarBytes() {
    // Lazy encode with caching.
    java.lang.Object ref = chatAvatar_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (java.lang.String) ref);
      chatAvatar_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  /**
   * Wire number of type.
   */
  public static final int TYPE_FIELD_NUMBER = 8;
  /**
   * <code>string type = 8;</code>
   * @return The type.
   */
  public java.lang.String getType() {
    // Lazy decode with caching; getTypeBytes, the other half of the pair, appears earlier in this
    // class.
    java.lang.Object ref = type_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      type_ = s;
      return s;
    }
  }

  /**
   * The remaining constants list the wire numbers; the gaps 17 to 18, 24 to 40, 45 to 49, 55 to 59
   * and 75 to 99 have no field here.
   */
  public static final int BIZTYPE_FIELD_NUMBER = 9;

  public static final int BIZID_FIELD_NUMBER = 10;

  public static final int MAXMESSAGEID_FIELD_NUMBER = 11;

  public static final int IMAGEURL_FIELD_NUMBER = 12;

  public static final int IDENTIFYSTATUS_FIELD_NUMBER = 13;

  public static final int USERID_FIELD_NUMBER = 14;

  public static final int OPERATEROLE_FIELD_NUMBER = 15;

  /**
   * Field 16 is the only repeated nested-message field.
   */
  public static final int RICHTEXT_FIELD_NUMBER = 16;

  public static final int ROOMID_FIELD_NUMBER = 19;

  public static final int SCHEMETEXT_FIELD_NUMBER = 20;

  public static final int SCHEME_FIELD_NUMBER = 21;

  public static final int FOOTERICON_FIELD_NUMBER = 22;

  public static final int FOOTERTITLE_FIELD_NUMBER = 23;

  public static final int USERIDLIST_FIELD_NUMBER = 41;

  /**
   * Field 42 is read both packed (tag 338) and unpacked (tag 336), but writeTo only writes it
   * packed.
   */
  public static final int MESSAGEIDS_FIELD_NUMBER = 42;

  public static final int ADDUSERIDLIST_FIELD_NUMBER = 43;

  public static final int REMOVEUSERIDLIST_FIELD_NUMBER = 44;

  public static final int ISNOTIFYMODE_FIELD_NUMBER = 50;

  public static final int ONLYADMINATALL_FIELD_NUMBER = 51;

  public static final int NEWMEMBERSEEHISTORY_FIELD_NUMBER = 52;

  public static final int QUIETLY_FIELD_NUMBER = 53;

  public static final int STICKY_FIELD_NUMBER = 54;

  public static final int LOCATION_FIELD_NUMBER = 60;

  public static final int FILE_FIELD_NUMBER = 61;

  public static final int TASK_FIELD_NUMBER = 62;

  public static final int FEED_FIELD_NUMBER = 63;

  public static final int TRACK_FIELD_NUMBER = 64;

  public static final int WATCH_FIELD_NUMBER = 65;

  public static final int NOTICE_FIELD_NUMBER = 66;

  public static final int PRODUCT_FIELD_NUMBER = 67;

  public static final int PURCHASE_FIELD_NUMBER = 68;

  public static final int PUNCH_FIELD_NUMBER = 69;

  public static final int PUNCHNOTICE_FIELD_NUMBER = 70;

  public static final int ACTION_FIELD_NUMBER = 71;

  public static final int USERACTION_FIELD_NUMBER = 72;

  public static final int CARD_FIELD_NUMBER = 73;

  public static final int TEMPLATEMESSAGE_FIELD_NUMBER = 74;

  /**
   * Field 100 is the highest number, giving a two-byte tag.
   */
  public static final int KEYS_FIELD_NUMBER = 100;

  /**
   * The shared all-defaults instance; every getter on it returns a default.
   */
  public static com.daldenor.im.sync.gate.proto.ChatContent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Same parser that the static parseFrom helpers use.
   */
  public static com.google.protobuf.Parser<ChatContent> parser() {
    return PARSER;
  }

  /**
   * Lets generic code parse this type from an instance.
   */
  @java.lang.Override
  public com.google.protobuf.Parser<ChatContent> getParserForType() {
    return PARSER;
  }

  /**
   * Lets generic code reach the default instance from any instance.
   */
  @java.lang.Override
  public com.daldenor.im.sync.gate.proto.ChatContent getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

    /**
     * Mutable counterpart used to build or change a ChatContent: message fields are set through a
     * plain value or a nested field builder, repeated fields are copied before the first edit, and
     * onChanged tells any parent builder about each edit.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
            ChatContentOrBuilder {
        /**
         * Bits 0x1 to 0x10 mark richText_, userIdList_, messageIds_, addUserIdList_ and
         * removeUserIdList_ as lists this builder owns and may edit; a clear bit means the list is
         * shared and must be copied before editing.
         */
        private int bitField0_;
        /**
         * Starts as "", the same default the message uses.
         */
        private java.lang.Object imageUrl_ = "";

        /**
         * Rejects null and bytes that are not valid UTF-8, then stores the bytes without decoding
         * them.
         */
        public Builder setImageUrlBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            imageUrl_ = value;
            onChanged();
            return this;
        }

        /**
         * Holds a String or a ByteString, like the message's string fields.
         */
        private java.lang.Object identifyStatus_ = "";

        /**
         * Decodes stored bytes once and keeps the String.
         */
        public java.lang.String getIdentifyStatus() {
            java.lang.Object ref = identifyStatus_;
            if (!(ref instanceof java.lang.String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                identifyStatus_ = s;
                return s;
            } else {
                return (java.lang.String) ref;
            }
        }

        /**
         * Encodes a stored String once and keeps the bytes.
         */
        public com.google.protobuf.ByteString
        getIdentifyStatusBytes() {
            java.lang.Object ref = identifyStatus_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                identifyStatus_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Null is rejected with NullPointerException; use clearIdentifyStatus to reset the field.
         */
        public Builder setIdentifyStatus(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            identifyStatus_ = value;
            onChanged();
            return this;
        }

        /**
         * Takes the value from the default instance, which is always "".
         */
        public Builder clearIdentifyStatus() {

            identifyStatus_ = getDefaultInstance().getIdentifyStatus();
            onChanged();
            return this;
        }

        /**
         * Null and invalid UTF-8 both throw before anything is stored.
         */
        public Builder setIdentifyStatusBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            identifyStatus_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder-side copy of field 14.
         */
        private java.lang.Object userId_ = "";

        /**
         * Lazy decode, as in the message.
         */
        public java.lang.String getUserId() {
            java.lang.Object ref = userId_;
            if (!(ref instanceof java.lang.String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                userId_ = s;
                return s;
            } else {
                return (java.lang.String) ref;
            }
        }

        /**
         * Lazy encode, as in the message.
         */
        public com.google.protobuf.ByteString
        getUserIdBytes() {
            java.lang.Object ref = userId_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                userId_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Rejects null; onChanged then tells any parent builder.
         */
        public Builder setUserId(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            userId_ = value;
            onChanged();
            return this;
        }

        /**
         * Resets to "" taken from the default instance.
         */
        public Builder clearUserId() {

            userId_ = getDefaultInstance().getUserId();
            onChanged();
            return this;
        }

        /**
         * Checks UTF-8 before storing the bytes.
         */
        public Builder setUserIdBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            userId_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder-side copy of field 15.
         */
        private java.lang.Object operateRole_ = "";

        /**
         * Lazy decode with caching.
         */
        public java.lang.String getOperateRole() {
            java.lang.Object ref = operateRole_;
            if (!(ref instanceof java.lang.String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                operateRole_ = s;
                return s;
            } else {
                return (java.lang.String) ref;
            }
        }

        /**
         * Lazy encode with caching.
         */
        public com.google.protobuf.ByteString
        getOperateRoleBytes() {
            java.lang.Object ref = operateRole_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                operateRole_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Rejects null before storing.
         */
        public Builder setOperateRole(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            operateRole_ = value;
            onChanged();
            return this;
        }

        /**
         * Resets to "".
         */
        public Builder clearOperateRole() {

            operateRole_ = getDefaultInstance().getOperateRole();
            onChanged();
            return this;
        }

        /**
         * Checks UTF-8 before storing.
         */
        public Builder setOperateRoleBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            operateRole_ = value;
            onChanged();
            return this;
        }

        /**
         * Holds the items while no field builder exists; starts as the shared empty list, which
         * must not be edited.
         */
        private java.util.List<RichTextItem> richText_ =
                java.util.Collections.emptyList();

        // Bit 0x1 of bitField0_ marks richText_ as a private mutable copy.
        private void ensureRichTextIsMutable() {
            // On the first edit after the list was shared, it is copied into a new ArrayList and
            // marked as owned; later edits go straight to that copy.
            if ((bitField0_ & 0x00000001) != 0x00000001) {
                richText_ = new java.util.ArrayList<RichTextItem>(richText_);
                bitField0_ |= 0x00000001;
            }
        }

        /**
         * Once created, it holds the items and richText_ is set to null, so every richText method
         * checks this first.
         */
        private com.google.protobuf.RepeatedFieldBuilderV3<
                RichTextItem, RichTextItem.Builder, RichTextItemOrBuilder> richTextBuilder_;

        /**
         * Wraps the list read-only so callers cannot bypass ensureRichTextIsMutable.
         */
        public java.util.List<RichTextItem> getRichTextList() {
            if (richTextBuilder_ == null) {
                return java.util.Collections.unmodifiableList(richText_);
            } else {
                return richTextBuilder_.getMessageList();
            }
        }

        /**
         * Counts through whichever holder is active.
         */
        public int getRichTextCount() {
            if (richTextBuilder_ == null) {
                return richText_.size();
            } else {
                return richTextBuilder_.getCount();
            }
        }

        /**
         * Index checks come from the underlying list.
         */
        public RichTextItem getRichText(int index) {
            if (richTextBuilder_ == null) {
                return richText_.get(index);
            } else {
                return richTextBuilder_.getMessage(index);
            }
        }

        /**
         * Replaces the item at index; the null check guards only the plain-list path.
         */
        public Builder setRichText(
                int index, RichTextItem value) {
            if (richTextBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureRichTextIsMutable();
                richText_.set(index, value);
                onChanged();
            } else {
                richTextBuilder_.setMessage(index, value);
            }
            return this;
        }

        /**
         * Stores builderForValue.build(), a snapshot, so later changes to that builder are not
         * reflected here.
         */
        public Builder setRichText(
                int index, RichTextItem.Builder builderForValue) {
            if (richTextBuilder_ == null) {
                ensureRichTextIsMutable();
                richText_.set(index, builderForValue.build());
                onChanged();
            } else {
                richTextBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Appends one item after making the list owned.
         */
        public Builder addRichText(RichTextItem value) {
            if (richTextBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureRichTextIsMutable();
                richText_.add(value);
                onChanged();
            } else {
                richTextBuilder_.addMessage(value);
            }
            return this;
        }

        /**
         * Inserts at index and shifts later items one place up.
         */
        public Builder addRichText(
                int index, RichTextItem value) {
            if (richTextBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureRichTextIsMutable();
                richText_.add(index, value);
                onChanged();
            } else {
                richTextBuilder_.addMessage(index, value);
            }
            return this;
        }

        /**
         * Builds the given builder once and appends the result.
         */
        public Builder addRichText(
                RichTextItem.Builder builderForValue) {
            if (richTextBuilder_ == null) {
                ensureRichTextIsMutable();
                richText_.add(builderForValue.build());
                onChanged();
            } else {
                richTextBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * Builds and inserts at index.
         */
        public Builder addRichText(
                int index, RichTextItem.Builder builderForValue) {
            if (richTextBuilder_ == null) {
                ensureRichTextIsMutable();
                richText_.add(index, builderForValue.build());
                onChanged();
            } else {
                richTextBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Appends every element after making the list owned.
         */
        public Builder addAllRichText(
                java.lang.Iterable<? extends RichTextItem> values) {
            if (richTextBuilder_ == null) {
                ensureRichTextIsMutable();
                com.google.protobuf.AbstractMessageLite.Builder.addAll(
                        values, richText_);
                onChanged();
            } else {
                richTextBuilder_.addAllMessages(values);
            }
            return this;
        }

        /**
         * Goes back to the shared empty list and clears the ownership bit, so the next add copies
         * again.
         */
        public Builder clearRichText() {
            if (richTextBuilder_ == null) {
                richText_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
            } else {
                richTextBuilder_.clear();
            }
            return this;
        }

        /**
         * Removes one item; a bad index throws from the list.
         */
        public Builder removeRichText(int index) {
            if (richTextBuilder_ == null) {
                ensureRichTextIsMutable();
                richText_.remove(index);
                onChanged();
            } else {
                richTextBuilder_.remove(index);
            }
            return this;
        }

        /**
         * Switches the builder to field-builder mode for this field for good and returns an
         * editable builder for the item.
         */
        public RichTextItem.Builder getRichTextBuilder(
                int index) {
            return getRichTextFieldBuilder().getBuilder(index);
        }

        /**
         * Returns the item or, in field-builder mode, its live builder view.
         */
        public RichTextItemOrBuilder getRichTextOrBuilder(
                int index) {
            if (richTextBuilder_ == null) {
                return richText_.get(index);
            } else {
                return richTextBuilder_.getMessageOrBuilder(index);
            }
        }

        /**
         * Read-only list view through whichever holder is active.
         */
        public java.util.List<? extends RichTextItemOrBuilder>
        getRichTextOrBuilderList() {
            if (richTextBuilder_ != null) {
                return richTextBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(richText_);
            }
        }

        /**
         * Appends a default item and returns its builder, so edits to it show up in the next
         * build.
         */
        public RichTextItem.Builder addRichTextBuilder() {
            return getRichTextFieldBuilder().addBuilder(
                    RichTextItem.getDefaultInstance());
        }

        /**
         * Inserts a default item at index and returns its builder.
         */
        public RichTextItem.Builder addRichTextBuilder(
                int index) {
            return getRichTextFieldBuilder().addBuilder(
                    index, RichTextItem.getDefaultInstance());
        }

        /**
         * Editable builders for all items, which forces field-builder mode.
         */
        public java.util.List<RichTextItem.Builder>
        getRichTextBuilderList() {
            return getRichTextFieldBuilder().getBuilderList();
        }

        // Hands richText_ over to a lazily created field builder.
        private com.google.protobuf.RepeatedFieldBuilderV3<
                RichTextItem, RichTextItem.Builder, RichTextItemOrBuilder>
        getRichTextFieldBuilder() {
            // The second argument tells the field builder whether it already owns the list or must
            // copy it before editing; isClean tells it whether a parent must be notified of
            // changes.
            if (richTextBuilder_ == null) {
                richTextBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                        RichTextItem, RichTextItem.Builder, RichTextItemOrBuilder>(
                        richText_,
                        ((bitField0_ & 0x00000001) == 0x00000001),
                        getParentForChildren(),
                        isClean());
                // From here on only richTextBuilder_ holds the items.
                richText_ = null;
            }
            return richTextBuilder_;
        }

        /**
         * Builder-side copy of field 19.
         */
        private java.lang.Object roomId_ = "";

        /**
         * Lazy decode with caching.
         */
        public java.lang.String getRoomId() {
            java.lang.Object ref = roomId_;
            if (!(ref instanceof java.lang.String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                roomId_ = s;
                return s;
            } else {
                return (java.lang.String) ref;
            }
        }

        /**
         * Lazy encode with caching.
         */
        public com.google.protobuf.ByteString
        getRoomIdBytes() {
            java.lang.Object ref = roomId_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                roomId_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Rejects null before storing.
         */
        public Builder setRoomId(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            roomId_ = value;
            onChanged();
            return this;
        }

        /**
         * Resets to "".
         */
        public Builder clearRoomId() {

            roomId_ = getDefaultInstance().getRoomId();
            onChanged();
            return this;
        }

        /**
         * Checks UTF-8 before storing.
         */
        public Builder setRoomIdBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            roomId_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder-side copy of field 20.
         */
        private java.lang.Object schemeText_ = "";

        /**
         * Lazy decode with caching.
         */
        public java.lang.String getSchemeText() {
            java.lang.Object ref = schemeText_;
            if (!(ref instanceof java.lang.String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                schemeText_ = s;
                return s;
            } else {
                return (java.lang.String) ref;
            }
        }

        /**
         * Lazy encode with caching.
         */
        public com.google.protobuf.ByteString
        getSchemeTextBytes() {
            java.lang.Object ref = schemeText_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                schemeText_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Rejects null before storing.
         */
        public Builder setSchemeText(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            schemeText_ = value;
            onChanged();
            return this;
        }

        /**
         * Resets to "".
         */
        public Builder clearSchemeText() {

            schemeText_ = getDefaultInstance().getSchemeText();
            onChanged();
            return this;
        }

        /**
         * Checks UTF-8 before storing.
         */
        public Builder setSchemeTextBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            schemeText_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder-side copy of field 21.
         */
        private java.lang.Object scheme_ = "";

        /**
         * Lazy decode with caching.
         */
        public java.lang.String getScheme() {
            java.lang.Object ref = scheme_;
            if (!(ref instanceof java.lang.String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                scheme_ = s;
                return s;
            } else {
                return (java.lang.String) ref;
            }
        }

        /**
         * Lazy encode with caching.
         */
        public com.google.protobuf.ByteString
        getSchemeBytes() {
            java.lang.Object ref = scheme_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                scheme_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Rejects null before storing.
         */
        public Builder setScheme(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            scheme_ = value;
            onChanged();
            return this;
        }

        /**
         * Resets to "".
         */
        public Builder clearScheme() {

            scheme_ = getDefaultInstance().getScheme();
            onChanged();
            return this;
        }

        /**
         * Checks UTF-8 before storing.
         */
        public Builder setSchemeBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            scheme_ = value;
            onChanged();
            return this;
        }

        /**
         * Holds the icon while no field builder exists; null means absent.
         */
        private File footerIcon_;
        private com.google.protobuf.SingleFieldBuilderV3<
                File, File.Builder, FileOrBuilder> footerIconBuilder_;

        public boolean hasFooterIcon() {
            // Counts as present while a field builder exists, even when nothing was set through
            // it.
            return footerIconBuilder_ != null || footerIcon_ != null;
        }

        /**
         * Reads from the field builder when there is one, otherwise from the plain field with the
         * default instance standing in for null.
         */
        public File getFooterIcon() {
            if (footerIconBuilder_ == null) {
                return footerIcon_ == null ? File.getDefaultInstance() : footerIcon_;
            } else {
                return footerIconBuilder_.getMessage();
            }
        }

        /**
         * Replaces the icon outright, without merging.
         */
        public Builder setFooterIcon(File value) {
            if (footerIconBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                footerIcon_ = value;
                onChanged();
            } else {
                footerIconBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * Stores a built snapshot of the given builder.
         */
        public Builder setFooterIcon(
                File.Builder builderForValue) {
            if (footerIconBuilder_ == null) {
                footerIcon_ = builderForValue.build();
                onChanged();
            } else {
                footerIconBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * With an icon already set, the value's non-default fields are merged over it using
         * buildPartial; with none set, the value is adopted as is.
         */
        public Builder mergeFooterIcon(File value) {
            if (footerIconBuilder_ == null) {
                if (footerIcon_ != null) {
                    footerIcon_ =
                            File.newBuilder(footerIcon_).mergeFrom(value).buildPartial();
                } else {
                    footerIcon_ = value;
                }
                onChanged();
            } else {
                footerIconBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * Both branches leave the field absent; the builder branch also drops the field builder so
         * hasFooterIcon turns false.
         */
        public Builder clearFooterIcon() {
            if (footerIconBuilder_ == null) {
                footerIcon_ = null;
                onChanged();
            } else {
                footerIcon_ = null;
                footerIconBuilder_ = null;
            }

            return this;
        }

        /**
         * Marks the builder changed and creates the field builder from the current icon or the
         * default one, so afterwards hasFooterIcon is true even if nothing is edited.
         */
        public File.Builder getFooterIconBuilder() {

            onChanged();
            return getFooterIconFieldBuilder().getBuilder();
        }

        /**
         * Read-only view through whichever holder is active.
         */
        public FileOrBuilder getFooterIconOrBuilder() {
            if (footerIconBuilder_ != null) {
                return footerIconBuilder_.getMessageOrBuilder();
            } else {
                return footerIcon_ == null ?
                        File.getDefaultInstance() : footerIcon_;
            }
        }

        // Hands footerIcon_ over to a lazily created field builder.
        private com.google.protobuf.SingleFieldBuilderV3<
                File, File.Builder, FileOrBuilder>
        getFooterIconFieldBuilder() {
            // The field builder starts from getFooterIcon, so an absent icon begins as File's
            // default instance.
            if (footerIconBuilder_ == null) {
                footerIconBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        File, File.Builder, FileOrBuilder>(
                        getFooterIcon(),
                        getParentForChildren(),
                        isClean());
                // The plain field is emptied; only the field builder holds the icon from now on.
                footerIcon_ = null;
            }
            return footerIconBuilder_;
        }

        /**
         * Builder-side copy of field 23.
         */
        private java.lang.Object footerTitle_ = "";

        /**
         * Lazy decode with caching.
         */
        public java.lang.String getFooterTitle() {
            java.lang.Object ref = footerTitle_;
            if (!(ref instanceof java.lang.String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                footerTitle_ = s;
                return s;
            } else {
                return (java.lang.String) ref;
            }
        }

        /**
         * Lazy encode with caching.
         */
        public com.google.protobuf.ByteString
        getFooterTitleBytes() {
            java.lang.Object ref = footerTitle_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                footerTitle_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Rejects null before storing.
         */
        public Builder setFooterTitle(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            footerTitle_ = value;
            onChanged();
            return this;
        }

        /**
         * Resets to "".
         */
        public Builder clearFooterTitle() {

            footerTitle_ = getDefaultInstance().getFooterTitle();
            onChanged();
            return this;
        }

        /**
         * Checks UTF-8 before storing.
         */
        public Builder setFooterTitleBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            footerTitle_ = value;
            onChanged();
            return this;
        }


        /**
         * Starts as the shared empty list, which must not be edited; bit 0x2 records when this
         * builder holds its own copy.
         */
        private com.google.protobuf.LazyStringList userIdList_ = com.google.protobuf.LazyStringArrayList.EMPTY;

        // Bit 0x2 of bitField0_ marks userIdList_ as a private mutable copy.
        private void ensureUserIdListIsMutable() {
            // Copies the current entries into a new list the first time this builder edits them.
            if ((bitField0_ & 0x00000002) != 0x00000002) {
                userIdList_ = new com.google.protobuf.LazyStringArrayList(userIdList_);
                bitField0_ |= 0x00000002;
            }
        }

        public com.google.protobuf.ProtocolStringList
        getUserIdListList() {
            // Unmodifiable view, so callers must go through the add and set methods.
            return userIdList_.getUnmodifiableView();
        }

        public int getUserIdListCount() {
            return userIdList_.size();
        }

        public java.lang.String getUserIdList(int index) {
            return userIdList_.get(index);
        }

        public com.google.protobuf.ByteString
        getUserIdListBytes(int index) {
            return userIdList_.getByteString(index);
        }

        /**
         * Replaces the entry at index after making the list owned.
         */
        public Builder setUserIdList(
                int index, java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureUserIdListIsMutable();
            userIdList_.set(index, value);
            onChanged();
            return this;
        }

        /**
         * Rejects null, then appends to an owned list.
         */
        public Builder addUserIdList(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureUserIdListIsMutable();
            userIdList_.add(value);
            onChanged();
            return this;
        }

        /**
         * Appends each value after making the list owned.
         */
        public Builder addAllUserIdList(
                Iterable<String> values) {
            ensureUserIdListIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                    values, userIdList_);
            onChanged();
            return this;
        }
        /**
         * Shares the empty instance again and clears bit 0x2.
         */
        public Builder clearUserIdList() {
            userIdList_ = com.google.protobuf.LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000002);
            onChanged();
            return this;
        }
        /**
         * Checks UTF-8, then stores the bytes without decoding.
         */
        public Builder addUserIdListBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            ensureUserIdListIsMutable();
            userIdList_.add(value);
            onChanged();
            return this;
        }

        /**
         * Starts as the shared empty LongList; bit 0x4 records ownership.
         */
        private com.google.protobuf.Internal.LongList messageIds_ = emptyLongList();

        /**
         * mutableCopy gives a new LongList holding the same values, so a list shared with a built
         * message is never changed.
         */
        private void ensureMessageIdsIsMutable() {
            if (!((bitField0_ & 0x00000004) != 0)) {
                messageIds_ = mutableCopy(messageIds_);
                bitField0_ |= 0x00000004;
            }
        }
        /**
         * An owned list is wrapped read-only; a list the builder does not own is returned
         * directly.
         */
        public java.util.List<Long> getMessageIdsList() {
            return ((bitField0_ & 0x00000004) != 0) ?
                    java.util.Collections.unmodifiableList(messageIds_) : messageIds_;
        }
        public int getMessageIdsCount() {
            return messageIds_.size();
        }
        public long getMessageIds(int index) {
            return messageIds_.getLong(index);
        }
        /**
         * Replaces the id at index after making the list owned.
         */
        public Builder setMessageIds(
                int index, long value) {
            ensureMessageIdsIsMutable();
            messageIds_.setLong(index, value);
            onChanged();
            return this;
        }
        /**
         * Appends one id to an owned list.
         */
        public Builder addMessageIds(long value) {
            ensureMessageIdsIsMutable();
            messageIds_.addLong(value);
            onChanged();
            return this;
        }

        /**
         * Appends every value, unboxing into the owned LongList.
         */
        public Builder addAllMessageIds(
                Iterable <? extends Long> values) {
            ensureMessageIdsIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                    values, messageIds_);
            onChanged();
            return this;
        }
        /**
         * Shares the empty list again and clears bit 0x4.
         */
        public Builder clearMessageIds() {
            messageIds_ = emptyLongList();
            bitField0_ = (bitField0_ & ~0x00000004);
            onChanged();
            return this;
        }

        /**
         * Same ownership scheme, with bit 0x8.
         */
        private com.google.protobuf.LazyStringList addUserIdList_ = com.google.protobuf.LazyStringArrayList.EMPTY;

        /**
         * Copies before the first edit.
         */
        private void ensureAddUserIdListIsMutable() {
            if (!((bitField0_ & 0x00000008) != 0)) {
                addUserIdList_ = new com.google.protobuf.LazyStringArrayList(addUserIdList_);
                bitField0_ |= 0x00000008;
            }
        }
        /**
         * Read-only view.
         */
        public com.google.protobuf.ProtocolStringList
        getAddUserIdListList() {
            return addUserIdList_.getUnmodifiableView();
        }
        public int getAddUserIdListCount() {
            return addUserIdList_.size();
        }
        public String getAddUserIdList(int index) {
            return addUserIdList_.get(index);
        }
        public com.google.protobuf.ByteString
        getAddUserIdListBytes(int index) {
            return addUserIdList_.getByteString(index);
        }
        /**
         * Rejects null, then replaces the entry at index.
         */
        public Builder setAddUserIdList(
                int index, String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureAddUserIdListIsMutable();
            addUserIdList_.set(index, value);
            onChanged();
            return this;
        }
        /**
         * Rejects null, then appends.
         */
        public Builder addAddUserIdList(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureAddUserIdListIsMutable();
            addUserIdList_.add(value);
            onChanged();
            return this;
        }
        /**
         * Appends each value to an owned list.
         */
        public Builder addAllAddUserIdList(
                Iterable<String> values) {
            ensureAddUserIdListIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                    values, addUserIdList_);
            onChanged();
            return this;
        }
        /**
         * Shares the empty instance again and clears bit 0x8.
         */
        public Builder clearAddUserIdList() {
            addUserIdList_ = com.google.protobuf.LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000008);
            onChanged();
            return this;
        }
        /**
         * Checks UTF-8, then appends the bytes.
         */
        public Builder addAddUserIdListBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            ensureAddUserIdListIsMutable();
            addUserIdList_.add(value);
            onChanged();
            return this;
        }

        /**
         * Same ownership scheme, with bit 0x10.
         */
        private com.google.protobuf.LazyStringList removeUserIdList_ = com.google.protobuf.LazyStringArrayList.EMPTY;

        /**
         * Copies before the first edit.
         */
        private void ensureRemoveUserIdListIsMutable() {
            if (!((bitField0_ & 0x00000010) != 0)) {
                removeUserIdList_ = new com.google.protobuf.LazyStringArrayList(removeUserIdList_);
                bitField0_ |= 0x00000010;
            }
        }
        /**
         * Read-only view.
         */
        public com.google.protobuf.ProtocolStringList
        getRemoveUserIdListList() {
            return removeUserIdList_.getUnmodifiableView();
        }
        public int getRemoveUserIdListCount() {
            return removeUserIdList_.size();
        }
        public String getRemoveUserIdList(int index) {
            return removeUserIdList_.get(index);
        }
        public com.google.protobuf.ByteString
        getRemoveUserIdListBytes(int index) {
            return removeUserIdList_.getByteString(index);
        }
        /**
         * Rejects null, then replaces the entry at index.
         */
        public Builder setRemoveUserIdList(
                int index, String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureRemoveUserIdListIsMutable();
            removeUserIdList_.set(index, value);
            onChanged();
            return this;
        }
        /**
         * Rejects null, then appends.
         */
        public Builder addRemoveUserIdList(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureRemoveUserIdListIsMutable();
            removeUserIdList_.add(value);
            onChanged();
            return this;
        }
        /**
         * Appends each value to an owned list.
         */
        public Builder addAllRemoveUserIdList(
                Iterable<String> values) {
            ensureRemoveUserIdListIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                    values, removeUserIdList_);
            onChanged();
            return this;
        }
        /**
         * Shares the empty instance again and clears bit 0x10.
         */
        public Builder clearRemoveUserIdList() {
            removeUserIdList_ = com.google.protobuf.LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000010);
            onChanged();
            return this;
        }
        /**
         * Checks UTF-8, then appends the bytes.
         */
        public Builder addRemoveUserIdListBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            ensureRemoveUserIdListIsMutable();
            removeUserIdList_.add(value);
            onChanged();
            return this;
        }

        /**
         * Field 50; false, the default, is never written.
         */
        private boolean isNotifyMode_ ;
        public boolean getIsNotifyMode() {
            return isNotifyMode_;
        }
        public Builder setIsNotifyMode(boolean value) {

            // Any value is stored; false makes the field vanish from the output.
            isNotifyMode_ = value;
            onChanged();
            return this;
        }
        public Builder clearIsNotifyMode() {

            isNotifyMode_ = false;
            onChanged();
            return this;
        }

        /**
         * Field 51.
         */
        private boolean onlyAdminAtAll_ ;
        public boolean getOnlyAdminAtAll() {
            return onlyAdminAtAll_;
        }
        public Builder setOnlyAdminAtAll(boolean value) {

            onlyAdminAtAll_ = value;
            onChanged();
            return this;
        }
        public Builder clearOnlyAdminAtAll() {

            onlyAdminAtAll_ = false;
            onChanged();
            return this;
        }

        /**
         * Field 52.
         */
        private boolean newMemberSeeHistory_ ;
        public boolean getNewMemberSeeHistory() {
            return newMemberSeeHistory_;
        }
        public Builder setNewMemberSeeHistory(boolean value) {

            newMemberSeeHistory_ = value;
            onChanged();
            return this;
        }
        public Builder clearNewMemberSeeHistory() {

            newMemberSeeHistory_ = false;
            onChanged();
            return this;
        }

        /**
         * Field 53.
         */
        private boolean quietly_ ;
        public boolean getQuietly() {
            return quietly_;
        }
        public Builder setQuietly(boolean value) {

            quietly_ = value;
            onChanged();
            return this;
        }
        public Builder clearQuietly() {

            quietly_ = false;
            onChanged();
            return this;
        }

        /**
         * Field 54.
         */
        private boolean sticky_ ;
        public boolean getSticky() {
            return sticky_;
        }
        public Builder setSticky(boolean value) {

            sticky_ = value;
            onChanged();
            return this;
        }
        public Builder clearSticky() {

            sticky_ = false;
            onChanged();
            return this;
        }

        /**
         * Plain holder for field 60 while no field builder exists.
         */
        private Location location_;
        private com.google.protobuf.SingleFieldBuilderV3<
                Location, Location.Builder, LocationOrBuilder> locationBuilder_;
        public boolean hasLocation() {
            // True while a field builder exists or a value is set.
            return locationBuilder_ != null || location_ != null;
        }
        public Location getLocation() {
            if (locationBuilder_ == null) {
                return location_ == null ? Location.getDefaultInstance() : location_;
            } else {
                return locationBuilder_.getMessage();
            }
        }
        /**
         * Replaces outright; null is rejected on the plain path.
         */
        public Builder setLocation(Location value) {
            if (locationBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                location_ = value;
                onChanged();
            } else {
                locationBuilder_.setMessage(value);
            }

            return this;
        }
        public Builder setLocation(
                Location.Builder builderForValue) {
            if (locationBuilder_ == null) {
                location_ = builderForValue.build();
                onChanged();
            } else {
                locationBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * Merges into an existing Location with buildPartial, or adopts the value when none is
         * set.
         */
        public Builder mergeLocation(Location value) {
            if (locationBuilder_ == null) {
                if (location_ != null) {
                    location_ =
                            Location.newBuilder(location_).mergeFrom(value).buildPartial();
                } else {
                    location_ = value;
                }
                onChanged();
            } else {
                locationBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * Leaves the field absent and drops any field builder.
         */
        public Builder clearLocation() {
            if (locationBuilder_ == null) {
                location_ = null;
                onChanged();
            } else {
                location_ = null;
                locationBuilder_ = null;
            }

            return this;
        }
        /**
         * Creates the field builder if needed, which makes hasLocation true from then on.
         */
        public Location.Builder getLocationBuilder() {

            onChanged();
            return getLocationFieldBuilder().getBuilder();
        }
        public LocationOrBuilder getLocationOrBuilder() {
            if (locationBuilder_ != null) {
                return locationBuilder_.getMessageOrBuilder();
            } else {
                return location_ == null ?
                        Location.getDefaultInstance() : location_;
            }
        }
        private com.google.protobuf.SingleFieldBuilderV3<
                Location, Location.Builder, LocationOrBuilder>
        getLocationFieldBuilder() {
            // Seeds the field builder from getLocation and empties the plain field.
            if (locationBuilder_ == null) {
                locationBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        Location, Location.Builder, LocationOrBuilder>(
                        getLocation(),
                        getParentForChildren(),
                        isClean());
                location_ = null;
            }
            return locationBuilder_;
        }

        /**
         * Plain holder for field 61, separate from footerIcon_ although both use File.
         */
        private File file_;
        private com.google.protobuf.SingleFieldBuilderV3<
                File, File.Builder, FileOrBuilder> fileBuilder_;
        public boolean hasFile() {
            return fileBuilder_ != null || file_ != null;
        }
        public File getFile() {
            if (fileBuilder_ == null) {
                return file_ == null ? File.getDefaultInstance() : file_;
            } else {
                return fileBuilder_.getMessage();
            }
        }
        /**
         * Replaces outright; null is rejected on the plain path.
         */
        public Builder setFile(File value) {
            if (fileBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                file_ = value;
                onChanged();
            } else {
                fileBuilder_.setMessage(value);
            }

            return this;
        }
        public Builder setFile(
                File.Builder builderForValue) {
            if (fileBuilder_ == null) {
                file_ = builderForValue.build();
                onChanged();
            } else {
                fileBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * Merge or adopt, as for the other nested messages.
         */
        public Builder mergeFile(File value) {
            if (fileBuilder_ == null) {
                if (file_ != null) {
                    file_ =
                            File.newBuilder(file_).mergeFrom(value).buildPartial();
                } else {
                    file_ = value;
                }
                onChanged();
            } else {
                fileBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * Leaves the field absent and drops any field builder.
         */
        public Builder clearFile() {
            if (fileBuilder_ == null) {
                file_ = null;
                onChanged();
            } else {
                file_ = null;
                fileBuilder_ = null;
            }

            return this;
        }
        /**
         * Forces the field builder into existence, so hasFile turns true.
         */
        public File.Builder getFileBuilder() {

            onChanged();
            return getFileFieldBuilder().getBuilder();
        }
        public FileOrBuilder getFileOrBuilder() {
            if (fileBuilder_ != null) {
                return fileBuilder_.getMessageOrBuilder();
            } else {
                return file_ == null ?
                        File.getDefaultInstance() : file_;
            }
        }
        private com.google.protobuf.SingleFieldBuilderV3<
                File, File.Builder, FileOrBuilder>
        getFileFieldBuilder() {
            // Seeds from getFile and empties the plain field.
            if (fileBuilder_ == null) {
                fileBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        File, File.Builder, FileOrBuilder>(
                        getFile(),
                        getParentForChildren(),
                        isClean());
                file_ = null;
            }
            return fileBuilder_;
        }

        /**
         * Plain holder for field 62.
         */
        private Task task_;
        private com.google.protobuf.SingleFieldBuilderV3<
                Task, Task.Builder, TaskOrBuilder> taskBuilder_;
        public boolean hasTask() {
            return taskBuilder_ != null || task_ != null;
        }
        public Task getTask() {
            if (taskBuilder_ == null) {
                return task_ == null ? Task.getDefaultInstance() : task_;
            } else {
                return taskBuilder_.getMessage();
            }
        }
        /**
         * Replaces outright; null is rejected on the plain path.
         */
        public Builder setTask(Task value) {
            if (taskBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                task_ = value;
                onChanged();
            } else {
                taskBuilder_.setMessage(value);
            }

            return this;
        }
        public Builder setTask(
                Task.Builder builderForValue) {
            if (taskBuilder_ == null) {
                task_ = builderForValue.build();
                onChanged();
            } else {
                taskBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * Merge or adopt.
         */
        public Builder mergeTask(Task value) {
            if (taskBuilder_ == null) {
                if (task_ != null) {
                    task_ =
                            Task.newBuilder(task_).mergeFrom(value).buildPartial();
                } else {
                    task_ = value;
                }
                onChanged();
            } else {
                taskBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * Leaves the field absent.
         */
        public Builder clearTask() {
            if (taskBuilder_ == null) {
                task_ = null;
                onChanged();
            } else {
                task_ = null;
                taskBuilder_ = null;
            }

            return this;
        }
        /**
         * Forces field-builder mode, so hasTask turns true.
         */
        public Task.Builder getTaskBuilder() {

            onChanged();
            return getTaskFieldBuilder().getBuilder();
        }
        public TaskOrBuilder getTaskOrBuilder() {
            if (taskBuilder_ != null) {
                return taskBuilder_.getMessageOrBuilder();
            } else {
                return task_ == null ?
                        Task.getDefaultInstance() : task_;
            }
        }
        private com.google.protobuf.SingleFieldBuilderV3<
                Task, Task.Builder, TaskOrBuilder>
        getTaskFieldBuilder() {
            // Seeds from getTask and empties the plain field.
            if (taskBuilder_ == null) {
                taskBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        Task, Task.Builder, TaskOrBuilder>(
                        getTask(),
                        getParentForChildren(),
                        isClean());
                task_ = null;
            }
            return taskBuilder_;
        }

        /**
         * Plain holder for field 63.
         */
        private Feed feed_;
        private com.google.protobuf.SingleFieldBuilderV3<
                Feed, Feed.Builder, FeedOrBuilder> feedBuilder_;
        public boolean hasFeed() {
            return feedBuilder_ != null || feed_ != null;
        }
        public Feed getFeed() {
            if (feedBuilder_ == null) {
                return feed_ == null ? Feed.getDefaultInstance() : feed_;
            } else {
                return feedBuilder_.getMessage();
            }
        }
        /**
         * Replaces outright; null is rejected on the plain path.
         */
        public Builder setFeed(Feed value) {
            if (feedBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                feed_ = value;
                onChanged();
            } else {
                feedBuilder_.setMessage(value);
            }

            return this;
        }
        public Builder setFeed(
                Feed.Builder builderForValue) {
            if (feedBuilder_ == null) {
                feed_ = builderForValue.build();
                onChanged();
            } else {
                feedBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * Merge or adopt.
         */
        public Builder mergeFeed(Feed value) {
            if (feedBuilder_ == null) {
                if (feed_ != null) {
                    feed_ =
                            Feed.newBuilder(feed_).mergeFrom(value).buildPartial();
                } else {
                    feed_ = value;
                }
                onChanged();
            } else {
                feedBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * Leaves the field absent.
         */
        public Builder clearFeed() {
            if (feedBuilder_ == null) {
                feed_ = null;
                onChanged();
            } else {
                feed_ = null;
                feedBuilder_ = null;
            }

            return this;
        }
        /**
         * Forces field-builder mode, so hasFeed turns true.
         */
        public Feed.Builder getFeedBuilder() {

            onChanged();
            return getFeedFieldBuilder().getBuilder();
        }
        public FeedOrBuilder getFeedOrBuilder() {
            if (feedBuilder_ != null) {
                return feedBuilder_.getMessageOrBuilder();
            } else {
                return feed_ == null ?
                        Feed.getDefaultInstance() : feed_;
            }
        }
        private com.google.protobuf.SingleFieldBuilderV3<
                Feed, Feed.Builder, FeedOrBuilder>
        getFeedFieldBuilder() {
            // Seeds from getFeed and empties the plain field.
            if (feedBuilder_ == null) {
                feedBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        Feed, Feed.Builder, FeedOrBuilder>(
                        getFeed(),
                        getParentForChildren(),
                        isClean());
                feed_ = null;
            }
            return feedBuilder_;
        }


        /**
         * Plain holder for field 64.
         */
        private Track track_;
        private com.google.protobuf.SingleFieldBuilderV3<
                Track, Track.Builder, TrackOrBuilder> trackBuilder_;
        public boolean hasTrack() {
            return trackBuilder_ != null || track_ != null;
        }
        public Track getTrack() {
            if (trackBuilder_ == null) {
                return track_ == null ? Track.getDefaultInstance() : track_;
            } else {
                return trackBuilder_.getMessage();
            }
        }
        /**
         * Replaces outright; null is rejected on the plain path.
         */
        public Builder setTrack(Track value) {
            if (trackBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                track_ = value;
                onChanged();
            } else {
                trackBuilder_.setMessage(value);
            }

            return this;
        }
    /**
     * Holders for fields 65 to 70, each paired with its lazily created field builder.
     */
    private Watch watch_;
    private SingleFieldBuilderV3<Watch, Watch.Builder, WatchOrBuilder> watchBuilder_;
    private Notice notice_;
    private SingleFieldBuilderV3<Notice, Notice.Builder, NoticeOrBuilder> noticeBuilder_;
    private Product product_;
    private SingleFieldBuilderV3<Product, Product.Builder, ProductOrBuilder> productBuilder_;
    private Purchase purchase_;
    private SingleFieldBuilderV3<Purchase, Purchase.Builder, PurchaseOrBuilder> purchaseBuilder_;
    private Punch punch_;
    private SingleFieldBuilderV3<Punch, Punch.Builder, PunchOrBuilder> punchBuilder_;
    private PunchNotice punchNotice_;
    private SingleFieldBuilderV3<PunchNotice, PunchNotice.Builder, PunchNoticeOrBuilder> punchNoticeBuilder_;

    /**
     * Stores a built snapshot of the given builder.
     */
    public Builder setTrack(Track.Builder builderForValue) {
      if (trackBuilder_ == null) {
        track_ = builderForValue.build();
        onChanged();
      } else {
        trackBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }

    /**
     * Merge or adopt.
     */
    public Builder mergeTrack(Track value) {
      if (trackBuilder_ == null) {
        if (track_ != null) {
          track_ =
              Track.newBuilder(track_).mergeFrom(value).buildPartial();
        } else {
          track_ = value;
        }
        onChanged();
      } else {
        trackBuilder_.mergeFrom(value);
      }

      return this;
    }

    /**
     * Leaves the field absent.
     */
    public Builder clearTrack() {
      if (trackBuilder_ == null) {
        track_ = null;
        onChanged();
      } else {
        track_ = null;
        trackBuilder_ = null;
      }

      return this;
    }

    /**
     * Forces field-builder mode, so hasTrack turns true.
     */
    public Track.Builder getTrackBuilder() {

      onChanged();
      return getTrackFieldBuilder().getBuilder();
    }

    @Override
    public TrackOrBuilder getTrackOrBuilder() {
      if (trackBuilder_ != null) {
        return trackBuilder_.getMessageOrBuilder();
      } else {
        return track_ == null ?
            Track.getDefaultInstance() : track_;
      }
    }

    private SingleFieldBuilderV3<Track, Track.Builder, TrackOrBuilder>
        getTrackFieldBuilder() {
      // Seeds from getTrack and empties the plain field.
      if (trackBuilder_ == null) {
        trackBuilder_ = new SingleFieldBuilderV3<Track, Track.Builder, TrackOrBuilder>(
            getTrack(),
            getParentForChildren(),
            isClean());
        track_ = null;
      }
      return trackBuilder_;
    }

    /**
     * Field 65 presence: a field builder or a plain value.
     */
    @Override
    public boolean hasWatch() {
      return watchBuilder_ != null || watch_ != null;
    }

    @Override
    public Watch getWatch() {
      if (watchBuilder_ == null) {
        return watch_ == null ? Watch.getDefaultInstance() : watch_;
      } else {
        return watchBuilder_.getMessage();
      }
    }

    /**
     * Replaces outright; null is rejected on the plain path.
     */
    public Builder setWatch(Watch value) {
      if (watchBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        watch_ = value;
        onChanged();
      } else {
        watchBuilder_.setMessage(value);
      }

      return this;
    }

    public Builder setWatch(Watch.Builder builderForValue) {
      if (watchBuilder_ == null) {
        watch_ = builderForValue.build();
        onChanged();
      } else {
        watchBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }

    /**
     * Merge or adopt.
     */
    public Builder mergeWatch(Watch value) {
      if (watchBuilder_ == null) {
        if (watch_ != null) {
          watch_ =
              Watch.newBuilder(watch_).mergeFrom(value).buildPartial();
        } else {
          watch_ = value;
        }
        onChanged();
      } else {
        watchBuilder_.mergeFrom(value);
      }

      return this;
    }

    /**
     * Leaves the field absent.
     */
    public Builder clearWatch() {
      if (watchBuilder_ == null) {
        watch_ = null;
        onChanged();
      } else {
        watch_ = null;
        watchBuilder_ = null;
      }

      return this;
    }

    /**
     * Forces field-builder mode.
     */
    public Watch.Builder getWatchBuilder() {

      onChanged();
      return getWatchFieldBuilder().getBuilder();
    }

    @Override
    public WatchOrBuilder getWatchOrBuilder() {
      if (watchBuilder_ != null) {
        return watchBuilder_.getMessageOrBuilder();
      } else {
        return watch_ == null ?
            Watch.getDefaultInstance() : watch_;
      }
    }

    private SingleFieldBuilderV3<Watch, Watch.Builder, WatchOrBuilder>
        getWatchFieldBuilder() {
      // Seeds from getWatch and empties the plain field.
      if (watchBuilder_ == null) {
        watchBuilder_ = new SingleFieldBuilderV3<Watch, Watch.Builder, WatchOrBuilder>(
            getWatch(),
            getParentForChildren(),
            isClean());
        watch_ = null;
      }
      return watchBuilder_;
    }

    /**
     * Field 66 presence.
     */
    @Override
    public boolean hasNotice() {
      return noticeBuilder_ != null || notice_ != null;
    }

    @Override
    public Notice getNotice() {
      if (noticeBuilder_ == null) {
        return notice_ == null ? Notice.getDefaultInstance() : notice_;
      } else {
        return noticeBuilder_.getMessage();
      }
    }

    /**
     * Replaces outright.
     */
    public Builder setNotice(Notice value) {
      if (noticeBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        notice_ = value;
        onChanged();
      } else {
        noticeBuilder_.setMessage(value);
      }

      return this;
    }

    public Builder setNotice(Notice.Builder builderForValue) {
      if (noticeBuilder_ == null) {
        notice_ = builderForValue.build();
        onChanged();
      } else {
        noticeBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }

    /**
     * Merge or adopt.
     */
    public Builder mergeNotice(Notice value) {
      if (noticeBuilder_ == null) {
        if (notice_ != null) {
          notice_ =
              Notice.newBuilder(notice_).mergeFrom(value).buildPartial();
        } else {
          notice_ = value;
        }
        onChanged();
      } else {
        noticeBuilder_.mergeFrom(value);
      }

      return this;
    }

    /**
     * Leaves the field absent.
     */
    public Builder clearNotice() {
      if (noticeBuilder_ == null) {
        notice_ = null;
        onChanged();
      } else {
        notice_ = null;
        noticeBuilder_ = null;
      }

      return this;
    }

    /**
     * Forces field-builder mode.
     */
    public Notice.Builder getNoticeBuilder() {

      onChanged();
      return getNoticeFieldBuilder().getBuilder();
    }

    @Override
    public NoticeOrBuilder getNoticeOrBuilder() {
      if (noticeBuilder_ != null) {
        return noticeBuilder_.getMessageOrBuilder();
      } else {
        return notice_ == null ?
            Notice.getDefaultInstance() : notice_;
      }
    }

    private SingleFieldBuilderV3<Notice, Notice.Builder, NoticeOrBuilder>
        getNoticeFieldBuilder() {
      // Seeds from getNotice and empties the plain field.
      if (noticeBuilder_ == null) {
        noticeBuilder_ = new SingleFieldBuilderV3<Notice, Notice.Builder, NoticeOrBuilder>(
            getNotice(),
            getParentForChildren(),
            isClean());
        notice_ = null;
      }
      return noticeBuilder_;
    }

    /**
     * Field 67 presence.
     */
    @Override
    public boolean hasProduct() {
      return productBuilder_ != null || product_ != null;
    }

    @Override
    public Product getProduct() {
      if (productBuilder_ == null) {
        return product_ == null ? Product.getDefaultInstance() : product_;
      } else {
        return productBuilder_.getMessage();
      }
    }

    /**
     * Replaces outright.
     */
    public Builder setProduct(Product value) {
      if (productBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        product_ = value;
        onChanged();
      } else {
        productBuilder_.setMessage(value);
      }

      return this;
    }

    public Builder setProduct(Product.Builder builderForValue) {
      if (productBuilder_ == null) {
        product_ = builderForValue.build();
        onChanged();
      } else {
        productBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }

    /**
     * Merge or adopt.
     */
    public Builder mergeProduct(Product value) {
      if (productBuilder_ == null) {
        if (product_ != null) {
          product_ =
              Product.newBuilder(product_).mergeFrom(value).buildPartial();
        } else {
          product_ = value;
        }
        onChanged();
      } else {
        productBuilder_.mergeFrom(value);
      }

      return this;
    }

    /**
     * Leaves the field absent.
     */
    public Builder clearProduct() {
      if (productBuilder_ == null) {
        product_ = null;
        onChanged();
      } else {
        product_ = null;
        productBuilder_ = null;
      }

      return this;
    }

    /**
     * Forces field-builder mode.
     */
    public Product.Builder getProductBuilder() {

      onChanged();
      return getProductFieldBuilder().getBuilder();
    }

    @Override
    public ProductOrBuilder getProductOrBuilder() {
      if (productBuilder_ != null) {
        return productBuilder_.getMessageOrBuilder();
      } else {
        return product_ == null ?
            Product.getDefaultInstance() : product_;
      }
    }

    private SingleFieldBuilderV3<Product, Product.Builder, ProductOrBuilder>
        getProductFieldBuilder() {
      // Seeds from getProduct and empties the plain field.
      if (productBuilder_ == null) {
        productBuilder_ = new SingleFieldBuilderV3<Product, Product.Builder, ProductOrBuilder>(
            getProduct(),
            getParentForChildren(),
            isClean());
        product_ = null;
      }
      return productBuilder_;
    }

    /**
     * Field 68 presence.
     */
    @Override
    public boolean hasPurchase() {
      return purchaseBuilder_ != null || purchase_ != null;
    }

    @Override
    public Purchase getPurchase() {
      if (purchaseBuilder_ == null) {
        return purchase_ == null ? Purchase.getDefaultInstance() : purchase_;
      } else {
        return purchaseBuilder_.getMessage();
      }
    }

    /**
     * Replaces outright.
     */
    public Builder setPurchase(Purchase value) {
      if (purchaseBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        purchase_ = value;
        onChanged();
      } else {
        purchaseBuilder_.setMessage(value);
      }

      return this;
    }

    public Builder setPurchase(Purchase.Builder builderForValue) {
      if (purchaseBuilder_ == null) {
        purchase_ = builderForValue.build();
        onChanged();
      } else {
        purchaseBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }

    /**
     * Merge or adopt.
     */
    public Builder mergePurchase(Purchase value) {
      if (purchaseBuilder_ == null) {
        if (purchase_ != null) {
          purchase_ =
              Purchase.newBuilder(purchase_).mergeFrom(value).buildPartial();
        } else {
          purchase_ = value;
        }
        onChanged();
      } else {
        purchaseBuilder_.mergeFrom(value);
      }

      return this;
    }

    /**
     * Leaves the field absent.
     */
    public Builder clearPurchase() {
      if (purchaseBuilder_ == null) {
        purchase_ = null;
        onChanged();
      } else {
        purchase_ = null;
        purchaseBuilder_ = null;
      }

      return this;
    }

    /**
     * Forces field-builder mode.
     */
    public Purchase.Builder getPurchaseBuilder() {

      onChanged();
      return getPurchaseFieldBuilder().getBuilder();
    }

    @Override
    public PurchaseOrBuilder getPurchaseOrBuilder() {
      if (purchaseBuilder_ != null) {
        return purchaseBuilder_.getMessageOrBuilder();
      } else {
        return purchase_ == null ?
            Purchase.getDefaultInstance() : purchase_;
      }
    }

    private SingleFieldBuilderV3<Purchase, Purchase.Builder, PurchaseOrBuilder>
        getPurchaseFieldBuilder() {
      // Seeds from getPurchase and empties the plain field.
      if (purchaseBuilder_ == null) {
        purchaseBuilder_ = new SingleFieldBuilderV3<Purchase, Purchase.Builder, PurchaseOrBuilder>(
            getPurchase(),
            getParentForChildren(),
            isClean());
        purchase_ = null;
      }
      return purchaseBuilder_;
    }

    /**
     * Field 69 presence.
     */
    @Override
    public boolean hasPunch() {
      return punchBuilder_ != null || punch_ != null;
    }

    @Override
    public Punch getPunch() {
      if (punchBuilder_ == null) {
        return punch_ == null ? Punch.getDefaultInstance() : punch_;
      } else {
        return punchBuilder_.getMessage();
      }
    }

    /**
     * Replaces outright.
     */
    public Builder setPunch(Punch value) {
      if (punchBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        punch_ = value;
        onChanged();
      } else {
        punchBuilder_.setMessage(value);
      }

      return this;
    }

    public Builder setPunch(Punch.Builder builderForValue) {
      if (punchBuilder_ == null) {
        punch_ = builderForValue.build();
        onChanged();
      } else {
        punchBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }

    /**
     * Merge or adopt.
     */
    public Builder mergePunch(Punch value) {
      if (punchBuilder_ == null) {
        if (punch_ != null) {
          punch_ =
              Punch.newBuilder(punch_).mergeFrom(value).buildPartial();
        } else {
          punch_ = value;
        }
        onChanged();
      } else {
        punchBuilder_.mergeFrom(value);
      }

      return this;
    }

    /**
     * Leaves the field absent.
     */
    public Builder clearPunch() {
      if (punchBuilder_ == null) {
        punch_ = null;
        onChanged();
      } else {
        punch_ = null;
        punchBuilder_ = null;
      }

      return this;
    }

    /**
     * Forces field-builder mode.
     */
    public Punch.Builder getPunchBuilder() {

      onChanged();
      return getPunchFieldBuilder().getBuilder();
    }

    @Override
    public PunchOrBuilder getPunchOrBuilder() {
      if (punchBuilder_ != null) {
        return punchBuilder_.getMessageOrBuilder();
      } else {
        return punch_ == null ?
            Punch.getDefaultInstance() : punch_;
      }
    }

    private SingleFieldBuilderV3<Punch, Punch.Builder, PunchOrBuilder>
        getPunchFieldBuilder() {
      // Seeds from getPunch and empties the plain field.
      if (punchBuilder_ == null) {
        punchBuilder_ = new SingleFieldBuilderV3<Punch, Punch.Builder, PunchOrBuilder>(
            getPunch(),
            getParentForChildren(),
            isClean());
        punch_ = null;
      }
      return punchBuilder_;
    }

    /**
     * Field 70 presence.
     */
    @Override
    public boolean hasPunchNotice() {
      return punchNoticeBuilder_ != null || punchNotice_ != null;
    }

    @Override
    public PunchNotice getPunchNotice() {
      if (punchNoticeBuilder_ == null) {
        return punchNotice_ == null ? PunchNotice.getDefaultInstance() : punchNotice_;
      } else {
        return punchNoticeBuilder_.getMessage();
      }
    }

    /**
     * Replaces outright.
     */
    public Builder setPunchNotice(PunchNotice value) {
      if (punchNoticeBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        punchNotice_ = value;
        onChanged();
      } else {
        punchNoticeBuilder_.setMessage(value);
      }

      return this;
    }

    public Builder setPunchNotice(PunchNotice.Builder builderForValue) {
      if (punchNoticeBuilder_ == null) {
        punchNotice_ = builderForValue.build();
        onChanged();
      } else {
        punchNoticeBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }

    /**
     * Merge or adopt.
     */
    public Builder mergePunchNotice(PunchNotice value) {
      if (punchNoticeBuilder_ == null) {
        if (punchNotice_ != null) {
          punchNotice_ =
              PunchNotice.newBuilder(punchNotice_).mergeFrom(value).buildPartial();
        } else {
          punchNotice_ = value;
        }
        onChanged();
      } else {
        punchNoticeBuilder_.mergeFrom(value);
      }

      return this;
    }

    /**
     * Leaves the field absent.
     */
    public Builder clearPunchNotice() {
      if (punchNoticeBuilder_ == null) {
        punchNotice_ = null;
        onChanged();
      } else {
        punchNotice_ = null;
        punchNoticeBuilder_ = null;
      }

      return this;
    }

    /**
     * Forces field-builder mode.
     */
    public PunchNotice.Builder getPunchNoticeBuilder() {

      onChanged();
      return getPunchNoticeFieldBuilder().getBuilder();
    }

    @Override
    public PunchNoticeOrBuilder getPunchNoticeOrBuilder() {
      if (punchNoticeBuilder_ != null) {
        return punchNoticeBuilder_.getMessageOrBuilder();
      } else {
        return punchNotice_ == null ?
            PunchNotice.getDefaultInstance() : punchNotice_;
      }
    }

    private SingleFieldBuilderV3<PunchNotice, PunchNotice.Builder, PunchNoticeOrBuilder>
        getPunchNoticeFieldBuilder() {
      // Seeds from getPunchNotice and empties the plain field.
      if (punchNoticeBuilder_ == null) {
        punchNoticeBuilder_ = new SingleFieldBuilderV3<PunchNotice, PunchNotice.Builder, PunchNoticeOrBuilder>(
            getPunchNotice(),
            getParentForChildren(),
            isClean());
        punchNotice_ = null;
      }
      return punchNoticeBuilder_;
    }

    /**
     * Holders for fields 71 to 74 and their field builders.
     */
    private Action action_;
    private SingleFieldBuilderV3<Action, Action.Builder, ActionOrBuilder> actionBuilder_;
    private UserAction userAction_;
    private SingleFieldBuilderV3<UserAction, UserAction.Builder, UserActionOrBuilder> userActionBuilder_;
    private Card card_;
    private SingleFieldBuilderV3<Card, Card.Builder, CardOrBuilder> cardBuilder_;
    private TemplateMessage templateMessage_;
    private SingleFieldBuilderV3<TemplateMessage, TemplateMessage.Builder, TemplateMessageOrBuilder> templateMessageBuilder_;

    /**
     * Builder-side copy of field 100, a String or a ByteString.
     */
    private Object keys_ = "";

    /**
     * Field 71 presence.
     */
    @java.lang.Override
    public boolean hasAction() {
      return actionBuilder_ != null || action_ != null;
    }

    @java.lang.Override
    public Action getAction() {
      if (actionBuilder_ == null) {
        return action_ == null ? Action.getDefaultInstance() : action_;
      } else {
        return actionBuilder_.getMessage();
      }
    }

    /**
     * Replaces outright.
     */
    public Builder setAction(Action value) {
      if (actionBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        action_ = value;
        onChanged();
      } else {
        actionBuilder_.setMessage(value);
      }

      return this;
    }

    public Builder setAction(Action.Builder builderForValue) {
      if (actionBuilder_ == null) {
        action_ = builderForValue.build();
        onChanged();
      } else {
        actionBuilder_.setMessage(builderForValue.build());
      }
      return this;
    }

    /**
     * Merge or adopt.
     */
    public Builder mergeAction(Action value) {
      if (actionBuilder_ == null) {
        if (action_ != null) {
          action_ = Action.newBuilder(action_).mergeFrom(value).buildPartial();
        } else {
          action_ = value;
        }
        onChanged();
      } else {
        actionBuilder_.mergeFrom(value);
      }
      return this;
    }

    /**
     * Leaves the field absent.
     */
    public Builder clearAction() {
      if (actionBuilder_ == null) {
        action_ = null;
        onChanged();
      } else {
        action_ = null;
        actionBuilder_ = null;
      }

      return this;
    }

    /**
     * Forces field-builder mode.
     */
    public Action.Builder getActionBuilder() {

      onChanged();
      return getActionFieldBuilder().getBuilder();
    }

    @java.lang.Override
    public ActionOrBuilder getActionOrBuilder() {
      if (actionBuilder_ != null) {
        return actionBuilder_.getMessageOrBuilder();
      } else {
        return action_ == null
            ? Action.getDefaultInstance() : action_;
      }
    }

    private SingleFieldBuilderV3<
        Action, Action.Builder, ActionOrBuilder>
        getActionFieldBuilder() {
      // Seeds from getAction and empties the plain field.
      if (actionBuilder_ == null) {
        actionBuilder_ = new SingleFieldBuilderV3<>(
                getAction(),
                getParentForChildren(),
                isClean());
        action_ = null;
      }
      return actionBuilder_;
    }

    /**
     * Field 72 presence.
     */
    @java.lang.Override
    public boolean hasUserAction() {
      return userActionBuilder_ != null || userAction_ != null;
    }

    @java.lang.Override
    public UserAction getUserAction() {
      if (userActionBuilder_ == null) {
        return userAction_ == null ? UserAction.getDefaultInstance() : userAction_;
      } else {
        return userActionBuilder_.getMessage();
      }
    }

    /**
     * Replaces outright.
     */
    public Builder setUserAction(UserAction value) {
      if (userActionBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        userAction_ = value;
        onChanged();
      } else {
        userActionBuilder_.setMessage(value);
      }

      return this;
    }

    public Builder setUserAction(UserAction.Builder builderForValue) {
      if (userActionBuilder_ == null) {
        userAction_ = builderForValue.build();
        onChanged();
      } else {
        userActionBuilder_.setMessage(builderForValue.build());
      }
      return this;
    }

    /**
     * Merge or adopt.
     */
    public Builder mergeUserAction(UserAction value) {
      if (userActionBuilder_ == null) {
        if (userAction_ != null) {
          userAction_ = UserAction.newBuilder(userAction_).mergeFrom(value).buildPartial();
        } else {
          userAction_ = value;
        }
        onChanged();
      } else {
        userActionBuilder_.mergeFrom(value);
      }
      return this;
    }

    /**
     * Leaves the field absent.
     */
    public Builder clearUserAction() {
      if (userActionBuilder_ == null) {
        userAction_ = null;
        onChanged();
      } else {
        userAction_ = null;
        userActionBuilder_ = null;
      }

      return this;
    }

    /**
     * Forces field-builder mode.
     */
    public UserAction.Builder getUserActionBuilder() {

      onChanged();
      return getUserActionFieldBuilder().getBuilder();
    }

    @java.lang.Override
    public UserActionOrBuilder getUserActionOrBuilder() {
      if (userActionBuilder_ != null) {
        return userActionBuilder_.getMessageOrBuilder();
      } else {
        return userAction_ == null
            ? UserAction.getDefaultInstance() : userAction_;
      }
    }

    private SingleFieldBuilderV3<
        UserAction, UserAction.Builder, UserActionOrBuilder>
        getUserActionFieldBuilder() {
      // Seeds from getUserAction and empties the plain field.
      if (userActionBuilder_ == null) {
        userActionBuilder_ = new SingleFieldBuilderV3<>(
                getUserAction(),
                getParentForChildren(),
                isClean());
        userAction_ = null;
      }
      return userActionBuilder_;
    }

    /**
     * Field 73 presence.
     */
    @java.lang.Override
    public boolean hasCard() {
      return cardBuilder_ != null || card_ != null;
    }

    @java.lang.Override
    public Card getCard() {
      if (cardBuilder_ == null) {
        return card_ == null ? Card.getDefaultInstance() : card_;
      } else {
        return cardBuilder_.getMessage();
      }
    }

    /**
     * Replaces outright.
     */
    public Builder setCard(Card value) {
      if (cardBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        card_ = value;
        onChanged();
      } else {
        cardBuilder_.setMessage(value);
      }

      return this;
    }

    public Builder setCard(Card.Builder builderForValue) {
      if (cardBuilder_ == null) {
        card_ = builderForValue.build();
        onChanged();
      } else {
        cardBuilder_.setMessage(builderForValue.build());
      }
      return this;
    }

    /**
     * Merge or adopt.
     */
    public Builder mergeCard(Card value) {
      if (cardBuilder_ == null) {
        if (card_ != null) {
          card_ = Card.newBuilder(card_).mergeFrom(value).buildPartial();
        } else {
          card_ = value;
        }
        onChanged();
      } else {
        cardBuilder_.mergeFrom(value);
      }
      return this;
    }

    /**
     * Leaves the field absent.
     */
    public Builder clearCard() {
      if (cardBuilder_ == null) {
        card_ = null;
        onChanged();
      } else {
        card_ = null;
        cardBuilder_ = null;
      }

      return this;
    }

    /**
     * Forces field-builder mode.
     */
    public Card.Builder getCardBuilder() {

      onChanged();
      return getCardFieldBuilder().getBuilder();
    }

    @java.lang.Override
    public CardOrBuilder getCardOrBuilder() {
      if (cardBuilder_ != null) {
        return cardBuilder_.getMessageOrBuilder();
      } else {
        return card_ == null
            ? Card.getDefaultInstance() : card_;
      }
    }

    private SingleFieldBuilderV3<
        Card, Card.Builder, CardOrBuilder>
        getCardFieldBuilder() {
      // Seeds from getCard and empties the plain field.
      if (cardBuilder_ == null) {
        cardBuilder_ = new SingleFieldBuilderV3<>(
                getCard(),
                getParentForChildren(),
                isClean());
        card_ = null;
      }
      return cardBuilder_;
    }

    /**
     * Field 74 presence.
     */
    @java.lang.Override
    public boolean hasTemplateMessage() {
      return templateMessageBuilder_ != null || templateMessage_ != null;
    }

    @java.lang.Override
    public TemplateMessage getTemplateMessage() {
      if (templateMessageBuilder_ == null) {
        return templateMessage_ == null ? TemplateMessage.getDefaultInstance() : templateMessage_;
      } else {
        return templateMessageBuilder_.getMessage();
      }
    }

    /**
     * Replaces outright.
     */
    public Builder setTemplateMessage(TemplateMessage value) {
      if (templateMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        templateMessage_ = value;
        onChanged();
      } else {
        templateMessageBuilder_.setMessage(value);
      }

      return this;
    }

    public Builder setTemplateMessage(TemplateMessage.Builder builderForValue) {
      if (templateMessageBuilder_ == null) {
        templateMessage_ = builderForValue.build();
        onChanged();
      } else {
        templateMessageBuilder_.setMessage(builderForValue.build());
      }
      return this;
    }

    /**
     * Merge or adopt.
     */
    public Builder mergeTemplateMessage(TemplateMessage value) {
      if (templateMessageBuilder_ == null) {
        if (templateMessage_ != null) {
          templateMessage_ = TemplateMessage.newBuilder(templateMessage_).mergeFrom(value).buildPartial();
        } else {
          templateMessage_ = value;
        }
        onChanged();
      } else {
        templateMessageBuilder_.mergeFrom(value);
      }
      return this;
    }

    /**
     * Leaves the field absent.
     */
    public Builder clearTemplateMessage() {
      if (templateMessageBuilder_ == null) {
        templateMessage_ = null;
        onChanged();
      } else {
        templateMessage_ = null;
        templateMessageBuilder_ = null;
      }

      return this;
    }

    /**
     * Forces field-builder mode.
     */
    public TemplateMessage.Builder getTemplateMessageBuilder() {

      onChanged();
      return getTemplateMessageFieldBuilder().getBuilder();
    }

    @java.lang.Override
    public TemplateMessageOrBuilder getTemplateMessageOrBuilder() {
      if (templateMessageBuilder_ != null) {
        return templateMessageBuilder_.getMessageOrBuilder();
      } else {
        return templateMessage_ == null
            ? TemplateMessage.getDefaultInstance() : templateMessage_;
      }
    }

    private SingleFieldBuilderV3<
        TemplateMessage, TemplateMessage.Builder, TemplateMessageOrBuilder>
        getTemplateMessageFieldBuilder() {
      // Seeds from getTemplateMessage and empties the plain field.
      if (templateMessageBuilder_ == null) {
        templateMessageBuilder_ = new SingleFieldBuilderV3<>(
                getTemplateMessage(),
                getParentForChildren(),
                isClean());
        templateMessage_ = null;
      }
      return templateMessageBuilder_;
    }

    // Decodes the stored bytes on first access and caches the resulting string.
    @java.lang.Override
    public String getKeys() {
      Object ref = keys_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        keys_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    @java.lang.Override
    public ByteString
    getKeysBytes() {
      // Encodes a stored String once and keeps the bytes.
      Object ref = keys_;
      if (ref instanceof String) {
        ByteString b =
                ByteString.copyFromUtf8(
                        (String) ref);
        keys_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * Rejects null before storing.
     */
    public Builder setKeys(
            String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      keys_ = value;
      onChanged();
      return this;
    }
    /**
     * Resets to "".
     */
    public Builder clearKeys() {

      keys_ = getDefaultInstance().getKeys();
      onChanged();
      return this;
    }
    /**
     * Checks UTF-8 before storing the bytes.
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
    /**
     * Replaces all unknown fields carried by the builder.
     */
    @java.lang.Override
    public final Builder setUnknownFields(
            final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    /**
     * Merges the given unknown fields into those already held.
     */
    @java.lang.Override
    public final Builder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

    /**
     * The builder reports itself complete at any time.
     */
    @java.lang.Override
    public final boolean isInitialized() {
      return true;
    }
    /**
     * Same descriptor the message class returns.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.daldenor.im.sync.gate.proto.ProtoMessage.internal_static_ChatContent_descriptor;
    }

    /**
     * Reflection table shared with the message class.
     */
    @java.lang.Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.daldenor.im.sync.gate.proto.ProtoMessage.internal_static_ChatContent_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.daldenor.im.sync.gate.proto.ChatContent.class, com.daldenor.im.sync.gate.proto.ChatContent.Builder.class);
    }

    // Construct using com.daldenor.im.sync.gate.proto.ChatContent.newBuilder()
    private Builder() {
      // Field builders are created ahead of time only in the mode checked there.
      maybeForceBuilderInitialization();
    }

    private Builder(
        com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      // The parent is told about changes made through this builder.
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * Only when the runtime flag alwaysUseFieldBuilders is set does this create a field builder up
     * front, and only for richText.
     */
    private void maybeForceBuilderInitialization() {
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getRichTextFieldBuilder();
      }
    }
    /**
     * Returns every field to its default; nested-message field builders are dropped rather than
     * cleared, so later getXBuilder calls start fresh.
     */
    @java.lang.Override
    public Builder clear() {
      super.clear();
      text_ = "";

      url_ = "";

      title_ = "";

      desc_ = "";

      targetMessageId_ = 0L;

      chatName_ = "";

      chatAvatar_ = "";

      type_ = "";

      bizType_ = "";

      bizId_ = "";

      maxMessageId_ = 0L;

      imageUrl_ = "";

      identifyStatus_ = "";

      userId_ = "";

      operateRole_ = "";

      // In field-builder mode the item builders are cleared in place instead of replaced.
      if (richTextBuilder_ == null) {
        richText_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        richTextBuilder_.clear();
      }
      roomId_ = "";

      schemeText_ = "";

      scheme_ = "";

      if (footerIconBuilder_ == null) {
        footerIcon_ = null;
      } else {
        footerIcon_ = null;
        footerIconBuilder_ = null;
      }
      footerTitle_ = "";

      // Each list goes back to the shared empty instance and loses its ownership bit, so the next
      // edit copies.
      userIdList_ = com.google.protobuf.LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000002);
      messageIds_ = emptyLongList();
      bitField0_ = (bitField0_ & ~0x00000004);
      addUserIdList_ = com.google.protobuf.LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000008);
      removeUserIdList_ = com.google.protobuf.LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000010);
      isNotifyMode_ = false;

      onlyAdminAtAll_ = false;

      newMemberSeeHistory_ = false;

      quietly_ = false;

      sticky_ = false;

      if (locationBuilder_ == null) {
        location_ = null;
      } else {
        location_ = null;
        locationBuilder_ = null;
      }
      if (fileBuilder_ == null) {
        file_ = null;
      } else {
        file_ = null;
        fileBuilder_ = null;
      }
      if (taskBuilder_ == null) {
        task_ = null;
      } else {
        task_ = null;
        taskBuilder_ = null;
      }
      if (feedBuilder_ == null) {
        feed_ = null;
      } else {
        feed_ = null;
        feedBuilder_ = null;
      }
      if (trackBuilder_ == null) {
        track_ = null;
      } else {
        track_ = null;
        trackBuilder_ = null;
      }
      if (watchBuilder_ == null) {
        watch_ = null;
      } else {
        watch_ = null;
        watchBuilder_ = null;
      }
      if (noticeBuilder_ == null) {
        notice_ = null;
      } else {
        notice_ = null;
        noticeBuilder_ = null;
      }
      if (productBuilder_ == null) {
        product_ = null;
      } else {
        product_ = null;
        productBuilder_ = null;
      }
      if (purchaseBuilder_ == null) {
        purchase_ = null;
      } else {
        purchase_ = null;
        purchaseBuilder_ = null;
      }
      if (punchBuilder_ == null) {
        punch_ = null;
      } else {
        punch_ = null;
        punchBuilder_ = null;
      }
      if (punchNoticeBuilder_ == null) {
        punchNotice_ = null;
      } else {
        punchNotice_ = null;
        punchNoticeBuilder_ = null;
      }
      if (actionBuilder_ == null) {
        action_ = null;
      } else {
        action_ = null;
        actionBuilder_ = null;
      }
      if (userActionBuilder_ == null) {
        userAction_ = null;
      } else {
        userAction_ = null;
        userActionBuilder_ = null;
      }
      if (cardBuilder_ == null) {
        card_ = null;
      } else {
        card_ = null;
        cardBuilder_ = null;
      }
      if (templateMessageBuilder_ == null) {
        templateMessage_ = null;
      } else {
        templateMessage_ = null;
        templateMessageBuilder_ = null;
      }
      keys_ = "";

      return this;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return com.daldenor.im.sync.gate.proto.ProtoMessage.internal_static_ChatContent_descriptor;
    }

    @java.lang.Override
    public com.daldenor.im.sync.gate.proto.ChatContent getDefaultInstanceForType() {
      return com.daldenor.im.sync.gate.proto.ChatContent.getDefaultInstance();
    }

    /**
     * Calls buildPartial, then asks the result isInitialized, which answers true in this class, so
     * the result is returned as built.
     */
    @java.lang.Override
    public com.daldenor.im.sync.gate.proto.ChatContent build() {
      com.daldenor.im.sync.gate.proto.ChatContent result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Copies every field into a new message and freezes the owned lists, so the result cannot be
     * changed afterwards through this builder.
     */
    @java.lang.Override
    public com.daldenor.im.sync.gate.proto.ChatContent buildPartial() {
      com.daldenor.im.sync.gate.proto.ChatContent result = new com.daldenor.im.sync.gate.proto.ChatContent(this);
      int from_bitField0_ = bitField0_;
      result.text_ = text_;
      result.url_ = url_;
      result.title_ = title_;
      result.desc_ = desc_;
      result.targetMessageId_ = targetMessageId_;
      result.chatName_ = chatName_;
      result.chatAvatar_ = chatAvatar_;
      result.type_ = type_;
      result.bizType_ = bizType_;
      result.bizId_ = bizId_;
      result.maxMessageId_ = maxMessageId_;
      result.imageUrl_ = imageUrl_;
      result.identifyStatus_ = identifyStatus_;
      result.userId_ = userId_;
      result.operateRole_ = operateRole_;
      // An owned list is wrapped read-only and its bit cleared, so the builder's next edit copies
      // instead of changing the list the result now shares.
      if (richTextBuilder_ == null) {
        if (((bitField0_ & 0x00000001) != 0)) {
          richText_ = java.util.Collections.unmodifiableList(richText_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.richText_ = richText_;
      } else {
        // Field-builder mode builds the item list from the item builders.
        result.richText_ = richTextBuilder_.build();
      }
      result.roomId_ = roomId_;
      result.schemeText_ = schemeText_;
      result.scheme_ = scheme_;
      // Nested messages come from the field builder when one exists, otherwise the plain value,
      // null meaning absent.
      if (footerIconBuilder_ == null) {
        result.footerIcon_ = footerIcon_;
      } else {
        result.footerIcon_ = footerIconBuilder_.build();
      }
      result.footerTitle_ = footerTitle_;
      // The string list is replaced by an unmodifiable view that both sides share; the cleared bit
      // forces a copy on the builder's next edit.
      if (((bitField0_ & 0x00000002) != 0)) {
        userIdList_ = userIdList_.getUnmodifiableView();
        bitField0_ = (bitField0_ & ~0x00000002);
      }
      result.userIdList_ = userIdList_;
      // The LongList is frozen in place, and the message and builder share it until the builder
      // copies on its next edit.
      if (((bitField0_ & 0x00000004) != 0)) {
        messageIds_.makeImmutable();
        bitField0_ = (bitField0_ & ~0x00000004);
      }
      result.messageIds_ = messageIds_;
      if (((bitField0_ & 0x00000008) != 0)) {
        addUserIdList_ = addUserIdList_.getUnmodifiableView();
        bitField0_ = (bitField0_ & ~0x00000008);
      }
      result.addUserIdList_ = addUserIdList_;
      if (((bitField0_ & 0x00000010) != 0)) {
        removeUserIdList_ = removeUserIdList_.getUnmodifiableView();
        bitField0_ = (bitField0_ & ~0x00000010);
      }
      result.removeUserIdList_ = removeUserIdList_;
      result.isNotifyMode_ = isNotifyMode_;
      result.onlyAdminAtAll_ = onlyAdminAtAll_;
      result.newMemberSeeHistory_ = newMemberSeeHistory_;
      result.quietly_ = quietly_;
      result.sticky_ = sticky_;
      if (locationBuilder_ == null) {
        result.location_ = location_;
      } else {
        result.location_ = locationBuilder_.build();
      }
      if (fileBuilder_ == null) {
        result.file_ = file_;
      } else {
        result.file_ = fileBuilder_.build();
      }
      if (taskBuilder_ == null) {
        result.task_ = task_;
      } else {
        result.task_ = taskBuilder_.build();
      }
      if (feedBuilder_ == null) {
        result.feed_ = feed_;
      } else {
        result.feed_ = feedBuilder_.build();
      }
      if (trackBuilder_ == null) {
        result.track_ = track_;
      } else {
        result.track_ = trackBuilder_.build();
      }
      if (watchBuilder_ == null) {
        result.watch_ = watch_;
      } else {
        result.watch_ = watchBuilder_.build();
      }
      if (noticeBuilder_ == null) {
        result.notice_ = notice_;
      } else {
        result.notice_ = noticeBuilder_.build();
      }
      if (productBuilder_ == null) {
        result.product_ = product_;
      } else {
        result.product_ = productBuilder_.build();
      }
      if (purchaseBuilder_ == null) {
        result.purchase_ = purchase_;
      } else {
        result.purchase_ = purchaseBuilder_.build();
      }
      if (punchBuilder_ == null) {
        result.punch_ = punch_;
      } else {
        result.punch_ = punchBuilder_.build();
      }
      if (punchNoticeBuilder_ == null) {
        result.punchNotice_ = punchNotice_;
      } else {
        result.punchNotice_ = punchNoticeBuilder_.build();
      }
      if (actionBuilder_ == null) {
        result.action_ = action_;
      } else {
        result.action_ = actionBuilder_.build();
      }
      if (userActionBuilder_ == null) {
        result.userAction_ = userAction_;
      } else {
        result.userAction_ = userActionBuilder_.build();
      }
      if (cardBuilder_ == null) {
        result.card_ = card_;
      } else {
        result.card_ = cardBuilder_.build();
      }
      if (templateMessageBuilder_ == null) {
        result.templateMessage_ = templateMessage_;
      } else {
        result.templateMessage_ = templateMessageBuilder_.build();
      }
      result.keys_ = keys_;
      // Tells the base class the builder was built, so it can reset its change tracking.
      onBuilt();
      return result;
    }

    /**
     * Copies the builder's state into a new builder through the superclass.
     */
    @java.lang.Override
    public Builder clone() {
      return super.clone();
    }
    /**
     * Reflection path for setting a field by descriptor.
     */
    @java.lang.Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      return super.setField(field, value);
    }
    /**
     * Reflection path for clearing a field by descriptor.
     */
    @java.lang.Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    /**
     * No oneof is used in the fields shown, so this only forwards.
     */
    @java.lang.Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    /**
     * Reflection path for replacing one element of a repeated field.
     */
    @java.lang.Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, java.lang.Object value) {
      return super.setRepeatedField(field, index, value);
    }
    /**
     * Reflection path for appending to a repeated field.
     */
    @java.lang.Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      return super.addRepeatedField(field, value);
    }
    /**
     * Takes the typed fast path for another ChatContent; any other message type is merged by
     * descriptor through reflection.
     */
    @java.lang.Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      if (other instanceof com.daldenor.im.sync.gate.proto.ChatContent) {
        return mergeFrom((com.daldenor.im.sync.gate.proto.ChatContent)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Merging follows the usual proto3 rule: non-default singular values overwrite, lists are
     * appended and nested messages are merged.
     */
    public Builder mergeFrom(com.daldenor.im.sync.gate.proto.ChatContent other) {
      // Merging the default instance changes nothing, so it returns at once.
      if (other == com.daldenor.im.sync.gate.proto.ChatContent.getDefaultInstance()) return this;
      // Only a non-empty string overwrites; an empty string in other cannot clear a value already
      // set here.
      if (!other.getText().isEmpty()) {
        // Copies the raw Object, String or ByteString, without converting it.
        text_ = other.text_;
        onChanged();
      }
      if (!other.getUrl().isEmpty()) {
        url_ = other.url_;
        onChanged();
      }
      if (!other.getTitle().isEmpty()) {
        title_ = other.title_;
        onChanged();
      }
      if (!other.getDesc().isEmpty()) {
        desc_ = other.desc_;
        onChanged();
      }
      // Uses the setter, so onChanged is called; a zero in other leaves this id alone.
      if (other.getTargetMessageId() != 0L) {
        setTargetMessageId(other.getTargetMessageId());
      }
      if (!other.getChatName().isEmpty()) {
        chatName_ = other.chatName_;
        onChanged();
      }
      if (!other.getChatAvatar().isEmpty()) {
        chatAvatar_ = other.chatAvatar_;
        onChanged();
      }
      if (!other.getType().isEmpty()) {
        type_ = other.type_;
        onChanged();
      }
      if (!other.getBizType().isEmpty()) {
        bizType_ = other.bizType_;
        onChanged();
      }
      if (!other.getBizId().isEmpty()) {
        bizId_ = other.bizId_;
        onChanged();
      }
      if (other.getMaxMessageId() != 0L) {
        setMaxMessageId(other.getMaxMessageId());
      }
      if (!other.getImageUrl().isEmpty()) {
        imageUrl_ = other.imageUrl_;
        onChanged();
      }
      if (!other.getIdentifyStatus().isEmpty()) {
        identifyStatus_ = other.identifyStatus_;
        onChanged();
      }
      if (!other.getUserId().isEmpty()) {
        userId_ = other.userId_;
        onChanged();
      }
      if (!other.getOperateRole().isEmpty()) {
        operateRole_ = other.operateRole_;
        onChanged();
      }
      // Items from other are appended after the existing ones.
      if (richTextBuilder_ == null) {
        if (!other.richText_.isEmpty()) {
          // An empty list adopts other's unmodifiable list without copying, and the cleared bit
          // makes the next edit copy.
          if (richText_.isEmpty()) {
            richText_ = other.richText_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureRichTextIsMutable();
            richText_.addAll(other.richText_);
          }
          onChanged();
        }
      } else {
        // In field-builder mode an empty builder is thrown away and other's list adopted;
        // otherwise the items are added through the builder.
        if (!other.richText_.isEmpty()) {
          if (richTextBuilder_.isEmpty()) {
            richTextBuilder_.dispose();
            richTextBuilder_ = null;
            richText_ = other.richText_;
            bitField0_ = (bitField0_ & ~0x00000001);
            richTextBuilder_ = 
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getRichTextFieldBuilder() : null;
          } else {
            richTextBuilder_.addAllMessages(other.richText_);
          }
        }
      }
      if (!other.getRoomId().isEmpty()) {
        roomId_ = other.roomId_;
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
      // Merges field by field into any icon already set.
      if (other.hasFooterIcon()) {
        mergeFooterIcon(other.getFooterIcon());
      }
      if (!other.getFooterTitle().isEmpty()) {
        footerTitle_ = other.footerTitle_;
        onChanged();
      }
      // Same adopt-or-append rule for the user-id list.
      if (!other.userIdList_.isEmpty()) {
        if (userIdList_.isEmpty()) {
          userIdList_ = other.userIdList_;
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          ensureUserIdListIsMutable();
          userIdList_.addAll(other.userIdList_);
        }
        onChanged();
      }
      // Same adopt-or-append rule for the ids; for ids [1, 2] here and [3] in other the result is
      // [1, 2, 3].
      if (!other.messageIds_.isEmpty()) {
        if (messageIds_.isEmpty()) {
          messageIds_ = other.messageIds_;
          bitField0_ = (bitField0_ & ~0x00000004);
        } else {
          ensureMessageIdsIsMutable();
          messageIds_.addAll(other.messageIds_);
        }
        onChanged();
      }
      // Same adopt-or-append rule.
      if (!other.addUserIdList_.isEmpty()) {
        if (addUserIdList_.isEmpty()) {
          addUserIdList_ = other.addUserIdList_;
          bitField0_ = (bitField0_ & ~0x00000008);
        } else {
          ensureAddUserIdListIsMutable();
          addUserIdList_.addAll(other.addUserIdList_);
        }
        onChanged();
      }
      // Same adopt-or-append rule.
      if (!other.removeUserIdList_.isEmpty()) {
        if (removeUserIdList_.isEmpty()) {
          removeUserIdList_ = other.removeUserIdList_;
          bitField0_ = (bitField0_ & ~0x00000010);
        } else {
          ensureRemoveUserIdListIsMutable();
          removeUserIdList_.addAll(other.removeUserIdList_);
        }
        onChanged();
      }
      // Only true is copied, so a false in other never resets a true already set here.
      if (other.getIsNotifyMode() != false) {
        setIsNotifyMode(other.getIsNotifyMode());
      }
      if (other.getOnlyAdminAtAll() != false) {
        setOnlyAdminAtAll(other.getOnlyAdminAtAll());
      }
      if (other.getNewMemberSeeHistory() != false) {
        setNewMemberSeeHistory(other.getNewMemberSeeHistory());
      }
      if (other.getQuietly() != false) {
        setQuietly(other.getQuietly());
      }
      if (other.getSticky() != false) {
        setSticky(other.getSticky());
      }
      // Each nested message present in other is merged into this builder's value, in field order.
      if (other.hasLocation()) {
        mergeLocation(other.getLocation());
      }
      if (other.hasFile()) {
        mergeFile(other.getFile());
      }
      if (other.hasTask()) {
        mergeTask(other.getTask());
      }
      if (other.hasFeed()) {
        mergeFeed(other.getFeed());
      }
      if (other.hasTrack()) {
        mergeTrack(other.getTrack());
      }
      if (other.hasWatch()) {
        mergeWatch(other.getWatch());
      }
      if (other.hasNotice()) {
        mergeNotice(other.getNotice());
      }
      if (other.hasProduct()) {
        mergeProduct(other.getProduct());
      }
      if (other.hasPurchase()) {
        mergePurchase(other.getPurchase());
      }
      if (other.hasPunch()) {
        mergePunch(other.getPunch());
      }
      if (other.hasPunchNotice()) {
        mergePunchNotice(other.getPunchNotice());
      }
      if (other.hasAction()) {
        mergeAction(other.getAction());
      }
      if (other.hasUserAction()) {
        mergeUserAction(other.getUserAction());
      }
      if (other.hasCard()) {
        mergeCard(other.getCard());
      }
      if (other.hasTemplateMessage()) {
        mergeTemplateMessage(other.getTemplateMessage());
      }
      // Field 100 follows the same non-empty-overwrites rule.
      if (!other.getKeys().isEmpty()) {
        keys_ = other.keys_;
        onChanged();
      }
      // Unknown fields from other are merged in, not replaced.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    /**
     * Parses a whole message from the stream and merges it into this builder.
     */
    @java.lang.Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      com.daldenor.im.sync.gate.proto.ChatContent parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Whatever was read before the failure is kept so the finally block can still merge it.
        parsedMessage = (com.daldenor.im.sync.gate.proto.ChatContent) e.getUnfinishedMessage();
        // Rethrows the underlying IOException when the failure came from I/O, otherwise the
        // protobuf exception.
        throw e.unwrapIOException();
      } finally {
        // Merges even on failure, so a failed read can leave some fields set in the builder.
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Builder-side copy of field 1.
     */
    private java.lang.Object text_ = "";
    /**
     * <code>string text = 1;</code>
     * @return The text.
     */
    public java.lang.String getText() {
      // Lazy decode with caching.
      java.lang.Object ref = text_;
      if (!(ref instanceof java.lang.String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        text_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    /**
     * <code>string text = 1;</code>
     * @return The bytes for text.
     */
    public com.google.protobuf.ByteString
        getTextBytes() {
      // Lazy encode with caching.
      java.lang.Object ref = text_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        text_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <code>string text = 1;</code>
     * @param value The text to set.
     * @return This builder for chaining.
     */
    public Builder setText(
        java.lang.String value) {
      // Null is rejected; an empty string is accepted and simply will not be written.
      if (value == null) {
    throw new NullPointerException();
  }
  
      text_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string text = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearText() {
      
      // Resets to "".
      text_ = getDefaultInstance().getText();
      onChanged();
      return this;
    }
    /**
     * <code>string text = 1;</code>
     * @param value The bytes for text to set.
     * @return This builder for chaining.
     */
    public Builder setTextBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 throws here, so a built message never holds undecodable bytes in this field.
  checkByteStringIsUtf8(value);
      
      text_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder-side copy of field 2.
     */
    private java.lang.Object url_ = "";
    /**
     * <code>string url = 2;</code>
     * @return The url.
     */
    public java.lang.String getUrl() {
      // Lazy decode with caching.
      java.lang.Object ref = url_;
      if (!(ref instanceof java.lang.String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        url_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    /**
     * <code>string url = 2;</code>
     * @return The bytes for url.
     */
    public com.google.protobuf.ByteString
        getUrlBytes() {
      // Lazy encode with caching.
      java.lang.Object ref = url_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        url_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <code>string url = 2;</code>
     * @param value The url to set.
     * @return This builder for chaining.
     */
    public Builder setUrl(
        java.lang.String value) {
      // Rejects null before storing.
      if (value == null) {
    throw new NullPointerException();
  }
  
      url_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string url = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearUrl() {
      
      // Resets to "".
      url_ = getDefaultInstance().getUrl();
      onChanged();
      return this;
    }
    /**
     * <code>string url = 2;</code>
     * @param value The bytes for url to set.
     * @return This builder for chaining.
     */
    public Builder setUrlBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Checks UTF-8 before storing.
  checkByteStringIsUtf8(value);
      
      url_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder-side copy of field 3.
     */
    private java.lang.Object title_ = "";
    /**
     * <code>string title = 3;</code>
     * @return The title.
     */
    public java.lang.String getTitle() {
      // Lazy decode with caching.
      java.lang.Object ref = title_;
      if (!(ref instanceof java.lang.String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        title_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    /**
     * <code>string title = 3;</code>
     * @return The bytes for title.
     */
    public com.google.protobuf.ByteString
        getTitleBytes() {
      // Lazy encode with caching.
      java.lang.Object ref = title_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        title_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <code>string title = 3;</code>
     * @param value The title to set.
     * @return This builder for chaining.
     */
    public Builder setTitle(
        java.lang.String value) {
      // Rejects null before storing.
      if (value == null) {
    throw new NullPointerException();
  }
  
      title_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string title = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearTitle() {
      
      // Resets to "".
      title_ = getDefaultInstance().getTitle();
      onChanged();
      return this;
    }
    /**
     * <code>string title = 3;</code>
     * @param value The bytes for title to set.
     * @return This builder for chaining.
     */
    public Builder setTitleBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Checks UTF-8 before storing.
  checkByteStringIsUtf8(value);
      
      title_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder-side copy of field 4.
     */
    private java.lang.Object desc_ = "";
    /**
     * <code>string desc = 4;</code>
     * @return The desc.
     */
    public java.lang.String getDesc() {
      // Lazy decode with caching.
      java.lang.Object ref = desc_;
      if (!(ref instanceof java.lang.String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        desc_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    /**
     * <code>string desc = 4;</code>
     * @return The bytes for desc.
     */
    public com.google.protobuf.ByteString
        getDescBytes() {
      // Lazy encode with caching.
      java.lang.Object ref = desc_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        desc_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <code>string desc = 4;</code>
     * @param value The desc to set.
     * @return This builder for chaining.
     */
    public Builder setDesc(
        java.lang.String value) {
      // Rejects null before storing.
      if (value == null) {
    throw new NullPointerException();
  }
  
      desc_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string desc = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearDesc() {
      
      // Resets to "".
      desc_ = getDefaultInstance().getDesc();
      onChanged();
      return this;
    }
    /**
     * <code>string desc = 4;</code>
     * @param value The bytes for desc to set.
     * @return This builder for chaining.
     */
    public Builder setDescBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Checks UTF-8 before storing.
  checkByteStringIsUtf8(value);
      
      desc_ = value;
      onChanged();
      return this;
    }

    /**
     * Defaults to 0, which is left out when serialized.
     */
    private long targetMessageId_ ;
    /**
     * <code>uint64 targetMessageId = 5;</code>
     * @return The targetMessageId.
     */
    public long getTargetMessageId() {
      // Returns the stored bits; a negative long stands for a uint64 above 2^63.
      return targetMessageId_;
    }
    /**
     * <code>uint64 targetMessageId = 5;</code>
     * @param value The targetMessageId to set.
     * @return This builder for chaining.
     */
    public Builder setTargetMessageId(long value) {
      
      // Any long is accepted; a negative value is sent as a 10-byte varint.
      targetMessageId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>uint64 targetMessageId = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearTargetMessageId() {
      
      // Back to 0, which leaves the field out of the output.
      targetMessageId_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Builder-side copy of field 6.
     */
    private java.lang.Object chatName_ = "";
    /**
     * <code>string chatName = 6;</code>
     * @return The chatName.
     */
    public java.lang.String getChatName() {
      // Lazy decode with caching.
      java.lang.Object ref = chatName_;
      if (!(ref instanceof java.lang.String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        chatName_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    /**
     * <code>string chatName = 6;</code>
     * @return The bytes for chatName.
     */
    public com.google.protobuf.ByteString
        getChatNameBytes() {
      // Lazy encode with caching.
      java.lang.Object ref = chatName_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        chatName_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <code>string chatName = 6;</code>
     * @param value The chatName to set.
     * @return This builder for chaining.
     */
    public Builder setChatName(
        java.lang.String value) {
      // Rejects null before storing.
      if (value == null) {
    throw new NullPointerException();
  }
  
      chatName_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string chatName = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearChatName() {
      
      // Resets to "".
      chatName_ = getDefaultInstance().getChatName();
      onChanged();
      return this;
    }
    /**
     * <code>string chatName = 6;</code>
     * @param value The bytes for chatName to set.
     * @return This builder for chaining.
     */
    public Builder setChatNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Checks UTF-8 before storing.
  checkByteStringIsUtf8(value);
      
      chatName_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder-side copy of field 7.
     */
    private java.lang.Object chatAvatar_ = "";
    /**
     * <code>string chatAvatar = 7;</code>
     * @return The chatAvatar.
     */
    public java.lang.String getChatAvatar() {
      // Lazy decode with caching.
      java.lang.Object ref = chatAvatar_;
      if (!(ref instanceof java.lang.String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        chatAvatar_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    /**
     * <code>string chatAvatar = 7;</code>
     * @return The bytes for chatAvatar.
     */
    public com.google.protobuf.ByteString
        getChatAvatarBytes() {
      // Lazy encode with caching.
      java.lang.Object ref = chatAvatar_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        chatAvatar_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <code>string chatAvatar = 7;</code>
     * @param value The chatAvatar to set.
     * @return This builder for chaining.
     */
    public Builder setChatAvatar(
        java.lang.String value) {
      // Rejects null before storing.
      if (value == null) {
    throw new NullPointerException();
  }
  
      chatAvatar_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string chatAvatar = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearChatAvatar() {
      
      // Resets to "".
      chatAvatar_ = getDefaultInstance().getChatAvatar();
      onChanged();
      return this;
    }
    /**
     * <code>string chatAvatar = 7;</code>
     * @param value The bytes for chatAvatar to set.
     * @return This builder for chaining.
     */
    public Builder setChatAvatarBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Checks UTF-8 before storing.
  checkByteStringIsUtf8(value);
      
      chatAvatar_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder-side copy of field 8.
     */
    private java.lang.Object type_ = "";
    /**
     * <code>string type = 8;</code>
     * @return The type.
     */
    public java.lang.String getType() {
      // Lazy decode with caching.
      java.lang.Object ref = type_;
      if (!(ref instanceof java.lang.String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        type_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    /**
     * <code>string type = 8;</code>
     * @return The bytes for type.
     */
    public com.google.protobuf.ByteString
        getTypeBytes() {
      // Lazy encode with caching.
      java.lang.Object ref = type_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        type_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <code>string type = 8;</code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(
        java.lang.String value) {
      // Rejects null before storing.
      if (value == null) {
    throw new NullPointerException();
  }
  
      type_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string type = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearType() {
      
      // Resets to "".
      type_ = getDefaultInstance().getType();
      onChanged();
      return this;
    }
    /**
     * <code>string type = 8;</code>
     * @param value The bytes for type to set.
     * @return This builder for chaining.
     */
    public Builder setTypeBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Checks UTF-8 before storing.
  checkByteStringIsUtf8(value);
      
      type_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder-side copy of field 9.
     */
    private java.lang.Object bizType_ = "";
    /**
     * <code>string bizType = 9;</code>
     * @return The bizType.
     */
    public java.lang.String getBizType() {
      // Lazy decode with caching.
      java.lang.Object ref = bizType_;
      if (!(ref instanceof java.lang.String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        bizType_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    /**
     * <code>string bizType = 9;</code>
     * @return The bytes for bizType.
     */
    public com.google.protobuf.ByteString
        getBizTypeBytes() {
      // Lazy encode with caching.
      java.lang.Object ref = bizType_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        bizType_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <code>string bizType = 9;</code>
     * @param value The bizType to set.
     * @return This builder for chaining.
     */
    public Builder setBizType(
        java.lang.String value) {
      // Rejects null before storing.
      if (value == null) {
    throw new NullPointerException();
  }
  
      bizType_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string bizType = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearBizType() {
      
      // Resets to "".
      bizType_ = getDefaultInstance().getBizType();
      onChanged();
      return this;
    }
    /**
     * <code>string bizType = 9;</code>
     * @param value The bytes for bizType to set.
     * @return This builder for chaining.
     */
    public Builder setBizTypeBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Checks UTF-8 before storing.
  checkByteStringIsUtf8(value);
      
      bizType_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder-side copy of field 10.
     */
    private java.lang.Object bizId_ = "";
    /**
     * <code>string bizId = 10;</code>
     * @return The bizId.
     */
    public java.lang.String getBizId() {
      // Lazy decode with caching.
      java.lang.Object ref = bizId_;
      if (!(ref instanceof java.lang.String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        bizId_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    /**
     * <code>string bizId = 10;</code>
     * @return The bytes for bizId.
     */
    public com.google.protobuf.ByteString
        getBizIdBytes() {
      // Lazy encode with caching.
      java.lang.Object ref = bizId_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        bizId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <code>string bizId = 10;</code>
     * @param value The bizId to set.
     * @return This builder for chaining.
     */
    public Builder setBizId(
        java.lang.String value) {
      // Rejects null before storing.
      if (value == null) {
    throw new NullPointerException();
  }
  
      bizId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string bizId = 10;</code>
     * @return This builder for chaining.
     */
    public Builder clearBizId() {
      
      // Resets to "".
      bizId_ = getDefaultInstance().getBizId();
      onChanged();
      return this;
    }
    /**
     * <code>string bizId = 10;</code>
     * @param value The bytes for bizId to set.
     * @return This builder for chaining.
     */
    public Builder setBizIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Checks UTF-8 before storing.
  checkByteStringIsUtf8(value);
      
      bizId_ = value;
      onChanged();
      return this;
    }

    /**
     * Defaults to 0.
     */
    private long maxMessageId_ ;
    /**
     * <code>uint64 maxMessageId = 11;</code>
     * @return The maxMessageId.
     */
    public long getMaxMessageId() {
      // Returns the raw uint64 bits as a long.
      return maxMessageId_;
    }
    /**
     * <code>uint64 maxMessageId = 11;</code>
     * @param value The maxMessageId to set.
     * @return This builder for chaining.
     */
    public Builder setMaxMessageId(long value) {
      
      // Any long is accepted, negative values included, since the field is unsigned on the wire.
      maxMessageId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>uint64 maxMessageId = 11;</code>
     * @return This builder for chaining.
     */
    public Builder clearMaxMessageId() {
      
      // Back to 0, which leaves field 11 out of the output.
      maxMessageId_ = 0L;
      onChanged();
      return this;
    }
    /**
     * <code>string imageUrl = 12;</code>
     * @return The imageUrl.
     */
    public java.lang.String getImageUrl() {
      // Reads the imageUrl_ field declared near the top of Builder and decodes stored bytes once.
      java.lang.Object ref = imageUrl_;
      if (!(ref instanceof java.lang.String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        imageUrl_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    /**
     * <code>string imageUrl = 12;</code>
     * @return The bytes for imageUrl.
     */
    public com.google.protobuf.ByteString
        getImageUrlBytes() {
      // Encodes a stored String once and caches the bytes.
      java.lang.Object ref = imageUrl_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        imageUrl_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <code>string imageUrl = 12;</code>
     * @param value The imageUrl to set.
     * @return This builder for chaining.
     */
    public Builder setImageUrl(
        java.lang.String value) {
      // Rejects null; an empty string just leaves field 12 out of the output.
      if (value == null) {
    throw new NullPointerException();
  }
  
      imageUrl_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string imageUrl = 12;</code>
     * @return This builder for chaining.
     */
    public Builder clearImageUrl() {
      
      // Resets to "" taken from the default instance.
      imageUrl_ = getDefaultInstance().getImageUrl();
      onChanged();
      return this;
    }
  }
}
