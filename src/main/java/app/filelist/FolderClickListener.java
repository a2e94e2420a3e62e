/*
 * Opens a folder row in a new fragment. In modes 3 and 5 it adds a fragment for the row's path to
 * the adapter's container and puts the transaction on the back stack; other modes ignore the
 * click.
 */
package app.filelist;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.fragments.Dir2Fragment;

public final class FolderClickListener implements View.OnClickListener {
    public final FileListAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        int mode = adapter.mode;
        if (mode != 3 && mode != 5) {
            return;
        }
        // The current time in milliseconds is used as both the fragment tag and the back stack
        // name.
        String tag = String.valueOf(System.currentTimeMillis());
        FragmentTransaction transaction = adapter.requireActivity.getSupportFragmentManager().beginTransaction();
        int containerId = adapter.container.getId();
        Dir2Fragment fragment = new Dir2Fragment(adapter.uris.get(position));
        transaction.add(containerId, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    public FolderClickListener(FileListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
