/*
 * Places stickers through the panel and drives them with touches sent through the window. The
 * first test checks that the panel's rotation and colour controls act only on the selected item.
 * The second moves, resizes, deletes and deselects items by their handles.
 */
package com.mo.apps.textonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** At xxhdpi the placed pictures, sized in pixels, leave room to move them apart. */
@Config(qualifiers = "xxhdpi")
public class ClipArtTest extends EditorTestBase {

    /**
     * Opens the sticker panel and taps a thumbnail; the item just placed is the newest child of
     * root.
     */
    static ClipArt place(EditActivity e, int cell) {
        click(e.stickers);
        click(e.stickersGridView.getChildAt(cell).findViewById(R.id.iconLayout));
        return (ClipArt) e.root.getChildAt(e.root.getChildCount() - 1);
    }

    @Test
    public void thumbnailPlacesTheFullImageAndTheStickerPanelFollowsTheTappedOne() throws Exception {
        EditActivity e = editor();
        ClipArt first = place(e, 0);
        Bitmap shown = ((BitmapDrawable) first.image.getDrawable()).getBitmap();
        // Cell 0 of the grid the panel opens on is the first bubble, so the placed bitmap must
        // equal that full image.
        assertTrue(shown.sameAs(e.getBitmapFromAssets("bubble/bubble_0001.png")));
        assertEquals(View.VISIBLE, e.stickersColorDialog.getVisibility());
        assertEquals(View.GONE, e.stickersDialog.getVisibility());
        // The drag moves the first item off the second, which is placed at the same centre, so the
        // later tap lands on the first.
        drag(e, first, 400, 0);

        ClipArt second = place(e, 1);
        SeekBar rotateX = e.findViewById(R.id.rotateX);
        SeekBar rotateY = e.findViewById(R.id.rotateY);
        rotateX.setProgress(30);
        View slider = e.findViewById(R.id.stickersColorSlider);
        long now = SystemClock.uptimeMillis();
        // A touch at the middle of the colour slider sets a tint, which only the newly selected
        // second item may get.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, slider.getWidth() / 2f, 1, 0));
        assertEquals(30, second.image.getRotationX(), 0);
        assertTrue(second.image.getColorFilter() != null);
        assertEquals(0, first.image.getRotationX(), 0);
        assertNull(first.image.getColorFilter());

        // Tapping the first item selects it, so the rotation and colour set next go to it and
        // leave the second as it was.
        tap(e, first);
        assertEquals(View.VISIBLE, e.stickersColorDialog.getVisibility());
        rotateY.setProgress(40);
        click(e.findViewById(R.id.setStickerColor));
        pickRed(true);
        assertEquals(40, first.image.getRotationY(), 0);
        // The filter must be pure red in SRC_ATOP mode, the mode this check expects the panel to
        // apply.
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP), first.image.getColorFilter());
        assertEquals(0, second.image.getRotationY(), 0);
    }

    @Test
    public void placedItemsMoveResizeDeleteAndDeselect() throws Exception {
        EditActivity e = editor();
        ClipArt art = place(e, 0);
        // Children 1 and 2 are the delete and resize handles, in the order PlacedItem adds them
        // after the content.
        View delete = art.getChildAt(1);
        View resize = art.getChildAt(2);
        assertEquals(View.VISIBLE, resize.getVisibility());

        float x = art.getX();
        float y = art.getY();
        drag(e, art, 120, 60);
        // A delta of 0.5 allows for float rounding of the translated position.
        assertEquals(x + 120, art.getX(), 0.5);
        assertEquals(y + 60, art.getY(), 0.5);

        int width = art.getWidth();
        int height = art.getHeight();
        drag(e, resize, 90, 0);
        assertEquals(width + 90, art.getWidth());
        // ClipArt keeps its proportions, so the height follows in integer maths: a 300 by 200 item
        // dragged 90 wider becomes 390 * 200 / 300 = 260 high.
        assertEquals((width + 90) * height / width, art.getHeight());
        // The resize shifts the item by half its growth while root keeps it centred, so its left
        // edge stays where the drag left it.
        assertEquals(x + 120, art.getX(), 0.5);

        // A click on body deselects everything and closes the sticker colour panel.
        click(e.body);
        assertEquals(View.GONE, resize.getVisibility());
        assertEquals(View.GONE, delete.getVisibility());
        assertEquals(View.GONE, e.stickersColorDialog.getVisibility());

        TextClipArt text = addText(e, "Hi");
        assertEquals(View.VISIBLE, text.getChildAt(1).getVisibility());
        // Tapping the text's delete handle removes the text, hides the text panel and turns the
        // add-text icon off.
        tap(e, text.getChildAt(1));
        assertEquals(-1, e.root.indexOfChild(text));
        assertEquals(View.GONE, e.textDialog.getVisibility());
        assertEquals(R.drawable.ic_action_add_text_off, icon(e.addText));

        tap(e, art);
        assertEquals(View.VISIBLE, resize.getVisibility());
        assertEquals(View.VISIBLE, e.stickersColorDialog.getVisibility());
        tap(e, delete);
        assertEquals(-1, e.root.indexOfChild(art));
    }
}
