// Stand-in for Matisse (the Matisse image picker is not served): picks images through the
// system's picker (ui.MatisseActivity) and hands back their file paths.
package com.zhihu.matisse;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class b_2 {
    private final Fragment fragment;

    private b_2(Fragment fragment) {
        this.fragment = fragment;
    }

    public static b_2 a(Fragment fragment) {
        return new b_2(fragment);
    }

    public SelectionCreator a(Set<MimeType> mimeTypes) {
        return new SelectionCreator();
    }

    /** The file paths of the picked images. */
    public static List<String> a(Intent data) {
        ArrayList<String> paths = data.getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH);
        // Gives an empty list when the extra is absent, where Matisse returns null.
        return paths != null ? paths : new ArrayList<String>();
    }

    public class SelectionCreator {
        private int maxSelectable = 1;

        /** How many images may be picked. */
        public SelectionCreator a(int maxSelectable) {
            this.maxSelectable = maxSelectable;
            return this;
        }

        /** Camera capture: the system picker offers its own. */
        public SelectionCreator a(boolean enable) {
            return this;
        }

        /** Camera capture with a strategy: the system picker offers its own. */
        public SelectionCreator a(boolean enable, Object captureStrategy) {
            return this;
        }

        /** Numbered selection: the system picker shows its own. */
        public SelectionCreator b(boolean countable) {
            return this;
        }

        /** Opens the picker; the result comes to the fragment's onActivityResult. */
        public void b(int requestCode) {
            Intent intent = new Intent(fragment.getContext(), MatisseActivity.class);
            intent.putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, maxSelectable);
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
