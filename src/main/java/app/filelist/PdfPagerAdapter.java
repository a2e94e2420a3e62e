package app.filelist;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class PdfPagerAdapter extends FragmentStateAdapter {

    public final int itemCount;

    /**
     * The page count is fixed at construction, and c always returns it unchanged.
     */
    public PdfPagerAdapter(androidx.fragment.app.t_2 host, int itemCount) {
        super(host);
        this.itemCount = itemCount;
    }

    @Override
    public int c() {
        return this.itemCount;
    }
}
