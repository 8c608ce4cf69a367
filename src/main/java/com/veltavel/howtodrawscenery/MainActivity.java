package com.veltavel.howtodrawscenery;

import androidx.appcompat.app.AppCompatActivity;

/** The screen that the splash opens when it is done. */
public class MainActivity extends AppCompatActivity {
}
