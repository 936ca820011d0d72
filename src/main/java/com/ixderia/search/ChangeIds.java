package com.ixderia.search;

public class ChangeIds {

	
	/** The mapping to invalidate all the properties. */
	public static final int CHANGE_ALL = 0;

	public static final int CHANGE_PRIMARY = 1;

	public static final int CHANGE_SECONDARY = 2;
}
