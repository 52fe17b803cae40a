/*
 * Walks the user through one of four system permissions, chosen by the "type" extra. It shows that
 * permission's page in a ViewPager and sends the user to the matching Settings screen with request
 * codes 10 to 13. onCreate records the current state of all four permissions. onActivityResult
 * rechecks only the permission the returning code names and finishes once that one is granted.
 * When all four flags are true, it sets RESULT_OK and stores the all-granted flag through
 * PermissionUtils. The overlay result is read after a delay, so for it the all-granted check runs
 * twice.
 */
package volume.style.change;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.ultravolumestyles.volumepanel.customvolume.volumecontrol.R;

import adapters.PermissionPagerAdapter;
import util.PermissionUtils;

public class PermissionIntroActivity extends androidx.appcompat.app.AppCompatActivity {


    /**
     * Boxed flags that onCreate fills in and onActivityResult updates one at a time by request
     * code; the all-granted checks read all four together.
     */
    public Boolean notificationPolicyGranted, accessibilityGranted, writeSettingsGranted, overlayGranted;

    public ViewPager pager;

    public CardView nextButtonCard;
    public TextView headingView, titleView, skipView;

    /**
     * Holds one of "System", "Accessibility", "Disturb" or "Overlay". It picks the first page
     * shown and the request sent by both buttons, and swiping pages does not change it.
     */
    public String type;

    /**
     * Always opens the write-settings screen for this package with request code 11, even when
     * access is already granted.
     */
    public static void requestWriteSettingsPermission(PermissionIntroActivity context) {

        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivityForResult(intent, 11);

    }

    /**
     * Starts the notification policy screen with code 12 only when access is missing; if access is
     * already granted, nothing starts and no result for code 12 arrives.
     */
    public static void requestNotificationPolicyAccess(PermissionIntroActivity context) {

        if (!((NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE)).isNotificationPolicyAccessGranted()) {
            context.startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS), 12);
        }

    }

    /**
     * Uses the application context for both the check and the package name; when overlays are
     * already allowed, no screen opens and no result with code 13 arrives.
     */
    public static void requestOverlayPermission(PermissionIntroActivity context) {

        Context applicationContext = context.getApplicationContext();
        if (!Settings.canDrawOverlays(applicationContext)) {
            context.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + applicationContext.getPackageName())), 13);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each code maps to one permission: 10 accessibility, 11 write settings, 12 notification
        // policy, 13 overlay. Only the matching flag is refreshed; the others keep their earlier
        // values.
        if (requestCode == 10) {
            accessibilityGranted = PermissionUtils.isAccessibilityEnabled(this);
            // The activity closes as soon as the requested permission is on; if it is still off,
            // the user stays on the intro page and can press the button again.
            if (accessibilityGranted) {
                finish();
            }
        } else if (requestCode == 11) {
            writeSettingsGranted = Settings.System.canWrite(this);
            if (writeSettingsGranted) {
                finish();
            }
        } else if (requestCode == 12) {
            notificationPolicyGranted = PermissionUtils.hasDoNotDisturbAccess(this);
            if (notificationPolicyGranted) {
                finish();
            }
        } else if (requestCode == 13) {
            // The overlay permission is checked again after a short delay
            new Handler().postDelayed(() -> {


                overlayGranted = PermissionUtils.canDrawOverlays(PermissionIntroActivity.this);


                // Repeats the all-granted test with the fresh overlay value. The test after this
                // branch runs before the delay ends, so it still sees the old overlayGranted.
                if (accessibilityGranted && notificationPolicyGranted && writeSettingsGranted && overlayGranted) {

                    setResult(RESULT_OK);
                    // An instance is created before the static setter is called, in the same order
                    // as in onCreate.
                    new PermissionUtils(PermissionIntroActivity.this);
                    PermissionUtils.setAllPermissionsGranted(true);
                }
                // Finishes on an overlay grant regardless of the other three flags.
                if (overlayGranted) {
                    finish();
                }
            }, 500);


        }


        // Runs for every result code. For example, if code 11 returns with write access now on and
        // the other three flags already true from onCreate, the result becomes RESULT_OK and
        // setAllPermissionsGranted(true) is called.
        if (accessibilityGranted && notificationPolicyGranted && writeSettingsGranted && overlayGranted) {

            setResult(RESULT_OK);
            new PermissionUtils(PermissionIntroActivity.this);
            PermissionUtils.setAllPermissionsGranted(true);


        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_intro);


        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorpd));


        // A PermissionUtils instance is built before its static checks are used; the four flags
        // read here are the starting values that onActivityResult later updates.
        new PermissionUtils(PermissionIntroActivity.this);
        accessibilityGranted = PermissionUtils.isAccessibilityEnabled(this);
        writeSettingsGranted = Settings.System.canWrite(this);
        notificationPolicyGranted = PermissionUtils.hasDoNotDisturbAccess(this);
        overlayGranted = PermissionUtils.canDrawOverlays(this);

        // The intent must carry extras, because getExtras() is dereferenced directly; a missing
        // "type" entry defaults to "System", the first page.
        type = getIntent().getExtras().getString("type", "System");


        pager = (ViewPager) findViewById(R.id.viewPager);
        nextButtonCard = (CardView) findViewById(R.id.btnNextClick);
        titleView = (TextView) findViewById(R.id.btnTitle);
        headingView = (TextView) findViewById(R.id.tvHeading);
        skipView = (TextView) findViewById(R.id.tvSkip);

        pager.setAdapter(new PermissionPagerAdapter(getSupportFragmentManager()));

        // Page indices 0 to 3 follow the order System, Accessibility, Disturb, Overlay, the same
        // order used by updateHeading. Any other type leaves the pager on its first page with no
        // heading set here.
        switch (type) {

            case "System":

                pager.setCurrentItem(0);
                updateHeading(0);

                break;

            case "Accessibility":
                pager.setCurrentItem(1);
                updateHeading(1);
                break;

            case "Disturb":
                pager.setCurrentItem(2);
                updateHeading(2);
                break;

            case "Overlay":
                pager.setCurrentItem(3);
                updateHeading(3);
                break;

        }

        // The request depends on type, not on the page currently shown, so swiping to another page
        // still asks for the permission named by type.
        nextButtonCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (type) {

                    case "System":

                        requestWriteSettingsPermission(PermissionIntroActivity.this);
                        break;

                    case "Accessibility":

                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Opens the accessibility settings screen; the result returns with code 10
                        // and is handled by rechecking PermissionUtils.isAccessibilityEnabled.
                        startActivityForResult(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), 10);
                        break;

                    case "Disturb":

                        requestNotificationPolicyAccess(PermissionIntroActivity.this);

                        break;

                    case "Overlay":


                        requestOverlayPermission(PermissionIntroActivity.this);
                        break;

                }
            }
        });


        // Skip runs the same switch as the next button, sending the same request for each type.
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (type) {

                    case "System":

                        requestWriteSettingsPermission(PermissionIntroActivity.this);
                        break;

                    case "Accessibility":

                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivityForResult(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), 10);
                        break;

                    case "Disturb":

                        requestNotificationPolicyAccess(PermissionIntroActivity.this);

                        break;

                    case "Overlay":


                        requestOverlayPermission(PermissionIntroActivity.this);
                        break;

                }
            }
        });


        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int i) {

                // Page 3, the last of the four, labels the button with the Got_it string; earlier
                // pages use next.
                titleView.setText(i == 3 ? getString(R.string.Got_it) : getString(R.string.next));
                updateHeading(i);

            }

        };
        pager.addOnPageChangeListener(pageChangeListener);

    }

    /**
     * Maps a page index to its heading text; indices outside 0 to 3 leave the current heading
     * unchanged.
     */
    public void updateHeading(int i) {
        if (i == 0) {
            headingView.setText(getString(R.string.change_system_setting));
        } else if (i == 1) {
            headingView.setText(getString(R.string.accessibility_service));
        } else if (i == 2) {
            headingView.setText(getString(R.string.Do_Not_Disturb));
        } else if (i == 3) {
            headingView.setText(getString(R.string.Appear_on_Top));
        }
    }


}
