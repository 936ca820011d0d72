// Jetifies ARouter's route compiler for this androidx app, as the Android build's Jetifier does to the
// support-library artifacts an androidx app uses: arouter-compiler 1.5.2 only knows the support
// library's Fragment ("android.support.v4.app.Fragment") and refuses @Route on an androidx Fragment.
// This copies the jar's classes to a folder with that one name mapped to androidx.fragment.app.Fragment
// (the Jetifier's mapping); nothing else changes. Run by Maven before kapt:
//   java scripts/JetifyArouterCompiler.java <arouter-compiler.jar> <output dir>
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

public class JetifyArouterCompiler {
    static final Map<String, String> MAP = Map.of(
            "android.support.v4.app.Fragment", "androidx.fragment.app.Fragment",
            "android/support/v4/app/Fragment", "androidx/fragment/app/Fragment",
            "Landroid/support/v4/app/Fragment;", "Landroidx/fragment/app/Fragment;");

    public static void main(String[] args) throws IOException {
        Path out = Paths.get(args[1]);
        int changed = 0;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory()) continue;
                byte[] bytes = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    byte[] mapped = mapClass(bytes);
                    if (mapped != bytes) { changed++; bytes = mapped; }
                }
                Path p = out.resolve(e.getName());
                Files.createDirectories(p.getParent());
                Files.write(p, bytes);
            }
        }
        System.out.println("JetifyArouterCompiler: " + changed + " class(es) mapped into " + out);
    }

    /** Rewrites the CONSTANT_Utf8 entries named in MAP; returns the same array when none matches. */
    static byte[] mapClass(byte[] b) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream buf = new ByteArrayOutputStream(b.length + 64);
        DataOutputStream out = new DataOutputStream(buf);
        out.writeInt(in.readInt());            // magic
        out.writeShort(in.readUnsignedShort()); // minor
        out.writeShort(in.readUnsignedShort()); // major
        int count = in.readUnsignedShort();
        out.writeShort(count);
        boolean any = false;
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: { // Utf8
                    String s = in.readUTF();
                    String m = MAP.get(s);
                    if (m != null) { s = m; any = true; }
                    out.writeUTF(s);
                    break;
                }
                case 3: case 4: out.writeInt(in.readInt()); break;             // Integer, Float
                case 5: case 6: out.writeLong(in.readLong()); i++; break;      // Long, Double take two slots
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                default: throw new IOException("unknown constant tag " + tag);
            }
        }
        if (!any) return b;
        out.write(in.readAllBytes());
        out.flush();
        return buf.toByteArray();
    }
}
