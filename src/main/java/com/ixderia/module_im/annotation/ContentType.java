/*
 * Kept at runtime and allowed only on types, so the content class can be read by reflection from
 * the view holder class.
 */
package com.ixderia.module_im.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.ixderia.module_im.client.message.MessageContent;

/**
 * The message content class a view holder shows.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ContentType {
    /**
     * Falls back to the MessageContent base class itself when no subclass is named.
     */
    Class<? extends MessageContent> value() default MessageContent.class;
}
