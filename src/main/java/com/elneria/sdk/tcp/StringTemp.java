/*
 * Wraps one public, mutable string so it can be passed and changed by reference.
 */
package com.elneria.sdk.tcp;

/**
 * A string holder compared by identity, used by Test.
 */
public class StringTemp {

	public String str;

	public StringTemp(String str) {
		this.str = str;
	}
}
