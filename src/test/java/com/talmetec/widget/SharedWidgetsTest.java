/*
 * Tests a tab filter menu, a wrapping float layout and a scrolling marquee, each driven in a
 * Robolectric activity. The first two tests pass DropDownMenu a list of titles, a list of views
 * paired with them by position, and a clear callback. They then check that only one paired view is
 * visible at a time, that resetting the tabs closes what was open, and that the last tab clears.
 * The third test measures and lays out QMUIFloatLayout by hand, then advances the main looper's
 * clock to count finished marquee rounds.
 */
package com.talmetec.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The gift list's filter menu and promotion marquee, and the float layout of chosen destinations.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedWidgetsTest {

    @Test
    public void filterTabsOpenTheirViewOneAtATimeAndTheLastTabClears() {
        // Each test builds its own activity through Robolectric's full setup, so the views get a
        // live context and nothing carries over between tests.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DropDownMenu menu = new DropDownMenu(activity);
        View type = new View(activity);
        View points = new View(activity);
        AtomicInteger cleared = new AtomicInteger();
        // The third argument runs when the clear tab is pressed; cleared counts those calls.
        menu.setDropDownMenu(Arrays.asList("Type", "Points"), Arrays.asList(type, points), v -> cleared.incrementAndGet());
        // Child 0 of the menu is the tab bar, holding one tab per title followed by the clear tab.
        ViewGroup tabs = (ViewGroup) menu.getChildAt(0);

        // Opening by clickTab and by a real click on the tab view are both checked, so both paths
        // must show the same paired view.
        menu.clickTab(1);
        assertEquals(View.VISIBLE, points.getVisibility());
        assertEquals(View.GONE, type.getVisibility());
        // Pressing another tab while one is open swaps views instead of stacking them: the
        // previous view returns to GONE.
        tabs.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, type.getVisibility());
        assertEquals(View.GONE, points.getVisibility());
        // the open tab closes its view
        tabs.getChildAt(0).performClick();
        assertEquals(View.GONE, type.getVisibility());

        // Reopens Type so the clear tab has an open view to close.
        menu.clickTab(0);
        // The clear tab is found as the last child of the tab bar, so any child added after it
        // would break this lookup.
        TextView clear = (TextView) tabs.getChildAt(tabs.getChildCount() - 1);
        clear.performClick();
        assertEquals(View.GONE, type.getVisibility());
        // One press of the clear tab must call the callback exactly once.
        assertEquals(1, cleared.get());
    }

    @Test
    public void settingTheFilterTabsAgainWhileOneIsOpenLeavesNoMaskOverTheList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DropDownMenu menu = new DropDownMenu(activity);
        menu.setDropDownMenu(Arrays.asList("Type", "Points"), Arrays.asList(new View(activity), new View(activity)), null);
        menu.clickTab(0);
        // Setting the tabs again while tab 0 is still open must drop that open state.
        menu.setDropDownMenu(Arrays.asList("Type", "Points"), Arrays.asList(new View(activity), new View(activity)), null);
        // the view holding the dimmed mask and the open tab's view
        assertEquals(View.GONE, menu.getChildAt(2).getVisibility());
    }

    @Test
    public void floatLayoutWrapsChildrenAndMarqueeTellsWhenTheTextHasRunOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QMUIFloatLayout layout = new QMUIFloatLayout(activity);
        for (int i = 0; i < 3; i++) {
            // Three children of 40 by 10 on a width of 100: 40 + 40 = 80 fits, but a third would
            // reach 120, so it wraps.
            layout.addView(new View(activity), new ViewGroup.MarginLayoutParams(40, 10));
        }
        // EXACTLY fixes the line width at 100, while UNSPECIFIED height lets the layout report two
        // rows of 10, giving 20.
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Without this layout pass, getLeft and getTop stay 0 and the position checks below would
        // prove nothing.
        layout.layout(0, 0, 100, layout.getMeasuredHeight());
        // two children fit on a line of 100, the third starts the next line
        assertEquals(40, layout.getChildAt(1).getLeft());
        assertEquals(0, layout.getChildAt(2).getLeft());
        assertEquals(10, layout.getChildAt(2).getTop());
        assertEquals(20, layout.getMeasuredHeight());

        MarqueeView marquee = new MarqueeView(activity);
        activity.setContentView(marquee);
        // The size is set directly so the marquee has a width to scroll across.
        marquee.layout(0, 0, 50, 20);
        AtomicInteger rounds = new AtomicInteger();
        marquee.setOnMargueeListener(rounds::incrementAndGet);
        marquee.setText("Promotion");
        marquee.startScroll();
        // idleFor moves the main looper's clock 10 seconds ahead, running each scroll step posted
        // in that time; exactly one finished round is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, rounds.get());
        // After reset, a new start and then a stop, another 10 seconds must add no round, so the
        // count stays at 1.
        marquee.reset();
        marquee.startScroll();
        marquee.stopScroll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(rounds.get() == 1);
    }
}
