package com.ixderia.module_im.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A long-press menu entry of a message row; the annotated method takes (View, UiMessage).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ContextMenuItem {
    /** Menu text. */
    String title() default "";

    /** Names the action for filtering (e.g. voice_to_text). */
    String tag() default "";

    /** Menu position; lower first. */
    int priority() default 0;

    /** Ask before running the action. */
    boolean confirm() default false;

    /** Older form of the same entry: text, position, method name and whether shown. */
    String text() default "";

    int order() default 0;

    String method() default "";

    boolean enabled() default true;
}
