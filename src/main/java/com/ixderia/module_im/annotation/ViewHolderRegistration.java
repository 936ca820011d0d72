package com.ixderia.module_im.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.ixderia.module_im.client.message.MessageContent;

/**
 * Registers a message view holder class with the chat list; it is read at runtime.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ViewHolderRegistration {
    /** The message content the view holder shows. */
    Class<? extends MessageContent> value() default MessageContent.class;
}
