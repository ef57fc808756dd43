/*
 * Checked exception with no message or cause; only its type conveys the condition.
 */
package com.elneria.sxiotsdk.exception;

public class FileContentEmptyException extends Exception{
    public FileContentEmptyException() {
    }
}
