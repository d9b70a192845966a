// Stand-in for GMS Api.Client (disconnect only); no job reaches it.
package client;

public class ApiClient {
    /**
     * Does nothing here, unlike the GMS client, which disconnects.
     */
    public void disconnect(String reason) {
    }
}
