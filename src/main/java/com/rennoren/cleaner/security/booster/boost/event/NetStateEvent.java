package com.rennoren.cleaner.security.booster.boost.event;

/**
 * Posted when the network connection changes.
 */
public class NetStateEvent {

    /** Connection state; CleanManager acts on 4096, the connected state. */
    public final int state;

    /** Kind of change; SpeedTestVM stops its test on 268435458, the connection lost. */
    public final int type;

    public NetStateEvent(int state, int type) {
        this.state = state;
        this.type = type;
    }
}
