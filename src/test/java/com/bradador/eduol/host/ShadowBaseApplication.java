package com.bradador.eduol.host;

import com.bradador.eduol.base.BaseApplication;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

/**
 * Host side of the app's Application under Robolectric: Robolectric ends every test with
 * Application.onTerminate, which no device ever calls (Android only calls it in emulated process
 * environments); the app's onTerminate ends the process (System.exit) and clears the database
 * manager, so the host does not run it.
 */
@Implements(BaseApplication.class)
public class ShadowBaseApplication extends ShadowApplication {

    @Implementation
    protected void onTerminate() {
    }
}
