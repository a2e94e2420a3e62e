package app.filelist;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.fragments.DirFragment;
import app.fragments.FavFragment;
import app.fragments.FilesFragment;
import app.fragments.RecentFragment;

public final class PdfPagerAdapter extends FragmentStateAdapter {

    public final int itemCount;

    /**
     * The page count is fixed at construction, and getItemCount always returns it unchanged.
     */
    public PdfPagerAdapter(androidx.fragment.app.FragmentActivity host, int itemCount) {
        super(host);
        this.itemCount = itemCount;
    }

    @Override
    public int getItemCount() {
        return this.itemCount;
    }

    /** The lists of the main screen: all PDFs, folders, recent and favourites. */
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 1:
                return new DirFragment();
            case 2:
                return new RecentFragment();
            case 3:
                return new FavFragment();
            default:
                return new FilesFragment();
        }
    }
}
