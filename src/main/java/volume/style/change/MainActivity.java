/*
 * Runs the main screen: it starts a consent-information request, loads a banner, and wires four
 * buttons that open themes, favourites and settings or toggle the overlay. The start and settings
 * buttons first check the overlay, write-settings and accessibility permissions through
 * PermissionUtils. When any is missing, start shows a permission dialog; otherwise it flips the
 * stored "onoff" flag and adds or removes the overlay in MyAccessibility. onResume shows the image
 * of the theme picked by the stored "select" position. loadConsentForm must run on the main thread
 * and shows its web-view form full screen only when the stored consent status is 2.
 */
package volume.style.change;

import ads.BannerHelper;
import app.support.ThemeSource;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import c5.xh;

import com.ultravolumestyles.volumepanel.customvolume.volumecontrol.R;

import h5.f0_2;
import h5.h0_2;
import h5.i0_2;
import h5.j_2;
import h5.k0_2;
import h5.l0_2;
import h5.l_2;
import h5.m0_2;
import h5.m_2;
import h5.n_2;
import h5.o;
import h5.p_2;
import h5.q0_2;
import h5.q_2;
import h5.r0_2;
import h5.s_2;
import h5.t_2;
import h5.v0_2;
import h5.w0;

import helpers.ConsentUpdateListener;
import helpers.PermissionDialogClickListener;

import java.util.ArrayList;

import listeners.ConsentErrorListener;

import model.CategoryItem;
import models.ThemeCategory;

import r6.e_2;
import r6.g_2;

import t4.r_2;

import util.PermissionUtils;

import volume.style.change.Services.AdminReceiver;
import volume.style.change.Services.MyAccessibility;

public class MainActivity extends AppCompatActivity {
    public ThemeSource themeStore;
    public ImageView onOffImage;
    /**
     * Boxed permission results cached by the click handlers; each stays null until a handler first
     * assigns it, and hasDoNotDisturbAccess is set only by the start button after a toggle.
     */
    public Boolean hasOverlayPermission;
    public Boolean canWriteSettings;
    public Boolean hasDoNotDisturbAccess;
    public Boolean hasAccessibilityPermission;
    public LinearLayout themeButton,favouriteButton,startButton,settingsButton;
    /**
     * Raw list that the theme button replaces with one new ThemeCategory; only index 0 is read, to
     * fill the "themeIndex" extra.
     */
    public ArrayList themes = new ArrayList<>();
    public ImageView currentImage;

    @Override
    public final void onBackPressed() {
        // Back asks before leaving; because the dialog is not cancelable only Yes or No closes it,
        // and the null listener on No just dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to exit?");
        builder.setCancelable(false);
        DialogInterface.OnClickListener exitListener = new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int i) {
                // finishAffinity finishes this activity and those below it in the task that share
                // its affinity, not only this screen.
                MainActivity.this.finishAffinity();
            }
        };
        builder.setPositiveButton("Yes", exitListener);
        builder.setNegativeButton("No", null);
        builder.create().show();
    }

    /**
     * Assigned in onCreate and read by the form listener in loadConsentForm, so loadConsentForm
     * depends on onCreate having run.
     */
    public r0_2 consentInformation;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        r6.e_2.a_2 paramsBuilder = new r6.e_2.a_2();
        paramsBuilder.a = false;
        r6.e_2 params = new r6.e_2(paramsBuilder);
        consentInformation = m0_2.a(this).b();
        ConsentUpdateListener successListener = new ConsentUpdateListener(MainActivity.this);
        ConsentErrorListener failureListener = new ConsentErrorListener();
        w0 requestHandler = consentInformation.b;
        // The update request is queued on the executor held in requestHandler.c rather than run
        // inline, carrying this activity, the params and both listeners built above.
        requestHandler.c.execute(new v0_2(requestHandler, MainActivity.this, params, successListener, failureListener));
        BannerHelper.loadBanner(this, (ViewGroup) findViewById(R.id.btm1));

        onOffImage = (ImageView) findViewById(R.id.onofftext);
        themeButton = (LinearLayout) findViewById(R.id.btnChangeTheme);
        favouriteButton=(LinearLayout) findViewById(R.id.btnFvaourite);
        settingsButton = (LinearLayout) findViewById(R.id.setting);
        startButton = (LinearLayout) findViewById(R.id.start);
        currentImage = (ImageView) findViewById(R.id.currentImage);


        // Each click rebuilds themeStore and a one-element themes list; the "themeIndex" extra is
        // taken from a freshly constructed ThemeCategory, so it carries whatever that constructor
        // leaves in it.
        themeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                themeStore = new ThemeSource(MainActivity.this);
                ArrayList arrayList = new ArrayList();
                MainActivity.this.getString(R.string.general_themes);
                ThemeCategory themeCategoryItem = new ThemeCategory();
                arrayList.add(themeCategoryItem);
                MainActivity.this.themes = arrayList;
                Context applicationContext = MainActivity.this.getApplicationContext();
                Intent intent = new Intent(applicationContext, ThemeActivity.class);
                intent.putExtra("themeIndex", ((ThemeCategory) MainActivity.this.themes.get(0)).themeIndex);
                MainActivity.this.startActivity(intent);
                BannerHelper.onActivityLaunched(MainActivity.this);
            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                ComponentName componentName = new ComponentName(MainActivity.this, AdminReceiver.class);

                DevicePolicyManager devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
                // The permissions are read again on every click, so grants made in system settings
                // take effect without reopening this screen.
                hasOverlayPermission = PermissionUtils.canDrawOverlays(MainActivity.this);
                canWriteSettings = Settings.System.canWrite(MainActivity.this);
                hasAccessibilityPermission = PermissionUtils.isAccessibilityEnabled(MainActivity.this);
                // If any of the three permissions is missing, the permission dialog is shown and
                // the method returns before the on/off state changes. Do-not-disturb access is not
                // part of this check.
                if (!hasOverlayPermission || !canWriteSettings || !hasAccessibilityPermission) {
                    Dialog dialog = new Dialog(MainActivity.this);
                    // The transparent background leaves only the dialog layout visible.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_permission);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCancelable(true);
                    ((CardView) dialog.findViewById(R.id.btnYes)).setOnClickListener(new PermissionDialogClickListener(MainActivity.this, dialog));
                    dialog.show();
                    return;
                }

                // The flag is read before it is written, so it holds the state from before this
                // click: false, also the default when unset, leads to setOnOff(true) and
                // addOverlay; true leads to setOnOff(false) and removeOverlay.
                Boolean onoff = PermissionUtils.prefs.getBoolean("onoff", false);
                if(onoff)
                {
                    PermissionUtils.setOnOff(false);
                    MyAccessibility.removeOverlay();
                }else {
                    PermissionUtils.setOnOff(true);
                    MyAccessibility.addOverlay();
                }

                new PermissionUtils(MainActivity.this);
                hasOverlayPermission = PermissionUtils.canDrawOverlays(MainActivity.this);
                canWriteSettings = Settings.System.canWrite(MainActivity.this);
                hasDoNotDisturbAccess = PermissionUtils.hasDoNotDisturbAccess(MainActivity.this);
                hasAccessibilityPermission = PermissionUtils.isAccessibilityEnabled(MainActivity.this);
                // The stop image shows only when all four permissions are granted and "onoff" is
                // true. If do-not-disturb access is missing, a press that just turned the overlay on
                // still shows the start image.
                if (hasOverlayPermission && canWriteSettings && hasDoNotDisturbAccess && hasAccessibilityPermission && PermissionUtils.prefs.getBoolean("onoff", false)) {
                    onOffImage.setImageResource(R.drawable.stopbtn);
                } else {
                    onOffImage.setImageResource(R.drawable.startbtn);
                }
            }

        });

        favouriteButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), FavouriteActivity.class);
                // An existing FavouriteActivity in the task is brought forward and the activities
                // above it are finished, instead of stacking another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                BannerHelper.onActivityLaunched(MainActivity.this);
            }
        });

        settingsButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {

                new PermissionUtils(MainActivity.this);
                hasOverlayPermission = PermissionUtils.canDrawOverlays(MainActivity.this);
                canWriteSettings = Settings.System.canWrite(MainActivity.this);
                hasAccessibilityPermission = PermissionUtils.isAccessibilityEnabled(MainActivity.this);
                // Settings opens only with the same three permissions that gate the start button,
                // without do-not-disturb access; if any is missing only a short toast appears.
                if ((hasOverlayPermission)&&(canWriteSettings)&&(hasAccessibilityPermission)) {
                    Intent intent = new Intent(getApplicationContext(), SettingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    BannerHelper.onActivityLaunched(MainActivity.this);
                }else
                {
                    Toast.makeText(MainActivity.this, "Service not yet started", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new ThemeSource is built on each resume, so the theme lists are fetched again every
        // time the screen returns to the front.
        new PermissionUtils(this);
        themeStore = new ThemeSource(this);
        ArrayList arrayList = new ArrayList();
        // Categories 1 to 4 are concatenated in that order, so "select" is a position across all
        // of them: with 10 themes in category 1 and 8 in category 2, select 12 picks the third
        // theme of category 2, and the default 0 picks the first theme of category 1.
        arrayList.addAll(themeStore.getThemes(1));
        arrayList.addAll(themeStore.getThemes(2));
        arrayList.addAll(themeStore.getThemes(3));
        arrayList.addAll(themeStore.getThemes(4));
        currentImage.setImageResource(((CategoryItem) arrayList.get(PermissionUtils.prefs.getInt("select", 0))).imageResId);
    }

    /**
     * Builds the consent form and attaches a listener that shows it. Off the main thread an
     * IllegalStateException is thrown before anything is built, and with no consent data only an
     * error object is created.
     */
    public final void loadConsentForm() {
        final g_2 listener = new g_2() {
            @Override
            public final void a(h5.i_2 consentForm) {
                // The status is read by the key "consent_status" with default 0; only the value 2
                // leads to the dialog, and any other value leaves the form unshown.
                int consentStatus = MainActivity.this.consentInformation.a.b.getInt("consent_status", 0);
                if (consentStatus == 2) {
                    MainActivity activity = MainActivity.this;
                    ConsentStatusListener consentListener = new ConsentStatusListener(MainActivity.this);

                    Handler handler = f0_2.a;
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        throw new IllegalStateException("Method must be call on main thread.");
                    }

                    q0_2 errorInstance = null;
                    // The compare-and-set from false to true lets only the first attempt proceed;
                    // a later one gets an error object with code 3 instead of a second dialog.
                    if (!consentForm.h.compareAndSet(false, true)) {
                        errorInstance = new q0_2(3, "ConsentForm#show can only be invoked once.");
                    } else {
                        h5.g_2 listenerRef = new h5.g_2(consentForm, activity);
                        consentForm.a.registerActivityLifecycleCallbacks(listenerRef);
                        consentForm.k.set(listenerRef);
                        consentForm.b.a = activity;
                        // The translucent title-less theme and the transparent background below
                        // leave only the web view visible, and setCancelable(false) keeps the back
                        // key from dismissing it.
                        Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                        dialog.setContentView(consentForm.g);
                        dialog.setCancelable(false);

                        Window window = dialog.getWindow();
                        // With a null window the dialog cannot be sized, so the error path is
                        // taken and nothing is shown.
                        if (window != null) {
                            // The translucent dialog covers the whole screen.
                            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            consentForm.j.set(consentListener);
                            dialog.show();
                            consentForm.f = dialog;
                            consentForm.g.a("UMP_messagePresented", "");
                        } else {
                            errorInstance = new q0_2(3, "Activity with null windows is passed in.");
                        }
                    }

                    // Both failure cases end here, so consentListener.a() is still called when no
                    // dialog appeared.
                    if (errorInstance != null) {
                        errorInstance.a();
                        consentListener.a();
                    }
                }
            }
        };
        NoOpFormListener formLoadCallback = new NoOpFormListener();

        l_2 formBuilderContainer = m0_2.a(this).c();

        Handler handler = f0_2.a;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }

        // With no stored consent data an error object with code 3 is created and run, and no form,
        // web view or delayed task is set up.
        m_2 consentData = formBuilderContainer.b.get();

        if (consentData == null) {
            new q0_2(3, "No available form can be built.").a();
        } else {
            a4.a_2 componentBuilder = formBuilderContainer.a.b();
            componentBuilder.i = consentData;
            h5.d_2 components = (h5.d_2) componentBuilder.h;
            l0_2 consentDataFactory = i0_2.a(new i4.d_2(9, components.c));
            k0_2 consentDataHolder = new k0_2<>(consentData);
            h0_2 consentFormCreator = new h0_2<>();
            p_2 consentFormCoordinatorFactory = new p_2(consentDataFactory, new t_2(components.c, consentDataFactory, components.g, components.h, consentFormCreator, components.d));
            l0_2 consentFormFactory = i0_2.a(new j_2(components.c, components.e, consentDataFactory, components.d, consentDataHolder, consentFormCoordinatorFactory));

            // The creator must not already hold a factory; the single assignment that follows has
            // to happen before b() returns the form.
            if (consentFormCreator.h != null) {
                throw new IllegalStateException();
            }
            consentFormCreator.h = consentFormFactory;
            h5.i_2 consentForm = (h5.i_2) consentFormCreator.b();
            p_2 coordinator = (p_2) consentForm.e;
            q_2 webViewParams = coordinator.h.b();
            xh.n(handler);
            s_2 formClient = ((t_2) coordinator.i).b();
            // The web view gets a transparent background, JavaScript and its own client before
            // content loads; it is kept in g, which the listener later puts into the dialog.
            o webView = new o(webViewParams, handler, formClient);
            consentForm.g = webView;
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new n_2(webView));
            // Both listeners are stored before loadDataWithBaseURL starts the load.
            consentForm.i.set(new h5.h_2(listener, formLoadCallback));
            // The HTML string d.b is loaded as UTF-8 text/html with d.a as the base URL for its
            // relative references; no history URL is given.
            webView.loadDataWithBaseURL(consentForm.d.a, consentForm.d.b, "text/html", "UTF-8", null);

            // 10000L is in milliseconds, so the task holding consentForm runs on handler 10
            // seconds later.
            handler.postDelayed(new r_2(5, consentForm), 10000L);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    @SuppressLint("WrongConstant")
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Home goes through onBackPressed and so also asks before exiting; privacy opens the
        // policy page with ACTION_VIEW, and any other id is left to the superclass.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (itemId != R.id.privacy) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.example/privacy-policy"));
            startActivity(intent);
            return true;
        }
    }
}
