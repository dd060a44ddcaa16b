package com.rennoren.cleaner.security.booster.boost.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces from the app's assets, loaded once per file. A font that cannot be loaded leaves the
 * views with their default typeface.
 */
public class FontHelper {
    private static final Map<String, Typeface> CACHE = new HashMap<>();

    /** Sets the asset font on the text view (an EditText too). */
    public static void applyFont(TextView view, String fontFileName) {
        if (view == null) {
            return;
        }
        Typeface typeface = load(view.getContext(), fontFileName);
        if (typeface != null) {
            view.setTypeface(typeface);
        }
    }

    /** Sets the font on a text view, or on every text view inside a view group. */
    public static void setFont(View view, String fontFileName) {
        if (view instanceof TextView) {
            applyFont((TextView) view, fontFileName);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setFont(group.getChildAt(i), fontFileName);
            }
        }
    }

    private static synchronized Typeface load(Context context, String fontFileName) {
        if (fontFileName == null) {
            return null;
        }
        if (!CACHE.containsKey(fontFileName)) {
            Typeface typeface = null;
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), fontFileName);
            } catch (Exception e) {
                // missing or unreadable asset: keep the default typeface
            }
            CACHE.put(fontFileName, typeface);
        }
        return CACHE.get(fontFileName);
    }
}
