/*
 * A class with no fields or methods; its instances carry no data at all.
 */
package com.ixderia.module_im.bean;

public class EmptyBean {
}
