/*
 * Carries a session id, a verification type and code, and an int need_verify field.
 */
package com.valratec.android.common.model;

public class SessionResult {

    public String session_id;

    public String verify_type;

    public String verify_code;

    public int need_verify;
}
