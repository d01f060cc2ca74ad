/*
 * Started service that, on every start command, initialises NotificationStore and replaces its
 * LocalPushScheduler with a new one, stopping the current scheduler in onDestroy. Binding returns
 * a LocalBinder with no methods, so bound clients get no API from it.
 */
package net.zenvetia.flutter.local_notification.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import k.local.push.LocalPushScheduler;
import notification.storage.NotificationStore;

public class PushService extends Service {

    private LocalBinder binder = new LocalBinder();
    private boolean running=false;
    private LocalPushScheduler loop;

    public PushService() {

    }
    @Override
    public IBinder onBind(Intent intent) {
        Log.e("tag", "onBind:" );
        return binder;
    }

    @Override
    public void onCreate() {
        Log.e("tag", "onCreate:" );
        super.onCreate();
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        NotificationStore.getInstance().init(this);
        Log.e("tag", "onStartCommand:" );

        restartLoop();
        // START_NOT_STICKY means the system does not recreate the service after killing it, so the
        // loop only resumes when something, such as PushReceiver, starts the service again.
        return START_NOT_STICKY;
    }

    /**
     * Each start command stops the previous scheduler before creating the next, so repeated starts
     * leave one scheduler owned by the service.
     */
    public void restartLoop() {
        Log.e("tag", "isRunLoop:" + running);
        if (loop != null) {
            stopLoop();
        }

        loop = new LocalPushScheduler();
        loop.startLoop(this);
    }

    /*
     * 停止轮询
     */
    public void stopLoop() {
        Log.e("tag", "startLoop:" );

        loop.stopLoop();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.e("tag", "onUnbind:" );
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {

        Log.e("tag", "onDestroy:" );
        // Relies on onStartCommand having run at least once; a service that was only bound reaches
        // here with loop still null.
        stopLoop();
        super.onDestroy();
    }
    public class LocalBinder extends Binder {
    }
}
