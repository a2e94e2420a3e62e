package com.google.firebase.messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

// Stand-in for the bind to the app's messaging service in Firebase Cloud Messaging, which the
// library keeps private. Used by TaskHandler kind 8 when a plain service start was refused.
public final class a_2 {

    /** Guards the binds. */
    public static final Object c = new Object();

    /**
     * Binds to the app's messaging service to hand it the intent; the task completes once the
     * service is connected, or fails when it cannot be bound.
     */
    public static Task<Void> a(Context context, Intent intent) {
        TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        Intent bind = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                context.unbindService(this);
                done.trySetResult(null);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        synchronized (c) {
            if (!context.bindService(bind, connection, Context.BIND_AUTO_CREATE)) {
                done.trySetException(new IllegalStateException("Could not bind to the messaging service for " + intent));
            }
        }
        return done.getTask();
    }
}
