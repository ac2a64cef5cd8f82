/*
 * Links the game to Android features through public methods that take plain strings. The methods
 * open store, web and social pages through view intents and compose a feedback email with device
 * details. They also share images with specific apps, copy pictures into the gallery, and report
 * which packages are installed to Unity objects through UnitySendMessage. Almost every method
 * works through the Activity given to the constructor, so it must be non-null and alive while the
 * helper is in use. Share methods show one shared loading dialog through Loader. That dialog
 * closes when Loader runs again, when onResume is invoked, or when an image insert fails. The FAQ
 * dialog and its WebView are built once in the constructor and reused by ShowWebViewDialog and
 * CloseWebViewDialog.
 */
package com.calvanix.virtualpet;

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
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.flurry.android.tumblr.PhotoPost;
import com.flurry.android.tumblr.PostListener;
import com.flurry.android.tumblr.TumblrShare;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class MiscellaneousHelper {
    /**
     * Recipient and subject of the feedback mail that ContactUS addresses through a mailto URI.
     */
    private String contactEmail = "feedback@studio.example";
    private String emailSubject = "My Tooth Android OS Feedback";
    /**
     * Opened as plain ACTION_VIEW intents by Rate and OpenPrivacy; the system picks whichever app
     * handles the scheme.
     */
    private String rateLink = "https://play.google.com/store/apps/details?id=com.calvanix.virtualpet";
    private String privacyLink = "http://studio.example/privacy-policy/";
    String VK_url = "http://vkontakte.ru/examplestudio";
    String YOUTUBE_url = "https://www.youtube.com/channel/UC0000000000000000000000";
    String FACEBOOK_appurlPage = "fb://page/100000000000001";
    String FACEBOOK_weburlPage = "https://www.facebook.com/pages/Example-Games/100000000000001";
    String FACEBOOK_appurlCompany = "fb://page/100000000000002";
    String FACEBOOK_weburlCompany = "https://www.facebook.com/examplestudio";
    String TWITTER_url = "https://twitter.com/examplestudio";

    /**
     * Every intent, dialog, resource and package lookup below goes through this Activity, so it
     * must be set before any method is called.
     */
    public Activity activityInstance = null;
    public boolean logEnabled = false;

    /**
     * Builds the FAQ dialog right away, so construction creates views and must happen on a thread
     * with a Looper, normally the UI thread.
     */
    public MiscellaneousHelper(Activity activityInstance, boolean logEnabled) {
        this.activityInstance = activityInstance;
        this.logEnabled = logEnabled;
        initializeFAQWebView();
    }

    /**
     * Returns a fixed share caption chosen by the jezik key. Unknown keys fall to the default
     * branch, which gives the same text as "Engleski". For example, "Arapski" has no case here and
     * gets the default, although VratiTextZaTwitterShare has one. A null key throws
     * NullPointerException, because a String switch calls hashCode. The capacity of 140 is only
     * the starting size; longer captions still fit because StringBuilder grows.
     */
    String VratiTextZaTwitterPhoto(String jezik) {
        StringBuilder poruka = new StringBuilder(140);
        switch (jezik) {
            case "Engleski":
                poruka.append("Download #MyVirtualToothVirtualPet, #Android #Game, by @ExampleStudio: http://hyperurl.co/MyVirtualTooth");
                break;
            case "Francuski":
                poruka.append("Télécharger #MaDentVirtuelle #Android #jeux, de @ExampleStudio: http://hyperurl.co/MyVirtualTooth");
                break;
            case "Spanski":
                poruka.append("Descarga #DienteVirtualMascotaVirtual, #Android #juegos, de @ExampleStudio: http://hyperurl.co/MyVirtualTooth");
                break;
            case "Portugalski":
                poruka.append("Descarregar #MeuDenteBichinhoVirtual, #Android #jogos, por @ExampleStudio: http://hyperurl.co/MyVirtualTooth");
                break;
            case "Nemacki":
                poruka.append("Herunterladen #MeinZahnVirtuellesHaustier #Android #spiele @ExampleStudio: http://hyperurl.co/MyVirtualTooth");
                break;
            case "Holandski":
                poruka.append("Downloaden #MijnVirtueleTand #Android #spelletjes door @ExampleStudio: http://hyperurl.co/MyVirtualTooth");
                break;
            case "Indonezanski":
                poruka.append("Unduh #GigiSayaPeliharaanVirtual #Android #permainan, oleh @ExampleStudio: http://hyperurl.co/MyVirtualTooth");
                break;
            case "Malezijski":
                poruka.append("Muat turun #GigiSayaPeliharaanMaya #Android #permainan, oleh @ExampleStudio: http://hyperurl.co/MyVirtualTooth");
                break;
            case "Ruski":
                poruka.append("Загрузите #МойЗубВиртуальныйПитомец #Android #игры, @ExampleStudio: http://hyperurl.co/MyVirtualTooth");
                break;
            case "Srpski":
                poruka.append("Preuzmi #mojvirtuelnizub, #Android #igrica, @ExampleStudio: http://hyperurl.co/MyVirtualTooth");
                break;
            case "Hrvatski":
                poruka.append("Preuzmi #mojvirtuelnizub, #Android #igrica, @ExampleStudio: http://hyperurl.co/MyVirtualTooth");
                break;
            case "Vietnamski":
                poruka.append("Tải về #RăngẢoThúCưngẢo, #Android  #tròchơi @ExampleStudio: http://hyperurl.co/MyVirtualTooth");
                break;
            case "Turski":
                poruka.append("Indir #BenimSanalDiş #Android #oyun @ExampleStudio tarafından: http://hyperurl.co/MyVirtualTooth");
                break;
            case "Tajlandski":
                poruka.append(" ดาวน์โหลด #ฟันเสมือน #เกมฟรี @ExampleStudio: http://hyperurl.co/MyVirtualTooth");
                break;
            case "Kineski":
                poruka.append("下载 #虚拟牙齿, #Android #遊戲, @ExampleStudio: http://hyperurl.co/MyVirtualTooth");
                break;
            default:
                poruka.append("Download #MyVirtualToothVirtualPet, #Android #Game, by @ExampleStudio: http://hyperurl.co/MyVirtualTooth");
                break;
        }
        return poruka.toString();
    }

    /**
     * Same lookup as VratiTextZaTwitterPhoto but with a different text set and key list. This one
     * has "Arapski" and lacks "Hrvatski", so "Hrvatski" gets the default text here.
     */
    String VratiTextZaTwitterShare(String jezik) {
        StringBuilder poruka = new StringBuilder(140);
        switch (jezik) {
            case "Engleski":
                poruka.append("Playing My Virtual Tooth - Virtual Pet http://hyperurl.co/MyVirtualTooth #myvirtualtooth #examplestudio #dentalgames");
                break;
            case "Francuski":
                poruka.append("Jouer Mon Dent Virtuelle http://hyperurl.co/MyVirtualTooth #mondentvirtuelle #examplestudio #jeudedentiste #jeuxdentiste");
                break;
            case "Spanski":
                poruka.append("Jugando Diente Mascota Virtual http://hyperurl.co/MyVirtualTooth #dientevirtualmascotavirtual #examplestudio #juegos");
                break;
            case "Portugalski":
                poruka.append("Jogando Meu Dente Bichinho Virtual http://hyperurl.co/MyVirtualTooth #meudentebichinhovirtual #examplestudio #jogos #dentes");
                break;
            case "Nemacki":
                poruka.append("Spielen Mein Zahn Virtuelles Haustier http://hyperurl.co/MyVirtualTooth #meinzahnvirtuelleshaustier #examplestudio #spiele");
                break;
            case "Holandski":
                poruka.append("Het spelen van Mijn Virtuele Tand http://hyperurl.co/MyVirtualTooth #mijnvirtueletand #examplestudio #spelletjes");
                break;
            case "Indonezanski":
                poruka.append("Bermain Gigi Virtual Hewan Peliharaan http://hyperurl.co/MyVirtualTooth #gigivirtual #examplestudio #permainangigi");
                break;
            case "Malezijski":
                poruka.append("Bermain #GigiVirtualHaiwanPeliharaan http://hyperurl.co/MyVirtualTooth #examplestudio #permainangigi #permainananak");
                break;
            case "Ruski":
                poruka.append("Играю Мой Зуб - Виртуальный Питомец http://hyperurl.co/MyVirtualTooth мойзубвиртуальныйпитомец #examplestudio \u202a#\u200eигры\u202c\u202c");
                break;
            case "Srpski":
                poruka.append("Igram igricu Moj Virtuelni Zub http://hyperurl.co/MyVirtualTooth #mojvirtuelnizub #pande #examplestudio #igre");
                break;
            case "Arapski":
                poruka.append("لعب الأسنان الظاهري - العاب اسنان http://hyperurl.co/MyVirtualTooth #العاب اسنان #examplestudio #ألعاب");
                break;
            case "Vietnamski":
                poruka.append("Chơi Răng ảo - Thú Cưng Ảo http://hyperurl.co/MyVirtualTooth #răngảothúcưngảo #examplestudio #tròchơi");
                break;
            case "Turski":
                poruka.append("Benim Sanal Diş Oyna http://hyperurl.co/MyVirtualTooth #benimsanaldiş #examplestudio #oyunlar #hayvanoyunları");
                break;
            case "Tajlandski":
                poruka.append("เล่น ฟันเสมือน - เกมถอนฟัน http://hyperurl.co/MyVirtualTooth #ฟันเสมือน #เกมถอนฟัน #examplestudio #เกมออนไลน์");
                break;
            case "Kineski":
                poruka.append("玩虚拟牙齿 - 宠物游戏 http://hyperurl.co/MyVirtualTooth #虚拟牙齿 #宠物游戏 #examplestudio #遊戲");
                break;
            default:
                poruka.append("Playing My Virtual Tooth - Virtual Pet http://hyperurl.co/MyVirtualTooth #myvirtualtooth #examplestudio #dentalgames");
                break;
        }
        return poruka.toString();
    }

    /**
     * Uses the application context and LENGTH_LONG. Toast must be shown from a thread with a
     * Looper, so callers on a background thread need to post to the UI thread first.
     */
    public void Toastuj(String poruka) {
        Toast.makeText(activityInstance.getApplicationContext(), poruka, Toast.LENGTH_LONG).show();
    }

    /**
     * The argument is ignored. If no installed app handles the view intent, startActivity throws
     * ActivityNotFoundException, as it does for every bare startActivity in this class.
     */
    public void MoreGames(String arg) {
        Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activityInstance.startActivity(intent);
    }

    /**
     * Builds a plain-text debug block and hands it to an email app with the subject preset; the
     * user chooses the app.
     */
    public void ContactUS() {
        Log.i("Unity", "MailTo funkcija");
        String body = "";
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) activityInstance.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // 1048576 is 1024 × 1024, so integer division gives whole megabytes, rounded down. For
        // example, 1,610,612,736 bytes of free memory becomes 1536.
        long availableMegs = mi.availMem / 1048576L;
        // Stays 0 below Jelly Bean, because MemoryInfo.totalMem only exists from API 16; the line
        // for it is also left out of the body there.
        long totalMegs = 0;


        ConnectivityManager cm =
                (ConnectivityManager) activityInstance.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Mobile and Wi-Fi are checked separately. Wi-Fi wins when both are connected or
        // connecting. When neither is, no Internet line is written.
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean is3g = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean isWifi = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            totalMegs = mi.totalMem / 1048576L;
        }

        body += "\nDebug-infos:";
        body += "\n - Device Model: " + Build.MANUFACTURER + "  Name: " + Build.MODEL + " (" + Build.PRODUCT + ")";
        // Reports the numeric API level, not the release name.
        body += "\n - Operating System: " + Build.VERSION.SDK_INT;
        if (isWifi) body += "\n - Internet: WIFI";
        else if (is3g) body += "\n - Internet: 3G";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            body += "\n - Total Space: " + String.valueOf(totalMegs);
        body += "\n - Free Space: " + String.valueOf(availableMegs);


        // ACTION_SENDTO with a mailto URI restricts the chooser to mail-capable apps. Subject and
        // body travel as extras.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri
                .fromParts("mailto", contactEmail, null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        activityInstance.startActivity(Intent.createChooser(emailIntent, "Send email..."));
    }

    public void Rate() {
        Uri uri = Uri.parse(rateLink);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activityInstance.startActivity(intent);
    }

    public void OpenPrivacy() {
        Uri uri = Uri.parse(privacyLink);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activityInstance.startActivity(intent);
    }

    public void CallFollowVK() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(VK_url));
        activityInstance.startActivity(i);
    }

    public void CallSubscribeYoutube() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(YOUTUBE_url));
        activityInstance.startActivity(i);
    }

    public void CallFBLikePage() {
        String urlPravi;
        if (isPackageInstalled("com.facebook.katana", activityInstance.getApplicationContext())) {
            urlPravi = FACEBOOK_appurlPage;
        } else {
            urlPravi = FACEBOOK_weburlPage;
        }

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(urlPravi));
        activityInstance.startActivity(i);

    }

    /**
     * Same app-or-web choice as CallFBLikePage, but for the company page fields.
     */
    public void CallFBLikeCompany() {
        String urlPravi;
        if (isPackageInstalled("com.facebook.katana", activityInstance.getApplicationContext())) {
            urlPravi = FACEBOOK_appurlCompany;
        } else {
            urlPravi = FACEBOOK_weburlCompany;
        }

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(urlPravi));
        activityInstance.startActivity(i);
    }

    public void CallFollowOnTwitter() {

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(TWITTER_url));
        activityInstance.startActivity(i);

    }

    /**
     * Builds a four-letter code with one letter per package, always in this order: ladydog, panda,
     * pinocchio, dog. "i" means installed and "n" means absent. For example, with only the panda
     * app installed the result is "ninn". The receiving Unity object must read the letters by
     * position in this same order.
     */
    public void ProveriDownload() {
        String pom = "";
        if (isPackageInstalled("com.mytalkingladydog.virtualpet", activityInstance.getApplicationContext())) {
            pom += "i";
        } else {
            pom += "n";
        }
        if (isPackageInstalled("com.mytalkingpanda.virtualpet", activityInstance.getApplicationContext())) {
            pom += "i";
        } else {
            pom += "n";
        }
        if (isPackageInstalled("com.mytalkingpinocchio.virtualpet", activityInstance.getApplicationContext())) {
            pom += "i";
        } else {
            pom += "n";
        }
        if (isPackageInstalled("com.mytalkingdogvirtualpet.puppygames", activityInstance.getApplicationContext())) {
            pom += "i";
        } else {
            pom += "n";
        }

        // Unity's GameObject "DownloadControll" must have a "SetIcons" method taking one string,
        // or the message is not delivered.
        UnityPlayer.UnitySendMessage("DownloadControll", "SetIcons", pom);
    }


    /**
     * Sends ten separate messages to the "Comunication" object, one per package. The method name
     * tells presence or absence, and the argument is the label as written. The Unity side must
     * match these labels exactly, including case.
     */
    public void ProveriInstaliraneAplikacije() {
        if (isPackageInstalled("com.google.android.youtube", activityInstance.getApplicationContext())) {
            UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoImaInstalirane", "youtube");
        } else {
            UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoNemaInstalirane", "youtube");
        }
        if (isPackageInstalled("com.twitter.android", activityInstance.getApplicationContext())) {
            UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoImaInstalirane", "Twitter");
        } else {
            UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoNemaInstalirane", "Twitter");
        }
        if (isPackageInstalled("com.facebook.katana", activityInstance.getApplicationContext())) {
            UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoImaInstalirane", "Facebook");
        } else {
            UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoNemaInstalirane", "Facebook");
        }
        if (isPackageInstalled("com.vkontakte.android", activityInstance.getApplicationContext())) {
            UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoImaInstalirane", "vkontakte");
        } else {
            UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoNemaInstalirane", "vkontakte");
        }


        if (isPackageInstalled("com.instagram.android", activityInstance.getApplicationContext())) {
            UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoImaInstalirane", "instagram");
        } else {
            UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoNemaInstalirane", "instagram");
        }

        if (isPackageInstalled("com.tumblr", activityInstance.getApplicationContext())) {
            UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoImaInstalirane", "tumblr");
        } else {
            UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoNemaInstalirane", "tumblr");
        }


        if (isPackageInstalled("com.mytalkingladydog.virtualpet", activityInstance.getApplicationContext())) {
            UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoImaInstalirane", "LadyDog");
        } else {
            UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoNemaInstalirane", "LadyDog");
        }
        if (isPackageInstalled("com.mytalkingpanda.virtualpet", activityInstance.getApplicationContext())) {
            UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoImaInstalirane", "Panda");
        } else {
            UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoNemaInstalirane", "Panda");
        }
        if (isPackageInstalled("com.mytalkingpinocchio.virtualpet", activityInstance.getApplicationContext())) {
            UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoImaInstalirane", "Pinoccio");
        } else {
            UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoNemaInstalirane", "Pinoccio");
        }

        if (isPackageInstalled("com.mytalkingdogvirtualpet.puppygames", activityInstance.getApplicationContext())) {
            UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoImaInstalirane", "Dog");
        } else {
            UnityPlayer.UnitySendMessage("Comunication", "PodesavamAkoNemaInstalirane", "Dog");
        }


    }

    /**
     * The argument is ignored. Writes a bundled drawable as JPEG to the app's external cache and
     * shares that file with any app accepting ACTION_SEND. No chooser is forced.
     */
    public void CallShareGame(String param) {
        Bitmap bm = BitmapFactory.decodeResource(activityInstance.getResources(), R.drawable.sl1024x500);

        // CallTweet writes to the same file name, so each call overwrites the picture the previous
        // one left there.
        File f = new File(activityInstance.getExternalCacheDir() + "/" + "image.jpg");

        try {
            FileOutputStream outStream = new FileOutputStream(f);
            // Quality 100 is the highest JPEG setting, giving the largest file.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            outStream.close();
        } catch (Exception e) {
            // Any write failure is rethrown unchecked, so the share intent is never built after a
            // failed write.
            throw new RuntimeException(e);
        }

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpg");
        share.putExtra(Intent.EXTRA_SUBJECT, "Check out this game");
        share.putExtra(Intent.EXTRA_TEXT, "Download My Virtual Tooth Virtual Pet: http://hyperurl.co/MyVirtualTooth");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
        activityInstance.startActivity(share);
    }

    /**
     * Same image preparation as CallShareGame. The text is picked from VratiTextZaTwitterShare by
     * param, and delivery is limited to the Twitter package.
     */
    public void CallTweet(String param) {
        Bitmap bm = BitmapFactory.decodeResource(activityInstance.getResources(), R.drawable.sl1024x500);
        File f = new File(activityInstance.getExternalCacheDir() + "/" + "image.jpg");
        try {
            FileOutputStream outStream = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            outStream.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpg");
        share.putExtra(Intent.EXTRA_SUBJECT, "Check out this game");
        share.putExtra(Intent.EXTRA_TEXT, VratiTextZaTwitterShare(param));
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
        // With setPackage, startActivity throws ActivityNotFoundException when that app is absent;
        // no web fallback exists here.
        share.setPackage("com.twitter.android");
        activityInstance.startActivity(share);
    }

    /**
     * Handles four exact, case-sensitive names. An installed game is launched through
     * startNewActivity, which also finishes this Activity; an absent one opens its store page. Any
     * other name does nothing, and a null param throws NullPointerException.
     */
    public void OtvoriIgru(String param) {
        String DogUrl = "https://play.google.com/store/apps/details?id=com.mytalkingdogvirtualpet.puppygames";
        String LadyUrl = "https://play.google.com/store/apps/details?id=com.mytalkingladydog.virtualpet";
        String PandaUrl = "https://play.google.com/store/apps/details?id=com.mytalkingpanda.virtualpet";
        String PinocchioUrl = "https://play.google.com/store/apps/details?id=com.mytalkingpinocchio.virtualpet";

        if (param.equals("Dog")) {
            if (isPackageInstalled("com.mytalkingdogvirtualpet.puppygames", activityInstance.getApplicationContext())) {
                startNewActivity("com.mytalkingdogvirtualpet.puppygames");
            } else {
                Uri uri = Uri.parse(DogUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activityInstance.startActivity(intent);
            }

        } else if (param.equals("Pinocchio")) {
            if (isPackageInstalled("com.mytalkingpinocchio.virtualpet", activityInstance.getApplicationContext())) {
                startNewActivity("com.mytalkingpinocchio.virtualpet");

            } else {
                Uri uri = Uri.parse(PinocchioUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activityInstance.startActivity(intent);
            }

        } else if (param.equals("Panda")) {
            if (isPackageInstalled("com.mytalkingpanda.virtualpet", activityInstance.getApplicationContext())) {
                startNewActivity("com.mytalkingpanda.virtualpet");
            } else {
                Uri uri = Uri.parse(PandaUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activityInstance.startActivity(intent);
            }

        } else if (param.equals("LadyDog")) {
            if (isPackageInstalled("com.mytalkingladydog.virtualpet", activityInstance.getApplicationContext())) {
                startNewActivity("com.mytalkingladydog.virtualpet");
            } else {
                Uri uri = Uri.parse(LadyUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activityInstance.startActivity(intent);
            }

        }
    }

    public void startNewActivity(String packageName) {
    /*
    * Starting new activity of installed package
    * @param packageName package name of the app
    */
        Intent intent = activityInstance.getPackageManager().
                getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // We found the activity now start the activity
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activityInstance.startActivity(intent);
            // Ends the current Activity right after handing off, so the user lands in the other
            // app rather than coming back here.
            activityInstance.finish();
        } else {
            // Bring user to the market or let them choose an app?
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            activityInstance.startActivity(intent);
        }
    }


    /**
     * Copies the picture at mCurrentPhotoPath into a "Tooth" folder under public DCIM, keeping its
     * file name. It then registers the copy in MediaStore and asks the media scanner to index it.
     * A copy or insert that fails with IOException is only logged, and the caller gets no signal.
     */
    public void OsveziGaleriju(String mCurrentPhotoPath) {

        Log.i("Unity", "Osvezi galerijuuuuuuuuu");
        Log.i("Unity", mCurrentPhotoPath);

        File src = new File(mCurrentPhotoPath);
        String filename = src.getName();
        File file = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM);
        File newFile1 = new File(file, "Tooth");
        // Creates the folder on first use; later calls reuse it.
        if (!newFile1.exists()) {
            newFile1.mkdirs();
        }
        // A file of the same name already in the folder is overwritten by the copy.
        File newFile = new File(newFile1.getAbsolutePath() + File.separator + filename);
        try {
            copy(src, newFile);
            String absolutePath = newFile.getAbsolutePath();

            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "Tooth");
            values.put(MediaStore.Images.Media.DESCRIPTION, "Tooth");
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Images.ImageColumns.BUCKET_ID, "Tooth");
            values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, "Tooth");
            // "_data" is the MediaStore column for the file's absolute path, which points the new
            // row at the copied file.
            values.put("_data", absolutePath);
            // Insert into database
            ContentResolver cr = activityInstance.getContentResolver();
            // Runs only after copy returned without throwing, so the row always refers to a file
            // that was written.
            cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);


            // The scan broadcast lets the media scanner fill in the remaining metadata for the
            // path just inserted.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File f = new File(absolutePath);
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            activityInstance.sendBroadcast(mediaScanIntent);


        } catch (IOException e) {
            Log.i("Unity", "Baca Exception mamu li mu jebem " + e.toString());
        }
    }

    /**
     * Replaces dst with src's bytes through file channels. Try-with-resources closes both streams
     * even when transferTo throws, and the IOException goes to the caller.
     */
    public void copy(File src, File dst) throws IOException {
        try (FileInputStream inStream = new FileInputStream(src);
             FileOutputStream outStream = new FileOutputStream(dst)) {
            FileChannel inChannel = inStream.getChannel();
            FileChannel outChannel = outStream.getChannel();
            // Starts at offset 0 and asks for the whole source size.
            inChannel.transferTo(0, inChannel.size(), outChannel);
        }
    }


    /**
     * The single loading dialog shared by Loader, the share methods and onResume. It is null until
     * Loader first runs.
     */
    private AlertDialog mAlertBuilder;

    /**
     * The class does not extend Activity, so the system never calls this. It runs only when owning
     * code forwards its own resume to it, closing a loader left up by a share.
     */
    protected void onResume() {
        if (mAlertBuilder != null) {
            mAlertBuilder.dismiss();
        }
    }

    /**
     * Shows the loader, then halves the image at param, stores the copy in MediaStore, and shares
     * its content URI with the Instagram package plus a fixed caption. param must name a decodable
     * image, because decodeFile returns null otherwise and getWidth would throw.
     */
    public void ShareSlikeIN(String param) {
        Loader("nesto");

        Bitmap realImage = BitmapFactory.decodeFile(param);
        float ratio = 0.5f;
        // Each side is scaled by 0.5 and rounded. For example, 1080 × 1920 becomes 540 × 960, and
        // an odd width of 1081 gives 540.5, which rounds to 541.
        int width = Math.round(realImage.getWidth() * ratio);
        int height = Math.round(realImage.getHeight() * ratio);
        // false turns off bilinear filtering, so scaling is faster but rougher.
        Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width, height, false);
        // Inserts a new gallery entry titled "title" on every call and returns its content URI as
        // a string, or null on failure.
        String pathofBmp = MediaStore.Images.Media.insertImage(activityInstance.getContentResolver(),
                newBitmap, "title", null);
        // On failure the loader is closed here, because nothing else would take it down. On
        // success it stays up until Loader or onResume runs.
        if (pathofBmp == null) {
            mAlertBuilder.dismiss();
            return;
        }
        Uri bmpUri = Uri.parse(pathofBmp);
        Log.i("EclipseLOG", "ShareSlikeIN");
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);


        shareIntent.setType("image/*");

        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);

        shareIntent.putExtra(Intent.EXTRA_TEXT, "Check @examplechannel channel for download link!! #tooth #virtualtooth #monsterpet #teethgames #toothgames #examplestudio #talkinggames #talkinganimals #talkingparrot #talkingpet #virtualpet #talkingcat #mygu #petgames #petcare #dentalgames #tags4likes #bestgameever #gamesforgirls #gamesforboys #gamesforkids #petoftheday");


        // Limiting to the Instagram package means startActivity throws ActivityNotFoundException
        // when it is not installed.
        shareIntent.setPackage("com.instagram.android");

        activityInstance.startActivity(shareIntent);
    }

    /**
     * Shares the file at param without scaling or gallery insertion, as a file URI. The caption
     * comes from VratiTextZaTwitterPhoto(jezik), and delivery is limited to the Twitter package.
     */
    public void ShareSlikeTW(String param, String jezik) {
        Loader("nesto");
        Log.i("EclipseLOG", "ShareSlikeTwiiter");

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);


        shareIntent.setType("image/*");

        File media = new File(param);
        Uri uri = Uri.fromFile(media);

        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, VratiTextZaTwitterPhoto(jezik));


        shareIntent.setPackage("com.twitter.android");
        activityInstance.startActivity(shareIntent);
    }

    /**
     * Same halve-and-insert path as ShareSlikeIN, without any text, and limited to the Facebook
     * package.
     */
    public void ShareSlikeFB(String param) {
        Loader("nesto");

        Bitmap realImage = BitmapFactory.decodeFile(param);
        float ratio = 0.5f;
        int width = Math.round(realImage.getWidth() * ratio);
        int height = Math.round(realImage.getHeight() * ratio);
        Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width, height, false);
        String pathofBmp = MediaStore.Images.Media.insertImage(activityInstance.getContentResolver(),
                newBitmap, "title", null);
        if (pathofBmp == null) {
            mAlertBuilder.dismiss();
            return;
        }
        Uri bmpUri = Uri.parse(pathofBmp);
        Log.i("EclipseLOG", "ShareSlikeFB");
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);


        shareIntent.setType("image/*");

        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        shareIntent.setPackage("com.facebook.katana");
        activityInstance.startActivity(shareIntent);
    }

    /**
     * Posts the file at param through the Flurry Tumblr helper, with the localized photo caption
     * and a web link. No loader is shown, and success or failure is only logged, so nothing is
     * reported back to Unity.
     */
    public void TumbrlShareSlike(String param, String jezik) {
        String caption = VratiTextZaTwitterPhoto(jezik);
        PhotoPost media;

        media = new PhotoPost(param);

        media.setCaption(caption);
        media.setWebLink("http://hyperurl.co/MyVirtualTooth");


        // Both callbacks only write to the log.
        media.setPostListener(new PostListener() {

            @Override

            public void onPostSuccess(Long postId) {
                Log.i("Reklame", "Uspesno Serovao Na Tumblr");

            }


            @Override

            public void onPostFailure(String error) {
                Log.i("Reklame", "NIJE Uspesno Serovao Na Tumblr");


            }

        });

        // Hands the prepared post and the Activity to the library.
        TumblrShare.post(activityInstance, media);
    }

    /**
     * Like ShareSlikeTW but with no target package and a fixed text, so any app accepting image
     * ACTION_SEND can receive the file.
     */
    public void DefaultShareSlike(String param) {
        Loader("nesto");
        Log.i("EclipseLOG", "ShareSlikeDefault");
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        File media = new File(param);
        Uri uri = Uri.fromFile(media);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Download My Virtual Tooth Virtual Pet  http://hyperurl.co/MyVirtualTooth");
        activityInstance.startActivity(shareIntent);
    }


    /**
     * Returns true when PackageManager knows the package name and false when getPackageInfo throws
     * NameNotFoundException. Other exceptions are not caught. The GET_ACTIVITIES flag asks for
     * activity details that this method never reads.
     */
    private boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);

            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * The argument is ignored. Closes any earlier loader first, so at most one created here is on
     * screen at once.
     */
    public void Loader(String nesto) {
        if (mAlertBuilder != null) {
            mAlertBuilder.dismiss();
        }
        mAlertBuilder = new AlertDialog.Builder(activityInstance).create();
        // Not cancelable, so back and outside taps cannot close it; only dismiss calls elsewhere
        // in this class do.
        mAlertBuilder.setCancelable(false);

        mAlertBuilder.setTitle(R.string.please_wait_title);

        View view = activityInstance.getLayoutInflater().inflate(R.layout.view_loading, null);
        mAlertBuilder.setView(view);

        mAlertBuilder.show();
    }

    /**
     * Created once in initializeFAQWebView and reused for every FAQ request.
     */
    Dialog webViewDialog;
    WebView wb;

    /**
     * Builds a full-screen translucent dialog holding a WebView and a close button, without
     * showing it.
     */
    private void initializeFAQWebView() {
        webViewDialog = new Dialog(activityInstance, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        webViewDialog.setContentView(R.layout.web_view_dialog);
        webViewDialog.setCancelable(true);
        // Set after setContentView so the dialog window fills the screen both ways.
        webViewDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        wb = (WebView) webViewDialog.findViewById(R.id.webView1);
        // JavaScript is turned on for every page the WebView loads.
        wb.getSettings().setJavaScriptEnabled(true);

        // The dialog has not been shown yet, so this leaves it hidden.
        webViewDialog.dismiss();

        ImageView picture = (ImageView) webViewDialog.findViewById(R.id.closeImageBtn);

        // The close image hides the dialog but leaves the WebView and its last page in memory.
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CloseWebViewDialog();
            }
        });
    }

    /**
     * Shows the dialog, then loads the FAQ page with arg appended to the query as is, with no
     * encoding. For example, CallFAQ("Nemacki") ends with locale=de_DE.
     */
    public void ShowWebViewDialog(String arg) {
        webViewDialog.show();
        wb.loadUrl("http://studio.example/faq/?locale=" + arg);
    }

    public void CloseWebViewDialog() {
        webViewDialog.dismiss();
    }

    /**
     * Any key not listed falls back to en_US. A null param throws NullPointerException at the
     * switch.
     */
    public void CallFAQ(String param) {
        String dodatak;
        // Maps the game's language name to the FAQ page locale
        switch (param) {
            case "Engleski":
                dodatak = "en_US";

                break;
            case "Ceski":
                dodatak = "cs_CZ";

                break;
            case "Danski":
                dodatak = "da_DK";
                break;
            case "Francuski":
                dodatak = "fr_FR";
                break;
            case "Spanski":
                dodatak = "es_ES";
                break;
            case "Portugalski":
                dodatak = "pt_PT";
                break;
            case "Nemacki":
                dodatak = "de_DE";
                break;
            case "Holandski":
                dodatak = "nl_NL";
                break;
            case "Indonezanski":
                dodatak = "id_ID";
                break;
            case "Malezijski":
                dodatak = "ms_MY";
                break;
            case "Ruski":
                dodatak = "ru_RU";
                break;
            case "Srpski":
                dodatak = "sr_RS";
                break;
            case "Hrvatski":
                dodatak = "hr_HR";
                break;
            case "Vietnamski":
                dodatak = "vi_VN";
                break;
            case "Turski":
                dodatak = "tr_TR";
                break;
            case "Tajlandski":
                dodatak = "th_TH";
                break;
            case "Kineski":
                dodatak = "zh_CN";
                break;
            case "Arapski":
                dodatak = "ar_SA";
                break;
            case "Madjarski":
                dodatak = "hu_HU";
                break;
            case "Italijanski":
                dodatak = "it_IT";
                break;
            case "Japanski":
                dodatak = "ja_JP";
                break;
            case "Koreanski":
                dodatak = "ko_KP";
                break;
            case "Norveski":
                dodatak = "no_NO";
                break;
            case "Poljski":
                dodatak = "pl_PL";
                break;
            case "Rumunski":
                dodatak = "ro_RO";
                break;
            case "Svedski":
                dodatak = "sv_SE";
                break;
            default:
                dodatak = "en_US";
                break;
        }
        Log.i("Unity", "FAQ  " + param);
        ShowWebViewDialog(dodatak);
    }

    /**
     * Returning false keeps every link inside the WebView it was clicked in, instead of handing it
     * to another app.
     */
    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }
}
