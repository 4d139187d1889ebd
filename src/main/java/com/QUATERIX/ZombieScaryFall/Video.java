/*
 * Plays the bundled intro clip in a VideoView built in code. When the clip completes, it starts
 * ZombieScary and finishes itself, so Back does not return to the video.
 */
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
		
		// This android.resource URI addresses the raw clip by its resource id inside this package.
		Uri video = Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.intro);
		vv.setVideoURI(video);
		vv.start();
		vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				Intent intent = new Intent(Video.this, ZombieScary.class);
				startActivity(intent);
				finish();
			}
		});
		
	}
}
