package com.daldenor.im.sync.gate.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

/**
 * Immutable message with up to four optional sub-messages and a keys string; each sub-message
 * field stays null when unset.
 */
public final class ChatContent extends GeneratedMessageV3
    implements ChatContentOrBuilder {

  private UserAction userAction_;
  private Action action_;
  private Card card_;
  private TemplateMessage templateMessage_;

  /**
   * Holds either a String or its UTF-8 ByteString, converted lazily; volatile so a converted value
   * cached by one thread is seen whole by others, and a race only repeats the conversion.
   */
  private volatile Object keys_;

  /**
   * Mutable builder. Each sub-message lives in one of two forms: a plain message field, or a
   * SingleFieldBuilderV3 once a nested builder has been requested. While the field builder exists
   * the plain field is null, and every read and write goes through the field builder.
   */
  public static final class Builder extends GeneratedMessageV3.Builder<Builder>
      implements ChatContentOrBuilder {

    private Action action_;
    private SingleFieldBuilderV3<Action, Action.Builder, ActionOrBuilder> actionBuilder_;
    private UserAction userAction_;
    private SingleFieldBuilderV3<UserAction, UserAction.Builder, UserActionOrBuilder> userActionBuilder_;
    private Card card_;
    private SingleFieldBuilderV3<Card, Card.Builder, CardOrBuilder> cardBuilder_;
    private TemplateMessage templateMessage_;
    private SingleFieldBuilderV3<TemplateMessage, TemplateMessage.Builder, TemplateMessageOrBuilder> templateMessageBuilder_;

    private Object keys_ = "";

    @java.lang.Override
    public boolean hasAction() {
      // True as soon as a field builder exists, even if nothing was set on it, so calling
      // getActionBuilder alone marks the field present.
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
        // Builds a snapshot now; later edits to builderForValue do not reach this builder.
        action_ = builderForValue.build();
        onChanged();
      } else {
        actionBuilder_.setMessage(builderForValue.build());
      }
      return this;
    }

    public Builder mergeAction(Action value) {
      if (actionBuilder_ == null) {
        if (action_ != null) {
          // buildPartial skips the initialization check, so the merge itself cannot fail on it.
          action_ = Action.newBuilder(action_).mergeFrom(value).buildPartial();
        } else {
          // With nothing set yet the value is kept as is rather than merged into a default copy.
          action_ = value;
        }
        onChanged();
      } else {
        actionBuilder_.mergeFrom(value);
      }
      return this;
    }

    public Builder clearAction() {
      if (actionBuilder_ == null) {
        action_ = null;
        onChanged();
      } else {
        // Dropping the field builder detaches any nested builder handed out earlier; later edits
        // to it no longer reach this builder.
        action_ = null;
        actionBuilder_ = null;
      }

      return this;
    }

    public Action.Builder getActionBuilder() {

      // Marked changed before handing out a mutable nested builder, since edits through it can
      // happen at any time afterwards.
      onChanged();
      return getActionFieldBuilder().getBuilder();
    }

    /**
     * Returns the live value without building, so repeated reads while editing stay cheap.
     */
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
      if (actionBuilder_ == null) {
        // Seeded with the current value, or the default instance when unset; the parent lets
        // nested edits notify this builder, and isClean passes on its current clean state.
        actionBuilder_ = new SingleFieldBuilderV3<>(
                getAction(),
                getParentForChildren(),
                isClean());
        // Keeps the one-form rule: from here on the value lives only in the field builder.
        action_ = null;
      }
      return actionBuilder_;
    }

    /**
     * The user action, card and template message fields follow the same two-form scheme as action.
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
      if (userActionBuilder_ == null) {
        userActionBuilder_ = new SingleFieldBuilderV3<>(
                getUserAction(),
                getParentForChildren(),
                isClean());
        userAction_ = null;
      }
      return userActionBuilder_;
    }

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
      if (cardBuilder_ == null) {
        cardBuilder_ = new SingleFieldBuilderV3<>(
                getCard(),
                getParentForChildren(),
                isClean());
        card_ = null;
      }
      return cardBuilder_;
    }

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
    /**
     * Caches the UTF-8 encoding in place of the String; a later getKeys decodes and caches again,
     * so alternating calls keep converting.
     */
    @java.lang.Override
    public ByteString
    getKeysBytes() {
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
    public Builder setKeys(
            String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      keys_ = value;
      onChanged();
      return this;
    }
    public Builder clearKeys() {

      // Resets to the default instance's value instead of null, so keys_ always holds a String or
      // ByteString.
      keys_ = getDefaultInstance().getKeys();
      onChanged();
      return this;
    }
    public Builder setKeysBytes(
            ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Rejects invalid UTF-8 up front so getKeys can later decode these bytes without loss.
      checkByteStringIsUtf8(value);

      keys_ = value;
      onChanged();
      return this;
    }
    /**
     * Overridden only to narrow the return type to Builder for chaining.
     */
    @java.lang.Override
    public final Builder setUnknownFields(
            final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

    /**
     * Always reports initialized, so build() never rejects this message for unset fields.
     */
    @java.lang.Override
    public final boolean isInitialized() {
      return true;
    }
  }

}
