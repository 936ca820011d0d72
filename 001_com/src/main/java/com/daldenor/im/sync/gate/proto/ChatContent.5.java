package com.daldenor.im.sync.gate.proto;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;

/**
 * <pre>
 * Chat content message
 * </pre>
 */
public final class ChatContent extends GeneratedMessageV3 implements ChatContentOrBuilder {

  private Track track_;
  private Watch watch_;
  private Notice notice_;
  private Product product_;
  private Purchase purchase_;
  private Punch punch_;
  private PunchNotice punchNotice_;

  public static final class Builder extends
      GeneratedMessageV3.Builder<ChatContent.Builder> implements
      ChatContentOrBuilder {

    /**
     * Each field lives in one of two forms: a plain message, or a SingleFieldBuilderV3 created on
     * first request for a nested builder. Once the builder exists it holds the value and the plain
     * field stays null, so readers must check the builder first.
     */
    private Track track_;
    private SingleFieldBuilderV3<Track, Track.Builder, TrackOrBuilder> trackBuilder_;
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
     * Stores a snapshot built from builderForValue. Later edits to builderForValue do not reach
     * this message.
     */
    public Builder setTrack(Track.Builder builderForValue) {
      if (trackBuilder_ == null) {
        track_ = builderForValue.build();
        onChanged();
      } else {
        // In builder form the value goes through the field builder, so a nested builder already
        // handed out by getTrackBuilder stays in sync with this parent.
        trackBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }

    public Builder mergeTrack(Track value) {
      if (trackBuilder_ == null) {
        if (track_ != null) {
          // Messages are immutable, so merging builds a new copy of the current value with the
          // fields of value applied. buildPartial skips the required-field check, which lets a
          // partly filled field be stored.
          track_ =
              Track.newBuilder(track_).mergeFrom(value).buildPartial();
        } else {
          // With nothing set yet, value is stored as-is and no copy is made.
          track_ = value;
        }
        onChanged();
      } else {
        trackBuilder_.mergeFrom(value);
      }

      return this;
    }

    public Builder clearTrack() {
      if (trackBuilder_ == null) {
        track_ = null;
        onChanged();
      } else {
        // Dropping the field builder detaches any nested builder returned earlier. Edits made
        // through it no longer reach this message, and a later getTrackBuilder starts a new
        // builder from the default instance.
        track_ = null;
        trackBuilder_ = null;
      }

      return this;
    }

    public Track.Builder getTrackBuilder() {

      // The caller will edit through the returned builder where this parent cannot see it, so the
      // parent is marked changed up front.
      onChanged();
      return getTrackFieldBuilder().getBuilder();
    }

    @Override
    public TrackOrBuilder getTrackOrBuilder() {
      // Never returns null. An unset field reads as the default instance, and in builder form the
      // live view may be a builder rather than a message.
      if (trackBuilder_ != null) {
        return trackBuilder_.getMessageOrBuilder();
      } else {
        return track_ == null ?
            Track.getDefaultInstance() : track_;
      }
    }

    private SingleFieldBuilderV3<Track, Track.Builder, TrackOrBuilder>
        getTrackFieldBuilder() {
      if (trackBuilder_ == null) {
        // Lazily switches the field to builder form. The current value, or the default instance if
        // unset, seeds the builder, and getParentForChildren lets the child notify this builder
        // when it changes.
        trackBuilder_ = new SingleFieldBuilderV3<Track, Track.Builder, TrackOrBuilder>(
            getTrack(),
            getParentForChildren(),
            isClean());
        // The builder now owns the value. Clearing the plain field keeps exactly one holder, which
        // the getters and hasTrack rely on.
        track_ = null;
      }
      return trackBuilder_;
    }

    @Override
    public boolean hasWatch() {
      // Presence means either holder is non-null. A field set to its default instance still counts
      // as present, and a builder made by getWatchBuilder makes the field present even before any
      // edit.
      return watchBuilder_ != null || watch_ != null;
    }

    @Override
    public Watch getWatch() {
      if (watchBuilder_ == null) {
        // An unset field reads as the default instance, so callers never get null and must use
        // hasWatch to tell unset apart from empty.
        return watch_ == null ? Watch.getDefaultInstance() : watch_;
      } else {
        return watchBuilder_.getMessage();
      }
    }

    public Builder setWatch(Watch value) {
      if (watchBuilder_ == null) {
        // Null is rejected here so that an unset field is only ever represented by a null holder,
        // never by a stored null value.
        if (value == null) {
          throw new NullPointerException();
        }
        watch_ = value;
        onChanged();
      } else {
        // In builder form the value replaces the builder's content instead of replacing the
        // builder. Nested builders from getWatchBuilder stay attached.
        watchBuilder_.setMessage(value);
      }

      return this;
    }

    public Builder setWatch(Watch.Builder builderForValue) {
      if (watchBuilder_ == null) {
        // Snapshot of builderForValue. Later changes to builderForValue do not reach this message.
        watch_ = builderForValue.build();
        onChanged();
      } else {
        watchBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }

    public Builder mergeWatch(Watch value) {
      if (watchBuilder_ == null) {
        if (watch_ != null) {
          // Copy-and-merge as in mergeTrack. The stored message is replaced, not changed in place.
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

    public Builder clearWatch() {
      if (watchBuilder_ == null) {
        watch_ = null;
        onChanged();
      } else {
        watch_ = null;
        // Detaches any nested builder handed out earlier, as in clearTrack.
        watchBuilder_ = null;
      }

      return this;
    }

    public Watch.Builder getWatchBuilder() {

      // Marked changed before the nested builder is returned, because later edits go through it
      // directly.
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
      if (watchBuilder_ == null) {
        watchBuilder_ = new SingleFieldBuilderV3<Watch, Watch.Builder, WatchOrBuilder>(
            getWatch(),
            getParentForChildren(),
            isClean());
        // The builder now owns the value, so only one holder is non-null.
        watch_ = null;
      }
      return watchBuilder_;
    }

    @Override
    public boolean hasNotice() {
      // Same presence rule as hasWatch: either holder non-null means present.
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

    public Builder setNotice(Notice value) {
      if (noticeBuilder_ == null) {
        // Null is rejected so that only a null holder means unset.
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

    public Builder mergeNotice(Notice value) {
      if (noticeBuilder_ == null) {
        if (notice_ != null) {
          // Copy-and-merge. buildPartial skips the required-field check.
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

    public Builder clearNotice() {
      if (noticeBuilder_ == null) {
        notice_ = null;
        onChanged();
      } else {
        notice_ = null;
        // Detaches any nested builder handed out earlier.
        noticeBuilder_ = null;
      }

      return this;
    }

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
      if (noticeBuilder_ == null) {
        noticeBuilder_ = new SingleFieldBuilderV3<Notice, Notice.Builder, NoticeOrBuilder>(
            getNotice(),
            getParentForChildren(),
            isClean());
        notice_ = null;
      }
      return noticeBuilder_;
    }

    @Override
    public boolean hasProduct() {
      // Same presence rule as hasWatch.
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

    public Builder mergeProduct(Product value) {
      if (productBuilder_ == null) {
        if (product_ != null) {
          // Copy-and-merge. buildPartial skips the required-field check.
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

    public Builder clearProduct() {
      if (productBuilder_ == null) {
        product_ = null;
        onChanged();
      } else {
        product_ = null;
        // Detaches any nested builder handed out earlier.
        productBuilder_ = null;
      }

      return this;
    }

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
      if (productBuilder_ == null) {
        productBuilder_ = new SingleFieldBuilderV3<Product, Product.Builder, ProductOrBuilder>(
            getProduct(),
            getParentForChildren(),
            isClean());
        product_ = null;
      }
      return productBuilder_;
    }

    @Override
    public boolean hasPurchase() {
      // Same presence rule as hasWatch.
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

    public Builder mergePurchase(Purchase value) {
      if (purchaseBuilder_ == null) {
        if (purchase_ != null) {
          // Copy-and-merge. buildPartial skips the required-field check.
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

    public Builder clearPurchase() {
      if (purchaseBuilder_ == null) {
        purchase_ = null;
        onChanged();
      } else {
        purchase_ = null;
        // Detaches any nested builder handed out earlier.
        purchaseBuilder_ = null;
      }

      return this;
    }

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
      if (purchaseBuilder_ == null) {
        purchaseBuilder_ = new SingleFieldBuilderV3<Purchase, Purchase.Builder, PurchaseOrBuilder>(
            getPurchase(),
            getParentForChildren(),
            isClean());
        purchase_ = null;
      }
      return purchaseBuilder_;
    }

    @Override
    public boolean hasPunch() {
      // Same presence rule as hasWatch.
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

    public Builder mergePunch(Punch value) {
      if (punchBuilder_ == null) {
        if (punch_ != null) {
          // Copy-and-merge. buildPartial skips the required-field check.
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

    public Builder clearPunch() {
      if (punchBuilder_ == null) {
        punch_ = null;
        onChanged();
      } else {
        punch_ = null;
        // Detaches any nested builder handed out earlier.
        punchBuilder_ = null;
      }

      return this;
    }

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
      if (punchBuilder_ == null) {
        punchBuilder_ = new SingleFieldBuilderV3<Punch, Punch.Builder, PunchOrBuilder>(
            getPunch(),
            getParentForChildren(),
            isClean());
        punch_ = null;
      }
      return punchBuilder_;
    }

    @Override
    public boolean hasPunchNotice() {
      // Same presence rule as hasWatch.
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

    public Builder mergePunchNotice(PunchNotice value) {
      if (punchNoticeBuilder_ == null) {
        if (punchNotice_ != null) {
          // Copy-and-merge. buildPartial skips the required-field check.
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

    public Builder clearPunchNotice() {
      if (punchNoticeBuilder_ == null) {
        punchNotice_ = null;
        onChanged();
      } else {
        punchNotice_ = null;
        // Detaches any nested builder handed out earlier.
        punchNoticeBuilder_ = null;
      }

      return this;
    }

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
      if (punchNoticeBuilder_ == null) {
        punchNoticeBuilder_ = new SingleFieldBuilderV3<PunchNotice, PunchNotice.Builder, PunchNoticeOrBuilder>(
            getPunchNotice(),
            getParentForChildren(),
            isClean());
        // The builder now owns the value, so only one holder is non-null.
        punchNotice_ = null;
      }
      return punchNoticeBuilder_;
    }

  }

}
