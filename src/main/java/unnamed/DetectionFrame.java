package unnamed;

/**
 * One camera preview frame handed to the liveness detector: the raw bytes and their size.
 */
public class DetectionFrame {
    public final byte[] data;
    public final int width;
    public final int height;

    public DetectionFrame(byte[] data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }
}
