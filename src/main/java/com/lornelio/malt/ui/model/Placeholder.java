/*
 * Empty class that declares no fields or methods, so it carries no data or behaviour.
 */
package com.lornelio.malt.ui.model;

public class Placeholder {

}
