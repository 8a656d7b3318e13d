/*
 * Stand-in for the ad SDK's listener type. Its callers override nothing.
 */
package com.b.a.a;

public interface a {
}
