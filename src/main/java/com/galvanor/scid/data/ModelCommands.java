package com.galvanor.scid.data;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.cmd.ScidCmd;

/**
 * Base of the model command holders: runs a model's load command on the command manager.
 */
public class ModelCommands {
    protected static void execute(ScidCmd cmd) {
        ScidApp.getInstance().getCmdManager().execute(cmd);
    }
}
