/*
 * Walks every sticker category, the shapes and artwork sets and the font list, requiring a
 * thumbnail and a decodable full image for each grid cell and a typeface for each font. Each
 * category is opened by clicking its button as a user would, and its lit icon is checked on the
 * way.
 */
package com.mo.apps.textonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class AssetsTest extends EditorTestBase {

    /** Builds every cell of the grid and decodes the full image that its tap places. */
    static void assertGridBinds(EditActivity e, GridView grid, String set) {
        // getView is called with no recycled view, so each cell is built fresh, even where the
        // grid has not laid it out on screen.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            ImageView thumb = grid.getAdapter().getView(i, null, grid).findViewById(R.id.iconImage);
            StickerItem item = (StickerItem) grid.getAdapter().getItem(i);
            // The set name is the asset folder, so each thumbnail path must start with that folder
            // and the thumb_ prefix.
            assertTrue(item.smallPath, item.smallPath.startsWith(set + "/thumb_"));
            assertNotNull(item.smallPath, thumb.getDrawable());
            assertNotNull(item.normalPath, e.getBitmapFromAssets(item.normalPath));
        }
    }

    @Test
    public void everyCategoryShapesArtworkAndFontHasItsAssets() throws Exception {
        EditActivity e = editor();
        click(e.stickers);
        // The three arrays are parallel: index i pairs a category button with its asset folder and
        // its lit icon, so they must keep the same order and length.
        ImageView[] buttons = {e.animals, e.bar, e.bubble, e.chat, e.circle, e.birthday, e.halloween, e.heart,
                e.inst, e.love, e.music, e.decoration, e.sign, e.smiley, e.text};
        String[] sets = {"animal", "bar", "bubble", "chat", "circle", "birthday", "halloween", "heart",
                "inst", "love", "music", "decoration", "sign", "smiley", "text"};
        int[] lit = {R.drawable.ic_action_animal_on, R.drawable.ic_action_bar_on, R.drawable.ic_action_bubble_on,
                R.drawable.ic_action_chat_on, R.drawable.ic_action_circle_on, R.drawable.ic_action_birthday_on,
                R.drawable.ic_action_halloween_on, R.drawable.ic_action_heart_on, R.drawable.ic_action_inst_on,
                R.drawable.ic_action_love_on, R.drawable.ic_action_music_on, R.drawable.ic_action_decoration_on,
                R.drawable.ic_action_sign_on, R.drawable.ic_action_smiley_on, R.drawable.ic_action_text_on};
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            // The set name is the assertion message, so a failure names the category.
            assertEquals(sets[i], lit[i], icon(buttons[i]));
            assertGridBinds(e, e.stickersGridView, sets[i]);
        }
        // Shapes and artwork share shapesGridView, and the artwork click refills it with the
        // artwork set.
        click(e.shapes);
        assertGridBinds(e, e.shapesGridView, "shapes");
        click(e.artwork);
        assertGridBinds(e, e.shapesGridView, "artwork");

        e.createText("Abc");
        RecyclerView list = e.fontsRecyclerView;
        RecyclerView.Adapter<RecyclerView.ViewHolder> fonts = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // Exactly 128 fonts are expected; adding or removing a font changes this count.
        assertEquals(128, fonts.getItemCount());
        for (int i = 0; i < fonts.getItemCount(); i++) {
            // Holders are created and bound by hand, so every position is checked, not just those
            // the list has laid out.
            RecyclerView.ViewHolder holder = fonts.onCreateViewHolder(list, 0);
            fonts.onBindViewHolder(holder, i);
            assertNotNull(((TextView) holder.itemView.findViewById(R.id.textFont)).getTypeface());
        }
    }
}
