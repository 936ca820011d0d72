// Stand-in for the Getui push SDK's command-result message (com.getui:gtsdk, not served);
// the project's service receives it and reads nothing from it.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
