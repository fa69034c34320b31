// Stand-in for Fabric API's Event (a list of listeners; invoker() calls them all).
package net.fabricmc.fabric.api.event;

public abstract class Event<T> {

    public abstract void register(T listener);

    /** One callback that runs every registered listener in order. */
    public abstract T invoker();
}
