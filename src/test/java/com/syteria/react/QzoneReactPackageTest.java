/*
 * Tests QzoneReactPackage. The first test sets the static nativeModules list to two modules bound
 * to one activity, calls refreshModulesContext with a second activity, and checks that each module
 * now reports the second. The second test builds a package with a null activity and collects the
 * names of the modules createNativeModules returns.
 */
package com.syteria.react;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.syteria.react.module.QzoneReactBaseModule;
import com.syteria.react.module.QzoneReactTitleBarModule;
import com.syteria.react.module.QzoneReactToastModule;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The RN package makes React's modules and its own; they follow the page to its new activity. */
@RunWith(RobolectricTestRunner.class)
public class QzoneReactPackageTest {

    @Test
    public void modulesFollowTheNewActivity() {
        Activity first = Robolectric.buildActivity(Activity.class).get();
        Activity second = Robolectric.buildActivity(Activity.class).get();
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        // nativeModules is a static field, so this assignment sets the very list
        // refreshModulesContext walks.
        QzoneReactPackage.nativeModules = Arrays.asList(new QzoneReactToastModule(context, first),
                new QzoneReactTitleBarModule(context, first));

        QzoneReactPackage.refreshModulesContext(second);
        // Each module must extend QzoneReactBaseModule, or the cast throws.
        for (Object module : QzoneReactPackage.nativeModules) {
            assertSame(second, ((QzoneReactBaseModule) module).getActivity());
        }
    }

    @Test
    public void packageMakesReactsModulesAndItsOwn() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        List<String> names = new ArrayList<>();
        // The package is built with a null activity; module names are read through React's
        // NativeModule interface.
        for (Object module : new QzoneReactPackage(null).createNativeModules(context)) {
            names.add(((NativeModule) module).getName());
        }
        // Passing the list as the message shows every name if an assertion fails.
        assertTrue(names.toString(), names.contains("NetInfo"));
        // The expected name comes from a fresh toast module, so the test holds no literal for it.
        assertTrue(names.toString(), names.contains(new QzoneReactToastModule(context, null).getName()));
    }
}
