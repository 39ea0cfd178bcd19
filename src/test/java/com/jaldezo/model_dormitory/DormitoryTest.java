/*
 * Checks two dormitory screens. StuStayActivity lists the logged-in parent's children and shows
 * either the selected child's room or an empty-state text. DormitoryFragment, hosted in a bare
 * FragmentActivity, lets a floor be picked from a list.
 */
package com.jaldezo.model_dormitory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldezo.model_dormitory.ui.DormitoryFragment;
import com.jaldezo.model_dormitory.ui.StuStayActivity;
import com.jaldezo.model_main.R;
import com.jaldezo.model_main.MainTestAccess;
import com.jaldezo.school.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class DormitoryTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void stayRecordsShowPerChild() {
        MainTestAccess.login(host, "zhangwei");

        StuStayActivity stay = host.launch(StuStayActivity.class);
        assertTrue(Host.shows(stay, "展望楼4楼/405"));
        RecyclerView children = stay.findViewById(R.id.stu_rv);
        // There are two child rows: the first child has no stay record, and the second has the
        // room shown when the screen opens.
        assertEquals(2, children.getAdapter().getItemCount());
        Host.tapRow(children, 0);
        assertTrue(Host.shows(stay, "暂无住宿信息"));
        Host.tapRow(children, 1);
        assertTrue(Host.shows(stay, "展望楼4楼/405"));
        // Selecting the child with a room also produces a toast saying there is no hardware
        // device, which the test waits up to 4 s for.
        assertTrue(Host.waitFor(() -> "暂无硬件设备".equals(Host.latestToast()), 4000));
    }

    @Test
    public void dormitoryGridPicksBuildingFloorAndRoom() {
        // No login precedes this test; the fragment alone must show the name after 100 ms of
        // idling.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DormitoryFragment fragment = new DormitoryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Host.idle(100);
        assertTrue(Host.shows(activity, "张三"));
        Host.tap(activity, R.id.floor_num);
        RecyclerView list = (RecyclerView) Host.view(activity, R.id.list_rv);
        // Row index 2 is the third floor. After picking it, the floor label reads third floor and
        // the list is closed, either removed or not visible.
        Host.tapRow(list, 2);
        Host.idle(200);
        assertEquals("三楼", ((android.widget.TextView) fragment.rootView.findViewById(R.id.floor_num)).getText().toString());
        assertTrue(Host.view(activity, R.id.list_rv) == null || Host.view(activity, R.id.list_rv).getVisibility() != View.VISIBLE);
    }
}
