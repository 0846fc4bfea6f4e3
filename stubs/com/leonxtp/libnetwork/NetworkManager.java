// Stand-in for the outside library libnetwork (com.leonxtp.libnetwork), written from its callers: the manager under its clear name, the same one as a_2.
package com.leonxtp.libnetwork;

public class NetworkManager extends a_2 {

    NetworkManager() {
    }

    public static NetworkManager getInstance() {
        return (NetworkManager) a_2.a();
    }
}
