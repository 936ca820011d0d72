/*
 * Unchecked exception with only a default constructor, so it carries no message or cause.
 */
package com.lornelio.malt.face;

public class ProcessFaceException extends RuntimeException {


    private static final long serialVersionUID = -7673916791088421288L;

}
