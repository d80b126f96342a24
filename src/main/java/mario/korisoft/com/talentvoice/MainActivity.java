/*
 * Shows a grid of tappable frames that each open an audio player for one numbered sound, with
 * banner and interstitial ads around those taps. onCreate binds the frames from the layout and
 * gives each a listener that passes a fixed "voice_NNN" name to click_voice. It then loads the
 * banner and builds the interstitial through setFullAd. Each tap first goes through adClick, which
 * raises a counter kept in private SharedPreferences and shows the interstitial when the count
 * reaches 23. click_voice then starts AudioPlayerActivity with the name and a title as extras.
 */
package mario.korisoft.com.talentvoice;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity {
    /**
     * Holds the tappable frames by position; onCreate fills slots 0 to 38 from the layout ids
     * list0 to list38, and the slot index is the number in the sound name its listener sends, so
     * slot 7 sends "voice_007".
     */
    FrameLayout[] btn = new FrameLayout[40];
    /**
     * Created in setFullAd at the end of onCreate and reused for the activity's life; adClick
     * reads it on taps, which Android delivers only after onCreate has returned, so it is set by
     * then.
     */
    private InterstitialAd interstitialAd;
    /**
     * Reassigned from getSharedPreferences on each adClick call rather than cached once.
     */
    private SharedPreferences appData;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the findViewById calls below, which look the frames
        // up in this layout.
        setContentView(R.layout.activity_main);
        
        // Each lookup must find its view, since the listener setup below dereferences every filled
        // slot; an id absent from the layout would throw a NullPointerException during onCreate.
        btn[0] = findViewById(R.id.list0);
        btn[1] = findViewById(R.id.list1);
        btn[2] = findViewById(R.id.list2);
        btn[3] = findViewById(R.id.list3);
        btn[4] = findViewById(R.id.list4);
        btn[5] = findViewById(R.id.list5);
        btn[6] = findViewById(R.id.list6);
        btn[7] = findViewById(R.id.list7);
        btn[8] = findViewById(R.id.list8);
        btn[9] = findViewById(R.id.list9);
        
        btn[10] = findViewById(R.id.list10);
        btn[11] = findViewById(R.id.list11);
        btn[12] = findViewById(R.id.list12);
        btn[13] = findViewById(R.id.list13);
        btn[14] = findViewById(R.id.list14);
        btn[15] = findViewById(R.id.list15);
        btn[16] = findViewById(R.id.list16);
        btn[17] = findViewById(R.id.list17);
        btn[18] = findViewById(R.id.list18);
        btn[19] = findViewById(R.id.list19);
        
        btn[20] = findViewById(R.id.list20);
        btn[21] = findViewById(R.id.list21);
        btn[22] = findViewById(R.id.list22);
        btn[23] = findViewById(R.id.list23);
        btn[24] = findViewById(R.id.list24);
        btn[25] = findViewById(R.id.list25);
        btn[26] = findViewById(R.id.list26);
        btn[27] = findViewById(R.id.list27);
        btn[28] = findViewById(R.id.list28);
        btn[29] = findViewById(R.id.list29);
        
        btn[30] = findViewById(R.id.list30);
        btn[31] = findViewById(R.id.list31);
        btn[32] = findViewById(R.id.list32);
        btn[33] = findViewById(R.id.list33);
        btn[34] = findViewById(R.id.list34);
        btn[35] = findViewById(R.id.list35);
        btn[36] = findViewById(R.id.list36);
        btn[37] = findViewById(R.id.list37);
        btn[38] = findViewById(R.id.list38);
        
    
        // Every listener follows one pattern: slot n passes "voice_" followed by n padded to three
        // digits, so adding a frame means a new layout id, a new slot assignment and a matching
        // listener with the next name.
        btn[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_000");
            }
        });
    
        btn[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_001");
            }
        });
    
        btn[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_002");
            }
        });
        
        btn[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_003");
            }
        });
        
        btn[4].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_004");
            }
        });
        
        btn[5].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_005");
            }
        });
        
        btn[6].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_006");
            }
        });
        
        btn[7].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_007");
            }
        });
        
        btn[8].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_008");
            }
        });
        
        btn[9].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_009");
            }
        });
    
        btn[10].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_010");
            }
        });
        
        btn[11].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_011");
            }
        });
        
        btn[12].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_012");
            }
        });
        
        btn[13].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_013");
            }
        });
        
        btn[14].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_014");
            }
        });
        
        btn[15].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_015");
            }
        });
        
        btn[16].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_016");
            }
        });
        
        btn[17].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_017");
            }
        });
        
        btn[18].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_018");
            }
        });
        
        btn[19].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_019");
            }
        });
    
        btn[20].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_020");
            }
        });
    
        btn[21].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_021");
            }
        });
    
        btn[22].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_022");
            }
        });
        
        btn[23].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_023");
            }
        });
        
        btn[24].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_024");
            }
        });
        
        btn[25].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_025");
            }
        });
        
        btn[26].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_026");
            }
        });
        
        btn[27].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_027");
            }
        });
        
        btn[28].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_028");
            }
        });
        
        btn[29].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_029");
            }
        });
        
        btn[30].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_030");
            }
        });
        
        btn[31].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_031");
            }
        });
        
        btn[32].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_032");
            }
        });
        
        btn[33].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_033");
            }
        });
    
        btn[34].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_034");
            }
        });
    
        btn[35].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_035");
            }
        });
        
        btn[36].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_036");
            }
        });
        
        btn[37].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_037");
            }
        });
        
        // Last listener; slot 38 is the highest index filled and wired.
        btn[38].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_voice("voice_038");
            }
        });
    
        // 배너 광고
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner load is independent of the interstitial, and its result is not observed here.
        mAdView.loadAd(adRequest);
    
        // Runs last in onCreate so the interstitial exists before any tap can reach adClick.
        setFullAd();
    }
    
    /**
     * Counts the tap for the interstitial first, then starts the player; the name is forwarded
     * unchanged under the "filename" extra, so the player must resolve names like "voice_000"
     * itself, and every sound gets the same fixed title.
     */
    public void click_voice(String fileName) {
        adClick();

        // The application context only supplies the package for the explicit target class; the
        // launch itself goes through this activity's startActivity, so the player opens on top of
        // this screen.
        Intent intent = new Intent(getApplicationContext(), AudioPlayerActivity.class);
        intent.putExtra("filename", fileName);
        intent.putExtra("title", "오디오");
        startActivity(intent);
    }
    
    // Shows the interstitial on every 23rd click and resets the stored counter
    public void adClick(){
        // Private preferences keep the counter across app restarts, so the 23-tap cycle resumes
        // where it stopped instead of starting from zero on each launch.
        appData = getSharedPreferences("appData", MODE_PRIVATE);
        // A missing key reads as 0, so the first tap after install stores 1.
        int aCnt = appData.getInt("ad_cnt",0);
        aCnt++;
    
        // Because the counter is reset to 0 whenever it hits 23, the stored value stays in 0 to 22
        // and this check fires exactly when the incremented value is 23; a stored 22 becomes 23,
        // 23 % 23 is 0, the ad branch runs and 0 is written back, while a stored 5 just becomes 6.
        if(aCnt % 23 == 0){
            // Showing the ad and resetting the counter happen together, so a failed or skipped
            // show still starts a new cycle of 23. An ad whose load failed is requested again here,
            // as only a close requests one otherwise.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
            aCnt = 0;
        }
    
        // The count is written back on every tap, reset or not; apply() updates the in-memory
        // preferences at once and writes to disk in the background, so the next tap already sees
        // the new value.
        SharedPreferences.Editor editor = appData.edit();
        editor.putInt("ad_cnt", aCnt);
        editor.apply();
    }
    
    private void setFullAd(){
        // 전면광고
        interstitialAd = new InterstitialAd(this);
        // The ad unit id comes from a string resource and has to be set before the first loadAd
        // call below.
        interstitialAd.setAdUnitId(getResources().getString(R.string.banner_ad_full_id));
        AdRequest req = new AdRequest.Builder().build();
        interstitialAd.loadAd(req);
        // The listener is attached right after the first load; it only reacts to closes, which
        // need a shown ad, so attaching it after loadAd loses no event.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // A loaded interstitial can be shown only once, so a fresh request on close keeps
                // one ready for the next 23rd tap.
                AdRequest req = new AdRequest.Builder().build();
                interstitialAd.loadAd(req);
            }
        });
    }
}
