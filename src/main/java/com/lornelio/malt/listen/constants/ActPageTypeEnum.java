/*
 * Page types, each pairing a request code with a display label; both fields are public and
 * reassignable.
 */
package com.lornelio.malt.listen.constants;

public enum ActPageTypeEnum {

    NORMAL("normal", "正常"),
    SUBSCRIBE("subscribe", "订阅"),
    SIMILAR("similar", "相似"),
    BUY("bu7", "已购"),
    ;
    public String code;
    public String name;

    ActPageTypeEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }




}
