package com.draveto.aiimg.wxapi;

import com.draveto.module.smartapp.app.QXWXPayEntryActivity;

/**
 * The WeChat SDK looks up this class name in the wxapi package; behaviour is inherited.
 */
public final class WXPayEntryActivity extends QXWXPayEntryActivity {
}
