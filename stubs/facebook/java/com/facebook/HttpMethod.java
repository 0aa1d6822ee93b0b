/*
 * Stand-in for com.facebook.HttpMethod (Facebook SDK), the method of a Graph API request; Facebook's
 * servers cannot be had here (see GraphRequest).
 */
package com.facebook;

public enum HttpMethod {
    GET,
    DELETE
}
