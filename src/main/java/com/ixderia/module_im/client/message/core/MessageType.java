/*
 * Runtime-retained annotation on classes that attaches a numeric message type id, readable by
 * reflection; an id left unset defaults to 0.
 */
package com.ixderia.module_im.client.message.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface MessageType {

    int typeId() default 0;
}
