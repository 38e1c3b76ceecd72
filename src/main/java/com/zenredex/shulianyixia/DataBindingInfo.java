/*
 * Declares an empty public class that has no fields or methods.
 */
package com.zenredex.shulianyixia;

public class DataBindingInfo {
}
