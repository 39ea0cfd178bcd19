package com.jaldezo.library_base.http.interceptor.logging;

/**
 * Ordered from least to most output; each level logs everything the one before it does.
 */
public enum Level {
  /** No logs. */
  NONE,
  /** Logs request and response lines. */
  BASIC,
  /** Logs request and response lines and their respective headers. */
  HEADERS,
  /** Logs request and response lines and their respective headers and bodies (if present). */
  BODY,
}
