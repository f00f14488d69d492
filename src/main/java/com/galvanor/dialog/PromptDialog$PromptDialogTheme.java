package com.galvanor.dialog;

/**
 * Colour theme of the prompt dialogs.
 */
public enum PromptDialog$PromptDialogTheme {
    GREEN, BLUE
}
