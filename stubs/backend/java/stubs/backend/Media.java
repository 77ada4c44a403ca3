// Stand-in for the app's backend, which can't be had here: the media side of StubBackend.
// The AI services can't be had either, so every "result" is a plain pixel transform of the sent
// image (javax.imageio) or a short mp4 encoded with jcodec; generated pictures are gradients.
package stubs.backend;

import java.awt.*;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.zip.*;
import javax.crypto.Cipher;
import javax.crypto.spec.*;
import javax.imageio.ImageIO;
import org.jcodec.api.awt.AWTSequenceEncoder;
import org.jcodec.common.io.ByteBufferSeekableByteChannel;
import org.jcodec.common.model.Rational;

final class Media {
    static { System.setProperty("java.awt.headless", "true"); }

    // Shared with the app: AHConstant.AES_KEY / AHConstant.AES_IV (AES/CBC/PKCS5Padding, UTF-8 bytes).
    static final String AES_KEY = "dranevelAiKey016";
    static final String AES_IV = "dranevelAiIv0016";

    static String aesEncrypt(String plain) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(AES_IV.getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) { throw new IllegalStateException(e); }
    }

    /** Decodes base64 (tolerating line breaks and a data: prefix) into an image, or null. */
    static BufferedImage decodeB64(String b64) {
        if (b64 == null || b64.isEmpty()) return null;
        int comma = b64.indexOf(',');
        if (b64.startsWith("data:") && comma > 0) b64 = b64.substring(comma + 1);
        try { return decode(Base64.getMimeDecoder().decode(b64.replace('-', '+').replace('_', '/'))); }
        catch (RuntimeException e) { return null; }
    }
    static BufferedImage decode(byte[] bytes) {
        try {
            BufferedImage img = bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
            return img == null || img.getWidth() < 1 ? null : fit(img, 2048);
        } catch (Exception e) { return null; }
    }

    /** ARGB copy scaled so the long side is at most max. */
    static BufferedImage fit(BufferedImage src, int max) {
        double s = Math.min(1.0, max / (double) Math.max(src.getWidth(), src.getHeight()));
        return scale(src, Math.max(1, (int) Math.round(src.getWidth() * s)), Math.max(1, (int) Math.round(src.getHeight() * s)));
    }
    static BufferedImage scale(BufferedImage src, int w, int h) {
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(src, 0, 0, w, h, null);
        g.dispose();
        return out;
    }

    static byte[] png(BufferedImage img) { return write(img, "png"); }
    /** JPEG on a white background (JPEG has no alpha). */
    static byte[] jpg(BufferedImage img) {
        BufferedImage rgb = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = rgb.createGraphics(); g.setColor(Color.WHITE); g.fillRect(0, 0, rgb.getWidth(), rgb.getHeight());
        g.drawImage(img, 0, 0, null); g.dispose();
        return write(rgb, "jpg");
    }
    private static byte[] write(BufferedImage img, String fmt) {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try { ImageIO.write(img, fmt, bo); } catch (IOException e) { throw new UncheckedIOException(e); }
        return bo.toByteArray();
    }
    static String b64(byte[] b) { return Base64.getEncoder().encodeToString(b); }

    interface PixelOp { int apply(int x, int y, int r, int g, int b, int a); }
    static BufferedImage map(BufferedImage src, PixelOp op) {
        int w = src.getWidth(), h = src.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {
            int p = src.getRGB(x, y);
            out.setRGB(x, y, op.apply(x, y, (p >> 16) & 255, (p >> 8) & 255, p & 255, (p >>> 24)));
        }
        return out;
    }
    static int clamp(double v) { return v < 0 ? 0 : v > 255 ? 255 : (int) v; }
    static int argb(int a, double r, double g, double b) { return (a << 24) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b); }
    static int hash(String s) { return s == null ? 0 : s.hashCode() & 0x7fffffff; }
    static Color hue(int seed, float sat, float bri) { return Color.getHSBColor((seed % 360) / 360f, sat, bri); }

    /** Cartoon stand-in: posterize with a level count and tint picked by the style name. */
    static BufferedImage cartoon(BufferedImage src, String style) {
        int h = hash(style), levels = 3 + h % 4;
        Color tint = hue(h, 0.5f, 1f);
        double step = 255.0 / (levels - 1);
        return map(src, (x, y, r, g, b, a) -> argb(a,
                Math.round(r / step) * step * 0.8 + tint.getRed() * 0.2,
                Math.round(g / step) * step * 0.8 + tint.getGreen() * 0.2,
                Math.round(b / step) * step * 0.8 + tint.getBlue() * 0.2));
    }

    /** Portrait-effect stand-in: vignette tinted by type; returnType 2 gives a white/transparent mask. */
    static BufferedImage portrait(BufferedImage src, String type, int returnType) {
        int w = src.getWidth(), h = src.getHeight();
        Color tint = hue(hash(type), 0.6f, 1f);
        return map(src, (x, y, r, g, b, a) -> {
            double dx = (x - w / 2.0) / (w / 2.0), dy = (y - h / 2.0) / (h / 2.0), d = Math.sqrt(dx * dx + dy * dy);
            if (returnType == 2) return d < 0.8 ? 0xFFFFFFFF : 0;
            double k = Math.max(0.25, 1 - d * d * 0.6);
            return argb(a, (r * 0.75 + tint.getRed() * 0.25) * k, (g * 0.75 + tint.getGreen() * 0.25) * k, (b * 0.75 + tint.getBlue() * 0.25) * k);
        });
    }

    /** Face-swap stand-in: the centre of the photo, cut as an oval, pasted on the template's centre. */
    static BufferedImage faceSwap(BufferedImage photo, BufferedImage template) {
        BufferedImage out = fit(template, 1024);
        int w = out.getWidth(), h = out.getHeight(), fw = w / 2, fh = h / 2;
        int cw = Math.min(photo.getWidth(), photo.getHeight());
        BufferedImage face = scale(photo.getSubimage((photo.getWidth() - cw) / 2, (photo.getHeight() - cw) / 2, cw, cw), fw, fh);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setClip(new Ellipse2D.Double((w - fw) / 2.0, (h - fh) / 2.0, fw, fh));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.85f));
        g.drawImage(face, (w - fw) / 2, (h - fh) / 2, null);
        g.dispose();
        return out;
    }

    /** Emoticon stand-in: service_choice 0-3 picks mirror / stretch / wave / hue-invert. */
    static BufferedImage emoticon(BufferedImage src, int choice) {
        int w = src.getWidth(), h = src.getHeight();
        switch (Math.floorMod(choice, 4)) {
            case 0: return map(src, (x, y, r, g, b, a) -> { int p = src.getRGB(w - 1 - x, y); return argb(p >>> 24, ((p >> 16) & 255) * 1.1, (p >> 8) & 255, (p & 255) * 0.9); });
            case 1: return map(src, (x, y, r, g, b, a) -> src.getRGB(x, Math.min(h - 1, (int) (h / 2.0 + (y - h / 2.0) * 0.75))));
            case 2: return map(src, (x, y, r, g, b, a) -> src.getRGB(Math.floorMod(x + (int) (Math.sin(y / 12.0) * w / 30.0), w), y));
            default: return map(src, (x, y, r, g, b, a) -> argb(a, 255 - g, 255 - b, 255 - r));
        }
    }

    /** Old-photo stand-in: ifColor 1 colours the grey levels warm, 0 gives a contrast-stretched grey. */
    static BufferedImage convertPhoto(BufferedImage src, boolean color) {
        return map(src, (x, y, r, g, b, a) -> {
            double l = 0.299 * r + 0.587 * g + 0.114 * b, c = (l - 128) * 1.2 + 128;
            return color ? argb(a, c * 1.08 + 10, c * 0.95 + 5, c * 0.78) : argb(a, c, c, c);
        });
    }

    /** Enhance stand-in: upscale towards the resolution boundary, HDR contrast, grey-world white balance. */
    static BufferedImage enhance(BufferedImage src, boolean hdr, float strength, boolean wb, String boundary) {
        String bd = boundary == null ? "720" : boundary.toLowerCase();
        int target = bd.startsWith("4k") ? 2160 : bd.startsWith("1080") ? 1080 : 720;
        double s = Math.max(1.0, Math.min(2.0, target / (double) Math.max(src.getWidth(), src.getHeight())));
        BufferedImage img = scale(src, (int) (src.getWidth() * s), (int) (src.getHeight() * s));
        long[] sum = new long[3];
        for (int y = 0; y < img.getHeight(); y += 4) for (int x = 0; x < img.getWidth(); x += 4) {
            int p = img.getRGB(x, y); sum[0] += (p >> 16) & 255; sum[1] += (p >> 8) & 255; sum[2] += p & 255;
        }
        double avg = (sum[0] + sum[1] + sum[2]) / 3.0 + 1;
        double kr = wb ? avg / (sum[0] + 1) : 1, kg = wb ? avg / (sum[1] + 1) : 1, kb = wb ? avg / (sum[2] + 1) : 1;
        double k = hdr ? 1 + 0.4 * Math.max(0, Math.min(1, strength)) : 1.05;
        return map(img, (x, y, r, g, b, a) -> argb(a, (r * kr - 128) * k + 128, (g * kg - 128) * k + 128, (b * kb - 128) * k + 128));
    }

    /** Segmentation stand-in: pixels close to the top-left corner colour become transparent. */
    static BufferedImage segment(BufferedImage src, String method) {
        int tol = "human".equals(method) ? 70 : "product".equals(method) ? 40 : 55;
        int c = src.getRGB(0, 0), cr = (c >> 16) & 255, cg = (c >> 8) & 255, cb = c & 255;
        return map(src, (x, y, r, g, b, a) -> Math.abs(r - cr) + Math.abs(g - cg) + Math.abs(b - cb) < tol ? 0 : argb(a, r, g, b));
    }

    /** A picture made from a seed: diagonal gradient plus a few circles. */
    static BufferedImage picture(int w, int h, int seed) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setPaint(new GradientPaint(0, 0, hue(seed, 0.6f, 0.95f), w, h, hue(seed / 7 + 120, 0.7f, 0.6f)));
        g.fillRect(0, 0, w, h);
        java.util.Random rnd = new java.util.Random(seed);
        for (int i = 0; i < 3 + seed % 4; i++) {
            g.setColor(new Color(hue(rnd.nextInt(360), 0.5f, 1f).getRGB() & 0xFFFFFF | 0x90000000, true));
            int d = (int) (Math.min(w, h) * (0.2 + rnd.nextDouble() * 0.4));
            g.fillOval(rnd.nextInt(Math.max(1, w - d / 2)), rnd.nextInt(Math.max(1, h - d / 2)), d, d);
        }
        g.dispose();
        return img;
    }
    /** Width/height for the app's ratioType (0 = 4:3, 1 = 3:4, 2 = 1:1, 3 = 16:9, 4 = 9:16). */
    static int[] ratioSize(int ratioType, int longSide) {
        int[][] wh = {{4, 3}, {3, 4}, {1, 1}, {16, 9}, {9, 16}};
        int[] r = wh[ratioType >= 0 && ratioType < 5 ? ratioType : 2];
        int m = Math.max(r[0], r[1]);
        return new int[]{longSide * r[0] / m, longSide * r[1] / m};
    }

    /**
     * A short H.264 mp4 made from an image: frames zoom (mode 0), pan (1) or pulse in brightness
     * (2). Scaled down so the long side is <= 128 and both sides are multiples of 16.
     */
    static byte[] mp4(BufferedImage src, int frames, int fps, int mode) {
        double s = 128.0 / Math.max(src.getWidth(), src.getHeight());
        int w = Math.max(16, (int) Math.round(src.getWidth() * s) / 16 * 16), h = Math.max(16, (int) Math.round(src.getHeight() * s) / 16 * 16);
        BufferedImage base = scale(src, w, h);
        try {
            ByteBufferSeekableByteChannel ch = ByteBufferSeekableByteChannel.writeToByteBuffer(ByteBuffer.allocate(2 << 20));
            AWTSequenceEncoder enc = new AWTSequenceEncoder(ch, Rational.R(Math.max(1, Math.min(30, fps)), 1));
            for (int i = 0; i < frames; i++) {
                double t = frames > 1 ? i / (double) (frames - 1) : 0;
                BufferedImage f = new BufferedImage(w, h, BufferedImage.TYPE_3BYTE_BGR);
                Graphics2D g = f.createGraphics();
                g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
                if (mode == 1) { int dx = (int) (w * 0.15 * t); g.drawImage(base, -dx, 0, w + (int) (w * 0.15), h, null); }
                else if (mode == 2) { g.drawImage(base, 0, 0, null); g.setColor(new Color(255, 255, 255, (int) (120 * Math.sin(Math.PI * t)))); g.fillRect(0, 0, w, h); }
                else { double z = 1 + 0.25 * t; int zw = (int) (w * z), zh = (int) (h * z); g.drawImage(base, (w - zw) / 2, (h - zh) / 2, zw, zh, null); }
                g.dispose();
                enc.encodeImage(f);
            }
            enc.finish();
            return Arrays.copyOf(ch.getContents().array(), (int) ch.size());
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    /** A camera move's preview placeholder: one solid disc on a light background, its colour from the move. */
    static byte[] modeGif(int mode) {
        BufferedImage img = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF2F2F2)); g.fillRect(0, 0, 160, 160);
        g.setColor(hue(mode * 72, 0.8f, 0.85f)); g.fillOval(30, 30, 100, 100);
        g.dispose();
        return write(img, "gif");
    }

    /** A small zip (the "apk") whose content names the version. */
    static byte[] fakeApk(int version) {
        // Unlike a real Android package, this zip holds only stub-version.txt, with no
        // AndroidManifest.xml, no code and no signature, so Android's package installer would
        // refuse to install it; only its bytes and the versionCode line inside can be checked.
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(bo)) {
                z.putNextEntry(new ZipEntry("stub-version.txt"));
                z.write(("versionCode=" + version + "\n").getBytes(StandardCharsets.UTF_8));
                z.closeEntry();
            }
            return bo.toByteArray();
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
