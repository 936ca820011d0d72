/*
 * A topic title with its id and two ints, position and size.
 */
package com.lornelio.malt.api.model;

public class TopicTitleModel extends BaseReqModel {
    public String id;
    public String title;
    public int position;
    public int size;
}
