package cz.ralvono;

/**
 * Names match the gravity and orientation choices described in R$attr.
 */
public final class R$id {
    public static final int center=0x7f09005f;
    public static final int horizontal=0x7f0900ed;
    public static final int left=0x7f09013c;
    public static final int right=0x7f0901dd;
    public static final int vertical=0x7f0902a2;
}
