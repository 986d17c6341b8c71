package com.draveto.module.smartapp.app;

/** The app's main screen. */
public class QXMainActivity extends QXActivity {
}
