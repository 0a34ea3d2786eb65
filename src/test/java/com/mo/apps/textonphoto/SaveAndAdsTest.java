/*
 * Two checks on EditActivity. Saving hides the handles and the text panel, writes the captured
 * layout to the file SaveActivity reads, starts SaveActivity and logs under the StartAppAd tag.
 * The ad countdown stops while the activity is paused and resumes from the time left; that state
 * is read from private fields by reflection.
 */
package com.mo.apps.textonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;

public class SaveAndAdsTest extends EditorTestBase {

    @Test
    public void saveWritesTheCapturedPictureShowsItAndThenAnAd() throws Exception {
        EditActivity e = editor(picture(300, 200, Color.RED)).get();
        TextClipArt text = addText(e, "Hi");
        click(e.save);

        assertEquals(View.GONE, text.getChildAt(1).getVisibility());
        assertEquals(View.GONE, e.textDialog.getVisibility());
        File file = new File(e.getExternalFilesDir(null), "images/image.png");
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        // The saved bitmap has outputLayout's size, so the whole layout is captured, not just the
        // picture.
        assertEquals(e.outputLayout.getWidth(), saved.getWidth());
        assertEquals(e.outputLayout.getHeight(), saved.getHeight());
        // pictureTop adds two getTop() offsets to find where the picture starts in the saved
        // bitmap: 5 px inside it must be red, while (5, 5) above it is the 0xFF303030 around the
        // picture.
        int pictureTop = e.body.getTop() + e.image_background.getTop();
        assertEquals(Color.RED, saved.getPixel(5, pictureTop + 5));
        assertEquals(0xFF303030, saved.getPixel(5, 5));

        Intent next = shadowOf(e).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
        // SaveActivity is built from the intent the editor sent, so it decodes the same file just
        // written.
        SaveActivity shown = Robolectric.buildActivity(SaveActivity.class, next).setup().get();
        ImageView image = (ImageView) ((android.view.ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(saved.sameAs(((BitmapDrawable) image.getDrawable()).getBitmap()));
        assertFalse(ShadowLog.getLogsForTag("StartAppAd").isEmpty());
    }

    /**
     * Reads a private field of EditActivity by name, so these tests break if those fields are
     * renamed.
     */
    static Object field(EditActivity e, String name) throws Exception {
        Field field = EditActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(e);
    }

    @Test
    public void adCountdownStopsOnPauseAndGoesOnFromWhereItStopped() throws Exception {
        ActivityController<EditActivity> controller = editor(picture(300, 200, Color.RED));
        EditActivity e = controller.get();
        idleFor(1000);
        controller.pause();
        long left = (Long) field(e, "interstitialTimerMilliseconds");
        // The remainder is stored at pause, so the 1000 ms idled before it must already have
        // counted down.
        assertTrue(left > 1800 && left <= 2000);

        idleFor(5000);
        // 5000 ms spent paused must neither shorten the stored time nor end the countdown.
        assertEquals(left, field(e, "interstitialTimerMilliseconds"));
        assertEquals(true, field(e, "interstitialTimerIsInProgress"));

        controller.resume();
        // After resume the countdown ends close to left: it is still running at left - 300 ms and
        // finished by left + 100 ms.
        idleFor(left - 300);
        assertEquals(true, field(e, "interstitialTimerIsInProgress"));
        idleFor(400);
        assertEquals(false, field(e, "interstitialTimerIsInProgress"));
    }
}
