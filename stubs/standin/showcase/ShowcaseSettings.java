// Stand-in for the showcase library's settings (not served here): only the fields
// the callers set and the showcase reads.
package standin.showcase;

public class ShowcaseSettings {
    /** Title text. */
    public String title;
    /** Title colour; 0 keeps the text style's colour. */
    public int titleColor;
    /** Title gravity. */
    public int titleGravity;
    /** Title text style resource; 0 for none. */
    public int titleStyle;
    public boolean o;
    public ViewTarget target;

    /**
     * The callers pass every value as its default (the last two arguments are the masks of
     * defaulted values) and set the fields above afterwards, so the values are not kept.
     */
    public ShowcaseSettings(Object p0, Object p1, double p2, int p3, int p4, int p5, int p6, int p7, int p8,
               int p9, int p10, int p11, boolean p12, boolean p13, boolean p14, Object p15,
               long p16, boolean p17, int p18, int p19, int p20, int p21, int p22, int p23,
               int p24, int p25, int p26, int p27, boolean p28, Object p29, Object p30,
               Object p31, Object p32, Object p33, Object p34, Object p35, int mask0, int mask1) {
    }
}
