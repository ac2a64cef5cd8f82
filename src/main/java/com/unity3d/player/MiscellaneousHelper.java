/*
 * Connects a Unity game to Android features: it opens store, social and help pages through VIEW
 * intents, composes a feedback email with device details, shares a bundled or given image through
 * SEND intents, copies a picture into the public gallery, and shows a loading dialog and an in-app
 * help web view. Every operation goes through the Activity passed to the constructor, which also
 * builds the help dialog right away. Most methods run inside a try block that swallows any
 * exception, so a failure leaves the caller with no result and no signal. Installed-app checks all
 * go through isPackageInstalled, and their results reach Unity only as UnitySendMessage calls.
 * Each share method that sends an image first writes the same temporary JPEG, so those calls
 * overwrite one another's file.
 */
package com.unity3d.player;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Instances are plain objects, not Activities, so the Android lifecycle calls none of these
 * methods itself; whoever owns the instance must call onResume, Loader and the others at the right
 * time.
 */
public class MiscellaneousHelper {
    /**
     * Loading dialog made by the latest Loader call; it is null until Loader first runs and stays
     * set after being dismissed, so a later dismiss is issued again on the same dialog.
     */
    private AlertDialog mAlertBuilder;
    /**
     * Recipient and subject for the mail that ContactUS builds; rateLink and privacyLink are
     * opened unchanged by Rate and OpenPrivacy.
     */
    private String contactEmail = "feedback@examplestudio.example";
    private String emailSubject = "My Tooth Android OS Feedback";
    private String rateLink = "https://play.google.com/store/apps/details?id=com.calvanix.virtualpet";
    private String privacyLink = "https://examplestudio.example/privacy-policy-for-free-apps/";
    /**
     * Social addresses, each opened as-is by its own Call method through an ACTION_VIEW intent, so
     * the system picks the app or browser that handles it.
     */
    String VK_url = "http://vkontakte.ru/examplestudio";
    String YOUTUBE_url = "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID";
    String FACEBOOK_appurlPage = "fb://page/100000000000001";
    String FACEBOOK_weburlPage = "https://www.facebook.com/pages/ExampleStudio-Page/100000000000001";
    String FACEBOOK_appurlCompany = "fb://page/100000000000002";
    String FACEBOOK_weburlCompany = "https://www.facebook.com/ExampleStudio";
    String TWITTER_url = "https://twitter.com/ExampleStudio";

    String LINE_url = "http://line.me/ti/p/%40examplestudio";
    String Viber_url = "http://hyperurl.co/examplestudioonviber";
    String INSTAGRAM_url = "https://www.instagram.com/examplestudio/";


    /**
     * Activity that nearly every method works through, for services, resources, files and starting
     * intents; it is public and set by the constructor, and if it is null most methods fail with
     * NullPointerException, silently wherever a try block wraps the call.
     */
    public Activity activityInstance=null;

    public boolean logEnabled = false;

    /**
     * Web view inside webViewDialog; both are set by initializeFAQWebView and reused by every
     * ShowWebViewDialog call rather than rebuilt.
     */
    WebView wb;
    Dialog webViewDialog;

    /**
     * The help dialog is built immediately, so the Activity must already be able to host dialogs;
     * any failure there is swallowed, which can leave webViewDialog null, a case ShowWebViewDialog
     * and CloseWebViewDialog check for.
     */
    public MiscellaneousHelper(Activity activityInstance,boolean logEnabled){
        super();
        this.activityInstance=activityInstance;
        this.logEnabled=logEnabled;
        initializeFAQWebView();
    }

    /**
     * Maps a language key to a fixed share caption. An unknown key falls to the default branch,
     * which repeats the Engleski text, and a null key makes the String switch throw
     * NullPointerException, which the callers' try blocks swallow so the share is dropped. The 140
     * passed to StringBuilder is only an initial capacity, so longer captions still fit.
     */
    String VratiTextZaTwitterPhoto(String zemlja){

        StringBuilder tweetBuilder = new StringBuilder(140);

        // Keys must match exactly, case included: for example "engleski" misses every case and
        // gets the default caption.
        switch (zemlja) {
            case "Engleski":
                tweetBuilder.append("Download #MyVirtualToothVirtualPet, #Android #Game, by @ExampleStudio: http://hyperurl.co/MyVirtualTooth");
                break;
            case "Francuski":
                tweetBuilder.append("Télécharger #MaDentVirtuelle #Android #jeux, de @ExampleStudio: http://hyperurl.co/MyVirtualTooth");
                break;
            case "Spanski":
                tweetBuilder.append("Descarga #DienteVirtualMascotaVirtual, #Android #juegos, de @ExampleStudio: http://hyperurl.co/MyVirtualTooth");
                break;
            case "Portugalski":
                tweetBuilder.append("Descarregar #MeuDenteBichinhoVirtual, #Android #jogos, por @ExampleStudio: http://hyperurl.co/MyVirtualTooth");
                break;
            case "Nemacki":
                tweetBuilder.append("Herunterladen #MeinZahnVirtuellesHaustier #Android #spiele @ExampleStudio: http://hyperurl.co/MyVirtualTooth");
                break;
            case "Holandski":
                tweetBuilder.append("Downloaden #MijnVirtueleTand #Android #spelletjes door @ExampleStudio: http://hyperurl.co/MyVirtualTooth");
                break;
            case "Indonezanski":
                tweetBuilder.append("Unduh #GigiSayaPeliharaanVirtual #Android #permainan, oleh @ExampleStudio: http://hyperurl.co/MyVirtualTooth");
                break;
            case "Malezijski":
                tweetBuilder.append("Muat turun #GigiSayaPeliharaanMaya #Android #permainan, oleh @ExampleStudio: http://hyperurl.co/MyVirtualTooth");
                break;
            case "Ruski":
                tweetBuilder.append("Загрузите #МойЗубВиртуальныйПитомец #Android #игры, @ExampleStudio: http://hyperurl.co/MyVirtualTooth");
                break;
            case "Srpski":
                tweetBuilder.append("Preuzmi #mojvirtuelnizub, #Android #igrica, @ExampleStudio: http://hyperurl.co/MyVirtualTooth");
                break;
            case "Hrvatski":
                tweetBuilder.append("Preuzmi #mojvirtuelnizub, #Android #igrica, @ExampleStudio: http://hyperurl.co/MyVirtualTooth");
                break;
            case "Vietnamski":
                tweetBuilder.append("Tải về #RăngẢoThúCưngẢo, #Android  #tròchơi @ExampleStudio: http://hyperurl.co/MyVirtualTooth");
                break;
            case "Turski":
                tweetBuilder.append("Indir #BenimSanalDiş #Android #oyun @ExampleStudio tarafından: http://hyperurl.co/MyVirtualTooth");
                break;
            case "Tajlandski":
                tweetBuilder.append(" ดาวน์โหลด #ฟันเสมือน #เกมฟรี @ExampleStudio: http://hyperurl.co/MyVirtualTooth");
                break;
            case "Kineski":
                tweetBuilder.append("下载 #虚拟牙齿, #Android #遊戲, @ExampleStudio: http://hyperurl.co/MyVirtualTooth");
                break;
            // Also reached by keys that VratiTextZaTwitterShare has but this switch lacks, such as
            // Arapski.
            default:
                tweetBuilder.append("Download #MyVirtualToothVirtualPet, #Android #Game, by @ExampleStudio: http://hyperurl.co/MyVirtualTooth");
                break;
        }

        return tweetBuilder.toString();
    }

    /**
     * Same key scheme as VratiTextZaTwitterPhoto but a different caption set; this switch has an
     * Arapski case and no Hrvatski or Indonezanski-style gaps differ, so for example Hrvatski gets
     * the default caption here while it gets its own text in the photo captions.
     */
    String VratiTextZaTwitterShare(String zemlja){

        StringBuilder tweetBuilder = new StringBuilder(140);

        switch (zemlja) {
            case "Engleski":
                tweetBuilder.append("Playing My Virtual Tooth - Virtual Pet http://hyperurl.co/MyVirtualTooth #myvirtualtooth #examplestudio #dentalgames");
                break;
            case "Francuski":
                tweetBuilder.append("Jouer Mon Dent Virtuelle http://hyperurl.co/MyVirtualTooth #mondentvirtuelle #examplestudio #jeudedentiste #jeuxdentiste");
                break;
            case "Spanski":
                tweetBuilder.append("Jugando Diente Mascota Virtual http://hyperurl.co/MyVirtualTooth #dientevirtualmascotavirtual #examplestudio #juegos");
                break;
            case "Portugalski":
                tweetBuilder.append("Jogando Meu Dente Bichinho Virtual http://hyperurl.co/MyVirtualTooth #meudentebichinhovirtual #examplestudio #jogos #dentes");
                break;
            case "Nemacki":
                tweetBuilder.append("Spielen Mein Zahn Virtuelles Haustier http://hyperurl.co/MyVirtualTooth #meinzahnvirtuelleshaustier #examplestudio #spiele");
                break;
            case "Holandski":
                tweetBuilder.append("Het spelen van Mijn Virtuele Tand http://hyperurl.co/MyVirtualTooth #mijnvirtueletand #examplestudio #spelletjes");
                break;
            case "Indonezanski":
                tweetBuilder.append("Bermain Gigi Virtual Hewan Peliharaan http://hyperurl.co/MyVirtualTooth #gigivirtual #examplestudio #permainangigi");
                break;
            case "Malezijski":
                tweetBuilder.append("Bermain #GigiVirtualHaiwanPeliharaan http://hyperurl.co/MyVirtualTooth #examplestudio #permainangigi #permainananak");
                break;
            case "Ruski":
                tweetBuilder.append("Играю Мой Зуб - Виртуальный Питомец http://hyperurl.co/MyVirtualTooth мойзубвиртуальныйпитомец #examplestudio \u202a#\u200eигры\u202c\u202c");
                break;
            case "Srpski":
                tweetBuilder.append("Igram igricu Moj Virtuelni Zub http://hyperurl.co/MyVirtualTooth #mojvirtuelnizub #pande #examplestudio #igre");
                break;
            case "Arapski":
                tweetBuilder.append("\u0644\u0639\u0628 \u0627\u0644\u0623\u0633\u0646\u0627\u0646 \u0627\u0644\u0638\u0627\u0647\u0631\u064a - \u0627\u0644\u0639\u0627\u0628 \u0627\u0633\u0646\u0627\u0646 http://hyperurl.co/MyVirtualTooth #\u0627\u0644\u0639\u0627\u0628 \u0627\u0633\u0646\u0627\u0646 #examplestudio #\u0623\u0644\u0639\u0627\u0628");
                break;
            case "Vietnamski":
                tweetBuilder.append("Chơi Răng ảo - Thú Cưng Ảo http://hyperurl.co/MyVirtualTooth #răngảothúcưngảo #examplestudio #tròchơi");
                break;
            case "Turski":
                tweetBuilder.append("Benim Sanal Diş Oyna http://hyperurl.co/MyVirtualTooth #benimsanaldiş #examplestudio #oyunlar #hayvanoyunları");
                break;
            case "Tajlandski":
                tweetBuilder.append("เล่น ฟันเสมือน - เกมถอนฟัน http://hyperurl.co/MyVirtualTooth #ฟันเสมือน #เกมถอนฟัน #examplestudio #เกมออนไลน์");
                break;
            case "Kineski":
                tweetBuilder.append("玩虚拟牙齿 - 宠物游戏 http://hyperurl.co/MyVirtualTooth #虚拟牙齿 #宠物游戏 #examplestudio #遊戲");
                break;
            default:
                tweetBuilder.append("Playing My Virtual Tooth - Virtual Pet http://hyperurl.co/MyVirtualTooth #myvirtualtooth #examplestudio #dentalgames");
                break;
        }

        return tweetBuilder.toString();
    }

    /**
     * Uses the application context and LENGTH_LONG; Toast.show needs a thread with a Looper,
     * normally the UI thread, and this method does not switch threads for its caller.
     */
    public void Toastuj(String text)
    {
        Toast.makeText(this.activityInstance.getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }

    /**
     * Opens the developer listing on the store with ACTION_VIEW; if no app can handle the intent,
     * the ActivityNotFoundException is swallowed and nothing appears.
     */
    public void MoreGames(String value){

        try {
            Uri uri = Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID");
            Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
            this.activityInstance.startActivity(gotoMarket);

        } catch (Exception e) {
        }


    }

    /**
     * Builds a mailto intent whose body lists the device model, API level, connection type and
     * memory figures, then lets the user pick an email app; any failure, such as a missing system
     * service or no mail handler, ends silently.
     */
    public void ContactUS()
    {
        try {
            // Memorie
            Log.i("Unity", "MailTo funkcija");
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) this.activityInstance.getSystemService(
                    Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(mi);
            // availMem is in bytes; dividing by 1048576 (2^20) gives whole mebibytes with the
            // remainder dropped, so 3221225472 bytes becomes 3072.
            long freeMemory = mi.availMem / 1048576L;
            long totalMemory = 0;
            // MemoryInfo.totalMem exists only from API 16 (JELLY_BEAN); below that totalMemory
            // stays 0 and the second version check below leaves its line out of the body.
            if  (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                totalMemory = mi.totalMem / 1048576L;
            }

            // Net

            ConnectivityManager cm = (ConnectivityManager) this.activityInstance.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // getNetworkInfo can return null when the device has no such network type, so each
            // flag checks for null before asking about the connection.
            boolean isMobile = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
            boolean isWifi = wifiInfo != null && wifiInfo.isConnectedOrConnecting();


            // Device infos
            String debugBody = "\nDebug-infos:";
            debugBody += "\n - Device Model: " + android.os.Build.MANUFACTURER + "  Name: "
                    + android.os.Build.MODEL + " (" + android.os.Build.PRODUCT + ")";
            debugBody += "\n - Operating System: " + android.os.Build.VERSION.SDK_INT;

            // Wi-Fi wins when both are connected; with neither connected no Internet line is
            // written at all, so the body has one line fewer.
            if(isWifi) {
                debugBody += "\n - Internet: " + "WIFI";
            } else if (isMobile) {
                debugBody += "\n - Internet: " + "3G";
            }

            // The Total Space and Free Space lines carry the memory figures computed above, as
            // bare mebibyte numbers; on a device with 3221225472 bytes available the body ends
            // with " - Free Space: 3072".
            if  (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                debugBody += "\n - Total Space: " + String.valueOf(totalMemory);
            }
            debugBody += "\n - Free Space: " + String.valueOf(freeMemory);


            // Create the intent
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", contactEmail, null));
            // ACTION_SENDTO with a mailto URI limits the handlers to email apps; the subject and
            // the debug body travel as extras for the chosen app to prefill.
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
            sendIntent.putExtra(Intent.EXTRA_TEXT, debugBody);
            // createChooser shows the app picker on every call instead of reusing a remembered
            // default.
            this.activityInstance.startActivity(Intent.createChooser(sendIntent, "Send email..."));

        } catch (Exception e) {
        }
    }

    /**
     * Opens rateLink with ACTION_VIEW; an ActivityNotFoundException when nothing handles the
     * address is swallowed.
     */
    public void Rate()
    {

        try {
            Uri uri = Uri.parse(rateLink);
            Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
            this.activityInstance.startActivity(gotoMarket);

        } catch (Exception e) {
        }


    }

    /**
     * Same pattern as Rate, using privacyLink.
     */
    public void OpenPrivacy()
    {
        try {
            Uri uri = Uri.parse(privacyLink);
            Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
            this.activityInstance.startActivity(gotoMarket);

        } catch (Exception e) {
        }
    }

    /**
     * This and the following Call methods through CallFollowOnTwitter each build an ACTION_VIEW
     * intent for one stored address and leave the choice of handler to the system; a missing
     * handler is swallowed.
     */
    public void CallFollowVK()
    {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(VK_url));
            this.activityInstance.startActivity(intent);

        } catch (Exception e) {
        }

    }


    public void CallFollowLine()
    {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(LINE_url));
            this.activityInstance.startActivity(intent);

        } catch (Exception e) {
        }

    }

    public void CallSubscribeYoutube()
    {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(YOUTUBE_url));
            this.activityInstance.startActivity(intent);

        } catch (Exception e) {
        }

    }


    public void CallSubscribeViber()
    {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(Viber_url));
            this.activityInstance.startActivity(intent);

        } catch (Exception e) {
        }

    }

    public void CallFollowInstagram()
    {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(INSTAGRAM_url));
            this.activityInstance.startActivity(intent);

        } catch (Exception e) {
        }

    }

    public void CallFollowTelegram()
    {

        try {

            String urlTelegram="https://telegram.me/ExampleStudio";

            if(isPackageInstalled("org.telegram.messenger",this.activityInstance.getApplicationContext())){

                urlTelegram="tg://resolve?domain=ExampleStudio";
            }


            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(urlTelegram));
            this.activityInstance.startActivity(intent);

        } catch (Exception e) {
        }

    }


    public void CallFBLikePage()
    {

        try {

            String facebookUrl = FACEBOOK_weburlPage;
            if(isPackageInstalled("com.facebook.katana",this.activityInstance.getApplicationContext())){

                facebookUrl = FACEBOOK_appurlPage;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(facebookUrl));
            this.activityInstance.startActivity(intent);

        } catch (Exception e) {
        }

    }

    /**
     * Same selection as CallFBLikePage, but with the company address pair.
     */
    public void CallFBLikeCompany()
    {

        try {

            String facebookUrl = FACEBOOK_weburlCompany;


            if(isPackageInstalled("com.facebook.katana",this.activityInstance.getApplicationContext())){

                facebookUrl = FACEBOOK_appurlCompany;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(facebookUrl));
            this.activityInstance.startActivity(intent);

        } catch (Exception e) {
        }

    }



    public void CallFollowOnTwitter(){

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            intent.setData(Uri.parse(TWITTER_url));
            this.activityInstance.startActivity(intent);

        } catch (Exception e) {
        }

    }


    /**
     * Builds a five-character code with one letter per package in fixed order, 'i' when installed
     * and 'n' when not, and sends it to the SetIcons method of the Unity object DownloadControll.
     * For example, with only the first and fourth packages present the code is "innin". Reordering
     * or inserting checks shifts the meaning of every later position.
     */
    public void ProveriDownload(){

        try {

            // Starts empty so that each of the five checks appends exactly one character and the
            // result is always five long.
            String reklamneIkonice = "";

            if (isPackageInstalled("com.mytalkingcatemma.ballerinagames", this.activityInstance.getApplicationContext())) {
                reklamneIkonice = reklamneIkonice + "i";
            } else {
                reklamneIkonice = reklamneIkonice + "n";
            }

            if (isPackageInstalled("com.pregnantcatemma.virtualpet", this.activityInstance.getApplicationContext())) {
                reklamneIkonice = reklamneIkonice + "i";
            } else {
                reklamneIkonice = reklamneIkonice + "n";
            }

            if (isPackageInstalled("com.kimmysuperstarcat.virtualpet", this.activityInstance.getApplicationContext())) {
                reklamneIkonice = reklamneIkonice + "i";
            } else {
                reklamneIkonice = reklamneIkonice + "n";
            }

            if (isPackageInstalled("com.mycatemma.virtualpet", this.activityInstance.getApplicationContext())) {
                reklamneIkonice = reklamneIkonice + "i";
            } else {
                reklamneIkonice = reklamneIkonice + "n";
            }


            if (isPackageInstalled("com.myvirtualpetdog.louiethepuggame", this.activityInstance.getApplicationContext())) {
                reklamneIkonice = reklamneIkonice + "i";
            } else {
                reklamneIkonice = reklamneIkonice + "n";
            }

            // Sent only after all five checks finish; an exception earlier sends nothing at all.
            UnityPlayer.UnitySendMessage("DownloadControll", "SetIcons", reklamneIkonice);

        } catch (Exception e) {
        }
    }



    /**
     * Reports each app to the Unity object Comunication by calling PodesavamAkoImaInstalirane or
     * PodesavamAkoNemaInstalirane with a fixed key, fourteen messages in fixed order. The keys
     * keep the exact casing written here, such as "Twitter" against "youtube", so the receiving
     * side must compare them as written. An exception part-way through stops the remaining
     * messages.
     */
    public void ProveriInstaliraneAplikacije(){

        try {

            // Proveri youtube

            if(isPackageInstalled("com.google.android.youtube",this.activityInstance.getApplicationContext())) {

                UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoImaInstalirane", "youtube");

            } else {
                UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoNemaInstalirane", "youtube");
            }

            if(isPackageInstalled("com.twitter.android",this.activityInstance.getApplicationContext())) {

                UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoImaInstalirane", "Twitter");
            } else {
                UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoNemaInstalirane", "Twitter");

            }

            if(isPackageInstalled("com.facebook.katana",this.activityInstance.getApplicationContext())) {

                UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoImaInstalirane", "Facebook");
            } else {
                UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoNemaInstalirane", "Facebook");

            }

            if(isPackageInstalled("com.vkontakte.android",this.activityInstance.getApplicationContext())) {

                UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoImaInstalirane", "vkontakte");
            } else {
                UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoNemaInstalirane", "vkontakte");

            }

            if(isPackageInstalled("com.instagram.android",this.activityInstance.getApplicationContext())) {

                UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoImaInstalirane", "instagram");
            } else {
                UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoNemaInstalirane", "instagram");

            }

            // Tumblr is always reported as not installed
            UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoNemaInstalirane", "tumblr");

            if(isPackageInstalled("jp.naver.line.android",this.activityInstance.getApplicationContext())) {

                UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoImaInstalirane", "line");
            } else {
                UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoNemaInstalirane", "line");

            }

            if(isPackageInstalled("com.viber.voip",this.activityInstance.getApplicationContext())) {

                UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoImaInstalirane", "viber");
            } else {
                UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoNemaInstalirane", "viber");

            }

            // Proveri telegram

            Boolean telegramPostoji = false;

            // Any one of four client package names counts as telegram installed; the else-if chain
            // stops at the first match, so later packages are not queried.
            if(isPackageInstalled("org.telegram.messenger",this.activityInstance.getApplicationContext())) {
                telegramPostoji = true;

            } else if(isPackageInstalled("org.thunderdog.challegram",this.activityInstance.getApplicationContext())){

                telegramPostoji = true;
            }
            else if(isPackageInstalled("org.telegram.multi",this.activityInstance.getApplicationContext())){

                telegramPostoji = true;
            }
            else if(isPackageInstalled("ru.telegramrus.call",this.activityInstance.getApplicationContext())){

                telegramPostoji = true;
            }

            // Exactly one telegram message is sent, whichever of the four clients matched.
            if (telegramPostoji){
                UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoImaInstalirane", "telegram");
            } else {
                UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoNemaInstalirane", "telegram");
            }

            // The last five keys use the same package names that ProveriDownload and OtvoriIgru
            // check, so a changed package name has to be changed in all three methods.
            if(isPackageInstalled("com.mytalkingcatemma.ballerinagames",this.activityInstance.getApplicationContext())) {

                UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoImaInstalirane", "Anna");
            } else {
                UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoNemaInstalirane", "Anna");

            }

            if(isPackageInstalled("com.pregnantcatemma.virtualpet",this.activityInstance.getApplicationContext())) {

                UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoImaInstalirane", "PregnantEmma");
            } else {
                UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoNemaInstalirane", "PregnantEmma");

            }

            if(isPackageInstalled("com.kimmysuperstarcat.virtualpet",this.activityInstance.getApplicationContext())) {

                UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoImaInstalirane", "Kimmi");
            } else {
                UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoNemaInstalirane", "Kimmi");

            }

            if(isPackageInstalled("com.mycatemma.virtualpet",this.activityInstance.getApplicationContext())) {

                UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoImaInstalirane", "Emma");
            } else {
                UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoNemaInstalirane", "Emma");

            }

            if(isPackageInstalled("com.myvirtualpetdog.louiethepuggame",this.activityInstance.getApplicationContext())) {

                UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoImaInstalirane", "Louie");
            } else {
                UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoNemaInstalirane", "Louie");

            }



        } catch (Exception e) {
        }


    }


    /**
     * Writes the bundled sl1024x500 drawable as a quality-100 JPEG named featured.jpg in a folder
     * under the app's files directory, wraps it in a FileProvider content URI and sends it with
     * the photo caption for zemlja to whatever app the system resolves for ACTION_SEND. Any
     * failure, from decoding through a missing handler, is swallowed.
     */
    public void CallShareGameDefaultImage(String zemlja){


        try {
            // decodeResource loads the whole bitmap into memory; it is recycled right after
            // writing so its pixels do not stay allocated.
            Bitmap icon = BitmapFactory.decodeResource(this.activityInstance.getResources(),
                    R.drawable.sl1024x500);

            String imageFolderPath = this.activityInstance.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + "temp_image_folder";
            File dir = new File(imageFolderPath);
            // mkdirs returns false when the folder already exists; the result is not used, and a
            // folder that truly cannot be made surfaces as an exception from the FileOutputStream
            // below.
            dir.mkdirs();
            // Every share method uses this same fixed path, so each call overwrites the previous
            // image; an app that reads the URI after a later share sees the newer picture.
            File file = new File(dir, "featured.jpg");

            FileOutputStream fOut = new FileOutputStream(file);


            icon.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            // The stream is flushed and closed before the URI is handed out, so the receiver reads
            // a complete file.
            fOut.flush();
            fOut.close();
            // recycle makes the bitmap unusable, so it must come after compress; System.gc only
            // requests a collection and may do nothing.
            icon.recycle();
            System.gc();

            Log.i("Unity","CallShareGameDefaultImage");
            // Define our intent object
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);

            // Define the type of data to be sent to the app we've chosen
            sharingIntent.setType("image/*");

            // getUriForFile needs the authority to match a FileProvider declared for this app
            // whose paths cover this folder; otherwise it throws IllegalArgumentException and the
            // share ends silently after the file was already written.
            Uri imageUri =  FileProvider.getUriForFile(
                    this.activityInstance,
                    "null.fileProvider",
                    file);

            // Tell the app that this is what we want to share
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out this game");

            // Add the URI to the intent
            sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

            // Caption comes from VratiTextZaTwitterPhoto; a null zemlja throws here, so the file
            // is written but no share starts.
            sharingIntent.putExtra(Intent.EXTRA_TEXT, VratiTextZaTwitterPhoto(zemlja));

            this.activityInstance.startActivity(sharingIntent);

        } catch (Exception e) {
        }

    }


    /**
     * Same steps as CallShareGameDefaultImage, but setPackage limits the intent to the Twitter app
     * package; if that app is absent, startActivity throws ActivityNotFoundException, which is
     * swallowed, and nothing is shown.
     */
    public void CallTweetShareDefaultImage(String zemlja){

        try {
            Bitmap icon = BitmapFactory.decodeResource(this.activityInstance.getResources(),
                    R.drawable.sl1024x500);

            String imageFolderPath = this.activityInstance.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + "temp_image_folder";

            File dir = new File(imageFolderPath);
            dir.mkdirs();
            File file = new File(dir, "featured.jpg");

            FileOutputStream fOut = new FileOutputStream(file);


            icon.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
            icon.recycle();
            System.gc();

            Log.i("Unity","CallTweetShareDefaultImage");
            // Define our intent object
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);

            // Define the type of data to be sent to the app we've chosen
            sharingIntent.setType("image/*");

            Uri imageUri =  FileProvider.getUriForFile(
                    this.activityInstance,
                    "null.fileProvider",
                    file);

            // Tell the app that this is what we want to share
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out this game");

            // Add the URI to the intent
            sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, VratiTextZaTwitterPhoto(zemlja));
            sharingIntent.setPackage("com.twitter.android");
            this.activityInstance.startActivity(sharingIntent);

        } catch (Exception e) {
        }
    }

    /**
     * Same bundled image, but with a fixed caption and the intent limited to the Instagram app
     * package; an absent app ends the call silently.
     */
    public void CallInstagramShareDefaulImage(String zemlja){

        try {
            Bitmap icon = BitmapFactory.decodeResource(this.activityInstance.getResources(),
                    R.drawable.sl1024x500);

            String imageFolderPath = this.activityInstance.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + "temp_image_folder";

            File dir = new File(imageFolderPath);
            dir.mkdirs();
            File file = new File(dir, "featured.jpg");

            FileOutputStream fOut = new FileOutputStream(file);


            icon.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
            icon.recycle();
            System.gc();

            Log.i("Unity","CallInstagramShareDefaulImage");
            // Define our intent object
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);

            // Define the type of data to be sent to the app we've chosen
            sharingIntent.setType("image/*");

            Uri imageUri =  FileProvider.getUriForFile(
                    this.activityInstance,
                    "null.fileProvider",
                    file);

            // Tell the app that this is what we want to share
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out this game");

            // Add the URI to the intent
            sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Download My Virtual Tooth Virtual Pet: http://hyperurl.co/MyVirtualTooth");

            sharingIntent.setPackage("com.instagram.android");
            this.activityInstance.startActivity(sharingIntent);

        } catch (Exception e) {
        }
    }

    /**
     * Same as CallInstagramShareDefaulImage, with the Facebook app package as the only allowed
     * receiver.
     */
    public void CallShareSlikeFBDefaulImage(String zemlja){

        try {
            Bitmap icon = BitmapFactory.decodeResource(this.activityInstance.getResources(),
                    R.drawable.sl1024x500);

            String imageFolderPath = this.activityInstance.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + "temp_image_folder";

            File dir = new File(imageFolderPath);
            dir.mkdirs();
            File file = new File(dir, "featured.jpg");

            FileOutputStream fOut = new FileOutputStream(file);


            icon.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
            icon.recycle();
            System.gc();

            Log.i("Unity","CallShareSlikeFBDefaulImage");
            // Define our intent object
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);

            // Define the type of data to be sent to the app we've chosen
            sharingIntent.setType("image/*");

            Uri imageUri =  FileProvider.getUriForFile(
                    this.activityInstance,
                    "null.fileProvider",
                    file);

            // Tell the app that this is what we want to share
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out this game");

            // Add the URI to the intent
            sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Download My Virtual Tooth Virtual Pet: http://hyperurl.co/MyVirtualTooth");

            sharingIntent.setPackage("com.facebook.katana");

            this.activityInstance.startActivity(sharingIntent);

        } catch (Exception e) {
        }
    }


    /**
     * Same bundled image and fixed caption as the targeted shares, with no package set, so the
     * system resolves or offers any app that accepts an image send.
     */
    public void CallShareGame(String zemlja){

        try {
            Bitmap icon = BitmapFactory.decodeResource(this.activityInstance.getResources(),
                    R.drawable.sl1024x500);

            String imageFolderPath = this.activityInstance.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + "temp_image_folder";
            File dir = new File(imageFolderPath);
            dir.mkdirs();
            File file = new File(dir, "featured.jpg");

            FileOutputStream fOut = new FileOutputStream(file);


            icon.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
            icon.recycle();
            System.gc();

            Log.i("Unity","CallShareGame");
            // Define our intent object
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);

            // Define the type of data to be sent to the app we've chosen
            sharingIntent.setType("image/*");

            Uri imageUri =  FileProvider.getUriForFile(
                    this.activityInstance,
                    "null.fileProvider",
                    file);

            // Tell the app that this is what we want to share
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out this game");

            // Add the URI to the intent
            sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Download My Virtual Tooth Virtual Pet: http://hyperurl.co/MyVirtualTooth");
            this.activityInstance.startActivity(sharingIntent);

        } catch (Exception e) {
        }

    }

    /**
     * Like CallTweetShareDefaultImage, but the caption comes from VratiTextZaTwitterShare, the set
     * that has an Arapski text.
     */
    public void CallTweet(String zemlja){

        try {
            Bitmap icon = BitmapFactory.decodeResource(this.activityInstance.getResources(),
                    R.drawable.sl1024x500);

            String imageFolderPath = this.activityInstance.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + "temp_image_folder";

            File dir = new File(imageFolderPath);
            dir.mkdirs();
            File file = new File(dir, "featured.jpg");

            FileOutputStream fOut = new FileOutputStream(file);


            icon.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
            icon.recycle();
            System.gc();

            Log.i("Unity","CallTweet");
            // Define our intent object
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);

            // Define the type of data to be sent to the app we've chosen
            sharingIntent.setType("image/*");

            Uri imageUri =  FileProvider.getUriForFile(
                    this.activityInstance,
                    "null.fileProvider",
                    file);

            // Tell the app that this is what we want to share
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out this game");

            // Add the URI to the intent
            sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, VratiTextZaTwitterShare(zemlja));
            sharingIntent.setPackage("com.twitter.android");
            this.activityInstance.startActivity(sharingIntent);

        } catch (Exception e) {
        }
    }

    /**
     * Opens one of five related games by key: when its package is installed it is launched through
     * startNewActivity, which also finishes this activity; otherwise its store page opens through
     * a view intent. There is no try block here, so a null key throws NullPointerException and a
     * missing store handler throws to the caller, while an unknown key does nothing.
     */
    public void OtvoriIgru(String ime)
    {
        if(ime.equals("Anna")) {

            if (isPackageInstalled("com.mytalkingcatemma.ballerinagames", this.activityInstance.getApplicationContext())) {

                startNewActivity("com.mytalkingcatemma.ballerinagames");
            } else {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.mytalkingcatemma.ballerinagames");
                Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
                this.activityInstance.startActivity(gotoMarket);
            }
        }
        else if(ime.equals("PregnantEmma")) {

            if (isPackageInstalled("com.pregnantcatemma.virtualpet", this.activityInstance.getApplicationContext())) {

                startNewActivity("com.pregnantcatemma.virtualpet");
            } else {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.pregnantcatemma.virtualpet");
                Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
                this.activityInstance.startActivity(gotoMarket);
            }
        } else if(ime.equals("Kimmi")) {

            if (isPackageInstalled("com.kimmysuperstarcat.virtualpet", this.activityInstance.getApplicationContext())) {

                startNewActivity("com.kimmysuperstarcat.virtualpet");
            } else {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.kimmysuperstarcat.virtualpet");
                Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
                this.activityInstance.startActivity(gotoMarket);
            }
        } else if(ime.equals("Emma")) {

            if (isPackageInstalled("com.mycatemma.virtualpet", this.activityInstance.getApplicationContext())) {

                startNewActivity("com.mycatemma.virtualpet");
            } else {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.mycatemma.virtualpet");
                Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
                this.activityInstance.startActivity(gotoMarket);
            }
        }
        else if(ime.equals("Louie")) {

            if (isPackageInstalled("com.myvirtualpetdog.louiethepuggame", this.activityInstance.getApplicationContext())) {

                startNewActivity("com.myvirtualpetdog.louiethepuggame");
            } else {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.myvirtualpetdog.louiethepuggame");
                Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
                this.activityInstance.startActivity(gotoMarket);
            }
        }
    }

    public void startNewActivity(String packageName) {
        Intent intent = activityInstance.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // We found the activity now start the activity
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activityInstance.startActivity(intent);
            // finish closes the current activity right after the launch, so this activity is gone
            // once the other app comes up.
            activityInstance.finish();
        } else {

            // No launchable activity, open the store page instead
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            activityInstance.startActivity(intent);
        }
    }

    /**
     * Copies the file at path into a Tooth folder under the public DCIM directory, keeping its
     * file name, then registers the copy with MediaStore and asks the media scanner to index it so
     * gallery apps list it. Only IOException is caught and logged; other exception types reach the
     * caller.
     */
    public void OsveziGaleriju(String path){

        Log.i("Unity", "Osvezi galerijuuuuuuuuu");
        Log.i("Unity", path);

        File exportDir1=new File(path);

        // Only the last path segment is kept: "/a/b/shot.png" gives "shot.png", and an existing
        // file with that name in the target folder is overwritten by the copy.
        String nazivTrenutneSlike = exportDir1.getName();

        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File exportDir = new File(file, "Tooth");


        // mkdirs also creates DCIM if it is missing; its result is not checked, so a failure shows
        // up later as an IOException from copy.
        if (!exportDir.exists()) {
            exportDir.mkdirs();
        }

        File file2 = new File(exportDir.getAbsolutePath()+ File.separator + nazivTrenutneSlike);
        try {
            // The copy must finish before the MediaStore insert and the scan, since both point at
            // the new file; if copy throws, neither runs.
            copy(exportDir1, file2);


            String path2=file2.getAbsolutePath();

            final ContentValues values = new ContentValues();

            values.put(MediaStore.Images.Media.TITLE, "Tooth");

            values.put(MediaStore.Images.Media.DESCRIPTION, "Tooth");

            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());

            values.put(MediaStore.Images.ImageColumns.BUCKET_ID, "Tooth");

            values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, "Tooth");

            // "_data" is the file-path column, and it ties the new MediaStore row to the copied
            // file.
            values.put("_data", path2);

            final ContentResolver cr = this.activityInstance.getContentResolver();

            cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            // The scan broadcast asks the media scanner to read the copied file itself, in
            // addition to the row inserted above.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

            File f = new File(path2);

            Uri contentUri = Uri.fromFile(f);

            intent.setData(contentUri);

            this.activityInstance.sendBroadcast(intent);

        } catch (IOException e) {

            Log.i("Unity", "Baca Exception mamu li mu jebem "+e.toString());
        }
    }



    // Copies the contents of src into dst
    public void copy(File src, File dst) throws IOException
    {
        // try-with-resources closes both streams even when the transfer throws; opening dst
        // creates it or truncates an existing file first, so a failure midway leaves a partial
        // copy.
        try (FileInputStream inStream = new FileInputStream(src);
             FileOutputStream outStream = new FileOutputStream(dst))
        {
            FileChannel inChannel = inStream.getChannel();
            FileChannel outChannel = outStream.getChannel();
            // transferTo moves bytes from position 0 for the source size read at this moment,
            // letting the channels do the transfer without a buffer loop in this code.
            inChannel.transferTo(0, inChannel.size(), outChannel);
        }
    }


    /**
     * Since this class is not an Activity, nothing calls this automatically; it closes the loading
     * dialog from Loader only when the owner calls it, and does nothing before Loader has run.
     */
    protected void onResume() {
        if(null != mAlertBuilder)
        {
            mAlertBuilder.dismiss();

        }
    }

    public void TumbrlShareSlike(String filePath,String zemlja) {
    }

    /**
     * Decodes the image at filePath, re-encodes it as featured.jpg in the shared temporary folder
     * and sends it to the Instagram app package with a fixed hashtag caption. decodeFile returns
     * null for a missing or undecodable file, which makes compress throw and ends the share
     * silently.
     */
    public void ShareSlikeIN(String filePath){

        try
        {

            Bitmap bitmap = BitmapFactory.decodeFile(filePath);

            String imageFolderPath = this.activityInstance.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + "temp_image_folder";

            File dir = new File(imageFolderPath);
            dir.mkdirs();
            File file = new File(dir, "featured.jpg");

            FileOutputStream fOut = new FileOutputStream(file);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
            bitmap.recycle();
            System.gc();



            Log.i("Unity","ShareSlikeIN");
            // Define our intent object
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);

            // Define the type of data to be sent to the app we've chosen
            sharingIntent.setType("image/*");


            Uri imageUri =  FileProvider.getUriForFile(
                    this.activityInstance,
                    "null.fileProvider",
                    file);

            sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

            // Tell the app that this is what we want to share
            StringBuilder tweetBuilder = new StringBuilder(140);

            tweetBuilder.append("Check @examplestudiopets channel for download link!! #tooth #virtualtooth #monsterpet #teethgames #toothgames #examplestudio #talkinggames #talkinganimals #talkingparrot #talkingpet #virtualpet #talkingcat #mygu #petgames #petcare #dentalgames #tags4likes #bestgameever #gamesforgirls #gamesforboys #gamesforkids #petoftheday");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, tweetBuilder.toString());

            sharingIntent.setPackage("com.instagram.android");
            this.activityInstance.startActivity(sharingIntent);
        }
        catch (Exception e) {
        }

    }


    /**
     * Same re-encoding as ShareSlikeIN, but the MIME type is image/jpeg, the caption comes from
     * VratiTextZaTwitterPhoto for zemlja, and the only allowed receiver is the Twitter app
     * package.
     */
    public void ShareSlikeTW(String filePath,String zemlja){

        try
        {

            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            String imageFolderPath = this.activityInstance.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + "temp_image_folder";

            File dir = new File(imageFolderPath);
            dir.mkdirs();
            File file = new File(dir, "featured.jpg");

            FileOutputStream fOut = new FileOutputStream(file);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
            bitmap.recycle();
            System.gc();



            Log.i("Unity","ShareSlikeTW");
            // Define our intent object
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);

            // Define the type of data to be sent to the app we've chosen
            sharingIntent.setType("image/jpeg");


            Uri imageUri =  FileProvider.getUriForFile(
                    this.activityInstance,
                    "null.fileProvider",
                    file);

            sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

            // Tell the app that this is what we want to share

            sharingIntent.putExtra(Intent.EXTRA_TEXT, VratiTextZaTwitterPhoto(zemlja));

            sharingIntent.setPackage("com.twitter.android");
            this.activityInstance.startActivity(sharingIntent);
        }
        catch (Exception e) {
        }

    }

    /**
     * Same as ShareSlikeTW, with a fixed caption and the Facebook app package as the receiver.
     */
    public void ShareSlikeFB(String filePath){

        try
        {

            Bitmap bitmap = BitmapFactory.decodeFile(filePath);

            String imageFolderPath = this.activityInstance.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + "temp_image_folder";

            File dir = new File(imageFolderPath);
            dir.mkdirs();
            File file = new File(dir, "featured.jpg");

            FileOutputStream fOut = new FileOutputStream(file);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
            bitmap.recycle();
            System.gc();



            Log.i("Unity","ShareSlikeFB");
            // Define our intent object
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);

            // Define the type of data to be sent to the app we've chosen
            sharingIntent.setType("image/jpeg");


            Uri imageUri =  FileProvider.getUriForFile(
                    this.activityInstance,
                    "null.fileProvider",
                    file);

            sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

            // Tell the app that this is what we want to share

            sharingIntent.putExtra(Intent.EXTRA_TEXT,"Download My Virtual Tooth Virtual Pet  http://hyperurl.co/MyVirtualTooth");


            sharingIntent.setPackage("com.facebook.katana");

            this.activityInstance.startActivity(sharingIntent);
        }
        catch (Exception e) {
        }
    }

    public void DefaultShareSlike(String filePath){

        try
        {

            Bitmap bitmap = BitmapFactory.decodeFile(filePath);

            String imageFolderPath = this.activityInstance.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + "temp_image_folder";

            File dir = new File(imageFolderPath);
            dir.mkdirs();
            File file = new File(dir, "featured.jpg");

            FileOutputStream fOut = new FileOutputStream(file);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
            bitmap.recycle();
            System.gc();



            Log.i("Unity","ShareSlikeDefault");
            // Define our intent object
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);

            // Define the type of data to be sent to the app we've chosen
            sharingIntent.setType("image/*");


            Uri imageUri =  FileProvider.getUriForFile(
                    this.activityInstance,
                    "null.fileProvider",
                    file);

            sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

            // Tell the app that this is what we want to share

            sharingIntent.putExtra(Intent.EXTRA_TEXT,"Download My Virtual Tooth Virtual Pet  http://hyperurl.co/MyVirtualTooth");


            this.activityInstance.startActivity(sharingIntent);
        }
        catch (Exception e) {
        }
    }


    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, and every exception maps
     * to false, so a package hidden from this app by the platform's package visibility rules also
     * reads as not installed. GET_ACTIVITIES only shapes the returned info, which is discarded.
     */
    private  boolean isPackageInstalled(String packagename, Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {

            return false;
        }
    }

    /**
     * Shows a wait dialog using the view_loading layout, first dismissing any earlier one so only
     * the newest is held in mAlertBuilder for onResume to close; like any dialog it must be shown
     * from the UI thread.
     */
    public void Loader(String text)
    {
        if(null != mAlertBuilder)
        {
            mAlertBuilder.dismiss();
        }
        mAlertBuilder = new AlertDialog.Builder(this.activityInstance)
                .create();
        // With cancelable off, back presses and outside taps do not close it; only code that calls
        // dismiss does.
        mAlertBuilder.setCancelable(false);
        mAlertBuilder.setTitle(R.string.please_wait_title);
        View loadingLayout = this.activityInstance.getLayoutInflater().inflate(R.layout.view_loading, null);
        mAlertBuilder.setView(loadingLayout);
        mAlertBuilder.show();
    }

    /**
     * Builds the full-screen help dialog once, from the constructor, wiring its web view and close
     * button; any exception is swallowed and leaves whatever fields were set so far.
     */
    private void initializeFAQWebView() {
        try{
            this.webViewDialog = new Dialog(activityInstance, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            this.webViewDialog.setContentView(R.layout.web_view_dialog);
            this.webViewDialog.setCancelable(true);											/// Setting up the webview
            this.webViewDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.wb = this.webViewDialog.findViewById(R.id.webView1);
            // JavaScript is turned on before any page loads, so every help page shown here can run
            // scripts.
            this.wb.getSettings().setJavaScriptEnabled(true);
            this.wb.setWebViewClient(new HelloWebViewClient());
            // Dismissing a dialog that was never shown has no visible effect; it stays hidden
            // until ShowWebViewDialog shows it.
            this.webViewDialog.dismiss();

            // Add close button
            ImageView closeBtn = this.webViewDialog.findViewById(R.id.closeImageBtn);

            // The close button only hides the dialog; the web view and its loaded page are kept
            // for the next show.
            closeBtn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    CloseWebViewDialog();
                }
            });
        }catch(Exception e){
        }
    }

    /**
     * Shows the prebuilt dialog and loads the help page with lang appended unencoded as the locale
     * value, so "de" yields an address ending in "?locale=de"; each call reloads the page.
     */
    public void ShowWebViewDialog(String lang)
    {
        if(this.webViewDialog != null)
        {
            this.webViewDialog.show();
            // show comes before loadUrl, so the previous page can be visible briefly until the new
            // one replaces it.
            this.wb.loadUrl("http://faq.examplestudio.example/faq/?locale=" + lang);
        }
    }
    /**
     * Hides the dialog without destroying it, so ShowWebViewDialog can reuse the same dialog and
     * web view.
     */
    public void CloseWebViewDialog()
    {
        if(this.webViewDialog != null)
        {
            this.webViewDialog.dismiss();
        }
    }

    /**
     * Opens the help page in an external handler through ACTION_VIEW, unlike ShowWebViewDialog,
     * which keeps it inside the app; a missing handler is swallowed.
     */
    public void CallFAQ(String zemlja){
        try
        {
            Intent browseIntent = new Intent(Intent.ACTION_VIEW);
            browseIntent.setData(Uri.parse("http://examplestudio.example/faq"));
            this.activityInstance.startActivity(browseIntent);
        }
        catch (Exception e) {
        }

    }

    /**
     * Returning false from shouldOverrideUrlLoading lets the WebView load each followed link
     * itself, so navigation stays inside the help dialog instead of opening another app.
     */
    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }



}
