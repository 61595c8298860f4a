package cz.ralvono;

public final class R$string {
    /**
     * Resource id only; the text is looked up through Resources at runtime.
     */
    public static final int app_name=0x7f100028;
}
