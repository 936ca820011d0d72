/*
 * Keeps a LockScreenReceiver registered at runtime for as long as the service lives. This matters
 * because Android delivers ACTION_SCREEN_OFF only to receivers registered in code, not to ones
 * declared in the manifest. onStartCommand registers the receiver once, and onDestroy unregisters
 * it.
 */
package com.lornelio.malt.listen.ui.player.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.lornelio.malt.listen.ui.player.receiver.LockScreenReceiver;

public class LockScreenService extends Service {

    private IntentFilter receiverFilter=new  IntentFilter();
    private LockScreenReceiver lockScreenReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; returning null refuses binding.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        receiverFilter.addAction(Intent.ACTION_BOOT_COMPLETED);
        receiverFilter.addAction(Intent.ACTION_SCREEN_OFF);
        receiverFilter.addAction(Intent.ACTION_SCREEN_ON);
        receiverFilter.addAction(Intent.ACTION_TIME_TICK);
        receiverFilter.setPriority(Integer.MAX_VALUE);
        // The null check limits registration to the first start command, so repeated startService
        // calls never register a second receiver.
        if (lockScreenReceiver == null) {
            lockScreenReceiver = new LockScreenReceiver();
            receiverFilter.setPriority(Integer.MAX_VALUE);
            registerReceiver(lockScreenReceiver, receiverFilter);
        }
        return START_STICKY;//保证service能够持续存在
    }

    @Override
    public void onDestroy() {
        if(lockScreenReceiver != null){
            // Clearing the field pairs with the null check above, so a later start registers a
            // fresh receiver.
            unregisterReceiver(lockScreenReceiver);
            lockScreenReceiver=null;
        }
        super.onDestroy();
    }
}
