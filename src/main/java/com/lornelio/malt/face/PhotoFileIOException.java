/*
 * Unchecked exception with only a default constructor, so it carries no message or cause.
 */
package com.lornelio.malt.face;

public class PhotoFileIOException extends RuntimeException {


    private static final long serialVersionUID = -7674917261088421288L;

}
