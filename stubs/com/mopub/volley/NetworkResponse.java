/*
 * Stand-in for MoPub's networking library class com.mopub.volley.NetworkResponse. Empty: the
 * MoPub adapter only checks that the class is present.
 */
package com.mopub.volley;

public class NetworkResponse {
}
