/*
 * Static factory that returns a new StickyAnyHeader2 on each call.
 */
package app.zc.com.base.sticky;

public class StickyControl {
    public static StickyAnyHeader2 anyHeader2(){
        return new StickyAnyHeader2();
    }
}
