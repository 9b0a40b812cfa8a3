/*
 * Prepares the app's single activity in a fixed order. It points the XML and SAX factories at
 * Aalto, loads OpenCV, and sets up system bar styling with an API-specific styler kept in a shared
 * cache. It adds a hidden observer view, applies the styling, and creates the documents folder.
 * Finally it sets the Compose content, reusing an existing ComposeView or creating one after
 * registering the view tree owners.
 */
package com.talteto.jamiasneetscanpro;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.io.File;

import kotlin.jvm.functions.Function2;

import org.opencv.android.OpenCVLoader;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import unnamed.ComposeActivityHelper;
import unnamed.Errors;
import unnamed.JniInit;
import unnamed.JniSetup;
import unnamed.PackageVersionName;
import unnamed.SystemBarDefaults;
import unnamed.SystemBarObserverView;
import unnamed.SystemBarStyler;
import unnamed.SystemBarStylerApi28;
import unnamed.SystemBarStylerApi29;
import unnamed.SystemBarStylerApi30;
import unnamed.SystemBarStylerApi35;
import unnamed.SystemBarUpdater;

public final class MainActivity extends ComponentActivity {
    public static final int stable;

    static {
        stable = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // These properties are read when StAX, SAX or POI look up their factory, so they must be
        // set before any XML parsing. They route parsing to the Aalto implementations.
        System.setProperty("javax.xml.stream.XMLInputFactory", "com.fasterxml.aalto.stax.InputFactoryImpl");
        System.setProperty("javax.xml.stream.XMLOutputFactory", "com.fasterxml.aalto.stax.OutputFactoryImpl");
        System.setProperty("javax.xml.stream.XMLEventFactory", "com.fasterxml.aalto.stax.EventFactoryImpl");
        System.setProperty("javax.xml.parsers.SAXParserFactory", "com.fasterxml.aalto.sax.SAXParserFactoryImpl");
        System.setProperty("org.xml.sax.driver", "com.fasterxml.aalto.sax.SAXParser");
        System.setProperty("org.apache.poi.util.SAXHelper.manager", "org.apache.poi.util.SAXHelper");
        // A failed load is only logged, and startup carries on.
        if (OpenCVLoader.initLocal()) { // Use the Android-specific initLocal()
            Log.i("OpenCV", "OpenCV loaded successfully");
        } else {
            Log.e("OpenCV", "OpenCV initialization failed");
        }
        // Both JniInit values use the same setup argument. The first gets zero scrims and the
        // second gets the default light and dark scrim colours; both go to the updater.
        JniSetup jniSetup0 = new JniSetup(0x0d);
        JniInit jniInit0 = new JniInit(0, 0, jniSetup0);
        int lightScrim = SystemBarDefaults.lightScrim;
        int darkScrim = SystemBarDefaults.darkScrim;
        JniSetup jniSetup1 = new JniSetup(0x0d);
        JniInit jniInit1 = new JniInit(lightScrim, darkScrim, jniSetup1);

        View windowDecorView = getWindow().getDecorView();
        windowDecorView.getClass();
        // The styler is chosen once and cached in SystemBarDefaults, so later activity creations
        // reuse it. For example, SDK 33 selects the API 30 styler, SDK 29 the API 29 one, and
        // anything below 28 the base styler.
        SystemBarStyler styler = SystemBarDefaults.cachedStyler;
        if (styler == null) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 35) {
                styler = new SystemBarStylerApi35();
            } else if (sdkInt >= 30) {
                styler = new SystemBarStylerApi30();
            } else if (sdkInt >= 29) {
                styler = new SystemBarStylerApi29();
            } else if (sdkInt >= 28) {
                styler = new SystemBarStylerApi28();
            } else {
                styler = new SystemBarStyler();
            }
            SystemBarDefaults.cachedStyler = styler;
        }
        SystemBarUpdater updater = new SystemBarUpdater(styler, jniInit0, jniInit1, this, windowDecorView, 0);
        ViewGroup group = (ViewGroup) windowDecorView;
        // Add a hidden marker view unless a child tagged with a styler is already present
        int i = 0;
        // The loop stops at the first child whose tag is a SystemBarStyler. Only when no child has
        // one does it add the observer view, tagged with the styler so that later scans find it;
        // visibility 8 is View.GONE, so the view takes no layout space.
        while (true) {
            if (i >= group.getChildCount()) {
                Context context = group.getContext();
                View view = new SystemBarObserverView(updater, context);
                view.setTag(styler);
                view.setVisibility(8);
                view.setWillNotDraw(true);
                group.addView(view);
                break;
            }
            int next = i + 1;
            View childAt = group.getChildAt(i);
            // A null child at an index below the child count is treated as out of range, and
            // onCreate stops here.
            if (childAt == null) {
                Errors.throwIndexOutOfBounds();
                return;
            }
            if (childAt.getTag() instanceof SystemBarStyler) {
                break;
            }
            i = next;
        }
        // The updater runs once right away rather than waiting for the observer, and the styler is
        // then applied to the window.
        updater.run();
        Window window = getWindow();
        window.getClass();
        styler.applyTo(window);

        // mkdirs also creates any missing parent folders.
        File det = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "OmrScanStudio");
        if (!det.exists()) {
            det.mkdirs();
        }

        // The private auth_prefs store is handed to the composable content through
        // PackageVersionName.
        SharedPreferences sharedPreferences = this.getSharedPreferences("auth_prefs", MODE_PRIVATE);

        PackageVersionName packageName0 = new PackageVersionName(sharedPreferences, 0);
        Function2 lambda0 = (Function2) ComposableLambdaKt.composableLambdaInstance(-140988880, true, packageName0);
        ViewGroup.LayoutParams containerLayoutParams = ComposeActivityHelper.DEFAULT_LAYOUT_PARAMS;
        View decorView = this.getWindow().getDecorView();
        View androidContent = decorView.findViewById(android.R.id.content);
        ViewGroup contentContainer = (ViewGroup) androidContent;
        // Child 0 of android.R.id.content is a ComposeView only if content was already set, for
        // example on an earlier call. In that case it gets the new content instead of a second
        // view being added.
        Object child = ((ViewGroup) contentContainer).getChildAt(0);
        Object content;
        if (child instanceof ComposeView) {
            content = (ComposeView) child;
        } else {
            content = null;
        }
        if (content != null) {
            ((ComposeView) content).setParentCompositionContext(null);
            ((ComposeView) content).setContent(lambda0);
        } else {
            Context ctx = this;
            ComposeView composeView = new ComposeView(ctx);
            composeView.setParentCompositionContext(null);
            composeView.setContent(lambda0);

            View decor = this.getWindow().getDecorView();
            Object lifecycleOwner = ViewTreeLifecycleOwner.get(decor);

            // ComposeView looks up these owners on the view tree when it attaches. Each one is set
            // to this activity only if missing, so existing owners are kept, and all are in place
            // before setContentView attaches the view.
            if (lifecycleOwner == null) {
                decor.setTag(R.id.view_tree_lifecycle_owner, this);
            }

            Object viewModelStoreOwner = ViewTreeViewModelStoreOwner.get(decor);
            if (viewModelStoreOwner == null) {
                decor.setTag(R.id.view_tree_view_model_store_owner, this);
            }

            Object savedStateRegistryOwner = ViewTreeSavedStateRegistryOwner.get(decor);
            if (savedStateRegistryOwner == null) {
                decor.setTag(R.id.view_tree_saved_state_registry_owner, this);
            }

            this.setContentView(composeView, ComposeActivityHelper.DEFAULT_LAYOUT_PARAMS);
        }
    }
}
