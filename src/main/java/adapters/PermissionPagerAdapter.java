/*
 * Supplies four pages, one per entry of IMAGES. getItem creates a PageFragment and passes it the
 * picture id in its arguments; the fragment reads the id back and shows it in a plain ImageView.
 */
package adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ultravolumestyles.volumepanel.customvolume.volumecontrol.R;

/**
 * The four permission pages, in the order System, Accessibility, Disturb, Overlay; each shows
 * one picture.
 */
public class PermissionPagerAdapter extends FragmentPagerAdapter {

    private static final int[] IMAGES = {R.drawable.intro_system, R.drawable.intro_accessibility,
            R.drawable.intro_disturb, R.drawable.intro_overlay};

    public PermissionPagerAdapter(FragmentManager fm) {
        // Only the page on screen is resumed; the other pages stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // Arguments survive the fragment being recreated, unlike values passed to a constructor.
        args.putInt("image", IMAGES[position]);
        PageFragment page = new PageFragment();
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return IMAGES.length;
    }

    public static class PageFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView image = new ImageView(inflater.getContext());
            // requireArguments throws when there are none, so a PageFragment must come from
            // getItem.
            image.setImageResource(requireArguments().getInt("image"));
            return image;
        }
    }
}
