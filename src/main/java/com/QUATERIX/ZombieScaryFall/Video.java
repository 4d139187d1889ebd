package com.QUATERIX.ZombieScaryFall;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

public class Video extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		VideoView vv = new VideoView(this);
		setContentView(vv);
		
		// The clip is addressed by its numeric resource id, not by its name.
		Uri video = Uri.parse("android.resource://"+getPackageName()+"/2131099653");
		vv.setVideoURI(video);
		vv.start();
		vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				// finish() removes this activity, so Back from the game does not return to the
				// video.
				Intent intent = new Intent(Video.this, ZombieScary.class);
				startActivity(intent);
				finish();
			}
		});
		
	}
}
