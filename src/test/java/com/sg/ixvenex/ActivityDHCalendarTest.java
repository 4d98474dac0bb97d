/*
 * Tests the camera's calendar of recordings and the playback screen it opens. Each test starts the
 * same way: it adds a camera, opens its live-play screen with a channel call, waits until that
 * screen has the device detail, and clicks iv1 to bring up the calendar. Waits poll
 * VendorSdk.until around host.idle, and fixed amounts of main-looper time let timed UI work run.
 * The assertions expect exactly one record for today, taken from the camera set up in
 * Cameras.added.
 */
package com.sg.ixvenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrazo.VendorSdk;
import com.elrazo.homelifesdk.HLIotSdk;
import com.qj.elrazo2.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.sg.ixrebex.console.AppHost;
import com.sg.ixvenex.adapter.AdapterCalendar;
import com.sg.ixvenex.model.CalendarModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityDHCalendarTest {
    /**
     * The host starts the app, posts channel calls, idles, clicks views by id name and reports the
     * top activity.
     */
    private final AppHost host = new AppHost();

    @Before
    public void start() {
        // The nanoTime serial gives each test a camera that no earlier test has used. "1" is
        // passed to Cameras.added as the device type id.
        String cameraId = Cameras.added("DH" + System.nanoTime(), "1");
        host.start();
        // Opens the screen the way Dart does, by naming the activity class on the channel with a
        // camera_id JSON argument.
        host.call(Cameras.CHANNEL, "com.sg.ixvenex.ActivityDHCameraPlay", "{\"camera_id\":\"" + cameraId + "\"}");
        VendorSdk.until(() -> {
            host.idle();
            return ((ActivityDHCameraPlay) host.top()).getDeviceDetail() != null;
        });
        // The calendar icon is clicked only after the device detail has arrived. The assert makes
        // setup fail if the click did not happen.
        assertTrue(host.click("iv1"));
    }

    @After
    public void signOut() {
        // Signs the SDK out after each test, so the next setup signs in from scratch.
        HLIotSdk.INSTANCE.exitLogin();
    }

    /**
     * Measures and lays the list out at exactly 1080x1920 so that view holders exist for
     * findViewHolderForAdapterPosition and getChildAt. It returns the child count, which the
     * callers here do not use.
     */
    private static int shown(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildCount();
    }

    @Test
    public void todayIsMarkedAndItsRecordsPage() {
        ActivityDHCalendar screen = (ActivityDHCalendar) host.top();
        VendorSdk.until(() -> {
            host.idle();
            return screen.binding.recordRecyclerView.getAdapter().getItemCount() > 0;
        });
        // Once the list is non-empty, it must hold exactly one record, and the no-record label
        // stays hidden.
        assertEquals(1, screen.binding.recordRecyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.binding.tvNoRecord.getVisibility());
        // 7 weekday headers, the days before the 1st, then this month's days
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        RecyclerView grid = screen.binding.recyclerCalendar;
        List<CalendarModel> cells = ((AdapterCalendar) grid.getAdapter()).getDatas();
        // Example: if the 1st sits at dayStartIndex 10 (7 headers plus 3 blank days) and today is
        // the 5th, the index is 10 + 5 - 1 = 14.
        int todayIndex = cells.get(0).getDayStartIndex() + today - 1;
        assertTrue(cells.get(todayIndex).getHasVideo());
        assertTrue(cells.get(todayIndex).isSelect());
        // Without layout there would be no view holder at todayIndex to read the day text from.
        shown(grid);
        TextView todayCell = grid.findViewHolderForAdapterPosition(todayIndex).itemView.findViewById(R.id.tvDay);
        assertEquals(String.valueOf(today), todayCell.getText().toString());

        // Starts pull-to-refresh from code, then advances the looper 3 s so the reload runs. The
        // list must come back with exactly one item.
        screen.binding.smartRefresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        VendorSdk.until(() -> {
            host.idle();
            return screen.binding.recordRecyclerView.getAdapter().getItemCount() == 1;
        });
        // Load-more is driven the same way. The assertions below expect the refresh layout idle
        // and the count still one.
        screen.binding.smartRefresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // one page held it all: load-more ends without a request
        assertEquals(RefreshState.None, screen.binding.smartRefresh.getState());
        assertEquals(1, screen.binding.recordRecyclerView.getAdapter().getItemCount());
    }

    /** Opens the first record of the calendar and lets it play for 3 s. */
    private ActivityDHPlayBack playFirstRecord() {
        ActivityDHCalendar calendar = (ActivityDHCalendar) host.top();
        VendorSdk.until(() -> {
            host.idle();
            return calendar.binding.recordRecyclerView.getAdapter().getItemCount() > 0;
        });
        // Lays the record list out so that child 0 exists to be clicked.
        shown(calendar.binding.recordRecyclerView);
        calendar.binding.recordRecyclerView.getChildAt(0).performClick();
        host.idle();
        // The click starts the playback activity, which must be on top after idling. Three seconds
        // of looper time then let the shown time advance.
        ActivityDHPlayBack screen = (ActivityDHPlayBack) host.top();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        host.idle();
        return screen;
    }

    @Test
    public void aRecordPlaysPausesAndSeeks() {
        ActivityDHPlayBack screen = playFirstRecord();
        // Both icons are selected just after playback starts. The clicks below clear each one in
        // turn.
        assertTrue(screen.binding.ivPlayPause.isSelected());
        assertTrue(screen.binding.ivVoice.isSelected());
        assertTrue(seconds(screen) > 0);

        assertTrue(host.click("ivVoice"));
        assertEquals(false, screen.binding.ivVoice.isSelected());
        assertTrue(host.click("ivPlayPause"));
        assertEquals(false, screen.binding.ivPlayPause.isSelected());
        // Captures the time while paused. Three more seconds must leave it unchanged.
        int paused = seconds(screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        host.idle();
        assertEquals(paused, seconds(screen));

        // Setting progress alone is not the seek. The test calls onStopTrackingTouch through the
        // shadow's listener, as the end of a drag would.
        screen.binding.processSeekBar.setProgress(100);
        shadowOf(screen.binding.processSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(screen.binding.processSeekBar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        host.idle();
        // The shown time must reach at least the start time the view model computes for progress
        // 100.
        assertTrue(seconds(screen) >= screen.getViewModel().calculateStartTime(100));
    }

    @Test
    public void aRecordPlaysAgainAfterTheAppComesBack() {
        ActivityDHPlayBack screen = playFirstRecord();
        assertTrue(screen.binding.ivPlayPause.isSelected());

        // After the app leaves and returns, play must still be selected and the time must keep
        // moving over 3 s.
        host.leaveAndReturn();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        host.idle();
        assertTrue(screen.binding.ivPlayPause.isSelected());
        int resumed = seconds(screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        host.idle();
        assertTrue(seconds(screen) > resumed);
    }

    /** The playing time shown, HH:mm:ss, in seconds. */
    private static int seconds(ActivityDHPlayBack screen) {
        // Example: "01:02:03" gives 3600 + 120 + 3 = 3723. Any text without three colon-separated
        // parts throws.
        String[] t = screen.binding.tvTimeValue.getText().toString().split(":");
        return Integer.parseInt(t[0]) * 3600 + Integer.parseInt(t[1]) * 60 + Integer.parseInt(t[2]);
    }
}
