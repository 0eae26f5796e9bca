/*
 * Declares an empty class with no members.
 */
package com.teldelor.exceed;

public class DataBindingTriggerClass {
}
