/*
 * Stand-in for libVLC (org.videolan.libvlc), whose real classes load native code that the JVM
 * host can't: the library instance, which here holds nothing.
 */
package org.videolan.libvlc;

public class LibVLC {
}
