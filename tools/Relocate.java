import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Moves the classes of served jars to the package names that the app imports (what maven-shade's
 * relocation does, inside this one module so that `mvn compile` sees them): every .class of each
 * jar in <jar dir> is written to <out dir> with the rules FROM=TO (internal names, in order) applied
 * to its path and to every string of its constant pool (class names, descriptors, signatures,
 * string constants, also in dotted form).
 * Run with: java tools/Relocate.java <jar dir> <out dir> FROM=TO...
 */
public class Relocate {
    static String[][] rules;

    public static void main(String[] a) throws Exception {
        File in = new File(a[0]), out = new File(a[1]);
        rules = new String[a.length - 2][];
        for (int i = 2; i < a.length; i++) rules[i - 2] = a[i].split("=", 2);
        File[] jars = in.listFiles((d, n) -> n.endsWith(".jar"));
        if (jars == null) return;
        File stamp = new File(out, ".relocated-" + (String.join("_", in.list()) + " " + String.join(" ", a)).hashCode());
        boolean fresh = stamp.exists();
        for (File j : jars) fresh &= j.lastModified() < stamp.lastModified();
        if (fresh) return;
        int n = 0;
        for (File j : jars) {
            try (ZipFile z = new ZipFile(j)) {
                for (Enumeration<? extends ZipEntry> e = z.entries(); e.hasMoreElements(); ) {
                    ZipEntry ze = e.nextElement();
                    if (ze.isDirectory() || !ze.getName().endsWith(".class")) continue;
                    File f = new File(out, map(ze.getName()));
                    f.getParentFile().mkdirs();
                    try (InputStream is = z.getInputStream(ze)) {
                        Files.write(f.toPath(), rewrite(is.readAllBytes()));
                    }
                    n++;
                }
            }
        }
        out.mkdirs();
        stamp.createNewFile();
        System.out.println("Relocate: " + n + " classes -> " + out);
    }

    static String map(String s) {
        for (String[] r : rules)
            s = s.replace(r[0], r[1]).replace(r[0].replace('/', '.'), r[1].replace('/', '.'));
        return s;
    }

    /** Copies the class file, mapping each CONSTANT_Utf8 entry; nothing else in the file refers to their lengths. */
    static byte[] rewrite(byte[] b) throws IOException {
        DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(b));
        ByteArrayOutputStream bo = new ByteArrayOutputStream(b.length + 1024);
        DataOutputStream out = new DataOutputStream(bo);
        out.writeInt(in.readInt());          // magic
        out.writeInt(in.readInt());          // minor, major
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: out.writeUTF(map(in.readUTF())); break;
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                default: throw new IOException("unknown constant pool tag " + tag);
            }
        }
        out.write(in.readAllBytes());
        return bo.toByteArray();
    }
}
