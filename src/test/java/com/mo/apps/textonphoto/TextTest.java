/*
 * Drives EditActivity's text tools under Robolectric. A text is added through the entry dialog,
 * and then its font, colour, size, alignment, style, shadow and rotation are changed through the
 * editor's panels. Several tests add two texts and tap the first one, to check that a tool acts
 * only on the tapped text and that the panels reopen showing that text's own values. A text's tag
 * holds its shadow radius and its size in sp, as "5.0,30" right after it is added, and both the
 * size bar and the shadow bar write back into it.
 */
package com.mo.apps.textonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TextTest extends EditorTestBase {

    /**
     * Counts only the direct children of root that are TextClipArt, so other views in root are
     * skipped.
     */
    static int textCount(EditActivity e) {
        int count = 0;
        for (int i = 0; i < e.root.getChildCount(); i++) {
            if (e.root.getChildAt(i) instanceof TextClipArt) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void blankTextIsRefusedCancelAddsNothingAndOkPlacesTheTextWithItsPanel() throws Exception {
        EditActivity e = editor();
        click(e.addText);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("   ");
        click(dialog.findViewById(R.id.saveEdit));
        // When the text is refused, a toast appears and the dialog stays open for another try.
        assertEquals("New text can't be empty", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.cancelEdit));
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog without adding a text.
        assertEquals(0, textCount(e));

        TextClipArt text = addText(e, "Hello");
        assertEquals(1, textCount(e));
        assertEquals("Hello", text.text.getText().toString());
        // After OK, the text panel opens on the font tab with the size panel hidden, and the
        // add-text button shows its "on" icon.
        assertEquals(View.VISIBLE, e.textDialog.getVisibility());
        assertEquals(View.VISIBLE, e.textTypeDialog.getVisibility());
        assertEquals(View.GONE, e.textSizeDialog.getVisibility());
        assertEquals(R.drawable.ic_action_add_text_on, icon(e.addText));
    }

    @Test
    public void aFontTapSetsItsTypefaceOnTheTappedText() throws Exception {
        EditActivity e = editor();
        TextClipArt first = addText(e, "One");
        // The first text is moved away so that the later tap on it cannot land on the second text.
        drag(e, first, 0, -80);
        TextClipArt second = addText(e, "Two");
        // The font list holds 128 entries.
        assertEquals(128, e.fontsRecyclerView.getAdapter().getItemCount());

        tap(e, first);
        // Item 1's preview TextView carries the typeface that clicking it should apply; assertSame
        // demands that very Typeface object, not just an equal style.
        View font = e.fontsRecyclerView.getChildAt(1);
        Typeface shown = ((TextView) font.findViewById(R.id.textFont)).getTypeface();
        click(font);
        assertSame(shown, first.text.getTypeface());
        // The second text keeps its own typeface, which proves the font goes to the tapped text
        // and not to the text added last.
        assertNotSame(shown, second.text.getTypeface());
    }

    @Test
    public void colourPickerAppliesOnOkOnly() throws Exception {
        EditActivity e = editor();
        TextClipArt text = addText(e, "Hi");
        click(e.textColor);
        // Leaving the picker without OK must keep white, the colour a new text starts with.
        pickRed(false);
        assertEquals(Color.WHITE, text.text.getCurrentTextColor());
        click(e.textColor);
        pickRed(true);
        assertEquals(Color.RED, text.text.getCurrentTextColor());
    }

    @Test
    public void sizeBarOpensAtTheTagSizeAndSetsSizeAndTag() throws Exception {
        EditActivity e = editor();
        TextClipArt text = addText(e, "Hi");
        assertEquals("5.0,30", text.text.getTag());
        click(e.textSize);
        SeekBar size = e.findViewById(R.id.textSizeSeekBar);
        // The bar opens at 30, the size part of the "5.0,30" tag.
        assertEquals(30, size.getProgress());
        size.setProgress(42);
        assertEquals("5.0,42", text.text.getTag());
        // The size is applied in sp: 42 sp is converted with the display metrics, and 0.01 allows
        // for float rounding.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 42, e.getResources().getDisplayMetrics());
        assertEquals(px, text.text.getTextSize(), 0.01);
    }

    @Test
    public void alignButtonsSetGravityAndLightOnlyTheirIconAlsoOnReselect() throws Exception {
        EditActivity e = editor();
        TextClipArt first = addText(e, "One");
        drag(e, first, 0, -80);
        // ids and on are parallel arrays, so on[i] is the lit icon of ids[i]; index 8 is
        // bottom-right.
        int[] ids = {R.id.align_tl, R.id.align_tc, R.id.align_tr, R.id.align_cl, R.id.align_center,
                R.id.align_cr, R.id.align_bl, R.id.align_bc, R.id.align_br};
        int[] on = {R.drawable.ic_align_tl_on, R.drawable.ic_align_tc_on, R.drawable.ic_align_tr_on,
                R.drawable.ic_align_cl_on, R.drawable.ic_align_center_on, R.drawable.ic_align_cr_on,
                R.drawable.ic_align_bl_on, R.drawable.ic_align_bc_on, R.drawable.ic_align_br_on};
        click(e.textAlign);
        click(e.findViewById(R.id.align_br));
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, first.text.getGravity());
        for (int i = 0; i < ids.length; i++) {
            // Only index 8 may show its lit icon after bottom-right is chosen; the other eight
            // must be unlit.
            assertEquals(i == 8, icon(e.findViewById(ids[i])) == on[i]);
        }

        addText(e, "Two");
        // A new text starts centred, so its panel lights center and not bottom-right; tapping the
        // first text must bring its bottom-right highlight back.
        assertEquals(R.drawable.ic_align_center_on, icon((ImageView) e.findViewById(R.id.align_center)));
        assertEquals(R.drawable.ic_align_br, icon((ImageView) e.findViewById(R.id.align_br)));
        tap(e, first);
        assertEquals(R.drawable.ic_align_br_on, icon((ImageView) e.findViewById(R.id.align_br)));
        assertEquals(R.drawable.ic_align_center, icon((ImageView) e.findViewById(R.id.align_center)));
    }

    @Test
    public void boldAndItalicCycleKeepingTheOtherAndUnderlineToggles() throws Exception {
        EditActivity e = editor();
        TextClipArt text = addText(e, "Hi");
        View bold = e.findViewById(R.id.bold);
        View italic = e.findViewById(R.id.italic);
        // Bold and italic toggle independently: NORMAL → BOLD → BOLD_ITALIC → ITALIC → NORMAL, and
        // the last three clicks end at ITALIC because bold is toggled twice.
        click(bold);
        assertEquals(Typeface.BOLD, text.text.getTypeface().getStyle());
        click(italic);
        assertEquals(Typeface.BOLD_ITALIC, text.text.getTypeface().getStyle());
        click(bold);
        assertEquals(Typeface.ITALIC, text.text.getTypeface().getStyle());
        click(italic);
        assertEquals(Typeface.NORMAL, text.text.getTypeface().getStyle());
        click(italic);
        click(bold);
        click(bold);
        assertEquals(Typeface.ITALIC, text.text.getTypeface().getStyle());

        // Underline must flip only UNDERLINE_TEXT_FLAG and leave every other paint flag as it was.
        int flags = text.text.getPaintFlags();
        click(e.findViewById(R.id.underline));
        assertEquals(flags | Paint.UNDERLINE_TEXT_FLAG, text.text.getPaintFlags());
        click(e.findViewById(R.id.underline));
        assertEquals(flags, text.text.getPaintFlags());
    }

    @Test
    public void shadowBarOpensAtTheTagRadiusAndColourKeepsTheRadius() throws Exception {
        EditActivity e = editor();
        TextClipArt text = addText(e, "Hi");
        // A new text has a shadow radius of 5, matching the first part of its tag.
        assertEquals(5, text.text.getShadowRadius(), 0);
        click(e.textShadow);
        SeekBar radius = e.findViewById(R.id.shadowSizeSeekBar);
        assertEquals(5, radius.getProgress());
        radius.setProgress(8);
        // Changing the radius rewrites only the first part of the tag, and the size stays 30.
        assertEquals("8.0,30", text.text.getTag());
        assertEquals(8, text.text.getShadowRadius(), 0);

        click(e.findViewById(R.id.setShadowColor));
        pickRed(true);
        assertEquals(Color.RED, text.text.getShadowColor());
        // TextView sets a shadow's radius, offsets and colour in one call, so a colour change has
        // to pass back the current radius and shadowX; these checks catch a reset.
        assertEquals(8, text.text.getShadowRadius(), 0);
        assertEquals(text.shadowX, text.text.getShadowDx(), 0);
    }

    @Test
    public void rotationBarsOpenAtTheTextsRotationAndRotateIt() throws Exception {
        EditActivity e = editor();
        TextClipArt first = addText(e, "One");
        drag(e, first, 0, -80);
        click(e.textRotation);
        SeekBar x = e.findViewById(R.id.textRotateX);
        SeekBar y = e.findViewById(R.id.textRotateY);
        // Bar progress maps degree for degree onto rotationX and rotationY.
        x.setProgress(45);
        y.setProgress(60);
        assertEquals(45, first.text.getRotationX(), 0);
        assertEquals(60, first.text.getRotationY(), 0);

        addText(e, "Two");
        click(e.textRotation);
        // The same bars are reused: for the new text they reopen at 0, and after the first text is
        // tapped they must show its 45 and 60 again.
        assertEquals(0, x.getProgress());
        tap(e, first);
        click(e.textRotation);
        assertEquals(45, x.getProgress());
        assertEquals(60, y.getProgress());
    }
}
