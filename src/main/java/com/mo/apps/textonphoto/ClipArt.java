package com.mo.apps.textonphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * A sticker, shape or artwork placed on the picture. image shows the bitmap, so a colour filter
 * and rotations set on it act on the picture alone.
 */
public class ClipArt extends PlacedItem {

    public ImageView image;

    /**
     * The item starts at the bitmap's size times scale. panel, if not null, is hidden when the
     * item is deleted.
     */
    public ClipArt(Context context, Bitmap bitmap, View panel, int scale) {
        super(context, new ImageView(context), panel, true);
        image = (ImageView) getChildAt(0);
        image.setImageBitmap(bitmap);
        getLayoutParams().width = bitmap.getWidth() * scale + handleSize;
        getLayoutParams().height = bitmap.getHeight() * scale + handleSize;
    }
}
