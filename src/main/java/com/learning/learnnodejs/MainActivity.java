/*
 * Wires the launcher layout's three buttons so that each one starts its own list screen.
 * setContentView must run before open, because open looks each button up by id in the inflated
 * layout.
 */
package com.learning.learnnodejs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher screen: one button for each list.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        open(R.id.btnBasic, Basic.class);
        open(R.id.btnAdvance, Advance.class);
        open(R.id.btnConcept, Concept.class);
    }

    /**
     * screen is final so the anonymous listener can capture it, and each button keeps its own
     * target class.
     */
    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
