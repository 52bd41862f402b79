/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.elderix.project.model.data;

public class Test {
}
