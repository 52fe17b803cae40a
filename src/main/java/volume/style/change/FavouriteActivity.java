/*
 * Lists the favourite themes: onCreate loads the themes of groups 1 to 4 from ThemeSource, keeps
 * those whose CategoryItem favourite flag is set, and shows them in a vertical RecyclerView
 * through a FavouriteAdapter. The activity is the adapter's ItemClickListener, so a tapped row
 * comes back to onThemeSelected, which stores that item's id under the "select" key through
 * PermissionUtils.editor.
 */
package volume.style.change;

import app.support.ThemeSource;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ultravolumestyles.volumepanel.customvolume.volumecontrol.R;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;

import util.PermissionUtils;

import ads.BannerHelper;

import model.CategoryItem;

import adapters.FavouriteAdapter;

import listener.ItemClickListener;

public class FavouriteActivity extends AppCompatActivity implements ItemClickListener {
    public RecyclerView recyclerView;
    /**
     * Every theme from the four getThemes calls, in call order; it is read only to build
     * favourites.
     */
    public ArrayList allCategories = new ArrayList();
    public ThemeSource categoryProvider;
    public FavouriteAdapter adapter;
    public LinearLayout noFavouriteLayout;
    /**
     * Favourite subset of allCategories in the same order; the adapter receives this list and
     * onThemeSelected indexes into it, so adapter positions and indices here must match.
     */
    public ArrayList favourites = new ArrayList();

    @Override
    @SuppressLint({"WrongConstant"})
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_favourite);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorpd));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        categoryProvider = new ThemeSource(this);
        allCategories.addAll(categoryProvider.getThemes(1));
        allCategories.addAll(categoryProvider.getThemes(2));
        allCategories.addAll(categoryProvider.getThemes(3));
        allCategories.addAll(categoryProvider.getThemes(4));

        for (int i = 0; i < allCategories.size(); i++) {
            if (((CategoryItem) allCategories.get(i)).favourite) {
                favourites.add(allCategories.get(i));
            }
        }
        recyclerView = findViewById(R.id.rvCategoryList);
        noFavouriteLayout = findViewById(R.id.noFavourite);
        // With no favourites, the empty-state layout is shown and no banner is loaded; the adapter
        // is still attached, with the empty list.
        if (favourites.size() == 0) {
            noFavouriteLayout.setVisibility(View.VISIBLE);
        } else {
            BannerHelper.loadBanner(this, (ViewGroup) findViewById(R.id.btm1));
        }
        adapter = new FavouriteAdapter(this, favourites, this, true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow (android.R.id.home) goes through onBackPressed, the privacy item opens its
        // page with an ACTION_VIEW intent, and any other id falls through to the superclass.
        int itemId = menuItem.getItemId();
        if (itemId != android.R.id.home) {
            if (itemId != R.id.privacy) {
                return super.onOptionsItemSelected(menuItem);
            }
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/home")));
            return true;
        }
        onBackPressed();
        return true;
    }

    @Override
    public final void onThemeSelected(int i) {
        // i is a position in favourites, not in allCategories; the stored value is the item's id
        // field, and commit is called right after putInt to write it.
        PermissionUtils.editor.putInt("select", ((CategoryItem) favourites.get(i)).id);
        PermissionUtils.editor.commit();
    }

}
