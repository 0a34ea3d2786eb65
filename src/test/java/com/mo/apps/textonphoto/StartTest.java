package com.mo.apps.textonphoto;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

public class StartTest extends EditorTestBase {

    @Test
    public void pickedPictureOpensTheEditorFittedByWidth() throws Exception {
        // setup() takes the activity through create, start and resume, so the pick button exists
        // and can be clicked.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.pick).performClick();
        // getNextStartedActivity also removes the intent from the shadow's queue, so the call
        // after the result below sees only the editor intent.
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        Uri wide = picture(300, 200, Color.RED);
        // Hands the picker's answer back to MainActivity as if the user had chosen the picture,
        // with the Uri as the result data.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(wide));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), open.getComponent().getClassName());
        // The editor is built from the exact intent MainActivity started, so it reads the same
        // picture Uri.
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, open).setup().get();
        // getWidth and getHeight stay 0 until a layout pass has run, so the size checks below rely
        // on layout having happened by this point.
        idle();

        // A 300x200 picture is only 0.67 times as tall as it is wide, well under 1.5, so it is
        // fitted by width with its height wrapped.
        assertEquals(MATCH_PARENT, editor.image_background.getLayoutParams().width);
        assertEquals(WRAP_CONTENT, editor.image_background.getLayoutParams().height);
        assertEquals(editor.root.getWidth(), editor.image_background.getWidth());
        Bitmap shown = ((BitmapDrawable) editor.image_background.getDrawable()).getBitmap();
        // The centre pixel must be red, which shows the picked picture is what is displayed,
        // whatever scale it has.
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void pictureAtLeastOneAndAHalfTimesTallerIsFittedByHeight() throws Exception {
        // 200x300 is exactly 1.5 times as tall as wide, the boundary value, and it already takes
        // the fit-by-height layout.
        EditActivity editor = editor(picture(200, 300, Color.GREEN)).get();
        assertEquals(WRAP_CONTENT, editor.image_background.getLayoutParams().width);
        assertEquals(MATCH_PARENT, editor.image_background.getLayoutParams().height);
        assertEquals(editor.root.getHeight(), editor.image_background.getHeight());

        // 600/400 = 1.5 gives 1, while 599/400 ≈ 1.4975 and a wide 600x400 give 0, so the ratio
        // test includes 1.5 itself.
        assertEquals(1, editor.widthOrHeight(Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888)));
        assertEquals(0, editor.widthOrHeight(Bitmap.createBitmap(400, 599, Bitmap.Config.ARGB_8888)));
        assertEquals(0, editor.widthOrHeight(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void aPickedFileThatIsNoPictureOpensTheEditorWithoutOne() throws Exception {
        // The name ends in .jpg but the content is text, so only decoding can show that it is not
        // a picture.
        File notes = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.jpg");
        Files.write(notes.toPath(), "not a picture".getBytes());
        EditActivity editor = editor(Uri.fromFile(notes)).get();
        // An undecodable file keeps the fit-by-width layout and leaves the ImageView with no
        // drawable.
        assertEquals(MATCH_PARENT, editor.image_background.getLayoutParams().width);
        assertNull(editor.image_background.getDrawable());
    }
}
