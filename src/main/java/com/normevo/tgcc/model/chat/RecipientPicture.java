/*
 * Wraps a member's picture info string, which Utilities.getEncryptedImageUrl turns into an image
 * address.
 */
package com.normevo.tgcc.model.chat;

public class RecipientPicture {

    private final String imageInfo;

    public RecipientPicture(String imageInfo) {
        this.imageInfo = imageInfo;
    }

    public String getImageInfo() {
        return imageInfo;
    }
}
