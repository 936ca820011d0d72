/*
 * Names the three kinds of topic; no wire codes are attached here.
 */
package com.daldenor.im.gate.api.protocol;

public enum TopicTypeEnum {
    GLOBAL,

    CUSTOMIZE,

    TRANSFER;
}
