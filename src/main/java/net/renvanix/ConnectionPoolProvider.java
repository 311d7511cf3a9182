/*
 * Creates a new OkHttp ConnectionPool on every call, built from the value PoolSettings.getConfig
 * returns at that moment.
 */
package net.renvanix;

import okhttp3.ConnectionPool;

import pool.PoolSettings;

public class ConnectionPoolProvider {
    private final PoolSettings source;

    public ConnectionPoolProvider(PoolSettings source) {
        this.source = source;
    }

    public ConnectionPool createConnectionPool() {
        return new ConnectionPool(this.source.getConfig());
    }
}
