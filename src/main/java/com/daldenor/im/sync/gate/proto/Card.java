/*
 * Holds one card as a protobuf message whose field values never change once it is built, and
 * converts it to and from the protobuf wire format. A Card comes either from the private parsing
 * constructor, which reads tagged fields from a CodedInputStream until the input ends, or from
 * Builder.buildPartial, which hands the builder's current values to a new instance. In both paths
 * the repeated lists are wrapped as unmodifiable before the instance is returned. The nested
 * Builder tracks, with bits in bitField0_, which lists it owns as private mutable copies, and it
 * can move a field into a nested field builder so child messages can be edited in place. writeTo
 * and getSerializedSize walk the fields in ascending field-number order and skip unset, empty and
 * zero values. The size, hash code and initialization status are memoized, because none of them
 * can change after construction.
 */
package com.daldenor.im.sync.gate.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;

/**
 * 卡片 Protobuf 类型
 */
public final class Card extends GeneratedMessageV3 implements CardOrBuilder {
  /**
   * Fixed serialization id shared by every instance; Java serialization of the message relies on
   * this value staying stable.
   */
  private static final long serialVersionUID = 0L;
  // Use Card.newBuilder() to construct.
  private Card(GeneratedMessageV3.Builder<?> builder) {
    // Used only by Builder.buildPartial, which assigns every field on the fresh instance right
    // after this call, so no field defaults are set here.
    super(builder);
  }
  /**
   * Starts every field at its protobuf default: empty immutable lists, empty strings, null
   * sub-messages and zero integers. DEFAULT_INSTANCE and the parsing constructor both begin from
   * this state, so getters never see a null list or string.
   */
  private Card() {
    headTitle_ = java.util.Collections.emptyList();
    headLabels_ = com.google.protobuf.LazyStringArrayList.EMPTY;
    title_ = java.util.Collections.emptyList();
    content_ = java.util.Collections.emptyList();
    placeType_ = "";
    footerTitle_ = java.util.Collections.emptyList();
    buttons_ = java.util.Collections.emptyList();
    scheme_ = "";
    keys_ = "";
  }

  /**
   * Hook the protobuf runtime calls to obtain a blank Card reflectively; the parameter only makes
   * the signature unique and is ignored.
   */
  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(UnusedPrivateParameter unused) {
    return new Card();
  }

  /**
   * Returns the fields the parser met but did not recognise, so a round trip through this class
   * keeps data written by a newer schema.
   */
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Builds a Card straight from the wire. The loop reads one tag at a time and dispatches on it
   * until tag 0 marks the end of input. Singular values overwrite earlier ones, sub-messages seen
   * more than once are merged, and repeated elements are appended. Unknown tags go into an
   * UnknownFieldSet instead of being dropped.
   */
  private Card(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    this();
    // Fails fast on a null registry before any bytes are consumed, so a misuse never leaves the
    // stream half-read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Local flags, one bit per repeated field, recording whether that list has already been
    // swapped from the shared empty list for a fresh ArrayList; 0x01 headTitle, 0x02 headLabels,
    // 0x04 title, 0x08 content, 0x10 footerTitle, 0x20 buttons.
    int mutable_bitField0_ = 0;
    // Collects every unrecognised field while the loop runs; it becomes this.unknownFields in the
    // finally block, even when parsing fails.
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Each tag is the field number times eight plus the wire type, so the case labels below
        // follow from the field numbers declared further down in this class.
        int tag = input.readTag();
        switch (tag) {
          // A zero tag means the input is exhausted. This is the normal way the loop ends for a
          // top-level message.
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 (headIcon) with wire type 2: 1 × 8 + 2 = 10. If headIcon already
          // arrived earlier in the same input, the new copy is merged into the old one instead of
          // replacing it, as protobuf requires for repeated singular sub-messages.
          case 10: {
            File.Builder subBuilder = null;
            if (headIcon_ != null) {
              subBuilder = headIcon_.toBuilder();
            }
            headIcon_ = input.readMessage(File.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(headIcon_);
              // buildPartial is used so the merged icon is kept even when it would fail an
              // initialization check.
              headIcon_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 18 is field 2 (headTitle): 2 × 8 + 2.
          case 18: {
            // The first element allocates a private ArrayList. Appending to the shared immutable
            // empty list set by the no-arg constructor would throw.
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
              headTitle_ = new java.util.ArrayList<RichTextItem>();
              mutable_bitField0_ |= 0x00000001;
            }
            headTitle_.add(
                    input.readMessage(RichTextItem.parser(), extensionRegistry));
            break;
          }
          // Tag 26 is field 3 (headLabels). The string is read before the list is allocated, so a
          // malformed UTF-8 payload throws before the list exists.
          case 26: {
            // readStringRequireUtf8 rejects invalid UTF-8 with InvalidProtocolBufferException,
            // which the catch below turns into a failure carrying the partial message.
            String s = input.readStringRequireUtf8();
            if (!((mutable_bitField0_ & 0x00000002) != 0)) {
              headLabels_ = new com.google.protobuf.LazyStringArrayList();
              mutable_bitField0_ |= 0x00000002;
            }
            headLabels_.add(s);
            break;
          }
          // Tag 34 is field 4 (title); elements keep wire order, and bit 0x04 guards the one-time
          // list allocation.
          case 34: {
            if (!((mutable_bitField0_ & 0x00000004) != 0)) {
              title_ = new java.util.ArrayList<RichTextItem>();
              mutable_bitField0_ |= 0x00000004;
            }
            title_.add(
                    input.readMessage(RichTextItem.parser(), extensionRegistry));
            break;
          }
          // Tag 42 is field 5 (content); handled exactly like title, with bit 0x08.
          case 42: {
            if (!((mutable_bitField0_ & 0x00000008) != 0)) {
              content_ = new java.util.ArrayList<RichTextItem>();
              mutable_bitField0_ |= 0x00000008;
            }
            content_.add(
                    input.readMessage(RichTextItem.parser(), extensionRegistry));
            break;
          }
          // Tag 50 is field 6 (media); repeated occurrences merge into the earlier value, as with
          // headIcon.
          case 50: {
            File.Builder subBuilder = null;
            if (media_ != null) {
              subBuilder = media_.toBuilder();
            }
            media_ = input.readMessage(File.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(media_);
              media_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 58 is field 7 (placeType). For a singular string the last occurrence on the wire
          // wins, so a second value simply replaces the first.
          case 58: {
            String s = input.readStringRequireUtf8();

            placeType_ = s;
            break;
          }
          // Tag 66 is field 8 (footerIcon); repeated occurrences are merged, not replaced.
          case 66: {
            File.Builder subBuilder = null;
            if (footerIcon_ != null) {
              subBuilder = footerIcon_.toBuilder();
            }
            footerIcon_ = input.readMessage(File.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(footerIcon_);
              footerIcon_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 74 is field 9 (footerTitle), bit 0x10.
          case 74: {
            if (!((mutable_bitField0_ & 0x00000010) != 0)) {
              footerTitle_ = new java.util.ArrayList<RichTextItem>();
              mutable_bitField0_ |= 0x00000010;
            }
            footerTitle_.add(
                    input.readMessage(RichTextItem.parser(), extensionRegistry));
            break;
          }
          // Tag 82 is field 10 (buttons), bit 0x20; each element is parsed with Button's own
          // parser and extension registry.
          case 82: {
            if (!((mutable_bitField0_ & 0x00000020) != 0)) {
              buttons_ = new java.util.ArrayList<Button>();
              mutable_bitField0_ |= 0x00000020;
            }
            buttons_.add(
                    input.readMessage(Button.parser(), extensionRegistry));
            break;
          }
          // Tag 90 is field 11 (scheme); the last occurrence wins.
          case 90: {
            String s = input.readStringRequireUtf8();

            scheme_ = s;
            break;
          }
          // Tag 96 is field 12 with wire type 0 (varint): 12 × 8 + 0 = 96. A negative value is
          // read back as negative because readInt32 truncates the varint to 32 bits.
          case 96: {
            titleLineLimit_ = input.readInt32();
            break;
          }
          // Tag 104 is field 13 (contentLineLimit): 13 × 8 = 104; again a plain varint.
          case 104: {
            contentLineLimit_ = input.readInt32();
            break;
          }
          // Tag 802 is field 100 (keys): 100 × 8 + 2 = 802. The tag needs two varint bytes, unlike
          // every other field here.
          case 802: {
            String s = input.readStringRequireUtf8();

            keys_ = s;
            break;
          }
          // Any other tag is stored as an unknown field. parseUnknownField returns false on an
          // end-group tag, which also stops the loop.
          default: {
            if (!parseUnknownField(
                    input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled Card to the exception so a caller such as Builder.mergeFrom can
      // still recover the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Plain I/O errors are wrapped so every failure reaches the caller as
      // InvalidProtocolBufferException with the unfinished message attached.
      throw new InvalidProtocolBufferException(
              e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike. Every list that was allocated is frozen, so even a
      // partial message exposed through the exception cannot be changed through its getters. Lists
      // that were never allocated are already immutable.
      if (((mutable_bitField0_ & 0x00000001) != 0)) {
        headTitle_ = java.util.Collections.unmodifiableList(headTitle_);
      }
      if (((mutable_bitField0_ & 0x00000002) != 0)) {
        // The string list gets LazyStringArrayList's own unmodifiable view, which keeps the
        // ProtocolStringList type that getHeadLabelsList returns.
        headLabels_ = headLabels_.getUnmodifiableView();
      }
      if (((mutable_bitField0_ & 0x00000004) != 0)) {
        title_ = java.util.Collections.unmodifiableList(title_);
      }
      if (((mutable_bitField0_ & 0x00000008) != 0)) {
        content_ = java.util.Collections.unmodifiableList(content_);
      }
      if (((mutable_bitField0_ & 0x00000010) != 0)) {
        footerTitle_ = java.util.Collections.unmodifiableList(footerTitle_);
      }
      if (((mutable_bitField0_ & 0x00000020) != 0)) {
        buttons_ = java.util.Collections.unmodifiableList(buttons_);
      }
      // Finalises the unknown fields gathered so far; writeTo later appends them after the known
      // fields.
      this.unknownFields = unknownFields.build();
      // Card declares no extensions, so this only completes the runtime's standard post-parse
      // step.
      makeExtensionsImmutable();
    }
  }
  /**
   * Descriptor describing Card's schema, held by the ProtoMessage class; reflection and the field
   * accessor table are built from it.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
  getDescriptor() {
    return ProtoMessage.internal_static_Card_descriptor;
  }

  /**
   * The table maps descriptor fields to this class's accessor methods. It is filled in lazily on
   * first use, then reused.
   */
  @Override
  protected FieldAccessorTable
  internalGetFieldAccessorTable() {
    return ProtoMessage.internal_static_Card_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                    Card.class, Card.Builder.class);
  }

  /**
   * Field number 1 on the wire; hashCode also mixes it in whenever headIcon is present.
   */
  public static final int HEADICON_FIELD_NUMBER = 1;
  /**
   * Null means the field was never set. This is how hasHeadIcon tells an absent icon apart from
   * one that is set but empty.
   */
  private File headIcon_;
  /**
   * <pre>
   * 卡片头部图标
   * </pre>
   *
   * <code>.File headIcon = 1[json_name = "headIcon"];</code>
   * @return Whether the headIcon field is set.
   */
  public boolean hasHeadIcon() {
    // Presence is decided by the reference alone, so an explicitly set default File still counts
    // as present and is written by writeTo.
    return headIcon_ != null;
  }
  /**
   * <pre>
   * 卡片头部图标
   * </pre>
   *
   * <code>.File headIcon = 1[json_name = "headIcon"];</code>
   * @return The headIcon.
   */
  public File getHeadIcon() {
    // Never returns null. An unset icon reads as File's default instance, so callers should use
    // hasHeadIcon to detect absence.
    return headIcon_ == null ? File.getDefaultInstance() : headIcon_;
  }
  /**
   * <pre>
   * 卡片头部图标
   * </pre>
   *
   * <code>.File headIcon = 1[json_name = "headIcon"];</code>
   */
  public FileOrBuilder getHeadIconOrBuilder() {
    // A built Card has no nested builders, so the message itself serves as its read-only view.
    return getHeadIcon();
  }

  public static final int HEADTITLE_FIELD_NUMBER = 2;
  /**
   * After construction this is either the shared empty list or an unmodifiable wrapper, so
   * exposing it directly cannot let callers change the message.
   */
  private List<RichTextItem> headTitle_;
  /**
   * <pre>
   * 卡片头部标题
   * </pre>
   *
   * <code>repeated .RichTextItem headTitle = 2[json_name = "headTitle"];</code>
   */
  public List<RichTextItem> getHeadTitleList() {
    // Returns the stored list itself with no per-call wrapping, which is possible because the list
    // was frozen when the Card was built.
    return headTitle_;
  }
  /**
   * <pre>
   * 卡片头部标题
   * </pre>
   *
   * <code>repeated .RichTextItem headTitle = 2[json_name = "headTitle"];</code>
   */
  public List<? extends RichTextItemOrBuilder>
  getHeadTitleOrBuilderList() {
    // The same list, typed for callers that accept either messages or builders.
    return headTitle_;
  }
  /**
   * <pre>
   * 卡片头部标题
   * </pre>
   *
   * <code>repeated .RichTextItem headTitle = 2[json_name = "headTitle"];</code>
   */
  public int getHeadTitleCount() {
    // Zero both when headTitle never appeared on the wire and when it was cleared in the builder;
    // the wire format cannot tell the two apart.
    return headTitle_.size();
  }
  /**
   * <pre>
   * 卡片头部标题
   * </pre>
   *
   * <code>repeated .RichTextItem headTitle = 2[json_name = "headTitle"];</code>
   */
  public RichTextItem getHeadTitle(int index) {
    // Index bounds are checked by the underlying list, which throws IndexOutOfBoundsException
    // outside 0 to count minus 1.
    return headTitle_.get(index);
  }
  /**
   * <pre>
   * 卡片头部标题
   * </pre>
   *
   * <code>repeated .RichTextItem headTitle = 2[json_name = "headTitle"];</code>
   */
  public RichTextItemOrBuilder getHeadTitleOrBuilder(
          int index) {
    // Elements are finished RichTextItem messages, returned directly as their own OrBuilder view.
    return headTitle_.get(index);
  }

  public static final int HEADLABELS_FIELD_NUMBER = 3;
  /**
   * Each element may be held either as a String or as raw UTF-8 bytes; LazyStringList converts an
   * element on first access in the other form.
   */
  private com.google.protobuf.LazyStringList headLabels_;
  /**
   * <pre>
   * 头部标签
   * </pre>
   *
   * <code>repeated string headLabels = 3[json_name = "headLabels"];</code>
   * @return A list containing the headLabels.
   */
  public com.google.protobuf.ProtocolStringList
  getHeadLabelsList() {
    // Returns the stored unmodifiable view directly, typed as ProtocolStringList so callers can
    // also ask for the bytes of each element.
    return headLabels_;
  }
  /**
   * <pre>
   * 头部标签
   * </pre>
   *
   * <code>repeated string headLabels = 3[json_name = "headLabels"];</code>
   * @return The count of headLabels.
   */
  public int getHeadLabelsCount() {
    return headLabels_.size();
  }
  /**
   * <pre>
   * 头部标签
   * </pre>
   *
   * <code>repeated string headLabels = 3[json_name = "headLabels"];</code>
   * @param index The index of the element to return.
   * @return The headLabels at the given index.
   */
  public String getHeadLabels(int index) {
    // Decodes the element to a String if it is still held as bytes.
    return headLabels_.get(index);
  }
  /**
   * <pre>
   * 头部标签
   * </pre>
   *
   * <code>repeated string headLabels = 3[json_name = "headLabels"];</code>
   * @param index The index of the value to return.
   * @return The bytes of the headLabels at the given index.
   */
  public com.google.protobuf.ByteString
  getHeadLabelsBytes(int index) {
    // Returns the UTF-8 bytes of one label without a String round trip when the element is still
    // held in byte form.
    return headLabels_.getByteString(index);
  }

  public static final int TITLE_FIELD_NUMBER = 4;
  /**
   * Repeated RichTextItem title, frozen at construction like headTitle.
   */
  private List<RichTextItem> title_;
  /**
   * <pre>
   * 标题
   * </pre>
   *
   * <code>repeated .RichTextItem title = 4[json_name = "title"];</code>
   */
  public List<RichTextItem> getTitleList() {
    // Returned as stored; the list is unmodifiable, so sharing it is enough.
    return title_;
  }
  /**
   * <pre>
   * 标题
   * </pre>
   *
   * <code>repeated .RichTextItem title = 4[json_name = "title"];</code>
   */
  public List<? extends RichTextItemOrBuilder>
  getTitleOrBuilderList() {
    return title_;
  }
  /**
   * <pre>
   * 标题
   * </pre>
   *
   * <code>repeated .RichTextItem title = 4[json_name = "title"];</code>
   */
  public int getTitleCount() {
    // Count of title elements; zero when none were parsed or set.
    return title_.size();
  }
  /**
   * <pre>
   * 标题
   * </pre>
   *
   * <code>repeated .RichTextItem title = 4[json_name = "title"];</code>
   */
  public RichTextItem getTitle(int index) {
    return title_.get(index);
  }
  /**
   * <pre>
   * 标题
   * </pre>
   *
   * <code>repeated .RichTextItem title = 4[json_name = "title"];</code>
   */
  public RichTextItemOrBuilder getTitleOrBuilder(
          int index) {
    return title_.get(index);
  }

  public static final int CONTENT_FIELD_NUMBER = 5;
  /**
   * Repeated RichTextItem body, frozen at construction like the other lists.
   */
  private List<RichTextItem> content_;
  /**
   * <pre>
   * 内容
   * </pre>
   *
   * <code>repeated .RichTextItem content = 5[json_name = "content"];</code>
   */
  public List<RichTextItem> getContentList() {
    // Returned without copying; the list was wrapped as unmodifiable in the finally block or in
    // buildPartial.
    return content_;
  }
  /**
   * <pre>
   * 内容
   * </pre>
   *
   * <code>repeated .RichTextItem content = 5[json_name = "content"];</code>
   */
  public List<? extends RichTextItemOrBuilder>
  getContentOrBuilderList() {
    return content_;
  }
  /**
   * <pre>
   * 内容
   * </pre>
   *
   * <code>repeated .RichTextItem content = 5[json_name = "content"];</code>
   */
  public int getContentCount() {
    // Count of content elements; hashCode skips this field entirely when the count is zero.
    return content_.size();
  }
  /**
   * <pre>
   * 内容
   * </pre>
   *
   * <code>repeated .RichTextItem content = 5[json_name = "content"];</code>
   */
  public RichTextItem getContent(int index) {
    return content_.get(index);
  }
  /**
   * <pre>
   * 内容
   * </pre>
   *
   * <code>repeated .RichTextItem content = 5[json_name = "content"];</code>
   */
  public RichTextItemOrBuilder getContentOrBuilder(
          int index) {
    return content_.get(index);
  }

  public static final int MEDIA_FIELD_NUMBER = 6;
  /**
   * Null marks an absent media file; getMedia substitutes the default File.
   */
  private File media_;
  /**
   * <pre>
   * 媒体文件
   * </pre>
   *
   * <code>.File media = 6[json_name = "media"];</code>
   * @return Whether the media field is set.
   */
  public boolean hasMedia() {
    // True for any set value, including an empty File, because only the reference is checked.
    return media_ != null;
  }
  /**
   * <pre>
   * 媒体文件
   * </pre>
   *
   * <code>.File media = 6[json_name = "media"];</code>
   * @return The media.
   */
  public File getMedia() {
    // Never null; falls back to the default File when media is absent.
    return media_ == null ? File.getDefaultInstance() : media_;
  }
  /**
   * <pre>
   * 媒体文件
   * </pre>
   *
   * <code>.File media = 6[json_name = "media"];</code>
   */
  public FileOrBuilder getMediaOrBuilder() {
    return getMedia();
  }

  public static final int PLACETYPE_FIELD_NUMBER = 7;
  /**
   * Holds either a String or a ByteString. Parsing stores a String, and the accessors below
   * replace it with the other form on demand. volatile makes a replaced reference visible to other
   * threads; both forms stand for the same text, so a thread that still sees the older form gets
   * an equal value.
   */
  private volatile Object placeType_;
  /**
   * <pre>
   * 放置位置
   * </pre>
   *
   * <code>string placeType = 7[json_name = "placeType"];</code>
   * @return The placeType.
   */
  public String getPlaceType() {
    // Reads the field once into a local so the type check and the cast work on the same object
    // even if another thread swaps the representation in between.
    Object ref = placeType_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
      // Conversion happens at most once per form: the decoded String is written back, so later
      // calls take the fast branch.
      String s = bs.toStringUtf8();
      placeType_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * 放置位置
   * </pre>
   *
   * <code>string placeType = 7[json_name = "placeType"];</code>
   * @return The bytes for placeType.
   */
  public com.google.protobuf.ByteString
  getPlaceTypeBytes() {
    // Encodes and caches the UTF-8 bytes. writeTo and getSerializedSize call this only to test
    // emptiness, which leaves the field in ByteString form before it is written.
    Object ref = placeType_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
              com.google.protobuf.ByteString.copyFromUtf8(
                      (String) ref);
      placeType_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int FOOTERICON_FIELD_NUMBER = 8;
  /**
   * Null means no footer icon; handled like headIcon and media.
   */
  private File footerIcon_;
  /**
   * <pre>
   * 页脚部分
   * </pre>
   *
   * <code>.File footerIcon = 8[json_name = "footerIcon"];</code>
   * @return Whether the footerIcon field is set.
   */
  public boolean hasFooterIcon() {
    // Reference-based presence check, so an explicitly set empty File counts as present.
    return footerIcon_ != null;
  }
  /**
   * <pre>
   * 页脚部分
   * </pre>
   *
   * <code>.File footerIcon = 8[json_name = "footerIcon"];</code>
   * @return The footerIcon.
   */
  public File getFooterIcon() {
    // Never returns null; an unset footer icon reads as the default File.
    return footerIcon_ == null ? File.getDefaultInstance() : footerIcon_;
  }
  /**
   * <pre>
   * 页脚部分
   * </pre>
   *
   * <code>.File footerIcon = 8[json_name = "footerIcon"];</code>
   */
  public FileOrBuilder getFooterIconOrBuilder() {
    return getFooterIcon();
  }

  public static final int FOOTERTITLE_FIELD_NUMBER = 9;
  /**
   * Repeated RichTextItem list for the footer, frozen at construction.
   */
  private List<RichTextItem> footerTitle_;
  /**
   * <pre>
   * 页脚标题
   * </pre>
   *
   * <code>repeated .RichTextItem footerTitle = 9[json_name = "footerTitle"];
   * </code>
   */
  public List<RichTextItem> getFooterTitleList() {
    // The stored list is returned directly; it is immutable after construction.
    return footerTitle_;
  }
  /**
   * <pre>
   * 页脚标题
   * </pre>
   *
   * <code>repeated .RichTextItem footerTitle = 9[json_name = "footerTitle"];
   * </code>
   */
  public List<? extends RichTextItemOrBuilder>
  getFooterTitleOrBuilderList() {
    return footerTitle_;
  }
  /**
   * <pre>
   * 页脚标题
   * </pre>
   *
   * <code>repeated .RichTextItem footerTitle = 9[json_name = "footerTitle"];
   * </code>
   */
  public int getFooterTitleCount() {
    // Count of footer title elements; zero when none were parsed or set.
    return footerTitle_.size();
  }
  /**
   * <pre>
   * 页脚标题
   * </pre>
   *
   * <code>repeated .RichTextItem footerTitle = 9[json_name = "footerTitle"];
   * </code>
   */
  public RichTextItem getFooterTitle(int index) {
    return footerTitle_.get(index);
  }
  /**
   * <pre>
   * 页脚标题
   * </pre>
   *
   * <code>repeated .RichTextItem footerTitle = 9[json_name = "footerTitle"];
   * </code>
   */
  public RichTextItemOrBuilder getFooterTitleOrBuilder(
          int index) {
    return footerTitle_.get(index);
  }

  public static final int BUTTONS_FIELD_NUMBER = 10;
  /**
   * Repeated Button list, frozen at construction like the RichTextItem lists.
   */
  private List<Button> buttons_;
  /**
   * <pre>
   * 按钮区域（按钮列表）
   * </pre>
   *
   * <code>repeated .Button buttons = 10[json_name = "buttons"];</code>
   */
  public List<Button> getButtonsList() {
    // Returned as stored; no copy is needed because the list is unmodifiable.
    return buttons_;
  }
  /**
   * <pre>
   * 按钮区域（按钮列表）
   * </pre>
   *
   * <code>repeated .Button buttons = 10[json_name = "buttons"];</code>
   */
  public List<? extends ButtonOrBuilder>
  getButtonsOrBuilderList() {
    return buttons_;
  }
  /**
   * <pre>
   * 按钮区域（按钮列表）
   * </pre>
   *
   * <code>repeated .Button buttons = 10[json_name = "buttons"];</code>
   */
  public int getButtonsCount() {
    // Count of buttons; zero means the field is omitted from the wire output and from the hash.
    return buttons_.size();
  }
  /**
   * <pre>
   * 按钮区域（按钮列表）
   * </pre>
   *
   * <code>repeated .Button buttons = 10[json_name = "buttons"];</code>
   */
  public Button getButtons(int index) {
    return buttons_.get(index);
  }
  /**
   * <pre>
   * 按钮区域（按钮列表）
   * </pre>
   *
   * <code>repeated .Button buttons = 10[json_name = "buttons"];</code>
   */
  public ButtonOrBuilder getButtonsOrBuilder(
          int index) {
    return buttons_.get(index);
  }

  public static final int SCHEME_FIELD_NUMBER = 11;
  /**
   * Same String-or-ByteString representation as placeType_, with the same lazy conversion in both
   * directions.
   */
  private volatile Object scheme_;
  /**
   * <pre>
   * 点击卡片跳转 scheme
   * </pre>
   *
   * <code>string scheme = 11[json_name = "scheme"];</code>
   * @return The scheme.
   */
  public String getScheme() {
    // Local copy first, so the type test and the cast see the same object.
    Object ref = scheme_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      scheme_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * 点击卡片跳转 scheme
   * </pre>
   *
   * <code>string scheme = 11[json_name = "scheme"];</code>
   * @return The bytes for scheme.
   */
  public com.google.protobuf.ByteString
  getSchemeBytes() {
    // Encodes the String once and caches the bytes for serialization.
    Object ref = scheme_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
              com.google.protobuf.ByteString.copyFromUtf8(
                      (String) ref);
      scheme_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int TITLELINELIMIT_FIELD_NUMBER = 12;
  /**
   * Plain int with default 0. proto3 gives no presence for it, so an explicit 0 and an unset value
   * look the same.
   */
  private int titleLineLimit_;
  /**
   * <pre>
   * 标题行数限制
   * </pre>
   *
   * <code>int32 titleLineLimit = 12[json_name = "titleLineLimit"];</code>
   * @return The titleLineLimit.
   */
  public int getTitleLineLimit() {
    // Returns the stored value; zero whether or not the sender wrote the field.
    return titleLineLimit_;
  }

  public static final int CONTENTLINELIMIT_FIELD_NUMBER = 13;
  /**
   * Default 0; like titleLineLimit, zero is never written to the wire.
   */
  private int contentLineLimit_;
  /**
   * <pre>
   * 内容行数限制
   * </pre>
   *
   * <code>int32 contentLineLimit = 13[json_name = "contentLineLimit"];</code>
   * @return The contentLineLimit.
   */
  public int getContentLineLimit() {
    // Returns the stored value, 0 when absent.
    return contentLineLimit_;
  }

  public static final int KEYS_FIELD_NUMBER = 100;
  /**
   * String-or-ByteString holder for field 100, converted lazily like the other string fields.
   */
  private volatile Object keys_;
  /**
   * <code>string keys = 100[json_name = "keys"];</code>
   * @return The keys.
   */
  public String getKeys() {
    // Decodes the bytes once and caches the String so repeated reads do not decode again.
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
   * <code>string keys = 100[json_name = "keys"];</code>
   * @return The bytes for keys.
   */
  public com.google.protobuf.ByteString
  getKeysBytes() {
    // Caches the UTF-8 encoding; the serialization paths use it to test emptiness before writing.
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
   * Memo for isInitialized: -1 means not yet computed, 1 means initialized, 0 means not
   * initialized.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Nothing here can leave a Card uninitialized, so the memo is set to 1 on the first call and
    // every later call returns from the fast path above.
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes the known fields in ascending field-number order, then the unknown fields. Every
   * skipped value matches something getSerializedSize also skips, so the byte count it reports
   * equals the bytes written here.
   */
  @Override
  public void writeTo(CodedOutputStream output)
          throws java.io.IOException {
    // A null sub-message is left out completely. A present but empty File is still written, as a
    // tag with length 0.
    if (headIcon_ != null) {
      output.writeMessage(1, getHeadIcon());
    }
    // Each element of a repeated message field is written as its own tag-length-value record; no
    // packing applies to messages.
    for (int i = 0; i < headTitle_.size(); i++) {
      output.writeMessage(2, headTitle_.get(i));
    }
    for (int i = 0; i < headLabels_.size(); i++) {
      // getRaw passes the element in whatever form it is stored, so no String to bytes conversion
      // is forced just to write it.
      GeneratedMessageV3.writeString(output, 3, headLabels_.getRaw(i));
    }
    for (int i = 0; i < title_.size(); i++) {
      output.writeMessage(4, title_.get(i));
    }
    for (int i = 0; i < content_.size(); i++) {
      output.writeMessage(5, content_.get(i));
    }
    if (media_ != null) {
      output.writeMessage(6, getMedia());
    }
    // proto3 omits empty strings. The emptiness test converts the field to bytes, and writeString
    // then writes those cached bytes.
    if (!getPlaceTypeBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 7, placeType_);
    }
    if (footerIcon_ != null) {
      output.writeMessage(8, getFooterIcon());
    }
    for (int i = 0; i < footerTitle_.size(); i++) {
      output.writeMessage(9, footerTitle_.get(i));
    }
    for (int i = 0; i < buttons_.size(); i++) {
      output.writeMessage(10, buttons_.get(i));
    }
    if (!getSchemeBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 11, scheme_);
    }
    // Zero equals the default, so it is left out; a negative limit would cost ten bytes as a
    // sign-extended varint.
    if (titleLineLimit_ != 0) {
      output.writeInt32(12, titleLineLimit_);
    }
    if (contentLineLimit_ != 0) {
      output.writeInt32(13, contentLineLimit_);
    }
    if (!getKeysBytes().isEmpty()) {
      // Field 100 gets a two-byte tag, 802, written by writeString along with the length and the
      // bytes.
      GeneratedMessageV3.writeString(output, 100, keys_);
    }
    // Unrecognised fields go last, so data from a newer schema survives the round trip.
    unknownFields.writeTo(output);
  }

  /**
   * Sizes the encoding that writeTo produces, caching the result in memoizedSize. -1 means not yet
   * computed; any other value is returned at once, which is valid because the message cannot
   * change.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // computeMessageSize includes the tag, the length prefix and the nested message's own size.
    if (headIcon_ != null) {
      size += CodedOutputStream
              .computeMessageSize(1, getHeadIcon());
    }
    for (int i = 0; i < headTitle_.size(); i++) {
      size += CodedOutputStream
              .computeMessageSize(2, headTitle_.get(i));
    }
    {
      // Repeated strings are summed in two parts: the payload with its length prefix, then one tag
      // per element.
      int dataSize = 0;
      for (int i = 0; i < headLabels_.size(); i++) {
        // computeStringSizeNoTag counts the length varint plus the UTF-8 bytes; for a label "ab"
        // that is 1 + 2 = 3.
        dataSize += computeStringSizeNoTag(headLabels_.getRaw(i));
      }
      size += dataSize;
      // Tag 26 fits in one varint byte, so each element adds exactly 1. With "ab" that makes 3 + 1
      // = 4 bytes per label.
      size += 1 * getHeadLabelsList().size();
    }
    for (int i = 0; i < title_.size(); i++) {
      size += CodedOutputStream
              .computeMessageSize(4, title_.get(i));
    }
    for (int i = 0; i < content_.size(); i++) {
      size += CodedOutputStream
              .computeMessageSize(5, content_.get(i));
    }
    if (media_ != null) {
      size += CodedOutputStream
              .computeMessageSize(6, getMedia());
    }
    // Uses the same emptiness test as writeTo, so a string that writeTo skips adds nothing here.
    if (!getPlaceTypeBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(7, placeType_);
    }
    if (footerIcon_ != null) {
      size += CodedOutputStream
              .computeMessageSize(8, getFooterIcon());
    }
    for (int i = 0; i < footerTitle_.size(); i++) {
      size += CodedOutputStream
              .computeMessageSize(9, footerTitle_.get(i));
    }
    for (int i = 0; i < buttons_.size(); i++) {
      size += CodedOutputStream
              .computeMessageSize(10, buttons_.get(i));
    }
    if (!getSchemeBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(11, scheme_);
    }
    // computeInt32Size counts 10 varint bytes for a negative value, matching writeInt32.
    if (titleLineLimit_ != 0) {
      size += CodedOutputStream
              .computeInt32Size(12, titleLineLimit_);
    }
    if (contentLineLimit_ != 0) {
      size += CodedOutputStream
              .computeInt32Size(13, contentLineLimit_);
    }
    // computeStringSize includes the two-byte tag for field 100, so a one-character key costs 2 +
    // 1 + 1 = 4 bytes.
    if (!getKeysBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(100, keys_);
    }
    // Unknown fields report their own encoded size, so writeTo and this method stay in step for
    // them too.
    size += unknownFields.getSerializedSize();
    // Cached for later calls; since every field is fixed after construction, the cache never needs
    // clearing.
    memoizedSize = size;
    return size;
  }

  /**
   * Compares field by field, presence first for sub-messages, then the lists, strings and ints,
   * and finally the unknown fields. Two Cards that differ only in unknown fields are not equal.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
      return true;
    }
    // A non-Card argument is passed to the superclass comparison rather than being rejected here.
    if (!(obj instanceof Card)) {
      return super.equals(obj);
    }
    Card other = (Card) obj;

    // Presence must match before contents are compared: an unset icon and a set but empty icon are
    // unequal even though their getters return equal defaults.
    if (hasHeadIcon() != other.hasHeadIcon()) return false;
    if (hasHeadIcon()) {
      if (!getHeadIcon()
              .equals(other.getHeadIcon())) return false;
    }
    // List equality is element by element and order-sensitive, so the same items in another order
    // make the Cards unequal.
    if (!getHeadTitleList()
            .equals(other.getHeadTitleList())) return false;
    if (!getHeadLabelsList()
            .equals(other.getHeadLabelsList())) return false;
    if (!getTitleList()
            .equals(other.getTitleList())) return false;
    if (!getContentList()
            .equals(other.getContentList())) return false;
    if (hasMedia() != other.hasMedia()) return false;
    if (hasMedia()) {
      if (!getMedia()
              .equals(other.getMedia())) return false;
    }
    // Strings are compared by value through the getters, so a field held as bytes on one side and
    // as a String on the other still compares equal.
    if (!getPlaceType()
            .equals(other.getPlaceType())) return false;
    if (hasFooterIcon() != other.hasFooterIcon()) return false;
    if (hasFooterIcon()) {
      if (!getFooterIcon()
              .equals(other.getFooterIcon())) return false;
    }
    if (!getFooterTitleList()
            .equals(other.getFooterTitleList())) return false;
    if (!getButtonsList()
            .equals(other.getButtonsList())) return false;
    if (!getScheme()
            .equals(other.getScheme())) return false;
    // Ints are compared directly, with no presence check, because proto3 gives them none.
    if (getTitleLineLimit()
            != other.getTitleLineLimit()) return false;
    if (getContentLineLimit()
            != other.getContentLineLimit()) return false;
    if (!getKeys()
            .equals(other.getKeys())) return false;
    // Unknown fields are compared last, after all the cheaper checks.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  /**
   * Mixes the descriptor and every present field into one int and caches it in memoizedHashCode.
   * Because equal Cards contain the same fields, they produce the same hash.
   */
  @Override
  public int hashCode() {
    // Zero doubles as "not computed", so a Card whose hash really comes out as 0 is recomputed on
    // every call; the result is still correct.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each field contributes 37 times the running hash plus its field number, then 53 times that
    // plus the value's hash, so the same value stored in another field yields a different hash.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    // Absent sub-messages and empty lists are skipped entirely, matching the presence rules in
    // equals.
    if (hasHeadIcon()) {
      hash = (37 * hash) + HEADICON_FIELD_NUMBER;
      hash = (53 * hash) + getHeadIcon().hashCode();
    }
    if (getHeadTitleCount() > 0) {
      hash = (37 * hash) + HEADTITLE_FIELD_NUMBER;
      hash = (53 * hash) + getHeadTitleList().hashCode();
    }
    if (getHeadLabelsCount() > 0) {
      hash = (37 * hash) + HEADLABELS_FIELD_NUMBER;
      hash = (53 * hash) + getHeadLabelsList().hashCode();
    }
    if (getTitleCount() > 0) {
      hash = (37 * hash) + TITLE_FIELD_NUMBER;
      hash = (53 * hash) + getTitleList().hashCode();
    }
    if (getContentCount() > 0) {
      hash = (37 * hash) + CONTENT_FIELD_NUMBER;
      hash = (53 * hash) + getContentList().hashCode();
    }
    if (hasMedia()) {
      hash = (37 * hash) + MEDIA_FIELD_NUMBER;
      hash = (53 * hash) + getMedia().hashCode();
    }
    // Strings and ints are mixed in unconditionally, even when empty or zero; both Cards in an
    // equals comparison take the same path, so the hash still agrees with equals.
    hash = (37 * hash) + PLACETYPE_FIELD_NUMBER;
    hash = (53 * hash) + getPlaceType().hashCode();
    if (hasFooterIcon()) {
      hash = (37 * hash) + FOOTERICON_FIELD_NUMBER;
      hash = (53 * hash) + getFooterIcon().hashCode();
    }
    if (getFooterTitleCount() > 0) {
      hash = (37 * hash) + FOOTERTITLE_FIELD_NUMBER;
      hash = (53 * hash) + getFooterTitleList().hashCode();
    }
    if (getButtonsCount() > 0) {
      hash = (37 * hash) + BUTTONS_FIELD_NUMBER;
      hash = (53 * hash) + getButtonsList().hashCode();
    }
    hash = (37 * hash) + SCHEME_FIELD_NUMBER;
    hash = (53 * hash) + getScheme().hashCode();
    hash = (37 * hash) + TITLELINELIMIT_FIELD_NUMBER;
    // An int contributes its own value as its hash; for titleLineLimit 3 the step is 53 × previous
    // + 3.
    hash = (53 * hash) + getTitleLineLimit();
    hash = (37 * hash) + CONTENTLINELIMIT_FIELD_NUMBER;
    hash = (53 * hash) + getContentLineLimit();
    hash = (37 * hash) + KEYS_FIELD_NUMBER;
    hash = (53 * hash) + getKeys().hashCode();
    // Unknown fields are folded in last with a different multiplier.
    hash = (29 * hash) + unknownFields.hashCode();
    // Stored only after the whole computation, so a half-built hash is never published.
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each parseFrom overload hands its input to PARSER, which ends up in the parsing constructor.
   * Unlike that constructor, these entry points throw when the parsed message fails the
   * initialization check, which a Card never does.
   */
  public static Card parseFrom(
          java.nio.ByteBuffer data)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  /**
   * The registry overloads pass extensions through to nested messages; Card itself declares none.
   */
  public static Card parseFrom(
          java.nio.ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Card parseFrom(
          com.google.protobuf.ByteString data)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Card parseFrom(
          com.google.protobuf.ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Card parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Card parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream variants report I/O failures as IOException instead of InvalidProtocolBufferException,
   * by way of parseWithIOException.
   */
  public static Card parseFrom(java.io.InputStream input)
          throws java.io.IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static Card parseFrom(
          java.io.InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first, then exactly that many bytes, so several Cards can be read
   * one after another from one stream.
   */
  public static Card parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }
  public static Card parseDelimitedFrom(
          java.io.InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads from an existing CodedInputStream, for callers that already hold a coded stream.
   */
  public static Card parseFrom(
          CodedInputStream input)
          throws java.io.IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static Card parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Gives the runtime a fresh empty builder for this type, the same as newBuilder().
   */
  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts from the default instance, which toBuilder answers with a plain new Builder and no
   * merge step.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Copies a prototype into a new builder through mergeFrom, so only the prototype's non-default
   * values are applied.
   */
  public static Builder newBuilder(Card prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  /**
   * The default instance has nothing to copy, so it skips mergeFrom; any other Card is merged into
   * an empty builder.
   */
  @Override
  public Builder toBuilder() {
    return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * Creates a builder attached to a parent builder, so edits made through it notify the parent via
   * onChanged.
   */
  @Override
  protected Builder newBuilderForType(
          BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * <pre>
   * 卡片 Protobuf 类型
   * </pre>
   *
   * Protobuf type {@code Card}
   */
  public static final class Builder extends
          GeneratedMessageV3.Builder<Builder> implements
          CardOrBuilder {
    /**
     * Builder for Card. Each list field lives in one of two modes: a plain list plus a bit in
     * bitField0_ that records whether this builder owns a private mutable copy, or a
     * RepeatedFieldBuilderV3 that owns the elements and allows in-place editing of nested
     * builders. Sub-message fields likewise use either a plain reference or a
     * SingleFieldBuilderV3. buildPartial freezes the plain lists and clears their bits, so the
     * next edit copies again and never touches a list a built Card already holds.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
      return ProtoMessage.internal_static_Card_descriptor;
    }

    /**
     * Same accessor table as the message class, with Builder as the builder class, so reflective
     * setters reach the methods below.
     */
    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
      return ProtoMessage.internal_static_Card_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                      Card.class, Builder.class);
    }

    // Construct using com.daldenor.im.sync.gate.proto.Card.newBuilder()
    private Builder() {
      // The plain constructor is reached through newBuilder and toBuilder.
      maybeForceBuilderInitialization();
    }

    private Builder(
            BuilderParent parent) {
      // A parent-linked builder forwards change notifications upward through the superclass.
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * When the runtime flag alwaysUseFieldBuilders is set, every repeated field starts in
     * field-builder mode at once; otherwise the field builders are created lazily on first
     * nested-builder access.
     */
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getHeadTitleFieldBuilder();
        getTitleFieldBuilder();
        getContentFieldBuilder();
        getFooterTitleFieldBuilder();
        getButtonsFieldBuilder();
      }
    }
    /**
     * Resets every field to its default while keeping the builder's mode per field: nested
     * repeated builders are cleared in place, sub-message builders are dropped, and plain lists go
     * back to the shared empty list with their ownership bit cleared.
     */
    @Override
    public Builder clear() {
      super.clear();
      // Both branches null the value; the second also drops the field builder, so the next access
      // starts over in plain mode.
      if (headIconBuilder_ == null) {
        headIcon_ = null;
      } else {
        headIcon_ = null;
        headIconBuilder_ = null;
      }
      // Once the list is back to the immutable empty list, the ownership bit must be cleared too;
      // otherwise a later add would try to change Collections.emptyList and throw.
      if (headTitleBuilder_ == null) {
        headTitle_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        headTitleBuilder_.clear();
      }
      // headLabels has no field-builder mode, so it is always reset directly and its bit cleared.
      headLabels_ =
              com.google.protobuf.LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000002);
      if (titleBuilder_ == null) {
        title_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
      } else {
        titleBuilder_.clear();
      }
      if (contentBuilder_ == null) {
        content_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
      } else {
        contentBuilder_.clear();
      }
      if (mediaBuilder_ == null) {
        media_ = null;
      } else {
        media_ = null;
        mediaBuilder_ = null;
      }
      // Strings reset to empty and ints to zero, the same values the no-arg Card constructor uses.
      placeType_ = "";

      if (footerIconBuilder_ == null) {
        footerIcon_ = null;
      } else {
        footerIcon_ = null;
        footerIconBuilder_ = null;
      }
      if (footerTitleBuilder_ == null) {
        footerTitle_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
      } else {
        footerTitleBuilder_.clear();
      }
      if (buttonsBuilder_ == null) {
        buttons_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000020);
      } else {
        buttonsBuilder_.clear();
      }
      scheme_ = "";

      titleLineLimit_ = 0;

      contentLineLimit_ = 0;

      keys_ = "";

      return this;
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor
    getDescriptorForType() {
      return ProtoMessage.internal_static_Card_descriptor;
    }

    @Override
    public Card getDefaultInstanceForType() {
      return Card.getDefaultInstance();
    }

    /**
     * Adds a check on top of buildPartial and throws if the result is not initialized; since
     * Card's isInitialized always ends up true, build and buildPartial return the same thing.
     */
    @Override
    public Card build() {
      Card result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Copies the builder's state into a new Card without validation. Plain lists are wrapped
     * unmodifiable and their bits cleared, so the Card and this builder share the list and the
     * builder copies before its next change. Field builders produce their own built values.
     */
    @Override
    public Card buildPartial() {
      Card result = new Card(this);
      int from_bitField0_ = bitField0_;
      // With a field builder active, the current value is obtained by building it. Otherwise the
      // plain reference, possibly null meaning absent, is handed over unchanged.
      if (headIconBuilder_ == null) {
        result.headIcon_ = headIcon_;
      } else {
        result.headIcon_ = headIconBuilder_.build();
      }
      if (headTitleBuilder_ == null) {
        // Wraps only when the builder owns a mutable list; an unowned list is already immutable
        // and can be shared as is.
        if (((bitField0_ & 0x00000001) != 0)) {
          headTitle_ = java.util.Collections.unmodifiableList(headTitle_);
          // Clearing the bit gives up ownership: the next add or remove calls
          // ensureHeadTitleIsMutable, which copies the list, so the Card just built stays
          // unchanged.
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.headTitle_ = headTitle_;
      } else {
        result.headTitle_ = headTitleBuilder_.build();
      }
      // The string list is frozen the same way through LazyStringArrayList's unmodifiable view.
      if (((bitField0_ & 0x00000002) != 0)) {
        headLabels_ = headLabels_.getUnmodifiableView();
        bitField0_ = (bitField0_ & ~0x00000002);
      }
      result.headLabels_ = headLabels_;
      if (titleBuilder_ == null) {
        if (((bitField0_ & 0x00000004) != 0)) {
          title_ = java.util.Collections.unmodifiableList(title_);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        result.title_ = title_;
      } else {
        result.title_ = titleBuilder_.build();
      }
      if (contentBuilder_ == null) {
        if (((bitField0_ & 0x00000008) != 0)) {
          content_ = java.util.Collections.unmodifiableList(content_);
          bitField0_ = (bitField0_ & ~0x00000008);
        }
        result.content_ = content_;
      } else {
        result.content_ = contentBuilder_.build();
      }
      if (mediaBuilder_ == null) {
        result.media_ = media_;
      } else {
        result.media_ = mediaBuilder_.build();
      }
      // Strings are handed over in whatever form they currently have, String or ByteString; both
      // are immutable, so sharing them is harmless.
      result.placeType_ = placeType_;
      if (footerIconBuilder_ == null) {
        result.footerIcon_ = footerIcon_;
      } else {
        result.footerIcon_ = footerIconBuilder_.build();
      }
      if (footerTitleBuilder_ == null) {
        if (((bitField0_ & 0x00000010) != 0)) {
          footerTitle_ = java.util.Collections.unmodifiableList(footerTitle_);
          bitField0_ = (bitField0_ & ~0x00000010);
        }
        result.footerTitle_ = footerTitle_;
      } else {
        result.footerTitle_ = footerTitleBuilder_.build();
      }
      if (buttonsBuilder_ == null) {
        if (((bitField0_ & 0x00000020) != 0)) {
          buttons_ = java.util.Collections.unmodifiableList(buttons_);
          bitField0_ = (bitField0_ & ~0x00000020);
        }
        result.buttons_ = buttons_;
      } else {
        result.buttons_ = buttonsBuilder_.build();
      }
      result.scheme_ = scheme_;
      result.titleLineLimit_ = titleLineLimit_;
      result.contentLineLimit_ = contentLineLimit_;
      result.keys_ = keys_;
      // Tells the superclass the builder's state has been captured, so later edits raise a fresh
      // change notification to any parent.
      onBuilt();
      return result;
    }

    /**
     * Clone and the reflective setField, clearField, clearOneof and repeated-field overrides below
     * only narrow the return type to Builder, so calls can be chained.
     */
    @Override
    public Builder clone() {
      return super.clone();
    }
    @Override
    public Builder setField(
            com.google.protobuf.Descriptors.FieldDescriptor field,
            Object value) {
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(com.google.protobuf.Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
            com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
            com.google.protobuf.Descriptors.FieldDescriptor field,
            int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
            com.google.protobuf.Descriptors.FieldDescriptor field,
            Object value) {
      return super.addRepeatedField(field, value);
    }
    /**
     * A Card argument takes the typed merge below; any other message goes through the superclass's
     * reflective merge.
     */
    @Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      if (other instanceof Card) {
        return mergeFrom((Card)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Merges another Card into this builder using protobuf merge rules: present sub-messages merge
     * recursively, lists append, and strings and ints overwrite only when the other value is
     * non-empty or non-zero. A merge therefore never resets a field back to its default.
     */
    public Builder mergeFrom(Card other) {
      // Merging the default instance could not change anything, so the identity check skips all
      // the work.
      if (other == Card.getDefaultInstance()) return this;
      // mergeHeadIcon merges into an existing icon field by field rather than replacing it.
      if (other.hasHeadIcon()) {
        mergeHeadIcon(other.getHeadIcon());
      }
      if (headTitleBuilder_ == null) {
        // An empty incoming list changes nothing and raises no change notification.
        if (!other.headTitle_.isEmpty()) {
          if (headTitle_.isEmpty()) {
            // When this side is empty, the other Card's immutable list is shared rather than
            // copied. The bit is cleared so the first local edit makes a private copy.
            headTitle_ = other.headTitle_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            // Otherwise the list is made privately owned before appending, which keeps the other
            // Card's list unchanged.
            ensureHeadTitleIsMutable();
            headTitle_.addAll(other.headTitle_);
          }
          onChanged();
        }
      } else {
        if (!other.headTitle_.isEmpty()) {
          // An empty field builder is discarded and replaced by the shared incoming list, which
          // avoids wrapping each element in a nested builder; the field builder is recreated only
          // when the runtime forces field builders.
          if (headTitleBuilder_.isEmpty()) {
            headTitleBuilder_.dispose();
            headTitleBuilder_ = null;
            headTitle_ = other.headTitle_;
            bitField0_ = (bitField0_ & ~0x00000001);
            headTitleBuilder_ =
                    GeneratedMessageV3.alwaysUseFieldBuilders ?
                            getHeadTitleFieldBuilder() : null;
          } else {
            // A non-empty field builder appends the incoming elements while keeping its existing
            // nested builders.
            headTitleBuilder_.addAllMessages(other.headTitle_);
          }
        }
      }
      // headLabels follows the same share-or-append rule, without a field-builder branch.
      if (!other.headLabels_.isEmpty()) {
        if (headLabels_.isEmpty()) {
          headLabels_ = other.headLabels_;
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          ensureHeadLabelsIsMutable();
          headLabels_.addAll(other.headLabels_);
        }
        onChanged();
      }
      // title merges exactly like headTitle, with ownership bit 0x04.
      if (titleBuilder_ == null) {
        if (!other.title_.isEmpty()) {
          if (title_.isEmpty()) {
            title_ = other.title_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensureTitleIsMutable();
            title_.addAll(other.title_);
          }
          onChanged();
        }
      } else {
        if (!other.title_.isEmpty()) {
          if (titleBuilder_.isEmpty()) {
            titleBuilder_.dispose();
            titleBuilder_ = null;
            title_ = other.title_;
            bitField0_ = (bitField0_ & ~0x00000004);
            titleBuilder_ =
                    GeneratedMessageV3.alwaysUseFieldBuilders ?
                            getTitleFieldBuilder() : null;
          } else {
            titleBuilder_.addAllMessages(other.title_);
          }
        }
      }
      // content merges exactly like headTitle, with ownership bit 0x08.
      if (contentBuilder_ == null) {
        if (!other.content_.isEmpty()) {
          if (content_.isEmpty()) {
            content_ = other.content_;
            bitField0_ = (bitField0_ & ~0x00000008);
          } else {
            ensureContentIsMutable();
            content_.addAll(other.content_);
          }
          onChanged();
        }
      } else {
        if (!other.content_.isEmpty()) {
          if (contentBuilder_.isEmpty()) {
            contentBuilder_.dispose();
            contentBuilder_ = null;
            content_ = other.content_;
            bitField0_ = (bitField0_ & ~0x00000008);
            contentBuilder_ =
                    GeneratedMessageV3.alwaysUseFieldBuilders ?
                            getContentFieldBuilder() : null;
          } else {
            contentBuilder_.addAllMessages(other.content_);
          }
        }
      }
      // A present media file is merged into the current one rather than overwriting it.
      if (other.hasMedia()) {
        mergeMedia(other.getMedia());
      }
      // Empty means unset in proto3, so an empty incoming placeType leaves the current value
      // alone. The raw holder is copied, so no String conversion is forced.
      if (!other.getPlaceType().isEmpty()) {
        placeType_ = other.placeType_;
        onChanged();
      }
      // A present footer icon is merged recursively, like headIcon.
      if (other.hasFooterIcon()) {
        mergeFooterIcon(other.getFooterIcon());
      }
      // footerTitle merges exactly like headTitle, with ownership bit 0x10.
      if (footerTitleBuilder_ == null) {
        if (!other.footerTitle_.isEmpty()) {
          if (footerTitle_.isEmpty()) {
            footerTitle_ = other.footerTitle_;
            bitField0_ = (bitField0_ & ~0x00000010);
          } else {
            ensureFooterTitleIsMutable();
            footerTitle_.addAll(other.footerTitle_);
          }
          onChanged();
        }
      } else {
        if (!other.footerTitle_.isEmpty()) {
          if (footerTitleBuilder_.isEmpty()) {
            footerTitleBuilder_.dispose();
            footerTitleBuilder_ = null;
            footerTitle_ = other.footerTitle_;
            bitField0_ = (bitField0_ & ~0x00000010);
            footerTitleBuilder_ =
                    GeneratedMessageV3.alwaysUseFieldBuilders ?
                            getFooterTitleFieldBuilder() : null;
          } else {
            footerTitleBuilder_.addAllMessages(other.footerTitle_);
          }
        }
      }
      // buttons merge exactly like headTitle, with ownership bit 0x20.
      if (buttonsBuilder_ == null) {
        if (!other.buttons_.isEmpty()) {
          if (buttons_.isEmpty()) {
            buttons_ = other.buttons_;
            bitField0_ = (bitField0_ & ~0x00000020);
          } else {
            ensureButtonsIsMutable();
            buttons_.addAll(other.buttons_);
          }
          onChanged();
        }
      } else {
        if (!other.buttons_.isEmpty()) {
          if (buttonsBuilder_.isEmpty()) {
            buttonsBuilder_.dispose();
            buttonsBuilder_ = null;
            buttons_ = other.buttons_;
            bitField0_ = (bitField0_ & ~0x00000020);
            buttonsBuilder_ =
                    GeneratedMessageV3.alwaysUseFieldBuilders ?
                            getButtonsFieldBuilder() : null;
          } else {
            buttonsBuilder_.addAllMessages(other.buttons_);
          }
        }
      }
      // scheme is overwritten only by a non-empty value.
      if (!other.getScheme().isEmpty()) {
        scheme_ = other.scheme_;
        onChanged();
      }
      // Zero counts as unset, so merging a Card with limit 0 keeps this builder's limit; an
      // incoming 5 replaces a current 3.
      if (other.getTitleLineLimit() != 0) {
        setTitleLineLimit(other.getTitleLineLimit());
      }
      if (other.getContentLineLimit() != 0) {
        setContentLineLimit(other.getContentLineLimit());
      }
      // keys is overwritten only by a non-empty value, and its raw form is kept.
      if (!other.getKeys().isEmpty()) {
        keys_ = other.keys_;
        onChanged();
      }
      // Unknown fields from the other Card are merged too, so merging preserves them as well.
      this.mergeUnknownFields(other.unknownFields);
      // Notifies listeners even when nothing but an empty unknown-field set was merged.
      onChanged();
      return this;
    }

    /**
     * Nothing in the builder can be uninitialized, so this returns true without looking at any
     * field.
     */
    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses a Card from the stream and merges it in. When parsing fails part way, whatever fields
     * were read before the error are still merged, and then the error is thrown.
     */
    @Override
    public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      Card parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // The partial message attached by the parsing constructor is recovered here, so the
        // finally block can merge it before the exception leaves.
        parsedMessage = (Card) e.getUnfinishedMessage();
        // unwrapIOException rethrows the underlying IOException when the failure came from the
        // stream rather than from malformed data.
        throw e.unwrapIOException();
      } finally {
        // A null check is needed because the exception might carry no unfinished message.
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * One ownership bit per repeated field, using the same layout as the parser's local flags: a
     * set bit means the list is a private ArrayList this builder may change directly.
     */
    private int bitField0_;

    /**
     * In plain mode null means unset. Once headIconBuilder_ exists, this stays null and the field
     * builder holds the value.
     */
    private File headIcon_;
    private SingleFieldBuilderV3<
            File, File.Builder, FileOrBuilder> headIconBuilder_;
    /**
     * <pre>
     * 卡片头部图标
     * </pre>
     *
     * <code>.File headIcon = 1[json_name = "headIcon"];</code>
     * @return Whether the headIcon field is set.
     */
    public boolean hasHeadIcon() {
      // Having a field builder counts as present even if the nested value is still empty, so
      // calling getHeadIconBuilder alone makes the icon present.
      return headIconBuilder_ != null || headIcon_ != null;
    }
    /**
     * <pre>
     * 卡片头部图标
     * </pre>
     *
     * <code>.File headIcon = 1[json_name = "headIcon"];</code>
     * @return The headIcon.
     */
    public File getHeadIcon() {
      // Reads from whichever holder is active: the field builder builds its current message, and
      // plain mode falls back to the default File when unset.
      if (headIconBuilder_ == null) {
        return headIcon_ == null ? File.getDefaultInstance() : headIcon_;
      } else {
        return headIconBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * 卡片头部图标
     * </pre>
     *
     * <code>.File headIcon = 1[json_name = "headIcon"];</code>
     */
    public Builder setHeadIcon(File value) {
      // Null is rejected in plain mode. In field-builder mode setMessage receives it instead, and
      // that class decides what to do.
      if (headIconBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        headIcon_ = value;
        onChanged();
      } else {
        headIconBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * 卡片头部图标
     * </pre>
     *
     * <code>.File headIcon = 1[json_name = "headIcon"];</code>
     */
    public Builder setHeadIcon(
            File.Builder builderForValue) {
      // Builds the given File.Builder right away, so later changes to that builder do not reach
      // this Card.Builder.
      if (headIconBuilder_ == null) {
        headIcon_ = builderForValue.build();
        onChanged();
      } else {
        headIconBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * 卡片头部图标
     * </pre>
     *
     * <code>.File headIcon = 1[json_name = "headIcon"];</code>
     */
    public Builder mergeHeadIcon(File value) {
      // In plain mode an existing icon is merged through a temporary File builder, and an absent
      // one is simply replaced. The field builder performs the same merge itself.
      if (headIconBuilder_ == null) {
        if (headIcon_ != null) {
          headIcon_ =
                  File.newBuilder(headIcon_).mergeFrom(value).buildPartial();
        } else {
          headIcon_ = value;
        }
        onChanged();
      } else {
        headIconBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * 卡片头部图标
     * </pre>
     *
     * <code>.File headIcon = 1[json_name = "headIcon"];</code>
     */
    public Builder clearHeadIcon() {
      // In field-builder mode the builder is dropped along with the value, so a File.Builder
      // obtained earlier from getHeadIconBuilder is no longer connected to this builder.
      if (headIconBuilder_ == null) {
        headIcon_ = null;
        onChanged();
      } else {
        headIcon_ = null;
        headIconBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * 卡片头部图标
     * </pre>
     *
     * <code>.File headIcon = 1[json_name = "headIcon"];</code>
     */
    public File.Builder getHeadIconBuilder() {

      // Marks the builder changed before handing out the nested builder, because the caller is
      // expected to change it.
      onChanged();
      // Switches the field into field-builder mode if it is not already in it, then returns the
      // live nested builder; edits to it show up in the next build.
      return getHeadIconFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * 卡片头部图标
     * </pre>
     *
     * <code>.File headIcon = 1[json_name = "headIcon"];</code>
     */
    public FileOrBuilder getHeadIconOrBuilder() {
      // Returns a view without forcing a build: the field builder's current message or builder, or
      // the plain value or default.
      if (headIconBuilder_ != null) {
        return headIconBuilder_.getMessageOrBuilder();
      } else {
        return headIcon_ == null ?
                File.getDefaultInstance() : headIcon_;
      }
    }
    /**
     * <pre>
     * 卡片头部图标
     * </pre>
     *
     * <code>.File headIcon = 1[json_name = "headIcon"];</code>
     */
    private SingleFieldBuilderV3<
            File, File.Builder, FileOrBuilder>
    getHeadIconFieldBuilder() {
      // Creates the single-field builder on demand, seeded with the current value or the default
      // File. isClean tells it whether this builder has unsaved changes.
      if (headIconBuilder_ == null) {
        headIconBuilder_ = new SingleFieldBuilderV3<
                File, File.Builder, FileOrBuilder>(
                getHeadIcon(),
                getParentForChildren(),
                isClean());
        // The plain reference is nulled so that only one holder of the value exists; every
        // accessor checks the field builder first.
        headIcon_ = null;
      }
      return headIconBuilder_;
    }

    /**
     * Starts as the shared immutable empty list, with its ownership bit clear.
     */
    private List<RichTextItem> headTitle_ =
            java.util.Collections.emptyList();
    /**
     * Copy-on-write guard: the first change after construction, sharing or buildPartial copies the
     * list into a new ArrayList and sets bit 0x01; later changes reuse it until buildPartial
     * clears the bit again.
     */
    private void ensureHeadTitleIsMutable() {
      if (!((bitField0_ & 0x00000001) != 0)) {
        headTitle_ = new java.util.ArrayList<RichTextItem>(headTitle_);
        bitField0_ |= 0x00000001;
      }
    }

    /**
     * Null while headTitle is in plain mode; once created, it owns the elements and headTitle_ is
     * null.
     */
    private RepeatedFieldBuilderV3<
            RichTextItem, RichTextItem.Builder, RichTextItemOrBuilder> headTitleBuilder_;

    /**
     * <pre>
     * 卡片头部标题
     * </pre>
     *
     * <code>repeated .RichTextItem headTitle = 2[json_name = "headTitle"];</code>
     */
    public List<RichTextItem> getHeadTitleList() {
      // In plain mode a read-only wrapper is returned, so callers cannot change the list behind
      // the back of the ownership bit.
      if (headTitleBuilder_ == null) {
        return java.util.Collections.unmodifiableList(headTitle_);
      } else {
        return headTitleBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     * 卡片头部标题
     * </pre>
     *
     * <code>repeated .RichTextItem headTitle = 2[json_name = "headTitle"];</code>
     */
    public int getHeadTitleCount() {
      // Asks whichever holder is active; the two must never both hold elements.
      if (headTitleBuilder_ == null) {
        return headTitle_.size();
      } else {
        return headTitleBuilder_.getCount();
      }
    }
    /**
     * <pre>
     * 卡片头部标题
     * </pre>
     *
     * <code>repeated .RichTextItem headTitle = 2[json_name = "headTitle"];</code>
     */
    public RichTextItem getHeadTitle(int index) {
      if (headTitleBuilder_ == null) {
        return headTitle_.get(index);
      } else {
        return headTitleBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     * 卡片头部标题
     * </pre>
     *
     * <code>repeated .RichTextItem headTitle = 2[json_name = "headTitle"];</code>
     */
    public Builder setHeadTitle(
            int index, RichTextItem value) {
      // Replaces the element at index; an out-of-range index throws from the list, after the
      // copy-on-write step has already run.
      if (headTitleBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureHeadTitleIsMutable();
        headTitle_.set(index, value);
        onChanged();
      } else {
        headTitleBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * 卡片头部标题
     * </pre>
     *
     * <code>repeated .RichTextItem headTitle = 2[json_name = "headTitle"];</code>
     */
    public Builder setHeadTitle(
            int index, RichTextItem.Builder builderForValue) {
      // Stores the built value, not the builder, so later edits to builderForValue have no effect
      // here.
      if (headTitleBuilder_ == null) {
        ensureHeadTitleIsMutable();
        headTitle_.set(index, builderForValue.build());
        onChanged();
      } else {
        headTitleBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * 卡片头部标题
     * </pre>
     *
     * <code>repeated .RichTextItem headTitle = 2[json_name = "headTitle"];</code>
     */
    public Builder addHeadTitle(RichTextItem value) {
      // Appends to the end, copying the list first if this builder does not yet own it.
      if (headTitleBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureHeadTitleIsMutable();
        headTitle_.add(value);
        onChanged();
      } else {
        headTitleBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     * 卡片头部标题
     * </pre>
     *
     * <code>repeated .RichTextItem headTitle = 2[json_name = "headTitle"];</code>
     */
    public Builder addHeadTitle(
            int index, RichTextItem value) {
      // Inserts at index and shifts later elements right; an index equal to the count appends.
      if (headTitleBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureHeadTitleIsMutable();
        headTitle_.add(index, value);
        onChanged();
      } else {
        headTitleBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * 卡片头部标题
     * </pre>
     *
     * <code>repeated .RichTextItem headTitle = 2[json_name = "headTitle"];</code>
     */
    public Builder addHeadTitle(
            RichTextItem.Builder builderForValue) {
      // Builds the argument before appending, fixing its value at this point.
      if (headTitleBuilder_ == null) {
        ensureHeadTitleIsMutable();
        headTitle_.add(builderForValue.build());
        onChanged();
      } else {
        headTitleBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * 卡片头部标题
     * </pre>
     *
     * <code>repeated .RichTextItem headTitle = 2[json_name = "headTitle"];</code>
     */
    public Builder addHeadTitle(
            int index, RichTextItem.Builder builderForValue) {
      // Inserts the built value at index.
      if (headTitleBuilder_ == null) {
        ensureHeadTitleIsMutable();
        headTitle_.add(index, builderForValue.build());
        onChanged();
      } else {
        headTitleBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * 卡片头部标题
     * </pre>
     *
     * <code>repeated .RichTextItem headTitle = 2[json_name = "headTitle"];</code>
     */
    public Builder addAllHeadTitle(
            Iterable<? extends RichTextItem> values) {
      // Appends every element of values in iteration order after making the list privately owned.
      if (headTitleBuilder_ == null) {
        ensureHeadTitleIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
                values, headTitle_);
        onChanged();
      } else {
        headTitleBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     * 卡片头部标题
     * </pre>
     *
     * <code>repeated .RichTextItem headTitle = 2[json_name = "headTitle"];</code>
     */
    public Builder clearHeadTitle() {
      // Plain mode returns to the shared empty list and clears bit 0x01; field-builder mode clears
      // the builder but stays in that mode.
      if (headTitleBuilder_ == null) {
        headTitle_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
      } else {
        headTitleBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * 卡片头部标题
     * </pre>
     *
     * <code>repeated .RichTextItem headTitle = 2[json_name = "headTitle"];</code>
     */
    public Builder removeHeadTitle(int index) {
      // Removes one element and shifts the rest left, copying the list first if needed.
      if (headTitleBuilder_ == null) {
        ensureHeadTitleIsMutable();
        headTitle_.remove(index);
        onChanged();
      } else {
        headTitleBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     * 卡片头部标题
     * </pre>
     *
     * <code>repeated .RichTextItem headTitle = 2[json_name = "headTitle"];</code>
     */
    public RichTextItem.Builder getHeadTitleBuilder(
            int index) {
      // Forces field-builder mode and returns a live nested builder for the element at index,
      // whose edits show up in the next build.
      return getHeadTitleFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     * 卡片头部标题
     * </pre>
     *
     * <code>repeated .RichTextItem headTitle = 2[json_name = "headTitle"];</code>
     */
    public RichTextItemOrBuilder getHeadTitleOrBuilder(
            int index) {
      if (headTitleBuilder_ == null) {
        // Plain mode returns the stored message; field-builder mode returns the element's builder
        // if one exists, otherwise its message.
        return headTitle_.get(index);  } else {
        return headTitleBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     * 卡片头部标题
     * </pre>
     *
     * <code>repeated .RichTextItem headTitle = 2[json_name = "headTitle"];</code>
     */
    public List<? extends RichTextItemOrBuilder>
    getHeadTitleOrBuilderList() {
      // A mixed list of messages and live builders in field-builder mode, or a read-only wrapper
      // of the plain list.
      if (headTitleBuilder_ != null) {
        return headTitleBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(headTitle_);
      }
    }
    /**
     * <pre>
     * 卡片头部标题
     * </pre>
     *
     * <code>repeated .RichTextItem headTitle = 2[json_name = "headTitle"];</code>
     */
    public RichTextItem.Builder addHeadTitleBuilder() {
      // Appends a default RichTextItem and returns its nested builder, forcing field-builder mode.
      return getHeadTitleFieldBuilder().addBuilder(
              RichTextItem.getDefaultInstance());
    }
    /**
     * <pre>
     * 卡片头部标题
     * </pre>
     *
     * <code>repeated .RichTextItem headTitle = 2[json_name = "headTitle"];</code>
     */
    public RichTextItem.Builder addHeadTitleBuilder(
            int index) {
      // Inserts a default RichTextItem at index and returns its builder.
      return getHeadTitleFieldBuilder().addBuilder(
              index, RichTextItem.getDefaultInstance());
    }
    /**
     * <pre>
     * 卡片头部标题
     * </pre>
     *
     * <code>repeated .RichTextItem headTitle = 2[json_name = "headTitle"];</code>
     */
    public List<RichTextItem.Builder>
    getHeadTitleBuilderList() {
      // Forces field-builder mode and exposes a builder for every element.
      return getHeadTitleFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
            RichTextItem, RichTextItem.Builder, RichTextItemOrBuilder>
    getHeadTitleFieldBuilder() {
      // Creates the repeated field builder and passes it the plain list together with the
      // ownership bit. A set bit lets it adopt the ArrayList directly; a clear bit makes it copy
      // before the first change.
      if (headTitleBuilder_ == null) {
        headTitleBuilder_ = new RepeatedFieldBuilderV3<
                RichTextItem, RichTextItem.Builder, RichTextItemOrBuilder>(
                headTitle_,
                ((bitField0_ & 0x00000001) != 0),
                getParentForChildren(),
                isClean());
        // After hand-off the plain field is nulled, so every accessor goes through the field
        // builder from then on.
        headTitle_ = null;
      }
      return headTitleBuilder_;
    }

    /**
     * Starts as the shared empty LazyStringArrayList; headLabels never switches to a field-builder
     * mode.
     */
    private com.google.protobuf.LazyStringList headLabels_ = com.google.protobuf.LazyStringArrayList.EMPTY;
    /**
     * Copy-on-write guard for labels: copies into a new LazyStringArrayList and sets bit 0x02 on
     * the first change.
     */
    private void ensureHeadLabelsIsMutable() {
      if (!((bitField0_ & 0x00000002) != 0)) {
        headLabels_ = new com.google.protobuf.LazyStringArrayList(headLabels_);
        bitField0_ |= 0x00000002;
      }
    }
    /**
     * <pre>
     * 头部标签
     * </pre>
     *
     * <code>repeated string headLabels = 3[json_name = "headLabels"];</code>
     * @return A list containing the headLabels.
     */
    public com.google.protobuf.ProtocolStringList
    getHeadLabelsList() {
      // A fresh unmodifiable view each call, so callers cannot change the labels without going
      // through the setters.
      return headLabels_.getUnmodifiableView();
    }
    /**
     * <pre>
     * 头部标签
     * </pre>
     *
     * <code>repeated string headLabels = 3[json_name = "headLabels"];</code>
     * @return The count of headLabels.
     */
    public int getHeadLabelsCount() {
      return headLabels_.size();
    }
    /**
     * <pre>
     * 头部标签
     * </pre>
     *
     * <code>repeated string headLabels = 3[json_name = "headLabels"];</code>
     * @param index The index of the element to return.
     * @return The headLabels at the given index.
     */
    public String getHeadLabels(int index) {
      return headLabels_.get(index);
    }
    /**
     * <pre>
     * 头部标签
     * </pre>
     *
     * <code>repeated string headLabels = 3[json_name = "headLabels"];</code>
     * @param index The index of the value to return.
     * @return The bytes of the headLabels at the given index.
     */
    public com.google.protobuf.ByteString
    getHeadLabelsBytes(int index) {
      return headLabels_.getByteString(index);
    }
    /**
     * <pre>
     * 头部标签
     * </pre>
     *
     * <code>repeated string headLabels = 3[json_name = "headLabels"];</code>
     * @param index The index to set the value at.
     * @param value The headLabels to set.
     * @return This builder for chaining.
     */
    public Builder setHeadLabels(
            int index, String value) {
      // Null labels are rejected before any copy is made, so a failed call leaves the list
      // untouched.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureHeadLabelsIsMutable();
      headLabels_.set(index, value);
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 头部标签
     * </pre>
     *
     * <code>repeated string headLabels = 3[json_name = "headLabels"];</code>
     * @param value The headLabels to add.
     * @return This builder for chaining.
     */
    public Builder addHeadLabels(
            String value) {
      // Appends one label after the null check and the copy-on-write step.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureHeadLabelsIsMutable();
      headLabels_.add(value);
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 头部标签
     * </pre>
     *
     * <code>repeated string headLabels = 3[json_name = "headLabels"];</code>
     * @param values The headLabels to add.
     * @return This builder for chaining.
     */
    public Builder addAllHeadLabels(
            Iterable<String> values) {
      // Appends all values after making the list privately owned; null elements are handled by the
      // library addAll helper.
      ensureHeadLabelsIsMutable();
      com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, headLabels_);
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 头部标签
     * </pre>
     *
     * <code>repeated string headLabels = 3[json_name = "headLabels"];</code>
     * @return This builder for chaining.
     */
    public Builder clearHeadLabels() {
      // Returns to the shared empty list and clears bit 0x02, so the next add copies again.
      headLabels_ =
              com.google.protobuf.LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000002);
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 头部标签
     * </pre>
     *
     * <code>repeated string headLabels = 3[json_name = "headLabels"];</code>
     * @param value The bytes of the headLabels to add.
     * @return This builder for chaining.
     */
    public Builder addHeadLabelsBytes(
            com.google.protobuf.ByteString value) {
      // Stores the label as raw bytes after checking that they are valid UTF-8, so invalid text
      // fails here instead of when it is read later.
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      ensureHeadLabelsIsMutable();
      headLabels_.add(value);
      onChanged();
      return this;
    }

    /**
     * title list in plain mode; ownership bit 0x04 governs copy-on-write.
     */
    private List<RichTextItem> title_ =
            java.util.Collections.emptyList();
    /**
     * Copies the title list on the first change after it was shared, then sets bit 0x04.
     */
    private void ensureTitleIsMutable() {
      if (!((bitField0_ & 0x00000004) != 0)) {
        title_ = new java.util.ArrayList<RichTextItem>(title_);
        bitField0_ |= 0x00000004;
      }
    }

    /**
     * Field builder for title; non-null only after a nested-builder accessor forced the switch.
     */
    private RepeatedFieldBuilderV3<
            RichTextItem, RichTextItem.Builder, RichTextItemOrBuilder> titleBuilder_;

    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>repeated .RichTextItem title = 4[json_name = "title"];</code>
     */
    public List<RichTextItem> getTitleList() {
      // Read-only view in plain mode, so changes must go through the title setters.
      if (titleBuilder_ == null) {
        return java.util.Collections.unmodifiableList(title_);
      } else {
        return titleBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>repeated .RichTextItem title = 4[json_name = "title"];</code>
     */
    public int getTitleCount() {
      if (titleBuilder_ == null) {
        return title_.size();
      } else {
        return titleBuilder_.getCount();
      }
    }
    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>repeated .RichTextItem title = 4[json_name = "title"];</code>
     */
    public RichTextItem getTitle(int index) {
      if (titleBuilder_ == null) {
        return title_.get(index);
      } else {
        return titleBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>repeated .RichTextItem title = 4[json_name = "title"];</code>
     */
    public Builder setTitle(
            int index, RichTextItem value) {
      // Null is rejected in plain mode; the element is replaced after the copy-on-write step.
      if (titleBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTitleIsMutable();
        title_.set(index, value);
        onChanged();
      } else {
        titleBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>repeated .RichTextItem title = 4[json_name = "title"];</code>
     */
    public Builder setTitle(
            int index, RichTextItem.Builder builderForValue) {
      if (titleBuilder_ == null) {
        ensureTitleIsMutable();
        title_.set(index, builderForValue.build());
        onChanged();
      } else {
        titleBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>repeated .RichTextItem title = 4[json_name = "title"];</code>
     */
    public Builder addTitle(RichTextItem value) {
      // Appends a title element, copying the list first if it is shared.
      if (titleBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTitleIsMutable();
        title_.add(value);
        onChanged();
      } else {
        titleBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>repeated .RichTextItem title = 4[json_name = "title"];</code>
     */
    public Builder addTitle(
            int index, RichTextItem value) {
      if (titleBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTitleIsMutable();
        title_.add(index, value);
        onChanged();
      } else {
        titleBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>repeated .RichTextItem title = 4[json_name = "title"];</code>
     */
    public Builder addTitle(
            RichTextItem.Builder builderForValue) {
      if (titleBuilder_ == null) {
        ensureTitleIsMutable();
        title_.add(builderForValue.build());
        onChanged();
      } else {
        titleBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>repeated .RichTextItem title = 4[json_name = "title"];</code>
     */
    public Builder addTitle(
            int index, RichTextItem.Builder builderForValue) {
      if (titleBuilder_ == null) {
        ensureTitleIsMutable();
        title_.add(index, builderForValue.build());
        onChanged();
      } else {
        titleBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>repeated .RichTextItem title = 4[json_name = "title"];</code>
     */
    public Builder addAllTitle(
            Iterable<? extends RichTextItem> values) {
      // Appends all values in order after taking private ownership of the list.
      if (titleBuilder_ == null) {
        ensureTitleIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
                values, title_);
        onChanged();
      } else {
        titleBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>repeated .RichTextItem title = 4[json_name = "title"];</code>
     */
    public Builder clearTitle() {
      // Clears title while keeping the current mode.
      if (titleBuilder_ == null) {
        title_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
      } else {
        titleBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>repeated .RichTextItem title = 4[json_name = "title"];</code>
     */
    public Builder removeTitle(int index) {
      if (titleBuilder_ == null) {
        ensureTitleIsMutable();
        title_.remove(index);
        onChanged();
      } else {
        titleBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>repeated .RichTextItem title = 4[json_name = "title"];</code>
     */
    public RichTextItem.Builder getTitleBuilder(
            int index) {
      // Returns a live nested builder for one title element, switching to field-builder mode.
      return getTitleFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>repeated .RichTextItem title = 4[json_name = "title"];</code>
     */
    public RichTextItemOrBuilder getTitleOrBuilder(
            int index) {
      if (titleBuilder_ == null) {
        return title_.get(index);  } else {
        return titleBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>repeated .RichTextItem title = 4[json_name = "title"];</code>
     */
    public List<? extends RichTextItemOrBuilder>
    getTitleOrBuilderList() {
      if (titleBuilder_ != null) {
        return titleBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(title_);
      }
    }
    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>repeated .RichTextItem title = 4[json_name = "title"];</code>
     */
    public RichTextItem.Builder addTitleBuilder() {
      return getTitleFieldBuilder().addBuilder(
              RichTextItem.getDefaultInstance());
    }
    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>repeated .RichTextItem title = 4[json_name = "title"];</code>
     */
    public RichTextItem.Builder addTitleBuilder(
            int index) {
      return getTitleFieldBuilder().addBuilder(
              index, RichTextItem.getDefaultInstance());
    }
    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>repeated .RichTextItem title = 4[json_name = "title"];</code>
     */
    public List<RichTextItem.Builder>
    getTitleBuilderList() {
      return getTitleFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
            RichTextItem, RichTextItem.Builder, RichTextItemOrBuilder>
    getTitleFieldBuilder() {
      // Hands the title list and its ownership bit to a new repeated field builder, then nulls the
      // plain field.
      if (titleBuilder_ == null) {
        titleBuilder_ = new RepeatedFieldBuilderV3<
                RichTextItem, RichTextItem.Builder, RichTextItemOrBuilder>(
                title_,
                ((bitField0_ & 0x00000004) != 0),
                getParentForChildren(),
                isClean());
        title_ = null;
      }
      return titleBuilder_;
    }

    /**
     * content list in plain mode; ownership bit 0x08 governs copy-on-write.
     */
    private List<RichTextItem> content_ =
            java.util.Collections.emptyList();
    /**
     * Copies the content list on the first change after it was shared, then sets bit 0x08.
     */
    private void ensureContentIsMutable() {
      if (!((bitField0_ & 0x00000008) != 0)) {
        content_ = new java.util.ArrayList<RichTextItem>(content_);
        bitField0_ |= 0x00000008;
      }
    }

    private RepeatedFieldBuilderV3<
            RichTextItem, RichTextItem.Builder, RichTextItemOrBuilder> contentBuilder_;

    /**
     * <pre>
     * 内容
     * </pre>
     *
     * <code>repeated .RichTextItem content = 5[json_name = "content"];</code>
     */
    public List<RichTextItem> getContentList() {
      // Read-only view in plain mode; the field builder's message list otherwise.
      if (contentBuilder_ == null) {
        return java.util.Collections.unmodifiableList(content_);
      } else {
        return contentBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     * 内容
     * </pre>
     *
     * <code>repeated .RichTextItem content = 5[json_name = "content"];</code>
     */
    public int getContentCount() {
      if (contentBuilder_ == null) {
        return content_.size();
      } else {
        return contentBuilder_.getCount();
      }
    }
    /**
     * <pre>
     * 内容
     * </pre>
     *
     * <code>repeated .RichTextItem content = 5[json_name = "content"];</code>
     */
    public RichTextItem getContent(int index) {
      if (contentBuilder_ == null) {
        return content_.get(index);
      } else {
        return contentBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     * 内容
     * </pre>
     *
     * <code>repeated .RichTextItem content = 5[json_name = "content"];</code>
     */
    public Builder setContent(
            int index, RichTextItem value) {
      // Replaces one content element after the null check and the copy-on-write step.
      if (contentBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureContentIsMutable();
        content_.set(index, value);
        onChanged();
      } else {
        contentBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * 内容
     * </pre>
     *
     * <code>repeated .RichTextItem content = 5[json_name = "content"];</code>
     */
    public Builder setContent(
            int index, RichTextItem.Builder builderForValue) {
      if (contentBuilder_ == null) {
        ensureContentIsMutable();
        content_.set(index, builderForValue.build());
        onChanged();
      } else {
        contentBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * 内容
     * </pre>
     *
     * <code>repeated .RichTextItem content = 5[json_name = "content"];</code>
     */
    public Builder addContent(RichTextItem value) {
      // Appends a content element, copying a shared list first.
      if (contentBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureContentIsMutable();
        content_.add(value);
        onChanged();
      } else {
        contentBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     * 内容
     * </pre>
     *
     * <code>repeated .RichTextItem content = 5[json_name = "content"];</code>
     */
    public Builder addContent(
            int index, RichTextItem value) {
      if (contentBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureContentIsMutable();
        content_.add(index, value);
        onChanged();
      } else {
        contentBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * 内容
     * </pre>
     *
     * <code>repeated .RichTextItem content = 5[json_name = "content"];</code>
     */
    public Builder addContent(
            RichTextItem.Builder builderForValue) {
      if (contentBuilder_ == null) {
        ensureContentIsMutable();
        content_.add(builderForValue.build());
        onChanged();
      } else {
        contentBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * 内容
     * </pre>
     *
     * <code>repeated .RichTextItem content = 5[json_name = "content"];</code>
     */
    public Builder addContent(
            int index, RichTextItem.Builder builderForValue) {
      if (contentBuilder_ == null) {
        ensureContentIsMutable();
        content_.add(index, builderForValue.build());
        onChanged();
      } else {
        contentBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * 内容
     * </pre>
     *
     * <code>repeated .RichTextItem content = 5[json_name = "content"];</code>
     */
    public Builder addAllContent(
            Iterable<? extends RichTextItem> values) {
      // Bulk append after making the content list privately owned.
      if (contentBuilder_ == null) {
        ensureContentIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
                values, content_);
        onChanged();
      } else {
        contentBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     * 内容
     * </pre>
     *
     * <code>repeated .RichTextItem content = 5[json_name = "content"];</code>
     */
    public Builder clearContent() {
      // Returns content to empty in whichever mode is active.
      if (contentBuilder_ == null) {
        content_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
      } else {
        contentBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * 内容
     * </pre>
     *
     * <code>repeated .RichTextItem content = 5[json_name = "content"];</code>
     */
    public Builder removeContent(int index) {
      if (contentBuilder_ == null) {
        ensureContentIsMutable();
        content_.remove(index);
        onChanged();
      } else {
        contentBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     * 内容
     * </pre>
     *
     * <code>repeated .RichTextItem content = 5[json_name = "content"];</code>
     */
    public RichTextItem.Builder getContentBuilder(
            int index) {
      // Live nested builder for one content element; forces field-builder mode.
      return getContentFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     * 内容
     * </pre>
     *
     * <code>repeated .RichTextItem content = 5[json_name = "content"];</code>
     */
    public RichTextItemOrBuilder getContentOrBuilder(
            int index) {
      if (contentBuilder_ == null) {
        return content_.get(index);  } else {
        return contentBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     * 内容
     * </pre>
     *
     * <code>repeated .RichTextItem content = 5[json_name = "content"];</code>
     */
    public List<? extends RichTextItemOrBuilder>
    getContentOrBuilderList() {
      if (contentBuilder_ != null) {
        return contentBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(content_);
      }
    }
    /**
     * <pre>
     * 内容
     * </pre>
     *
     * <code>repeated .RichTextItem content = 5[json_name = "content"];</code>
     */
    public RichTextItem.Builder addContentBuilder() {
      return getContentFieldBuilder().addBuilder(
              RichTextItem.getDefaultInstance());
    }
    /**
     * <pre>
     * 内容
     * </pre>
     *
     * <code>repeated .RichTextItem content = 5[json_name = "content"];</code>
     */
    public RichTextItem.Builder addContentBuilder(
            int index) {
      return getContentFieldBuilder().addBuilder(
              index, RichTextItem.getDefaultInstance());
    }
    /**
     * <pre>
     * 内容
     * </pre>
     *
     * <code>repeated .RichTextItem content = 5[json_name = "content"];</code>
     */
    public List<RichTextItem.Builder>
    getContentBuilderList() {
      return getContentFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
            RichTextItem, RichTextItem.Builder, RichTextItemOrBuilder>
    getContentFieldBuilder() {
      // Creates the content field builder from the plain list and bit 0x08, then nulls the plain
      // field.
      if (contentBuilder_ == null) {
        contentBuilder_ = new RepeatedFieldBuilderV3<
                RichTextItem, RichTextItem.Builder, RichTextItemOrBuilder>(
                content_,
                ((bitField0_ & 0x00000008) != 0),
                getParentForChildren(),
                isClean());
        content_ = null;
      }
      return contentBuilder_;
    }

    /**
     * Plain holder for media; null means unset, and it is nulled once mediaBuilder_ takes over.
     */
    private File media_;
    private SingleFieldBuilderV3<
            File, File.Builder, FileOrBuilder> mediaBuilder_;
    /**
     * <pre>
     * 媒体文件
     * </pre>
     *
     * <code>.File media = 6[json_name = "media"];</code>
     * @return Whether the media field is set.
     */
    public boolean hasMedia() {
      // A field builder alone counts as presence, even before anything was set through it.
      return mediaBuilder_ != null || media_ != null;
    }
    /**
     * <pre>
     * 媒体文件
     * </pre>
     *
     * <code>.File media = 6[json_name = "media"];</code>
     * @return The media.
     */
    public File getMedia() {
      if (mediaBuilder_ == null) {
        return media_ == null ? File.getDefaultInstance() : media_;
      } else {
        return mediaBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * 媒体文件
     * </pre>
     *
     * <code>.File media = 6[json_name = "media"];</code>
     */
    public Builder setMedia(File value) {
      // Plain mode rejects null; field-builder mode passes the value on to setMessage.
      if (mediaBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        media_ = value;
        onChanged();
      } else {
        mediaBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * 媒体文件
     * </pre>
     *
     * <code>.File media = 6[json_name = "media"];</code>
     */
    public Builder setMedia(
            File.Builder builderForValue) {
      if (mediaBuilder_ == null) {
        media_ = builderForValue.build();
        onChanged();
      } else {
        mediaBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * 媒体文件
     * </pre>
     *
     * <code>.File media = 6[json_name = "media"];</code>
     */
    public Builder mergeMedia(File value) {
      // Merges into an existing media file, or adopts the value when none is set.
      if (mediaBuilder_ == null) {
        if (media_ != null) {
          media_ =
                  File.newBuilder(media_).mergeFrom(value).buildPartial();
        } else {
          media_ = value;
        }
        onChanged();
      } else {
        mediaBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * 媒体文件
     * </pre>
     *
     * <code>.File media = 6[json_name = "media"];</code>
     */
    public Builder clearMedia() {
      // Drops both holders, which also disconnects any nested builder handed out earlier.
      if (mediaBuilder_ == null) {
        media_ = null;
        onChanged();
      } else {
        media_ = null;
        mediaBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * 媒体文件
     * </pre>
     *
     * <code>.File media = 6[json_name = "media"];</code>
     */
    public File.Builder getMediaBuilder() {

      // Marks the builder changed, then returns the live nested media builder.
      onChanged();
      return getMediaFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * 媒体文件
     * </pre>
     *
     * <code>.File media = 6[json_name = "media"];</code>
     */
    public FileOrBuilder getMediaOrBuilder() {
      if (mediaBuilder_ != null) {
        return mediaBuilder_.getMessageOrBuilder();
      } else {
        return media_ == null ?
                File.getDefaultInstance() : media_;
      }
    }
    /**
     * <pre>
     * 媒体文件
     * </pre>
     *
     * <code>.File media = 6[json_name = "media"];</code>
     */
    private SingleFieldBuilderV3<
            File, File.Builder, FileOrBuilder>
    getMediaFieldBuilder() {
      // Seeds the single-field builder with the current media or the default File and nulls the
      // plain reference.
      if (mediaBuilder_ == null) {
        mediaBuilder_ = new SingleFieldBuilderV3<
                File, File.Builder, FileOrBuilder>(
                getMedia(),
                getParentForChildren(),
                isClean());
        media_ = null;
      }
      return mediaBuilder_;
    }

    /**
     * Builder-side string holder: a String from setPlaceType, or a ByteString from
     * setPlaceTypeBytes or from a merge that copied the raw form.
     */
    private Object placeType_ = "";
    /**
     * <pre>
     * 放置位置
     * </pre>
     *
     * <code>string placeType = 7[json_name = "placeType"];</code>
     * @return The placeType.
     */
    public String getPlaceType() {
      Object ref = placeType_;
      // Decodes a byte-held value once and caches the String for later reads.
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
                (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        placeType_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * 放置位置
     * </pre>
     *
     * <code>string placeType = 7[json_name = "placeType"];</code>
     * @return The bytes for placeType.
     */
    public com.google.protobuf.ByteString
    getPlaceTypeBytes() {
      Object ref = placeType_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
                com.google.protobuf.ByteString.copyFromUtf8(
                        (String) ref);
        placeType_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <pre>
     * 放置位置
     * </pre>
     *
     * <code>string placeType = 7[json_name = "placeType"];</code>
     * @param value The placeType to set.
     * @return This builder for chaining.
     */
    public Builder setPlaceType(
            String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      // Stores the String as given; the bytes are computed only if getPlaceTypeBytes is called.
      placeType_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 放置位置
     * </pre>
     *
     * <code>string placeType = 7[json_name = "placeType"];</code>
     * @return This builder for chaining.
     */
    public Builder clearPlaceType() {

      // Resets to the default instance's value, the empty string, which proto3 treats as unset.
      placeType_ = getDefaultInstance().getPlaceType();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 放置位置
     * </pre>
     *
     * <code>string placeType = 7[json_name = "placeType"];</code>
     * @param value The bytes for placeType to set.
     * @return This builder for chaining.
     */
    public Builder setPlaceTypeBytes(
            com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Rejects invalid UTF-8 at set time, so the stored bytes always decode cleanly.
      checkByteStringIsUtf8(value);

      placeType_ = value;
      onChanged();
      return this;
    }

    /**
     * Plain holder for the footer icon; the same dual-mode rules as headIcon and media apply.
     */
    private File footerIcon_;
    private SingleFieldBuilderV3<
            File, File.Builder, FileOrBuilder> footerIconBuilder_;
    /**
     * <pre>
     * 页脚部分
     * </pre>
     *
     * <code>.File footerIcon = 8[json_name = "footerIcon"];</code>
     * @return Whether the footerIcon field is set.
     */
    public boolean hasFooterIcon() {
      // True when a field builder exists or a value is set.
      return footerIconBuilder_ != null || footerIcon_ != null;
    }
    /**
     * <pre>
     * 页脚部分
     * </pre>
     *
     * <code>.File footerIcon = 8[json_name = "footerIcon"];</code>
     * @return The footerIcon.
     */
    public File getFooterIcon() {
      if (footerIconBuilder_ == null) {
        return footerIcon_ == null ? File.getDefaultInstance() : footerIcon_;
      } else {
        return footerIconBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * 页脚部分
     * </pre>
     *
     * <code>.File footerIcon = 8[json_name = "footerIcon"];</code>
     */
    public Builder setFooterIcon(File value) {
      // Null is rejected in plain mode; otherwise the field builder receives the value.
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
     * <pre>
     * 页脚部分
     * </pre>
     *
     * <code>.File footerIcon = 8[json_name = "footerIcon"];</code>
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
     * <pre>
     * 页脚部分
     * </pre>
     *
     * <code>.File footerIcon = 8[json_name = "footerIcon"];</code>
     */
    public Builder mergeFooterIcon(File value) {
      // Merges into an existing footer icon, or adopts the value when none is set.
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
     * <pre>
     * 页脚部分
     * </pre>
     *
     * <code>.File footerIcon = 8[json_name = "footerIcon"];</code>
     */
    public Builder clearFooterIcon() {
      // Clears the footer icon and discards any field builder.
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
     * <pre>
     * 页脚部分
     * </pre>
     *
     * <code>.File footerIcon = 8[json_name = "footerIcon"];</code>
     */
    public File.Builder getFooterIconBuilder() {

      // onChanged first, because the caller will edit the returned builder.
      onChanged();
      return getFooterIconFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * 页脚部分
     * </pre>
     *
     * <code>.File footerIcon = 8[json_name = "footerIcon"];</code>
     */
    public FileOrBuilder getFooterIconOrBuilder() {
      if (footerIconBuilder_ != null) {
        return footerIconBuilder_.getMessageOrBuilder();
      } else {
        return footerIcon_ == null ?
                File.getDefaultInstance() : footerIcon_;
      }
    }
    /**
     * <pre>
     * 页脚部分
     * </pre>
     *
     * <code>.File footerIcon = 8[json_name = "footerIcon"];</code>
     */
    private SingleFieldBuilderV3<
            File, File.Builder, FileOrBuilder>
    getFooterIconFieldBuilder() {
      // Lazily creates the footer icon's field builder and moves the value into it.
      if (footerIconBuilder_ == null) {
        footerIconBuilder_ = new SingleFieldBuilderV3<
                File, File.Builder, FileOrBuilder>(
                getFooterIcon(),
                getParentForChildren(),
                isClean());
        footerIcon_ = null;
      }
      return footerIconBuilder_;
    }

    /**
     * footerTitle list in plain mode; ownership bit 0x10.
     */
    private List<RichTextItem> footerTitle_ =
            java.util.Collections.emptyList();
    /**
     * Copies the footer title list on the first change after sharing, then sets bit 0x10.
     */
    private void ensureFooterTitleIsMutable() {
      if (!((bitField0_ & 0x00000010) != 0)) {
        footerTitle_ = new java.util.ArrayList<RichTextItem>(footerTitle_);
        bitField0_ |= 0x00000010;
      }
    }

    private RepeatedFieldBuilderV3<
            RichTextItem, RichTextItem.Builder, RichTextItemOrBuilder> footerTitleBuilder_;

    /**
     * <pre>
     * 页脚标题
     * </pre>
     *
     * <code>repeated .RichTextItem footerTitle = 9[json_name = "footerTitle"];
     * </code>
     */
    public List<RichTextItem> getFooterTitleList() {
      // Read-only view in plain mode.
      if (footerTitleBuilder_ == null) {
        return java.util.Collections.unmodifiableList(footerTitle_);
      } else {
        return footerTitleBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     * 页脚标题
     * </pre>
     *
     * <code>repeated .RichTextItem footerTitle = 9[json_name = "footerTitle"];
     * </code>
     */
    public int getFooterTitleCount() {
      if (footerTitleBuilder_ == null) {
        return footerTitle_.size();
      } else {
        return footerTitleBuilder_.getCount();
      }
    }
    /**
     * <pre>
     * 页脚标题
     * </pre>
     *
     * <code>repeated .RichTextItem footerTitle = 9[json_name = "footerTitle"];
     * </code>
     */
    public RichTextItem getFooterTitle(int index) {
      if (footerTitleBuilder_ == null) {
        return footerTitle_.get(index);
      } else {
        return footerTitleBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     * 页脚标题
     * </pre>
     *
     * <code>repeated .RichTextItem footerTitle = 9[json_name = "footerTitle"];
     * </code>
     */
    public Builder setFooterTitle(
            int index, RichTextItem value) {
      // Replaces one footer title element after the null check.
      if (footerTitleBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureFooterTitleIsMutable();
        footerTitle_.set(index, value);
        onChanged();
      } else {
        footerTitleBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * 页脚标题
     * </pre>
     *
     * <code>repeated .RichTextItem footerTitle = 9[json_name = "footerTitle"];
     * </code>
     */
    public Builder setFooterTitle(
            int index, RichTextItem.Builder builderForValue) {
      if (footerTitleBuilder_ == null) {
        ensureFooterTitleIsMutable();
        footerTitle_.set(index, builderForValue.build());
        onChanged();
      } else {
        footerTitleBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * 页脚标题
     * </pre>
     *
     * <code>repeated .RichTextItem footerTitle = 9[json_name = "footerTitle"];
     * </code>
     */
    public Builder addFooterTitle(RichTextItem value) {
      // Appends a footer title element, copying a shared list first.
      if (footerTitleBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureFooterTitleIsMutable();
        footerTitle_.add(value);
        onChanged();
      } else {
        footerTitleBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     * 页脚标题
     * </pre>
     *
     * <code>repeated .RichTextItem footerTitle = 9[json_name = "footerTitle"];
     * </code>
     */
    public Builder addFooterTitle(
            int index, RichTextItem value) {
      if (footerTitleBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureFooterTitleIsMutable();
        footerTitle_.add(index, value);
        onChanged();
      } else {
        footerTitleBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * 页脚标题
     * </pre>
     *
     * <code>repeated .RichTextItem footerTitle = 9[json_name = "footerTitle"];
     * </code>
     */
    public Builder addFooterTitle(
            RichTextItem.Builder builderForValue) {
      if (footerTitleBuilder_ == null) {
        ensureFooterTitleIsMutable();
        footerTitle_.add(builderForValue.build());
        onChanged();
      } else {
        footerTitleBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * 页脚标题
     * </pre>
     *
     * <code>repeated .RichTextItem footerTitle = 9[json_name = "footerTitle"];
     * </code>
     */
    public Builder addFooterTitle(
            int index, RichTextItem.Builder builderForValue) {
      if (footerTitleBuilder_ == null) {
        ensureFooterTitleIsMutable();
        footerTitle_.add(index, builderForValue.build());
        onChanged();
      } else {
        footerTitleBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * 页脚标题
     * </pre>
     *
     * <code>repeated .RichTextItem footerTitle = 9[json_name = "footerTitle"];
     * </code>
     */
    public Builder addAllFooterTitle(
            Iterable<? extends RichTextItem> values) {
      // Bulk append after taking private ownership.
      if (footerTitleBuilder_ == null) {
        ensureFooterTitleIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
                values, footerTitle_);
        onChanged();
      } else {
        footerTitleBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     * 页脚标题
     * </pre>
     *
     * <code>repeated .RichTextItem footerTitle = 9[json_name = "footerTitle"];
     * </code>
     */
    public Builder clearFooterTitle() {
      // Empties footerTitle and keeps the current mode.
      if (footerTitleBuilder_ == null) {
        footerTitle_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
      } else {
        footerTitleBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * 页脚标题
     * </pre>
     *
     * <code>repeated .RichTextItem footerTitle = 9[json_name = "footerTitle"];
     * </code>
     */
    public Builder removeFooterTitle(int index) {
      if (footerTitleBuilder_ == null) {
        ensureFooterTitleIsMutable();
        footerTitle_.remove(index);
        onChanged();
      } else {
        footerTitleBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     * 页脚标题
     * </pre>
     *
     * <code>repeated .RichTextItem footerTitle = 9[json_name = "footerTitle"];
     * </code>
     */
    public RichTextItem.Builder getFooterTitleBuilder(
            int index) {
      // Live builder for one footer title element; forces field-builder mode.
      return getFooterTitleFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     * 页脚标题
     * </pre>
     *
     * <code>repeated .RichTextItem footerTitle = 9[json_name = "footerTitle"];
     * </code>
     */
    public RichTextItemOrBuilder getFooterTitleOrBuilder(
            int index) {
      if (footerTitleBuilder_ == null) {
        return footerTitle_.get(index);  } else {
        return footerTitleBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     * 页脚标题
     * </pre>
     *
     * <code>repeated .RichTextItem footerTitle = 9[json_name = "footerTitle"];
     * </code>
     */
    public List<? extends RichTextItemOrBuilder>
    getFooterTitleOrBuilderList() {
      if (footerTitleBuilder_ != null) {
        return footerTitleBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(footerTitle_);
      }
    }
    /**
     * <pre>
     * 页脚标题
     * </pre>
     *
     * <code>repeated .RichTextItem footerTitle = 9[json_name = "footerTitle"];
     * </code>
     */
    public RichTextItem.Builder addFooterTitleBuilder() {
      return getFooterTitleFieldBuilder().addBuilder(
              RichTextItem.getDefaultInstance());
    }
    /**
     * <pre>
     * 页脚标题
     * </pre>
     *
     * <code>repeated .RichTextItem footerTitle = 9[json_name = "footerTitle"];
     * </code>
     */
    public RichTextItem.Builder addFooterTitleBuilder(
            int index) {
      return getFooterTitleFieldBuilder().addBuilder(
              index, RichTextItem.getDefaultInstance());
    }
    /**
     * <pre>
     * 页脚标题
     * </pre>
     *
     * <code>repeated .RichTextItem footerTitle = 9[json_name = "footerTitle"];
     * </code>
     */
    public List<RichTextItem.Builder>
    getFooterTitleBuilderList() {
      return getFooterTitleFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
            RichTextItem, RichTextItem.Builder, RichTextItemOrBuilder>
    getFooterTitleFieldBuilder() {
      // Moves the footer title list and bit 0x10 into a new repeated field builder.
      if (footerTitleBuilder_ == null) {
        footerTitleBuilder_ = new RepeatedFieldBuilderV3<
                RichTextItem, RichTextItem.Builder, RichTextItemOrBuilder>(
                footerTitle_,
                ((bitField0_ & 0x00000010) != 0),
                getParentForChildren(),
                isClean());
        footerTitle_ = null;
      }
      return footerTitleBuilder_;
    }

    /**
     * buttons list in plain mode; ownership bit 0x20.
     */
    private List<Button> buttons_ =
            java.util.Collections.emptyList();
    /**
     * Copies the button list on the first change after sharing, then sets bit 0x20.
     */
    private void ensureButtonsIsMutable() {
      if (!((bitField0_ & 0x00000020) != 0)) {
        buttons_ = new java.util.ArrayList<Button>(buttons_);
        bitField0_ |= 0x00000020;
      }
    }

    private RepeatedFieldBuilderV3<
            Button, Button.Builder, ButtonOrBuilder> buttonsBuilder_;

    /**
     * <pre>
     * 按钮区域（按钮列表）
     * </pre>
     *
     * <code>repeated .Button buttons = 10[json_name = "buttons"];</code>
     */
    public List<Button> getButtonsList() {
      // Read-only view in plain mode; the field builder's message list otherwise.
      if (buttonsBuilder_ == null) {
        return java.util.Collections.unmodifiableList(buttons_);
      } else {
        return buttonsBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     * 按钮区域（按钮列表）
     * </pre>
     *
     * <code>repeated .Button buttons = 10[json_name = "buttons"];</code>
     */
    public int getButtonsCount() {
      if (buttonsBuilder_ == null) {
        return buttons_.size();
      } else {
        return buttonsBuilder_.getCount();
      }
    }
    /**
     * <pre>
     * 按钮区域（按钮列表）
     * </pre>
     *
     * <code>repeated .Button buttons = 10[json_name = "buttons"];</code>
     */
    public Button getButtons(int index) {
      if (buttonsBuilder_ == null) {
        return buttons_.get(index);
      } else {
        return buttonsBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     * 按钮区域（按钮列表）
     * </pre>
     *
     * <code>repeated .Button buttons = 10[json_name = "buttons"];</code>
     */
    public Builder setButtons(
            int index, Button value) {
      // Replaces one button after the null check and the copy-on-write step.
      if (buttonsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureButtonsIsMutable();
        buttons_.set(index, value);
        onChanged();
      } else {
        buttonsBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * 按钮区域（按钮列表）
     * </pre>
     *
     * <code>repeated .Button buttons = 10[json_name = "buttons"];</code>
     */
    public Builder setButtons(
            int index, Button.Builder builderForValue) {
      if (buttonsBuilder_ == null) {
        ensureButtonsIsMutable();
        buttons_.set(index, builderForValue.build());
        onChanged();
      } else {
        buttonsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * 按钮区域（按钮列表）
     * </pre>
     *
     * <code>repeated .Button buttons = 10[json_name = "buttons"];</code>
     */
    public Builder addButtons(Button value) {
      // Appends a button, copying a shared list first.
      if (buttonsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureButtonsIsMutable();
        buttons_.add(value);
        onChanged();
      } else {
        buttonsBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     * 按钮区域（按钮列表）
     * </pre>
     *
     * <code>repeated .Button buttons = 10[json_name = "buttons"];</code>
     */
    public Builder addButtons(
            int index, Button value) {
      if (buttonsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureButtonsIsMutable();
        buttons_.add(index, value);
        onChanged();
      } else {
        buttonsBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * 按钮区域（按钮列表）
     * </pre>
     *
     * <code>repeated .Button buttons = 10[json_name = "buttons"];</code>
     */
    public Builder addButtons(
            Button.Builder builderForValue) {
      if (buttonsBuilder_ == null) {
        ensureButtonsIsMutable();
        buttons_.add(builderForValue.build());
        onChanged();
      } else {
        buttonsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * 按钮区域（按钮列表）
     * </pre>
     *
     * <code>repeated .Button buttons = 10[json_name = "buttons"];</code>
     */
    public Builder addButtons(
            int index, Button.Builder builderForValue) {
      if (buttonsBuilder_ == null) {
        ensureButtonsIsMutable();
        buttons_.add(index, builderForValue.build());
        onChanged();
      } else {
        buttonsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * 按钮区域（按钮列表）
     * </pre>
     *
     * <code>repeated .Button buttons = 10[json_name = "buttons"];</code>
     */
    public Builder addAllButtons(
            Iterable<? extends Button> values) {
      // Appends every button in iteration order after taking ownership.
      if (buttonsBuilder_ == null) {
        ensureButtonsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
                values, buttons_);
        onChanged();
      } else {
        buttonsBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     * 按钮区域（按钮列表）
     * </pre>
     *
     * <code>repeated .Button buttons = 10[json_name = "buttons"];</code>
     */
    public Builder clearButtons() {
      // Empties buttons in whichever mode is active.
      if (buttonsBuilder_ == null) {
        buttons_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000020);
        onChanged();
      } else {
        buttonsBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * 按钮区域（按钮列表）
     * </pre>
     *
     * <code>repeated .Button buttons = 10[json_name = "buttons"];</code>
     */
    public Builder removeButtons(int index) {
      if (buttonsBuilder_ == null) {
        ensureButtonsIsMutable();
        buttons_.remove(index);
        onChanged();
      } else {
        buttonsBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     * 按钮区域（按钮列表）
     * </pre>
     *
     * <code>repeated .Button buttons = 10[json_name = "buttons"];</code>
     */
    public Button.Builder getButtonsBuilder(
            int index) {
      // Live nested builder for one button; switches to field-builder mode.
      return getButtonsFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     * 按钮区域（按钮列表）
     * </pre>
     *
     * <code>repeated .Button buttons = 10[json_name = "buttons"];</code>
     */
    public ButtonOrBuilder getButtonsOrBuilder(
            int index) {
      if (buttonsBuilder_ == null) {
        return buttons_.get(index);  } else {
        return buttonsBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     * 按钮区域（按钮列表）
     * </pre>
     *
     * <code>repeated .Button buttons = 10[json_name = "buttons"];</code>
     */
    public List<? extends ButtonOrBuilder>
    getButtonsOrBuilderList() {
      if (buttonsBuilder_ != null) {
        return buttonsBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(buttons_);
      }
    }
    /**
     * <pre>
     * 按钮区域（按钮列表）
     * </pre>
     *
     * <code>repeated .Button buttons = 10[json_name = "buttons"];</code>
     */
    public Button.Builder addButtonsBuilder() {
      return getButtonsFieldBuilder().addBuilder(
              Button.getDefaultInstance());
    }
    /**
     * <pre>
     * 按钮区域（按钮列表）
     * </pre>
     *
     * <code>repeated .Button buttons = 10[json_name = "buttons"];</code>
     */
    public Button.Builder addButtonsBuilder(
            int index) {
      return getButtonsFieldBuilder().addBuilder(
              index, Button.getDefaultInstance());
    }
    /**
     * <pre>
     * 按钮区域（按钮列表）
     * </pre>
     *
     * <code>repeated .Button buttons = 10[json_name = "buttons"];</code>
     */
    public List<Button.Builder>
    getButtonsBuilderList() {
      return getButtonsFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
            Button, Button.Builder, ButtonOrBuilder>
    getButtonsFieldBuilder() {
      if (buttonsBuilder_ == null) {
        // Hands the button list and bit 0x20 to the repeated field builder, then nulls the plain
        // field.
        buttonsBuilder_ = new RepeatedFieldBuilderV3<
                Button, Button.Builder, ButtonOrBuilder>(
                buttons_,
                ((bitField0_ & 0x00000020) != 0),
                getParentForChildren(),
                isClean());
        buttons_ = null;
      }
      return buttonsBuilder_;
    }

    /**
     * Builder-side holder for scheme, String or ByteString, converted lazily like placeType.
     */
    private Object scheme_ = "";
    /**
     * <pre>
     * 点击卡片跳转 scheme
     * </pre>
     *
     * <code>string scheme = 11[json_name = "scheme"];</code>
     * @return The scheme.
     */
    public String getScheme() {
      Object ref = scheme_;
      // Decodes a byte-held scheme once and caches the String.
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
                (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        scheme_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * 点击卡片跳转 scheme
     * </pre>
     *
     * <code>string scheme = 11[json_name = "scheme"];</code>
     * @return The bytes for scheme.
     */
    public com.google.protobuf.ByteString
    getSchemeBytes() {
      Object ref = scheme_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
                com.google.protobuf.ByteString.copyFromUtf8(
                        (String) ref);
        scheme_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <pre>
     * 点击卡片跳转 scheme
     * </pre>
     *
     * <code>string scheme = 11[json_name = "scheme"];</code>
     * @param value The scheme to set.
     * @return This builder for chaining.
     */
    public Builder setScheme(
            String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      // Stores the String; its UTF-8 bytes are computed only on demand.
      scheme_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 点击卡片跳转 scheme
     * </pre>
     *
     * <code>string scheme = 11[json_name = "scheme"];</code>
     * @return This builder for chaining.
     */
    public Builder clearScheme() {

      // Resets scheme to the default instance's empty string.
      scheme_ = getDefaultInstance().getScheme();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 点击卡片跳转 scheme
     * </pre>
     *
     * <code>string scheme = 11[json_name = "scheme"];</code>
     * @param value The bytes for scheme to set.
     * @return This builder for chaining.
     */
    public Builder setSchemeBytes(
            com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Validates the bytes as UTF-8 before storing them.
      checkByteStringIsUtf8(value);

      scheme_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder copy of titleLineLimit; Java initializes it to 0, the proto3 default.
     */
    private int titleLineLimit_ ;
    /**
     * <pre>
     * 标题行数限制
     * </pre>
     *
     * <code>int32 titleLineLimit = 12[json_name = "titleLineLimit"];</code>
     * @return The titleLineLimit.
     */
    public int getTitleLineLimit() {
      return titleLineLimit_;
    }
    /**
     * <pre>
     * 标题行数限制
     * </pre>
     *
     * <code>int32 titleLineLimit = 12[json_name = "titleLineLimit"];</code>
     * @param value The titleLineLimit to set.
     * @return This builder for chaining.
     */
    public Builder setTitleLineLimit(int value) {

      // Any int is accepted, including zero and negatives; zero is later left out of the wire
      // output.
      titleLineLimit_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 标题行数限制
     * </pre>
     *
     * <code>int32 titleLineLimit = 12[json_name = "titleLineLimit"];</code>
     * @return This builder for chaining.
     */
    public Builder clearTitleLineLimit() {

      // Zero equals the default, so clearing and setting 0 have the same effect.
      titleLineLimit_ = 0;
      onChanged();
      return this;
    }

    /**
     * Builder copy of contentLineLimit, starting at 0.
     */
    private int contentLineLimit_ ;
    /**
     * <pre>
     * 内容行数限制
     * </pre>
     *
     * <code>int32 contentLineLimit = 13[json_name = "contentLineLimit"];</code>
     * @return The contentLineLimit.
     */
    public int getContentLineLimit() {
      return contentLineLimit_;
    }
    /**
     * <pre>
     * 内容行数限制
     * </pre>
     *
     * <code>int32 contentLineLimit = 13[json_name = "contentLineLimit"];</code>
     * @param value The contentLineLimit to set.
     * @return This builder for chaining.
     */
    public Builder setContentLineLimit(int value) {

      // Stored without range checks; the value is sent as written unless it is 0.
      contentLineLimit_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 内容行数限制
     * </pre>
     *
     * <code>int32 contentLineLimit = 13[json_name = "contentLineLimit"];</code>
     * @return This builder for chaining.
     */
    public Builder clearContentLineLimit() {

      // Returns the field to its default of 0.
      contentLineLimit_ = 0;
      onChanged();
      return this;
    }

    /**
     * Builder-side holder for keys, String or ByteString.
     */
    private Object keys_ = "";
    /**
     * <code>string keys = 100[json_name = "keys"];</code>
     * @return The keys.
     */
    public String getKeys() {
      Object ref = keys_;
      // Decodes and caches the String form on the first read of a byte-held value.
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
     * <code>string keys = 100[json_name = "keys"];</code>
     * @return The bytes for keys.
     */
    public com.google.protobuf.ByteString
    getKeysBytes() {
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
     * <code>string keys = 100[json_name = "keys"];</code>
     * @param value The keys to set.
     * @return This builder for chaining.
     */
    public Builder setKeys(
            String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      // Stores the given key string; null was rejected just above.
      keys_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string keys = 100[json_name = "keys"];</code>
     * @return This builder for chaining.
     */
    public Builder clearKeys() {

      // Resets keys to the default instance's empty string.
      keys_ = getDefaultInstance().getKeys();
      onChanged();
      return this;
    }
    /**
     * <code>string keys = 100[json_name = "keys"];</code>
     * @param value The bytes for keys to set.
     * @return This builder for chaining.
     */
    public Builder setKeysBytes(
            com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // UTF-8 check before storing raw key bytes.
      checkByteStringIsUtf8(value);

      keys_ = value;
      onChanged();
      return this;
    }
    /**
     * Replaces the whole unknown-field set; the override only fixes the return type.
     */
    @Override
    public final Builder setUnknownFields(
            final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    /**
     * Merges the given unknown fields into the existing ones; used by mergeFrom(Card).
     */
    @Override
    public final Builder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * The single shared empty Card, used as the merge shortcut, the default for
   * getDefaultInstanceForType, and the starting point for newBuilder.
   */
  private static final Card DEFAULT_INSTANCE;
  static {
    // Built with the no-arg constructor, so every field holds its default.
    DEFAULT_INSTANCE = new Card();
  }

  /**
   * Always returns the same instance, so identity comparison against it is valid, as
   * mergeFrom(Card) does.
   */
  public static Card getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Stateless parser shared by every parseFrom overload and by the generic protobuf machinery.
   */
  private static final com.google.protobuf.Parser<Card>
          PARSER = new com.google.protobuf.AbstractParser<Card>() {
    @Override
    public Card parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      // Each call parses into a new Card; failures carry the partial message as described in the
      // parsing constructor.
      return new Card(input, extensionRegistry);
    }
  };

  /**
   * Static access to the shared parser, for use where a Parser<Card> is needed, such as parsing
   * nested Card fields.
   */
  public static com.google.protobuf.Parser<Card> parser() {
    return PARSER;
  }

  /**
   * Instance-level access to the same shared parser.
   */
  @Override
  public com.google.protobuf.Parser<Card> getParserForType() {
    return PARSER;
  }

  /**
   * Returns the shared default Card, whatever instance this is called on.
   */
  @Override
  public Card getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
