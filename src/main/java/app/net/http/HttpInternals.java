package app.net.http;

import java.net.Socket;

import javax.net.ssl.SSLSocket;

import app.net.client.ConnectionCache;
import app.net.client.Endpoint;
import app.net.client.HeaderBlock;
import app.net.client.HttpReply;
import app.net.client.RouteInfo;
import app.net.client.TlsSpec;

import app.net.connection.PooledConnection;
import app.net.connection.RouteStore;
import app.net.connection.StreamAllocator;

/**
 * Bridge that exposes package-level operations through one shared object; every method is
 * abstract, so behaviour comes entirely from whichever subclass is installed in instance.
 */
public abstract class HttpInternals {
  /**
   * Public, static and not final: null until assigned, so any call through it before then throws
   * NullPointerException, and a later assignment replaces it for every caller.
   */
  public static HttpInternals instance;

  public abstract void addLenientLine(HeaderBlock.Builder builder, String line);
  public abstract void addLenient(HeaderBlock.Builder builder, String name, String value);
  public abstract void applyConnectionSpec(
      TlsSpec tlsConfiguration, SSLSocket socket, boolean isFallback);
  public abstract int code(HttpReply.Builder responseBuilder);
  public abstract boolean tryAcquireConnection(ConnectionCache connectionPool,
      PooledConnection connection);
  public abstract Socket findSocket(ConnectionCache connectionPool, Endpoint address,
      StreamAllocator streamAllocation);
  public abstract boolean equalAddresses(Endpoint a, Endpoint b);
  public abstract PooledConnection getConnection(
      ConnectionCache connectionPool, Endpoint address, StreamAllocator streamAllocation,
      RouteInfo route);
  public abstract void putConnection(ConnectionCache connectionPool, PooledConnection connection);
  public abstract RouteStore routeDatabase(ConnectionCache connectionPool);
  
}
