/*
 * Part of the app's server stand-in (see AppServer): registers each area's endpoints.
 */
package appserver;

class Endpoints {
    static void register(AppServer server) {
        ReportEndpoints.register(server);
        HomeEndpoints.register(server);
    }
}
