// Stand-in for a GMS GoogleApiManager connection: its client and process(); no job reaches it.
package connection;

import client.ApiClient;

public class ClientConnection {
    public ApiClient client;

    public void process() {
    }
}
