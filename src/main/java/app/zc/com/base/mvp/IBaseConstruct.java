/*
 * Declares an empty public class with no members.
 */
package app.zc.com.base.mvp;

public class IBaseConstruct {
}
