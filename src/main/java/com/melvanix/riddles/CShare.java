package com.melvanix.riddles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The context and root view are static. The constructor must run before any shareIt call, and a
 * newer instance replaces the context for every caller.
 */
public class CShare {
	
	static Context context;
	
	static View m_rootView = null;
	
	public CShare(Context context){
        this.context = context;
    }
	
    public static void shareIt(Bitmap bitmap) {
		 
    	Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");

        // PNG is lossless, so the quality argument 100 is ignored. The file at the root of
        // external storage is overwritten on every share. A failed write is printed, and nothing is
        // sent, so no missing or older picture goes out.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        File f = new File(Environment.getExternalStorageDirectory() + File.separator + "ExamplesoftRiddle.png");
        FileOutputStream fo;
        try {
         fo = new FileOutputStream(f);
         fo.write(bytes.toByteArray());
         fo.flush();
         fo.close();
        } catch (IOException e) {
         e.printStackTrace();
         return;
        }

        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
        String shareBody = "Try this riddle. \nFor more riddles, look at the Riddles app by Examplesoft on Google Play: https://play.google.com/store/apps/details?id=YOUR_APP_ID&hl=en";
        share.putExtra(Intent.EXTRA_SUBJECT,"A nice riddle!");
        share.putExtra(Intent.EXTRA_TEXT, shareBody);

        context.startActivity(Intent.createChooser(share, "Share Image"));
        }
	
    public static void shareIt(String shareBody){
    	  Intent sharingIntent = new Intent(Intent.ACTION_SEND);
    	  sharingIntent.setType("text/plain");
    	  String shareSub = "I have new record!";    	 
    	  sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
    	  sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
    	  context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
    	}
    
    public static void shareIt(int score){
  	  Intent sharingIntent = new Intent(Intent.ACTION_SEND);
  	  sharingIntent.setType("text/plain");
  	  String shareBody = "I have got "+score+" score in the HandWriting. Try to beat me ;)";
  	  String shareSub = "I have new record!";    	 
  	  sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
  	  sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
  	  context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
  	}
    
    public static Bitmap takeScreenshot(Activity activity){
    	// The root view is kept statically and looked up again when it belongs to another window,
    	// such as a new game screen or one recreated on rotation.
    	if (m_rootView == null || m_rootView.getRootView() != activity.getWindow().getDecorView())
    		m_rootView = activity.getWindow().getDecorView().findViewById(R.id.root);
    		// The drawing cache is switched on only around the capture.
    		m_rootView.setDrawingCacheEnabled(true);
    	    Bitmap screenshot = Bitmap.createBitmap(m_rootView.getDrawingCache(true));
    	    m_rootView.setDrawingCacheEnabled(false);
    	    return screenshot;
    	}
}
