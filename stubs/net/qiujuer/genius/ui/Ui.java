/* Stand-in for the Genius UI library (not served on Maven here): the helper for loading fonts. */
package net.qiujuer.genius.ui;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Static UI helpers. Only getFont is provided.
 */
public final class Ui {
    private static final Map<String, Typeface> FONTS = new HashMap<>();

    private Ui() {
    }

    /**
     * Loads a typeface from the app assets, first at the given path and then under "fonts/".
     * Results are cached by name. When no such asset exists, Typeface.DEFAULT is returned.
     */
    public static Typeface getFont(Context context, String fontFile) {
        if (fontFile == null || fontFile.isEmpty()) {
            return Typeface.DEFAULT;
        }
        synchronized (FONTS) {
            Typeface cached = FONTS.get(fontFile);
            if (cached != null) {
                return cached;
            }
            Typeface typeface = null;
            String[] paths = {fontFile, "fonts/" + fontFile};
            for (String path : paths) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), path);
                } catch (RuntimeException e) {
                    typeface = null;
                }
                if (typeface != null) {
                    break;
                }
            }
            if (typeface == null) {
                typeface = Typeface.DEFAULT;
            }
            FONTS.put(fontFile, typeface);
            return typeface;
        }
    }
}
