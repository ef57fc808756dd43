/*
 * Declares an empty helper class whose only member is a public no-argument constructor.
 */
package com.elneria.sxiotsdk.devicehelpers;

public class BgMusicHelper {
    public BgMusicHelper() {
    }
}
