/*
 * Reads a path-separator-joined list, skips anything not ending in .aar, and walks each archive's
 * zip entries once. Jars are expanded into the shared class folder, resource files go under a
 * folder per archive, and the manifest and R.txt decide whether the archive's package gets an R
 * class. The aapt command line grows across the loop: the app's -S comes first and each archive's
 * -S follows in list order. It is then finished with fixed flags and run once, and its exit code
 * becomes this program's, so a failing aapt fails the build step.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step of the libs module. Maven puts no AAR on a class path, so this unpacks each AAR's
 * classes.jar and libs/*.jar into target/classes, copies its res/ out, and runs Debian's aapt once
 * over the app's manifest and res (first) and every AAR's res: R.java for the app and each library
 * goes to target/generated-sources/r, the resources to target/resources.apk (what Robolectric loads).
 * Arguments: the AAR list written by dependency:build-classpath, the app's src/main, target dir.
 */
public class AarUnpacker {
    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[2]);
        Path classes = target.resolve("classes");
        Path gen = target.resolve("generated-sources/r");
        Path resRoot = target.resolve("aar-res");
        Path appMain = Paths.get(args[1]);
        Files.createDirectories(classes);
        Files.createDirectories(gen);
        // -f overwrites existing outputs, and -m with -J writes each R.java into package folders
        // under gen; the app's manifest gives the main package.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "-J", gen.toString(),
                "-M", appMain.resolve("AndroidManifest.xml").toString(), "-S", appMain.resolve("res").toString()));
        // Library packages for --extra-packages, kept in first-seen order and without duplicates.
        List<String> packages = new ArrayList<>();
        // trim drops a trailing newline, so the last path still ends in .aar.
        String list = new String(Files.readAllBytes(Paths.get(args[0]))).trim();
        for (String aar : list.split(File.pathSeparator)) {
            if (!aar.endsWith(".aar")) continue;
            // The folder name is the file name without .aar, so foo-1.2.aar gives foo-1.2.
            String name = Paths.get(aar).getFileName().toString().replace(".aar", "");
            Path res = resRoot.resolve(name);
            // Stays empty when the archive has no manifest, so the package pattern below finds
            // nothing and no package is added.
            String manifest = "";
            // Only an R.txt with at least one byte counts; an empty or missing one keeps the
            // archive out of --extra-packages.
            boolean hasR = false;
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // classes.jar and bundled jars all expand into one directory, and a later file
                    // with the same path replaces an earlier one.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unjar(zip.getInputStream(e), classes);
                    } else if (n.startsWith("res/")) {
                        // The res/ prefix is kept, so files land at aar-res/<name>/res/..., the
                        // folder handed to aapt below.
                        Path out = res.resolve(n);
                        Files.createDirectories(out.getParent());
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        // Only values XML is rewritten; for example <id name="btn" /> becomes
                        // <item type="id" name="btn"/>.
                        if (n.startsWith("res/values") && n.endsWith(".xml")) {
                            // Debian's aapt rejects <id name="x"/>.
                            data = new String(data, "UTF-8").replaceAll("<id name=\"([^\"]*)\"\\s*/>",
                                    "<item type=\"id\" name=\"$1\"/>").getBytes("UTF-8");
                        }
                        Files.write(out, data);
                    } else if (n.equals("AndroidManifest.xml")) {
                        manifest = new String(zip.getInputStream(e).readAllBytes(), "UTF-8");
                    } else if (n.equals("R.txt")) {
                        hasR = zip.getInputStream(e).readAllBytes().length > 0;
                    }
                }
            }
            // An archive with no res entries adds no -S.
            if (Files.isDirectory(res.resolve("res"))) {
                aapt.add("-S");
                aapt.add(res.resolve("res").toString());
            }
            // Takes the first package="..." match anywhere in the manifest text.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
            if (hasR && m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
        }
        // --auto-add-overlay lets the library -S folders add resources the app's folder lacks, and
        // --extra-packages a:b yields two more R.java files.
        aapt.addAll(List.of("-I", "/usr/share/android-framework-res/framework-res.apk",
                "-F", target.resolve("resources.apk").toString(), "--min-sdk-version", "21",
                "--target-sdk-version", "30", "--version-code", "1", "--version-name", "1.0",
                "--auto-add-overlay", "--extra-packages", String.join(":", packages)));
        // inheritIO sends aapt's output to this process's console.
        Process p = new ProcessBuilder(aapt).inheritIO().start();
        System.exit(p.waitFor());
    }

    /**
     * Copies every file of a jar stream into dir, keeping its path and skipping META-INF;
     * Files.copy reads to the end of the current entry only, so the loop moves one entry at a
     * time.
     */
    static void unjar(InputStream in, Path dir) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
            Path out = dir.resolve(e.getName());
            Files.createDirectories(out.getParent());
            Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
