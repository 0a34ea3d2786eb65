/*
 * Runs the photo editing screen. It shows a picture passed in by URI, lets the user place text and
 * asset images over it, and saves the result as a PNG before opening SaveActivity. Toolbar taps
 * open one bottom panel at a time: stickers with category tabs, shapes, or artwork. Each panel
 * fills a grid from parallel thumbnail and full-size asset path arrays, and a grid tap or the
 * add-text dialog adds a ClipArt or TextClipArt to root under the next id from count. Selecting an
 * item rebinds the shared controls (font strip, alignment, the size and shadow kept in the text
 * view's tag, rotation, colour) to that item, so they act on whichever item was loaded last.
 * Saving deselects everything, captures outputLayout and writes the file, then starts SaveActivity
 * and shows an interstitial ad, or a StartApp ad when none is loaded, while a short ad countdown
 * is paused and resumed with the activity.
 */
package com.mo.apps.textonphoto;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.naz013.colorslider.ColorSlider;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * All listeners in this class run on the main thread and share this one instance's fields. The
 * views found in onCreate come from activity_edit, except the three looked up inside saveDialog.
 * loadTextData and loadColorData look up their own controls again on every call.
 */
public class EditActivity extends AppCompatActivity {

    ImageView image_background;
    /**
     * Text tools panel. createText and a tap on a text item make it visible, and the text
     * sub-panels inside the tools are switched one at a time through disableTextDialogs. While it
     * is visible, the back key closes panels instead of asking to exit.
     */
    View textDialog;
    View stickersDialog;
    /**
     * Sticker style panel holding the colour slider, the colour button and the two rotation bars.
     * loadColorData shows it and binds its controls to one ClipArt. While it is visible, the back
     * key closes panels instead of asking to exit.
     */
    View stickersColorDialog;
    /**
     * Shown by both the shapes and the artwork buttons. openPanel, set to 2 or 3, records which of
     * the two last filled shapesGridView, because this view alone can't tell them apart.
     */
    RelativeLayout shapesDialog;
    RelativeLayout body;
    ImageView shapes;
    ImageView artwork;
    ImageView stickers;
    ImageView text;
    ImageView addText;
    ImageView animals;
    ImageView bar;
    ImageView bubble;
    ImageView chat;
    ImageView circle;
    ImageView birthday;
    ImageView halloween;
    ImageView heart;
    ImageView inst;
    ImageView love;
    ImageView music;
    ImageView decoration;
    ImageView sign;
    ImageView smiley;
    /**
     * Parent of every added item: createText and a grid tap add to it, and disableAll walks only
     * its direct children. A tap on it closes all panels, just like a tap on body.
     */
    RelativeLayout root;
    /**
     * Next view id for an added item. Text and sticker items share the sequence: starting from
     * 1000, the first item added gets 1000 and the next 1001, whatever their kind. The value is
     * only ever incremented while the activity lives.
     */
    int count = 1000;
    SharedPreferences prefs;
    ImageView back, save;
    SharedPreferences.Editor editor;

    GridView stickersGridView;
    GridView shapesGridView;
    /**
     * The view that save captures through getBitmap. Only what it draws ends up in the saved PNG.
     */
    RelativeLayout outputLayout;
    int rateCount;

    ImageView textAlign;
    ImageView textColor;
    ImageView textBoldItalic;
    ImageView textShadow;
    ImageView textSize;
    ImageView textType;
    ImageView textRotation;

    LinearLayout textBoldItalicDialog;
    RelativeLayout textSizeDialog;
    HorizontalScrollView textAlignDialog;
    LinearLayout textShadowDialog;
    LinearLayout textRotationDialog;
    /**
     * Asset font file names in the order the font strip shows them. RecyclerViewAdapter indexes
     * this array by row position, so its length is the strip's row count.
     */
    String[] fontNames;
    /**
     * Font strip adapter for the text item loaded last. createText and each tap on a text item
     * build a new one, because each adapter applies fonts only to the item it was given.
     */
    private RecyclerViewAdapter mAdapter;
    RecyclerView fontsRecyclerView;

    TextView removeWatermark;
    RelativeLayout removeWatermarkLayout;
    LinearLayout appLogoLayout;
    RelativeLayout textTypeDialog;
    /**
     * Full-screen dialog built from dialog_save in onCreate. Its watermark views are looked up
     * once there, and the remove-watermark view starts disabled.
     */
    Dialog saveDialog;
    /**
     * Which bottom panel is open: 0 none, 1 stickers, 2 shapes, 3 artwork. A tap on the button of
     * the open panel closes it. While this is non-zero the back key closes panels, and it asks to
     * exit only at 0 with the text and sticker colour panels closed. Every path that closes the
     * panels resets it to 0.
     */
    int openPanel = 0;
    /**
     * The loaded interstitial, or null while none is ready. A successful load sets it, and a load
     * failure, a show failure or a dismissal clears it.
     */
    private InterstitialAd interstitialAd;
    /**
     * Time left on the ad countdown. Each 50 ms tick updates it, and onResume reads it to restart
     * the countdown where it stopped.
     */
    private long interstitialTimerMilliseconds;
    /**
     * True from the moment a countdown starts until that countdown's onFinish runs. onResume
     * restarts the countdown only while this is set.
     */
    private boolean interstitialTimerIsInProgress;
    /**
     * The current countdown. createInterstitialAdTimer cancels any previous one before replacing
     * it, so at most one ticks at a time.
     */
    private CountDownTimer interstitialCountDownTimer;
    /**
     * Full countdown length: 3 * 1000 = 3000 ms, three seconds.
     */
    private static final long INTERSTITIAL_LENGTH_MILLISECONDS = 3 * 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A window feature has to be requested before setContentView adds content, which is why
        // this comes first. The action bar is then hidden and the window switched to full screen.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Starts the StartApp SDK with the app id string resource and turns off its splash and
        // automatic interstitials. The only ad call made to it here is showAd in
        // displayInterstitialAd.
        StartAppSDK.init(this, getString(R.string.start_app_id), false);
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();
        setContentView(R.layout.activity_edit);

        // Both refer to the same "appdata" preferences file, opened in private mode.
        editor = getSharedPreferences("appdata", MODE_PRIVATE).edit();
        prefs = getSharedPreferences("appdata", MODE_PRIVATE);

        // Mobile Ads initialization runs asynchronously and its completion callback does nothing,
        // so the load below does not wait for it to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });
        // Starts the first interstitial load and then the three-second countdown. onResume runs
        // right after onCreate, finds the flag already set, and rebuilds that countdown from the
        // stored time.
        loadInterstitialAd();
        startInterstitialAdTimer();
        // The full-screen light theme without an action bar makes the save dialog cover the whole
        // screen. Its content comes from dialog_save.
        saveDialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        saveDialog.setContentView(R.layout.dialog_save);
        removeWatermark = saveDialog.findViewById(R.id.removeWatermark);
        removeWatermarkLayout = saveDialog.findViewById(R.id.removeWatermarkLayout);
        appLogoLayout = saveDialog.findViewById(R.id.appLogoLayout);
        removeWatermark.setEnabled(false);

        // Applies Toasty's configuration once, before any error toast on this screen is shown.
        Toasty.Config.getInstance().apply();

        image_background = findViewById(R.id.image_background);
        body = findViewById(R.id.body);
        outputLayout = findViewById(R.id.outputLayout);
        root = findViewById(R.id.root);
        stickers = findViewById(R.id.stickers);
        shapes = findViewById(R.id.shapes);
        artwork = findViewById(R.id.artwork);
        addText = findViewById(R.id.addText);
        animals = findViewById(R.id.animals);
        bar = findViewById(R.id.bar);
        bubble = findViewById(R.id.bubble);
        chat = findViewById(R.id.chat);
        circle = findViewById(R.id.circle);
        birthday = findViewById(R.id.birthday);
        halloween = findViewById(R.id.halloween);
        heart = findViewById(R.id.heart);
        inst = findViewById(R.id.inst);
        love = findViewById(R.id.love);
        music = findViewById(R.id.music);
        decoration = findViewById(R.id.decoration);
        sign = findViewById(R.id.sign);
        smiley = findViewById(R.id.smiley);
        text = findViewById(R.id.text);
        back = findViewById(R.id.back);
        save = findViewById(R.id.save);


        textDialog = findViewById(R.id.textDialog);
        stickersDialog = findViewById(R.id.stickersDialog);
        stickersColorDialog = findViewById(R.id.stickersColorsDialog);

        shapesDialog = findViewById(R.id.shapesDialog);
        shapesGridView = findViewById(R.id.shapesGridView);

        stickersGridView = findViewById(R.id.stickersGridView);

        textType = findViewById(R.id.type);
        textColor = findViewById(R.id.color);
        textSize = findViewById(R.id.size);
        textAlign = findViewById(R.id.align);
        textBoldItalic = findViewById(R.id.boldItalic);
        textShadow = findViewById(R.id.shadow);
        textRotation = findViewById(R.id.rotate);
        textTypeDialog = findViewById(R.id.textTypeDialog);
        textSizeDialog = findViewById(R.id.textSizeDialog);
        textAlignDialog = findViewById(R.id.textAlignDialog);
        textBoldItalicDialog = findViewById(R.id.textBoldItalicDialog);
        textShadowDialog = findViewById(R.id.textShadowDialog);
        textRotationDialog = findViewById(R.id.textRotationDialog);

        fontsRecyclerView = findViewById(R.id.fontsRecyclerView);
        // Horizontal and not reversed, so the font strip scrolls sideways with the first font in
        // fontNames at its start.
        LinearLayoutManager layoutManager = new LinearLayoutManager(EditActivity.this, LinearLayoutManager.HORIZONTAL, false);
        fontsRecyclerView.setLayoutManager(layoutManager);

        fontNames = new String[]{
            "font_3_1_alte_haas_grotesk_bold.ttf", "font_3_2_alte_haas_grotesk_regular.ttf",
            "font_3_3_arial_black_regular.ttf", "font_3_4_comfortaa_regular.ttf", "font_3_5_corbert_regular.otf", "font_3_6_drugs_regular.otf",
            "font_3_7_londonmm_regular.ttf", "font_4_1_hipsterish_normal.ttf", "AvenirLTStd-Light.otf", "font_1_1_chapaza.ttf", "font_1_2_romanserif_regular.ttf",
            "font_2_1_a_little_sunshine.ttf", "font_2_2_bradley_hand_bold.ttf", "font_2_3_dancing_in_the_minefields.ttf", "font_2_4_grandam.ttf",
            "font_2_5_nothing_you_could_do.ttf", "font_4_2_with_serifs.ttf", "font_5_1_code3x.ttf", "National BookItalic.otf", "NuptialScriptLTStd.otf",
            "OnlyYouProBold.otf", "OnlyYouProWordsTwo.otf", "2-Questa_Grande_Regular.otf", "Age.otf", "AlexBrush-Regular-OTF.otf",
            "AvenirLTStd-Book.otf", "Barrio-Regular.otf", "BebasNeue Light.otf", "BebasNeue-Bold.otf", "burnstown_dam.otf",
            "Canter Bold Strips.otf", "Canter Light.otf", "Chunkfive.otf", "CoronaLTStd-Italic.otf", "Lobster 1.4.otf",
            "Love_Potion_Ornaments.otf", "Lumberjack_New_jane.otf", "Lunchbox_Slab_Bold.otf", "Lunchbox_Slab_Light.otf", "Masana Grata.otf",
            "Masana Propia.otf", "Mathlete-Bulky.otf", "ahundredmiles.ttf", "Avenir-Medium.ttf", "Binz.ttf",
            "Blunt.ttf", "CaviarDreams.ttf", "digiclock.ttf", "FreeUniversal-Bold.ttf", "GoodDog.otf",
            "GreatVibes-Regular.ttf", "gtw.ttf", "HandTest.ttf", "Jester.ttf", "Junction 02.otf",
            "Laine.ttf", "MfStillKindaRidiculous.ttf", "NotCourierSans.otf", "OldFolksShuffle.ttf", "OSP-DIN.ttf",
            "otfpoc.otf", "Pacifico.ttf", "MavenProLight-100.otf", "Metropolis 1920.otf", "Mission-Script.otf",
            "Molot.otf", "Museo Slab.otf", "MuseoSans_300.otf", "MuseoSans_500.otf", "MuseoSans_700.otf",
            "MuseoSans_900.otf", "Flyer_Wonderful.otf", "Folksolid.otf", "GarageGothic-Bold.otf", "GrandHotel-Regular.otf",
            "GreatVibes-Regular.otf", "GrotaSansRounded-BlackItalic.otf", "Intro Inline.otf", "ITCAvantGardeStd-XLt.otf", "KaufmannStd-Bold.otf",
            "Kautiva Pro Black Italic.otf", "knewave.otf", "Langdon.otf", "Lavanderia Delicate.otf", "Lavanderia Regular.otf",
            "Lavanderia Sturdy.otf", "LeagueGothic-Italic.otf", "LeagueGothic-Regular.otf", "LearningCurve_OT.otf", "Liberator.otf",
            "Orbits-Thin.otf", "Pequena Swash.otf", "PintassilgoPrints - Blueshift Stick.otf", "provence.otf", "Polsku.ttf",
            "PressStart2P.ttf", "Primal _ream.otf", "Quicksand-Regular.otf", "Roboto-Thin.ttf", "RomanAntique.ttf",
            "Semplicita_Light.otf", "SerreriaSobria.otf", "She-Stole-the-Night.ttf", "Sofia-Regular.ttf", "Strato-linked.ttf",
            "vinque.ttf", "waltographUI.ttf", "Windsong.ttf", "YanoneKaffeesatz-Bold.otf", "Yonder-Regular.otf",
            "ProximaNova-Bold.otf", "ProximaNova-Regular.otf", "ProximaNova-RegularItalic.otf", "Quicksand_Dash.otf", "Quirky Nots.otf",
            "Ribbon_V2_2011.otf", "Rochester-Regular.otf", "Sequi_regular.otf", "ThunderPants.otf", "Trend Handmade.otf",
            "Trend Ornaments.otf", "Trend Slab.otf", "True North Black.otf", "vagabond_new_jane.otf", "Vagabond_Revised.otf",
            "Venera-900.otf", "Vetka.otf", "Wisdom Script.otf"
        };

        // The starting intent must carry the picture's URI as a string extra named image. It is
        // parsed and handed to setBackgroundImage, which picks the background view's layout from
        // the picture's shape and then fills it.
        String path = getIntent().getExtras().getString("image");
        Uri imagePath = Uri.parse(path);
        setBackgroundImage(imagePath);

        // A tap on the canvas deselects everything. It zeroes openPanel, switches the four toolbar
        // icons off, hides the four panels and calls disableAll on every item in root. root's
        // listener below does the same, so a tap on either area has one result.
        body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPanel = 0;
                disableButtons();
                disableDialogs();
                disableAll();
            }
        });
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPanel = 0;
                disableButtons();
                disableDialogs();
                disableAll();
            }
        });

        // Shows only the font sub-panel. disableTextDialogs hides the other five text sub-panels
        // first, so exactly one of them is open afterwards.
        textType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableTextDialogs();
                textTypeDialog.setVisibility(View.VISIBLE);
            }
        });

        // These empty listeners make the panels clickable. Taps on their blank areas are then
        // consumed by the panel itself instead of passing to a view beneath it, such as the canvas
        // whose tap closes every panel.
        textSizeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {}
        });

        textShadowDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {}
        });

        textRotationDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {}
        });

        stickersColorDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {}
        });

        // Toggles the stickers panel. The first tap opens it on the bubble category, and a second
        // tap while openPanel is 1 closes everything. A tap while shapes or artwork is open takes
        // the opening branch, because openPanel is then 2 or 3.
        stickers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(openPanel != 1){
                    openPanel = 1;

                    disableButtons();
                    stickers.setImageResource(R.drawable.ic_action_stickers_on);
                    disableDialogs();
                    stickersDialog.setVisibility(View.VISIBLE);
                    // All category icons are switched off and only bubble is lit, matching the
                    // bubble grid loaded below, whatever category was showing when the panel last
                    // closed.
                    disableStickerButtons();
                    bubble.setImageResource(R.drawable.ic_action_bubble_on);
                    String[] originalStickerImages = {"bubble/bubble_0001.png", "bubble/bubble_0002.png", "bubble/bubble_0003.png",
                            "bubble/bubble_0004.png", "bubble/bubble_0005.png", "bubble/bubble_0006.png", "bubble/bubble_0007.png",
                            "bubble/bubble_0008.png", "bubble/bubble_0009.png", "bubble/bubble_0010.png", "bubble/bubble_0011.png",
                            "bubble/bubble_0012.png", "bubble/bubble_0013.png", "bubble/bubble_0014.png", "bubble/bubble_0015.png",
                            "bubble/bubble_0016.png", "bubble/bubble_0017.png", "bubble/bubble_0018.png", "bubble/bubble_0019.png",
                            "bubble/bubble_0020.png", "bubble/bubble_0021.png", "bubble/bubble_0022.png", "bubble/bubble_0023.png",
                            "bubble/bubble_0024.png", "bubble/bubble_0025.png", "bubble/bubble_0026.png", "bubble/bubble_0027.png",
                            "bubble/bubble_0028.png", "bubble/bubble_0029.png", "bubble/bubble_0030.png", "bubble/bubble_0031.png",
                            "bubble/bubble_0032.png"};

                    String[] smallStickerImages = {"bubble/thumb_bubble_0001.png", "bubble/thumb_bubble_0002.png", "bubble/thumb_bubble_0003.png",
                            "bubble/thumb_bubble_0004.png", "bubble/thumb_bubble_0005.png", "bubble/thumb_bubble_0006.png",
                            "bubble/thumb_bubble_0007.png", "bubble/thumb_bubble_0008.png", "bubble/thumb_bubble_0009.png",
                            "bubble/thumb_bubble_0010.png", "bubble/thumb_bubble_0011.png", "bubble/thumb_bubble_0012.png",
                            "bubble/thumb_bubble_0013.png", "bubble/thumb_bubble_0014.png", "bubble/thumb_bubble_0015.png",
                            "bubble/thumb_bubble_0016.png", "bubble/thumb_bubble_0017.png", "bubble/thumb_bubble_0018.png",
                            "bubble/thumb_bubble_0019.png", "bubble/thumb_bubble_0020.png", "bubble/thumb_bubble_0021.png",
                            "bubble/thumb_bubble_0022.png", "bubble/thumb_bubble_0023.png", "bubble/thumb_bubble_0024.png",
                            "bubble/thumb_bubble_0025.png", "bubble/thumb_bubble_0026.png", "bubble/thumb_bubble_0027.png",
                            "bubble/thumb_bubble_0028.png", "bubble/thumb_bubble_0029.png", "bubble/thumb_bubble_0030.png",
                            "bubble/thumb_bubble_0031.png", "bubble/thumb_bubble_0032.png"};

                    // Pairs each thumbnail with the full-size file at the same index, and a tapped
                    // cell adds the full-size image to the canvas. Both arrays here hold 32 paths.
                    stickersGridView.setAdapter(new GridResources(EditActivity.this, smallStickerImages, originalStickerImages));
                    // Deselects every item on the canvas as the panel opens, the same step the
                    // closing paths take.
                    disableAll();
                }else{
                    // A second tap on the open panel's own button resets openPanel and closes
                    // everything, exactly as a tap on the canvas does.
                    openPanel = 0;
                    disableButtons();
                    disableDialogs();
                    disableAll();
                }
            }
        });


        // Same toggle as stickers, using value 2. The sticker category icons are switched off too,
        // while disableDialogs has already hidden the stickers panel.
        shapes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(openPanel != 2){
                    openPanel = 2;
                    disableButtons();
                    shapes.setImageResource(R.drawable.ic_action_shapes_on);
                    disableDialogs();
                    shapesDialog.setVisibility(View.VISIBLE);
                    disableStickerButtons();
                    // The file numbers skip some values (64, 66, 69 and more), and the thumbnail
                    // list below skips the same ones in the same order. GridResources pairs the
                    // two lists only by index, so any change must be made to both at the same
                    // position.
                    String[] originalShapesImages = {"shapes/shape_0.png", "shapes/shape_1.png", "shapes/shape_2.png",
                            "shapes/shape_3.png", "shapes/shape_4.png", "shapes/shape_5.png", "shapes/shape_6.png",
                            "shapes/shape_7.png", "shapes/shape_8.png", "shapes/shape_9.png", "shapes/shape_10.png",
                            "shapes/shape_11.png", "shapes/shape_12.png", "shapes/shape_13.png", "shapes/shape_14.png",
                            "shapes/shape_15.png", "shapes/shape_16.png", "shapes/shape_17.png", "shapes/shape_18.png",
                            "shapes/shape_19.png", "shapes/shape_20.png", "shapes/shape_21.png", "shapes/shape_22.png",
                            "shapes/shape_23.png", "shapes/shape_24.png", "shapes/shape_25.png", "shapes/shape_26.png",
                            "shapes/shape_27.png", "shapes/shape_28.png", "shapes/shape_29.png", "shapes/shape_30.png",
                            "shapes/shape_31.png", "shapes/shape_32.png", "shapes/shape_33.png", "shapes/shape_34.png",
                            "shapes/shape_35.png", "shapes/shape_36.png", "shapes/shape_37.png", "shapes/shape_38.png",
                            "shapes/shape_39.png", "shapes/shape_40.png", "shapes/shape_41.png", "shapes/shape_42.png",
                            "shapes/shape_43.png", "shapes/shape_44.png", "shapes/shape_45.png", "shapes/shape_46.png",
                            "shapes/shape_47.png", "shapes/shape_48.png", "shapes/shape_49.png", "shapes/shape_50.png",
                            "shapes/shape_51.png", "shapes/shape_52.png", "shapes/shape_53.png", "shapes/shape_54.png",
                            "shapes/shape_55.png", "shapes/shape_56.png", "shapes/shape_57.png", "shapes/shape_58.png",
                            "shapes/shape_59.png", "shapes/shape_60.png", "shapes/shape_61.png", "shapes/shape_62.png",
                            "shapes/shape_63.png", "shapes/shape_65.png", "shapes/shape_67.png", "shapes/shape_68.png",
                            "shapes/shape_70.png", "shapes/shape_72.png", "shapes/shape_74.png", "shapes/shape_77.png",
                            "shapes/shape_78.png", "shapes/shape_80.png", "shapes/shape_82.png", "shapes/shape_83.png",
                            "shapes/shape_84.png", "shapes/shape_85.png", "shapes/shape_86.png", "shapes/shape_87.png",
                            "shapes/shape_88.png", "shapes/shape_89.png", "shapes/shape_90.png", "shapes/shape_91.png",
                            "shapes/shape_92.png", "shapes/shape_93.png", "shapes/shape_94.png", "shapes/shape_95.png",
                            "shapes/shape_96.png", "shapes/shape_97.png", "shapes/shape_98.png", "shapes/shape_99.png",
                            "shapes/shape_100.png", "shapes/shape_102.png", "shapes/shape_106.png", "shapes/shape_108.png",
                            "shapes/shape_112.png", "shapes/shape_114.png", "shapes/shape_116.png", "shapes/shape_118.png",
                            "shapes/shape_120.png", "shapes/shape_121.png", "shapes/shape_122.png", "shapes/shape_123.png",
                            "shapes/shape_124.png", "shapes/shape_125.png", "shapes/shape_126.png", "shapes/shape_127.png",
                            "shapes/shape_128.png", "shapes/shape_129.png", "shapes/shape_130.png", "shapes/shape_131.png",
                            "shapes/shape_132.png", "shapes/shape_133.png", "shapes/shape_134.png", "shapes/shape_135.png",
                            "shapes/shape_136.png", "shapes/shape_137.png", "shapes/shape_138.png", "shapes/shape_139.png",
                            "shapes/shape_140.png", "shapes/shape_141.png", "shapes/shape_142.png", "shapes/shape_143.png",
                            "shapes/shape_144.png", "shapes/shape_145.png", "shapes/shape_146.png", "shapes/shape_147.png",
                            "shapes/shape_148.png", "shapes/shape_149.png", "shapes/shape_150.png", "shapes/shape_151.png",
                            "shapes/shape_152.png", "shapes/shape_153.png", "shapes/shape_154.png", "shapes/shape_155.png",
                            "shapes/shape_157.png", "shapes/shape_159.png", "shapes/shape_160.png", "shapes/shape_161.png",
                            "shapes/shape_162.png", "shapes/shape_163.png", "shapes/shape_164.png", "shapes/shape_165.png",
                            "shapes/shape_166.png", "shapes/shape_167.png", "shapes/shape_168.png", "shapes/shape_169.png",
                            "shapes/shape_170.png", "shapes/shape_171.png", "shapes/shape_172.png", "shapes/shape_176.png",
                            "shapes/shape_177.png", "shapes/shape_178.png", "shapes/shape_179.png", "shapes/shape_180.png",
                            "shapes/shape_181.png", "shapes/shape_182.png", "shapes/shape_183.png", "shapes/shape_184.png",
                            "shapes/shape_185.png", "shapes/shape_186.png", "shapes/shape_187.png", "shapes/shape_188.png",
                            "shapes/shape_189.png", "shapes/shape_190.png", "shapes/shape_191.png", "shapes/shape_192.png",
                            "shapes/shape_193.png", "shapes/shape_194.png", "shapes/shape_195.png", "shapes/shape_196.png",
                            "shapes/shape_197.png", "shapes/shape_198.png", "shapes/shape_199.png", "shapes/shape_200.png"};

                    String[] smallShapesImages = {"shapes/thumb_shape_0.png", "shapes/thumb_shape_1.png", "shapes/thumb_shape_2.png",
                            "shapes/thumb_shape_3.png", "shapes/thumb_shape_4.png", "shapes/thumb_shape_5.png", "shapes/thumb_shape_6.png",
                            "shapes/thumb_shape_7.png", "shapes/thumb_shape_8.png", "shapes/thumb_shape_9.png", "shapes/thumb_shape_10.png",
                            "shapes/thumb_shape_11.png", "shapes/thumb_shape_12.png", "shapes/thumb_shape_13.png", "shapes/thumb_shape_14.png",
                            "shapes/thumb_shape_15.png", "shapes/thumb_shape_16.png", "shapes/thumb_shape_17.png", "shapes/thumb_shape_18.png",
                            "shapes/thumb_shape_19.png", "shapes/thumb_shape_20.png", "shapes/thumb_shape_21.png", "shapes/thumb_shape_22.png",
                            "shapes/thumb_shape_23.png", "shapes/thumb_shape_24.png", "shapes/thumb_shape_25.png", "shapes/thumb_shape_26.png",
                            "shapes/thumb_shape_27.png", "shapes/thumb_shape_28.png", "shapes/thumb_shape_29.png", "shapes/thumb_shape_30.png",
                            "shapes/thumb_shape_31.png", "shapes/thumb_shape_32.png", "shapes/thumb_shape_33.png", "shapes/thumb_shape_34.png",
                            "shapes/thumb_shape_35.png", "shapes/thumb_shape_36.png", "shapes/thumb_shape_37.png", "shapes/thumb_shape_38.png",
                            "shapes/thumb_shape_39.png", "shapes/thumb_shape_40.png", "shapes/thumb_shape_41.png", "shapes/thumb_shape_42.png",
                            "shapes/thumb_shape_43.png", "shapes/thumb_shape_44.png", "shapes/thumb_shape_45.png", "shapes/thumb_shape_46.png",
                            "shapes/thumb_shape_47.png", "shapes/thumb_shape_48.png", "shapes/thumb_shape_49.png", "shapes/thumb_shape_50.png",
                            "shapes/thumb_shape_51.png", "shapes/thumb_shape_52.png", "shapes/thumb_shape_53.png", "shapes/thumb_shape_54.png",
                            "shapes/thumb_shape_55.png", "shapes/thumb_shape_56.png", "shapes/thumb_shape_57.png", "shapes/thumb_shape_58.png",
                            "shapes/thumb_shape_59.png", "shapes/thumb_shape_60.png", "shapes/thumb_shape_61.png", "shapes/thumb_shape_62.png",
                            "shapes/thumb_shape_63.png", "shapes/thumb_shape_65.png", "shapes/thumb_shape_67.png", "shapes/thumb_shape_68.png",
                            "shapes/thumb_shape_70.png", "shapes/thumb_shape_72.png", "shapes/thumb_shape_74.png", "shapes/thumb_shape_77.png",
                            "shapes/thumb_shape_78.png", "shapes/thumb_shape_80.png", "shapes/thumb_shape_82.png", "shapes/thumb_shape_83.png",
                            "shapes/thumb_shape_84.png", "shapes/thumb_shape_85.png", "shapes/thumb_shape_86.png", "shapes/thumb_shape_87.png",
                            "shapes/thumb_shape_88.png", "shapes/thumb_shape_89.png", "shapes/thumb_shape_90.png", "shapes/thumb_shape_91.png",
                            "shapes/thumb_shape_92.png", "shapes/thumb_shape_93.png", "shapes/thumb_shape_94.png", "shapes/thumb_shape_95.png",
                            "shapes/thumb_shape_96.png", "shapes/thumb_shape_97.png", "shapes/thumb_shape_98.png", "shapes/thumb_shape_99.png",
                            "shapes/thumb_shape_100.png", "shapes/thumb_shape_102.png", "shapes/thumb_shape_106.png", "shapes/thumb_shape_108.png",
                            "shapes/thumb_shape_112.png", "shapes/thumb_shape_114.png", "shapes/thumb_shape_116.png", "shapes/thumb_shape_118.png",
                            "shapes/thumb_shape_120.png", "shapes/thumb_shape_121.png", "shapes/thumb_shape_122.png", "shapes/thumb_shape_123.png",
                            "shapes/thumb_shape_124.png", "shapes/thumb_shape_125.png", "shapes/thumb_shape_126.png", "shapes/thumb_shape_127.png",
                            "shapes/thumb_shape_128.png", "shapes/thumb_shape_129.png", "shapes/thumb_shape_130.png", "shapes/thumb_shape_131.png",
                            "shapes/thumb_shape_132.png", "shapes/thumb_shape_133.png", "shapes/thumb_shape_134.png", "shapes/thumb_shape_135.png",
                            "shapes/thumb_shape_136.png", "shapes/thumb_shape_137.png", "shapes/thumb_shape_138.png", "shapes/thumb_shape_139.png",
                            "shapes/thumb_shape_140.png", "shapes/thumb_shape_141.png", "shapes/thumb_shape_142.png", "shapes/thumb_shape_143.png",
                            "shapes/thumb_shape_144.png", "shapes/thumb_shape_145.png", "shapes/thumb_shape_146.png", "shapes/thumb_shape_147.png",
                            "shapes/thumb_shape_148.png", "shapes/thumb_shape_149.png", "shapes/thumb_shape_150.png", "shapes/thumb_shape_151.png",
                            "shapes/thumb_shape_152.png", "shapes/thumb_shape_153.png", "shapes/thumb_shape_154.png", "shapes/thumb_shape_155.png",
                            "shapes/thumb_shape_157.png", "shapes/thumb_shape_159.png", "shapes/thumb_shape_160.png", "shapes/thumb_shape_161.png",
                            "shapes/thumb_shape_162.png", "shapes/thumb_shape_163.png", "shapes/thumb_shape_164.png", "shapes/thumb_shape_165.png",
                            "shapes/thumb_shape_166.png", "shapes/thumb_shape_167.png", "shapes/thumb_shape_168.png", "shapes/thumb_shape_169.png",
                            "shapes/thumb_shape_170.png", "shapes/thumb_shape_171.png", "shapes/thumb_shape_172.png", "shapes/thumb_shape_176.png",
                            "shapes/thumb_shape_177.png", "shapes/thumb_shape_178.png", "shapes/thumb_shape_179.png", "shapes/thumb_shape_180.png",
                            "shapes/thumb_shape_181.png", "shapes/thumb_shape_182.png", "shapes/thumb_shape_183.png", "shapes/thumb_shape_184.png",
                            "shapes/thumb_shape_185.png", "shapes/thumb_shape_186.png", "shapes/thumb_shape_187.png", "shapes/thumb_shape_188.png",
                            "shapes/thumb_shape_189.png", "shapes/thumb_shape_190.png", "shapes/thumb_shape_191.png", "shapes/thumb_shape_192.png",
                            "shapes/thumb_shape_193.png", "shapes/thumb_shape_194.png", "shapes/thumb_shape_195.png", "shapes/thumb_shape_196.png",
                            "shapes/thumb_shape_197.png", "shapes/thumb_shape_198.png", "shapes/thumb_shape_199.png", "shapes/thumb_shape_200.png"};

                    // Fills shapesGridView with shape pairs. Artwork later replaces this adapter
                    // on the same grid when it opens.
                    shapesGridView.setAdapter(new GridResources(EditActivity.this, smallShapesImages, originalShapesImages));
                    disableAll();
                }else{
                    openPanel = 0;
                    disableButtons();
                    disableDialogs();
                    disableAll();
                }
            }
        });

        artwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Artwork has its own value 3. A tap on artwork while shapes is open (2) therefore
                // refills the shared grid with artwork instead of closing it, and a tap on shapes
                // while artwork is open works the same way in reverse.
                if(openPanel != 3){
                    openPanel = 3;
                    disableButtons();
                    artwork.setImageResource(R.drawable.ic_action_artwork_on);
                    disableDialogs();
                    shapesDialog.setVisibility(View.VISIBLE);
                    disableStickerButtons();

                    // Artwork fills the shared shapes grid.
                    String[] originalArtworkImages = {"artwork/text_00001.png", "artwork/text_00002.png", "artwork/text_00003.png",
                            "artwork/text_00004.png", "artwork/text_00005.png", "artwork/text_00006.png", "artwork/text_00007.png",
                            "artwork/text_00008.png", "artwork/text_00009.png", "artwork/text_00010.png", "artwork/text_00011.png",
                            "artwork/text_00012.png", "artwork/text_00013.png", "artwork/text_00014.png", "artwork/text_00015.png", "artwork/text_00016.png",
                            "artwork/text_00017.png", "artwork/text_00018.png", "artwork/text_00019.png", "artwork/text_00020.png", "artwork/text_00021.png",
                            "artwork/text_00022.png", "artwork/text_00023.png", "artwork/text_00024.png", "artwork/text_00025.png", "artwork/text_00026.png",
                            "artwork/text_00027.png", "artwork/text_00028.png", "artwork/text_00029.png", "artwork/text_00030.png", "artwork/text_00031.png",
                            "artwork/text_00032.png", "artwork/text_00033.png", "artwork/text_00034.png", "artwork/text_00035.png", "artwork/text_00036.png",
                            "artwork/text_00037.png", "artwork/text_00038.png", "artwork/text_00039.png", "artwork/text_00040.png", "artwork/text_00041.png",
                            "artwork/text_00042.png", "artwork/text_00043.png", "artwork/text_00044.png", "artwork/text_00045.png", "artwork/text_00046.png",
                            "artwork/text_00047.png", "artwork/text_00048.png", "artwork/text_00049.png", "artwork/text_00050.png", "artwork/text_00051.png",
                            "artwork/text_00052.png", "artwork/text_00053.png", "artwork/text_00054.png", "artwork/text_00055.png", "artwork/text_00056.png",
                            "artwork/text_00057.png", "artwork/text_00058.png", "artwork/text_00059.png", "artwork/text_00060.png", "artwork/text_00061.png",
                            "artwork/text_00062.png", "artwork/text_00063.png", "artwork/text_00064.png", "artwork/text_00065.png", "artwork/text_00066.png",
                            "artwork/text_00067.png", "artwork/text_00068.png", "artwork/text_00069.png", "artwork/text_00070.png", "artwork/text_00071.png",
                            "artwork/text_00072.png", "artwork/text_00073.png", "artwork/text_00074.png"};

                    String[] smallArtworkImages = {"artwork/thumb_text_00001.png", "artwork/thumb_text_00002.png", "artwork/thumb_text_00003.png",
                            "artwork/thumb_text_00004.png", "artwork/thumb_text_00005.png", "artwork/thumb_text_00006.png", "artwork/thumb_text_00007.png",
                            "artwork/thumb_text_00008.png", "artwork/thumb_text_00009.png", "artwork/thumb_text_00010.png", "artwork/thumb_text_00011.png",
                            "artwork/thumb_text_00012.png", "artwork/thumb_text_00013.png", "artwork/thumb_text_00014.png", "artwork/thumb_text_00015.png",
                            "artwork/thumb_text_00016.png", "artwork/thumb_text_00017.png", "artwork/thumb_text_00018.png", "artwork/thumb_text_00019.png",
                            "artwork/thumb_text_00020.png", "artwork/thumb_text_00021.png", "artwork/thumb_text_00022.png", "artwork/thumb_text_00023.png",
                            "artwork/thumb_text_00024.png", "artwork/thumb_text_00025.png", "artwork/thumb_text_00026.png", "artwork/thumb_text_00027.png",
                            "artwork/thumb_text_00028.png", "artwork/thumb_text_00029.png", "artwork/thumb_text_00030.png", "artwork/thumb_text_00031.png",
                            "artwork/thumb_text_00032.png", "artwork/thumb_text_00033.png", "artwork/thumb_text_00034.png", "artwork/thumb_text_00035.png",
                            "artwork/thumb_text_00036.png", "artwork/thumb_text_00037.png", "artwork/thumb_text_00038.png", "artwork/thumb_text_00039.png",
                            "artwork/thumb_text_00040.png", "artwork/thumb_text_00041.png", "artwork/thumb_text_00042.png", "artwork/thumb_text_00043.png",
                            "artwork/thumb_text_00044.png", "artwork/thumb_text_00045.png", "artwork/thumb_text_00046.png", "artwork/thumb_text_00047.png",
                            "artwork/thumb_text_00048.png", "artwork/thumb_text_00049.png", "artwork/thumb_text_00050.png", "artwork/thumb_text_00051.png",
                            "artwork/thumb_text_00052.png", "artwork/thumb_text_00053.png", "artwork/thumb_text_00054.png", "artwork/thumb_text_00055.png",
                            "artwork/thumb_text_00056.png", "artwork/thumb_text_00057.png", "artwork/thumb_text_00058.png", "artwork/thumb_text_00059.png",
                            "artwork/thumb_text_00060.png", "artwork/thumb_text_00061.png", "artwork/thumb_text_00062.png", "artwork/thumb_text_00063.png",
                            "artwork/thumb_text_00064.png", "artwork/thumb_text_00065.png", "artwork/thumb_text_00066.png", "artwork/thumb_text_00067.png",
                            "artwork/thumb_text_00068.png", "artwork/thumb_text_00069.png", "artwork/thumb_text_00070.png", "artwork/thumb_text_00071.png",
                            "artwork/thumb_text_00072.png", "artwork/thumb_text_00073.png", "artwork/thumb_text_00074.png"};

                    // Both artwork arrays hold 74 paths, text_00001 to text_00074 and their
                    // thumbnails, paired by index.
                    shapesGridView.setAdapter(new GridResources(EditActivity.this, smallArtworkImages, originalArtworkImages));
                    disableAll();
                }else{
                    openPanel = 0;
                    disableButtons();
                    disableDialogs();
                    disableAll();
                }
            }
        });

        animals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Category buttons inside the stickers panel only swap the grid content and the
                // lit icon. They leave openPanel and the panel's visibility unchanged.
                disableStickerButtons();
                animals.setImageResource(R.drawable.ic_action_animal_on);
                String[] originalStickerImages = {"animal/animal_0001.png", "animal/animal_0002.png", "animal/animal_0003.png", "animal/animal_0004.png",
                        "animal/animal_0005.png", "animal/animal_0006.png", "animal/animal_0007.png", "animal/animal_0008.png", "animal/animal_0009.png", "animal/animal_0010.png",
                        "animal/animal_0011.png", "animal/animal_0012.png", "animal/animal_0013.png", "animal/animal_0014.png", "animal/animal_0015.png", "animal/animal_0016.png",
                        "animal/animal_0017.png", "animal/animal_0018.png", "animal/animal_0019.png", "animal/animal_0020.png", "animal/animal_0021.png", "animal/animal_0022.png",
                        "animal/animal_0023.png", "animal/animal_0024.png", "animal/animal_0025.png", "animal/animal_0026.png", "animal/animal_0027.png", "animal/animal_0028.png",
                        "animal/animal_0029.png", "animal/animal_0030.png", "animal/animal_0031.png", "animal/animal_0032.png", "animal/animal_0033.png", "animal/animal_0034.png",
                        "animal/animal_0035.png", "animal/animal_0036.png"};

                String[] smallStickerImages = {"animal/thumb_animal_0001.png", "animal/thumb_animal_0002.png", "animal/thumb_animal_0003.png", "animal/thumb_animal_0004.png",
                        "animal/thumb_animal_0005.png", "animal/thumb_animal_0006.png", "animal/thumb_animal_0007.png", "animal/thumb_animal_0008.png", "animal/thumb_animal_0009.png",
                        "animal/thumb_animal_0010.png", "animal/thumb_animal_0011.png", "animal/thumb_animal_0012.png", "animal/thumb_animal_0013.png", "animal/thumb_animal_0014.png",
                        "animal/thumb_animal_0015.png", "animal/thumb_animal_0016.png", "animal/thumb_animal_0017.png", "animal/thumb_animal_0018.png", "animal/thumb_animal_0019.png",
                        "animal/thumb_animal_0020.png", "animal/thumb_animal_0021.png", "animal/thumb_animal_0022.png", "animal/thumb_animal_0023.png", "animal/thumb_animal_0024.png",
                        "animal/thumb_animal_0025.png", "animal/thumb_animal_0026.png", "animal/thumb_animal_0027.png", "animal/thumb_animal_0028.png", "animal/thumb_animal_0029.png",
                        "animal/thumb_animal_0030.png", "animal/thumb_animal_0031.png", "animal/thumb_animal_0032.png", "animal/thumb_animal_0033.png", "animal/thumb_animal_0034.png",
                        "animal/thumb_animal_0035.png", "animal/thumb_animal_0036.png"};

                stickersGridView.setAdapter(new GridResources(EditActivity.this, smallStickerImages, originalStickerImages));
            }
        });
        // Like animals, this lights only the bar tab and loads its 21 pairs into the stickers
        // grid. openPanel stays 1, so the stickers button still closes the panel.
        bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableStickerButtons();
                bar.setImageResource(R.drawable.ic_action_bar_on);
                String[] originalStickerImages = {"bar/bar_0001.png", "bar/bar_0002.png", "bar/bar_0003.png", "bar/bar_0004.png", "bar/bar_0005.png",
                        "bar/bar_0006.png", "bar/bar_0007.png", "bar/bar_0008.png", "bar/bar_0009.png", "bar/bar_0010.png", "bar/bar_0011.png", "bar/bar_0012.png",
                        "bar/bar_0013.png", "bar/bar_0014.png", "bar/bar_0015.png", "bar/bar_0016.png", "bar/bar_0017.png", "bar/bar_0018.png", "bar/bar_0019.png",
                        "bar/bar_0020.png", "bar/bar_0021.png"};

                String[] smallStickerImages = {"bar/thumb_bar_0001.png", "bar/thumb_bar_0002.png", "bar/thumb_bar_0003.png", "bar/thumb_bar_0004.png", "bar/thumb_bar_0005.png",
                        "bar/thumb_bar_0006.png", "bar/thumb_bar_0007.png", "bar/thumb_bar_0008.png", "bar/thumb_bar_0009.png", "bar/thumb_bar_0010.png", "bar/thumb_bar_0011.png",
                        "bar/thumb_bar_0012.png", "bar/thumb_bar_0013.png", "bar/thumb_bar_0014.png", "bar/thumb_bar_0015.png", "bar/thumb_bar_0016.png", "bar/thumb_bar_0017.png",
                        "bar/thumb_bar_0018.png", "bar/thumb_bar_0019.png", "bar/thumb_bar_0020.png", "bar/thumb_bar_0021.png"};

                stickersGridView.setAdapter(new GridResources(EditActivity.this, smallStickerImages, originalStickerImages));
            }
        });
        // Loads the same 32 bubble pairs that the stickers button loads when the panel opens, so
        // returning to this tab restores the panel's opening view.
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableStickerButtons();
                bubble.setImageResource(R.drawable.ic_action_bubble_on);
                String[] originalStickerImages = {"bubble/bubble_0001.png", "bubble/bubble_0002.png", "bubble/bubble_0003.png",
                        "bubble/bubble_0004.png", "bubble/bubble_0005.png", "bubble/bubble_0006.png", "bubble/bubble_0007.png",
                        "bubble/bubble_0008.png", "bubble/bubble_0009.png", "bubble/bubble_0010.png", "bubble/bubble_0011.png",
                        "bubble/bubble_0012.png", "bubble/bubble_0013.png", "bubble/bubble_0014.png", "bubble/bubble_0015.png",
                        "bubble/bubble_0016.png", "bubble/bubble_0017.png", "bubble/bubble_0018.png", "bubble/bubble_0019.png",
                        "bubble/bubble_0020.png", "bubble/bubble_0021.png", "bubble/bubble_0022.png", "bubble/bubble_0023.png",
                        "bubble/bubble_0024.png", "bubble/bubble_0025.png", "bubble/bubble_0026.png", "bubble/bubble_0027.png",
                        "bubble/bubble_0028.png", "bubble/bubble_0029.png", "bubble/bubble_0030.png", "bubble/bubble_0031.png",
                        "bubble/bubble_0032.png"};

                String[] smallStickerImages = {"bubble/thumb_bubble_0001.png", "bubble/thumb_bubble_0002.png", "bubble/thumb_bubble_0003.png",
                        "bubble/thumb_bubble_0004.png", "bubble/thumb_bubble_0005.png", "bubble/thumb_bubble_0006.png", "bubble/thumb_bubble_0007.png",
                        "bubble/thumb_bubble_0008.png", "bubble/thumb_bubble_0009.png", "bubble/thumb_bubble_0010.png", "bubble/thumb_bubble_0011.png",
                        "bubble/thumb_bubble_0012.png", "bubble/thumb_bubble_0013.png", "bubble/thumb_bubble_0014.png", "bubble/thumb_bubble_0015.png",
                        "bubble/thumb_bubble_0016.png", "bubble/thumb_bubble_0017.png", "bubble/thumb_bubble_0018.png", "bubble/thumb_bubble_0019.png",
                        "bubble/thumb_bubble_0020.png", "bubble/thumb_bubble_0021.png", "bubble/thumb_bubble_0022.png", "bubble/thumb_bubble_0023.png",
                        "bubble/thumb_bubble_0024.png", "bubble/thumb_bubble_0025.png", "bubble/thumb_bubble_0026.png", "bubble/thumb_bubble_0027.png",
                        "bubble/thumb_bubble_0028.png", "bubble/thumb_bubble_0029.png", "bubble/thumb_bubble_0030.png", "bubble/thumb_bubble_0031.png",
                        "bubble/thumb_bubble_0032.png"};

                stickersGridView.setAdapter(new GridResources(EditActivity.this, smallStickerImages, originalStickerImages));
            }
        });
        // Chat tab: 25 thumbnail and full-size pairs, numbered 0001 to 0025 in both arrays so the
        // indexes line up.
        chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableStickerButtons();
                chat.setImageResource(R.drawable.ic_action_chat_on);
                String[] originalStickerImages = {"chat/chat_0001.png", "chat/chat_0002.png", "chat/chat_0003.png",
                        "chat/chat_0004.png", "chat/chat_0005.png", "chat/chat_0006.png", "chat/chat_0007.png", "chat/chat_0008.png", "chat/chat_0009.png", "chat/chat_0010.png",
                        "chat/chat_0011.png", "chat/chat_0012.png", "chat/chat_0013.png", "chat/chat_0014.png", "chat/chat_0015.png", "chat/chat_0016.png", "chat/chat_0017.png",
                        "chat/chat_0018.png", "chat/chat_0019.png", "chat/chat_0020.png", "chat/chat_0021.png", "chat/chat_0022.png", "chat/chat_0023.png", "chat/chat_0024.png",
                        "chat/chat_0025.png"};

                String[] smallStickerImages = {"chat/thumb_chat_0001.png", "chat/thumb_chat_0002.png", "chat/thumb_chat_0003.png", "chat/thumb_chat_0004.png", "chat/thumb_chat_0005.png",
                        "chat/thumb_chat_0006.png", "chat/thumb_chat_0007.png", "chat/thumb_chat_0008.png", "chat/thumb_chat_0009.png", "chat/thumb_chat_0010.png",
                        "chat/thumb_chat_0011.png", "chat/thumb_chat_0012.png", "chat/thumb_chat_0013.png", "chat/thumb_chat_0014.png", "chat/thumb_chat_0015.png",
                        "chat/thumb_chat_0016.png", "chat/thumb_chat_0017.png", "chat/thumb_chat_0018.png", "chat/thumb_chat_0019.png", "chat/thumb_chat_0020.png",
                        "chat/thumb_chat_0021.png", "chat/thumb_chat_0022.png", "chat/thumb_chat_0023.png", "chat/thumb_chat_0024.png", "chat/thumb_chat_0025.png"};

                stickersGridView.setAdapter(new GridResources(EditActivity.this, smallStickerImages, originalStickerImages));
            }
        });
        // Circle tab: 18 pairs. Like every tab, it swaps only the grid adapter, so items already
        // placed on the canvas are untouched.
        circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableStickerButtons();
                circle.setImageResource(R.drawable.ic_action_circle_on);
                String[] originalStickerImages = {"circle/circle_0001.png", "circle/circle_0002.png", "circle/circle_0003.png", "circle/circle_0004.png", "circle/circle_0005.png",
                        "circle/circle_0006.png", "circle/circle_0007.png", "circle/circle_0008.png", "circle/circle_0009.png", "circle/circle_0010.png", "circle/circle_0011.png",
                        "circle/circle_0012.png", "circle/circle_0013.png", "circle/circle_0014.png", "circle/circle_0015.png", "circle/circle_0016.png", "circle/circle_0017.png",
                        "circle/circle_0018.png"};

                String[] smallStickerImages = {"circle/thumb_circle_0001.png", "circle/thumb_circle_0002.png", "circle/thumb_circle_0003.png", "circle/thumb_circle_0004.png",
                        "circle/thumb_circle_0005.png", "circle/thumb_circle_0006.png", "circle/thumb_circle_0007.png", "circle/thumb_circle_0008.png", "circle/thumb_circle_0009.png",
                        "circle/thumb_circle_0010.png", "circle/thumb_circle_0011.png", "circle/thumb_circle_0012.png", "circle/thumb_circle_0013.png", "circle/thumb_circle_0014.png",
                        "circle/thumb_circle_0015.png", "circle/thumb_circle_0016.png", "circle/thumb_circle_0017.png", "circle/thumb_circle_0018.png"};

                stickersGridView.setAdapter(new GridResources(EditActivity.this, smallStickerImages, originalStickerImages));
            }
        });
        // Birthday tab: 26 pairs. The new adapter replaces the previous tab's adapter on the same
        // stickers grid.
        birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableStickerButtons();
                birthday.setImageResource(R.drawable.ic_action_birthday_on);
                String[] originalStickerImages = {"birthday/birthday_0001.png", "birthday/birthday_0002.png", "birthday/birthday_0003.png",
                        "birthday/birthday_0004.png", "birthday/birthday_0005.png", "birthday/birthday_0006.png", "birthday/birthday_0007.png", "birthday/birthday_0008.png", "birthday/birthday_0009.png",
                        "birthday/birthday_0010.png", "birthday/birthday_0011.png", "birthday/birthday_0012.png", "birthday/birthday_0013.png", "birthday/birthday_0014.png", "birthday/birthday_0015.png",
                        "birthday/birthday_0016.png", "birthday/birthday_0017.png", "birthday/birthday_0018.png", "birthday/birthday_0019.png", "birthday/birthday_0020.png", "birthday/birthday_0021.png",
                        "birthday/birthday_0022.png", "birthday/birthday_0023.png", "birthday/birthday_0024.png", "birthday/birthday_0025.png", "birthday/birthday_0026.png"};

                String[] smallStickerImages = {"birthday/thumb_birthday_0001.png", "birthday/thumb_birthday_0002.png", "birthday/thumb_birthday_0003.png",
                        "birthday/thumb_birthday_0004.png", "birthday/thumb_birthday_0005.png", "birthday/thumb_birthday_0006.png", "birthday/thumb_birthday_0007.png",
                        "birthday/thumb_birthday_0008.png", "birthday/thumb_birthday_0009.png", "birthday/thumb_birthday_0010.png", "birthday/thumb_birthday_0011.png",
                        "birthday/thumb_birthday_0012.png", "birthday/thumb_birthday_0013.png", "birthday/thumb_birthday_0014.png", "birthday/thumb_birthday_0015.png",
                        "birthday/thumb_birthday_0016.png", "birthday/thumb_birthday_0017.png", "birthday/thumb_birthday_0018.png", "birthday/thumb_birthday_0019.png",
                        "birthday/thumb_birthday_0020.png", "birthday/thumb_birthday_0021.png", "birthday/thumb_birthday_0022.png", "birthday/thumb_birthday_0023.png",
                        "birthday/thumb_birthday_0024.png", "birthday/thumb_birthday_0025.png", "birthday/thumb_birthday_0026.png"};

                stickersGridView.setAdapter(new GridResources(EditActivity.this, smallStickerImages, originalStickerImages));
            }
        });
        // Halloween tab: 27 pairs, numbered 0001 to 0027 in both arrays.
        halloween.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableStickerButtons();
                halloween.setImageResource(R.drawable.ic_action_halloween_on);
                String[] originalStickerImages = {"halloween/halloween_0001.png", "halloween/halloween_0002.png", "halloween/halloween_0003.png", "halloween/halloween_0004.png",
                        "halloween/halloween_0005.png", "halloween/halloween_0006.png", "halloween/halloween_0007.png", "halloween/halloween_0008.png", "halloween/halloween_0009.png",
                        "halloween/halloween_0010.png", "halloween/halloween_0011.png", "halloween/halloween_0012.png", "halloween/halloween_0013.png", "halloween/halloween_0014.png",
                        "halloween/halloween_0015.png", "halloween/halloween_0016.png", "halloween/halloween_0017.png", "halloween/halloween_0018.png", "halloween/halloween_0019.png",
                        "halloween/halloween_0020.png", "halloween/halloween_0021.png", "halloween/halloween_0022.png", "halloween/halloween_0023.png", "halloween/halloween_0024.png",
                        "halloween/halloween_0025.png", "halloween/halloween_0026.png", "halloween/halloween_0027.png"};

                String[] smallStickerImages = {"halloween/thumb_halloween_0001.png", "halloween/thumb_halloween_0002.png", "halloween/thumb_halloween_0003.png",
                        "halloween/thumb_halloween_0004.png", "halloween/thumb_halloween_0005.png", "halloween/thumb_halloween_0006.png", "halloween/thumb_halloween_0007.png",
                        "halloween/thumb_halloween_0008.png", "halloween/thumb_halloween_0009.png", "halloween/thumb_halloween_0010.png", "halloween/thumb_halloween_0011.png",
                        "halloween/thumb_halloween_0012.png", "halloween/thumb_halloween_0013.png", "halloween/thumb_halloween_0014.png", "halloween/thumb_halloween_0015.png",
                        "halloween/thumb_halloween_0016.png", "halloween/thumb_halloween_0017.png", "halloween/thumb_halloween_0018.png", "halloween/thumb_halloween_0019.png",
                        "halloween/thumb_halloween_0020.png", "halloween/thumb_halloween_0021.png", "halloween/thumb_halloween_0022.png", "halloween/thumb_halloween_0023.png",
                        "halloween/thumb_halloween_0024.png", "halloween/thumb_halloween_0025.png", "halloween/thumb_halloween_0026.png", "halloween/thumb_halloween_0027.png"};

                stickersGridView.setAdapter(new GridResources(EditActivity.this, smallStickerImages, originalStickerImages));
            }
        });
        // Heart tab: 25 pairs. disableStickerButtons runs before the heart icon is lit, so no
        // other tab stays highlighted.
        heart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableStickerButtons();
                heart.setImageResource(R.drawable.ic_action_heart_on);
                String[] originalStickerImages = {"heart/heart_0001.png", "heart/heart_0002.png", "heart/heart_0003.png", "heart/heart_0004.png", "heart/heart_0005.png", "heart/heart_0006.png",
                        "heart/heart_0007.png", "heart/heart_0008.png", "heart/heart_0009.png", "heart/heart_0010.png", "heart/heart_0011.png", "heart/heart_0012.png", "heart/heart_0013.png",
                        "heart/heart_0014.png", "heart/heart_0015.png", "heart/heart_0016.png", "heart/heart_0017.png", "heart/heart_0018.png", "heart/heart_0019.png", "heart/heart_0020.png",
                        "heart/heart_0021.png", "heart/heart_0022.png", "heart/heart_0023.png", "heart/heart_0024.png", "heart/heart_0025.png"};

                String[] smallStickerImages = {"heart/thumb_heart_0001.png", "heart/thumb_heart_0002.png", "heart/thumb_heart_0003.png", "heart/thumb_heart_0004.png", "heart/thumb_heart_0005.png",
                        "heart/thumb_heart_0006.png", "heart/thumb_heart_0007.png", "heart/thumb_heart_0008.png", "heart/thumb_heart_0009.png", "heart/thumb_heart_0010.png", "heart/thumb_heart_0011.png",
                        "heart/thumb_heart_0012.png", "heart/thumb_heart_0013.png", "heart/thumb_heart_0014.png", "heart/thumb_heart_0015.png", "heart/thumb_heart_0016.png", "heart/thumb_heart_0017.png",
                        "heart/thumb_heart_0018.png", "heart/thumb_heart_0019.png", "heart/thumb_heart_0020.png", "heart/thumb_heart_0021.png", "heart/thumb_heart_0022.png", "heart/thumb_heart_0023.png",
                        "heart/thumb_heart_0024.png", "heart/thumb_heart_0025.png"};

                stickersGridView.setAdapter(new GridResources(EditActivity.this, smallStickerImages, originalStickerImages));
            }
        });
        // Inst tab: 19 pairs, loaded into the stickers grid only; panel state and openPanel are
        // left alone.
        inst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableStickerButtons();
                inst.setImageResource(R.drawable.ic_action_inst_on);
                String[] originalStickerImages = {"inst/inst_0001.png", "inst/inst_0002.png", "inst/inst_0003.png", "inst/inst_0004.png", "inst/inst_0005.png", "inst/inst_0006.png",
                        "inst/inst_0007.png", "inst/inst_0008.png", "inst/inst_0009.png", "inst/inst_0010.png", "inst/inst_0011.png", "inst/inst_0012.png", "inst/inst_0013.png",
                        "inst/inst_0014.png", "inst/inst_0015.png", "inst/inst_0016.png", "inst/inst_0017.png", "inst/inst_0018.png", "inst/inst_0019.png"};

                String[] smallStickerImages = {"inst/thumb_inst_0001.png", "inst/thumb_inst_0002.png", "inst/thumb_inst_0003.png", "inst/thumb_inst_0004.png", "inst/thumb_inst_0005.png",
                        "inst/thumb_inst_0006.png", "inst/thumb_inst_0007.png", "inst/thumb_inst_0008.png", "inst/thumb_inst_0009.png", "inst/thumb_inst_0010.png", "inst/thumb_inst_0011.png",
                        "inst/thumb_inst_0012.png", "inst/thumb_inst_0013.png", "inst/thumb_inst_0014.png", "inst/thumb_inst_0015.png", "inst/thumb_inst_0016.png", "inst/thumb_inst_0017.png",
                        "inst/thumb_inst_0018.png", "inst/thumb_inst_0019.png"};

                stickersGridView.setAdapter(new GridResources(EditActivity.this, smallStickerImages, originalStickerImages));
            }
        });
        // Love tab: 28 pairs, numbered 0001 to 0028 in both arrays.
        love.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableStickerButtons();
                love.setImageResource(R.drawable.ic_action_love_on);
                String[] originalStickerImages = {"love/love_0001.png", "love/love_0002.png", "love/love_0003.png", "love/love_0004.png",
                        "love/love_0005.png", "love/love_0006.png", "love/love_0007.png", "love/love_0008.png", "love/love_0009.png",
                        "love/love_0010.png", "love/love_0011.png", "love/love_0012.png", "love/love_0013.png", "love/love_0014.png",
                        "love/love_0015.png", "love/love_0016.png", "love/love_0017.png", "love/love_0018.png", "love/love_0019.png",
                        "love/love_0020.png", "love/love_0021.png", "love/love_0022.png", "love/love_0023.png", "love/love_0024.png",
                        "love/love_0025.png", "love/love_0026.png", "love/love_0027.png", "love/love_0028.png"};

                String[] smallStickerImages = {"love/thumb_love_0001.png", "love/thumb_love_0002.png", "love/thumb_love_0003.png", "love/thumb_love_0004.png",
                        "love/thumb_love_0005.png", "love/thumb_love_0006.png", "love/thumb_love_0007.png", "love/thumb_love_0008.png", "love/thumb_love_0009.png",
                        "love/thumb_love_0010.png", "love/thumb_love_0011.png", "love/thumb_love_0012.png", "love/thumb_love_0013.png", "love/thumb_love_0014.png",
                        "love/thumb_love_0015.png", "love/thumb_love_0016.png", "love/thumb_love_0017.png", "love/thumb_love_0018.png", "love/thumb_love_0019.png",
                        "love/thumb_love_0020.png", "love/thumb_love_0021.png", "love/thumb_love_0022.png", "love/thumb_love_0023.png", "love/thumb_love_0024.png",
                        "love/thumb_love_0025.png", "love/thumb_love_0026.png", "love/thumb_love_0027.png", "love/thumb_love_0028.png"};

                stickersGridView.setAdapter(new GridResources(EditActivity.this, smallStickerImages, originalStickerImages));
            }
        });
        // Music tab: 17 pairs, the smallest of the sticker categories.
        music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableStickerButtons();
                music.setImageResource(R.drawable.ic_action_music_on);
                String[] originalStickerImages = {"music/music_0001.png", "music/music_0002.png", "music/music_0003.png", "music/music_0004.png",
                        "music/music_0005.png", "music/music_0006.png", "music/music_0007.png", "music/music_0008.png", "music/music_0009.png",
                        "music/music_0010.png", "music/music_0011.png", "music/music_0012.png", "music/music_0013.png", "music/music_0014.png",
                        "music/music_0015.png", "music/music_0016.png", "music/music_0017.png"};

                String[] smallStickerImages = {"music/thumb_music_0001.png", "music/thumb_music_0002.png", "music/thumb_music_0003.png", "music/thumb_music_0004.png",
                        "music/thumb_music_0005.png", "music/thumb_music_0006.png", "music/thumb_music_0007.png", "music/thumb_music_0008.png", "music/thumb_music_0009.png",
                        "music/thumb_music_0010.png", "music/thumb_music_0011.png", "music/thumb_music_0012.png", "music/thumb_music_0013.png", "music/thumb_music_0014.png",
                        "music/thumb_music_0015.png", "music/thumb_music_0016.png", "music/thumb_music_0017.png"};

                stickersGridView.setAdapter(new GridResources(EditActivity.this, smallStickerImages, originalStickerImages));
            }
        });
        // Decoration tab: 57 pairs. All thumbnails are decoded as the grid asks for their cells,
        // so a larger category means more asset reads while scrolling.
        decoration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableStickerButtons();
                decoration.setImageResource(R.drawable.ic_action_decoration_on);
                String[] originalStickerImages = {"decoration/decoration_0001.png", "decoration/decoration_0002.png", "decoration/decoration_0003.png",
                        "decoration/decoration_0004.png", "decoration/decoration_0005.png", "decoration/decoration_0006.png", "decoration/decoration_0007.png",
                        "decoration/decoration_0008.png", "decoration/decoration_0009.png", "decoration/decoration_0010.png", "decoration/decoration_0011.png",
                        "decoration/decoration_0012.png", "decoration/decoration_0013.png", "decoration/decoration_0014.png", "decoration/decoration_0015.png",
                        "decoration/decoration_0016.png", "decoration/decoration_0017.png", "decoration/decoration_0018.png", "decoration/decoration_0019.png",
                        "decoration/decoration_0020.png", "decoration/decoration_0021.png", "decoration/decoration_0022.png", "decoration/decoration_0023.png",
                        "decoration/decoration_0024.png", "decoration/decoration_0025.png", "decoration/decoration_0026.png", "decoration/decoration_0027.png",
                        "decoration/decoration_0028.png", "decoration/decoration_0029.png", "decoration/decoration_0030.png", "decoration/decoration_0031.png",
                        "decoration/decoration_0032.png", "decoration/decoration_0033.png", "decoration/decoration_0034.png", "decoration/decoration_0035.png",
                        "decoration/decoration_0036.png", "decoration/decoration_0037.png", "decoration/decoration_0038.png", "decoration/decoration_0039.png",
                        "decoration/decoration_0040.png", "decoration/decoration_0041.png", "decoration/decoration_0042.png", "decoration/decoration_0043.png",
                        "decoration/decoration_0044.png", "decoration/decoration_0045.png", "decoration/decoration_0046.png", "decoration/decoration_0047.png",
                        "decoration/decoration_0048.png", "decoration/decoration_0049.png", "decoration/decoration_0050.png", "decoration/decoration_0051.png",
                        "decoration/decoration_0052.png", "decoration/decoration_0053.png", "decoration/decoration_0054.png", "decoration/decoration_0055.png",
                        "decoration/decoration_0056.png", "decoration/decoration_0057.png"};

                String[] smallStickerImages = {"decoration/thumb_decoration_0001.png", "decoration/thumb_decoration_0002.png", "decoration/thumb_decoration_0003.png",
                        "decoration/thumb_decoration_0004.png", "decoration/thumb_decoration_0005.png", "decoration/thumb_decoration_0006.png", "decoration/thumb_decoration_0007.png",
                        "decoration/thumb_decoration_0008.png", "decoration/thumb_decoration_0009.png", "decoration/thumb_decoration_0010.png", "decoration/thumb_decoration_0011.png",
                        "decoration/thumb_decoration_0012.png", "decoration/thumb_decoration_0013.png", "decoration/thumb_decoration_0014.png", "decoration/thumb_decoration_0015.png",
                        "decoration/thumb_decoration_0016.png", "decoration/thumb_decoration_0017.png", "decoration/thumb_decoration_0018.png", "decoration/thumb_decoration_0019.png",
                        "decoration/thumb_decoration_0020.png", "decoration/thumb_decoration_0021.png", "decoration/thumb_decoration_0022.png", "decoration/thumb_decoration_0023.png",
                        "decoration/thumb_decoration_0024.png", "decoration/thumb_decoration_0025.png", "decoration/thumb_decoration_0026.png", "decoration/thumb_decoration_0027.png",
                        "decoration/thumb_decoration_0028.png", "decoration/thumb_decoration_0029.png", "decoration/thumb_decoration_0030.png", "decoration/thumb_decoration_0031.png",
                        "decoration/thumb_decoration_0032.png", "decoration/thumb_decoration_0033.png", "decoration/thumb_decoration_0034.png", "decoration/thumb_decoration_0035.png",
                        "decoration/thumb_decoration_0036.png", "decoration/thumb_decoration_0037.png", "decoration/thumb_decoration_0038.png", "decoration/thumb_decoration_0039.png",
                        "decoration/thumb_decoration_0040.png", "decoration/thumb_decoration_0041.png", "decoration/thumb_decoration_0042.png", "decoration/thumb_decoration_0043.png",
                        "decoration/thumb_decoration_0044.png", "decoration/thumb_decoration_0045.png", "decoration/thumb_decoration_0046.png", "decoration/thumb_decoration_0047.png",
                        "decoration/thumb_decoration_0048.png", "decoration/thumb_decoration_0049.png", "decoration/thumb_decoration_0050.png", "decoration/thumb_decoration_0051.png",
                        "decoration/thumb_decoration_0052.png", "decoration/thumb_decoration_0053.png", "decoration/thumb_decoration_0054.png", "decoration/thumb_decoration_0055.png",
                        "decoration/thumb_decoration_0056.png", "decoration/thumb_decoration_0057.png"};

                stickersGridView.setAdapter(new GridResources(EditActivity.this, smallStickerImages, originalStickerImages));
            }
        });
        // Sign tab: 20 pairs, numbered 0001 to 0020 in both arrays.
        sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableStickerButtons();
                sign.setImageResource(R.drawable.ic_action_sign_on);
                String[] originalStickerImages = {"sign/sign_0001.png", "sign/sign_0002.png", "sign/sign_0003.png", "sign/sign_0004.png", "sign/sign_0005.png",
                        "sign/sign_0006.png", "sign/sign_0007.png", "sign/sign_0008.png", "sign/sign_0009.png", "sign/sign_0010.png", "sign/sign_0011.png",
                        "sign/sign_0012.png", "sign/sign_0013.png", "sign/sign_0014.png", "sign/sign_0015.png", "sign/sign_0016.png", "sign/sign_0017.png",
                        "sign/sign_0018.png", "sign/sign_0019.png", "sign/sign_0020.png"};

                String[] smallStickerImages = {"sign/thumb_sign_0001.png", "sign/thumb_sign_0002.png", "sign/thumb_sign_0003.png", "sign/thumb_sign_0004.png",
                        "sign/thumb_sign_0005.png", "sign/thumb_sign_0006.png", "sign/thumb_sign_0007.png", "sign/thumb_sign_0008.png", "sign/thumb_sign_0009.png",
                        "sign/thumb_sign_0010.png", "sign/thumb_sign_0011.png", "sign/thumb_sign_0012.png", "sign/thumb_sign_0013.png", "sign/thumb_sign_0014.png",
                        "sign/thumb_sign_0015.png", "sign/thumb_sign_0016.png", "sign/thumb_sign_0017.png", "sign/thumb_sign_0018.png", "sign/thumb_sign_0019.png",
                        "sign/thumb_sign_0020.png"};

                stickersGridView.setAdapter(new GridResources(EditActivity.this, smallStickerImages, originalStickerImages));
            }
        });
        // Smiley tab: 80 pairs, the largest sticker category grid.
        smiley.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableStickerButtons();
                smiley.setImageResource(R.drawable.ic_action_smiley_on);
                String[] originalStickerImages = {"smiley/smiley_0001.png", "smiley/smiley_0002.png", "smiley/smiley_0003.png", "smiley/smiley_0004.png",
                        "smiley/smiley_0005.png", "smiley/smiley_0006.png", "smiley/smiley_0007.png", "smiley/smiley_0008.png", "smiley/smiley_0009.png",
                        "smiley/smiley_0010.png", "smiley/smiley_0011.png", "smiley/smiley_0012.png", "smiley/smiley_0013.png", "smiley/smiley_0014.png",
                        "smiley/smiley_0015.png", "smiley/smiley_0016.png", "smiley/smiley_0017.png", "smiley/smiley_0018.png", "smiley/smiley_0019.png",
                        "smiley/smiley_0020.png", "smiley/smiley_0021.png", "smiley/smiley_0022.png", "smiley/smiley_0023.png", "smiley/smiley_0024.png",
                        "smiley/smiley_0025.png", "smiley/smiley_0026.png", "smiley/smiley_0027.png", "smiley/smiley_0028.png", "smiley/smiley_0029.png",
                        "smiley/smiley_0030.png", "smiley/smiley_0031.png", "smiley/smiley_0032.png", "smiley/smiley_0033.png", "smiley/smiley_0034.png",
                        "smiley/smiley_0035.png", "smiley/smiley_0036.png", "smiley/smiley_0037.png", "smiley/smiley_0038.png", "smiley/smiley_0039.png",
                        "smiley/smiley_0040.png", "smiley/smiley_0041.png", "smiley/smiley_0042.png", "smiley/smiley_0043.png", "smiley/smiley_0044.png",
                        "smiley/smiley_0045.png", "smiley/smiley_0046.png", "smiley/smiley_0047.png", "smiley/smiley_0048.png", "smiley/smiley_0049.png",
                        "smiley/smiley_0050.png", "smiley/smiley_0051.png", "smiley/smiley_0052.png", "smiley/smiley_0053.png", "smiley/smiley_0054.png",
                        "smiley/smiley_0055.png", "smiley/smiley_0056.png", "smiley/smiley_0057.png", "smiley/smiley_0058.png", "smiley/smiley_0059.png",
                        "smiley/smiley_0060.png", "smiley/smiley_0061.png", "smiley/smiley_0062.png", "smiley/smiley_0063.png", "smiley/smiley_0064.png",
                        "smiley/smiley_0065.png", "smiley/smiley_0066.png", "smiley/smiley_0067.png", "smiley/smiley_0068.png", "smiley/smiley_0069.png",
                        "smiley/smiley_0070.png", "smiley/smiley_0071.png", "smiley/smiley_0072.png", "smiley/smiley_0073.png", "smiley/smiley_0074.png",
                        "smiley/smiley_0075.png", "smiley/smiley_0076.png", "smiley/smiley_0077.png", "smiley/smiley_0078.png", "smiley/smiley_0079.png",
                        "smiley/smiley_0080.png"};

                String[] smallStickerImages = {"smiley/thumb_smiley_0001.png", "smiley/thumb_smiley_0002.png", "smiley/thumb_smiley_0003.png",
                        "smiley/thumb_smiley_0004.png", "smiley/thumb_smiley_0005.png", "smiley/thumb_smiley_0006.png", "smiley/thumb_smiley_0007.png",
                        "smiley/thumb_smiley_0008.png", "smiley/thumb_smiley_0009.png", "smiley/thumb_smiley_0010.png", "smiley/thumb_smiley_0011.png",
                        "smiley/thumb_smiley_0012.png", "smiley/thumb_smiley_0013.png", "smiley/thumb_smiley_0014.png", "smiley/thumb_smiley_0015.png",
                        "smiley/thumb_smiley_0016.png", "smiley/thumb_smiley_0017.png", "smiley/thumb_smiley_0018.png", "smiley/thumb_smiley_0019.png",
                        "smiley/thumb_smiley_0020.png", "smiley/thumb_smiley_0021.png", "smiley/thumb_smiley_0022.png", "smiley/thumb_smiley_0023.png",
                        "smiley/thumb_smiley_0024.png", "smiley/thumb_smiley_0025.png", "smiley/thumb_smiley_0026.png", "smiley/thumb_smiley_0027.png",
                        "smiley/thumb_smiley_0028.png", "smiley/thumb_smiley_0029.png", "smiley/thumb_smiley_0030.png", "smiley/thumb_smiley_0031.png",
                        "smiley/thumb_smiley_0032.png", "smiley/thumb_smiley_0033.png", "smiley/thumb_smiley_0034.png", "smiley/thumb_smiley_0035.png",
                        "smiley/thumb_smiley_0036.png", "smiley/thumb_smiley_0037.png", "smiley/thumb_smiley_0038.png", "smiley/thumb_smiley_0039.png",
                        "smiley/thumb_smiley_0040.png", "smiley/thumb_smiley_0041.png", "smiley/thumb_smiley_0042.png", "smiley/thumb_smiley_0043.png",
                        "smiley/thumb_smiley_0044.png", "smiley/thumb_smiley_0045.png", "smiley/thumb_smiley_0046.png", "smiley/thumb_smiley_0047.png",
                        "smiley/thumb_smiley_0048.png", "smiley/thumb_smiley_0049.png", "smiley/thumb_smiley_0050.png", "smiley/thumb_smiley_0051.png",
                        "smiley/thumb_smiley_0052.png", "smiley/thumb_smiley_0053.png", "smiley/thumb_smiley_0054.png", "smiley/thumb_smiley_0055.png",
                        "smiley/thumb_smiley_0056.png", "smiley/thumb_smiley_0057.png", "smiley/thumb_smiley_0058.png", "smiley/thumb_smiley_0059.png",
                        "smiley/thumb_smiley_0060.png", "smiley/thumb_smiley_0061.png", "smiley/thumb_smiley_0062.png", "smiley/thumb_smiley_0063.png",
                        "smiley/thumb_smiley_0064.png", "smiley/thumb_smiley_0065.png", "smiley/thumb_smiley_0066.png", "smiley/thumb_smiley_0067.png",
                        "smiley/thumb_smiley_0068.png", "smiley/thumb_smiley_0069.png", "smiley/thumb_smiley_0070.png", "smiley/thumb_smiley_0071.png",
                        "smiley/thumb_smiley_0072.png", "smiley/thumb_smiley_0073.png", "smiley/thumb_smiley_0074.png", "smiley/thumb_smiley_0075.png",
                        "smiley/thumb_smiley_0076.png", "smiley/thumb_smiley_0077.png", "smiley/thumb_smiley_0078.png", "smiley/thumb_smiley_0079.png",
                        "smiley/thumb_smiley_0080.png"};

                stickersGridView.setAdapter(new GridResources(EditActivity.this, smallStickerImages, originalStickerImages));
            }
        });
        // This tab holds the 30 image pairs under the text asset folder and is not the add-text
        // button. It only swaps the stickers grid, and a tap on a cell adds an image ClipArt, not
        // an editable text item.
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableStickerButtons();
                text.setImageResource(R.drawable.ic_action_text_on);
                String[] originalStickerImages = {"text/text_00001.png", "text/text_00002.png", "text/text_00003.png", "text/text_00004.png", "text/text_00005.png", "text/text_00006.png", "text/text_00007.png",
                        "text/text_00008.png", "text/text_00009.png", "text/text_00010.png", "text/text_00011.png", "text/text_00012.png", "text/text_00013.png", "text/text_00014.png", "text/text_00015.png",
                        "text/text_00016.png", "text/text_00017.png", "text/text_00018.png", "text/text_00019.png", "text/text_00020.png", "text/text_00021.png", "text/text_00022.png", "text/text_00023.png",
                        "text/text_00024.png", "text/text_00025.png", "text/text_00026.png", "text/text_00027.png", "text/text_00028.png", "text/text_00029.png", "text/text_00030.png"};

                String[] smallStickerImages = {"text/thumb_text_00001.png", "text/thumb_text_00002.png", "text/thumb_text_00003.png", "text/thumb_text_00004.png", "text/thumb_text_00005.png", "text/thumb_text_00006.png",
                        "text/thumb_text_00007.png", "text/thumb_text_00008.png", "text/thumb_text_00009.png", "text/thumb_text_00010.png", "text/thumb_text_00011.png", "text/thumb_text_00012.png", "text/thumb_text_00013.png",
                        "text/thumb_text_00014.png", "text/thumb_text_00015.png", "text/thumb_text_00016.png", "text/thumb_text_00017.png", "text/thumb_text_00018.png", "text/thumb_text_00019.png", "text/thumb_text_00020.png",
                        "text/thumb_text_00021.png", "text/thumb_text_00022.png", "text/thumb_text_00023.png", "text/thumb_text_00024.png", "text/thumb_text_00025.png", "text/thumb_text_00026.png", "text/thumb_text_00027.png",
                        "text/thumb_text_00028.png", "text/thumb_text_00029.png", "text/thumb_text_00030.png"};

                stickersGridView.setAdapter(new GridResources(EditActivity.this, smallStickerImages, originalStickerImages));
            }
        });

        // Opens the text entry dialog after closing every panel and deselecting all items, leaving
        // only the add-text icon lit. openPanel becomes 0, so no panel button counts as open while
        // the dialog is up.
        addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPanel = 0;
                final Dialog myDialog;
                disableButtons();
                addText.setImageResource(R.drawable.ic_action_add_text_on);
                disableDialogs();
                disableAll();
                // A new dialog, with its own fresh listeners, is built on every tap. Nothing holds
                // on to it after it is cancelled.
                myDialog = new Dialog(EditActivity.this);
                myDialog.setContentView(R.layout.dialog_edit_text);
                // Not cancelable, so the back key and taps outside leave it open. Only the cancel
                // or save button closes it.
                myDialog.setCancelable(false);
                myDialog.show();

                final ImageView saveEdit = myDialog.findViewById(R.id.saveEdit);
                final ImageView cancelEdit = myDialog.findViewById(R.id.cancelEdit);
                final EditText editText = myDialog.findViewById(R.id.editText);
                TextView titleEdit = myDialog.findViewById(R.id.titleEdit);
                titleEdit.setText("Create Text");

                // Cancel closes the dialog and turns the add-text icon off again without creating
                // any item.
                cancelEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.cancel();
                        disableButtons();
                    }
                });
                saveEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Leading and trailing spaces are dropped first, so input made only of
                        // spaces counts as empty. That shows the error toast and keeps the dialog
                        // open for another try; "  hi " is added as "hi".
                        String textString = editText.getText().toString().trim();
                        if (textString.length() == 0) {
                            Toasty.error(EditActivity.this, "New text can't be empty", Toast.LENGTH_SHORT, false).show();
                        } else {
                            // createText adds the item, binds the text controls to it and shows
                            // the text panel with the font strip. The entry dialog is closed only
                            // after that.
                            textDialog.setVisibility(View.VISIBLE);
                            createText(textString);
                            myDialog.cancel();
                        }
                    }
                });
            }
        });

        // The toolbar back button uses the same exit confirmation as the back key does when no
        // panel is open.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeWindow();
            }
        });

        // The order matters. Panels close and clip arts are deselected, then the layout is
        // captured and written to a file synchronously. Only after that is SaveActivity started
        // (an error toast shows instead when the file could not be written) and the ad requested,
        // so the file is complete before the next screen starts.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPanel = 0;
                disableButtons();
                disableDialogs();
                disableAll();
                // getBitmap calls disableAll again before it captures outputLayout. saveMyImage
                // then writes that bitmap to the fixed file and reports whether the write worked.
                Bitmap bitmap = getBitmap(outputLayout);
                if (saveMyImage(bitmap)) {
                    Intent myIntent = new Intent(EditActivity.this, SaveActivity.class);
                    startActivity(myIntent);
                } else {
                    Toasty.error(EditActivity.this, "The picture could not be saved", Toast.LENGTH_SHORT, false).show();
                }

                // The ad is requested on this activity right after SaveActivity has been started
                // or the toast shown.
                displayInterstitialAd();
            }
        });
    }

    /**
     * Cancelling stops the ad countdown while the screen is hidden. interstitialTimerMilliseconds
     * keeps the time left from the last tick, and interstitialTimerIsInProgress stays true so
     * onResume can continue.
     */
    @Override
    public void onPause() {
        interstitialCountDownTimer.cancel();
        super.onPause();
    }

    /**
     * If the countdown had not finished, a new one starts from the stored remaining time. For
     * example, pausing about 1.2 s into the 3 s leaves roughly 1800 ms from the last tick, so an
     * 1800 ms countdown starts. After onCreate the flag is already set, so this also rebuilds the
     * first countdown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (interstitialTimerIsInProgress) {
            resumeInterstitialAdTimer(interstitialTimerMilliseconds);
        }
    }

    /**
     * Requests an interstitial with the ad unit id string resource. The answer arrives later in
     * the callback: on success the ad is stored and given a full-screen callback, and on failure
     * the field is set to null. Every call makes a separate request, and the last success to
     * arrive sets the field.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        // A dismissal clears the used ad and starts loading the next one. A
                        // failure to show only clears the ad, so nothing new loads until
                        // displayInterstitialAd or startInterstitialAdTimer asks again.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {}
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        interstitialAd = null;
                    }
                });
    }

    /**
     * Shows the stored interstitial when one is ready, otherwise a StartApp ad. A new load starts
     * in both cases straight away, and when a shown interstitial is later dismissed, its callback
     * starts one more.
     */
    public void displayInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            StartAppAd.showAd(this);
        }
        loadInterstitialAd();
    }

    /**
     * Loads an ad first if none is stored, then runs the full 3000 ms countdown through
     * resumeInterstitialAdTimer.
     */
    private void startInterstitialAdTimer() {
        if (interstitialAd == null) {
            loadInterstitialAd();
        }
        resumeInterstitialAdTimer(INTERSTITIAL_LENGTH_MILLISECONDS);
    }
    /**
     * Builds, without starting, a countdown of the given length. It records the remaining time
     * every 50 ms and clears interstitialTimerIsInProgress when it ends. Any previous countdown is
     * cancelled first, so two never run together.
     */
    private void createInterstitialAdTimer(long milliseconds) {
        if (interstitialCountDownTimer != null) {
            interstitialCountDownTimer.cancel();
        }

        interstitialCountDownTimer = new CountDownTimer(milliseconds, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                interstitialTimerMilliseconds = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                interstitialTimerIsInProgress = false;
            }
        };
    }
    /**
     * The parameter hides the field of the same name, so the field is written through this. The
     * flag is set before the countdown exists, and the create-then-start order must be kept
     * because create only builds the timer.
     */
    private void resumeInterstitialAdTimer(long interstitialTimerMilliseconds) {
        interstitialTimerIsInProgress = true;
        this.interstitialTimerMilliseconds = interstitialTimerMilliseconds;

        createInterstitialAdTimer(interstitialTimerMilliseconds);
        interstitialCountDownTimer.start();
    }

    /**
     * Calls disableAll on each direct child of root that is a ClipArt or a TextClipArt. Other
     * children, and any item nested deeper, are skipped, and an empty root does nothing.
     */
    public void disableAll(){
        for (int i = 0; i < root.getChildCount(); i++) {
            if(root.getChildAt(i) instanceof ClipArt){
                ((ClipArt) root.getChildAt(i)).disableAll();
            }else if(root.getChildAt(i) instanceof TextClipArt){
                ((TextClipArt) root.getChildAt(i)).disableAll();
            }
        }
    }
    /**
     * Hides the four panels and nothing else. The toolbar icons and openPanel are reset by the
     * callers, and the text sub-panels keep their visibility until disableTextDialogs runs at the
     * next text selection.
     */
    public void disableDialogs() {
        stickersDialog.setVisibility(View.GONE);
        textDialog.setVisibility(View.GONE);
        stickersColorDialog.setVisibility(View.GONE);
        shapesDialog.setVisibility(View.GONE);
    }
    /**
     * Switches the four main toolbar icons to their off images. It does not touch
     * openPanel; callers reset that themselves.
     */
    public void disableButtons() {
        stickers.setImageResource(R.drawable.ic_action_stickers_off);
        shapes.setImageResource(R.drawable.ic_action_shapes_off);
        artwork.setImageResource(R.drawable.ic_action_artwork_off);
        addText.setImageResource(R.drawable.ic_action_add_text_off);
    }
    /**
     * Switches all 15 category icons to their off images. Each category listener calls this first
     * and then lights its own icon, so just one shows as on.
     */
    public void disableStickerButtons() {
        animals.setImageResource(R.drawable.ic_action_animal_off);
        bar.setImageResource(R.drawable.ic_action_bar_off);
        bubble.setImageResource(R.drawable.ic_action_bubble_off);
        chat.setImageResource(R.drawable.ic_action_chat_off);
        circle.setImageResource(R.drawable.ic_action_circle_off);
        birthday.setImageResource(R.drawable.ic_action_birthday_off);
        halloween.setImageResource(R.drawable.ic_action_halloween_off);
        heart.setImageResource(R.drawable.ic_action_heart_off);
        inst.setImageResource(R.drawable.ic_action_inst_off);
        love.setImageResource(R.drawable.ic_action_love_off);
        music.setImageResource(R.drawable.ic_action_music_off);
        decoration.setImageResource(R.drawable.ic_action_decoration_off);
        sign.setImageResource(R.drawable.ic_action_sign_off);
        smiley.setImageResource(R.drawable.ic_action_smiley_off);
        text.setImageResource(R.drawable.ic_action_text_off);
    }
    /**
     * Hides all six text sub-panels. Each text tool button that opens a sub-panel calls this
     * before showing its own.
     */
    public void disableTextDialogs() {
        textTypeDialog.setVisibility(View.GONE);
        textSizeDialog.setVisibility(View.GONE);
        textAlignDialog.setVisibility(View.GONE);
        textBoldItalicDialog.setVisibility(View.GONE);
        textShadowDialog.setVisibility(View.GONE);
        textRotationDialog.setVisibility(View.GONE);
    }
    /**
     * Adds a TextClipArt with the given non-empty text to root, gives it the next id and attaches
     * a listener that reselects it later. It then binds the font strip and every text control to
     * this new item and opens the text panel on its font sub-panel, so a caller has to show
     * nothing more.
     */
    public void createText(final String txt){
        // The activity is passed twice, as context and as EditActivity, and textDialog and addText
        // are handed over as well.
        final TextClipArt tca = new TextClipArt(this, EditActivity.this, txt, textDialog, addText);
        root.addView(tca);
        // The id is set after addView, and count is increased right after being read; see count
        // for the numbering.
        tca.setId(count++);
        // A later tap on this item repeats the selection steps: close panels, light the add-text
        // icon, open the text panel on fonts, then rebind the controls and a fresh font adapter to
        // this item. Later edits therefore go to the tapped item and not to the item created last.
        tca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPanel = 0;
                disableAll();
                disableButtons();
                addText.setImageResource(R.drawable.ic_action_add_text_on);
                disableDialogs();
                textDialog.setVisibility(View.VISIBLE);
                disableTextDialogs();
                textTypeDialog.setVisibility(View.VISIBLE);
                loadTextData(tca);
                mAdapter = new RecyclerViewAdapter(EditActivity.this, fontNames, tca);
                fontsRecyclerView.setAdapter(mAdapter);
            }
        });
        // The adapter for the new item replaces the one made for any earlier item.
        mAdapter = new RecyclerViewAdapter(EditActivity.this, fontNames, tca);
        fontsRecyclerView.setAdapter(mAdapter);

        // Hides any stickers, shapes or style panel still showing before the text panel opens with
        // only its font sub-panel visible.
        disableDialogs();

        textDialog.setVisibility(View.VISIBLE);
        disableTextDialogs();
        textTypeDialog.setVisibility(View.VISIBLE);
        loadTextData(tca);
    }
    /**
     * Binds every text control to tca. Setting a click or seek bar listener replaces the previous
     * one, so after a call all of these controls act only on this tca. The alignment icons are
     * first set from the item's current gravity.
     */
    private void loadTextData(final TextClipArt tca) {
        final ImageView align_tl = findViewById(R.id.align_tl);
        final ImageView align_tc = findViewById(R.id.align_tc);
        final ImageView align_tr = findViewById(R.id.align_tr);
        final ImageView align_cl = findViewById(R.id.align_cl);
        final ImageView align_center = findViewById(R.id.align_center);
        final ImageView align_cr = findViewById(R.id.align_cr);
        final ImageView align_bl = findViewById(R.id.align_bl);
        final ImageView align_bc = findViewById(R.id.align_bc);
        final ImageView align_br = findViewById(R.id.align_br);

        final ImageView underline = findViewById(R.id.underline);
        final ImageView bold = findViewById(R.id.bold);
        final ImageView italic = findViewById(R.id.italic);

        final SeekBar sizeSeekBar = findViewById(R.id.textSizeSeekBar);
        final SeekBar shadowSeekBar = findViewById(R.id.shadowSizeSeekBar);
        final SeekBar textRotateXSeekBar = findViewById(R.id.textRotateX);
        final SeekBar textRotateYSeekBar = findViewById(R.id.textRotateY);

        final ImageView setShadowColorButton = findViewById(R.id.setShadowColor);

        // At most one of the nine checks below can match. Only exact values light an icon; a
        // gravity carrying any other flags matches none and leaves the icons as the previous item
        // left them.
        int gravity = tca.text.getGravity();

        if (gravity == (Gravity.TOP | Gravity.LEFT)) {
            align_tl.setImageResource(R.drawable.ic_align_tl_on);
            align_tc.setImageResource(R.drawable.ic_align_tc);
            align_tr.setImageResource(R.drawable.ic_align_tr);
            align_cl.setImageResource(R.drawable.ic_align_cl);
            align_center.setImageResource(R.drawable.ic_align_center);
            align_cr.setImageResource(R.drawable.ic_align_cr);
            align_bl.setImageResource(R.drawable.ic_align_bl);
            align_bc.setImageResource(R.drawable.ic_align_bc);
            align_br.setImageResource(R.drawable.ic_align_br);
        }
        if (gravity == (Gravity.TOP | Gravity.CENTER_HORIZONTAL)) {
            align_tl.setImageResource(R.drawable.ic_align_tl);
            align_tc.setImageResource(R.drawable.ic_align_tc_on);
            align_tr.setImageResource(R.drawable.ic_align_tr);
            align_cl.setImageResource(R.drawable.ic_align_cl);
            align_center.setImageResource(R.drawable.ic_align_center);
            align_cr.setImageResource(R.drawable.ic_align_cr);
            align_bl.setImageResource(R.drawable.ic_align_bl);
            align_bc.setImageResource(R.drawable.ic_align_bc);
            align_br.setImageResource(R.drawable.ic_align_br);
        }
        if (gravity == (Gravity.TOP | Gravity.RIGHT)) {
            align_tl.setImageResource(R.drawable.ic_align_tl);
            align_tc.setImageResource(R.drawable.ic_align_tc);
            align_tr.setImageResource(R.drawable.ic_align_tr_on);
            align_cl.setImageResource(R.drawable.ic_align_cl);
            align_center.setImageResource(R.drawable.ic_align_center);
            align_cr.setImageResource(R.drawable.ic_align_cr);
            align_bl.setImageResource(R.drawable.ic_align_bl);
            align_bc.setImageResource(R.drawable.ic_align_bc);
            align_br.setImageResource(R.drawable.ic_align_br);
        }
        if (gravity == (Gravity.CENTER_VERTICAL | Gravity.LEFT)) {
            align_tl.setImageResource(R.drawable.ic_align_tl);
            align_tc.setImageResource(R.drawable.ic_align_tc);
            align_tr.setImageResource(R.drawable.ic_align_tr);
            align_cl.setImageResource(R.drawable.ic_align_cl_on);
            align_center.setImageResource(R.drawable.ic_align_center);
            align_cr.setImageResource(R.drawable.ic_align_cr);
            align_bl.setImageResource(R.drawable.ic_align_bl);
            align_bc.setImageResource(R.drawable.ic_align_bc);
            align_br.setImageResource(R.drawable.ic_align_br);
        }
        if (gravity == Gravity.CENTER) {
            align_tl.setImageResource(R.drawable.ic_align_tl);
            align_tc.setImageResource(R.drawable.ic_align_tc);
            align_tr.setImageResource(R.drawable.ic_align_tr);
            align_cl.setImageResource(R.drawable.ic_align_cl);
            align_center.setImageResource(R.drawable.ic_align_center_on);
            align_cr.setImageResource(R.drawable.ic_align_cr);
            align_bl.setImageResource(R.drawable.ic_align_bl);
            align_bc.setImageResource(R.drawable.ic_align_bc);
            align_br.setImageResource(R.drawable.ic_align_br);
        }
        if (gravity == (Gravity.CENTER_VERTICAL | Gravity.RIGHT)) {
            align_tl.setImageResource(R.drawable.ic_align_tl);
            align_tc.setImageResource(R.drawable.ic_align_tc);
            align_tr.setImageResource(R.drawable.ic_align_tr);
            align_cl.setImageResource(R.drawable.ic_align_cl);
            align_center.setImageResource(R.drawable.ic_align_center);
            align_cr.setImageResource(R.drawable.ic_align_cr_on);
            align_bl.setImageResource(R.drawable.ic_align_bl);
            align_bc.setImageResource(R.drawable.ic_align_bc);
            align_br.setImageResource(R.drawable.ic_align_br);
        }
        if (gravity == (Gravity.BOTTOM | Gravity.LEFT)) {
            align_tl.setImageResource(R.drawable.ic_align_tl);
            align_tc.setImageResource(R.drawable.ic_align_tc);
            align_tr.setImageResource(R.drawable.ic_align_tr);
            align_cl.setImageResource(R.drawable.ic_align_cl);
            align_center.setImageResource(R.drawable.ic_align_center);
            align_cr.setImageResource(R.drawable.ic_align_cr);
            align_bl.setImageResource(R.drawable.ic_align_bl_on);
            align_bc.setImageResource(R.drawable.ic_align_bc);
            align_br.setImageResource(R.drawable.ic_align_br);
        }
        if (gravity == (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)) {
            align_tl.setImageResource(R.drawable.ic_align_tl);
            align_tc.setImageResource(R.drawable.ic_align_tc);
            align_tr.setImageResource(R.drawable.ic_align_tr);
            align_cl.setImageResource(R.drawable.ic_align_cl);
            align_center.setImageResource(R.drawable.ic_align_center);
            align_cr.setImageResource(R.drawable.ic_align_cr);
            align_bl.setImageResource(R.drawable.ic_align_bl);
            align_bc.setImageResource(R.drawable.ic_align_bc_on);
            align_br.setImageResource(R.drawable.ic_align_br);
        }
        if (gravity == (Gravity.BOTTOM | Gravity.RIGHT)) {
            align_tl.setImageResource(R.drawable.ic_align_tl);
            align_tc.setImageResource(R.drawable.ic_align_tc);
            align_tr.setImageResource(R.drawable.ic_align_tr);
            align_cl.setImageResource(R.drawable.ic_align_cl);
            align_center.setImageResource(R.drawable.ic_align_center);
            align_cr.setImageResource(R.drawable.ic_align_cr);
            align_bl.setImageResource(R.drawable.ic_align_bl);
            align_bc.setImageResource(R.drawable.ic_align_bc);
            align_br.setImageResource(R.drawable.ic_align_br_on);
        }

        // Opens the size sub-panel and moves the bar to the size stored as the tag's second item,
        // so "3.0,24" sets progress 24. If that changes the bar, onProgressChanged runs and writes
        // the same size back.
        textSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableTextDialogs();
                textSizeDialog.setVisibility(View.VISIBLE);

                int fontSize = Integer.parseInt(getTagItem(tca.text.getTag().toString(), 1));
                sizeSeekBar.setProgress(fontSize);
            }

        });
        textAlign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableTextDialogs();
                textAlignDialog.setVisibility(View.VISIBLE);
            }
        });
        textBoldItalic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableTextDialogs();
                textBoldItalicDialog.setVisibility(View.VISIBLE);
            }
        });
        // Shows the shadow sub-panel with the bar at the stored radius, taken from the tag's first
        // item and cut to an int: "2.7,24" gives 2.
        textShadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableTextDialogs();
                textShadowDialog.setVisibility(View.VISIBLE);

                float shadowParam = Float.parseFloat(getTagItem(tca.text.getTag().toString(), 0));
                shadowSeekBar.setProgress((int) shadowParam);
            }
        });

        // Sets the two rotation bars from the text's current X and Y rotation, cut to whole
        // degrees, before showing the sub-panel, so the bars start where this item stands.
        textRotation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableTextDialogs();
                textRotateXSeekBar.setProgress((int) tca.text.getRotationX());
                textRotateYSeekBar.setProgress((int) tca.text.getRotationY());
                textRotationDialog.setVisibility(View.VISIBLE);

            }
        });
        // Opens a colour picker at the text's current colour with alpha editing on. Only OK
        // applies the chosen colour; cancel leaves the text unchanged.
        textColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int color = tca.text.getCurrentTextColor();

                final AmbilWarnaDialog dialog = new AmbilWarnaDialog(EditActivity.this, color, true, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        tca.text.setTextColor(color);
                    }

                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) { }
                });
                dialog.show();
            }
        });

        // The tag stores "radius,size" as text. A size change keeps the first item and replaces
        // the second, so "3.0,24" with progress 30 becomes "3.0,30". The size is then read back
        // from the tag and applied with setTextSize's default unit.
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tca.text.setTag(Float.parseFloat(getTagItem(tca.text.getTag().toString(), 0)) + "," + progress);
                tca.text.setTextSize(Integer.parseInt(getTagItem(tca.text.getTag().toString(), 1)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });
        shadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A shadow change keeps the size and replaces the radius with the progress as a
                // float: progress 5 on "3.0,30" gives "5.0,30". The radius is read back and
                // applied with the item's shadowX and shadowY offsets and current shadow colour;
                // progress 0 gives radius 0, which removes the shadow.
                tca.text.setTag((float) progress + "," + Integer.parseInt(getTagItem(tca.text.getTag().toString(), 1)));
                tca.text.setShadowLayer(Float.parseFloat(getTagItem(tca.text.getTag().toString(), 0)), tca.shadowX, tca.shadowY, tca.text.getShadowColor());
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });

        // Picks a new shadow colour and applies it with the radius stored in the tag and the same
        // offsets. The tag is left unchanged, since it holds no colour.
        setShadowColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int shadowColor = tca.text.getShadowColor();

                final AmbilWarnaDialog dialog = new AmbilWarnaDialog(EditActivity.this, shadowColor, true, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        tca.text.setShadowLayer(Float.parseFloat(getTagItem(tca.text.getTag().toString(), 0)), tca.shadowX, tca.shadowY, color);
                    }
                    public void onCancel(AmbilWarnaDialog dialog) { }
                });
                dialog.show();
            }
        });

        // Each of the nine alignment buttons sets one gravity on the text and lights only its own
        // icon. That is the same icon the checks above would choose for that gravity when the item
        // is selected again.
        align_tl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tca.text.setGravity(Gravity.TOP | Gravity.LEFT);

                align_tl.setImageResource(R.drawable.ic_align_tl_on);
                align_tc.setImageResource(R.drawable.ic_align_tc);
                align_tr.setImageResource(R.drawable.ic_align_tr);
                align_cl.setImageResource(R.drawable.ic_align_cl);
                align_center.setImageResource(R.drawable.ic_align_center);
                align_cr.setImageResource(R.drawable.ic_align_cr);
                align_bl.setImageResource(R.drawable.ic_align_bl);
                align_bc.setImageResource(R.drawable.ic_align_bc);
                align_br.setImageResource(R.drawable.ic_align_br);
            }
        });
        align_tc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tca.text.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

                align_tl.setImageResource(R.drawable.ic_align_tl);
                align_tc.setImageResource(R.drawable.ic_align_tc_on);
                align_tr.setImageResource(R.drawable.ic_align_tr);
                align_cl.setImageResource(R.drawable.ic_align_cl);
                align_center.setImageResource(R.drawable.ic_align_center);
                align_cr.setImageResource(R.drawable.ic_align_cr);
                align_bl.setImageResource(R.drawable.ic_align_bl);
                align_bc.setImageResource(R.drawable.ic_align_bc);
                align_br.setImageResource(R.drawable.ic_align_br);
            }
        });
        align_tr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tca.text.setGravity(Gravity.TOP | Gravity.RIGHT);

                align_tl.setImageResource(R.drawable.ic_align_tl);
                align_tc.setImageResource(R.drawable.ic_align_tc);
                align_tr.setImageResource(R.drawable.ic_align_tr_on);
                align_cl.setImageResource(R.drawable.ic_align_cl);
                align_center.setImageResource(R.drawable.ic_align_center);
                align_cr.setImageResource(R.drawable.ic_align_cr);
                align_bl.setImageResource(R.drawable.ic_align_bl);
                align_bc.setImageResource(R.drawable.ic_align_bc);
                align_br.setImageResource(R.drawable.ic_align_br);
            }
        });
        align_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tca.text.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

                align_tl.setImageResource(R.drawable.ic_align_tl);
                align_tc.setImageResource(R.drawable.ic_align_tc);
                align_tr.setImageResource(R.drawable.ic_align_tr);
                align_cl.setImageResource(R.drawable.ic_align_cl_on);
                align_center.setImageResource(R.drawable.ic_align_center);
                align_cr.setImageResource(R.drawable.ic_align_cr);
                align_bl.setImageResource(R.drawable.ic_align_bl);
                align_bc.setImageResource(R.drawable.ic_align_bc);
                align_br.setImageResource(R.drawable.ic_align_br);
            }
        });

        align_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tca.text.setGravity(Gravity.CENTER);

                align_tl.setImageResource(R.drawable.ic_align_tl);
                align_tc.setImageResource(R.drawable.ic_align_tc);
                align_tr.setImageResource(R.drawable.ic_align_tr);
                align_cl.setImageResource(R.drawable.ic_align_cl);
                align_center.setImageResource(R.drawable.ic_align_center_on);
                align_cr.setImageResource(R.drawable.ic_align_cr);
                align_bl.setImageResource(R.drawable.ic_align_bl);
                align_bc.setImageResource(R.drawable.ic_align_bc);
                align_br.setImageResource(R.drawable.ic_align_br);
            }
        });

        align_cr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tca.text.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

                align_tl.setImageResource(R.drawable.ic_align_tl);
                align_tc.setImageResource(R.drawable.ic_align_tc);
                align_tr.setImageResource(R.drawable.ic_align_tr);
                align_cl.setImageResource(R.drawable.ic_align_cl);
                align_center.setImageResource(R.drawable.ic_align_center);
                align_cr.setImageResource(R.drawable.ic_align_cr_on);
                align_bl.setImageResource(R.drawable.ic_align_bl);
                align_bc.setImageResource(R.drawable.ic_align_bc);
                align_br.setImageResource(R.drawable.ic_align_br);
            }
        });
        align_bl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tca.text.setGravity(Gravity.BOTTOM | Gravity.LEFT);

                align_tl.setImageResource(R.drawable.ic_align_tl);
                align_tc.setImageResource(R.drawable.ic_align_tc);
                align_tr.setImageResource(R.drawable.ic_align_tr);
                align_cl.setImageResource(R.drawable.ic_align_cl);
                align_center.setImageResource(R.drawable.ic_align_center);
                align_cr.setImageResource(R.drawable.ic_align_cr);
                align_bl.setImageResource(R.drawable.ic_align_bl_on);
                align_bc.setImageResource(R.drawable.ic_align_bc);
                align_br.setImageResource(R.drawable.ic_align_br);
            }
        });

        align_bc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tca.text.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

                align_tl.setImageResource(R.drawable.ic_align_tl);
                align_tc.setImageResource(R.drawable.ic_align_tc);
                align_tr.setImageResource(R.drawable.ic_align_tr);
                align_cl.setImageResource(R.drawable.ic_align_cl);
                align_center.setImageResource(R.drawable.ic_align_center);
                align_cr.setImageResource(R.drawable.ic_align_cr);
                align_bl.setImageResource(R.drawable.ic_align_bl);
                align_bc.setImageResource(R.drawable.ic_align_bc_on);
                align_br.setImageResource(R.drawable.ic_align_br);
            }
        });

        align_br.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tca.text.setGravity(Gravity.BOTTOM | Gravity.RIGHT);

                align_tl.setImageResource(R.drawable.ic_align_tl);
                align_tc.setImageResource(R.drawable.ic_align_tc);
                align_tr.setImageResource(R.drawable.ic_align_tr);
                align_cl.setImageResource(R.drawable.ic_align_cl);
                align_center.setImageResource(R.drawable.ic_align_center);
                align_cr.setImageResource(R.drawable.ic_align_cr);
                align_bl.setImageResource(R.drawable.ic_align_bl);
                align_bc.setImageResource(R.drawable.ic_align_bc);
                align_br.setImageResource(R.drawable.ic_align_br_on);
            }
        });
        // Toggles only the underline flag and keeps every other paint flag: a set flag is cleared
        // and a clear flag is set.
        underline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((tca.text.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) > 0) {
                    tca.text.setPaintFlags(tca.text.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
                } else {
                    tca.text.setPaintFlags(tca.text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                }

            }
        });
        // Toggles bold while keeping italic: normal becomes bold, italic becomes bold italic, bold
        // italic becomes italic, and the remaining case, bold, becomes normal.
        bold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tca.text.getTypeface().getStyle() == Typeface.NORMAL) {
                    tca.text.setTypeface(Typeface.create(tca.text.getTypeface(), Typeface.BOLD));
                } else if (tca.text.getTypeface().getStyle() == Typeface.BOLD_ITALIC) {
                    tca.text.setTypeface(Typeface.create(tca.text.getTypeface(), Typeface.ITALIC));
                } else if (tca.text.getTypeface().getStyle() == Typeface.ITALIC) {
                    tca.text.setTypeface(Typeface.create(tca.text.getTypeface(), Typeface.BOLD_ITALIC));
                } else {
                    tca.text.setTypeface(Typeface.create(tca.text.getTypeface(), Typeface.NORMAL));
                }
            }
        });

        // Mirrors the bold toggle for italic: normal to italic, bold to bold italic, bold italic
        // to bold, and italic back to normal.
        italic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tca.text.getTypeface().getStyle() == Typeface.NORMAL) {
                    tca.text.setTypeface(Typeface.create(tca.text.getTypeface(), Typeface.ITALIC));
                } else if (tca.text.getTypeface().getStyle() == Typeface.BOLD_ITALIC) {
                    tca.text.setTypeface(Typeface.create(tca.text.getTypeface(), Typeface.BOLD));
                } else if (tca.text.getTypeface().getStyle() == Typeface.BOLD) {
                    tca.text.setTypeface(Typeface.create(tca.text.getTypeface(), Typeface.BOLD_ITALIC));
                } else {
                    tca.text.setTypeface(Typeface.create(tca.text.getTypeface(), Typeface.NORMAL));
                }
            }
        });
        // The bar's progress is used directly as the X rotation in degrees, so the reachable range
        // is set by the bar's maximum in the layout. The Y bar below works the same way.
        textRotateXSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tca.text.setRotationX(progress);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });
        textRotateYSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tca.text.setRotationY(progress);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });
    }
    /**
     * Splits the tag text on commas and returns the item at the given index, so ("5.0,30", 1)
     * gives "30". An index past the last item throws ArrayIndexOutOfBoundsException.
     */
    public String getTagItem(String string, int item) {
        return string.split(",")[item];
    }

    /**
     * Adapter for the horizontal font strip. Each row is drawn in its own font, and a tap on a row
     * sets that font on the one TextClipArt the adapter was built for.
     */
    class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        private TextClipArt tca;
        private Context mContext;
        private String[] fontNames;

        public RecyclerViewAdapter(Context mContext, String[] fontNames, TextClipArt tca) {
            this.fontNames = fontNames;
            this.tca = tca;
            this.mContext = mContext;
        }

        /**
         * Rows come from item_font, and the holder keeps its two views so binding needs no further
         * lookups.
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font, parent, false);
            return new ViewHolder(view);

        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The name is resolved under assets/fonts/, so every entry of fontNames must match a file
            // there exactly, spaces included. The typeface is loaded again on every bind, and the
            // tap applies that same instance.
            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + fontNames[position]);
            holder.textFont.setTypeface(typeface);
            // The tag holds the item's position in fontNames.
            holder.textFont.setTag(position);
            holder.fontLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tca.text.setTypeface(typeface);
                }
            });
        }

        /**
         * One row per entry of fontNames. The array is the activity's own array reference, not a
         * copy.
         */
        @Override
        public int getItemCount() {
            return fontNames.length;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout fontLayout;
            public TextView textFont;

            public ViewHolder(View view) {
                super(view);
                fontLayout = view.findViewById(R.id.fontLayout);
                textFont = view.findViewById(R.id.textFont);

            }
        }
    }

    /**
     * Grid adapter for the stickers, shapes and artwork panels. Each cell shows a thumbnail from
     * assets, and a tap adds the matching full-size image to the canvas as a ClipArt.
     */
    class GridResources extends BaseAdapter {
        Context context;
        ArrayList<StickerItem> items;

        /**
         * Pairs the arrays by index into StickerItem entries, walking the thumbnail array. The
         * full-size array must be at least as long or the loop throws, and any extra full-size
         * entries are left out.
         */
        GridResources(Context c, String[] smallImageArray, String[] bigImageArray) {
            context = c;
            items = new ArrayList<StickerItem>();
            for (int i = 0; i < smallImageArray.length; i++) {
                items.add(new StickerItem(smallImageArray[i], bigImageArray[i]));
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Every request inflates a new cell and decodes its thumbnail from assets again. A missing
         * thumbnail gives a null bitmap and an empty cell.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = getLayoutInflater().inflate(R.layout.item_sticker, parent, false);
            RelativeLayout iconLayout = v.findViewById(R.id.iconLayout);
            ImageView iconImage = v.findViewById(R.id.iconImage);
            final StickerItem item = items.get(position);
            iconImage.setImageBitmap(getBitmapFromAssets(item.smallPath));

            iconLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The full-size asset is decoded only when the cell is tapped, and each tap
                    // builds a new ClipArt, so tapping twice adds two items with consecutive ids
                    // from count.
                    final ClipArt ca = new ClipArt(EditActivity.this, getBitmapFromAssets(item.normalPath), null, 1);
                    root.addView(ca);
                    ca.setId(count++);
                    // A later tap on this sticker deselects all items, closes the panels and
                    // rebinds the style panel to it through loadColorData.
                    ca.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            disableAll();
                            disableDialogs();
                            disableButtons();
                            openPanel = 0;
                            loadColorData(ca);
                        }
                    });
                    // Adding a sticker closes the panel it came from and turns the toolbar icons
                    // off. Unlike a tap on the canvas, this does not call disableAll on the other
                    // items.
                    disableDialogs();
                    disableButtons();
                    // Zeroing openPanel matches the panels just closed. The next tap on
                    // a panel button then opens that panel instead of toggling it shut.
                    openPanel = 0;
                    loadColorData(ca);
                }
            });
            return v;
        }
    }

    /**
     * Shows the sticker style panel and binds its slider, colour button and two rotation bars to
     * ca. Each listener set here replaces the previous sticker's, so the controls affect only the
     * sticker loaded last. The rotation bars are not moved to match this sticker's current
     * rotation.
     */
    private void loadColorData(final ClipArt ca) {
        stickersColorDialog.setVisibility(View.VISIBLE);
        SeekBar rotateXSeekBar = findViewById(R.id.rotateX);
        SeekBar rotateYSeekBar = findViewById(R.id.rotateY);
        ImageView setStickerColorButton = findViewById(R.id.setStickerColor);

        ColorSlider colorSlider = findViewById(R.id.stickersColorSlider);

        // Each colour picked on the slider is applied at once as a colour filter on the sticker
        // image. The position argument is not used.
        colorSlider.setListener(new ColorSlider.OnColorSelectedListener() {
            @Override
            public void onColorChanged(int position, int color) {

                ca.image.setColorFilter(color);
            }
        });
        setStickerColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the colorText resource colour every time, not at the
                // sticker's present tint. The false argument turns alpha editing off, unlike the
                // text colour picker.
                int color = ContextCompat.getColor(EditActivity.this, R.color.colorText);

                final AmbilWarnaDialog dialog = new AmbilWarnaDialog(EditActivity.this, color, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        ca.image.setColorFilter(color);
                    }

                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                    }
                });
                dialog.show();
            }
        });
        // Progress becomes the image's X rotation in degrees, and the Y bar below does the same
        // for Y.
        rotateXSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ca.image.setRotationX(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        rotateYSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ca.image.setRotationY(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
    /**
     * Decodes an image from the app's assets by relative path, such as "bubble/bubble_0001.png".
     * An IOException while opening or closing is only printed.
     */
    public Bitmap getBitmapFromAssets(String fileName) {
        AssetManager am = getAssets();
        InputStream is = null;
        Bitmap bitmap = null;
        try {
            is = am.open(fileName);
            // decodeStream returns null for data it can't decode, so a caller can get null even
            // from a file that opened without error.
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Handles only the back key and always consumes it. For example, with a sticker selected the
     * style panel shows, so the first press hides it and deselects, and the second press opens the
     * exit dialog. Other keys return false without calling the superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(openPanel == 0 && textDialog.getVisibility() != View.VISIBLE
                    && stickersColorDialog.getVisibility() != View.VISIBLE) {
                closeWindow();
            }else{
                openPanel = 0;
                disableButtons();
                disableDialogs();
                disableAll();
            }
            return true; // Consumed
        } else
            return false;
    }
    /**
     * Exit confirmation. Only Yes finishes the activity; No just closes the dialog, and nothing is
     * saved either way.
     */
    private void closeWindow() {
        new AlertDialog.Builder(this).setMessage("Are you sure you want to exit?").
                setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }
    /**
     * Captures content as it is drawn now. disableAll runs first, then the drawing cache is built
     * and a bitmap is made from it before caching is turned off again. The result has the view's
     * current size in pixels.
     */
    public Bitmap getBitmap(RelativeLayout content) {
        disableAll();
        content.setDrawingCacheEnabled(true);
        content.buildDrawingCache();
        Bitmap bm = Bitmap.createBitmap(content.getDrawingCache());
        content.setDrawingCacheEnabled(false);
        return bm;
    }
    /**
     * Writes the bitmap as PNG to images/image.png in the app-specific external files directory,
     * which needs no storage permission. Every save overwrites the same file. Returns whether the
     * picture was written; an IOException is printed and gives false.
     */
    public boolean saveMyImage(Bitmap bitmap) {
        // getExternalFilesDir(null) gives this app's own external files folder, and the images
        // subfolder is created on first use. If the folder can't be made, opening the stream below
        // throws and the method returns false.
        File imagesDir = new File(getExternalFilesDir(null) + "/images/");
        if (!imagesDir.exists()) {
            imagesDir.mkdirs();
        }
        File file = new File(imagesDir, "image.png");
        try {
            OutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 is ignored. compress returns false if it
            // fails, and that result is returned after the stream is flushed and closed; an
            // exception from flush or close also ends in false.
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
            return written;
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * The downsampled bitmap is used only to choose the layout; the ImageView loads the picture
     * itself from the URI. Type 0 stretches the view to the full width and lets the height follow.
     * Type 1 stretches it to the full height and lets the width follow, so very tall pictures are
     * fitted by height. A picture that can't be opened or decoded takes type 0.
     */
    public void setBackgroundImage(Uri selectedImage) {
        Bitmap bitmap = decodeUri(selectedImage);
        int type = bitmap == null ? 0 : widthOrHeight(bitmap);
        if (type == 0) {
            // Type 0 sets full width and lets the height follow the image. The new params carry
            // only these two sizes, so any alignment rules the view had in the layout file are
            // replaced with none.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            image_background.setLayoutParams(params);
        }else{
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            image_background.setLayoutParams(params);
        }
        image_background.setImageURI(selectedImage);
    }
    /**
     * Decodes a reduced copy of the picture to read its shape. The URI is opened twice, first for
     * the size only and then for the sample, and any exception in either step is printed and gives
     * null.
     */
    private Bitmap decodeUri(Uri selectedImage) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            // inJustDecodeBounds fills outWidth and outHeight without making a bitmap. The stream
            // is used up by that read, hence the second open below.
            o.inJustDecodeBounds = true;
            try (InputStream in = this.getContentResolver().openInputStream(selectedImage)) {
                BitmapFactory.decodeStream(in, null, o);
            }
            final int REQUIRED_SIZE = 400;
            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            int scale = 1;
            // Halves both sides while both halves stay at least 400. For example, 3000x2000 goes
            // to 1500x1000 (scale 2) and then 750x500 (scale 4); 375 is under 400, so the loop
            // stops at scale 4. A picture under 800 on either side keeps scale 1.
            while (true) {
                if (width_tmp / 2 < REQUIRED_SIZE
                        || height_tmp / 2 < REQUIRED_SIZE) {
                    break;
                }
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            // An inSampleSize of 4 keeps one pixel in four along each side, so the 3000x2000
            // picture decodes as about 750x500. The aspect ratio widthOrHeight compares is kept.
            o2.inSampleSize = scale;
            try (InputStream in = this.getContentResolver().openInputStream(selectedImage)) {
                return BitmapFactory.decodeStream(in, null, o2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Returns 1 only for a portrait picture whose height is more than one and a half times its
     * width, using integer halving. Landscape, square and mildly tall pictures give 0.
     */
    public int widthOrHeight(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width < height) {
            // Examples: 600x800 gives 600 + 300 = 900, which is above 800, so 0. 500x900 gives
            // 750, which is not above 900, so 1. A width of 401 gives 401 + 200 = 601, because
            // width / 2 rounds down.
            if (width + (width / 2) > height) {
                return 0;
            }else{
                return 1;
            }
        }
        return 0;
    }
}
