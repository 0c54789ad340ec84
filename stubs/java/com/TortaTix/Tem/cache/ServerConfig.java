package com.TortaTix.Tem.cache;

/**
 * Stand-in (ad SDK): what RequestManager.fetch asks the ad server for.
 */
public class ServerConfig {
    public int level;
}
