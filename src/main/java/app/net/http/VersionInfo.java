/*
 * Supplies one fixed User-Agent string, and each call returns that same constant.
 */
package app.net.http;

public final class VersionInfo {
  public static String userAgent() {
    return  "okhttp/3.10.0";
  }
}
