/*
 * Inflates every layout file in the module's res/layout folder inside a ContextThemeWrapper using
 * AppTheme. Runtime failures are collected rather than thrown, so one final assert lists every
 * broken layout at once.
 */
package com.raltevia.eshop;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Every layout of the app (src/main/res/layout) inflates with the app's theme. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failed = new ArrayList<>();
        // The path is relative, so the test runs from the module directory. The length check above
        // 300 keeps a wrong folder with few files from passing trivially.
        String[] own = new File("src/main/res/layout").list();
        assertTrue(own.length > 300);
        for (String file : own) {
            String name = file.replace(".xml", "");
            try {
                // The resource id comes from reflection on the R.layout field named after the
                // file, so foo.xml maps to R.layout.foo. A file with no such field throws
                // NoSuchFieldException, which is not caught. The parent is passed without
                // attaching, so layout params still resolve.
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(context), false);
            } catch (RuntimeException e) {
                failed.add(name + ": " + e);
            }
        }
        assertEquals(new ArrayList<String>(), failed);
    }
}
