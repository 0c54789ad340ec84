package com.TortaTix.Tem.spsft.cswsx.storage;

/**
 * Stand-in (ad SDK): an item kept for a later download while there is no connection.
 */
public class Record {
    String id;
    String name;
    String host;
    int level;
    int port;
    int size;
    boolean enabled;
    String path;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
