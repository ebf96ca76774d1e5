// Stand-in for the showcase library's animation settings (obfuscated n.a.a.l.a, not served here).
package n.a.a.l;

public class a {
    public Object a_4;

    /** The callers pass every value as its default (the last argument is the mask), so none is kept. */
    public a(Object p0, Object p1, Object p2, Object p3, Object p4, int mask) {
    }
}
