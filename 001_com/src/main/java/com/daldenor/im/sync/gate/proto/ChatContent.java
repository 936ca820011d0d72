package com.daldenor.im.sync.gate.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.ProtocolStringList;

import java.io.IOException;
import java.util.List;

public final class ChatContent extends GeneratedMessageV3 implements ChatContentOrBuilder {
	private int messageIdsMemoizedSerializedSize = -1;
	private byte memoizedIsInitialized = -1;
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
	private List<RichTextItem> richText_;
	private volatile Object roomId_;
	private volatile Object schemeText_;
	private volatile Object scheme_;
	private volatile Object footerTitle_;
	private LazyStringList userIdList_;
	private Internal.LongList messageIds_;
	private LazyStringList addUserIdList_;
	private LazyStringList removeUserIdList_;
	private volatile Object keys_;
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
	private boolean sticky_;
	private boolean quietly_;
	private boolean newMemberSeeHistory_;
	private boolean onlyAdminAtAll_;
	private boolean isNotifyMode_;
	private File footerIcon_;
	private long maxMessageId_;
	private long targetMessageId_;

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

	@Override
	public long getMaxMessageId() {
		return this.maxMessageId_;
	}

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

	@Override
	public List<RichTextItem> getRichTextList() {
		return this.richText_;
	}

	@Override
	public List<? extends RichTextItemOrBuilder> getRichTextOrBuilderList() {
		return this.richText_;
	}

	@Override
	public int getRichTextCount() {
		return this.richText_.size();
	}

	@Override
	public RichTextItem getRichText(int index) {
		return this.richText_.get(index);
	}

	@Override
	public RichTextItemOrBuilder getRichTextOrBuilder(int index) {
		return this.richText_.get(index);
	}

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

	@Override
	public boolean hasFooterIcon() {
		return this.footerIcon_ != null;
	}

	@Override
	public File getFooterIcon() {
		return this.footerIcon_ == null ? File.getDefaultInstance() : this.footerIcon_;
	}

	@Override
	public FileOrBuilder getFooterIconOrBuilder() {
		return this.getFooterIcon();
	}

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

	@Override
	public ProtocolStringList getUserIdListList() {
		return this.userIdList_;
	}

	@Override
	public int getUserIdListCount() {
		return this.userIdList_.size();
	}

	@Override
	public String getUserIdList(int index) {
		return this.userIdList_.get(index);
	}

	@Override
	public ByteString getUserIdListBytes(int index) {
		return this.userIdList_.getByteString(index);
	}

	@Override
	public List<Long> getMessageIdsList() {
		return this.messageIds_;
	}

	@Override
	public int getMessageIdsCount() {
		return this.messageIds_.size();
	}

	@Override
	public long getMessageIds(int index) {
		return this.messageIds_.getLong(index);
	}

	@Override
	public ProtocolStringList getAddUserIdListList() {
		return this.addUserIdList_;
	}

	@Override
	public int getAddUserIdListCount() {
		return this.addUserIdList_.size();
	}

	@Override
	public String getAddUserIdList(int index) {
		return this.addUserIdList_.get(index);
	}

	@Override
	public ByteString getAddUserIdListBytes(int index) {
		return this.addUserIdList_.getByteString(index);
	}

	@Override
	public ProtocolStringList getRemoveUserIdListList() {
		return this.removeUserIdList_;
	}

	@Override
	public int getRemoveUserIdListCount() {
		return this.removeUserIdList_.size();
	}

	@Override
	public String getRemoveUserIdList(int index) {
		return this.removeUserIdList_.get(index);
	}

	@Override
	public ByteString getRemoveUserIdListBytes(int index) {
		return this.removeUserIdList_.getByteString(index);
	}

	@Override
	public boolean getIsNotifyMode() {
		return this.isNotifyMode_;
	}

	@Override
	public boolean getOnlyAdminAtAll() {
		return this.onlyAdminAtAll_;
	}

	@Override
	public boolean getNewMemberSeeHistory() {
		return this.newMemberSeeHistory_;
	}

	@Override
	public boolean getQuietly() {
		return this.quietly_;
	}

	@Override
	public boolean getSticky() {
		return this.sticky_;
	}

	@Override
	public boolean hasLocation() {
		return this.location_ != null;
	}

	@Override
	public Location getLocation() {
		return this.location_ == null ? Location.getDefaultInstance() : this.location_;
	}

	@Override
	public LocationOrBuilder getLocationOrBuilder() {
		return this.getLocation();
	}

	@Override
	public boolean hasFile() {
		return this.file_ != null;
	}

	@Override
	public File getFile() {
		return this.file_ == null ? File.getDefaultInstance() : this.file_;
	}

	@Override
	public FileOrBuilder getFileOrBuilder() {
		return this.getFile();
	}

	@Override
	public boolean hasTask() {
		return this.task_ != null;
	}

	@Override
	public Task getTask() {
		return this.task_ == null ? Task.getDefaultInstance() : this.task_;
	}

	@Override
	public TaskOrBuilder getTaskOrBuilder() {
		return this.getTask();
	}

	@Override
	public boolean hasFeed() {
		return this.feed_ != null;
	}

	@Override
	public Feed getFeed() {
		return this.feed_ == null ? Feed.getDefaultInstance() : this.feed_;
	}

	@Override
	public FeedOrBuilder getFeedOrBuilder() {
		return this.getFeed();
	}

	@Override
	public boolean hasTrack() {
		return this.track_ != null;
	}

	@Override
	public Track getTrack() {
		return this.track_ == null ? Track.getDefaultInstance() : this.track_;
	}

	@Override
	public TrackOrBuilder getTrackOrBuilder() {
		return this.getTrack();
	}

	@Override
	public boolean hasWatch() {
		return this.watch_ != null;
	}

	@Override
	public Watch getWatch() {
		return this.watch_ == null ? Watch.getDefaultInstance() : this.watch_;
	}

	@Override
	public WatchOrBuilder getWatchOrBuilder() {
		return this.getWatch();
	}

	@Override
	public boolean hasNotice() {
		return this.notice_ != null;
	}

	@Override
	public Notice getNotice() {
		return this.notice_ == null ? Notice.getDefaultInstance() : this.notice_;
	}

	@Override
	public NoticeOrBuilder getNoticeOrBuilder() {
		return this.getNotice();
	}

	@Override
	public boolean hasProduct() {
		return this.product_ != null;
	}

	@Override
	public Product getProduct() {
		return this.product_ == null ? Product.getDefaultInstance() : this.product_;
	}

	@Override
	public ProductOrBuilder getProductOrBuilder() {
		return this.getProduct();
	}

	@Override
	public boolean hasPurchase() {
		return this.purchase_ != null;
	}

	@Override
	public Purchase getPurchase() {
		return this.purchase_ == null ? Purchase.getDefaultInstance() : this.purchase_;
	}

	@Override
	public PurchaseOrBuilder getPurchaseOrBuilder() {
		return this.getPurchase();
	}

	@Override
	public boolean hasPunch() {
		return this.punch_ != null;
	}

	@Override
	public Punch getPunch() {
		return this.punch_ == null ? Punch.getDefaultInstance() : this.punch_;
	}

	@Override
	public PunchOrBuilder getPunchOrBuilder() {
		return this.getPunch();
	}

	@Override
	public boolean hasPunchNotice() {
		return this.punchNotice_ != null;
	}

	@Override
	public PunchNotice getPunchNotice() {
		return this.punchNotice_ == null ? PunchNotice.getDefaultInstance() : this.punchNotice_;
	}

	@Override
	public PunchNoticeOrBuilder getPunchNoticeOrBuilder() {
		return this.getPunchNotice();
	}

	@Override
	public boolean hasAction() {
		return this.action_ != null;
	}

	@Override
	public Action getAction() {
		return this.action_ == null ? Action.getDefaultInstance() : this.action_;
	}

	@Override
	public ActionOrBuilder getActionOrBuilder() {
		return this.getAction();
	}

	@Override
	public boolean hasUserAction() {
		return this.userAction_ != null;
	}

	@Override
	public UserAction getUserAction() {
		return this.userAction_ == null ? UserAction.getDefaultInstance() : this.userAction_;
	}

	@Override
	public UserActionOrBuilder getUserActionOrBuilder() {
		return this.getUserAction();
	}

	@Override
	public boolean hasCard() {
		return this.card_ != null;
	}

	@Override
	public Card getCard() {
		return this.card_ == null ? Card.getDefaultInstance() : this.card_;
	}

	@Override
	public CardOrBuilder getCardOrBuilder() {
		return this.getCard();
	}

	@Override
	public boolean hasTemplateMessage() {
		return this.templateMessage_ != null;
	}

	@Override
	public TemplateMessage getTemplateMessage() {
		return this.templateMessage_ == null ? TemplateMessage.getDefaultInstance() : this.templateMessage_;
	}

	@Override
	public TemplateMessageOrBuilder getTemplateMessageOrBuilder() {
		return this.getTemplateMessage();
	}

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

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		// Computes and memoizes sizes, including the packed messageIds size used below
		this.getSerializedSize();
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

		if (this.footerIcon_ != null) {
			output.writeMessage(22, this.getFooterIcon());
		}

		if (!this.getFooterTitleBytes().isEmpty()) {
			GeneratedMessageV3.writeString(output, 23, this.footerTitle_);
		}

		for (i = 0; i < this.userIdList_.size(); ++i) {
			GeneratedMessageV3.writeString(output, 41, this.userIdList_.getRaw(i));
		}

		// Packed tag for field 42 (length-delimited)
		if (this.getMessageIdsList().size() > 0) {
			output.writeUInt32NoTag(338);
			output.writeUInt32NoTag(this.messageIdsMemoizedSerializedSize);
		}

		for (i = 0; i < this.messageIds_.size(); ++i) {
			output.writeUInt64NoTag(this.messageIds_.getLong(i));
		}

		for (i = 0; i < this.addUserIdList_.size(); ++i) {
			GeneratedMessageV3.writeString(output, 43, this.addUserIdList_.getRaw(i));
		}

		for (i = 0; i < this.removeUserIdList_.size(); ++i) {
			GeneratedMessageV3.writeString(output, 44, this.removeUserIdList_.getRaw(i));
		}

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

		if (!this.getKeysBytes().isEmpty()) {
			GeneratedMessageV3.writeString(output, 100, this.keys_);
		}

		this.unknownFields.writeTo(output);
	}

}
