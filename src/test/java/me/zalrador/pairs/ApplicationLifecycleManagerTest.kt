/*
 * Drives the lifecycle manager through real activity lifecycles under Robolectric. A receiver
 * records the foreground, background and timeout broadcasts in order, and the analytics lines
 * logged under the DMSO tag are read back from ShadowLog. Tests pause and resume activities, move
 * the main looper's clock with idle, and inspect or fire the alarm the manager schedules. Because
 * the manager is a process-wide singleton, setUp resets its counters before each test.
 */
package me.zalrador.pairs

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.SystemClock
import android.support.v4.content.LocalBroadcastManager
import me.zalrador.pairs.ApplicationLifecycleManager.ACTION_APPLICATION_BECOME_BACKGROUND
import me.zalrador.pairs.ApplicationLifecycleManager.ACTION_APPLICATION_BECOME_FOREGROUND
import me.zalrador.pairs.ApplicationLifecycleManager.ACTION_SESSION_TIMEOUT
import me.zalrador.pairs.ApplicationLifecycleManager.SESSION_TIMEOUT
import me.zalrador.pairs.menu.MenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * The session as App.onCreate starts it: foreground, background and the session timeout.
 */
@RunWith(RobolectricTestRunner::class)
class ApplicationLifecycleManagerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    /**
     * Filled by the receiver registered in setUp, in the order the broadcasts arrive.
     */
    private val sent = mutableListOf<String>()

    @Before
    fun setUp() {
        // The manager lives as long as the process; Robolectric keeps it from earlier tests,
        // with their activities counted, so it starts again as at a new start.
        ApplicationLifecycleManager.getInstance().countOfResumedActivities = 0
        ApplicationLifecycleManager.getInstance().foreground = false
        val filter = IntentFilter()
        // Only these three actions are recorded, so other local broadcasts leave sent unchanged.
        listOf(ACTION_APPLICATION_BECOME_FOREGROUND, ACTION_APPLICATION_BECOME_BACKGROUND, ACTION_SESSION_TIMEOUT).forEach { filter.addAction(it) }
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                sent.add(intent.action!!)
            }
        }, filter)
        // Drops log lines from earlier tests, so logged() sees only this test's calls.
        ShadowLog.clear()
    }

    /**
     * Keeps the analytics calls and drops any that mention Browse, so the expected list holds just
     * the opened, closed and timeout events.
     */
    private fun logged() = ShadowLog.getLogsForTag("DMSO").map { it.msg }.filter { it.startsWith("AppAnalytics.trackApp") && !it.contains("Browse") }

    @Test
    fun sessionGoesToTheBackgroundAndTimesOut() {
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup()
        idle()
        assertEquals(listOf(ACTION_APPLICATION_BECOME_FOREGROUND), sent)

        menu.pause()
        // 299 ms after the pause no background has been sent, and one more millisecond sends it,
        // so the delay is exactly 300 ms.
        idle(299)
        assertEquals(1, sent.size)
        idle(1)
        assertEquals(listOf(ACTION_APPLICATION_BECOME_FOREGROUND, ACTION_APPLICATION_BECOME_BACKGROUND), sent)
        val alarm = alarms.peekNextScheduledAlarm()!!
        assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.type)
        // The clock has not moved since the background was sent, so the alarm is due
        // SESSION_TIMEOUT after that moment.
        assertEquals(SystemClock.elapsedRealtime() + SESSION_TIMEOUT, alarm.triggerAtMs)

        // Firing the alarm by hand stands in for the timeout passing, so the looper need not idle
        // through SESSION_TIMEOUT.
        alarms.fireAlarm(alarm)
        idle()
        assertEquals(ACTION_SESSION_TIMEOUT, sent.last())
        assertEquals(listOf("AppAnalytics.trackAppOpened()", "AppAnalytics.trackAppClosed()", "AppAnalytics.trackAppTimeout()"), logged())
    }

    @Test
    fun movingBetweenActivitiesOrComingBackKeepsTheSession() {
        val first = Robolectric.buildActivity(MenuActivity::class.java).setup()
        // Created and started but not resumed, as when one activity opens another and the new one
        // resumes after the old one pauses.
        val second = Robolectric.buildActivity(MenuActivity::class.java).create().start()
        first.pause()
        second.resume()
        // A full second after the first activity pauses, no background has been sent, because the
        // second resumed within the 300 ms delay.
        idle(1000)
        assertEquals(listOf(ACTION_APPLICATION_BECOME_FOREGROUND), sent)

        second.pause()
        // This time the 300 ms pass, so background is sent. Resuming afterwards sends foreground
        // again and leaves no timeout alarm scheduled.
        idle(300)
        second.resume()
        idle()
        assertNull(alarms.peekNextScheduledAlarm())
        assertEquals(listOf(ACTION_APPLICATION_BECOME_FOREGROUND, ACTION_APPLICATION_BECOME_BACKGROUND, ACTION_APPLICATION_BECOME_FOREGROUND), sent)
    }
}
