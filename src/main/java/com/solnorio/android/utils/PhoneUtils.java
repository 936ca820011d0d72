/*
 * Accepts an optional "86" or "+86" prefix, then 1 and ten more digits, after spaces are removed.
 */
package com.solnorio.android.utils;

public class PhoneUtils {

	public static boolean isValidPhone(String phone) {
		phone = phone.replace(" ", "");
		return phone.matches("^((\\+{0,1}86){0,1})1\\d{10}$");
	}
}
