package com.brivitor.device.helper;

/**
 * Told when a pad starts up and when its startup ends (the play screen shows the boot splash in
 * between).
 */
public interface PadStartupListener {

    void padStartupBegin();

    void padStartupComplete(boolean success);
}
