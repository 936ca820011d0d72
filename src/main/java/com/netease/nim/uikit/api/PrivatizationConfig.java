/*
 * Package-private type with no fields or methods.
 */
package com.netease.nim.uikit.api;

class PrivatizationConfig {
}
