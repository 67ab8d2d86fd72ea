/*
 * Static helpers for path names, file extensions, blank checks, random strings and size
 * formatting. getFileName finds separators through lastSeparatorIndex, which accepts either '/' or
 * '\\'.
 */
package editors.ads.crypto;

import java.util.Random;

public class StringUtils {
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    static char[] EMPTY_CHARS = {};

    public static String format(String format, Object... args) {
        return String.format(format, args);
    }

    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        int separator = lastSeparatorIndex(path);
        int length = path.length();
        // With no separator the whole path is the file name, so "abc" gives "abc".
        if (separator == -1) {
            return path;
        }
        // Examples: "a/b/" gives "b", "b/" gives "b", and "/" alone is returned unchanged.
        if (separator == length - 1) {
            // path ends with a separator: take the last directory name
            int previous = lastSeparatorIndex(path, separator - 1);
            if (previous == -1) {
                if (length == 1) {
                    return path;
                }
                return path.substring(0, separator);
            }
            return path.substring(previous + 1, separator);
        }
        // Example: "a/b/c.txt" gives "c.txt".
        return path.substring(separator + 1);
    }

    public static int lastSeparatorIndex(String path) {
        if (path == null) {
            return -1;
        }
        int index = path.lastIndexOf('/');
        // Backslashes are searched only when no '/' exists, so "a/b\\c" splits at the '/' and
        // yields "b\\c".
        return index == -1 ? path.lastIndexOf('\\') : index;
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static String normalizePath(String path) {
        // The regex collapses each run of two or more slashes, so "a///b" becomes "a/b".
        return !isBlank(path) && path.contains("//") ? path.replaceAll("/+/", "/") : path;
    }

    /**
     * Unlike getExtension, a null name throws and a leading dot counts, so ".bashrc" gives
     * "bashrc"; "a.tar.gz" gives "gz" and "file." gives "".
     */
    public static String getExtension2(String name) {
        int dot = name.lastIndexOf('.');
        int length = name.length();
        if (dot != -1 && dot != length - 1) {
            dot++;
            return name.substring(dot, length);
        }
        return "";
    }

    public static int lastSeparatorIndex(String path, int fromIndex) {
        if (path == null) {
            return -1;
        }
        int index = path.lastIndexOf('/', fromIndex);
        // A fromIndex of -1 makes both searches return -1, which is how getFileName handles "/".
        return index == -1 ? path.lastIndexOf('\\', fromIndex) : index;
    }

    public static String randomString(int length) {
        return pickRandom("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ", length);
    }

    public static String formatSize(double bytes) {
        if (bytes < 0.0) {
            return "-";
        }
        if (bytes == 0.0) {
            return "";
        }
        // Each unit step divides by 1024. For example, 100 bytes is about 0.098 KB and is raised
        // to 0.1, 512 bytes passes 0.5, and 2,000,000 bytes reaches about 1.91 MB.
        double kilobytes = bytes / 1024.0;
        if (kilobytes < 1024.0) {
            if (kilobytes < 1.0) {
                return format("", new Object[]{Double.valueOf(kilobytes < 0.1 ? 0.1 : kilobytes)});
            }
            // Between 1 and 1024 KB the value is truncated to whole kilobytes.
            return format("", new Object[]{Integer.valueOf((int) kilobytes)});
        }
        double megabytes = kilobytes / 1024.0;
        if (megabytes < 1024.0) {
            return format("", new Object[]{Double.valueOf(megabytes)});
        }
        return format("", new Object[]{Double.valueOf(megabytes / 1024.0)});
    }

    public static String pickRandom(String chars, int count) {
        int length = chars.length();
        // A new Random is made per call. An empty chars string throws when count is positive,
        // since nextInt needs a positive bound; a count of 0 returns "".
        Random random = new Random();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(chars.charAt(random.nextInt(length)));
        }
        return builder.toString();
    }

    public static String getExtension(String name) {
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        // dot > 0 rejects a name whose only dot comes first, so ".bashrc" gives "", as does a
        // trailing dot.
        if (dot > 0 && dot < name.length() - 1) {
            dot++;
            return name.substring(dot);
        }
        return "";
    }
}
