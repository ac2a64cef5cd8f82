package com.unity3d.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Links, shares, mail and dialogs started by MiscellaneousHelper, read back from what the activity
 * started or showed
 */
public class MiscellaneousHelperTest extends GameHost {

    /**
     * Takes the next started activity, which must be a view intent, and returns its data
     */
    private String viewed() {
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    /**
     * A small real PNG in the cache folder, so copies and shares have bytes to move
     */
    private File screenshot() throws Exception {
        File file = new File(app.getCacheDir(), "screenshot.png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /**
     * Every share is ACTION_SEND with the text and the image from the file provider; a null
     * package leaves the choice of app to the system
     */
    private Intent shared(String packageName, String text) {
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals(packageName, intent.getPackage());
        assertEquals(text, intent.getStringExtra(Intent.EXTRA_TEXT));
        Uri image = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://null.fileProvider/temp_image_folder/featured.jpg", image.toString());
        return intent;
    }

    @Test
    public void studioPagesAndStoresOpenTheirAddresses() {
        MiscellaneousHelper helper = activity.miscellaneousHelper;
        // While the apps are not installed, each page opens as a web address
        helper.MoreGames("");
        assertEquals("https://play.google.com/store/apps/dev?id=DEVELOPER_ID", viewed());
        helper.Rate();
        assertEquals("https://play.google.com/store/apps/details?id=com.calvanix.virtualpet", viewed());
        helper.OpenPrivacy();
        assertEquals("https://examplestudio.example/privacy-policy-for-free-apps/", viewed());
        helper.CallFollowVK();
        assertEquals("http://vkontakte.ru/examplestudio", viewed());
        helper.CallFollowLine();
        assertEquals("http://line.me/ti/p/%40examplestudio", viewed());
        helper.CallSubscribeYoutube();
        assertEquals("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID", viewed());
        helper.CallSubscribeViber();
        assertEquals("http://hyperurl.co/examplestudioonviber", viewed());
        helper.CallFollowInstagram();
        assertEquals("https://www.instagram.com/examplestudio/", viewed());
        helper.CallFollowOnTwitter();
        assertEquals("https://twitter.com/ExampleStudio", viewed());
        helper.CallFollowTelegram();
        assertEquals("https://telegram.me/ExampleStudio", viewed());
        helper.CallFBLikePage();
        assertEquals("https://www.facebook.com/pages/ExampleStudio-Page/100000000000001", viewed());
        helper.CallFBLikeCompany();
        assertEquals("https://www.facebook.com/ExampleStudio", viewed());

        // Once these packages are installed, the helper switches to the apps' own URI schemes
        install("com.facebook.katana");
        install("org.telegram.messenger");
        helper.CallFollowTelegram();
        assertEquals("tg://resolve?domain=ExampleStudio", viewed());
        helper.CallFBLikePage();
        assertEquals("fb://page/100000000000001", viewed());
        helper.CallFBLikeCompany();
        assertEquals("fb://page/100000000000002", viewed());
    }

    @Test
    public void contactUsMailsWithDeviceDetails() {
        // The mail intent is wrapped in a chooser; its body lists device model, OS level and free
        // space
        activity.miscellaneousHelper.ContactUS();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("feedback@examplestudio.example", mail.getData().getSchemeSpecificPart());
        assertEquals("My Tooth Android OS Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("\n - Device Model: " + android.os.Build.MANUFACTURER));
        assertTrue(body, body.contains("\n - Operating System: " + android.os.Build.VERSION.SDK_INT));
        assertTrue(body, body.contains("\n - Free Space: "));
    }

    @Test
    public void gameIsToldWhichAppsAreInstalled() {
        // Three of the checked apps are installed. The total message count is asserted too, so
        // adding or removing a checked app means updating 14
        install("com.google.android.youtube");
        install("org.thunderdog.challegram");
        install("com.pregnantcatemma.virtualpet");
        activity.miscellaneousHelper.ProveriInstaliraneAplikacije();
        List<String> messages = toGame();
        assertTrue(messages.contains("Comunication.PodesavamAkoImaInstalirane(youtube)"));
        assertTrue(messages.contains("Comunication.PodesavamAkoImaInstalirane(telegram)"));
        assertTrue(messages.contains("Comunication.PodesavamAkoImaInstalirane(PregnantEmma)"));
        assertTrue(messages.contains("Comunication.PodesavamAkoNemaInstalirane(Twitter)"));
        assertTrue(messages.contains("Comunication.PodesavamAkoNemaInstalirane(tumblr)"));
        assertTrue(messages.contains("Comunication.PodesavamAkoNemaInstalirane(Louie)"));
        assertEquals(14, messages.size());

        clearLogs();
        // ProveriDownload sends a single SetIcons message
        activity.miscellaneousHelper.ProveriDownload();
        assertEquals("DownloadControll.SetIcons(ninnn)", String.join(",", toGame()));
    }

    @Test
    public void promoImageIsSharedWithTheTextOfTheLanguage() {
        // The language name picks the share text
        activity.miscellaneousHelper.CallShareGameDefaultImage("Srpski");
        shared(null, "Preuzmi #mojvirtuelnizub, #Android #igrica, @ExampleStudio: http://hyperurl.co/MyVirtualTooth");
        // The promo image is written to files/temp_image_folder/featured.jpg first; that is the
        // file the provider shares
        assertTrue(new File(app.getFilesDir(), "temp_image_folder/featured.jpg").length() > 0);
        activity.miscellaneousHelper.CallTweet("Francuski");
        shared("com.twitter.android", "Jouer Mon Dent Virtuelle http://hyperurl.co/MyVirtualTooth #mondentvirtuelle #examplestudio #jeudedentiste #jeuxdentiste");
        // Nepoznat gets the English text
        activity.miscellaneousHelper.CallTweetShareDefaultImage("Nepoznat");
        shared("com.twitter.android", "Download #MyVirtualToothVirtualPet, #Android #Game, by @ExampleStudio: http://hyperurl.co/MyVirtualTooth");
        // The shares to com.instagram.android and com.facebook.katana use English even for Srpski
        activity.miscellaneousHelper.CallInstagramShareDefaulImage("Srpski");
        shared("com.instagram.android", "Download My Virtual Tooth Virtual Pet: http://hyperurl.co/MyVirtualTooth");
        activity.miscellaneousHelper.CallShareSlikeFBDefaulImage("Srpski");
        shared("com.facebook.katana", "Download My Virtual Tooth Virtual Pet: http://hyperurl.co/MyVirtualTooth");
        // Only CallShareGame adds a subject
        activity.miscellaneousHelper.CallShareGame("Srpski");
        assertEquals("Check out this game", shared(null, "Download My Virtual Tooth Virtual Pet: http://hyperurl.co/MyVirtualTooth").getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void screenshotIsSharedToTheRightApp() throws Exception {
        String path = screenshot().getAbsolutePath();
        // Screenshot shares reuse the same featured.jpg name as the promo image
        activity.miscellaneousHelper.ShareSlikeTW(path, "Spanski");
        assertEquals("image/jpeg", shared("com.twitter.android", "Descarga #DienteVirtualMascotaVirtual, #Android #juegos, de @ExampleStudio: http://hyperurl.co/MyVirtualTooth").getType());
        activity.miscellaneousHelper.ShareSlikeIN(path);
        shared("com.instagram.android", "Check @examplestudiopets channel for download link!! #tooth #virtualtooth #monsterpet #teethgames #toothgames #examplestudio #talkinggames #talkinganimals #talkingparrot #talkingpet #virtualpet #talkingcat #mygu #petgames #petcare #dentalgames #tags4likes #bestgameever #gamesforgirls #gamesforboys #gamesforkids #petoftheday");
        activity.miscellaneousHelper.ShareSlikeFB(path);
        shared("com.facebook.katana", "Download My Virtual Tooth Virtual Pet  http://hyperurl.co/MyVirtualTooth");
        activity.miscellaneousHelper.DefaultShareSlike(path);
        shared(null, "Download My Virtual Tooth Virtual Pet  http://hyperurl.co/MyVirtualTooth");
    }

    @Test
    public void anotherGameOpensWhenInstalledElseItsStorePage() {
        // Kimmi's package is not installed, so its store page opens
        activity.miscellaneousHelper.OtvoriIgru("Kimmi");
        assertEquals("https://play.google.com/store/apps/details?id=com.kimmysuperstarcat.virtualpet", viewed());

        install("com.mycatemma.virtualpet");
        ComponentName launcher = new ComponentName("com.mycatemma.virtualpet", "com.mycatemma.virtualpet.Main");
        // install() alone gives nothing to launch; the MAIN/LAUNCHER filter is what the launch
        // lookup finds
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        // An installed game is launched, and this activity finishes
        activity.miscellaneousHelper.OtvoriIgru("Emma");
        assertEquals(launcher, nextStarted().getComponent());
        assertTrue(activity.isFinishing());

        // startNewActivity opens a market: link when the package is not installed
        activity.miscellaneousHelper.startNewActivity("com.myvirtualpetdog.louiethepuggame");
        assertEquals("market://details?id=com.myvirtualpetdog.louiethepuggame", viewed());
    }

    @Test
    public void photoIsCopiedToTheGalleryAndScanned() throws Exception {
        File photo = screenshot();
        activity.miscellaneousHelper.OsveziGaleriju(photo.getAbsolutePath());

        // The photo is copied, under the same name, into Tooth inside the public DCIM folder
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Tooth/screenshot.png");
        assertEquals(photo.length(), copy.length());
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(app.getContentResolver()).getInsertStatements();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        // The media store row points at the copy through its _data path
        assertEquals(copy.getAbsolutePath(), inserts.get(0).getContentValues().getAsString("_data"));
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The scan request is the last broadcast sent
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(copy), scan.getData());
    }

    @Test
    public void faqDialogLoaderAndToast() {
        activity.miscellaneousHelper.ShowWebViewDialog("Srpski");
        Dialog faq = ShadowDialog.getLatestDialog();
        assertTrue(faq.isShowing());
        WebView webView = faq.findViewById(R.id.webView1);
        // The language is passed as the locale parameter of the FAQ page
        assertEquals("http://faq.examplestudio.example/faq/?locale=Srpski", shadowOf(webView).getLastLoadedUrl());
        // Returning false keeps followed links inside the dialog's web view
        assertFalse("links open in the dialog", shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://examplestudio.example/faq"));
        faq.findViewById(R.id.closeImageBtn).performClick();
        assertFalse(faq.isShowing());

        // CallFAQ opens the page outside the game whatever the language
        activity.miscellaneousHelper.CallFAQ("Srpski");
        assertEquals("http://examplestudio.example/faq", viewed());

        activity.miscellaneousHelper.Loader("");
        AlertDialog loader = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(loader.isShowing());
        assertEquals("Please wait…", shadowOf(loader).getTitle().toString());
        // Pausing and resuming the activity dismisses the loader
        controller.pause().resume();
        assertFalse(loader.isShowing());

        activity.miscellaneousHelper.Toastuj("Sačuvano");
        assertEquals("Sačuvano", ShadowToast.getTextOfLatestToast());
    }
}
