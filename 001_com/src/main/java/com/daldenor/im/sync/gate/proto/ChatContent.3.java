package com.daldenor.im.sync.gate.proto;

import com.google.protobuf.GeneratedMessageV3;

/**
 * String fields are held as Object, containing either a String or a UTF-8 ByteString. The getters
 * convert between the two and cache the result, and volatile publishes that cached form to other
 * threads.
 */
public final class ChatContent extends
        GeneratedMessageV3 implements
        ChatContentOrBuilder {
    private com.google.protobuf.LazyStringList userIdList_;
    private volatile java.lang.Object imageUrl_;
    private volatile java.lang.Object identifyStatus_;
    private volatile java.lang.Object userId_;
    private volatile java.lang.Object operateRole_;
    private java.util.List<RichTextItem> richText_;
    private volatile java.lang.Object roomId_;
    private volatile java.lang.Object schemeText_;
    private volatile java.lang.Object scheme_;
    private File footerIcon_;
    private volatile java.lang.Object footerTitle_;

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
            ChatContentOrBuilder {
        /**
         * Bit 0x1 tracks ownership of richText_ and bit 0x2 tracks ownership of userIdList_. A set
         * bit means the list is a private copy that may be changed in place.
         */
        private int bitField0_;
        private java.lang.Object imageUrl_ = "";

        public Builder setImageUrlBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are rejected here with an exception, so the String
            // getter can always decode what was stored.
            checkByteStringIsUtf8(value);

            imageUrl_ = value;
            onChanged();
            return this;
        }

        private java.lang.Object identifyStatus_ = "";

        public java.lang.String getIdentifyStatus() {
            java.lang.Object ref = identifyStatus_;
            if (!(ref instanceof java.lang.String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                // The decoded String replaces the ByteString, so later getIdentifyStatus() calls
                // skip the UTF-8 decode. A following getIdentifyStatusBytes() encodes it again.
                identifyStatus_ = s;
                return s;
            } else {
                return (java.lang.String) ref;
            }
        }

        public com.google.protobuf.ByteString
        getIdentifyStatusBytes() {
            java.lang.Object ref = identifyStatus_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                // The encoded bytes replace the String and are reused by later byte reads until
                // the field is set again.
                identifyStatus_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public Builder setIdentifyStatus(
                java.lang.String value) {
            // Null is rejected; a string field cannot be unset, only reset by the clear method.
            if (value == null) {
                throw new NullPointerException();
            }

            identifyStatus_ = value;
            onChanged();
            return this;
        }

        public Builder clearIdentifyStatus() {

            // Resets to the value held by the default instance rather than to null, since the
            // getters cast the stored object without a null check.
            identifyStatus_ = getDefaultInstance().getIdentifyStatus();
            onChanged();
            return this;
        }

        public Builder setIdentifyStatusBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 is rejected before it is stored. The String getter relies on that when
            // it decodes.
            checkByteStringIsUtf8(value);

            identifyStatus_ = value;
            onChanged();
            return this;
        }

        private java.lang.Object userId_ = "";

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

        public Builder setUserId(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            userId_ = value;
            onChanged();
            return this;
        }

        public Builder clearUserId() {

            userId_ = getDefaultInstance().getUserId();
            onChanged();
            return this;
        }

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

        private java.lang.Object operateRole_ = "";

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

        public Builder setOperateRole(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            operateRole_ = value;
            onChanged();
            return this;
        }

        public Builder clearOperateRole() {

            operateRole_ = getDefaultInstance().getOperateRole();
            onChanged();
            return this;
        }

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
         * Starts as the shared immutable empty list. The first change goes through
         * ensureRichTextIsMutable().
         */
        private java.util.List<RichTextItem> richText_ =
                java.util.Collections.emptyList();

        // Bit 0x1 of bitField0_ marks richText_ as a private mutable copy.
        private void ensureRichTextIsMutable() {
            if ((bitField0_ & 0x00000001) != 0x00000001) {
                // richText_ may be the shared empty list or a list taken from another message. It
                // is copied before the first change so that neither is altered; the empty list
                // would also throw UnsupportedOperationException on add.
                richText_ = new java.util.ArrayList<RichTextItem>(richText_);
                bitField0_ |= 0x00000001;
            }
        }

        private com.google.protobuf.RepeatedFieldBuilderV3<
                RichTextItem, RichTextItem.Builder, RichTextItemOrBuilder> richTextBuilder_;

        public java.util.List<RichTextItem> getRichTextList() {
            if (richTextBuilder_ == null) {
                // The list is read-only; it can change only through this builder's methods. Index
                // reads follow java.util.List bounds.
                return java.util.Collections.unmodifiableList(richText_);
            } else {
                return richTextBuilder_.getMessageList();
            }
        }

        public int getRichTextCount() {
            if (richTextBuilder_ == null) {
                return richText_.size();
            } else {
                return richTextBuilder_.getCount();
            }
        }

        public RichTextItem getRichText(int index) {
            if (richTextBuilder_ == null) {
                return richText_.get(index);
            } else {
                return richTextBuilder_.getMessage(index);
            }
        }

        public Builder setRichText(
                int index, RichTextItem value) {
            if (richTextBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureRichTextIsMutable();
                // The index must refer to an existing item; set does not grow the list.
                richText_.set(index, value);
                onChanged();
            } else {
                richTextBuilder_.setMessage(index, value);
            }
            return this;
        }

        public Builder setRichText(
                int index, RichTextItem.Builder builderForValue) {
            if (richTextBuilder_ == null) {
                ensureRichTextIsMutable();
                // builderForValue.build() takes a snapshot. Changes made to that builder
                // afterwards are not seen here.
                richText_.set(index, builderForValue.build());
                onChanged();
            } else {
                richTextBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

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

        public Builder addRichText(
                int index, RichTextItem value) {
            if (richTextBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureRichTextIsMutable();
                // Inserting shifts the items at index and after one place to the right. The index
                // may equal the current size.
                richText_.add(index, value);
                onChanged();
            } else {
                richTextBuilder_.addMessage(index, value);
            }
            return this;
        }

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

        public Builder addAllRichText(
                java.lang.Iterable<? extends RichTextItem> values) {
            if (richTextBuilder_ == null) {
                ensureRichTextIsMutable();
                // Copies every element of values into the private list; values itself is not kept.
                com.google.protobuf.AbstractMessageLite.Builder.addAll(
                        values, richText_);
                onChanged();
            } else {
                richTextBuilder_.addAllMessages(values);
            }
            return this;
        }

        public Builder clearRichText() {
            if (richTextBuilder_ == null) {
                richText_ = java.util.Collections.emptyList();
                // Dropping the bit along with the list makes the next add copy again instead of
                // writing into the shared empty list.
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
            } else {
                richTextBuilder_.clear();
            }
            return this;
        }

        public Builder removeRichText(int index) {
            if (richTextBuilder_ == null) {
                ensureRichTextIsMutable();
                // The index must be within the current size, otherwise java.util.List throws
                // IndexOutOfBoundsException.
                richText_.remove(index);
                onChanged();
            } else {
                richTextBuilder_.remove(index);
            }
            return this;
        }

        public RichTextItem.Builder getRichTextBuilder(
                int index) {
            // Asking for a nested builder switches the whole list to the field builder for the
            // rest of this builder's life.
            return getRichTextFieldBuilder().getBuilder(index);
        }

        public RichTextItemOrBuilder getRichTextOrBuilder(
                int index) {
            if (richTextBuilder_ == null) {
                return richText_.get(index);
            } else {
                return richTextBuilder_.getMessageOrBuilder(index);
            }
        }

        public java.util.List<? extends RichTextItemOrBuilder>
        getRichTextOrBuilderList() {
            if (richTextBuilder_ != null) {
                return richTextBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(richText_);
            }
        }

        public RichTextItem.Builder addRichTextBuilder() {
            // Appends a default item and returns its builder. Edits through that builder become
            // part of this message.
            return getRichTextFieldBuilder().addBuilder(
                    RichTextItem.getDefaultInstance());
        }

        public RichTextItem.Builder addRichTextBuilder(
                int index) {
            return getRichTextFieldBuilder().addBuilder(
                    index, RichTextItem.getDefaultInstance());
        }

        public java.util.List<RichTextItem.Builder>
        getRichTextBuilderList() {
            return getRichTextFieldBuilder().getBuilderList();
        }

        // Hands richText_ over to a lazily created field builder.
        private com.google.protobuf.RepeatedFieldBuilderV3<
                RichTextItem, RichTextItem.Builder, RichTextItemOrBuilder>
        getRichTextFieldBuilder() {
            if (richTextBuilder_ == null) {
                richTextBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                        RichTextItem, RichTextItem.Builder, RichTextItemOrBuilder>(
                        richText_,
                        ((bitField0_ & 0x00000001) == 0x00000001),
                        getParentForChildren(),
                        isClean());
                // From here on the field builder owns the items. Every rich text accessor
                // therefore checks richTextBuilder_ before touching richText_, which is now null.
                richText_ = null;
            }
            return richTextBuilder_;
        }

        private java.lang.Object roomId_ = "";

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

        public Builder setRoomId(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            roomId_ = value;
            onChanged();
            return this;
        }

        public Builder clearRoomId() {

            roomId_ = getDefaultInstance().getRoomId();
            onChanged();
            return this;
        }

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

        private java.lang.Object schemeText_ = "";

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

        public Builder setSchemeText(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            schemeText_ = value;
            onChanged();
            return this;
        }

        public Builder clearSchemeText() {

            schemeText_ = getDefaultInstance().getSchemeText();
            onChanged();
            return this;
        }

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

        private java.lang.Object scheme_ = "";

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

        public Builder setScheme(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            scheme_ = value;
            onChanged();
            return this;
        }

        public Builder clearScheme() {

            scheme_ = getDefaultInstance().getScheme();
            onChanged();
            return this;
        }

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

        private File footerIcon_;
        private com.google.protobuf.SingleFieldBuilderV3<
                File, File.Builder, FileOrBuilder> footerIconBuilder_;

        public boolean hasFooterIcon() {
            // True once an icon was set, merged, or its builder requested. It stays true even if
            // that icon equals the default instance.
            return footerIconBuilder_ != null || footerIcon_ != null;
        }

        public File getFooterIcon() {
            if (footerIconBuilder_ == null) {
                // An unset icon reads as the default File, never null.
                return footerIcon_ == null ? File.getDefaultInstance() : footerIcon_;
            } else {
                return footerIconBuilder_.getMessage();
            }
        }

        public Builder setFooterIcon(File value) {
            if (footerIconBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                footerIcon_ = value;
                // The message is stored directly. Nothing is copied until a field builder is
                // created.
                onChanged();
            } else {
                footerIconBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setFooterIcon(
                File.Builder builderForValue) {
            if (footerIconBuilder_ == null) {
                // The builder is built at call time. Later edits to builderForValue do not reach
                // this field.
                footerIcon_ = builderForValue.build();
                onChanged();
            } else {
                footerIconBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        public Builder mergeFooterIcon(File value) {
            if (footerIconBuilder_ == null) {
                if (footerIcon_ != null) {
                    // An existing icon is merged field by field with value. buildPartial() keeps
                    // the result even if it is not fully initialized.
                    footerIcon_ =
                            File.newBuilder(footerIcon_).mergeFrom(value).buildPartial();
                } else {
                    // With no icon yet, value is stored as is rather than merged into an empty
                    // File.
                    footerIcon_ = value;
                }
                onChanged();
            } else {
                footerIconBuilder_.mergeFrom(value);
            }

            return this;
        }

        public Builder clearFooterIcon() {
            if (footerIconBuilder_ == null) {
                // With no field builder, dropping the message is enough to make the field unset.
                footerIcon_ = null;
                onChanged();
            } else {
                // Both references are nulled so that hasFooterIcon() returns false afterwards and
                // a later set or merge starts from an unset field.
                footerIcon_ = null;
                footerIconBuilder_ = null;
            }

            return this;
        }

        public File.Builder getFooterIconBuilder() {

            // onChanged() runs before the nested builder is handed out, because the caller may
            // edit it and this builder's cached state must not be reused.
            onChanged();
            return getFooterIconFieldBuilder().getBuilder();
        }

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
            if (footerIconBuilder_ == null) {
                // Seeded from getFooterIcon(), so an unset icon starts as the default File. Once
                // the field builder exists, hasFooterIcon() reports true even if nothing was
                // written to it.
                footerIconBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        File, File.Builder, FileOrBuilder>(
                        getFooterIcon(),
                        getParentForChildren(),
                        isClean());
                // The field builder now holds the icon. footerIcon_ stays null until
                // clearFooterIcon() drops the builder.
                footerIcon_ = null;
            }
            return footerIconBuilder_;
        }

        private java.lang.Object footerTitle_ = "";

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

        public Builder setFooterTitle(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            footerTitle_ = value;
            onChanged();
            return this;
        }

        public Builder clearFooterTitle() {

            footerTitle_ = getDefaultInstance().getFooterTitle();
            onChanged();
            return this;
        }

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
         * Starts as the shared empty list, which is read-only until ensureUserIdListIsMutable()
         * copies it.
         */
        private com.google.protobuf.LazyStringList userIdList_ = com.google.protobuf.LazyStringArrayList.EMPTY;

        // Bit 0x2 of bitField0_ marks userIdList_ as a private mutable copy.
        private void ensureUserIdListIsMutable() {
            // Same copy-on-first-write rule as rich text. userIdList_ starts as the shared
            // LazyStringArrayList.EMPTY and must not be changed in place.
            if ((bitField0_ & 0x00000002) != 0x00000002) {
                userIdList_ = new com.google.protobuf.LazyStringArrayList(userIdList_);
                bitField0_ |= 0x00000002;
            }
        }

        public com.google.protobuf.ProtocolStringList
        getUserIdListList() {
            // The view is read-only. Writes go through setUserIdList and the other builder
            // methods, which copy the list first.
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
            // Returns the stored element as UTF-8 bytes without changing the list's contents.
            return userIdList_.getByteString(index);
        }

        public Builder setUserIdList(
                int index, java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureUserIdListIsMutable();
            // Replaces an existing entry only. The index must be below getUserIdListCount(), and
            // null values are refused above.
            userIdList_.set(index, value);
            onChanged();
            return this;
        }
    }
}
