/*
 * Produces, one at a time, the routes (address, proxy, socket address) to try when connecting to
 * an Address. Proxies come from an explicit proxy or from the address's ProxySelector. For each
 * proxy in turn, resetInetSocketAddresses builds its socket addresses, and next walks them before
 * moving on to the next proxy. Routes that RouteFailureTracker reports as failed are set aside and
 * handed out only after all fresh ones. connectFailed2 records a failure so that later selections
 * postpone that route.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

public final class RouteSelector {
    /**
     * Proxy whose socket addresses are currently being walked; it is kept across next calls.
     */
    private Proxy currentProxy;
    private InetSocketAddress currentInetSocketAddress;
    private final Address address;
    private final RouteFailureTracker routeDatabase;
    private int nextProxyIndex;
    private List<Proxy> proxies = Collections.emptyList();
    private int nextInetSocketAddressIndex;
    private List<InetSocketAddress> inetSocketAddresses = Collections.emptyList();
    private final List<PrimaryScreen> postponedRoutes = new ArrayList();

    public RouteSelector(Address address, RouteFailureTracker routeDatabase) {
        this.address = address;
        this.routeDatabase = routeDatabase;
        this.resetProxies(address.url(), address.proxy());
    }

    public boolean hasNext() {
        // True while any fresh address, untried proxy or postponed route remains.
        return this.hasNextInetSocketAddress() || this.hasNextProxy() || this.hasNextPostponed();
    }

    public PrimaryScreen next() throws IOException {
        PrimaryScreen route;
        // The current proxy's addresses are used first; only when they run out does the selector
        // advance to the next proxy, and nextProxy rebuilds the address list for it.
        if (!this.hasNextInetSocketAddress()) {
            if (!this.hasNextProxy()) {
                if (!this.hasNextPostponed()) {
                    throw new NoSuchElementException();
                }

                route = this.nextPostponed();
                return route;
            }

            this.currentProxy = this.nextProxy();
        }

        this.currentInetSocketAddress = this.nextInetSocketAddress();
        route = new PrimaryScreen(this.address, this.currentProxy, this.currentInetSocketAddress);
        // A previously failed route is queued and the search continues recursively, so it returns
        // only through nextPostponed once nothing fresh remains; e.g. with NO_PROXY and DNS giving
        // A then B, where A is marked failed, calls return B and then A.
        if (this.routeDatabase.isFailed(route)) {
            this.postponedRoutes.add(route);
            route = this.next();
        }

        return route;
    }

    public void connectFailed2(PrimaryScreen failedRoute, IOException failure) {
        // Direct routes have no proxy to report; other failures go to the selector, when one
        // exists, so it can adjust later select results.
        if (failedRoute.proxy().type() != Proxy.Type.DIRECT && this.address.proxySelector() != null) {
            this.address.proxySelector().connectFailed(this.address.url().uri(), failedRoute.proxy().address(), failure);
        }

        this.routeDatabase.markFailed(failedRoute);
    }

    private void resetProxies(HttpUrl url, Proxy proxy) {
        if (proxy != null) {
            this.proxies = Collections.singletonList(proxy);
        } else {
            List proxiesOrNull = this.address.proxySelector().select(url.uri());
            // A null or empty selection falls back to a single direct connection.
            this.proxies = proxiesOrNull != null && !proxiesOrNull.isEmpty() ? Util.immutableList(proxiesOrNull) : Util.asList(new Proxy[]{Proxy.NO_PROXY});
        }

        this.nextProxyIndex = 0;
    }

    private boolean hasNextProxy() {
        return this.nextProxyIndex < this.proxies.size();
    }

    private Proxy nextProxy() throws IOException {
        if (!this.hasNextProxy()) {
            throw new SocketException("No route to " + this.address.url().host() + "; exhausted proxy configurations: " + this.proxies);
        } else {
            Proxy result = (Proxy) this.proxies.get(this.nextProxyIndex++);
            this.resetInetSocketAddresses(result);
            return result;
        }
    }

    private void resetInetSocketAddresses(Proxy proxy) throws IOException {
        this.inetSocketAddresses = new ArrayList();
        String socketHost;
        int socketPort;
        // Through an HTTP proxy the socket goes to the proxy's own host and port; DIRECT and SOCKS
        // target the origin host and port.
        if (proxy.type() != Proxy.Type.DIRECT && proxy.type() != Proxy.Type.SOCKS) {
            SocketAddress proxyAddress = proxy.address();
            if (!(proxyAddress instanceof InetSocketAddress)) {
                throw new IllegalArgumentException("Proxy.address() is not an InetSocketAddress: " + proxyAddress.getClass());
            }

            InetSocketAddress proxySocketAddress = (InetSocketAddress) proxyAddress;
            socketHost = getHostString(proxySocketAddress);
            socketPort = proxySocketAddress.getPort();
        } else {
            socketHost = this.address.url().host();
            socketPort = this.address.url().port();
        }

        // Valid TCP ports are 1 to 65535; e.g. port 0 throws SocketException before any DNS
        // lookup.
        if (socketPort >= 1 && socketPort <= 65535) {
            if (proxy.type() == Proxy.Type.SOCKS) {
                // Left unresolved so that the SOCKS proxy resolves the host name.
                this.inetSocketAddresses.add(InetSocketAddress.createUnresolved(socketHost, socketPort));
            } else {
                // Adds one socket address per DNS result, all on the same port; an empty result
                // leaves the list empty, and the next nextInetSocketAddress call then throws
                // SocketException.
                List addresses = this.address.dns().lookup(socketHost);
                int size = addresses.size();

                for (int i = 0; i < size; ++i) {
                    InetAddress inetAddress = (InetAddress) addresses.get(i);
                    this.inetSocketAddresses.add(new InetSocketAddress(inetAddress, socketPort));
                }
            }

            this.nextInetSocketAddressIndex = 0;
        } else {
            throw new SocketException("No route to " + socketHost + ":" + socketPort + "; port is out of range");
        }
    }

    static String getHostString(InetSocketAddress socketAddress) {
        InetAddress address = socketAddress.getAddress();
        // Uses the literal IP when the address is resolved, which avoids a reverse lookup that
        // getHostName could trigger.
        return address == null ? socketAddress.getHostName() : address.getHostAddress();
    }

    private boolean hasNextInetSocketAddress() {
        return this.nextInetSocketAddressIndex < this.inetSocketAddresses.size();
    }

    private InetSocketAddress nextInetSocketAddress() throws IOException {
        if (!this.hasNextInetSocketAddress()) {
            throw new SocketException("No route to " + this.address.url().host() + "; exhausted inet socket addresses: " + this.inetSocketAddresses);
        } else {
            return (InetSocketAddress) this.inetSocketAddresses.get(this.nextInetSocketAddressIndex++);
        }
    }

    private boolean hasNextPostponed() {
        return !this.postponedRoutes.isEmpty();
    }

    private PrimaryScreen nextPostponed() {
        return (PrimaryScreen) this.postponedRoutes.remove(0);
    }
}
