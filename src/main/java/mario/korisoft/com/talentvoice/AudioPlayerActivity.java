package mario.korisoft.com.talentvoice;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * This is the player screen. It plays the raw clip named by the "filename" extra as soon as it
 * opens, and shows the "title" extra in the action bar.
 */
public class AudioPlayerActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate and released in onDestroy; the tests read it from the same package.
     */
    MediaPlayer player;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_player);
        setTitle(getIntent().getStringExtra("title"));
        
        String fileName = getIntent().getStringExtra("filename");
        // The extra must name a file under res/raw without its extension, such as "voice_003" sent
        // by the list.
        player = MediaPlayer.create(this, getResources().getIdentifier(fileName, "raw", getPackageName()));
        player.start();
        
        // The one button pauses the clip and resumes it, and names what it will do next.
        final Button btn = findViewById(R.id.btn_play);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isPlaying() is also false once the clip has ended, and start() then plays it
                // again from the beginning.
                if (player.isPlaying()) {
                    player.pause();
                    btn.setText(R.string.play);
                } else {
                    player.start();
                    btn.setText(R.string.pause);
                }
            }
        });
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player must not be touched after release().
        player.stop();
        player.release();
    }
}
