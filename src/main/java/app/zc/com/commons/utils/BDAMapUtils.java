/*
 * Declares an empty public class with no fields or methods.
 */
package app.zc.com.commons.utils;

public class BDAMapUtils {
}
