package com.galvanor.scid.cmd;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.DataManager;

/**
 * A unit of work that CmdManager runs: onStart on the main thread, execute (by default exec) on a
 * worker, then onSuccess or onFailure on the main thread.
 */
public abstract class ScidCmd implements Runnable {
    public enum Mode { Normal, LongRunningLowPri, ImageLoader }

    private Mode mode = Mode.Normal;
    private Exception exception;
    private volatile boolean cancelled;

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    protected DataManager dm() {
        return ScidApp.getInstance().getDataManager();
    }

    protected com.galvanor.scid.ui.UiManager ui() {
        return com.galvanor.scid.ScidApp.getInstance().ui();
    }

    protected void exec(ScidCmd cmd) {
        ScidApp.getInstance().getCmdManager().execute(cmd);
    }

    public Exception getException() {
        return exception;
    }

    public String getErrorMessage() {
        return exception == null ? null : exception.getMessage();
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** Marks the items the command loads as loading, before it is queued. */
    protected void beginLoading() {
    }

    protected void onStart() throws Exception {
    }

    /** The work, on a worker thread. */
    protected void exec() throws Exception {
    }

    /** Runs on a worker thread; by default the work is exec. */
    public void execute() throws Exception {
        exec();
    }

    protected void onSuccess() throws Exception {
    }

    protected void onFailure() throws Exception {
    }

    protected void onCancelled() throws Exception {
    }

    /** The worker part: runs execute and keeps what it threw. */
    @Override
    public void run() {
        try {
            execute();
        } catch (Exception e) {
            exception = e;
        }
    }

    /** The main-thread part after run: the outcome's callback. */
    void finish() {
        try {
            if (cancelled) onCancelled();
            else if (exception == null) onSuccess();
            else onFailure();
        } catch (Exception e) {
            android.util.Log.e("ScidCmd", "callback failed", e);
        }
    }

    void start() {
        try {
            beginLoading();
            onStart();
        } catch (Exception e) {
            exception = e;
        }
    }

    protected void log(String msg) {
        com.galvanor.util.WPLog.d(getClass().getSimpleName(), msg);
    }

    protected void logError(String msg, Exception e) {
        com.galvanor.util.WPLog.e(getClass().getSimpleName(), msg, e);
    }

    /** The app's context: its version and its settings. */
    protected com.galvanor.scid.ScidApp.ScidContext context() {
        return com.galvanor.scid.ScidApp.getInstance().scidContext();
    }
}
