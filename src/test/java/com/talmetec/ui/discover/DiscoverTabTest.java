/*
 * Starts a bare FragmentActivity under Robolectric, replaces the stored app-store rows with three
 * rows, attaches the discover fragment and waits for its outer list to fill. The third-last and
 * last constructor fields put two rows in one group, so two groups are expected. The list is then
 * laid out so its rows exist as child views, and each group's title and the item count of its
 * inner list are read. The expected result is the groups ordered by first appearance, with two
 * entries and then one.
 */
package com.talmetec.ui.discover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.R;
import com.talmetec.db.DaoSession;
import com.talmetec.db.entity.AppStore;
import com.talmetec.ui.CTMApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The discover tab lists the stored app-store entries in groups, one a type, in the order the
 * types first appear.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTabTest {

    @Test
    public void storedAppsShowGroupedByTypeInStoredOrder() throws Exception {
        // setup() runs create, start and resume, so the activity's application, and with it the
        // DAO session, exists before the database is touched.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // the app applies its language once it is up, making the screen anew
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FragmentActivity activity = controller.get();
        DaoSession session = ((CTMApplication) activity.getApplication()).getDaoSession();
        // Clearing first keeps rows left by startup or other tests out of the counts. The first
        // and third inserts share the "Fun" group, which gives the expected sizes of 2 and 1.
        session.getAppStoreDao().deleteAll();
        session.getAppStoreDao().insert(new AppStore(null, "音樂", "Music app", "C", "", "https://music.example", "1", "娛樂", "Fun"));
        session.getAppStoreDao().insert(new AppStore(null, "新聞", "News app", "C", "", "https://news.example", "2", "資訊", "News"));
        session.getAppStoreDao().insert(new AppStore(null, "影片", "Video app", "C", "", "https://video.example", "3", "娛樂", "Fun"));

        DiscoverFragment fragment = new DiscoverFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // the database is read on the io scheduler
        for (int i = 0; i < 50 && ((RecyclerView) fragment.getView().findViewById(R.id.rv_app_store)).getAdapter().getItemCount() == 0; i++) {
            // Polls at most 50 times at 20 ms each, about one second in all. The sleep gives the
            // background read time to finish, and idling the main looper delivers its result to
            // the adapter. The loop stops as soon as the adapter holds any group.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView groups = fragment.getView().findViewById(R.id.rv_app_store);
        // measure(0, 0) passes unspecified specs, and layout into a 1080 by 2000 box makes the
        // RecyclerView create and bind its children. Without it getChildCount would stay at zero
        // and the loop below would read nothing.
        groups.measure(0, 0);
        groups.layout(0, 0, 1080, 2000);

        assertEquals(2, groups.getAdapter().getItemCount());
        List<String> titles = new ArrayList<>();
        List<Integer> sizes = new ArrayList<>();
        // Titles and sizes are gathered in child order, so the list comparisons below check the
        // order of the groups as well as their content.
        for (int i = 0; i < groups.getChildCount(); i++) {
            titles.add(((TextView) groups.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
            sizes.add(((RecyclerView) groups.getChildAt(i).findViewById(R.id.rv_list)).getAdapter().getItemCount());
        }
        assertEquals(List.of("Fun", "News"), titles);
        assertEquals(List.of(2, 1), sizes);
    }
}
