/*
 * Stand-in for the maker's player library com.draremex.mediaplayer: a media source, a local
 * path or a URL.
 */
package com.draremex.mediaplayer;

public class Media {

    private final String path;

    public Media(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
