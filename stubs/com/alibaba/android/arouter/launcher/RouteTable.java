/*
 * Part of the ARouter runtime stand-in (see ARouter): builds the path -> class table that
 * arouter-compiler's generated ARouter$$Group classes would hold. @Route has class-file retention,
 * so it is read from the class files themselves (RuntimeInvisibleAnnotations) of every class in
 * the application's package on the class path (directories and jars).
 */
package com.alibaba.android.arouter.launcher;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * ARouter itself has no such class. It finds the generated route classes in the APK's dex files
 * and loads each group's routes when that group is first used. This table instead reads every
 * route when it scans and keeps them in one map keyed by the full path, so when two classes
 * declare the same path, the class read last wins.
 */
final class RouteTable {
    private static final String ROUTE = "Lcom/alibaba/android/arouter/facade/annotation/Route;";
    private static final byte[] MARK = ROUTE.getBytes();

    private RouteTable() {
    }

    static Map<String, Class<?>> scan(ClassLoader loader, String packageName) {
        Map<String, Class<?>> routes = new HashMap<>();
        String folder = packageName.replace('.', '/');
        try {
            Enumeration<URL> roots = loader.getResources(folder);
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if ("file".equals(root.getProtocol())) {
                    scanDir(new File(URLDecoder.decode(root.getPath(), "UTF-8")), folder, loader, routes);
                } else if ("jar".equals(root.getProtocol())) {
                    JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        JarEntry entry = e.nextElement();
                        if (entry.getName().startsWith(folder + "/") && entry.getName().endsWith(".class")) {
                            try (InputStream in = jar.getInputStream(entry)) {
                                add(entry.getName(), readAll(in), loader, routes);
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            Log.e("ARouter", "route scan failed", e);
        }
        return routes;
    }

    private static void scanDir(File dir, String name, ClassLoader loader, Map<String, Class<?>> routes) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            String child = name + "/" + f.getName();
            if (f.isDirectory()) {
                scanDir(f, child, loader, routes);
            } else if (child.endsWith(".class")) {
                try (InputStream in = new java.io.FileInputStream(f)) {
                    add(child, readAll(in), loader, routes);
                }
            }
        }
    }

    private static void add(String resource, byte[] bytes, ClassLoader loader, Map<String, Class<?>> routes) throws IOException {
        if (indexOf(bytes, MARK) < 0) {
            return;
        }
        String path = routePath(bytes);
        if (path == null) {
            return;
        }
        String className = resource.substring(0, resource.length() - ".class".length()).replace('/', '.');
        try {
            routes.put(path, Class.forName(className, false, loader));
        } catch (ClassNotFoundException | LinkageError e) {
            Log.w("ARouter", "route class not loadable: " + className, e);
        }
    }

    /** The "path" element of the class's @Route annotation, or null. */
    static String routePath(byte[] bytes) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        in.skipBytes(8);
        int count = in.readUnsignedShort();
        String[] utf8 = new String[count];
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            if (tag == 1) {
                utf8[i] = in.readUTF();
            } else if (tag == 5 || tag == 6) {
                in.skipBytes(8);
                i++;
            } else if (tag == 7 || tag == 8 || tag == 16 || tag == 19 || tag == 20) {
                in.skipBytes(2);
            } else if (tag == 15) {
                in.skipBytes(3);
            } else {
                in.skipBytes(4);
            }
        }
        in.skipBytes(6);
        in.skipBytes(2 * in.readUnsignedShort());
        for (int kind = 0; kind < 2; kind++) {
            int members = in.readUnsignedShort();
            for (int m = 0; m < members; m++) {
                in.skipBytes(6);
                int attributes = in.readUnsignedShort();
                for (int a = 0; a < attributes; a++) {
                    in.skipBytes(2);
                    in.skipBytes(in.readInt());
                }
            }
        }
        int attributes = in.readUnsignedShort();
        for (int a = 0; a < attributes; a++) {
            String name = utf8[in.readUnsignedShort()];
            int length = in.readInt();
            if (!"RuntimeInvisibleAnnotations".equals(name)) {
                in.skipBytes(length);
                continue;
            }
            int annotations = in.readUnsignedShort();
            for (int n = 0; n < annotations; n++) {
                String type = utf8[in.readUnsignedShort()];
                int pairs = in.readUnsignedShort();
                for (int p = 0; p < pairs; p++) {
                    String key = utf8[in.readUnsignedShort()];
                    String value = readValue(in, utf8);
                    if (ROUTE.equals(type) && "path".equals(key)) {
                        return value;
                    }
                }
            }
        }
        return null;
    }

    /** Reads one element_value; returns the text of a string constant, else null. */
    private static String readValue(DataInputStream in, String[] utf8) throws IOException {
        int tag = in.readUnsignedByte();
        switch (tag) {
            case 's':
                return utf8[in.readUnsignedShort()];
            case 'e':
                in.skipBytes(4);
                return null;
            case '@':
                in.skipBytes(2);
                for (int p = in.readUnsignedShort(); p > 0; p--) {
                    in.skipBytes(2);
                    readValue(in, utf8);
                }
                return null;
            case '[':
                for (int v = in.readUnsignedShort(); v > 0; v--) {
                    readValue(in, utf8);
                }
                return null;
            default:
                in.skipBytes(2);
                return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] pattern) {
        outer:
        for (int i = 0; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
