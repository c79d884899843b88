/*
 * Empty class with no fields or methods.
 */
package app.zc.com.commons.map;

public class GDMapOperation {
}
