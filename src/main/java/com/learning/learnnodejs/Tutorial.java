package com.learning.learnnodejs;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows one lesson: "type" 1 is Basic's list and 2 is Advance's, "uri" the title's index in it.
 * Each lesson is an HTML file in the assets, basic/<index>.html or advance/<index>.html.
 */
public class Tutorial extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        int type = getIntent().getIntExtra("type", 1);
        int index = getIntent().getIntExtra("uri", 0);
        String folder = type == 2 ? "advance" : "basic";
        WebView wvTutorial = findViewById(R.id.wvTutorial);
        wvTutorial.loadUrl("file:///android_asset/" + folder + "/" + index + ".html");
    }
}
