/*
 * Placeholder screen reached from the country dialog; it sets no content view, and on back it
 * shows a farewell toast and finishes.
 */
package com.pelveno.editor.check.country;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

public class LocalDefaultActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling, so finish is called here because super is not.
        Toast.makeText(this, "Good Bye!", Toast.LENGTH_SHORT).show();
        finish();
    }
}
