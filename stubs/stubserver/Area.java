// Stand-in for the app's server: one area's request types. Each area writes its own class and
// lists it once in StubServer.AREAS.
package stubserver;

public interface Area {
    /** Registers this area's handlers: routes.type("name", call -> ...), routes.cmd("12", ...). */
    void register(Routes routes);
}
