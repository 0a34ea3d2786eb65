package com.mo.apps.textonphoto;

/**
 * One cell of a sticker, shape or artwork grid: the asset path of its thumbnail and of its full
 * image.
 */
public class StickerItem {
    public String smallPath;
    public String normalPath;

    public StickerItem(String smallPath, String normalPath) {
        this.smallPath = smallPath;
        this.normalPath = normalPath;
    }
}
