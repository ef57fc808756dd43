/*
 * Checked exception whose no-argument constructor always sets a fixed message saying the library
 * has not been initialised.
 */
package com.elneria.sxiotsdkshare.exception;

public class SXSNotInitException extends Exception {

    public SXSNotInitException() {
        super("SX SDK Library Have not been init");
    }
}
