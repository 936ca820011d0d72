/*
 * Mutable static defaults shared by the client: the server port, the OS name and one reusable
 * empty byte array.
 */
package com.daldenor.im.gate.api;

public class GateConstants {
    public static int port = 20000;
    public static String osName = "android";
    public static byte[] emptyBytes = new byte[0];
}
