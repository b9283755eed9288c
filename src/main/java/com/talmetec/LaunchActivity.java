/*
 * Runs the startup screen: it picks the UI language, sets up preferences and the local SQLite
 * tables on first run, and then checks the terms and conditions. With a network, a ServiceTask
 * fetches the latest terms into termsDataListener behind a progress dialog. Offline on first run,
 * it flags termsStatus and shows a status message. Offline later, it runs LaunchTermsTask and
 * switches straight to the second view. Static fields carry the progress dialog, popup window,
 * exit flag and promotion-loading flag across instances and helper classes.
 */
package com.talmetec;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.talmetec.data.BookItem;
import com.talmetec.data.request.ImageRequest;
import com.talmetec.data.request.ServiceType;
import com.talmetec.data.request.TermsRequest;
import com.talmetec.common.DatabaseHelper;
import com.talmetec.common.PreferenceStore;
import com.talmetec.common.ServiceTask;
import com.talmetec.common.TaskCallback;

import java.util.Locale;

public class LaunchActivity extends Activity{
    /**
     * Set to -1 when there is no network and no terms version has been stored.
     */
    int termsStatus;
    /**
     * Set by a back press that dismisses the popup and by markExitRequested; static so helper
     * classes can read it.
     */
    static boolean exitRequested = false;    
    
    ViewSwitcher viewSwitcher;
    static Application application;    
    private static ProgressDialog progressDialog;    
    String termsVersion="";
    String termsContent="";
    TextView statusText;
    private Context context;
    
    static View launchView;
    static PopupWindow popupWindow;
    CheckBox termsCheckBox;  
    
    static BookItem[] cachedPromotions = null;   
    
    /**
     * Guards loadPopupPromotion against a second concurrent request until resetPromotionLoading
     * clears it.
     */
    static volatile boolean promotionLoading = false;      
    
    private final TaskCallback termsDataListener = new TermsDataCallback(this);   
    
    protected void onStart() {
        super.onStart();
    }

    static void markExitRequested() {
        exitRequested = true;
    }

    static void resetPromotionLoading() {
        promotionLoading = false;
    }

    /**
     * Both dialog listeners receive the activity, so they can act on its fields.
     */
    static void showReadTermsDialog(LaunchActivity activity) {
        new AlertDialog.Builder(activity).setMessage(activity.getResources().getString(R.string.msg_read_term))
                .setPositiveButton(activity.getResources().getString(R.string.popup_agree_button), new TermsAgreeListener(activity))
                .setNeutralButton(activity.getResources().getString(R.string.wifi_popup_cancel_button),
                new TermsCancelListener(activity)).create().show();
    }
    
    /**
     * Promotion photos
     */
    private final TaskCallback promotionListener  = new LaunchPromotionCallback(this);

    /**
     * Same request pattern as the home banners, with positional parameters; the result goes to
     * promotionListener.
     */
    final synchronized void loadPopupPromotion() {
        if(!promotionLoading){
            promotionLoading = true;
            ImageRequest imgReq = new ImageRequest(ServiceType.getImagePromotion);
            imgReq.init();
            ServiceTask task = new ServiceTask(imgReq);
            task.setCallback(promotionListener);
            task.execute(new String[]{"Sample App", AppConfig.TB_USER, "Android", AppConfig.TB_OS_VER, AppConfig.TB_APP_VER, AppConfig.TB_TIMESTAMP, "Pop-Up Promotion", "5", AppConfig.TB_GUID, AppConfig.curtTempLang});
        }
    }
    protected void onDestroy() {
        // Only the instance that set itself as owner dismisses and clears the shared static
        // dialog.
        if (progressDialog != null && progressDialog.getOwnerActivity() == this) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
        System.out.println("[Launch Activity]onDestroy:Yes");
    }   
    
    protected void onStop() {
        super.onStop();
        System.out.println("[Launch Activity]onStop:Yes");
    }
    
    public final void clearLoginFlag(){
        PreferenceStore.getInstance(getApplication()).put("loginFlag", false);
    }
    
    /**
     * Without a popup, this override does nothing, so back never closes the launch screen.
     */
    public void onBackPressed() {
        if(popupWindow!=null) {
            popupWindow.dismiss(); 
            exitRequested = true;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        application = getApplication();   
        String lang;
        // The stored version is parsed from a string, and a non-numeric value throws
        // NumberFormatException here. Version 0 counts as first run, and this branch writes 0
        // back, so it repeats on every launch until something else stores a nonzero version.
        if(Integer.parseInt(PreferenceStore.getInstance(application).get("tcVersion", 0))==0){
            String deviceLang = Locale.getDefault().toString().toLowerCase();
            // Locale strings such as "zh_cn" or "zh_tw" map to "C"; anything else, for example
            // "en_us", maps to "E".
            if(deviceLang.startsWith("zh")){//zh_CN,zh_TW included
                AppConfig.curtTempLang = "C";
            }else{ //Default value is English
                AppConfig.curtTempLang = "E";
            }
            PreferenceStore.getInstance(application).put("language", AppConfig.curtTempLang);
            PreferenceStore.getInstance(application).put("loginFlag", false);
            PreferenceStore.getInstance(application).put("passcodeStatus", false);
            PreferenceStore.getInstance(application).put("firstLaunch", true);
            PreferenceStore.getInstance(application).put("tcVersion", 0);   
            System.out.println("[iniPreference] Preference File created.");            
            //Create the user database and its tables
            SQLiteDatabase db = DatabaseHelper.openDatabase(this, "UserData.db");
            DatabaseHelper.createTable(db, "MyFavour");
            try{//create my guid table
                db.execSQL(new StringBuilder("create table if not exists ").append("MyGuid").append(" (id integer primary key autoincrement, guid text);").toString());
            }catch(SQLException e) {
                e.printStackTrace();
            }
            try{//create my deviceId table
                db.execSQL(new StringBuilder("create table if not exists ").append("MyDeviceId").append(" (id integer primary key autoincrement, deviceId text);").toString());
            }catch(SQLException e) {
                e.printStackTrace();
            }
            try{//create my terms and condition table
                db.execSQL(new StringBuilder("create table if not exists ").append("TermsAndCondition").append(" (version text,contentEN text,contentZH text);").toString());
            }catch(SQLException e) {
                e.printStackTrace();
            } 
            try{//create serv_num history table
                db.execSQL("create table if not exists ServNumHist (id integer primary key autoincrement,servType text,servNum text,refreshTs text);");
            }catch(SQLException e) {
                e.printStackTrace();
            }
            db.close();
        }else{
            // A saved language wins. When none is saved, the device locale is used (any locale
            // containing "zh" gives "C") and the result is saved.
            lang = PreferenceStore.getInstance(application).get("language", 1);
            if(lang!=null) {
                AppConfig.curtTempLang = lang;
            } else {
                String deviceLang = Locale.getDefault().toString().toLowerCase();
                if(deviceLang.contains("zh")) {//zh_CN,zh_TW included
                    AppConfig.curtTempLang = "C";
                }else{ //Default value is English
                    AppConfig.curtTempLang = "E";
                }
                PreferenceStore.getInstance(application).put("language", AppConfig.curtTempLang);
            }
            System.out.println(new StringBuilder("HeadDTO.LANGUAGE is:").append(AppConfig.curtTempLang).toString());
        }        
        // Runs once the language is settled and before the layout is inflated.
        AppConfig.setLanguage(application, AppConfig.curtTempLang);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(this.getResources().getString(R.string.msg_data_checking));
        progressDialog.setCanceledOnTouchOutside(false); 
        progressDialog.setOwnerActivity(this);
        // Android requires window features to be requested before setContentView, which would
        // otherwise throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);        
        setContentView(R.layout.ctm_launch_layout);
        viewSwitcher = (ViewSwitcher)findViewById(R.id.viewSwitcher);
        statusText = (TextView)findViewById(R.id.TextView01);
        statusText.setVisibility(View.INVISIBLE);

        ConnectivityManager conMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means there is no active network, which selects one of the offline
        // branches below.
        NetworkInfo aMNetInfo = conMgr.getActiveNetworkInfo();

        if(aMNetInfo!=null) { //check terms and condition
            TermsRequest termsReq = new TermsRequest();
            ServiceTask task = new ServiceTask(termsReq);
            task.setProgressDialog(progressDialog);
            task.setCallback(termsDataListener);
            // Arguments are positional; TB_USER fills two slots.
            task.execute(new String[]{AppConfig.curtTempLang, AppConfig.TB_USER, AppConfig.TB_USER, "Android", AppConfig.TB_OS_VER, AppConfig.TB_APP_VER, AppConfig.TB_TIMESTAMP, "Get Latest Terms and Condition"});
        }else if(Integer.parseInt(PreferenceStore.getInstance(application).get("tcVersion", 0))==0){
                termsStatus = -1;
                statusText.setVisibility(View.VISIBLE);
        }else{
            String language = AppConfig.curtTempLang;
            final LaunchTermsTask task = new LaunchTermsTask(this);
            task.execute(new String[]{});
            // Animations are cleared so the switch to child 1 happens instantly, without a
            // transition.
            viewSwitcher.setInAnimation(null);
            viewSwitcher.setOutAnimation(null);
            viewSwitcher.setDisplayedChild(1);
          
        }
        // Bound after every branch, so the checkbox works whether the terms come from the network
        // or from local data.
        termsCheckBox = (CheckBox)findViewById(R.id.terms_agree);
        termsCheckBox.setOnClickListener(new TermsCheckListener(this));
        
    }
}
