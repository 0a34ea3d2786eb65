/*
 * Writes a solid-colour PNG to the app cache and opens EditActivity with its URI under "image", as
 * MainActivity does. The other helpers send clicks, touch gestures and dialog input, then run the
 * main looper, so work posted by the editor finishes before a test asserts.
 */
package com.mo.apps.textonphoto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Opens the editor on a picture as the start screen hands it on, and acts on it as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class EditorTestBase {

    /**
     * The file name carries the size, so a later call with the same size and a new colour rewrites
     * the same file.
     */
    static Uri picture(int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), width + "x" + height + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    static ActivityController<EditActivity> editor(Uri picture) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class);
        intent.putExtra("image", picture.toString());
        // setup() takes the activity through create, start and resume; idle() then runs what those
        // steps queued on the main looper.
        ActivityController<EditActivity> controller = Robolectric.buildActivity(EditActivity.class, intent).setup();
        idle();
        return controller;
    }

    static EditActivity editor() throws Exception {
        return editor(picture(300, 200, Color.BLUE)).get();
    }

    static void idle() {
        // Runs everything queued on the main looper up to the current time, such as layout passes
        // and posted runnables.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        // Also advances the looper's clock, so delayed runnables due within millis run; the ad
        // countdown test relies on this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    /** The drawable resource that an ImageView shows. */
    static int icon(ImageView view) {
        // Reads the resource id the drawable was created from, so tests can tell the on and off
        // icons apart.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** A touch gesture through the window, from the centre of view moved by (dx, dy). */
    static void drag(Activity activity, View view, float dx, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The gesture starts at the view's centre in window coordinates, the space in which the
        // decor view receives events.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        touch(activity, MotionEvent.ACTION_DOWN, x, y);
        // With a zero offset no MOVE is sent, so the gesture stays within touch slop and counts as
        // a tap.
        if (dx != 0 || dy != 0) {
            // The halfway MOVE is usually enough to pass the slop; the final MOVE then puts the
            // full offset from the DOWN point.
            touch(activity, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2);
            touch(activity, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        }
        touch(activity, MotionEvent.ACTION_UP, x + dx, y + dy);
        idle();
    }

    static void tap(Activity activity, View view) {
        drag(activity, view, 0, 0);
    }

    private static void touch(Activity activity, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        // Dispatching to the decor view lets the view hierarchy route the touch to whatever lies
        // under it, handles included.
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        // The event came from MotionEvent.obtain's pool and is returned once dispatched.
        event.recycle();
    }

    /** Adds a text through the add-text dialog and returns it. */
    static TextClipArt addText(EditActivity e, String words) {
        click(e.addText);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(words);
        click(dialog.findViewById(R.id.saveEdit));
        // The text just added is the last child of root.
        return (TextClipArt) e.root.getChildAt(e.root.getChildCount() - 1);
    }

    /** In the open colour picker, touches the top right of the colour square (red from white or black), then OK or Cancel. */
    static void pickRed(boolean ok) {
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        View square = picker.findViewById(R.id.ambilwarna_viewSatBri);
        long now = SystemClock.uptimeMillis();
        // A touch at (width, 0) of the square sets full saturation and brightness at the picker's
        // current hue.
        square.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, square.getWidth(), 0, 0));
        click(picker.getButton(ok ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE));
    }
}
