package com.TortaTix.Tem.spsft.cswsx.net;

/**
 * Stand-in (ad SDK): hears a NetTask's HTTP status or failure code.
 */
public interface TaskListener {
    void onStatusChanged(NetTask task, int status);
}
