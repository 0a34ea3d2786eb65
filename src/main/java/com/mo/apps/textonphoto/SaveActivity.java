/*
 * Builds its screen from one ImageView with no layout file and fills it once, in onCreate, from
 * the saved PNG.
 */
package com.mo.apps.textonphoto;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

/**
 * Shows the picture that EditActivity saved to images/image.png under getExternalFilesDir(null).
 */
public class SaveActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        // The same relative path the editor writes to; if the file is missing, decodeFile returns
        // null and the view shows nothing.
        File file = new File(getExternalFilesDir(null), "images/image.png");
        image.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        setContentView(image);
    }
}
