/*
 * Declares a type with no fields or methods of its own beyond what BaseReqModel provides.
 */
package com.lornelio.malt.api.model;

public class LocalTargetFeedHeaderMo extends BaseReqModel{
}
