package com.galvanor.scid.cmd;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs ScidCmds on a worker thread and hands their results back to the main thread.
 */
public class CmdManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    public Handler handler() {
        return handler;
    }

    public void execute(final ScidCmd cmd) {
        cmd.start();
        if (cmd.getException() != null) {
            cmd.finish();
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                cmd.run();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        cmd.finish();
                    }
                });
            }
        });
    }

    public void exec(ScidCmd cmd) {
        execute(cmd);
    }

    public void runCmd(ScidCmd cmd) {
        execute(cmd);
    }

    public void runDelayed(Runnable r, long delayMs) {
        handler.postDelayed(r, delayMs);
    }

    public void runInMainThreadWithDelay(Runnable r, long delayMs) {
        handler.postDelayed(r, delayMs);
    }

    public void postDelayed(Runnable r, long delayMs) {
        handler.postDelayed(r, delayMs);
    }

    public void removeCallbacks(Runnable r) {
        handler.removeCallbacks(r);
    }

    /** Runs a command on the calling thread, its callbacks included (the widget cannot wait for a listener). */
    public void executeSynchronously(ScidCmd cmd) {
        cmd.start();
        if (cmd.getException() == null) {
            cmd.run();
        }
        cmd.finish();
    }
}
