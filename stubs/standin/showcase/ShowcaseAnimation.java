// Stand-in for the showcase library's animation settings (not served here).
package standin.showcase;

public class ShowcaseAnimation {
    public Object a_4;

    /** The callers pass every value as its default (the last argument is the mask), so none is kept. */
    public ShowcaseAnimation(Object p0, Object p1, Object p2, Object p3, Object p4, int mask) {
    }
}
