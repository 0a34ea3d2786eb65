/*
 * Checks the editor's bottom panels as toggles. A first tap on a tool opens its panel and lights
 * its icon, a category tap swaps the grid's contents, and a second tap on the tool closes the
 * panel. Back is checked last: an open panel closes first, and only then an exit question appears,
 * whose Cancel keeps the editor and whose OK finishes it.
 */
package com.mo.apps.textonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PanelsTest extends EditorTestBase {

    /**
     * The first cell's thumbnail path tells which set the grid currently holds.
     */
    static String firstThumb(GridView grid) {
        return ((StickerItem) grid.getAdapter().getItem(0)).smallPath;
    }

    @Test
    public void stickersOpenOnBubblesACategorySwapsTheGridAndASecondTapCloses() throws Exception {
        EditActivity e = editor();
        click(e.stickers);
        assertEquals(View.VISIBLE, e.stickersDialog.getVisibility());
        assertEquals(R.drawable.ic_action_stickers_on, icon(e.stickers));
        assertEquals(R.drawable.ic_action_bubble_on, icon(e.bubble));
        assertEquals("bubble/thumb_bubble_0001.png", firstThumb(e.stickersGridView));
        // The opening bubble set is expected to hold 32 items.
        assertEquals(32, e.stickersGridView.getAdapter().getCount());

        click(e.heart);
        assertEquals(R.drawable.ic_action_heart_on, icon(e.heart));
        // Lighting heart turns bubble off, so only one category is lit at a time.
        assertEquals(R.drawable.ic_action_bubble_off, icon(e.bubble));
        assertEquals("heart/thumb_heart_0001.png", firstThumb(e.stickersGridView));
        assertEquals(View.VISIBLE, e.stickersDialog.getVisibility());

        click(e.stickers);
        assertEquals(View.GONE, e.stickersDialog.getVisibility());
        assertEquals(R.drawable.ic_action_stickers_off, icon(e.stickers));
    }

    @Test
    public void shapesAndArtworkShareTheGridATapPlacesAndASecondTapCloses() throws Exception {
        EditActivity e = editor();
        click(e.shapes);
        assertEquals(View.VISIBLE, e.shapesDialog.getVisibility());
        assertEquals("shapes/thumb_shape_0.png", firstThumb(e.shapesGridView));

        click(e.artwork);
        assertEquals(View.VISIBLE, e.shapesDialog.getVisibility());
        assertEquals(R.drawable.ic_action_artwork_on, icon(e.artwork));
        // Artwork lights up and shapes goes dark, since both tools share one panel.
        assertEquals(R.drawable.ic_action_shapes_off, icon(e.shapes));
        assertEquals("artwork/thumb_text_00001.png", firstThumb(e.shapesGridView));

        int before = e.root.getChildCount();
        click(e.shapesGridView.getChildAt(0).findViewById(R.id.iconLayout));
        // The cell tap places one ClipArt at the end of root and closes the panel.
        assertEquals(before + 1, e.root.getChildCount());
        assertTrue(e.root.getChildAt(before) instanceof ClipArt);
        assertEquals(View.GONE, e.shapesDialog.getVisibility());

        // Reopening artwork after a placement shows the panel again, and a second tap closes it.
        click(e.artwork);
        assertEquals(View.VISIBLE, e.shapesDialog.getVisibility());
        click(e.artwork);
        assertEquals(View.GONE, e.shapesDialog.getVisibility());
        assertEquals(R.drawable.ic_action_artwork_off, icon(e.artwork));
    }

    @Test
    public void backClosesOpenPanelsFirstThenAsksBeforeExiting() throws Exception {
        EditActivity e = editor();
        click(e.shapes);
        // Back is sent through the activity; with a panel open it only closes that panel.
        e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals(View.GONE, e.shapesDialog.getVisibility());
        // No dialog has been created at all yet.
        assertNull(ShadowDialog.getLatestDialog());

        e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit?",
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // Cancel dismisses the question and the activity keeps running.
        click(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(ask.isShowing());
        assertFalse(e.isFinishing());

        // The on-screen back button leads to the same question, and OK finishes the activity.
        click(e.back);
        Dialog again = ShadowDialog.getLatestDialog();
        click(((AlertDialog) again).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(e.isFinishing());
    }
}
