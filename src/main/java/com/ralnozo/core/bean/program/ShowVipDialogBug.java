package com.ralnozo.core.bean.program;

/**
 * Posted to ask the main page for the "VIP only" dialog.
 */
public class ShowVipDialogBug {
}
