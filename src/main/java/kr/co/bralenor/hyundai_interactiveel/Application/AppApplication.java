/*
 * Drives the app's elevator-call notifications from the application object, overriding callbacks
 * of RegistrationPresenter. Notification 18 is the persistent card that buildNotification builds
 * from a custom layout, and its buttons fire broadcasts to NotificationReceiver through
 * createActionIntent. Notification 20 is a short success message that a ten-second countdown
 * thread removes. A successful call sets recallEnabled, and a background thread reposts card 18
 * each second until buildNotification itself clears the flag fifteen seconds after the call time.
 * Found elevators are matched by id prefix against the stored list, and unknown ones open the
 * registration screen.
 */
package kr.co.bralenor.hyundai_interactiveel.Application;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import c.c.a.b.b.m.a_2;
import c.c.a.b.g.h_2;
import c.c.b.c_2;
import c.c.b.h.d_2;
import c.c.b.h.e.k.f0;
import c.c.b.h.e.k.l0;

import app.bluetooth.RegistrationPresenter;
import app.manager.ThemeManager;
import app.model.Elevator;

import java.util.ArrayList;
import java.util.List;

import kr.co.bralenor.hyundai_interactiveel.Activity.ElevatorRegistrationActivity;
import kr.co.bralenor.hyundai_interactiveel.Activity.MainActivity;
import kr.co.bralenor.hyundai_interactiveel.Popup.UnregisteredElevatorPopupActivity;
import kr.co.bralenor.hyundai_interactiveel.R;
import kr.co.bralenor.hyundai_interactiveel.Receiver.NotificationReceiver;

/**
 * elevatorRepository, elevators, recentElevators and getCurrentElevator come from
 * RegistrationPresenter; onCreate sets elevatorRepository, which every other method reads.
 */
public class AppApplication extends RegistrationPresenter {


    /**
     * Receives onExists or onRegistered from onElevatorFound, posted to the main thread; when
     * null, nobody is told.
     */
    public ElevatorPopupListener popupListener;
    /**
     * While true, showUnregisteredPopup does nothing; in this class only that method sets it.
     */
    public boolean unregisteredPopupShown = false;
    /**
     * Seconds left before success notification 20 is cancelled; read and written under this
     * object's lock, and each success resets it to 10.
     */
    public int countdownSeconds = 0;
    /**
     * Non-null while a countdown runs, so a second success only resets countdownSeconds instead of
     * starting another thread.
     */
    public Thread countdownThread;
    /**
     * True from a successful call until buildNotification finds the 15-second recall window over;
     * it also ends the loop in updateRecallNotification.
     */
    public boolean recallEnabled = false;
    /**
     * When true, refreshNotification schedules waitAndRefresh to clear the touch target after 60
     * idle seconds.
     */
    public boolean refreshPending = false;
    /**
     * True while a waitAndRefresh thread is pending, so at most one is started from
     * refreshNotification.
     */
    public boolean refreshRunning = false;
    /**
     * Time in milliseconds of the latest refreshNotification made while a refresh was pending;
     * waitAndRefresh waits until 60 seconds have passed since it.
     */
    public long lastCallTime = 0;
    /**
     * Callbacks for screens waiting on onElevatorFound: onExists when the project is already
     * stored, onRegistered once the registration screen was started.
     */
    public interface ElevatorPopupListener {
        void onExists();

        void onRegistered();
    }


    /**
     * Builds card 18 from the given elevator. Direction 0 shows the up icon and any other value
     * the down icon. While recallEnabled, the title carries the seconds left of a 15-second window
     * counted from callTime.
     */
    public final NotificationCompat.Builder buildNotification(Elevator current) {
        RemoteViews notificationLayout = new RemoteViews(getApplicationContext().getPackageName(), R.layout.custom_notification);
        notificationLayout.setTextViewText(R.id.textViewResidenceFloor, current.residenceFloor);
        notificationLayout.setTextViewText(R.id.textViewAccessFloor, current.accessFloor);
        notificationLayout.setImageViewResource(R.id.imageViewCallDirection, current.direction == 0 ? R.drawable.up_icon : R.drawable.down_icon);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "elevator_call");
        builder.setSmallIcon(R.drawable.noti_logo_icon);

        String contentText;
        long callTime;
        if (recallEnabled) {
            notificationLayout.setViewVisibility(R.id.linearLayoutRecallBackground, View.VISIBLE);
            callTime = current.callTime;
            // Integer division rounds down: 4.7 seconds after the call gives 4, so leftTime is 11
            // and the title reads with 11 seconds.
            int leftTime = 15 - (int)((System.currentTimeMillis() - callTime) / 1000L);
            String lang = getResources().getConfiguration().locale.getLanguage();
            if (leftTime > 0) {
                // A Korean locale puts the string resource after the count; every other language
                // gets the English text.
                contentText = lang.equalsIgnoreCase("ko") ? current.name + " " + leftTime + getString(R.string.notification_text_noti_recall_elevator) : current.name + " Callable in " + leftTime + "seconds";
            } else {
                // The recall strip was already made visible above, so this build still shows it;
                // updateRecallNotification reposts once more after its loop to hide it.
                recallEnabled = false;
                contentText = current.name;
            }
        } else {
            notificationLayout.setViewVisibility(R.id.linearLayoutRecallBackground, View.GONE);
            contentText = current.name;
        }
        builder.setContentTitle(contentText);

        // Only with useCallDirection is the direction icon clickable; otherwise it gets grey text
        // and the disabled icon for the same direction.
        if (current.useCallDirection) {
            notificationLayout.setTextColor(R.id.textViewCallDirection, Color.parseColor("#000000"));
            notificationLayout.setOnClickPendingIntent(R.id.imageViewCallDirection, createActionIntent("kr.co.bralenor.hyundai_interactiveel.action.noti.setting.call.direction"));
        } else {
            notificationLayout.setTextColor(R.id.textViewCallDirection, Color.parseColor("#B3B3B3"));
            notificationLayout.setImageViewResource(R.id.imageViewCallDirection, current.direction == 0 ? R.drawable.un_up_icon : R.drawable.un_down_icon);
        }

        // touchTarget true shows the chosen target floor with its up and down buttons and greys
        // out the residence and access floors; false shows the entry that turns target selection
        // on.
        if (current.touchTarget) {
            notificationLayout.setViewVisibility(R.id.imageViewTouchTarget, View.GONE);
            notificationLayout.setViewVisibility(R.id.linearLayoutTouchEnableTargetFloor, View.GONE);
            notificationLayout.setViewVisibility(R.id.textViewTargetFloor, View.VISIBLE);
            notificationLayout.setViewVisibility(R.id.linearLayoutDisableTargetFloor, View.VISIBLE);
            notificationLayout.setTextColor(R.id.textViewResidence, Color.parseColor("#B3B3B3"));
            notificationLayout.setTextColor(R.id.textViewResidenceFloor, Color.parseColor("#B3B3B3"));
            notificationLayout.setTextColor(R.id.textViewAccess, Color.parseColor("#B3B3B3"));
            notificationLayout.setTextColor(R.id.textViewAccessFloor, Color.parseColor("#B3B3B3"));
            notificationLayout.setOnClickPendingIntent(R.id.linearLayoutTargetFloorDown, createActionIntent("ko.co.bralenor.hyundai_interactiveel.action.noti.setting.target.floor.down"));
            notificationLayout.setOnClickPendingIntent(R.id.linearLayoutTargetFloorUp, createActionIntent("ko.co.bralenor.hyundai_interactiveel.action.noti.setting.target.floor.up"));
        } else {
            notificationLayout.setViewVisibility(R.id.imageViewTouchTarget, View.VISIBLE);
            notificationLayout.setViewVisibility(R.id.linearLayoutTouchEnableTargetFloor, View.VISIBLE);
            notificationLayout.setViewVisibility(R.id.textViewTargetFloor, View.GONE);
            notificationLayout.setViewVisibility(R.id.linearLayoutDisableTargetFloor, View.GONE);
            notificationLayout.setTextColor(R.id.textViewResidence, Color.parseColor("#000000"));
            notificationLayout.setTextColor(R.id.textViewResidenceFloor, Color.parseColor("#000000"));
            notificationLayout.setTextColor(R.id.textViewAccess, Color.parseColor("#000000"));
            notificationLayout.setTextColor(R.id.textViewAccessFloor, Color.parseColor("#000000"));
        }

        // These texts and handlers are set whichever branch ran; on hidden views they simply go
        // unused.
        notificationLayout.setTextViewText(R.id.textViewTargetFloor, current.getTargetFloor());
        notificationLayout.setOnClickPendingIntent(R.id.linearLayoutRecallBackground, createActionIntent("kr.co.bralenor.hyundai_interactiveel.action.noti.setting.recall"));
        notificationLayout.setOnClickPendingIntent(R.id.linearLayoutTouchEnableTargetFloor, createActionIntent("kr.co.bralenor.hyundai_interactiveel.action.noti.setting.touch.target"));
        notificationLayout.setOnClickPendingIntent(R.id.linearLayoutDisableTargetFloor, createActionIntent("ko.co.bralenor.hyundai_interactiveel.action.noti.setting.disable.touch.target"));
        // DecoratedCustomViewStyle keeps the system header and icon around the custom layout.
        builder.setShowWhen(false);
        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        builder.setCustomContentView(notificationLayout);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        return builder;
    }

    /**
     * Runs on its own thread started by refreshNotification. It polls every 100 ms until 60
     * seconds have passed since lastCallTime, and each pending refresh moves lastCallTime forward,
     * so refreshes at 0 s and 40 s make it wait until 100 s. It then clears the saved elevator's
     * touch target and reposts the card.
     */
    public void waitAndRefresh() {
        refreshRunning = true;
        while (System.currentTimeMillis() - lastCallTime < 60000) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Elevator current = elevatorRepository.getSavedElevator();
        current.touchTarget = false;
        elevatorRepository.saveSavedElevator(current);
        // refreshPending is still true here, so this call stamps lastCallTime again, but
        // refreshRunning is also still true, so no second thread starts.
        refreshNotification();
        refreshRunning = false;
        refreshPending = false;
    }
    /**
     * Reposts card 18 from the saved elevator. With a refresh pending, it also restarts the
     * 60-second idle window and starts the waiting thread if none is running.
     */
    public void refreshNotification() {

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(18, buildNotification(elevatorRepository.getSavedElevator()).build());
        if(refreshPending) {
            lastCallTime = System.currentTimeMillis();
            if(!refreshRunning) {
                // Set before the thread starts, so a second refresh right after sees it running.
                refreshRunning = true;
                Thread t = new Thread(this::waitAndRefresh);
                t.start();
            }
        }
    }
    /**
     * Builds the card from the stored elevator list, not from the saved elevator that
     * refreshNotification uses.
     */
    @Override
    public Notification getNotification() {
        Elevator currentElevator = null;

        List<Elevator> elevatorList = elevatorRepository.getElevators();

        // Only the first favourite elevator is used. With none, the notification shows "-"
        // placeholders.
        for (Elevator elevator : elevatorList) {
            if (elevator.favorite) {
                currentElevator = elevator;
                break;
            }
        }
        // 초기 상태
        NotificationCompat.Builder builder;
        RemoteViews notificationLayout = new RemoteViews(getApplicationContext().getPackageName(), R.layout.custom_notification);

        // Placeholder card with dashes for both floors and the down icon, and none of the click
        // handlers that buildNotification sets.
        if (currentElevator == null) {
            notificationLayout.setTextViewText(R.id.textViewResidenceFloor, "-");
            notificationLayout.setTextViewText(R.id.textViewAccessFloor, "-");
            notificationLayout.setImageViewResource(R.id.imageViewCallDirection, R.drawable.down_icon);

            builder = new NotificationCompat.Builder(getApplicationContext(), "elevator_call");
            builder.setSmallIcon(R.drawable.noti_logo_icon);
            builder.setShowWhen(false);
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            builder.setCustomContentView(notificationLayout);
            builder.setPriority(NotificationCompat.PRIORITY_MAX);


        } else {
            // When elevators are registered and the favourite's id does not begin with the id of
            // the elevator the scan matched last, that elevator is shown instead. Matching is by
            // prefix.
            if (elevators.size() > 0) {
                if (!currentElevator.id.startsWith(getCurrentElevator().id)) {
                    currentElevator = getCurrentElevator();
                }
            }

            builder = buildNotification(currentElevator);
        }

        return builder.build();
    }

    /**
     * Turns on crash-report collection first, then loads the repository and caches the stored
     * elevators in the inherited list.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // Enable Crashlytics data collection
        c_2 firebaseApp = c_2.b();
        firebaseApp.a();
        d_2 crashlytics = firebaseApp.d.a(d_2.class);
        // A null component aborts startup with this exception rather than running on without crash
        // reports.
        if (crashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        f0 core = crashlytics.a;
        // enabled is TRUE, so the preference key below is stored as true.
        Boolean enabled = Boolean.TRUE;
        l0 arbiter = core.c_4;
        synchronized (arbiter) {
            Boolean collectionEnabled;
            if (enabled != null) {
                collectionEnabled = enabled;
            } else {
                c_2 arbiterApp = arbiter.b;
                arbiterApp.a();
                collectionEnabled = arbiter.a(arbiterApp.a_6);
            }
            arbiter.g = collectionEnabled;
            SharedPreferences.Editor editor = arbiter.a.edit();
            if (enabled != null) {
                editor.putBoolean("firebase_crashlytics_collection_enabled", true);
            } else {
                editor.remove("firebase_crashlytics_collection_enabled");
            }
            // commit writes synchronously, so the flag is on disk before the state check below
            // runs.
            editor.commit();
            synchronized (arbiter.c_4) {
                if (arbiter.b()) {
                    if (!arbiter.e) {
                        arbiter.d.b(null);
                        arbiter.e = true;
                    }
                } else if (arbiter.e) {
                    arbiter.d = new h_2<>();
                    arbiter.e = false;
                }
            }
        }

        // Every other method reads elevatorRepository, so it is set here during application start.
        elevatorRepository = ThemeManager.getInstance(getApplicationContext());
        elevators = elevatorRepository.getElevators();
    }
    /**
     * 현재 포그라운드 엘리베이터 정보 변경 시 처리작업 정의
     */
    @Override
    public void onCurrentElevatorChanged() {

        // A different elevator that is absent from recentElevators replaces the saved elevator
        // with a blank one and redraws the card; a known one leaves everything as it is. The same
        // elevator redraws only when its changed flag is set. Ids are compared ignoring case.
        boolean isRegisteredElevator = false;

        if (!getCurrentElevator().id.equalsIgnoreCase(elevatorRepository.getSavedElevator().id)) {
            for (Elevator e : recentElevators) {
                if (e.equals(getCurrentElevator())) {
                    isRegisteredElevator = true;
                    break;
                }
            }

            if (!isRegisteredElevator) {
                elevatorRepository.saveSavedElevator(new Elevator());
                updateRecallNotification();
            }
        }else {
            if(getCurrentElevator().changed) {
                refreshNotification();
            }
        }
    }

    @Override
    public void showUnregisteredPopup() {
        // Opens at most once while unregisteredPopupShown stays true, and only when MainActivity
        // is on top; otherwise the call does nothing and a later call may try again.
        if (!unregisteredPopupShown) {
            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

            // Only the top task is asked for; an empty result leaves the name empty, and an empty
            // name never matches.
            List<ActivityManager.RunningTaskInfo> info = activityManager.getRunningTasks(1);

            String topActivityName = "";
            if (info.size() > 0) {
                topActivityName = info.get(0).topActivity.getClassName();
            }

            if (topActivityName.equals(MainActivity.class.getName())) {
                Intent popupIntent = new Intent(getApplicationContext(),
                        UnregisteredElevatorPopupActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from an Application
                // context, not an Activity.
                popupIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(popupIntent);
                unregisteredPopupShown = true;
            }
        }
    }




    /**
     * A projectNo that begins any stored elevator id means the elevator is known, so the listener
     * hears onExists and nothing else happens. Otherwise the registration screen opens with the
     * project number, floor list and averageRssi as extras, and the listener hears onRegistered.
     */
    @Override
    public void onElevatorFound(String projectNo, List<String> floorList, int averageRssi) {
        List<Elevator> saved = elevatorRepository.getElevators();
        for (Elevator elevator : saved) {
            if (elevator.id.startsWith(projectNo)) {
                if (popupListener != null) {
                    // The callback is posted to the main looper so it runs on the UI thread.
                    ElevatorPopupListener callback = popupListener;
                    new Handler(Looper.getMainLooper()).post(() -> callback.onExists());
                }

                return;
            }
        }

        a_2.a(getApplicationContext());

        Intent registerIntent = new Intent(getApplicationContext(), ElevatorRegistrationActivity.class);
        // putStringArrayListExtra needs an ArrayList, so the floors are copied into a new one.
        ArrayList<String> floors = new ArrayList<>();
        floors.addAll(floorList);

        registerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        registerIntent.putExtra("projectNo", projectNo);
        registerIntent.putStringArrayListExtra("floorList", floors);
        registerIntent.putExtra("averageRssi", averageRssi);

        startActivity(registerIntent);

        if (popupListener != null) {
            // The listener is read once into a local, so the posted callback goes to the listener
            // set at this moment even if the field changes before the main thread runs it.
            ElevatorPopupListener callback = popupListener;
            new Handler(Looper.getMainLooper()).post(() -> callback.onRegistered());
        }
    }

    @Override
    public void onElevatorCalled(int floor, int dong) {
        // The elevator took the call: its recall window opens, the success notification shows the
        // registered floor and notification 18 counts the window down.
        recallEnabled = true;
        // When floor equals dong, floorType is 0 and the access floor goes into the success text;
        // otherwise the residence floor does.
        showCallSuccessNotification(getCurrentElevator(), 1, floor == dong ? 0 : 1);
        updateRecallNotification();
    }

    /**
     * Synchronized on this object, the same lock the countdown thread takes. resultStatus 0 gives
     * a direction message, 1 names the floor, and any other value leaves the text empty. floorType
     * 0 picks the access floor and other values the residence floor, unless a touch target
     * overrides both.
     */
    public final synchronized void showCallSuccessNotification(Elevator elevator, int resultStatus, int floorType) {
        String contentText = "";
        // Wakes the screen so the success message can be seen.
        acquireWakeLock();

        if (resultStatus == 0) {
            contentText = getString(elevator.direction == 0 ? R.string.notification_text_noti_call_success_up_contents : R.string.notification_text_noti_call_success_down_contents);
        } else if (resultStatus == 1) {
            String floor = floorType == 0 ? elevator.accessFloor : elevator.residenceFloor;
            if (elevator.touchTarget) {
                floor = elevator.getTargetFloor();
            }

            String lang = getResources().getConfiguration().locale.getLanguage();

            if (lang.equalsIgnoreCase("ko")) {
                contentText = floor + getString(R.string.notification_text_noti_can_call_elevator);
            } else {
                contentText = "The " + floor + " floor of elevator is registered";
            }
        }

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "elevator_call_success");
        builder.setSmallIcon(R.drawable.noti_logo_icon);
        builder.setContentText(contentText);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);

        // Notification 20 and the 200 ms vibration appear only when the notification setting is
        // on; the countdown below runs anyway, and cancelling an absent notification has no
        // effect.
        if (elevatorRepository.isElevatorCallNotificationEnabled()) {
            manager.notify(20, builder.build());
            if (elevatorRepository.isElevatorCallVibrateEnabled()) {
                getSystemService(Vibrator.class).vibrate(VibrationEffect.createOneShot(200L, VibrationEffect.DEFAULT_AMPLITUDE));
            }
        }
        // Ten rounds of decrement and one-second sleep keep notification 20 up for about ten
        // seconds; a second success at 6 s resets the count, so it lasts until about 16 s.
        countdownSeconds = 10;
        if (countdownThread != null) {
        } else {
            countdownThread = new Thread(() -> {
                while (true) {
                    // Checked, counted and ended under the lock this method holds, so a new success
                    // either resets a running countdown or finds none and starts one.
                    synchronized (AppApplication.this) {
                        if (countdownSeconds == 0) {
                            manager.cancel(20);
                            countdownThread = null;
                            return;
                        }
                        --countdownSeconds;
                    }
                    try {
                        Thread.sleep(1000L); // 1초 대기
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
            countdownThread.start();
        }
    }

    /**
     * 노티를 엘리베이터 리콜 가능이전 시간으로 표시
     */
    public Notification buildCurrentNotification() {
        // touchTarget is cleared on the elevator that getCurrentElevator returns before building,
        // so this card shows the target-selection entry instead of a chosen target floor.
        Elevator current = getCurrentElevator();
        current.touchTarget = false;
        return buildNotification(current).build();
    }

    /**
     * Static so it can be called with any NotificationManager; it removes notification 21.
     */
    public static void cancelElevatorNotification(NotificationManager notificationManager) {
        notificationManager.cancel(21);
    }

    /**
     * Reposts card 18 through getNotification, which picks the favourite elevator instead of the
     * current one.
     */
    public void updateDefaultNotification() {
        final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(18, getNotification());
    }

    public void updateRecallNotification() {
        final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // While recallEnabled, a thread reposts every second so the countdown in the title ticks;
        // buildNotification clears the flag when the 15 seconds run out, which ends the loop.
        if (recallEnabled) {
            Thread thread = new Thread(() -> {
                while(recallEnabled) {
                    notificationManager.notify(18, buildCurrentNotification());
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // One more post after the flag drops, because the last build in the loop still had
                // the recall strip visible.
                notificationManager.notify(18, buildCurrentNotification());
            });
            thread.start();
        } else {
            notificationManager.notify(18, buildCurrentNotification());
        }
    }

    @SuppressLint("InvalidWakeLockTag")
    public final void acquireWakeLock() {
        PowerManager pm = (PowerManager) this.getSystemService(POWER_SERVICE);

        // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire, and ON_AFTER_RELEASE keeps it lit
        // for a while after release, so acquiring and releasing at once is enough to wake the
        // screen briefly.
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "WAKELOCK");
        //acquire
        wl.acquire();
        //release
        wl.release();
    }



    /**
     * 지정된 특정 문자열값의 의미를 가진 브로드캐스트 메시지를 송신하는 인텐트를 생성
     *
     * @param action 액션 텍스트
     * @return PendingIntent 타입의 인텐트 생성
     */
    public final PendingIntent createActionIntent(String action) {
        // Explicit intent to NotificationReceiver, in which the action string alone tells one
        // button's broadcast from another's.
        Intent intent = new Intent(AppApplication.this, NotificationReceiver.class).setAction(action);
        // All actions share request code 0. PendingIntent still keeps them apart, because intents
        // with different actions are not equal. FLAG_UPDATE_CURRENT reuses an existing match;
        // FLAG_IMMUTABLE is required from target SDK 31 on.
        return PendingIntent.getBroadcast(AppApplication.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    }
}
