/*
 * Declares an empty public class with no fields or methods.
 */
package com.drabedex.hiit.extension.smartwatch2;

public class TODO {
}
