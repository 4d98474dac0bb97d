/*
 * Holds one image address, kept in a protected field and read through getImageURL.
 */
package com.zenlavex.homemate.data;

public class ImageInfo {
    protected String imageURL;
    public String getImageURL() {
        return imageURL;
    }
}
