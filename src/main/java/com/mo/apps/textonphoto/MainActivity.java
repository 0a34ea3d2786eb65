/*
 * The pick button starts a system request for any image, and onActivityResult matches the answer
 * by request code and forwards its URI to EditActivity, so both places rely on the same PICK_IMAGE
 * value.
 */
package com.mo.apps.textonphoto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Start screen: lets the user pick a picture and opens the editor with it, its URI as a string
 * under "image".
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Request code that ties the picker's answer back to onActivityResult; results under any other
     * code are ignored there.
     */
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request or a result without a URI starts nothing and leaves
        // the user on this screen.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent intent = new Intent(this, EditActivity.class);
            intent.putExtra("image", data.getData().toString());
            startActivity(intent);
        }
    }
}
