/*
 * Promotes itself to a foreground service as soon as it is started, posting one ongoing
 * low-importance notification on the "auto_mode" channel. It does no work of its own and cannot be
 * bound.
 */
package com.Music.Identifier.util.broadcastrecevier;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.Music.Identifier.R;

/**
 * Runs in the foreground while auto mode listens, with a notification saying so; ended by
 * stopService.
 */
public class NotificationService extends Service {
    private static final String CHANNEL = "auto_mode";
    private static final int ID = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Notification channels exist only from Android 8; creating the same channel again on a
        // later start is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL, getString(R.string.autoModeActive), NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(android.R.drawable.ic_btn_speak_now)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.autoModeActive))
                .setOngoing(true)
                .build();
        // From Android 11 the microphone type is declared, which lets a foreground service keep
        // using the microphone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startForeground(ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
        } else {
            startForeground(ID, notification);
        }
        // Not sticky: if the process is killed, the service stays stopped until something starts
        // it again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
