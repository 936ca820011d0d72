package com.daldenor.im.sync.gate.proto;

// This file is an excerpt of the ChatContent class, showing the builder's repeated string,
// repeated long and flag members, plus its message-field accessors for location, file, task,
// feed and track. Members used here but declared elsewhere in the class:
//   private void ensureUserIdListIsMutable()
public final class ChatContent extends
        com.google.protobuf.GeneratedMessageV3 implements
        ChatContentOrBuilder {

    /**
     * Mutable builder for ChatContent. Repeated fields are copied on first write, and message
     * fields are held either as a plain value or through a nested field builder, never both at
     * once.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
            ChatContentOrBuilder {
        /**
         * Each bit marks that the builder owns a private, writable copy of one repeated field: 0x2
         * userIdList_, 0x4 messageIds_, 0x8 addUserIdList_, 0x10 removeUserIdList_. While a bit is
         * clear, that list may be the shared EMPTY constant and must not be written to.
         */
        private int bitField0_;

        /**
         * Starts as the shared immutable empty list. ensureUserIdListIsMutable() must run before
         * any write into it.
         */
        private com.google.protobuf.LazyStringList userIdList_ = com.google.protobuf.LazyStringArrayList.EMPTY;

        public Builder addUserIdList(String value) {
            // The null check runs before the list is copied, so a rejected value leaves the list
            // and bit 0x2 as they were.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureUserIdListIsMutable();
            userIdList_.add(value);
            onChanged();
            return this;
        }

        public Builder addAllUserIdList(
                Iterable<String> values) {
            ensureUserIdListIsMutable();
            // The library helper throws NullPointerException on a null element instead of storing
            // it.
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                    values, userIdList_);
            onChanged();
            return this;
        }
        public Builder clearUserIdList() {
            // Going back to the shared constant and clearing bit 0x2 makes the next add copy again
            // rather than write into EMPTY.
            userIdList_ = com.google.protobuf.LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000002);
            onChanged();
            return this;
        }
        public Builder addUserIdListBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8 before the list is touched, so the list only
            // ever holds text that decodes.
            checkByteStringIsUtf8(value);
            ensureUserIdListIsMutable();
            userIdList_.add(value);
            onChanged();
            return this;
        }

        private com.google.protobuf.Internal.LongList messageIds_ = emptyLongList();

        /**
         * Copy-on-write: the first change after construction or after clearMessageIds() replaces
         * the shared list with a private copy and sets bit 0x4. Later changes skip the copy.
         */
        private void ensureMessageIdsIsMutable() {
            if (!((bitField0_ & 0x00000004) != 0)) {
                messageIds_ = mutableCopy(messageIds_);
                bitField0_ |= 0x00000004;
            }
        }
        public java.util.List<Long> getMessageIdsList() {
            // With bit 0x4 set the builder still owns and changes the list, so callers only get a
            // read-only view. Otherwise the stored list goes out unchanged.
            return ((bitField0_ & 0x00000004) != 0) ?
                    java.util.Collections.unmodifiableList(messageIds_) : messageIds_;
        }
        public int getMessageIdsCount() {
            return messageIds_.size();
        }
        public long getMessageIds(int index) {
            // Throws IndexOutOfBoundsException when index is outside 0 to getMessageIdsCount() -
            // 1.
            return messageIds_.getLong(index);
        }
        public Builder setMessageIds(
                int index, long value) {
            // Replacing an element still needs the private copy, because the current list may be
            // shared.
            ensureMessageIdsIsMutable();
            messageIds_.setLong(index, value);
            onChanged();
            return this;
        }
        public Builder addMessageIds(long value) {
            ensureMessageIdsIsMutable();
            messageIds_.addLong(value);
            onChanged();
            return this;
        }

        public Builder addAllMessageIds(
                Iterable <? extends Long> values) {
            ensureMessageIdsIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                    values, messageIds_);
            onChanged();
            return this;
        }
        public Builder clearMessageIds() {
            // Resets to the shared empty list and clears bit 0x4, so the next write copies first.
            messageIds_ = emptyLongList();
            bitField0_ = (bitField0_ & ~0x00000004);
            onChanged();
            return this;
        }

        private com.google.protobuf.LazyStringList addUserIdList_ = com.google.protobuf.LazyStringArrayList.EMPTY;

        /**
         * Same copy-on-write rule as userIdList_, tracked by bit 0x8.
         */
        private void ensureAddUserIdListIsMutable() {
            if (!((bitField0_ & 0x00000008) != 0)) {
                addUserIdList_ = new com.google.protobuf.LazyStringArrayList(addUserIdList_);
                bitField0_ |= 0x00000008;
            }
        }
        public com.google.protobuf.ProtocolStringList
        getAddUserIdListList() {
            // Read-only view, so callers cannot change the list without going through this
            // builder.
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
        public Builder setAddUserIdList(
                int index, String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureAddUserIdListIsMutable();
            // set only replaces an existing index and never grows the list. An index equal to the
            // count throws.
            addUserIdList_.set(index, value);
            onChanged();
            return this;
        }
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
        public Builder addAllAddUserIdList(
                Iterable<String> values) {
            ensureAddUserIdListIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                    values, addUserIdList_);
            onChanged();
            return this;
        }
        public Builder clearAddUserIdList() {
            // Clears bit 0x8 so the shared EMPTY constant is never written to.
            addUserIdList_ = com.google.protobuf.LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000008);
            onChanged();
            return this;
        }
        public Builder addAddUserIdListBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The UTF-8 check comes before the copy, so invalid bytes leave the list and bit 0x8
            // unchanged.
            checkByteStringIsUtf8(value);
            ensureAddUserIdListIsMutable();
            addUserIdList_.add(value);
            onChanged();
            return this;
        }

        private com.google.protobuf.LazyStringList removeUserIdList_ = com.google.protobuf.LazyStringArrayList.EMPTY;

        /**
         * Same copy-on-write rule as userIdList_, tracked by bit 0x10.
         */
        private void ensureRemoveUserIdListIsMutable() {
            if (!((bitField0_ & 0x00000010) != 0)) {
                removeUserIdList_ = new com.google.protobuf.LazyStringArrayList(removeUserIdList_);
                bitField0_ |= 0x00000010;
            }
        }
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
        public Builder addAllRemoveUserIdList(
                Iterable<String> values) {
            ensureRemoveUserIdListIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                    values, removeUserIdList_);
            onChanged();
            return this;
        }
        public Builder clearRemoveUserIdList() {
            // Clears bit 0x10 so the next write makes a fresh private copy.
            removeUserIdList_ = com.google.protobuf.LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000010);
            onChanged();
            return this;
        }
        public Builder addRemoveUserIdListBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The UTF-8 check comes before the copy, so invalid bytes leave the list and bit 0x10
            // unchanged.
            checkByteStringIsUtf8(value);
            ensureRemoveUserIdListIsMutable();
            removeUserIdList_.add(value);
            onChanged();
            return this;
        }

        /**
         * Plain flags have no presence bit. The clear method stores false, just as the setter does
         * when passed false.
         */
        private boolean isNotifyMode_ ;
        public boolean getIsNotifyMode() {
            return isNotifyMode_;
        }
        public Builder setIsNotifyMode(boolean value) {

            isNotifyMode_ = value;
            onChanged();
            return this;
        }
        public Builder clearIsNotifyMode() {

            isNotifyMode_ = false;
            onChanged();
            return this;
        }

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
         * Holds the value until a nested builder is requested. After that locationBuilder_ holds
         * it and location_ stays null.
         */
        private Location location_;
        private com.google.protobuf.SingleFieldBuilderV3<
                Location, Location.Builder, LocationOrBuilder> locationBuilder_;
        public boolean hasLocation() {
            // This is true as soon as a nested builder exists, even if nothing was set through it.
            // Calling getLocationBuilder() alone makes the field present.
            return locationBuilder_ != null || location_ != null;
        }
        public Location getLocation() {
            if (locationBuilder_ == null) {
                // An unset field reads as the default instance, never null.
                return location_ == null ? Location.getDefaultInstance() : location_;
            } else {
                return locationBuilder_.getMessage();
            }
        }
        public Builder setLocation(Location value) {
            // In plain mode null is refused here. In builder mode the value goes to the field
            // builder.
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
                // The given builder is built at this point. Later edits to builderForValue do not
                // reach this message.
                location_ = builderForValue.build();
                onChanged();
            } else {
                locationBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        public Builder mergeLocation(Location value) {
            if (locationBuilder_ == null) {
                // When a value is already held, fields set in value replace the stored ones and
                // unset fields keep their old contents. buildPartial() skips the initialization
                // check. With nothing stored, value is kept as given.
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
        public Builder clearLocation() {
            // In builder mode the nested builder is dropped, so a Location.Builder returned
            // earlier no longer affects this message.
            if (locationBuilder_ == null) {
                location_ = null;
                onChanged();
            } else {
                location_ = null;
                locationBuilder_ = null;
            }

            return this;
        }
        public Location.Builder getLocationBuilder() {

            // Marks the builder changed before handing out the nested builder. Edits made through
            // it later are reported through getParentForChildren().
            onChanged();
            return getLocationFieldBuilder().getBuilder();
        }
        public LocationOrBuilder getLocationOrBuilder() {
            // Lets callers read the current contents without forcing a build of the nested
            // builder.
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
            // Created lazily and seeded from getLocation(), so an unset field starts from the
            // default instance. isClean() carries the current dirty state into the new builder.
            if (locationBuilder_ == null) {
                locationBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        Location, Location.Builder, LocationOrBuilder>(
                        getLocation(),
                        getParentForChildren(),
                        isClean());
                // The nested builder now holds the value. Clearing location_ keeps the two storage
                // modes from ever both holding a value.
                location_ = null;
            }
            return locationBuilder_;
        }

        /**
         * Same two storage modes and rules as location_.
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
                // The builder is built at this point, so later edits to builderForValue are not
                // seen here.
                file_ = builderForValue.build();
                onChanged();
            } else {
                fileBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        public Builder mergeFile(File value) {
            if (fileBuilder_ == null) {
                if (file_ != null) {
                    // Merged field by field as in mergeLocation. With nothing stored, value is
                    // kept as given.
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
        public Builder clearFile() {
            if (fileBuilder_ == null) {
                file_ = null;
                onChanged();
            } else {
                // Dropping the nested builder detaches any File.Builder returned earlier.
                file_ = null;
                fileBuilder_ = null;
            }

            return this;
        }
        public File.Builder getFileBuilder() {

            // Makes hasFile() true even if the returned builder is never edited.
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
            if (fileBuilder_ == null) {
                fileBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        File, File.Builder, FileOrBuilder>(
                        getFile(),
                        getParentForChildren(),
                        isClean());
                // The nested builder now holds the value, so file_ must stay null.
                file_ = null;
            }
            return fileBuilder_;
        }

        /**
         * Same two storage modes and rules as location_.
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
        public Builder mergeTask(Task value) {
            if (taskBuilder_ == null) {
                if (task_ != null) {
                    // Merged field by field as in mergeLocation. With nothing stored, value is
                    // kept as given.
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
        public Builder clearTask() {
            if (taskBuilder_ == null) {
                task_ = null;
                onChanged();
            } else {
                // Dropping the nested builder detaches any Task.Builder returned earlier.
                task_ = null;
                taskBuilder_ = null;
            }

            return this;
        }
        public Task.Builder getTaskBuilder() {

            // Makes hasTask() true even if the returned builder is never edited.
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
            if (taskBuilder_ == null) {
                taskBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        Task, Task.Builder, TaskOrBuilder>(
                        getTask(),
                        getParentForChildren(),
                        isClean());
                // The nested builder now holds the value, so task_ must stay null.
                task_ = null;
            }
            return taskBuilder_;
        }

        /**
         * Same two storage modes and rules as location_.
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
        public Builder mergeFeed(Feed value) {
            if (feedBuilder_ == null) {
                if (feed_ != null) {
                    // Merged field by field as in mergeLocation. With nothing stored, value is
                    // kept as given.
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
        public Builder clearFeed() {
            if (feedBuilder_ == null) {
                feed_ = null;
                onChanged();
            } else {
                // Dropping the nested builder detaches any Feed.Builder returned earlier.
                feed_ = null;
                feedBuilder_ = null;
            }

            return this;
        }
        public Feed.Builder getFeedBuilder() {

            // Makes hasFeed() true even if the returned builder is never edited.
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
            if (feedBuilder_ == null) {
                feedBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        Feed, Feed.Builder, FeedOrBuilder>(
                        getFeed(),
                        getParentForChildren(),
                        isClean());
                // The nested builder now holds the value, so feed_ must stay null.
                feed_ = null;
            }
            return feedBuilder_;
        }

        /**
         * Same two storage modes as location_. trackBuilder_ is only read here, so unless it is
         * created elsewhere the value stays in track_.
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
        public Builder setTrack(Track value) {
            if (trackBuilder_ == null) {
                // Null is refused only in plain mode. Otherwise the value goes to the field
                // builder.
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
    }

    /**
     * Message-side storage for the same fields the builder edits. Repeated fields here are read,
     * not grown in place.
     */
    private com.google.protobuf.LazyStringList userIdList_;
    private com.google.protobuf.Internal.LongList messageIds_;
    private com.google.protobuf.LazyStringList addUserIdList_;
    private com.google.protobuf.LazyStringList removeUserIdList_;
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
}
