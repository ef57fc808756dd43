/*
 * Checked exception whose fixed message states that the SDK library has not been initialised.
 */
package com.elneria.sxiotsdk.exception;

public class NotInitException extends Exception{
    public NotInitException() {
        super("SX SDK Library Have not been init");
    }
}
