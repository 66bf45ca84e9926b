/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package zyyl.jdsdk_lib;

public class Test {
}
