/*
 * Lists the themes for the index passed in the "themeIndex" extra. When one is picked, it saves
 * that entry's id under "select" in PermissionUtils' preferences and shows a confirmation dialog.
 * onCreate also builds a view with g_2, sets its unit id from R.string.banner and a size computed
 * from the screen's width and height in dp, then calls a with a request and attaches a
 * BannerAdListener.
 */
package volume.style.change;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import ads.BannerAdListener;
import adapters.FavouriteAdapter;

import c5.bk1;
import c5.m20;

import com.ultravolumestyles.volumepanel.customvolume.volumecontrol.R;

import app.support.ThemeSource;

import java.util.ArrayList;

import listener.ItemClickListener;
import model.CategoryItem;

import u3.e_2;
import u3.f_2;
import u3.g_2;

import util.OkClickListener;
import util.PermissionUtils;

public class ThemeActivity extends androidx.appcompat.app.AppCompatActivity implements ItemClickListener {

    public FavouriteAdapter adapter;
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    /**
     * A raw list of CategoryItem entries; the position passed to onThemeSelected indexes into it.
     */
    public ArrayList themes = new ArrayList<>();
    public int themeIndex;

    /**
     * The argument is a position in themes, not a theme id; the stored value is that entry's id
     * field, so position 2 stores themes.get(2).id.
     */
    @Override
    public void onThemeSelected(int theme) {
        PermissionUtils.editor.putInt("select", ((CategoryItem) themes.get(theme)).id);
        // Committed before the dialog is built, so the choice is saved even if the dialog is
        // dismissed.
        PermissionUtils.editor.commit();
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ThemeActivity.this);
        builder.setTitle(getString(R.string.success_msg));
        OkClickListener okListener = new OkClickListener();
        builder.setPositiveButton(builder.getContext().getText(R.string.ok), okListener);
        builder.create().show();
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_theme);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorpd));


        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The navigation icon finishes directly, while the home menu item goes through
        // onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        ViewGroup adView = (ViewGroup) findViewById(R.id.btm1);
        u3.i_2 adView1 = new g_2(this);
        adView1.setAdUnitId(getString(R.string.banner));
        adView.addView(adView1);

        e_2 build;
        {
            // A request built from a fresh builder with nothing set on it.
            e_2.a_2 requestBuilder = new e_2.a_2();
            build = new e_2(requestBuilder);
        }

        WindowManager windowmanager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = windowmanager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        float density = displayMetrics.density;
        float adwidthPixels = displayMetrics.widthPixels;
        // Width in dp: for example, 1080 px at density 3.0 gives 360.
        int adWidth = (int) (adwidthPixels / density);

        // Banner size for the screen width; height at most 15% of the screen height and 90dp, at least 50dp
        f_2 size;
        {
            f_2 adSize = f_2.i;
            {
                bk1 client = m20.b;
                Context context = getApplicationContext();
                if (context == null) {
                    // Falls back to the activity when there is no application context.
                    context = this;
                }
                Resources resources = context.getResources();
                // screenHeightDp is the screen height in dp, and bannerHeightDp a candidate banner
                // height in dp. Both are -1 until computed.
                int bannerHeightDp = -1, screenHeightDp = -1;
                if (resources != null) {
                    DisplayMetrics displayMetrics2 = resources.getDisplayMetrics();
                    // Needs both display metrics and a configuration; otherwise screenHeightDp
                    // stays -1 and the size f_2.k is used.
                    if (displayMetrics2 != null && resources.getConfiguration() != null) {
                        float heightPixels = displayMetrics2.heightPixels;
                        screenHeightDp = Math.round(heightPixels / displayMetrics2.density);
                    }
                }

                if (screenHeightDp == -1) {
                    size = f_2.k;
                } else {
                    // A 720 dp screen gives round(108), which is then capped to 90; a 400 dp
                    // screen gives 60.
                    int maxHeightDp = Math.min(90, Math.round(screenHeightDp * 0.15F));
                    // Height grows with width in bands. Above 655 it scales 90 by width/728; above
                    // 632 it is 81; above 526 it scales 60 by width/468; above 432 it is 68;
                    // otherwise it scales 50 by width/320. So a width of 360 gives round(56.25) =
                    // 56.
                    if (adWidth > 655) {
                        float temp = (float) adWidth / 728;
                        bannerHeightDp = Math.round(temp * 90);
                    } else if (adWidth > 632) {
                        bannerHeightDp = 81;
                    } else if (adWidth > 526) {
                        float temp = (float) adWidth / 468;
                        bannerHeightDp = Math.round(temp * 60);
                    } else if (adWidth > 432) {
                        bannerHeightDp = 68;
                    } else {
                        float temp = (float) adWidth / 320;
                        bannerHeightDp = Math.round(temp * 50);
                    }
                    // With width 360 on a 720 dp screen, min(56, 90) = 56 and max(56, 50) = 56,
                    // giving 360 by 56. Width 800 gives 99, which is capped to 90. When 15% of the
                    // screen is under 50, the floor wins: a 300 dp screen caps at 45, but the
                    // result is 50.
                    size = new f_2(adWidth, Math.max(Math.min(bannerHeightDp, maxHeightDp), 50));
                }
            }
            size.d = true;
        }


        // Size and unit id are both set before a is called with the request.
        adView1.setAdSize(size);
        adView1.a(build);
        adView1.setAdListener(new BannerAdListener(adView));


        // A missing extra gives index 0; the list for that index comes from ThemeSource.
        themeIndex = getIntent().getIntExtra("themeIndex", 0);

        themes = new ThemeSource(this).getThemes(themeIndex);

        recyclerView = findViewById(R.id.rvCategoryList);
        // The activity fills two arguments: as a Context, and as the ItemClickListener that
        // implements onThemeSelected.
        adapter = new FavouriteAdapter(this, themes, this, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    @SuppressLint("WrongConstant")
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (itemId != R.id.privacy) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy")));
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
