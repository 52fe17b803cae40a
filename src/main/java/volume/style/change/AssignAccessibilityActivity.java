/*
 * Shows the state of four permissions: accessibility, system settings write, do-not-disturb access
 * and drawing overlays. Each appears as a row whose icon switches to a check mark once the
 * matching check passes. onCreate and onResume re-read all four checks into Boolean fields, and
 * onActivityResult refreshes one of them chosen by request code. Whenever all four hold, the
 * activity sets RESULT_OK and records the all-granted flag through PermissionUtils. Row taps open
 * PermissionIntroActivity with a "type" extra, except accessibility, which opens a confirmation
 * dialog.
 */
package volume.style.change;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.ultravolumestyles.volumepanel.customvolume.volumecontrol.R;

import androidx.appcompat.app.AppCompatActivity;

import permission.AllowClickListener;
import permission.DenyClickListener;
import util.PermissionUtils;

import ads.BannerHelper;

public class AssignAccessibilityActivity extends AppCompatActivity {
    /**
     * Self-reference assigned in onCreate and onResume; the toasts and PermissionUtils constructor
     * calls inside callbacks use it instead of this.
     */
    public AssignAccessibilityActivity activity;
    /**
     * Boxed flags that every && test below unboxes; onCreate assigns all four, and
     * onActivityResult and onResume run only after onCreate, so they are set before being read.
     */
    public Boolean accessibilityEnabled, systemWriteEnabled, overlayEnabled, doNotDisturbEnabled;

    public RelativeLayout systemSettingLayout, accessibilityLayout, overlayLayout, doNotDisturbLayout;
    public ImageView accessibilityIcon, systemWriteIcon, overlayIcon, doNotDisturbIcon;
    public Toolbar toolbar;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            accessibilityEnabled = PermissionUtils.isAccessibilityEnabled(this);

            if (accessibilityEnabled) {
                Toast.makeText(activity, "Accessibility service On", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 11) {
            systemWriteEnabled = Settings.System.canWrite(this);

            if (systemWriteEnabled) {
                Toast.makeText(activity, "System Permission On", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 12) {

            doNotDisturbEnabled = PermissionUtils.hasDoNotDisturbAccess(this);

            if (doNotDisturbEnabled) {
                Toast.makeText(activity, "Do not Disturb On", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 13) {

            // The overlay check is deferred by 500 ms on a Handler bound to the calling thread, so
            // the all-granted test at the end of this method still sees the old overlayEnabled
            // value; the runnable repeats that test itself after refreshing the flag.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    overlayEnabled = PermissionUtils.canDrawOverlays(AssignAccessibilityActivity.this);

                    if (overlayEnabled) {
                        Toast.makeText(activity, "OverLay permission On", Toast.LENGTH_SHORT).show();
                    }
                    if (accessibilityEnabled && doNotDisturbEnabled && systemWriteEnabled && overlayEnabled) {
                        setResult(RESULT_OK);
                        new PermissionUtils(activity);
                        PermissionUtils.setAllPermissionsGranted(true);
                    }
                }
            }, 500);

        }

        // Runs for every request code, including 13 before its delayed overlay refresh; setResult
        // only stores the result, which reaches the caller when the activity finishes.
        if (accessibilityEnabled && doNotDisturbEnabled && systemWriteEnabled && overlayEnabled) {
            setResult(RESULT_OK);
            new PermissionUtils(activity);
            PermissionUtils.setAllPermissionsGranted(true);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_assign_accessbility);

        Window window = getWindow();
        // setStatusBarColor needs this flag to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorpd));

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        BannerHelper.loadBanner(this, (ViewGroup) findViewById(R.id.btm1));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The PermissionUtils instance is created before its static checks are called, the same
        // order used in onResume and in the result callbacks.
        new PermissionUtils(this);
        activity = this;
        accessibilityEnabled = PermissionUtils.isAccessibilityEnabled(this);
        systemWriteEnabled = Settings.System.canWrite(activity);
        doNotDisturbEnabled = PermissionUtils.hasDoNotDisturbAccess(activity);
        overlayEnabled = PermissionUtils.canDrawOverlays(this);

        systemSettingLayout = findViewById(R.id.btnSystemSetting);
        accessibilityLayout = findViewById(R.id.btnAccessibility);
        doNotDisturbLayout = findViewById(R.id.btnDoNotDisturb);
        overlayLayout = findViewById(R.id.SystemOverlay);

        systemWriteIcon = findViewById(R.id.ivSystemSettingAllow);
        accessibilityIcon = findViewById(R.id.ivAccessibilityAllow);
        doNotDisturbIcon = findViewById(R.id.ivDoNotDisturbAllow);
        overlayIcon = findViewById(R.id.ivSystemOverlayAllow);

        // Icons are only switched to the check drawable here; a row whose check fails keeps the
        // icon given by the layout.
        if (accessibilityEnabled) {
            accessibilityIcon.setImageResource(R.drawable.ic_check_icon);
        }
        if (systemWriteEnabled) {
            systemWriteIcon.setImageResource(R.drawable.ic_check_icon);
        }
        if (doNotDisturbEnabled) {
            doNotDisturbIcon.setImageResource(R.drawable.ic_check_icon);
        }
        if (overlayEnabled) {
            overlayIcon.setImageResource(R.drawable.ic_check_icon);
        }

        // The system, do-not-disturb and overlay rows use startActivity rather than
        // startActivityForResult, so returning from PermissionIntroActivity reaches onResume, not
        // onActivityResult; the three rows differ only in the "type" string put in the extras.
        systemSettingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AssignAccessibilityActivity.this, PermissionIntroActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "System");
                intent.putExtras(bundle);
                startActivity(intent);
            }

        });
        accessibilityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accessibility goes through a cancelable, title-less dialog stretched to the
                // screen width; both listeners get the dialog, and the allow listener also gets
                // the checkbox and this activity.
                Dialog dialog = new Dialog(AssignAccessibilityActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_accessibility);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.setCancelable(true);
                CheckBox checkBox = dialog.findViewById(R.id.checkbox);

                AppCompatTextView tvDeny = dialog.findViewById(R.id.tv_deny);
                tvDeny.setOnClickListener(new DenyClickListener(dialog));
                AppCompatTextView tvAllow = dialog.findViewById(R.id.tv_allow);
                tvAllow.setOnClickListener(new AllowClickListener(AssignAccessibilityActivity.this, checkBox, dialog));
                dialog.show();
            }

        });
        doNotDisturbLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AssignAccessibilityActivity.this, PermissionIntroActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "Disturb");
                intent.putExtras(bundle);
                startActivity(intent);

            }


        });
        overlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AssignAccessibilityActivity.this, PermissionIntroActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "Overlay");
                intent.putExtras(bundle);
                startActivity(intent);
            }

        });
    }

    @Override
    public final void onResume() {
        super.onResume();
        new PermissionUtils(this);
        activity = this;
        accessibilityEnabled = PermissionUtils.isAccessibilityEnabled(this);
        systemWriteEnabled = Settings.System.canWrite(activity);
        doNotDisturbEnabled = PermissionUtils.hasDoNotDisturbAccess(activity);
        overlayEnabled = PermissionUtils.canDrawOverlays(this);

        if (accessibilityEnabled) {
            accessibilityIcon.setImageResource(R.drawable.ic_check_icon);
        }
        if (systemWriteEnabled) {
            systemWriteIcon.setImageResource(R.drawable.ic_check_icon);
        }
        if (doNotDisturbEnabled) {
            doNotDisturbIcon.setImageResource(R.drawable.ic_check_icon);
        }
        if (overlayEnabled) {
            overlayIcon.setImageResource(R.drawable.ic_check_icon);
        }
        // Unlike onActivityResult, this branch calls setAllPermissionsGranted without constructing
        // another PermissionUtils, after the instance created at the top of this method.
        if (accessibilityEnabled && doNotDisturbEnabled && systemWriteEnabled && overlayEnabled) {
            setResult(RESULT_OK);
            PermissionUtils.setAllPermissionsGranted(true);
        }
    }

    @Override
    public final void onBackPressed() {
        setResult(100, new Intent());
        finish();
    }
}
