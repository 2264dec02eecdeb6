/*
 * Holds two lookups, font name resolution and typeface loading, that both return null for any
 * input.
 */
package unnamed;

import android.graphics.Typeface;

public class FontResolver {

    public String resolveFontName(String assetFontName) {
        return null;
    }

    public Typeface loadTypeface(String fontName) {
        return null;
    }
}
