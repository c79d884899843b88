/*
 * Empty class with no fields or methods, so it holds no behavior.
 */
package app.zc.com.commons.views;

public class PermissionDialog {
}
