/*
 * A sticky list header that carries only one text label.
 */
package com.ixderia.module_im.bean;

import com.ixderia.module_im.widgets.stickyheaders.StickyHeader;

/**
 * 吸顶标签
 */
public class StickyHeaderBean implements StickyHeader {

    public String text;

}
