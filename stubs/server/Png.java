/*
 * Stand-in for the backend's image CDN: every picture URL in stubs/server/data.json points at
 * /img/<name>.png on the stand-in server, which answers with a small solid-colour PNG whose colour
 * is derived from the name.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/** Writes 48x48 RGB PNGs of one colour. */
final class Png {

    private static final int SIZE = 48;

    private Png() {
    }

    /** A PNG whose colour is computed from the name, so different names give different colours. */
    static byte[] solid(String name) {
        CRC32 crc = new CRC32();
        crc.update(name.getBytes(StandardCharsets.UTF_8));
        long h = crc.getValue();
        // Keep each channel in 64..223 so the picture is neither black nor white.
        int r = 64 + (int) (h & 0x9F);
        int g = 64 + (int) ((h >> 8) & 0x9F);
        int b = 64 + (int) ((h >> 16) & 0x9F);
        return solid(r, g, b);
    }

    static byte[] solid(int r, int g, int b) {
        try {
            byte[] raw = new byte[SIZE * (1 + SIZE * 3)];
            int i = 0;
            for (int y = 0; y < SIZE; y++) {
                raw[i++] = 0; // filter: none
                for (int x = 0; x < SIZE; x++) {
                    raw[i++] = (byte) r;
                    raw[i++] = (byte) g;
                    raw[i++] = (byte) b;
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw);
            deflater.finish();
            ByteArrayOutputStream idat = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            while (!deflater.finished()) {
                idat.write(buf, 0, deflater.deflate(buf));
            }
            deflater.end();

            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(SIZE);
            h.writeInt(SIZE);
            h.writeByte(8); // bit depth
            h.writeByte(2); // colour type: RGB
            h.writeByte(0);
            h.writeByte(0);
            h.writeByte(0);

            ByteArrayOutputStream png = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(png);
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", idat.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
