/*
 * Empty type with no state, for use where an object is required.
 */
package com.ixderia.module_dooby_ai_api.wrapper;

public class Placeholder {
}
