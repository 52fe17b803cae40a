/*
 * Screen for three values stored through PermissionUtils' shared preferences: a side choice under
 * "isleft", a vertical position under "y", and a timeout in milliseconds under "timeout". onCreate
 * binds the views, loads a banner and reflects the side choice. It then attaches each seek bar's
 * listener before loading the saved value into that bar. Each listener commits its new value at
 * once and updates the matching label.
 */
package volume.style.change;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ultravolumestyles.volumepanel.customvolume.volumecontrol.R;
import com.xw.repo.BubbleSeekBar;

import ads.BannerHelper;
import util.LeftSideClickListener;
import util.PermissionUtils;
import util.RightSideClickListener;

public class SettingActivity extends androidx.appcompat.app.AppCompatActivity {


    public CheckBox leftSideBox, rightSideBox;
    public BubbleSeekBar verticalPosSeekBar, timeoutSeekBar;
    public TextView verticalPosText, timeoutText;
    /**
     * Starts at 50, the same default used when "y" is missing from preferences, and is replaced by
     * the stored value later in onCreate.
     */
    public int verticalPosition;
    /**
     * Same object as this; passed wherever a PermissionUtils instance is built.
     */
    public SettingActivity self = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);


        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorpd));

        verticalPosition = 50;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // An instance is created before the static prefs and editor fields are used below.
        new PermissionUtils(self);

        verticalPosSeekBar = (BubbleSeekBar) findViewById(R.id.seekVerticalPos);
        verticalPosText = (TextView) findViewById(R.id.setverticalpos);


        LinearLayout layvertical = (LinearLayout) findViewById(R.id.layvertical);
        LinearLayout laytimeout = (LinearLayout) findViewById(R.id.laytimeout);

        timeoutSeekBar = (BubbleSeekBar) findViewById(R.id.seektimeout);
        timeoutText = (TextView) findViewById(R.id.settimeout);
        leftSideBox = (CheckBox) findViewById(R.id.chLeftSide);
        rightSideBox = (CheckBox) findViewById(R.id.chRightSide);


        // Both side listeners receive this activity; updateSideSelection then sets the boxes from
        // the stored preference.
        leftSideBox.setOnClickListener(new LeftSideClickListener(this));
        rightSideBox.setOnClickListener(new RightSideClickListener(this));


        ViewGroup bannerViewGroup = findViewById(R.id.btm1);
        BannerHelper.loadBanner(this, bannerViewGroup);

        updateSideSelection();


        verticalPosSeekBar.setOnProgressChangedListener(new BubbleSeekBar.k_2() {
            @Override
            public void a() {

            }

            @Override
            public void b() {

            }

            @Override
            public void c(int progress) {
                verticalPosition = progress;

                // Each change is committed synchronously, so the stored "y" matches the last
                // reported progress.
                PermissionUtils.editor.putInt("y", progress);
                PermissionUtils.editor.commit();
                verticalPosText.setText("" + verticalPosition);
            }
        });


        // Reads the saved value only after the listener is in place; 50 is used when nothing has
        // been stored.
        verticalPosition = PermissionUtils.prefs.getInt("y", 50);
        verticalPosSeekBar.setProgress(verticalPosition);

        timeoutSeekBar.setOnProgressChangedListener(new BubbleSeekBar.k_2() {
            @Override
            public void a() {

            }

            @Override
            public void b() {

            }

            @Override
            public void c(int progress) {
                // Whole seconds become milliseconds: progress 3 stores 3000, while progress 0
                // gives 0, which is raised to 500 so the shortest stored timeout is half a second.
                long time = progress * 1000;
                if (time < 1000) {
                    time = 500;
                }
                PermissionUtils.editor.putLong("timeout", time);
                PermissionUtils.editor.commit();
                String value = "";
                // The label follows the same rule as the stored value: 0 shows "0.5 Sec" and 4
                // shows "4 Sec".
                if (progress < 1) {
                    value = "0.5 Sec";
                } else {
                    value = progress + " Sec";
                }

                timeoutText.setText(value);
            }
        });


        // Converts stored milliseconds back to whole seconds: the default 3000 gives 3, and a
        // stored 500 gives 0 by integer division.
        int time = (int) (PermissionUtils.prefs.getLong("timeout", 3000) / 1000);

        // A result of 0 stands for the 500 ms minimum, so the label is set to half a second for
        // it.
        if (time <= 0) {
            timeoutText.setText("0.5 Sec");
        }
        timeoutSeekBar.setProgress(time);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    @Override
    @SuppressLint("WrongConstant")
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home behaves like back; the privacy item opens a policy page through ACTION_VIEW; any
        // other id goes to the superclass.
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.privacy:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy")));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Exactly one box ends up checked: "isleft" true checks the left box, and false or missing
     * checks the right one. The checked box gets text color #FFBC33 and the other white.
     */
    public void updateSideSelection() {

        // Builds a PermissionUtils instance before reading its static prefs, as onCreate does.
        new PermissionUtils(self);
        if (PermissionUtils.prefs.getBoolean("isleft", false)) {
            leftSideBox.setChecked(true);
            leftSideBox.setTextColor(Color.parseColor("#FFBC33"));

            rightSideBox.setChecked(false);
            rightSideBox.setTextColor(Color.parseColor("#ffffff"));
        } else {
            leftSideBox.setChecked(false);
            leftSideBox.setTextColor(Color.parseColor("#ffffff"));

            rightSideBox.setChecked(true);
            rightSideBox.setTextColor(Color.parseColor("#FFBC33"));
        }
    }
}
