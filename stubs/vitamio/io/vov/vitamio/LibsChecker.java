// Stand-in for Vitamio's LibsChecker (a native media library that no registry here serves):
// it answers that the native libraries are there.
package io.vov.vitamio;

import android.app.Activity;

public class LibsChecker {
    public static boolean checkVitamioLibs(Activity context) {
        return true;
    }
}
