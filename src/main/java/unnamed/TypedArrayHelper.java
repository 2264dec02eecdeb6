package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.AttrRes;
import androidx.annotation.AnyRes;
import androidx.annotation.ColorInt;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.RestrictTo;

import org.xmlpull.v1.XmlPullParser;

/**
 * Internal helper for working with {@link TypedArray}.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class TypedArrayHelper {
  /**
   * Only attributes written under this namespace (android:name) count as present for the *Attr
   * readers below.
   */
  private static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";

  private TypedArrayHelper() {
    // This class is not instantiable.
  }

  /**
   * Returns attr itself when the current theme resolves it to a resource id, otherwise
   * fallbackAttr. The resolved value is discarded, and fallbackAttr is returned unchecked.
   */
  public static int resolveThemeAttrOr(@NonNull Context context, int attr, int fallbackAttr) {
    TypedValue theme = new TypedValue();
    context.getTheme().resolveAttribute(attr, theme, true);
    // resourceId stays 0 when the theme does not define attr.
    return theme.resourceId != 0 ? attr : fallbackAttr;
  }

  /**
   * Convenience method for {@code getBoolean(int, boolean)}, but falls back
   * to another attribute ID to check first before the default value.
   *
   * @see TypedArray#getBoolean(int, boolean)
   */
  public static boolean getBooleanWithFallback(
      @NonNull TypedArray typedArray, @AttrRes int attr,
      @AttrRes int fallbackAttr, boolean defaultValue) {
    // The fallback is read first and used as the default. So attr wins when set, then
    // fallbackAttr, then defaultValue.
    return typedArray.getBoolean(attr, typedArray.getBoolean(fallbackAttr, defaultValue));
  }

  /**
   * Convenience method for {@code getDrawable(int)}, but falls back to another
   * attribute ID.
   *
   * @see TypedArray#getDrawable(int)
   */
  @Nullable
  public static Drawable getDrawableWithFallback(
      @NonNull TypedArray typedArray, @AttrRes int attr,
      @AttrRes int fallbackAttr) {
    // Only a null from attr triggers the fallback, and the fallback may itself return null.
    Drawable drawable = typedArray.getDrawable(attr);
    return drawable == null ? typedArray.getDrawable(fallbackAttr) : drawable;
  }

  /**
   * Convenience method for {@code getInt(int, int)}, but falls back
   * to another attribute ID to check first before the default value.
   *
   * @see TypedArray#getInt(int, int)
   */
  public static int getIntWithFallback(
      @NonNull TypedArray typedArray, @AttrRes int attr,
      @AttrRes int fallbackAttr, int defValue) {
    return typedArray.getInt(attr, typedArray.getInt(fallbackAttr, defValue));
  }

  /**
   * Each *Attr reader checks the raw XML first. If the parser has no android:attrName, it returns
   * the default without reading the TypedArray, even when a style would supply a value at
   * attrIndex.
   */
  public static boolean getBooleanAttr(
      @NonNull TypedArray typedArray,
      @NonNull XmlPullParser xmlPullParser,
      @NonNull String attrName,
      @AttrRes int attrIndex,
      boolean defaultValue) {
    if (!hasAndroidAttr(xmlPullParser, attrName)) {
      return defaultValue;
    }

    return typedArray.getBoolean(attrIndex, defaultValue);
  }

  @ColorInt
  public static int getColorAttr(
      @NonNull TypedArray typedArray,
      @NonNull XmlPullParser xmlPullParser,
      @NonNull String attrName,
      @AttrRes int attrIndex,
      @ColorInt int defaultValue) {
    if (!hasAndroidAttr(xmlPullParser, attrName)) {
      return defaultValue;
    }

    return typedArray.getColor(attrIndex, defaultValue);
  }

  @Nullable
  public static ColorStateList getColorStateListAttr(
      @NonNull TypedArray typedArray, @NonNull XmlPullParser xmlPullParser,
      @Nullable Resources.Theme theme, @NonNull String attrName, @AttrRes int attrIndex) {
    // Null, not an empty list, means the attribute is absent from the XML.
    if (!hasAndroidAttr(xmlPullParser, attrName)) {
      return null;
    }

    TypedValue value = new TypedValue();
    typedArray.getValue(attrIndex, value);

    // An unresolved theme reference is rejected rather than read as a resource id. This happens
    // when the array was obtained without a theme.
    if (value.type == TypedValue.TYPE_ATTRIBUTE) {
      throw new UnsupportedOperationException("Failed to resolve attribute at index " + attrIndex
          + ": " + value);
    }

    // An inline color literal becomes a single-color list. Anything else is treated as a resource
    // reference and loaded with the theme.
    if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT
        && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
      return colorStateListFromValue(value);
    } else {
      return androidx.core.content.res.ColorStateListInflaterCompat.inflate(
          typedArray.getResources(),
          typedArray.getResourceId(attrIndex, 0),
          theme);
    }
  }

  @NonNull
  private static ColorStateList colorStateListFromValue(@NonNull TypedValue value) {
    return ColorStateList.valueOf(value.data);
  }

  public static androidx.core.content.res.ComplexColorCompat getComplexColorAttr(
      @NonNull TypedArray typedArray, @NonNull XmlPullParser xmlPullParser,
      @Nullable Resources.Theme theme, @NonNull String attrName, @AttrRes int attrIndex,
      @ColorInt int defaultValue) {
    // Unlike getColorStateListAttr, this never returns null. A missing attribute or a failed load
    // both yield a single color of defaultValue, and there is no TYPE_ATTRIBUTE check.
    // ComplexColorCompat's single-color factory is package-private, so core's TypedArrayUtils,
    // which reads the attribute the same way, builds the result.
    return androidx.core.content.res.TypedArrayUtils.getNamedComplexColor(
        typedArray, xmlPullParser, theme, attrName, attrIndex, defaultValue);
  }

  public static float getFloatAttr(
      @NonNull TypedArray typedArray,
      @NonNull XmlPullParser xmlPullParser,
      @NonNull String attrName,
      @AttrRes int attrIndex,
      float defaultValue) {
    if (!hasAndroidAttr(xmlPullParser, attrName)) {
      return defaultValue;
    }

    return typedArray.getFloat(attrIndex, defaultValue);
  }

  public static int getIntAttr(
      @NonNull TypedArray typedArray,
      @NonNull XmlPullParser xmlPullParser,
      @NonNull String attrName,
      @AttrRes int attrIndex,
      int defaultValue) {
    if (!hasAndroidAttr(xmlPullParser, attrName)) {
      return defaultValue;
    }
    return typedArray.getInt(attrIndex, defaultValue);
  }

  @AnyRes
  public static int getResourceIdAttr(
      @NonNull TypedArray typedArray,
      @NonNull XmlPullParser xmlPullParser,
      @NonNull String attrName,
      @AttrRes int attrIndex,
      @AnyRes int defaultValue) {
    if (!hasAndroidAttr(xmlPullParser, attrName)) {
      return defaultValue;
    }

    return typedArray.getResourceId(attrIndex, defaultValue);
  }

  @Nullable
  public static String getStringAttr(
      @NonNull TypedArray typedArray,
      @NonNull XmlPullParser xmlPullParser,
      @NonNull String attrName,
      @AttrRes int attrIndex) {
    if (!hasAndroidAttr(xmlPullParser, attrName)) {
      return null;
    }

    return typedArray.getString(attrIndex);
  }

  /**
   * Convenience method for {@code getResourceId(int, int)}, but falls back
   * to another attribute ID to check first before the default value.
   *
   * @see TypedArray#getResourceId(int, int)
   */
  @AnyRes
  public static int getResourceIdWithFallback(
      @NonNull TypedArray typedArray, @AttrRes int attr,
      @AttrRes int fallbackAttr, @AnyRes int defValue) {
    return typedArray.getResourceId(attr, typedArray.getResourceId(fallbackAttr, defValue));
  }

  /**
   * Convenience method for {@code getString(int)}, but falls back to another
   * attribute ID.
   *
   * @see TypedArray#getString(int)
   */
  @Nullable
  public static String getStringWithFallback(
      @NonNull TypedArray typedArray, @AttrRes int attr,
      @AttrRes int fallbackAttr) {
    String string = typedArray.getString(attr);
    return string == null ? typedArray.getString(fallbackAttr) : string;
  }

  /**
   * Convenience method for {@code getText(int)}, but falls back to another
   * attribute ID.
   *
   * @see TypedArray#getText(int)
   */
  @Nullable
  public static CharSequence getTextWithFallback(
      @NonNull TypedArray typedArray, @AttrRes int attr,
      @AttrRes int fallbackAttr) {
    CharSequence text = typedArray.getText(attr);
    return text == null ? typedArray.getText(fallbackAttr) : text;
  }

  /**
   * Convenience method for {@code getTextArray(int)}, but falls back to another
   * attribute ID.
   *
   * @see TypedArray#getTextArray(int)
   */
  @Nullable
  public static CharSequence[] getTextArrayWithFallback(
      @NonNull TypedArray typedArray, @AttrRes int attr,
      @AttrRes int fallbackAttr) {
    CharSequence[] array = typedArray.getTextArray(attr);
    return array == null ? typedArray.getTextArray(fallbackAttr) : array;
  }

  /**
   * Only null means absent, so an attribute present with an empty value still counts.
   */
  public static boolean hasAndroidAttr(@NonNull XmlPullParser xmlPullParser, @NonNull String attr) {
    return xmlPullParser.getAttributeValue(ANDROID_NAMESPACE, attr) != null;
  }

  @NonNull
  public static TypedArray obtainStyledAttributes(
      @NonNull Resources res,
      @Nullable Resources.Theme theme,
      @NonNull AttributeSet set,
      @NonNull int[] attrs) {
    // Without a theme, values come from the AttributeSet alone and theme references stay
    // unresolved. With a theme, the default style attribute and resource are both 0.
    if (theme == null) {
      return res.obtainAttributes(set, attrs);
    } else {
      return theme.obtainStyledAttributes(set, attrs, 0, 0);
    }
  }

  /**
   * Returns null both when the XML lacks the attribute and when peekValue finds nothing at
   * attrIndex.
   */
  @Nullable
  public static TypedValue peekAttrValue(
      @NonNull TypedArray typedArray, @NonNull XmlPullParser xmlPullParser,
      @NonNull String attrName, int attrIndex) {
    if (!hasAndroidAttr(xmlPullParser, attrName)) {
      return null;
    }
    return typedArray.peekValue(attrIndex);
  }
}
