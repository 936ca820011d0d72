/*
 * Unchecked exception with only a default constructor, so it carries no message or cause.
 */
package com.lornelio.malt.face;

public class FacePlusPlusException extends RuntimeException {


    private static final long serialVersionUID = -7678946791088421288L;

}
