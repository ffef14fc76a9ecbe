package org.quamelor.weatherwidgets;

import android.content.Context;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.HashMap;
import java.util.Locale;

/**
 * Speaks one fixed text once the engine finishes initialising. A new instance, and a new engine,
 * is created for each utterance; the engine is shut down once it has spoken, or at once when
 * speech is off.
 */
public class TtsSpeaker implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {
	private Context context;
	private TextToSpeech tts;
	private String text = "";
	
	TtsSpeaker (Context context, String text) {
		this.context = context;
		// text has to be set before the engine is created, because onInit reads it.
		this.text = text;
		tts = new TextToSpeech(this.context, this);
	}

	@Override
	public void onInit(final int status) {
		SharedPreferences prefs = context.getSharedPreferences("prefs.xml", Context.MODE_PRIVATE);
    	// Defaults to false, so nothing is spoken unless the preference was explicitly enabled.
    	boolean speech_allowed = prefs.getBoolean("speech_enabled",false);
    	if (speech_allowed) {
		if (status == TextToSpeech.SUCCESS) {
		// Runs on a separate thread because the wait loop below sleeps.
		Thread tt = new Thread(new Runnable() {
			
			@Override
			public void run() {
				if (status == TextToSpeech.SUCCESS) {
		        	tts.setLanguage(Locale.US);
		        	Log.d(context.getPackageName(),"TTS speaking "+text);
		        	// Wait for any ongoing speech to finish before speaking
		        	while(tts.isSpeaking()) {try{Thread.sleep(1000);}catch(Exception e) {break;}}
		        	// QUEUE_FLUSH drops anything still queued on this engine. An interrupted wait
		        	// breaks out and speaks at once.
		        	HashMap<String, String> params = new HashMap<String, String>();
		        	params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, text);
		        	tts.setOnUtteranceCompletedListener(TtsSpeaker.this);
		        	tts.speak(text, TextToSpeech.QUEUE_FLUSH, params);
		        } else {
		        	Log.d(context.getPackageName(),"TTS not available");
		        }	
			}
		});
		tt.start();
		}
    	} else if (status == TextToSpeech.SUCCESS) {
    		tts.shutdown();
    	}
	}

	@Override
	public void onUtteranceCompleted(String utteranceId) {
		tts.shutdown();
	}

}
