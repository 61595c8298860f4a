// Stands in for the lender's API server: draws the image captcha, makes thumbnails of uploaded
// photos and the small repayment-method icons (headless java.awt + javax.imageio).
package server;

import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;

final class Pictures {

    static final SecureRandom RANDOM = new SecureRandom();
    /** Captcha letters without look-alikes (0/O, 1/I/L). */
    static final String LETTERS = "23456789ABCDEFGHJKMNPQRSTUVWXYZ";

    private Pictures() {
    }

    static String randomText(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(LETTERS.charAt(RANDOM.nextInt(LETTERS.length())));
        return sb.toString();
    }

    /** A 120x40 PNG showing the text, slightly turned letters and noise lines. */
    static byte[] captcha(String text) throws IOException {
        BufferedImage img = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(235, 240, 245));
        g.fillRect(0, 0, 120, 40);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(RANDOM.nextInt(160) + 60, RANDOM.nextInt(160) + 60, RANDOM.nextInt(160) + 60));
            g.setStroke(new BasicStroke(1 + RANDOM.nextInt(2)));
            g.drawLine(RANDOM.nextInt(120), RANDOM.nextInt(40), RANDOM.nextInt(120), RANDOM.nextInt(40));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        for (int i = 0; i < text.length(); i++) {
            Graphics2D c = (Graphics2D) g.create();
            c.translate(12 + i * 26, 30);
            c.rotate((RANDOM.nextDouble() - 0.5) * 0.6);
            c.setColor(new Color(RANDOM.nextInt(100), RANDOM.nextInt(100), RANDOM.nextInt(120)));
            c.drawString(String.valueOf(text.charAt(i)), 0, 0);
            c.dispose();
        }
        g.dispose();
        return encode(img, "png");
    }

    /** A copy at most 240 px wide as JPEG; the bytes as they are when they are not a readable image. */
    static byte[] thumbnail(byte[] original) {
        try {
            BufferedImage src = ImageIO.read(new ByteArrayInputStream(original));
            if (src == null || src.getWidth() <= 240) return original;
            int h = Math.max(1, src.getHeight() * 240 / src.getWidth());
            BufferedImage dst = new BufferedImage(240, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = dst.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(src, 0, 0, 240, h, null);
            g.dispose();
            return encode(dst, "jpg");
        } catch (IOException | RuntimeException e) {
            return original;
        }
    }

    /** A 48x48 icon: a square in a colour taken from the name, with its first letter. */
    static byte[] icon(String name) throws IOException {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.6f, 0.7f));
        g.fillRect(0, 0, 48, 48);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        g.drawString(name.isEmpty() ? "?" : name.substring(0, 1).toUpperCase(), 14, 34);
        g.dispose();
        return encode(img, "png");
    }

    static String type(byte[] data) {
        if (data.length > 3 && (data[0] & 0xff) == 0x89 && data[1] == 'P') return "image/png";
        if (data.length > 2 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8) return "image/jpeg";
        return "application/octet-stream";
    }

    private static byte[] encode(BufferedImage img, String format) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return out.toByteArray();
    }
}
