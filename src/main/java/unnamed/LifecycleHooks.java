/*
 * Six static methods that act on nothing: each returns at once, ignoring its argument.
 */
package unnamed;

public class LifecycleHooks {
    static public void init() {
    }

    static public void release() {
    }

    static public void setTag(String tag) {
    }

    static public void setLevel(int level) {
    }

    static public void setState(int state) {
    }

    static public void setMode(int mode) {
    }
}
