/*
 * Checks that the build joins fit together. It checks the application package name and that
 * libbase's R.id.toolbar equals the app's R.id.toolbar, so one id works under both R classes. It
 * then inflates activity_base with the app theme and expects the toolbar, the content frame, and
 * tv_toolbar_right hidden by default.
 */
package com.elderix.libbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The build's joins: the manifest, the aapt-linked resources and the two R packages that share one set of ids. */
@RunWith(RobolectricTestRunner.class)
public class BuildPipelineTest {

    @Test
    public void baseLayoutInflatesWithItsViewsUnderBothRPackages() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.vocie.yidui", app.getPackageName());
        assertEquals(R.id.toolbar, com.vocie.yidui.R.id.toolbar);

        // The ContextThemeWrapper applies AppTheme, so the attributes the layout's appcompat
        // Toolbar reads resolve during inflation.
        View root = View.inflate(new ContextThemeWrapper(app, com.vocie.yidui.R.style.AppTheme), R.layout.activity_base, null);
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        FrameLayout content = root.findViewById(R.id.fl_base_content);
        assertNotNull(toolbar);
        assertNotNull(content);
        assertEquals(View.GONE, root.findViewById(R.id.tv_toolbar_right).getVisibility());
    }
}
