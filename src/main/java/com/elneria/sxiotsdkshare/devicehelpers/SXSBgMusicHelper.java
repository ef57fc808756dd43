/*
 * Declares an empty public class with no fields or methods.
 */
package com.elneria.sxiotsdkshare.devicehelpers;

public class SXSBgMusicHelper {
}
