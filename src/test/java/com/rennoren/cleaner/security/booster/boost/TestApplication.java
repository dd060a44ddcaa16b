package com.rennoren.cleaner.security.booster.boost;

import android.app.Application;

/** The Application that tests run under (robolectric.properties). */
public class TestApplication extends Application {
}
