/*
 * Checked exception with no message, cause or extra state, so only its type tells callers what
 * happened.
 */
package com.elneria.sxiotsdkshare.exception;

public class SXSFileContentEmptyException extends Exception {
}
