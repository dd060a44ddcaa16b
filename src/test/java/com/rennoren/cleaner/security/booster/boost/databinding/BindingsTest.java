/*
 * Inflates every layout in the generated DataBinderMapperImpl's key table and checks that each
 * yields the binding class named after the layout, with each final view field set. Faults are
 * collected rather than thrown, so one run lists every broken layout. A second test drives the
 * feedback screen's send button with empty and non-empty text.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.module.sidebar.feedback.FeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /** Every layout of the mapper's tag table inflates into the binding it names, with its views. */
    @Test
    public void everyMappedLayoutInflatesIntoItsBindingWithItsViews() throws Exception {
        // The app's theme, as the screens that inflate these layouts have it.
        Context app = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // The private static sKeys map of the mapper's inner lookup class maps each layout key to
        // its layout resource id.
        Field keys = Class.forName("com.rennoren.cleaner.security.booster.boost.DataBinderMapperImpl$InnerLayoutIdLookup")
                .getDeclaredField("sKeys");
        keys.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, Integer> layouts = (Map<String, Integer>) keys.get(null);
        // A layout added to or removed from data binding changes this count, and this number must
        // change with it.
        assertEquals(57, layouts.size());
        List<String> faults = new ArrayList<>();
        for (Map.Entry<String, Integer> layout : layouts.entrySet()) {
            // Strips the "layout/" prefix and the last two characters; a key such as
            // layout/activity_feed_back_0 gives activity_feed_back, and the loop below turns that
            // into ActivityFeedBackBindingImpl.
            String name = layout.getKey().substring("layout/".length(), layout.getKey().length() - 2);
            StringBuilder impl = new StringBuilder(getClass().getPackage().getName()).append('.');
            for (String part : name.split("_")) impl.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            impl.append("BindingImpl");
            try {
                // A throwaway FrameLayout is passed as the parent so the root's layout params
                // resolve, with attach false so nothing is added to it.
                ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(app), layout.getValue(),
                        new FrameLayout(app), false);
                if (binding == null || !binding.getClass().getName().equals(impl.toString())) {
                    faults.add(name + ": binding " + (binding == null ? null : binding.getClass().getName()));
                    continue;
                }
                // Runs the binding expressions now, so an error in them throws here and is
                // recorded below.
                binding.executePendingBindings();
                // Walks from the Impl class up to, but not including, ViewDataBinding, covering
                // the fields of both the Impl and the binding class it extends.
                for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        field.setAccessible(true);
                        // Only final instance View fields are checked; a null one means the layout
                        // gave no view for that field.
                        if (View.class.isAssignableFrom(field.getType()) && Modifier.isFinal(field.getModifiers())
                                && !Modifier.isStatic(field.getModifiers()) && field.get(binding) == null) {
                            faults.add(name + ": null view " + field.getName());
                        }
                    }
                }
            } catch (RuntimeException e) {
                faults.add(name + ": " + e);
            }
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** The feedback screen binds itself; its send click refuses an empty text and thanks for a text. */
    @Test
    public void feedbackSendClickReachesSubmitFeedback() throws Exception {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // The first child of the content frame is the root of the screen's layout, which already
        // carries the binding the activity made.
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(DataBindingUtil.bind(root) instanceof ActivityFeedBackBindingImpl);
        View send = activity.findViewById(R.id.home_feedback_send);

        // With empty text the click shows no toast and the screen stays open.
        send.performClick();
        assertNull(ShadowToast.getLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.home_feedback_input)).setText("Works well");
        // Runs what the text change posted to the main looper before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(600); // the click debounce drops a repeat on the same view within 0.5 s
        send.performClick();
        // With text entered, the thanks toast is shown and the screen finishes.
        assertEquals(activity.getString(R.string.thanks_for_feedback), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
