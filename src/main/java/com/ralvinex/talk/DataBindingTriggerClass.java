/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.ralvinex.talk;

public class DataBindingTriggerClass {
}
