/*
 * Holds a code and value pair, with no parsing logic.
 */
package com.syvatix.aphone.baseapp.model.common;

public class EvaluateInfo {
    public int code;
    public int value;
}
