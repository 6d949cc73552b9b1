/*
 * Part of the app's server stand-in (see AppServer): registers each area's endpoints.
 */
package appserver;

class Endpoints {
    static void register(AppServer server) {
        ShopEndpoints.register(server);
        ReportEndpoints.register(server);
        FeedbackEndpoints.register(server);
        OrderEndpoints.register(server);
        ShopListEndpoints.register(server);
        PassportEndpoints.register(server);
        MallEndpoints.register(server);
        PayEndpoints.register(server);
        MineEndpoints.register(server);
        HomeEndpoints.register(server);
    }
}
