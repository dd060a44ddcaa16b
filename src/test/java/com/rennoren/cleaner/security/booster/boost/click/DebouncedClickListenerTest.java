/*
 * Checks that DebouncedClickListener drops a repeat click on the same view 200 ms after the first,
 * yet passes a click on another view at once, each reported with the index the listener was built
 * with (7).
 */
package com.rennoren.cleaner.security.booster.boost.click;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DebouncedClickListenerTest {

    @Test
    public void repeatedClickOnTheSameViewIsDroppedAndAnotherViewStillClicks() throws Exception {
        List<Integer> clicks = new ArrayList<>();
        DebouncedClickListener listener = new DebouncedClickListener((index, view) -> clicks.add(index), 7);
        View first = new View(RuntimeEnvironment.getApplication());
        View second = new View(RuntimeEnvironment.getApplication());

        listener.onClick(first);
        // The repeat comes 200 ms after the first click and is still dropped, so the debounce
        // window is longer than that.
        Thread.sleep(200);
        listener.onClick(first);
        assertEquals(1, clicks.size());

        // No wait here: the debounce is kept per view, so the other view reports right away.
        listener.onClick(second);
        assertEquals(List.of(7, 7), clicks);
    }
}
