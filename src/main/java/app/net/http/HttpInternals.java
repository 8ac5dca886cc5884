/*
 * Declares an abstract set of hooks into OkHttp internals: header building, TLS connection specs,
 * response codes, and connection-pool operations on real connections, routes and stream
 * allocations. Callers reach the hooks through the static instance field. A concrete subclass must
 * therefore be assigned there before any hook is used.
 */
package app.net.http;

import java.net.Socket;

import javax.net.ssl.SSLSocket;

import okhttp3.ConnectionPool;
import okhttp3.Address;
import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.ConnectionSpec;

import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.RouteDatabase;
import okhttp3.internal.connection.StreamAllocation;

public abstract class HttpInternals {
  /**
   * Public, mutable and null until assigned, so any call through it throws NullPointerException
   * while unset.
   */
  public static HttpInternals instance;

  public abstract void addLenientLine(Headers.Builder builder, String line);
  public abstract void addLenient(Headers.Builder builder, String name, String value);
  public abstract void applyConnectionSpec(
      ConnectionSpec tlsConfiguration, SSLSocket socket, boolean isFallback);
  public abstract int code(Response.Builder responseBuilder);
  public abstract boolean tryAcquireConnection(ConnectionPool connectionPool,
      RealConnection connection);
  public abstract Socket findSocket(ConnectionPool connectionPool, Address address,
      StreamAllocation streamAllocation);
  public abstract boolean equalAddresses(Address a, Address b);
  public abstract RealConnection getConnection(
      ConnectionPool connectionPool, Address address, StreamAllocation streamAllocation,
      Route route);
  public abstract void putConnection(ConnectionPool connectionPool, RealConnection connection);
  public abstract RouteDatabase routeDatabase(ConnectionPool connectionPool);
  
}
