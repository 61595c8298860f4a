package cz.ralvono;

public final class R$styleable {
    /**    功能：指示器 */
    public static final int[] CycleIndicator = {
        0x7f040097, 0x7f040098, 0x7f040099, 0x7f04009a,
        0x7f04009b, 0x7f04009c
    };
    /**
     * Positions in CycleIndicator and its TypedArray. Index 0 reads 0x7f040097, ci_circleGravity;
     * reordering the array breaks these.
     */
    public static final int CycleIndicator_ci_circleGravity=0;
    public static final int CycleIndicator_ci_indicatorAnimColor=1;
    public static final int CycleIndicator_ci_indicatorColor=2;
    public static final int CycleIndicator_ci_indicatorPadding=3;
    public static final int CycleIndicator_ci_indicatorRadius=4;
    public static final int CycleIndicator_ci_indicatorScale=5;
    /**    功能：ViewPager */
    public static final int[] CycleViewPager = {
        0x7f0404c7, 0x7f0404c8, 0x7f0404c9, 0x7f0404ca,
        0x7f0404cc
    };
    /**
     * The same rule applies to CycleViewPager: index 4 reads 0x7f0404cc, vp_orientation.
     */
    public static final int CycleViewPager_vp_autoScrollDuration=0;
    public static final int CycleViewPager_vp_autoScrollInterval=1;
    public static final int CycleViewPager_vp_circulate=2;
    public static final int CycleViewPager_vp_itemPadding=3;
    public static final int CycleViewPager_vp_orientation=4;
}
