package cz.ralvono;

/**
 * Attribute ids. Each value must equal its entry in the R$styleable arrays, or typed-array lookups
 * read the wrong attribute.
 */
public final class R$attr {
    /**  指示器轴心是indicator的 左、中、右 */
    public static final int ci_circleGravity=0x7f040097;
    public static final int ci_indicatorAnimColor=0x7f040098;
    public static final int ci_indicatorColor=0x7f040099;
    public static final int ci_indicatorPadding=0x7f04009a;
    public static final int ci_indicatorRadius=0x7f04009b;
    public static final int ci_indicatorScale=0x7f04009c;
    public static final int vp_autoScrollDuration=0x7f0404c7;
    public static final int vp_autoScrollInterval=0x7f0404c8;
    public static final int vp_circulate=0x7f0404c9;
    public static final int vp_itemPadding=0x7f0404ca;
    /**  Swipe vertically or horizontally */
    public static final int vp_orientation=0x7f0404cc;
}
