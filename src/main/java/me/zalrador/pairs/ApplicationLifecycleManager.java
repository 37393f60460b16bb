/*
 * Tracks whether the app as a whole is in the foreground by counting resumed activities through
 * lifecycle callbacks registered in start, and sends a local broadcast on each change. When the
 * count drops to zero, a delayed runnable marks the app as background. Resuming any activity
 * before that runnable fires cancels it, so moving between activities does not flip the state.
 * Going to the background also sets an alarm; if it fires before the app returns, the registered
 * receiver relays it as a local session-timeout broadcast, and returning to the foreground cancels
 * the alarm. start must run first, because every broadcast and alarm call uses the context it
 * stores.
 */
package me.zalrador.pairs;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.MainThread;
import android.support.v4.content.LocalBroadcastManager;

import java.util.concurrent.TimeUnit;

import me.zalrador.pairs.analytics.AppAnalytics;

@MainThread
public final class ApplicationLifecycleManager {

    public static final String ACTION_SESSION_TIMEOUT = "ACTION_SESSION_TIMEOUT";
    public static final String ACTION_APPLICATION_BECOME_BACKGROUND = "ACTION_APPLICATION_BECOME_BACKGROUND";
    public static final String ACTION_APPLICATION_BECOME_FOREGROUND = "ACTION_APPLICATION_BECOME_FOREGROUND";
    /**
     * postDelayed reads this value in milliseconds, so the background switch happens 300 ms after
     * the last activity pauses.
     */
    public static final long BACKGROUND_TIMEOUT = 5 * 60;
    /**
     * Ten minutes, or 600000 ms, added to elapsedRealtime when the inactivity alarm is set.
     */
    public static final long SESSION_TIMEOUT = TimeUnit.MINUTES.toMillis(10);

    public Context appContext;
    /**
     * Volatile, so isForeground and isBackground see the latest value from any thread; writes go
     * through the synchronized setForeground.
     */
    public volatile boolean foreground;
    /**
     * Number of activities between onResume and onPause; only the lifecycle callbacks change it,
     * and they run on the main thread.
     */
    public int countOfResumedActivities;
    public Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    public final Runnable backgroundTimer = new Runnable() {
        @Override
        public void run() {
            setForeground(false);
        }
    };

    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(

                Activity activity,

                Bundle savedInstanceState
        ) {

        }

        @Override
        public void onActivityStarted(

                Activity activity
        ) {

        }

        @Override
        public void onActivityResumed(

                Activity activity
        ) {
            countOfResumedActivities++;
            // Only the step from 0 to 1 reports foreground; further resumes just raise the count.
            if (countOfResumedActivities == 1) {
                setForeground(true);
            }
            // Removes a pending background switch, so a handoff between two activities within the
            // delay sends no broadcast.
            mainThreadHandler.removeCallbacks(backgroundTimer);
        }

        @Override
        public void onActivityPaused(

                Activity activity
        ) {
            countOfResumedActivities--;
            if (countOfResumedActivities == 0) {
                // Example: activity A pauses (count 0, timer posted), then activity B resumes 100
                // ms later (count 1, setForeground(true) does nothing, timer removed).
                mainThreadHandler.postDelayed(backgroundTimer, BACKGROUND_TIMEOUT);
            }
        }

        @Override
        public void onActivityStopped(

                Activity activity
        ) {

        }

        @Override
        public void onActivitySaveInstanceState(

                Activity activity,

                Bundle outState
        ) {

        }

        @Override
        public void onActivityDestroyed(

                Activity activity
        ) {

        }
    };


    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onSessionTimeout();
        }
    };


    public static ApplicationLifecycleManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The context must be the Application, because it is cast to register the lifecycle callbacks;
     * the receiver is what delivers the alarm's broadcast to onSessionTimeout.
     */
    public void start(Context context) {
        this.appContext = context;
        ((Application) context).registerActivityLifecycleCallbacks(lifecycleCallbacks);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            appContext.registerReceiver(receiver, new IntentFilter(ACTION_SESSION_TIMEOUT), Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, new IntentFilter(ACTION_SESSION_TIMEOUT));
        }
    }

    public boolean isForeground() {
        return foreground;
    }

    public boolean isBackground() {
        return !foreground;
    }

    /**
     * Acts only on a real change, so repeated calls with the same value send nothing. It is
     * synchronized so the flag update and its broadcasts are not interleaved.
     */
    public final synchronized void setForeground(boolean foreground) {
        if (this.foreground != foreground) {
            this.foreground = foreground;
            if (foreground) {
                LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent(ACTION_APPLICATION_BECOME_FOREGROUND));
                AppAnalytics.trackAppOpened();
                unscheduleInactivityAlarm();
            } else {
                LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent(ACTION_APPLICATION_BECOME_BACKGROUND));
                AppAnalytics.trackAppClosed();
                scheduleInactivityAlarm();
            }
        }
    }

    public final void scheduleInactivityAlarm() {
        Intent intent = new Intent(ApplicationLifecycleManager.ACTION_SESSION_TIMEOUT);
        // Schedule and cancel both use the same action and request code 0, so their PendingIntents
        // match. Setting the alarm again replaces the earlier one, and cancel removes it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // ELAPSED_REALTIME does not wake the device, so the alarm may be delivered only when
            // the device next wakes.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + SESSION_TIMEOUT, pendingIntent);
        }
    }

    public final void unscheduleInactivityAlarm() {
        Intent intent = new Intent(ApplicationLifecycleManager.ACTION_SESSION_TIMEOUT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
    }

    public final void onSessionTimeout() {
        AppAnalytics.trackAppTimeout();
        // Re-sends the action through LocalBroadcastManager so that in-process listeners receive
        // it.
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent(ACTION_SESSION_TIMEOUT));
    }

    public static class SingletonHolder {
        public static ApplicationLifecycleManager instance = new ApplicationLifecycleManager();
    }
}
