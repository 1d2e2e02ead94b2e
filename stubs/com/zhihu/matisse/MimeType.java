// Stand-in for Matisse's MimeType (the Matisse image picker is not served).
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

public enum MimeType {
    JPEG("jpg", "jpeg"), PNG("png"), GIF("gif"), BMP("bmp"), WEBP("webp");

    private final String[] extensions;

    MimeType(String... extensions) {
        this.extensions = extensions;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.allOf(MimeType.class);
    }

    /** Whether the file path names an image, by its extension. */
    public static boolean isImage(String path) {
        // Checks a file extension; Matisse's isImage takes a MIME type, so image/png, true there,
        // is false here.
        String lower = path == null ? "" : path.toLowerCase(Locale.US);
        for (MimeType type : values()) {
            for (String extension : type.extensions) {
                if (lower.endsWith("." + extension)) return true;
            }
        }
        return false;
    }
}
