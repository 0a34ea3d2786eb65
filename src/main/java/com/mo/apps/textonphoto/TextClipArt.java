package com.mo.apps.textonphoto;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A text placed on the picture. The tag of text holds "shadowRadius,textSize" (size in sp), as
 * EditActivity's panels read and write it; shadowX and shadowY are the shadow's offsets. A
 * resize sets the box that the text is aligned in.
 */
public class TextClipArt extends PlacedItem {

    private static final float SHADOW_RADIUS = 5.0f;
    private static final int TEXT_SIZE = 30;

    public TextView text;
    public float shadowX = 2;
    public float shadowY = 2;
    private final ImageView addText;

    /** Deleting the text hides textDialog and turns the addText icon off. */
    public TextClipArt(Context context, EditActivity activity, String txt, View textDialog, ImageView addText) {
        super(context, new TextView(context), textDialog, false);
        this.addText = addText;
        text = (TextView) getChildAt(0);
        text.setText(txt);
        text.setGravity(Gravity.CENTER);
        text.setTypeface(Typeface.DEFAULT);
        text.setTextColor(ContextCompat.getColor(activity, R.color.colorText));
        text.setTextSize(TEXT_SIZE);
        text.setShadowLayer(SHADOW_RADIUS, shadowX, shadowY, Color.BLACK);
        text.setTag(SHADOW_RADIUS + "," + TEXT_SIZE);
    }

    @Override
    void delete() {
        super.delete();
        addText.setImageResource(R.drawable.ic_action_add_text_off);
    }
}
