/*
 * Declares an empty class with no fields or methods.
 */
package com.elneria.client.tool;

public class RunDataType {

}
