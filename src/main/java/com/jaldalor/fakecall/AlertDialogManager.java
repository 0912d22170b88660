package com.jaldalor.fakecall;

/** Held by the clip screens, which build their dialogs themselves. */
public class AlertDialogManager {
}
