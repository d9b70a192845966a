// Stand-in for the GMS sign-in coordinator request: its result listener only.
package connection;

import status.ConnectionStatus;

public class ConnectionRequest {
    public Listener listener;

    public interface Listener {
        void onResult(ConnectionStatus status);
    }
}
