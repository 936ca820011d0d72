/*
 * Groups the phone, form and IM decoration settings of a shop chat.
 */
package com.lornelio.malt.api.model;

public class ShopChatDecorationMo extends BaseReqModel {

    public DecorationTelMo tel;

    public DecorationFormMo form;

    public DecorationImMo im;
}
