package cz.ralvono;

/**
 * Resource ids of this package, pinned in res/values/public.xml.
 */
public final class R {
    /**
     * Attribute ids. Each value must equal its entry in the R$styleable arrays, or typed-array lookups
     * read the wrong attribute.
     */
    public static final class attr {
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

    /**
     * Names match the gravity and orientation choices described in R$attr.
     */
    public static final class id {
        public static final int center=0x7f09005f;
        public static final int horizontal=0x7f0900ed;
        public static final int left=0x7f09013c;
        public static final int right=0x7f0901dd;
        public static final int vertical=0x7f0902a2;
    }

    public static final class string {
        /**
         * Resource id only; the text is looked up through Resources at runtime.
         */
        public static final int app_name=0x7f100028;
    }

    public static final class styleable {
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
}
